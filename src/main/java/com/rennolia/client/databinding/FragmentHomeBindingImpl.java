/*
 * Ties the home screen's eleven id'd views to a binding object that has no variables. The id table
 * numbers the views 1 to 11 and leaves slot 0 for the root. The public constructor has mapBindings
 * fill a 12-entry array. The private constructor casts every entry into the parent's parameter
 * order. One dirty bit records a pending rebind, and executeBindings clears it without setting any
 * view value.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_home ids into slots 1 to 11, with the root LinearLayout in slot 0.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null, so views are found only through the id table, and no included layouts are mapped.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.pager, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.indicator, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.progressBar, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.cartTextView, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.refillTextView, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.catTitle, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.moreImg, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.RVCategories, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.RVProducts, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.progressBarProducts, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.linearNoData, 11);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the array length: root slot 0 plus id slots 1 to 11. A new id entry needs this
        // count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. RVCategories comes from
        // slot 8 and is passed first, and RVProducts from slot 9 second. pager's id maps to slot
        // 1, so it is cast to ViewPager and passed eighth. progressBar from slot 3 and
        // progressBarProducts from slot 10 share a type, so only the slot numbers keep them apart.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (me.relex.circleindicator.CircleIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root LinearLayout. Its layout tag is cleared before setRootTag tags the
        // root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks everything dirty before requestRebind
                // schedules the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value held until the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag, because there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value, and keeps nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
