/*
 * Binds the profile screen's layout: it finds eight views once, holds a user, and writes that
 * user's name and email into two text views. setUser or invalidateAll sets a dirty bit and asks
 * for a rebind. executeBindings later takes and clears the bits under the object's lock. When
 * either bit is set, it reads the name and email from whatever user is held at that moment. The
 * other views have no bound values and are only exposed as fields.
 */
package com.torlavex.yanglish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

/**
 * Bit 0x1 marks a new user and 0x2 a full invalidate. Slots 1 and 2 are the bound name and email,
 * 3 to 7 the views reached by id.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_pic, 3);
        sViewsWithIds.put(R.id.iv_edit_profile, 4);
        sViewsWithIds.put(R.id.tv_profile_unauthenticated, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into an array of eight slots, using tags or the ids
        // above. The private constructor then hands those slots to the base class as typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Clears the tags that marked these bound views for mapBindings.
        this.containerProfile.setTag(null);
        this.tvProfileEmail.setTag(null);
        this.tvProfileName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the name and email, even before any
        // user is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x2 alone already passes the 0x3 test in executeBindings.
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
        // 4 is the id of the user variable; ProfileFragment passes it to setVariable directly.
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
        // Stored before the bit is set, so a rebind triggered by that bit sees the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setUser arriving mid-bind sets a fresh
        // bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        java.lang.String userEmail = null;
        com.torlavex.yanglish.models.response.UserModel user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both strings null, so both text views are still written, with
                // null text, rather than skipped.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.email
                    userEmail = user.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileName, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
