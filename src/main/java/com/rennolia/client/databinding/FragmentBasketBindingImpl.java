/*
 * Ties the basket screen's views to a binding object that has no variables and no expressions. The
 * static table gives each view id a slot. The public constructor has mapBindings fill a 12-entry
 * array by walking the root. The private constructor passes the typed views to the parent and
 * keeps slot 0 for itself. Construction ends by setting one dirty bit, which executeBindings later
 * clears without writing anything to any view.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_basket ids into slots 1 to 11, with the root LinearLayout in slot 0.
 */
public class FragmentBasketBindingImpl extends FragmentBasketBinding  {

    /**
     * Null, so mapBindings resolves views only through the id table below and maps no included
     * layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.deleteBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.RV, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.totalPriceTv, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.deliveryCostTv, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.linearDiscount, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.totalDiscountTv, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.linearTax, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.taxTv, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.finalTotalTv, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.continueBtn, 11);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the array length: slot 0 for the root plus the eleven id slots 1 to 11. If an id
        // is added to the table with slot 12, this count must become 13, or that slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the parent tracks no observable fields. The views are
        // passed in the parent constructor's parameter order, not in slot order. So each cast must
        // match the view type stored at that slot: slot 3 holds RV, so it is cast to RecyclerView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root layout, which has no id entry. Its layout tag is cleared, and then
        // setRootTag tags the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks everything dirty. requestRebind then
                // schedules a pass that ends in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. That includes the all-ones start value, which
            // holds only until the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no values to push to the
            // views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and every value, and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
