/*
 * Builds the concrete binding for fragment_order_details: a static table gives thirty view ids the
 * slots 1 to 30, mapBindings fills a 31-slot array from the inflated tree, and the private
 * constructor casts each slot to its widget type and passes it to the parent in parameter order.
 * Slot 0 holds the root LinearLayout. No layout variables or observed fields exist, so
 * invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reads.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_order_details ids into slots 1 to 30, with the root LinearLayout in slot 0.
 */
public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings gets null for the include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.linear_header, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.orderNumTv0, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.orderImg, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.orderNameTv, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.orderTypeTv, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.orderNumTv1, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.expressTV, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.dateTv, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.timeTv, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.priceTv, 11);
        sViewsWithIds.put(com.rennolia.client.R.id.clientNameTv, 12);
        sViewsWithIds.put(com.rennolia.client.R.id.phoneTv, 13);
        sViewsWithIds.put(com.rennolia.client.R.id.addressTv, 14);
        // This slot is cast to com.google.android.gms.maps.MapView; the binding only holds the
        // reference, so any MapView lifecycle calls are left to the code that uses the binding.
        sViewsWithIds.put(com.rennolia.client.R.id.mMapView, 15);
        sViewsWithIds.put(com.rennolia.client.R.id.linearProducts, 16);
        sViewsWithIds.put(com.rennolia.client.R.id.RV, 17);
        sViewsWithIds.put(com.rennolia.client.R.id.paymentImg, 18);
        sViewsWithIds.put(com.rennolia.client.R.id.paymentTv, 19);
        sViewsWithIds.put(com.rennolia.client.R.id.totalPriceTv, 20);
        sViewsWithIds.put(com.rennolia.client.R.id.deliveryCostTv, 21);
        sViewsWithIds.put(com.rennolia.client.R.id.linear_discount, 22);
        sViewsWithIds.put(com.rennolia.client.R.id.totalDiscountTv, 23);
        sViewsWithIds.put(com.rennolia.client.R.id.linear_tax, 24);
        sViewsWithIds.put(com.rennolia.client.R.id.taxTv, 25);
        sViewsWithIds.put(com.rennolia.client.R.id.finalTotalTv, 26);
        sViewsWithIds.put(com.rennolia.client.R.id.trackingBtn, 27);
        sViewsWithIds.put(com.rennolia.client.R.id.chatBtn, 28);
        sViewsWithIds.put(com.rennolia.client.R.id.cancelOrderBtn, 29);
        sViewsWithIds.put(com.rennolia.client.R.id.rateBtn, 30);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 31 covers the thirty id slots plus slot 0; every index cast below must stay
        // under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's parameter order, not slot order, so each index must be
        // looked up in the table above: the first argument is bindings[17], the RV list, and the
        // last is bindings[27], the tracking button. Moving a view to a new slot means changing
        // both the table entry and the matching cast here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.gms.maps.MapView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag after mapping; setRootTag then records this binding on the
        // root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag bit, rather than every bit as at construction, still
                // leaves the value nonzero, so hasPendingBindings reports true until
                // executeBindings runs.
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
