/*
 * Concrete binding whose views are filled from an inflated fragment_profile tree. A static table
 * maps each layout id to an array slot, and mapBindings uses it to collect the views. The private
 * constructor casts each slot to its field type and hands the views to the parent in the parent's
 * field order. The layout has no binding expressions or variables, so the dirty-flag cycle only
 * marks the binding as pending after construction or invalidateAll. It clears that mark when
 * executeBindings runs, without touching any view.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_profile ids into slots 1 to 14, with the root LinearLayout in slot 0.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Built once when the class loads and shared by every instance; mapBindings looks up each
        // child's id here to find its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.editProfileBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.userImg, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.usernameTv, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.numOrdersTv, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.ordersBtn, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.numFavTv, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.favoritesBtn, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.usernameTv1, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.emailTv, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.phoneTv, 11);
        sViewsWithIds.put(com.rennolia.client.R.id.addressTv, 12);
        sViewsWithIds.put(com.rennolia.client.R.id.mainAddressTv, 13);
        sViewsWithIds.put(com.rennolia.client.R.id.linearAddNewAddress, 14);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is one slot for the root plus fourteen mapped ids. The array must reach slot 14, so
        // this count has to grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: the table puts addressTv in slot 12, and addressTv is the parent's first
        // parameter, so bindings[12] is cast and passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 holds the root, which is kept here only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read to recognise the root. This runs before
        // setRootTag, which on old platforms stores the binding in this same plain tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of building another.
        setRootTag(root);
        // Marks the binding pending so that one rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags; with only one flag the result is the same.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions in the layout, no view is changed.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, because the layout declares no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
