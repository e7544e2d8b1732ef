/*
 * Supplies the concrete binding for the basket layout: it maps each view id to a fixed slot,
 * collects the views in one pass over the tree, and passes them to the abstract parent in the
 * parent's parameter order. A long of dirty flags, guarded by the instance lock, tracks whether a
 * rebind is pending. Construction first marks the binding dirty, then asks the base class to
 * schedule a rebind. The rebind, executeBindings, only clears the flags, because this layout has
 * no bound expressions.
 */
package com.rennolia.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public class FragmentOrderCreateBasketBindingImpl extends FragmentOrderCreateBasketBinding {

    /**
     * Stays null because this layout embeds no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to the slot it fills in the bindings array. Slot 0 is kept for the root
        // ConstraintLayout, so these ids use slots 1 to 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_header, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        // Slots are fixed by this table. For example, basketBtn lands in slot 3, and the
        // constructor casts bindings[3] to ImageButton for the basketBtn parameter.
        sViewsWithIds.put(R.id.basketBtn, 3);
        sViewsWithIds.put(R.id.switchExpressDelivery, 4);
        sViewsWithIds.put(R.id.startExpressDeliveryTv, 5);
        sViewsWithIds.put(R.id.endExpressDeliveryTv, 6);
        sViewsWithIds.put(R.id.layoutDate, 7);
        sViewsWithIds.put(R.id.dateTv, 8);
        sViewsWithIds.put(R.id.deliveryDateBtn, 9);
        sViewsWithIds.put(R.id.layoutTime, 10);
        sViewsWithIds.put(R.id.timeTv, 11);
        sViewsWithIds.put(R.id.deliveryTimeBtn, 12);
        sViewsWithIds.put(R.id.addressTv, 13);
        sViewsWithIds.put(R.id.deliveryAddressBtn, 14);
        sViewsWithIds.put(R.id.onlinePaymentBtn, 15);
        sViewsWithIds.put(R.id.pointsPaymentBtn, 16);
        sViewsWithIds.put(R.id.cashPaymentBtn, 17);
        sViewsWithIds.put(R.id.checkOnline, 18);
        sViewsWithIds.put(R.id.checkPoint, 19);
        sViewsWithIds.put(R.id.checkCash, 20);
        sViewsWithIds.put(R.id.contentCoupon, 21);
        sViewsWithIds.put(R.id.couponEt, 22);
        sViewsWithIds.put(R.id.checkCouponBtn, 23);
        sViewsWithIds.put(R.id.totalPriceTv, 24);
        sViewsWithIds.put(R.id.linear_delivery, 25);
        sViewsWithIds.put(R.id.deliveryCostTv, 26);
        sViewsWithIds.put(R.id.linear_discount, 27);
        sViewsWithIds.put(R.id.totalDiscountTv, 28);
        sViewsWithIds.put(R.id.linear_tax, 29);
        sViewsWithIds.put(R.id.taxTv, 30);
        sViewsWithIds.put(R.id.finalTotalTv, 31);
        sViewsWithIds.put(R.id.orderNowBtn, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderCreateBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 33 is the 32 mapped ids plus the root slot. A new id needs both a
        // table entry and a larger size, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentOrderCreateBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange never reacting. Each cast takes
        // the slot from the table above; for example, couponEt is bindings[22] cast to EditText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.Button) bindings[32]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the rebind it schedules can find all the views in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because this class uses a single flag bit: 1 means
                // pending, 0 means up to date.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the scheduling step does not run while the
        // lock on this binding is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. That covers the all-ones starting value as well
            // as the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so an observed field never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Sets no view properties. Its only effect is clearing the flags, so the views keep
            // whatever values the caller code gives them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
