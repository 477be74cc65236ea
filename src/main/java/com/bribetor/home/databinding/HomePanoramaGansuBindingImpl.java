/*
 * Concrete binding for home_panorama_gansu. At construction it maps the inflated tree into a
 * three-slot array, with the root at 0, the included title binding at 1 and the recycler at 2, and
 * hands these to the parent constructor. A long of dirty bits records pending work; invalidateAll,
 * onFieldChange and executeBindings set, test and clear it under this object's lock. A pass over
 * this binding also runs the title binding's pending work, and the lifecycle owner is forwarded to
 * the title binding.
 */
package com.bribetor.home.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bribetor.home.BR;
import com.bribetor.home.R;

public class HomePanoramaGansuBindingImpl extends HomePanoramaGansuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all; slot 0, the root, includes home_title_layout, and that layout's
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"home_title_layout"},
            new int[] {1},
            new int[] {R.layout.home_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by its id rather than by a tag, and lands in slot 2.
        sViewsWithIds.put(R.id.panorama_recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HomePanoramaGansuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomePanoramaGansuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding, which onFieldChange knows as id 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.bribetor.home.databinding.HomeTitleLayoutBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that marked the root during mapping; setRootTag then stores this
        // binding on the root so later lookups from that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, so right after construction
                // hasPendingBindings returns true until the first executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included layout too, so a full refresh of this binding covers the title
        // views.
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
        // Work pending only in the title binding still counts as pending here.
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title binding so both follow one lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((com.bribetor.home.databinding.HomeTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.bribetor.home.databinding.HomeTitleLayoutBinding TitleView, int fieldId) {
        // Only a change to the whole title binding (BR._all) sets flag 0x1 and returns true; a
        // change to a single property returns false and sets nothing.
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
            // Reading and clearing the flags under the lock means flags set while this pass runs
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings at once, within this pass.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): null
    flag mapping end*/
}
