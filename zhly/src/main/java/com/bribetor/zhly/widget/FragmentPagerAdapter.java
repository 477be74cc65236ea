/*
 * Pages are fragments tagged by container id and item id. instantiateItem and destroyItem queue
 * attach, add and detach steps into one shared transaction, setPrimaryItem marks only the current
 * page visible, and commitUpdate applies the queue.
 */
package com.bribetor.zhly.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that keeps one fragment per page in the FragmentManager (attached while the page
 * exists, detached when it goes). The page changes gather in one transaction that is committed by
 * commitUpdate(), called by the owner when paging has settled, not at every finishUpdate.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Null between commits; the first instantiate or destroy after a commit creates it.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag ties a page to its fragment: container 5 and position 2 give
        // "android:switcher:5:2", so the container needs a stable id.
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment detached earlier is attached again, which keeps its instance and state
            // instead of calling getItem.
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            // Non-primary pages start hidden from the menu and the user, so only the page that
            // setPrimaryItem picks is shown as visible.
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
        // Detach keeps the fragment in the manager under its tag, so instantiateItem can find it
        // again.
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

    /** Commits the page changes gathered since the last commit. */
    public void commitUpdate() {
        if (mCurTransaction != null) {
            // Runs synchronously and allows state loss, so it also works after
            // onSaveInstanceState.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are never reported as moved or removed, so notifyDataSetChanged keeps the existing
        // fragments.
        return POSITION_UNCHANGED;
    }

    public long getItemId(int position) {
        return position;
    }

    protected static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
