/*
 * Concrete binding for the idiom card: it finds thirteen views, keeps a dirty bit mask, and maps
 * an IdiomModel onto eight of them. setIdiom and invalidateAll set bits and schedule a rebind.
 * executeBindings snapshots and clears the mask under the lock, and reads creator name, photo,
 * time, likes, comments, text, translation and visibility once. It then formats the numbers and
 * time, picks the status drawable, and writes all eight views in one pass. The four id-only views
 * are located but never written.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

public class ItemIdiomListBindingImpl extends ItemIdiomListBinding  {

    /**
     * sIncludes is null because no layouts are included. sViewsWithIds lists the four views that
     * have ids but no expressions, so mapBindings places them in slots 9 to 12 by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_idiom_options, 9);
        sViewsWithIds.put(R.id.ib_text_to_speech, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.tv_share, 12);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemIdiomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the CardView root, 1 to 8 are the tagged bound views, and 9 to 12
        // are the id-only views from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemIdiomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
            );
        // Only the root and the eight tagged views have markers to clear. The id-only views are
        // left as found.
        this.ivIdiomStatus.setTag(null);
        this.ivUserImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommentsCount.setTag(null);
        this.tvIdiomAr.setTag(null);
        this.tvIdiomEn.setTag(null);
        this.tvIdiomTime.setTag(null);
        this.tvLikesCount.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first pass writes every bound view even with no idiom.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The single variable of this binding uses id 3, while the comment and follower rows use
        // 2. Any other id returns false.
        if (3 == variableId) {
            setIdiom((com.torlavex.yanglish.models.response.IdiomModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdiom(@Nullable com.torlavex.yanglish.models.response.IdiomModel Idiom) {
        this.mIdiom = Idiom;
        synchronized(this) {
            // Bit 0x1 marks the idiom as changed. Repeated calls before the pass runs OR the same
            // bit, so they collapse into one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock, so a change made during binding keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsOrSnapshot = dirtyFlags;
        android.graphics.drawable.Drawable ivIdiomStatusAndroidDrawableIvIdiomStatusAndroidAttrDrawableIvIdiomStatus = null;
        java.lang.String modelCreator_photo = null;
        boolean modelFlag = false;
        java.lang.String modelIdiom_translation = null;
        com.torlavex.yanglish.models.response.IdiomModel modelField = mIdiom;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelVisibility = false;
        int modelLikes = 0;
        int modelComments = 0;
        long modelTime = 0;
        java.lang.String modelCreator_name = null;
        java.lang.String modelIdiom_text = null;
        java.lang.String commentsTimeGetFormattedDateModelTime = null;
        java.lang.Boolean modelVisibility = null;
        java.lang.String javalangStringValueOfModelComments = null;
        java.lang.String javalangStringValueOfModelLikes = null;

        // Runs when the idiom changed or everything was invalidated. With a null idiom, the
        // strings stay null, likes, comments and time stay 0, and visibility stays null.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {



                if (modelField != null) {
                    // read model.creator_name
                    modelCreator_name = modelField.getCreator_name();
                    // read model.visibility
                    modelVisibility = modelField.getVisibility();
                    // read model.time
                    modelTime = modelField.getTime();
                    // read model.likes
                    modelLikes = modelField.getLikes();
                    // read model.idiom_text
                    modelIdiom_text = modelField.getIdiom_text();
                    // read model.idiom_translation
                    modelIdiom_translation = modelField.getIdiom_translation();
                    // read model.creator_photo
                    modelCreator_photo = modelField.getCreator_photo();
                    // read model.comments
                    modelComments = modelField.getComments();
                }


                // read TimeAgo.getFormattedDate(model.time)
                commentsTimeGetFormattedDateModelTime = com.torlavex.yanglish.utils.TimeAgo.getFormattedDate(modelTime);
                // read String.valueOf(model.likes)
                javalangStringValueOfModelLikes = java.lang.String.valueOf(modelLikes);
            // visibility is a boxed Boolean. safeUnbox turns null into false, so a missing flag or
            // a null idiom leads to the private_idiom drawable below.
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                // read ViewDataBinding.safeUnbox(model.visibility)
                androidxDatabindingViewDataBindingSafeUnboxModelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(modelVisibility);
            }
            // Counts become plain digits: 5 comments gives "5", 7 likes gives "7", and a null
            // idiom gives "0" for both.
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                // read String.valueOf(model.comments)
                javalangStringValueOfModelComments = java.lang.String.valueOf(modelComments);
            }
            // Records the branch in the local snapshot only, leaving mDirtyFlags untouched. The
            // write step tests only bits 0x3.
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelVisibility) {
                        dirtyFlagsOrSnapshot |= 0x8L;
                }
                else {
                        dirtyFlagsOrSnapshot |= 0x4L;
                }
            }


            // read ViewDataBinding.safeUnbox(model.visibility)?@drawable/public_ic:@drawable/private_idiom
            modelFlag = androidxDatabindingViewDataBindingSafeUnboxModelVisibility;
            // Resolves the drawable against the status view's context: true picks public_ic and
            // false picks private_idiom.
            ivIdiomStatusAndroidDrawableIvIdiomStatusAndroidAttrDrawableIvIdiomStatus = getDrawableFromResource(ivIdiomStatus, (modelFlag) ? (R.drawable.public_ic) : (R.drawable.private_idiom));
        }
        // Uses the same condition as the read step, so the views change exactly when the values
        // above were computed.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIdiomStatus, ivIdiomStatusAndroidDrawableIvIdiomStatusAndroidAttrDrawableIvIdiomStatus);
            // The creator photo goes through the shared loader on IdiomModel, which receives null
            // when there is no idiom.
            com.torlavex.yanglish.models.response.IdiomModel.loadImageByGlide(this.ivUserImage, modelCreator_photo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentsCount, javalangStringValueOfModelComments);
            // tvIdiomAr receives the translation, and the next line gives tvIdiomEn the idiom
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomAr, modelIdiom_translation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomEn, modelIdiom_text);
            // The time is shown only as TimeAgo's formatted string. With a null idiom it is
            // computed from 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomTime, commentsTimeGetFormattedDateModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikesCount, javalangStringValueOfModelLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, modelCreator_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
