/*
 * Binds the recommend layout, which holds a RecyclerView and an included title layout with its own
 * binding. A static table describes the include (slot 1) and the named list view (slot 2). The
 * base class's view walk fills a three-slot array, and the constructor casts its entries into the
 * inherited fields. The title binding is this binding's one observed local field. Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to it, and a whole-object
 * change reported by it sets bit 0x1 here.
 */
package com.bribetor.home.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bribetor.home.BR;
import com.bribetor.home.R;

public class HomeFragmentRecommendBindingImpl extends HomeFragmentRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the full slot count, 3, and the entry is registered under
        // index 0, the root. This means the include is a direct child of the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The three arrays are parallel: layout name, destination slot and layout id. Slot 1
        // receives the included binding object, not its root view.
        sIncludes.setIncludes(0, 
            new String[] {"home_title_layout"},
            new int[] {1},
            new int[] {R.layout.home_title_layout});
        sViewsWithIds = new SparseIntArray();
        // box_view takes slot 2, since slot 1 is claimed by the include above.
        sViewsWithIds.put(R.id.box_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentRecommendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeFragmentRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for titleView, which is the only id
        // onFieldChange handles. Slot 2 becomes the RecyclerView and slot 1 the title binding.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.bribetor.home.databinding.HomeTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for the whole layout and flag 0 is kept for title changes.
                // Resetting to 0x2 therefore replaces any pending title bit with the full refresh.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so a full rebind covers the included title too.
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
        // The child can hold pending work of its own even when this binding's flags are zero, so
        // both are checked.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared; any id returns true and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title follows the same lifecycle as this binding.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding; any other id falls through to false.
                return onChangeTitleView((com.bribetor.home.databinding.HomeTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.bribetor.home.databinding.HomeTitleLayoutBinding TitleView, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; any other fieldId returns false and
        // leaves the flags as they are. For example, flags 0x0 with BR._all become 0x1, and the
        // method returns true.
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
        // Runs the included title's bindings as part of this pass, whatever the flags read above
        // held.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): null
    flag mapping end*/
}
