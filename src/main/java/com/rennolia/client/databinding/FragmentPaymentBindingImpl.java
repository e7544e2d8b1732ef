/*
 * Builds the concrete binding for fragment_payment: a static table gives eighteen view ids the
 * slots 1 to 18, mapBindings fills a nineteen-slot array from the inflated tree, and the private
 * constructor casts each slot and passes it to the parent in that class's parameter order, keeping
 * slot 0 as the root LinearLayout. Construction ends with invalidateAll, so a first binding pass
 * is scheduled; that pass has no variables to apply and only clears the dirty flag that
 * hasPendingBindings reads.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_payment ids into slots 1 to 18, with the root LinearLayout in slot 0.
 */
public class FragmentPaymentBindingImpl extends FragmentPaymentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indexes the constructor casts below; changing one means
        // changing the matching cast.
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.onlinePaymentBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.pointsPaymentBtn, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.cashPaymentBtn, 4);
        sViewsWithIds.put(com.rennolia.client.R.id.checkOnline, 5);
        sViewsWithIds.put(com.rennolia.client.R.id.checkPoint, 6);
        sViewsWithIds.put(com.rennolia.client.R.id.checkCash, 7);
        sViewsWithIds.put(com.rennolia.client.R.id.contentCoupon, 8);
        sViewsWithIds.put(com.rennolia.client.R.id.couponEt, 9);
        sViewsWithIds.put(com.rennolia.client.R.id.checkCouponBtn, 10);
        sViewsWithIds.put(com.rennolia.client.R.id.totalPriceTv, 11);
        sViewsWithIds.put(com.rennolia.client.R.id.deliveryCostTv, 12);
        sViewsWithIds.put(com.rennolia.client.R.id.linearDiscount, 13);
        sViewsWithIds.put(com.rennolia.client.R.id.totalDiscountTv, 14);
        sViewsWithIds.put(com.rennolia.client.R.id.linearTax, 15);
        sViewsWithIds.put(com.rennolia.client.R.id.taxTv, 16);
        sViewsWithIds.put(com.rennolia.client.R.id.finalTotalTv, 17);
        sViewsWithIds.put(com.rennolia.client.R.id.continueBtn, 18);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen is eighteen id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the parent's second parameter is cashPaymentBtn, which the table puts in
        // slot 4, so the second argument is bindings[4]; likewise checkCash is slot 7 and comes
        // third.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapBindings has read the tree; setRootTag then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts with every bit set; this narrows it to bit 0, which is still
                // nonzero, so a pending pass is reported until executeBindings sets it to 0.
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
