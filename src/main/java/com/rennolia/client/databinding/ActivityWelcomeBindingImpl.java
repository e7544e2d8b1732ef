/*
 * Fills the welcome layout's fields from slots chosen by a static id table, and keeps the
 * LinearLayout root privately. No variables or observed fields exist, so invalidation sets a
 * single bit and requests a rebind, and a binding pass just clears that bit.
 */
package com.rennolia.client.databinding;

import android.view.View;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to map.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The five ids take slots 1 to 5, and slot 0 is the root. That gives the count of 6 passed
        // to mapBindings.
        sViewsWithIds.put(com.rennolia.client.R.id.skipTv, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.indicator, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.progressBar, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.pager, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.startBtn, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table; for example, the pager is bindings[4] and the start button is
        // bindings[5].
        super(bindingComponent, root, 0
            , (me.relex.circleindicator.CircleIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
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
        // Nothing is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to run, this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, but none is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
