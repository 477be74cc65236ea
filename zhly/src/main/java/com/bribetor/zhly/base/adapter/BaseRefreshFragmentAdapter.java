/*
 * Serves fragments to a ViewPager from a list and keeps every page alive in the FragmentManager,
 * showing and hiding pages instead of detaching them. instantiateItem records each page's
 * FragmentManager tag. notifyDataSetChanged later looks those tags up and tells each
 * BaseRefreshRecyclerFragment it finds to refreshView. Because getItemPosition reports every page
 * as changed, a data-set change makes the pager run destroyItem and instantiateItem again for its
 * pages.
 */
package com.bribetor.zhly.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bribetor.zhly.ui.main.fragment.BaseRefreshRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseRefreshFragmentAdapter extends FragmentPagerAdapter {
    protected String mTitles[];
    protected List<Fragment> mFragments;
    private FragmentManager fragmentManager;
    private List<String> tags;

    public BaseRefreshFragmentAdapter(FragmentManager fm) {
        this(fm, null, null);
    }

    public BaseRefreshFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        fragmentManager = fm;
        // A null list is replaced with an empty one, so right after construction isEmpty is false
        // and getCount is 0.
        fragmentList = (fragmentList == null) ? new ArrayList<Fragment>() : fragmentList;
        tags = new ArrayList<>();
        mFragments = fragmentList;
        mTitles = titles;
    }

    public void add(Fragment fragment) {
        if (isEmpty()) {
            mFragments = new ArrayList<Fragment>();
        }
        // Appends at the end, so the new fragment's position equals the getCount value from before
        // the call.
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        if (isEmpty()) {
            return null;
        }
        // position must lie in 0..getCount()-1, otherwise List.get throws.
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The tag uses the same "android:switcher:" naming that FragmentPagerAdapter gives its
        // fragments, so findFragmentByTag can find the fragment later. Each tag is kept once.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
        // super.instantiateItem reuses the fragment already registered for this position or adds
        // the one from getItem; show() then undoes any earlier hide() from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //用show()方法显示存在fragmentManager中的fragment
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        //用hide()方法隐藏存在fragmentManager中的fragment
        Fragment fragment = mFragments.get(position);
        // Hiding keeps the fragment and its state in the FragmentManager, so scrolling back to it
        // only needs a show.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        if (null != tags) {

            for (String tag : tags) {

                // A tag whose fragment is no longer in the FragmentManager returns null and is
                // skipped.
                Fragment fragment = fragmentManager.findFragmentByTag(tag);

                if (null != fragment && fragment instanceof BaseRefreshRecyclerFragment) {

                    ((BaseRefreshRecyclerFragment) fragment).refreshView();
                }
            }
        }
    }

    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getCount() {
        return (isEmpty() ? 0 : mFragments.size());
    }

    public boolean isEmpty() {
        return mFragments == null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must be non-null and have an entry for every position.
        return mTitles[position];
    }
}
