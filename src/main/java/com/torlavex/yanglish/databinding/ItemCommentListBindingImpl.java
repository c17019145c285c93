/*
 * Concrete binding for the comment row: it finds the five views of the layout, tracks pending
 * changes in a bit mask, and copies a CommentModel into the views. setModel and invalidateAll set
 * bits in mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits
 * under the object's lock, reads the model once, and writes the avatar, content, formatted time
 * and user name in a single pass.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCommentListBindingImpl extends ItemCommentListBinding  {

    /**
     * Both tables are null because this layout includes no other layouts and has no id-only views,
     * so mapBindings finds every view through its binding tag.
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

    public ItemCommentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. Slot 0 is the root, and slots 1 to 4 are the bound
        // views in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCommentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the markers that mapBindings used to find each view, now that the views are held
        // in fields.
        this.ivCommentUserImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommentContent.setTag(null);
        this.tvCommentTime.setTag(null);
        this.tvCommentUserName.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2, so the first scheduled pass writes every view even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x2 is tested together with the
                // model bit 0x1 under the mask 0x3.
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
        // Only this id maps to the model variable. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (2 == variableId) {
            setModel((com.torlavex.yanglish.models.response.CommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torlavex.yanglish.models.response.CommentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. Repeated calls before the pass runs just OR the
            // same bit, so they collapse into one binding pass.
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
        // Snapshots and clears the mask under the lock, so a setModel that arrives during binding
        // leaves its bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsOrSnapshot = dirtyFlags;
        java.lang.String modelComment = null;
        java.lang.String modelUser_name = null;
        com.torlavex.yanglish.models.response.CommentModel modelField = mModel;
        long modelTime = 0;
        java.lang.String commentsTimeGetFormattedDateModelTime = null;
        java.lang.String modelUser_picture = null;

        // Runs when 0x1 or 0x2 is set. With a null model, the strings stay null, modelTime stays
        // 0, and TimeAgo.getFormattedDate is still called with 0.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {



                if (modelField != null) {
                    // read model.comment
                    modelComment = modelField.getComment();
                    // read model.user_name
                    modelUser_name = modelField.getUser_name();
                    // read model.time
                    modelTime = modelField.getTime();
                    // read model.user_picture
                    modelUser_picture = modelField.getUser_picture();
                }


                // read TimeAgo.getFormattedDate(model.time)
                commentsTimeGetFormattedDateModelTime = com.torlavex.yanglish.utils.TimeAgo.getFormattedDate(modelTime);
        }
        // Uses the same condition as the read step, so the views are written exactly when the
        // values above were computed.
        if ((dirtyFlagsOrSnapshot & 0x3L) != 0) {

            // The avatar goes through the shared loader on IdiomModel, which receives null when
            // there is no model.
            com.torlavex.yanglish.models.response.IdiomModel.loadImageByGlide(this.ivCommentUserImage, modelUser_picture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentContent, modelComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentTime, commentsTimeGetFormattedDateModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentUserName, modelUser_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
