/*
 * Builds the splash screen binding, which has no variables or expressions. The table places the
 * logo, progress bar, error panel and error text at slots 1 to 4. mapBindings fills a five-slot
 * array, and the private constructor passes all five slots to the superclass, the root among them.
 * The dirty flag is set at construction and by invalidateAll, and executeBindings clears it.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the activity_splash ids into slots 1 to 4, with the root RelativeLayout in slot 0.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared id-to-slot table; sIncludes is null since no include is mapped.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.logo, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.progressBar, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.linearNoData, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.errorTv, 4);
    }

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: error text from slot 4, panel 3, logo 1, root 0, progress bar 2.
        // Because the root goes into parentLayout, this class keeps no root field of its own.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Uses parentLayout, the root, to clear the plain tag before setRootTag stores this
        // binding.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind.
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
            // True until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
