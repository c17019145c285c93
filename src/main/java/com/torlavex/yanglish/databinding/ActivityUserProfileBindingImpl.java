/*
 * Connects the profile layout's views to a UserModel. mapBindings gathers the six views into an
 * array, and the private constructor hands them to the parent's fields. Setting a user raises a
 * dirty bit and requests a rebind. When the rebind runs, executeBindings takes and clears the bits
 * under the lock, reads the user's image and name, and pushes them into the picture and the name
 * text.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

/**
 * Bit 0x1 marks a new user and 0x2 a full invalidate. Slots 1 and 2 are the bound picture and
 * name, 3 to 5 the views reached by id.
 */
public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_follow_action, 3);
        sViewsWithIds.put(R.id.tv_following_action, 4);
        sViewsWithIds.put(R.id.rv_user_idioms, 5);
    }

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, slots 0 through 5; it must exceed the highest slot in the id map,
        // or that view would have nowhere to land.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not parameter order: the name text is slot 2 but is passed
        // last, and the list is slot 5 but is passed third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that marked these three views for mapBindings.
        this.containerUserProfile.setTag(null);
        this.ivUserProfilePic.setTag(null);
        this.tvUserProfileName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first bind, so the picture and name are written even if setUser is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone already passes the 0x3 test in
                // executeBindings.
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
        // Id 4 is the id setUser passes to notifyPropertyChanged; any other id returns false to
        // tell the caller this layout has no such variable.
        if (4 == variableId) {
            setUser((com.torlavex.yanglish.models.response.UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.torlavex.yanglish.models.response.UserModel User) {
        // Stored first, so the bind that the dirty bit triggers reads this user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Several setUser calls made before the bind runs lead to one pass that uses the last
        // user.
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
            // Taking and clearing the bits in one locked step means a setUser arriving during the
            // bind raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userImage = null;
        java.lang.String userName = null;
        com.torlavex.yanglish.models.response.UserModel user = mUser;

        // Either a new user (0x1) or a full invalidate (0x2) passes the 0x3 mask and rereads both
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both values null, and both are still handed to the setters
                // below.
                if (user != null) {
                    // read user.image
                    userImage = user.getImage();
                    // read user.name
                    userName = user.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture goes through IdiomModel's static loader, while the name uses the
            // standard text adapter.
            com.torlavex.yanglish.models.response.IdiomModel.loadImageByGlide(this.ivUserProfilePic, userImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserProfileName, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
