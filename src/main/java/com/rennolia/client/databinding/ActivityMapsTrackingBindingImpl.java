/*
 * Fills the tracking layout's fields by reading slot indices from a static id table, and keeps the
 * ConstraintLayout root privately. The layout declares no variables and observes no fields. As a
 * result, a binding pass only clears the dirty flag, and invalidateAll only sets one bit and
 * requests a rebind.
 */
package com.rennolia.client.databinding;

import android.view.View;

public class ActivityMapsTrackingBindingImpl extends ActivityMapsTrackingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 12, while slot 0 is the root. That makes 13 slots, the count passed
        // to mapBindings.
        sViewsWithIds.put(com.rennolia.client.R.id.linear_header, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.driverImg, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.driverNameTv, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.addressTv, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.linearPrice, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.totalTV, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.linearStatus, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.orderStatusTv, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.orderNumTv, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.callBtn, 11);
        sViewsWithIds.put(com.rennolia.client.R.id.chatBtn, 12);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMapsTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMapsTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. Each cast picks its slot from the
        // table; for example, addressTv is bindings[5] because R.id.addressTv was put at 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so any invalidation leaves exactly that bit set.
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
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, though nothing is kept.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
