/*
 * Connects the hot-destination layout to its views and keeps it in step with the included title
 * binding. The constructor maps the inflated tree into a six-slot array and passes the typed views
 * to HomeFragmentHotDestBinding. Pending work is kept as bits in mDirtyFlags. invalidateAll and
 * changes reported by titleView set those bits, and executeBindings reads and clears them, then
 * runs titleView's own pass. Each method reads or writes mDirtyFlags only under the instance lock.
 */
package com.bribetor.home.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bribetor.cp4a.baselib.widget.WrapContentViewPager;
import com.bribetor.home.BR;
import com.bribetor.home.R;

public class HomeFragmentHotDestBindingImpl extends HomeFragmentHotDestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: inside slot 0 (the root) the home_title_layout include fills slot 1, and the
        // ids below fill slots 2 to 5, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"home_title_layout"},
            new int[] {1},
            new int[] {R.layout.home_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.pager_view, 3);
        sViewsWithIds.put(R.id.name_view, 4);
        sViewsWithIds.put(R.id.summary_view, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public HomeFragmentHotDestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHotDestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is titleView. Slots are passed in
        // the parent's parameter order, not in slot order, so slot 4 (name_view) comes before slot
        // 3 (pager_view).
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (WrapContentViewPager) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (HomeTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, so this narrows mDirtyFlags from
        // 0xffffffffffffffff to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title binding counts as pending here too.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((HomeTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(HomeTitleLayoutBinding TitleView, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, so flags of 0x2 become 0x3. Any
        // other field id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): null
    flag mapping end*/
}
