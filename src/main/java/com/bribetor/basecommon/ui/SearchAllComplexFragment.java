/*
 * Combined results page that stacks four result lists. In initData it reads the "search" argument
 * and creates a SearchAllPageFragment for each index from 0 to 3, all with the flag true. It
 * places each one into its own container, complex_ll_1 to complex_ll_4, with a separate replace
 * transaction. The map's keys are the container ids, and LinkedHashMap keeps insertion order, so
 * the containers are filled in order 1 to 4.
 */
package com.bribetor.basecommon.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bribetor.basecommon.R;
import com.bribetor.basecommon.base.BaseCommonFragment;

import java.util.LinkedHashMap;

public class SearchAllComplexFragment extends BaseCommonFragment {

    private LinkedHashMap<Integer,Fragment> linkedHashMap ;
    private  String searchStr = "";

    public static SearchAllComplexFragment getInstance(String searchKey){
        Bundle bundle = new Bundle();
        bundle.putString("search",searchKey);
        SearchAllComplexFragment fragment = new SearchAllComplexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The map is created here so it exists before initData runs; its contents are rebuilt on each
     * initData.
     */
    public SearchAllComplexFragment(){
        linkedHashMap = new LinkedHashMap<>();
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_search_complex_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getArguments() != null)
            searchStr = getArguments().getString("search");

        // initData runs on every onViewCreated with the same cached root view, so the old
        // fragments are cleared and new ones created each time.
        linkedHashMap.clear();

        linkedHashMap.put(R.id.complex_ll_1, SearchAllPageFragment.getInstance(0,searchStr,true));
        linkedHashMap.put(R.id.complex_ll_2, SearchAllPageFragment.getInstance(1,searchStr,true));
        linkedHashMap.put(R.id.complex_ll_3, SearchAllPageFragment.getInstance(2,searchStr,true));
        linkedHashMap.put(R.id.complex_ll_4, SearchAllPageFragment.getInstance(3,searchStr,true));

        // One committed transaction per container; iteration follows insertion order, so page
        // index 0 goes into complex_ll_1 and index 3 into complex_ll_4.
        for (Integer id: linkedHashMap.keySet()) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(id,linkedHashMap.get(id))
                    .commit();
        }

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    protected void initMethod() {

    }
}
