/*
 * Wires the refill layout to its abstract binding. A static table gives each view id a slot, the
 * views are collected in one pass over the tree, and the slots are passed to the parent in its
 * parameter order. A dirty flag under the instance lock marks a pending rebind. The rebind,
 * executeBindings, sets no view values and only clears that flag, so every view is filled by
 * caller code.
 */
package com.rennolia.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public class FragmentOrderCreateRefillBindingImpl extends FragmentOrderCreateRefillBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to handle.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, and the 17 ids below take slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_header, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.basketBtn, 3);
        // Both product lists take slots 4 and 5. The constructor casts them to RecyclerView and
        // passes them as its first two parameters.
        sViewsWithIds.put(R.id.RVRefillProducts, 4);
        sViewsWithIds.put(R.id.RVSelectedProducts, 5);
        sViewsWithIds.put(R.id.switchExpressDelivery, 6);
        sViewsWithIds.put(R.id.startExpressDeliveryTv, 7);
        sViewsWithIds.put(R.id.endExpressDeliveryTv, 8);
        sViewsWithIds.put(R.id.layoutDate, 9);
        sViewsWithIds.put(R.id.dateTv, 10);
        sViewsWithIds.put(R.id.deliveryDateBtn, 11);
        sViewsWithIds.put(R.id.layoutTime, 12);
        sViewsWithIds.put(R.id.timeTv, 13);
        sViewsWithIds.put(R.id.deliveryTimeBtn, 14);
        sViewsWithIds.put(R.id.addressTv, 15);
        sViewsWithIds.put(R.id.deliveryAddressBtn, 16);
        sViewsWithIds.put(R.id.continueBtn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderCreateRefillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 18 is 17 mapped ids plus the root slot. Adding a view means growing this
        // number as well as the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentOrderCreateRefillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses no observable fields. For example, the continueBtn parameter is bindings[17] cast
        // to Button, matching its table entry.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field and the root tag are set, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables or fields are tracked separately.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, so scheduling does not run while this binding's monitor is
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending while any bit is set, from construction or invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, so hasPendingBindings returns false
            // after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
