/*
 * Binds the main activity layout, which has a DrawerLayout root, a NavigationView and an included
 * view_main layout whose own binding is nested inside this one. Construction maps the inflated
 * views into an array by slot index, passes them to the parent constructor, and then marks
 * everything dirty. Dirty state lives in mDirtyFlags and is read and written under the object's
 * lock: bit 0x1 is set when the nested binding reports a change, and bit 0x2 is set by
 * invalidateAll. executeBindings clears the flags and forwards the work to the nested binding,
 * because this layout sets no values of its own.
 */
package com.rennolia.client.databinding;

import android.view.View;

import com.rennolia.client.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: the include on the root (slot 0) places the view tagged "view_main"
        // into slot 1, inflated from the view_main layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_main"},
            new int[] {1},
            new int[] {com.rennolia.client.R.layout.view_main});
        sViewsWithIds = new android.util.SparseIntArray();
        // nav_view fills slot 2, so the array is 0 = drawer root, 1 = included layout, 2 =
        // navigation view, which matches the count of 3 passed to mapBindings.
        sViewsWithIds.put(com.rennolia.client.R.id.nav_view, 2);
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed field, local field 0, which is the nested
        // viewMain binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (com.rennolia.client.databinding.ViewMainBinding) bindings[1]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root view.
        this.drawerLayout.setTag(null);
        // Registering viewMain as a contained binding lets its changes arrive here through
        // onFieldChange.
        setContainedBinding(this.viewMain);
        setRootTag(root);
        // Marks all bits dirty so that the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any earlier bits are replaced
                // by 0x2.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so the single rebind requested next covers both
        // layouts.
        viewMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding's flags are nonzero or the nested binding still
        // has work.
        if (viewMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included layout observes the same lifecycle as this one.
        viewMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewMain((com.rennolia.client.databinding.ViewMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewMain(com.rennolia.client.databinding.ViewMainBinding ViewMain, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change from viewMain counts: it ORs in 0x1 and returns true so
            // that a rebind follows. Any other field id returns false and is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested work runs, so a change raised during that work
            // sets fresh bits rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewMain);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and reported as handled, yet nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewMain
        flag 1 (0x2L): null
    flag mapping end*/
}
