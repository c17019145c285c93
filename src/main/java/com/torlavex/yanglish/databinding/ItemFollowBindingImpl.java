/*
 * Concrete binding for the follower row: it finds six views, keeps a dirty bit mask, and maps a
 * FollowerModel onto the row. setModel and invalidateAll mark the mask and schedule a rebind.
 * executeBindings snapshots and clears the mask under the lock, and reads image, name, idioms
 * count and follow_back once. It then derives the count text and two opposite visibilities, and
 * writes all five views together.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

public class ItemFollowBindingImpl extends ItemFollowBinding  {

    /**
     * Both tables are null because nothing is included and every view is found through its binding
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the avatar, 2 the name, 3 the count label, 4 the follow
        // action label and 5 the following label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the markers that mapBindings used to find each view, now that the views are held
        // in fields.
        this.ivItemFollowImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemFollowFollowAction.setTag(null);
        this.tvItemFollowFollowing.setTag(null);
        this.tvItemFollowMutual.setTag(null);
        this.tvItemFollowName.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first pass writes every view even with no model.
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
        // Only this id maps to the model variable; other ids return false.
        if (2 == variableId) {
            setModel((com.torlavex.yanglish.models.response.FollowerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torlavex.yanglish.models.response.FollowerModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. Repeated calls before the pass runs OR the same
            // bit, so they collapse into one rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so a change made during binding keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsOrSnapshot = dirtyFlags;
        java.lang.String modelImage = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewINVISIBLEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewVISIBLEViewINVISIBLE = 0;
        boolean modelFollow_back = false;
        java.lang.String modelName = null;

        boolean androidxDatabindingViewDataBindingSafeUnboxModelFollow_back = false;
        com.torlavex.yanglish.models.response.FollowerModel modelField = mModel;
        java.lang.String javalangStringValueOfModelIdioms_count = null;
        long modelIdioms_count = 0;
        java.lang.String ModelIdioms_count = null;

        // Runs when the model changed or everything was invalidated. With a null model, the name
        // and image stay null, the count stays 0 and follow_back stays false.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {



                if (modelField != null) {
                    // read model.image
                    modelImage = modelField.getImage();
                    // read model.name
                    modelName = modelField.getName();
                    // read model.idioms_count
                    modelIdioms_count = modelField.getIdioms_count();
                    // read model.follow_back
                    modelFollow_back = modelField.isFollow_back();
                }
            // String.valueOf on the long count, so a count of 12 becomes "12".
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                // read String.valueOf(model.idioms_count)
                javalangStringValueOfModelIdioms_count = java.lang.String.valueOf(modelIdioms_count);
            }
            // follow_back is already a primitive here, so safeUnbox returns it unchanged.
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                // read ViewDataBinding.safeUnbox(model.follow_back)
                androidxDatabindingViewDataBindingSafeUnboxModelFollow_back = androidx.databinding.ViewDataBinding.safeUnbox(modelFollow_back);
            }
            // Records the branch taken in the local snapshot only, leaving mDirtyFlags untouched.
            // The write step below tests only bits 0x3.
            if((dirtyFlagsOrSnapshot & 0x3L) != 0) {
                // True hides the follow action label and shows the following label. False does the
                // opposite, which is also the result for a null model.
                if(androidxDatabindingViewDataBindingSafeUnboxModelFollow_back) {
                        dirtyFlagsOrSnapshot |= 0x8L;
                        dirtyFlagsOrSnapshot |= 0x20L;
                }
                else {
                        dirtyFlagsOrSnapshot |= 0x4L;
                        dirtyFlagsOrSnapshot |= 0x10L;
                }
            }


                // read (String.valueOf(model.idioms_count)) + (' ')
                ModelIdioms_count = (javalangStringValueOfModelIdioms_count) + (' ');

            // read ViewDataBinding.safeUnbox(model.follow_back)?View.VISIBLE:View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelFollow_back) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read ViewDataBinding.safeUnbox(model.follow_back)?View.INVISIBLE:View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelFollow_back) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                // read ((String.valueOf(model.idioms_count)) + (' ')) + (@string/idioms)
                ModelIdioms_count = ModelIdioms_count + (tvItemFollowMutual.getResources().getString(R.string.idioms));
        }
        // The count text is the number, a space and the idioms string resource. A count of 12
        // gives "12 " followed by that text, and a null model gives "0 " followed by it.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {

            // Loads the avatar from model.image through the shared loader on IdiomModel, which
            // receives null when there is no model.
            com.torlavex.yanglish.models.response.IdiomModel.loadImageByGlide(this.ivItemFollowImage, modelImage);
            // INVISIBLE rather than GONE keeps each label's space in the layout, so swapping the
            // two labels does not move other views constrained to them.
            this.tvItemFollowFollowAction.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewINVISIBLEViewVISIBLE);
            this.tvItemFollowFollowing.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelFollow_backViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemFollowMutual, ModelIdioms_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemFollowName, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
