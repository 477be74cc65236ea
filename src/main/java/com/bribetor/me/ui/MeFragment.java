/*
 * Hosts the profile screen by placing three child fragments, for info, advert and list, into their
 * containers in one transaction. It also makes the status bar transparent and pads the action bar
 * below it.
 */
package com.bribetor.me.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.me.R;
import com.bribetor.me.base.BaseMeFragment;

import java.util.LinkedHashMap;

@Route(path = "/me/main")
public class MeFragment extends BaseMeFragment {
    private LinearLayout actionbar;
    /**
     * Maps container id to fragment; LinkedHashMap keeps insertion order, so the replaces are
     * queued as info, advert, list.
     */
    private LinkedHashMap<Integer, Fragment> linkedHashMap = new LinkedHashMap<>();

    public MeFragment() {

    }

    @Override
    public void onResume() {
        // The light status bar style is reapplied on resume only when isFirstLoading is false.
        if (!isFirstLoading) {
            StatusBarUtils.setStatusBarStyle(getActivity(), true);
        }
        super.onResume();
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_me_main;
    }

    @Override
    protected void initView(View view) {
        initFragmentData();
        actionbar = getView().findViewById(R.id.action_bar);
    }

    @Override
    protected void initData() {
        StatusBarUtils.transparencyBar(getActivity());
        // Padding moves the action bar below the status bar that was just made transparent.
        StatusBarUtils.setTopPadding(actionbar);
    }

    @Override
    protected void initToolBar() {

    }


    private void initFragmentData() {
        // Cleared first so each call builds fresh instances for all three containers.
        linkedHashMap.clear();
        linkedHashMap.put(R.id.me_info_fl,new MeInfoFragment());
        linkedHashMap.put(R.id.me_advert_fl,new MeAdvertFragment());
        linkedHashMap.put(R.id.me_list_fl, new MeListFragment());
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Integer id : linkedHashMap.keySet()) {
            // replace swaps out whatever fragment a container already holds, so running this again
            // does not stack copies.
            ft.replace(id, linkedHashMap.get(id));
        }
        ft.commit();
    }

    @Override
    protected void initMethod() {

    }
}
