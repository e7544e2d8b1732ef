/*
 * Builds the concrete view binding for fragment_messages: a static table assigns each view id a
 * slot, mapBindings fills a four-slot array from the inflated tree, and the private constructor
 * hands slots 1 to 3 to the parent fields and keeps slot 0 as the root. No layout variables or
 * observed fields exist, so a binding pass only clears the dirty flags that hasPendingBindings
 * reads.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_messages ids into slots 1 to 3, with the root LinearLayout in slot 0.
 */
public class FragmentMessagesBindingImpl extends FragmentMessagesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 becomes the parent's back button argument, slot 2 its RecyclerView and slot 3 its
        // no-data panel; these numbers must match the indexes cast in the private constructor.
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.RVMessages, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.linearNoData, 3);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 4 is the three id slots plus slot 0 for the root; a smaller array would put
        // bindings[3] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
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
