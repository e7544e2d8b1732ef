/*
 * Builds the concrete binding for fragment_orders: a static table assigns the seven view ids slots
 * 1 to 7, mapBindings fills an eight-slot array from the inflated tree, and the private
 * constructor casts the slots in the parent's parameter order and keeps slot 0 as the root
 * LinearLayout. The layout binds no variables, so the dirty-flag methods only record whether a
 * pass is pending and executeBindings just clears it.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_orders ids into slots 1 to 7, with the root LinearLayout in slot 0.
 */
public class FragmentOrdersBindingImpl extends FragmentOrdersBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The four order-state panels take slots 1 to 4 in the order listed here, followed by the
        // refresh container, the list and the no-data panel.
        sViewsWithIds.put(com.rennolia.client.R.id.linearNew, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.linearCurrent, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.linearCompleted, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.linearCanceled, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.swipeRefresh, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.RV, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.linearNoData, 7);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: linearCanceled is slot 4 in the table, so the second argument, the
        // parent's linearCanceled parameter, is bindings[4]; the panels appear here in reverse
        // slot order because the parameters are sorted by name.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
