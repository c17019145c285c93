/*
 * Builds the feed binding from an inflated view tree. mapBindings places the root and seven views
 * found by id into eight slots, and the private constructor casts each slot to its field type. The
 * dirty bit only drives the first, empty bind, because no variables or expressions exist.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlavex.yanglish.R;

/**
 * Binding for fragment_feed; no variables, so every view besides the root is found by id.
 */
public class FragmentFeedBindingImpl extends FragmentFeedBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots in document order; slot 0 is the root, tagged layout/fragment_feed_0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: mapBindings finds the view with id tv_search_input and puts it in bindings[1],
        // which later becomes tvSearchInput.
        sViewsWithIds.put(R.id.tv_search_input, 1);
        sViewsWithIds.put(R.id.ib_bill_notification, 2);
        sViewsWithIds.put(R.id.iv_write_idiom, 3);
        sViewsWithIds.put(R.id.rg_feed_types, 4);
        sViewsWithIds.put(R.id.rd_popular_feed, 5);
        sViewsWithIds.put(R.id.rd_new_feed, 6);
        sViewsWithIds.put(R.id.idioms_type_fragment, 7);
    }

    public FragmentFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 to 7; adding an id at slot 8 would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The search input comes from slot 1 but is passed last, and the notification button from
        // slot 2 is passed second; a slot whose view has another type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Removes the root's layout tag after mapping; setRootTag then stores this binding on that
        // view.
        this.containerFragmentFeed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since only the first bind is ever needed.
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
        // Accepts any id as set without storing anything.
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
            // Only clears the bit; nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
