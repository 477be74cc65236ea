/*
 * Concrete binding for home_vision_fragment. At construction it maps the tree into seven slots:
 * the root at 0, the included title binding at 1 and five views found by id at 2 to 6. It then
 * passes them to the parent constructor. A long of dirty bits, guarded by this object's lock,
 * tracks pending work. A pass here also runs the title binding, and the lifecycle owner is passed
 * on to the title binding.
 */
package com.bribetor.home.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bribetor.home.BR;
import com.bribetor.home.R;

public class HomeVisionFragmentBindingImpl extends HomeVisionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; slot 0, the root, includes home_title_layout, and its binding goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"home_title_layout"},
            new int[] {1},
            new int[] {R.layout.home_title_layout});
        sViewsWithIds = new SparseIntArray();
        // By-id views fill slots 2 to 6: image 2, player 3, banner 4, video title 5, recycler 6.
        sViewsWithIds.put(R.id.vision_img, 2);
        sViewsWithIds.put(R.id.video_jzvdstad, 3);
        sViewsWithIds.put(R.id.banner_video, 4);
        sViewsWithIds.put(R.id.video_title, 5);
        sViewsWithIds.put(R.id.vision_recycle, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HomeVisionFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeVisionFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding; in parameter order the casts take slots 4, 1, 3, 5,
        // 2 and 6.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.bribetor.home.databinding.HomeTitleLayoutBinding) bindings[1]
            , (cn.jzvd.JZVideoPlayerStandard) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.bribetor.home.utils.RoundImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0x2 over the all-ones start value, so a first pass is pending once
                // construction ends.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included title too, so a full refresh covers its views.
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
                // Id 0 is the only local field, the title binding; any other id returns false.
                return onChangeTitleView((com.bribetor.home.databinding.HomeTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.bribetor.home.databinding.HomeTitleLayoutBinding TitleView, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true; a change to a
        // single property returns false.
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
            // Reading and clearing under the lock keeps any flags set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work within this pass.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): null
    flag mapping end*/
}
