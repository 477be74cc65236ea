/*
 * Connects fragments to a ViewPager. instantiateItem re-attaches a fragment the FragmentManager
 * already holds under its tag, or adds a new one from getItem. destroyItem detaches. Both only
 * record into one transaction that is begun lazily and shared across calls. setPrimaryItem moves
 * menu visibility and the user-visible hint to the current page. Nothing takes effect until
 * commitUpdate commits synchronously and clears the transaction, so the next change begins a new
 * one.
 */
package com.bribetor.shellapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 页面适配器：页面变动先记入事务，由 commitUpdate 在翻页停止后统一提交
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Called only when no fragment with this position's tag exists yet, so it must hand back a
     * fresh fragment.
     */
    public abstract Fragment getItem(int position);

    /**
     * The position is used as the id in fragment tags; if pages can change order, override this,
     * or a page will get the fragment of its old position.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Tags include the container id, so a container without an id cannot give stable tags.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            // A fragment from getItem that is already added is left as it is, so it is never added
            // twice.
            if (!fragment.isAdded()) {
                mCurTransaction.add(container.getId(), fragment, name);
            }
        }
        // New or re-attached pages start out of the menu and marked not visible; setPrimaryItem
        // turns that on for the current one only.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // can attach it again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    /**
     * 提交尚未提交的页面事务
     */
    public void commitUpdate() {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    protected String makeFragmentName(int viewId, long id) {
        // For container id 7 and item id 2 the tag is android:switcher:7:2.
        return "android:switcher:" + viewId + ":" + id;
    }
}
