/*
 * Binds a HomeIcon to the item layout. setIcon stores the model and sets flag 0x1, invalidateAll
 * sets 0x2, and each of these schedules executeBindings. That pass snapshots and clears the flags
 * under the lock. If either bit was set, it reads the icon's title and writes it into the private
 * TextView, while the ImageView is left to callers through the superclass field.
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

public class HomeItemIconBindingImpl extends HomeItemIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by id, in slot 2; slots 0 and 1 are the root LinearLayout
        // and the title TextView, which the library locates by tag.
        sViewsWithIds.put(R.id.icon_image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public HomeItemIconBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title text and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemIconBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        // The root and the title view stay private because only this class writes to them; their
        // lookup tags are cleared once they are held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; combined with the icon bit, it forms the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.icon returns false, so a caller can tell that the variable was not
        // accepted.
        if (BR.icon == variableId) {
            setIcon((com.bribetor.home.model.HomeIcon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIcon(@Nullable com.bribetor.home.model.HomeIcon Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // OR-ing keeps a pending full rebind: after invalidateAll (0x2) and then setIcon, the
            // flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the icon property changed, then schedules the
        // pass that refreshes the text.
        notifyPropertyChanged(BR.icon);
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
        java.lang.String iconTitle = null;
        com.bribetor.home.model.HomeIcon icon = mIcon;

        // For example, a setIcon after an earlier pass leaves the flags at 0x1; 0x1 & 0x3 is
        // nonzero, so the title is read. With a null icon, iconTitle stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (icon != null) {
                    // read icon.getTitle()
                    iconTitle = icon.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter shows a null title as empty text, so setting a null icon blanks the
            // label instead of keeping the old title.
            TextViewBindingAdapter.setText(this.mboundView1, iconTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): null
    flag mapping end*/
}
