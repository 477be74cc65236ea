/*
 * Connects the home main layout to its views and keeps the included action-bar binding in step.
 * The constructor maps the tree into fifteen slots: slot 0 is the SmartRefreshLayout root and slot
 * 1 a FrameLayout that holds the action-bar include in slot 2. Slots 3 to 14 are views found by
 * id. Pending work is kept as bits in mDirtyFlags, set by invalidateAll and by changes reported
 * from actionbar. executeBindings reads and clears those bits, then runs the action bar's own
 * pass.
 */
package com.bribetor.home.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.home.BR;
import com.bribetor.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragmentMainBindingImpl extends HomeFragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside slot 1 (the FrameLayout), not the root, and its binding fills
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"home_actionbar_layout"},
            new int[] {2},
            new int[] {R.layout.home_actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sticky_scroll_view, 3);
        sViewsWithIds.put(R.id.part_banner, 4);
        sViewsWithIds.put(R.id.part_icons, 5);
        sViewsWithIds.put(R.id.part_labels, 6);
        sViewsWithIds.put(R.id.part_surround, 7);
        sViewsWithIds.put(R.id.part_ad, 8);
        sViewsWithIds.put(R.id.part_home_clover, 9);
        // Worked example: part_hot_dest maps to slot 10, which the constructor casts to
        // FrameLayout and passes as the partHotDest argument.
        sViewsWithIds.put(R.id.part_hot_dest, 10);
        sViewsWithIds.put(R.id.part_village, 11);
        sViewsWithIds.put(R.id.part_recommend, 12);
        sViewsWithIds.put(R.id.part_vp, 13);
        sViewsWithIds.put(R.id.actionbar_mask, 14);
    }
    @NonNull
    private final FrameLayout mboundView1;

    public HomeFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count; field 0 is actionbar. Each slot is passed to its
        // matching parameter in the parent's alphabetical order, e.g. slot 8 (part_ad) third and
        // slot 0 (the root) as refreshLayout.
        super(bindingComponent, root, 1
            , (HomeActionbarLayoutBinding) bindings[2]
            , (View) bindings[14]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[13]
            , (SmartRefreshLayout) bindings[0]
            , (StickyScrollView) bindings[3]
            );
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 0 is the root, so the root and the wrapping FrameLayout both have their tags
        // cleared before setRootTag claims the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, invalidates the action bar, and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation to the included binding so it rebinds as well.
        actionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar keeps this binding pending even when its own flags are 0.
        if (actionbar.hasPendingBindings()) {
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
        // Passes the same owner to the included binding so both share one lifecycle.
        actionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionbar((HomeActionbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionbar(HomeActionbarLayoutBinding Actionbar, int fieldId) {
        // Only a BR._all change marks bit 0x1; e.g. 0x0 becomes 0x1. Any other field id returns
        // false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings as part of this pass.
        executeBindingsOn(actionbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionbar
        flag 1 (0x2L): null
    flag mapping end*/
}
