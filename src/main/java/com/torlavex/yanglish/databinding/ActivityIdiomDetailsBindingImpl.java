/*
 * Fills the idiom details screen from two variables, an IdiomModel and a comments count, and keeps
 * the included comments sheet binding in step. Each setter stores its value, ORs in its dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed: bit 0x1 or 0x4 redraws the idiom views, and bit 0x2 or 0x4
 * redraws the comments count. Invalidate, the pending check, the lifecycle owner and each pass are
 * all passed on to the sheet's binding.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

/**
 * Bit 0x1 marks a new idiomModel, 0x2 a new commentsCount and 0x4 a full invalidate. Slots 1 to 8
 * are bound views, 9 is the included comments sheet and 10 to 25 are views reached by id.
 */
public class ActivityIdiomDetailsBindingImpl extends ActivityIdiomDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must be the highest slot, 25, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The sheet is a direct child of the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"comments_sheet"},
            new int[] {9},
            new int[] {R.layout.comments_sheet});
        sViewsWithIds = new SparseIntArray();
        // The private constructor casts by these slot numbers, so changing a number here means
        // changing its cast there.
        sViewsWithIds.put(R.id.base_container, 10);
        sViewsWithIds.put(R.id.iv_back_screen, 11);
        sViewsWithIds.put(R.id.idiom_title, 12);
        sViewsWithIds.put(R.id.cv_idiom, 13);
        sViewsWithIds.put(R.id.iv_idiom_details_options, 14);
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.tv_share, 16);
        sViewsWithIds.put(R.id.tv_speech, 17);
        sViewsWithIds.put(R.id.tv_comments, 18);
        sViewsWithIds.put(R.id.tv_load_more, 19);
        sViewsWithIds.put(R.id.progress_bar_comments, 20);
        sViewsWithIds.put(R.id.tv_no_comments, 21);
        sViewsWithIds.put(R.id.rv_idiom_comments, 22);
        sViewsWithIds.put(R.id.line_add_comment, 23);
        sViewsWithIds.put(R.id.ed_comment_input, 24);
        sViewsWithIds.put(R.id.ib_send_comment, 25);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityIdiomDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree is walked once, here; later passes reuse the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityIdiomDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot order; for
        // example, the fourth is slot 24, cast to EditText, and the ninth is slot 4, an ImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.torlavex.yanglish.databinding.CommentsSheetBinding) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.EditText) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[15]
            );
        // The eight bound views, slots 1 to 8, have their inflation tags cleared once they are
        // mapped.
        this.ivIdiomStatus.setTag(null);
        this.ivUserImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommentsCount.setTag(null);
        this.tvIdiomAr.setTag(null);
        this.tvIdiomEn.setTag(null);
        this.tvIdiomTime.setTag(null);
        this.tvLikesCount.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // The constructor starts with 0x4, so the first pass fills both groups before any setter
        // runs and shows the defaults: the private icon, "0" likes and "0" comments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so an invalidate replaces any earlier bits; 0x4 on
                // its own still passes both the 0x5 and the 0x6 tests.
                mDirtyFlags = 0x4L;
        }
        // The sheet is invalidated together with this binding, so a full rebind also covers its
        // views.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the sheet counts as pending here.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is idiomModel and 1 is commentsCount; any other id returns false.
        if (5 == variableId) {
            // A value of another type for id 5 fails this cast with ClassCastException.
            setIdiomModel((com.torlavex.yanglish.models.response.IdiomModel) variable);
        }
        else if (1 == variableId) {
            // The same applies to id 1 with a non-Integer value; null is accepted and shown as
            // "0".
            setCommentsCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdiomModel(@Nullable com.torlavex.yanglish.models.response.IdiomModel IdiomModel) {
        this.mIdiomModel = IdiomModel;
        synchronized(this) {
            // The bits are ORed, so setting both variables before a pass leaves 0x3 and both
            // groups update in that one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // This only schedules the rebind; executePendingBindings forces it to run now.
        super.requestRebind();
    }

    @Override
    public void setCommentsCount(@Nullable java.lang.Integer CommentsCount) {
        this.mCommentsCount = CommentsCount;
        synchronized(this) {
            // This bit is separate from 0x1, so a new count alone leaves the idiom views
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the sheet observes with the same lifecycle owner.
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a setter that runs during this pass sets a
            // new bit and schedules another pass, rather than having its change dropped.
            mDirtyFlags = 0;
        }
        // These starting values are what the views get when idiomModel is null: null texts, a time
        // of 0, 0 likes and a visibility of false.
        android.graphics.drawable.Drawable idiomModelVisibilityIvIdiomStatusAndroidDrawablePublicIcIvIdiomStatusAndroidDrawablePrivateIdiom = null;
        java.lang.String idiomModelCreatorPhoto = null;
        java.lang.String idiomModelIdiomTranslation = null;
        // Both variables are read once into locals, so the whole pass uses one snapshot even if a
        // setter replaces a field mid-pass.
        com.torlavex.yanglish.models.response.IdiomModel idiomModel = mIdiomModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxIdiomModelVisibility = false;
        int idiomModelLikes = 0;
        long idiomModelTime = 0;
        java.lang.String idiomModelCreatorName = null;
        java.lang.String idiomModelIdiomText = null;
        java.lang.String comTorlavexYanglishUtilsTimeAgoGetFormattedDateIdiomModelTime = null;
        java.lang.Boolean idiomModelVisibility = null;
        java.lang.String javaLangStringValueOfIdiomModelLikes = null;
        java.lang.Integer commentsCount = mCommentsCount;
        int androidxDatabindingViewDataBindingSafeUnboxCommentsCount = 0;
        java.lang.String javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxCommentsCount = null;

        // 0x5 is the idiomModel bit or the invalidate bit. Example: after only setCommentsCount,
        // the flags are 0x2, so this block and the matching view updates below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null idiom the private icon shows and the likes count reads "0".
                if (idiomModel != null) {
                    // read idiomModel.creator_name
                    idiomModelCreatorName = idiomModel.getCreator_name();
                    // read idiomModel.visibility
                    idiomModelVisibility = idiomModel.getVisibility();
                    // read idiomModel.time
                    idiomModelTime = idiomModel.getTime();
                    // read idiomModel.likes
                    idiomModelLikes = idiomModel.getLikes();
                    // read idiomModel.idiom_text
                    idiomModelIdiomText = idiomModel.getIdiom_text();
                    // read idiomModel.idiom_translation
                    idiomModelIdiomTranslation = idiomModel.getIdiom_translation();
                    // read idiomModel.creator_photo
                    idiomModelCreatorPhoto = idiomModel.getCreator_photo();
                }


                // read com.torlavex.yanglish.utils.TimeAgo.getFormattedDate(idiomModel.time)
                comTorlavexYanglishUtilsTimeAgoGetFormattedDateIdiomModelTime = com.torlavex.yanglish.utils.TimeAgo.getFormattedDate(idiomModelTime);
                // read String.valueOf(idiomModel.likes)
                javaLangStringValueOfIdiomModelLikes = java.lang.String.valueOf(idiomModelLikes);
                // read ViewDataBinding.safeUnbox(idiomModel.visibility)
                androidxDatabindingViewDataBindingSafeUnboxIdiomModelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(idiomModelVisibility);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIdiomModelVisibility) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(idiomModel.visibility) ? @drawable/public_ic : @drawable/private_idiom
                idiomModelVisibilityIvIdiomStatusAndroidDrawablePublicIcIvIdiomStatusAndroidDrawablePrivateIdiom = getDrawableFromResource(ivIdiomStatus, (androidxDatabindingViewDataBindingSafeUnboxIdiomModelVisibility) ? (R.drawable.public_ic) : (R.drawable.private_idiom));
        }
        // 0x6 is the commentsCount bit or the invalidate bit. Example: a count of 12 with flags
        // 0x2 gives the text "12", and the idiom views stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(commentsCount); a null count reads "0"
                androidxDatabindingViewDataBindingSafeUnboxCommentsCount = androidx.databinding.ViewDataBinding.safeUnbox(commentsCount);


                // read String.valueOf(ViewDataBinding.safeUnbox(commentsCount))
                javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxCommentsCount = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxCommentsCount);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // A visibility of true gives public_ic; false or null gives private_idiom, because
            // safeUnbox turns null into false.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIdiomStatus, idiomModelVisibilityIvIdiomStatusAndroidDrawablePublicIcIvIdiomStatusAndroidDrawablePrivateIdiom);
            // The creator photo string goes to IdiomModel's static loadImageByGlide, and it is
            // null when the model is null.
            com.torlavex.yanglish.models.response.IdiomModel.loadImageByGlide(this.ivUserImage, idiomModelCreatorPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomAr, idiomModelIdiomTranslation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomEn, idiomModelIdiomText);
            // With a null model, TimeAgo.getFormattedDate receives 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdiomTime, comTorlavexYanglishUtilsTimeAgoGetFormattedDateIdiomModelTime);
            // The likes count is written in decimal; for example, 7 likes gives "7".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikesCount, javaLangStringValueOfIdiomModelLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, idiomModelCreatorName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentsCount, javaLangStringValueOfAndroidxDatabindingViewDataBindingSafeUnboxCommentsCount);
        }
        // The sheet's pending bindings run at the end of every pass, whichever bits were set.
        executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
