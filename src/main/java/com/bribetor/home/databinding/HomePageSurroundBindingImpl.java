/*
 * Binds name into the first text view of home_page_surround and summary into the second. Each
 * setter stores its string, sets its own bit (name 0x1, summary 0x2), notifies listeners and
 * requests a rebind; invalidateAll sets 0x4 alone. executeBindings takes and clears the bits under
 * the lock. It updates a text view only when that view's own bit or the invalidate bit is in the
 * snapshot, so setting only summary leaves the name view untouched.
 */
package com.bribetor.home.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bribetor.home.BR;
import com.bribetor.home.R;

public class HomePageSurroundBindingImpl extends HomePageSurroundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because the bound views are found by their binding tags, not by id;
        // mapBindings puts them at slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public HomePageSurroundBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the LinearLayout root and the two bound text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomePageSurroundBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 receives name and slot 2 receives summary in executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Removes the binding tag used to locate this view, so getTag() on it returns null
        // afterwards.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings (0x5 = 0x4|0x1 and 0x6 = 0x4|0x2),
                // so a full invalidate refreshes both text views.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-String value throws ClassCastException here before anything is stored; null passes
        // the cast.
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.summary == variableId) {
            setSummary((java.lang.String) variable);
        }
        else {
            // Unknown ids are reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Only the name bit is raised, so the next pass skips the summary view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    public void setSummary(@Nullable java.lang.String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // Example: after setSummary alone the flags are 0x2; 0x2 & 0x5 is 0, so name is
            // skipped, and 0x2 & 0x6 is 2, so summary is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a setName arriving now sets its bit again, so the next
        // pass picks it up.
        java.lang.String name = mName;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Goes through the library adapter, which skips the call when the text has not
            // changed.
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        java.lang.String summary = mSummary;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Same masking as for name, using the summary bit.
            TextViewBindingAdapter.setText(this.mboundView2, summary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): summary
        flag 2 (0x4L): null
    flag mapping end*/
}
