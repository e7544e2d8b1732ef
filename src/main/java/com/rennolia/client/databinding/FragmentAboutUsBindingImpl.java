/*
 * Builds the about-us screen binding, which has no variables or expressions. The table maps the
 * header, back button, progress bar and WebView to slots 1 to 4. mapBindings fills a five-slot
 * array, and the private constructor passes the slots to the superclass in its own parameter
 * order. The dirty flag is set at construction and by invalidateAll, and executeBindings only
 * clears it.
 */
package com.rennolia.client.databinding;

import android.view.View;

/**
 * Maps the fragment_about_us ids into slots 1 to 4, with the root LinearLayout in slot 0.
 */
public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table shared by all instances; sIncludes is null.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rennolia.client.R.id.linear_header, 1);
        sViewsWithIds.put(com.rennolia.client.R.id.backBtn, 2);
        sViewsWithIds.put(com.rennolia.client.R.id.progressBar, 3);
        sViewsWithIds.put(com.rennolia.client.R.id.webView, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Back button from slot 2, header 1, progress bar 3, WebView 4, following the superclass
        // parameters; 0 observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Root plain tag cleared before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flag set to 0x1 and a rebind queued.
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
            // Stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, as none is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps nothing and returns true whatever the id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
