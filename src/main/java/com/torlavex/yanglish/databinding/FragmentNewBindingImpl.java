/*
 * Builds the new-idioms binding from an inflated tree. mapBindings puts the root in slot 0 and the
 * refresh layout, list and empty message in slots 1 to 3, and the constructor casts each to its
 * field type. The only bind is the first one, and it writes nothing.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlavex.yanglish.R;

/**
 * Binding for fragment_new; no variables, so every view besides the root is found by id.
 */
public class FragmentNewBindingImpl extends FragmentNewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots in document order; slot 0 is the root, tagged layout/fragment_new_0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout lands in slot 1; the same id name appears in fragment_popular, but
        // each binding maps only its own tree.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.rv_new_idioms, 2);
        sViewsWithIds.put(R.id.tv_no_idioms_new, 3);
    }

    public FragmentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parameter order, so bindings[1] through bindings[3] go
        // straight to refresh, rvNewIdioms and tvNoIdiomsNew.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag once mapped; setRootTag then stores the binding on that
        // view.
        this.containerFragmentNew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, for the first bind only.
                mDirtyFlags = 0x1L;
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
        // Any id counts as set, and none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only resets the bit; no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
