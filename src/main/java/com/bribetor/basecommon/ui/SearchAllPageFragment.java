/*
 * Shows search results for one category, chosen by an index from 0 to 3 that getInstance puts in
 * the arguments, and fetches them page by page from BaseCommonServer into objectList. initView
 * reads the arguments and finds the views, initData resets paging and builds the adapter, and
 * initMethod sends the request for the current offset. Load-more raises pageNumber and calls
 * initMethod again. In combined mode (isAll) the block shows a title and a more link instead of
 * paging, and setVisiable hides the whole view when a load fails or returns nothing.
 */
package com.bribetor.basecommon.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetor.basecommon.R;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.basecommon.api.BaseCommonServer;
import com.bribetor.basecommon.base.BaseCommonFragment;
import com.bribetor.basecommon.bean.SearchPageBean;
import com.bribetor.basecommon.bean.SearchRaidersBean;
import com.bribetor.basecommon.bean.SearchTravelBean;
import com.bribetor.basecommon.ui.adapter.SearchAllPageAdapter;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAllPageFragment extends BaseCommonFragment {

    /**
     * Must be 0 to 3, matching the order of titleList and indexNameList; other values load nothing,
     * and in combined mode titleList.get(index) throws.
     */
    private int index;  //index标识景区,攻略,游记,农家乐

    /**
     * Empty or null search text makes initMethod send no request at all.
     */
    private String strSearch = ""; //搜索内容

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView recyclerView;

    private LinearLayout searchMoreLL; //更多

    private LinearLayout searchTitleLL; //整个布局块的标题

    private TextView searchTitleTxt;   //整个布局块的标题

    /**
     * True when this fragment is one block of a combined result page: load-more is off, the title
     * row is shown and setVisiable may hide the whole fragment.
     */
    private Boolean isAll = false;  //全部显示搜索结果

    /**
     * An item offset rather than a page count: each load-more adds pageSize, so with the default
     * size the requests send 0, then 10, then 20.
     */
    private int pageNumber = 0;

    private int pageSize = 10;

    private RecyclerView.Adapter adapter;

    /**
     * Collects every page returned and is cleared only in initData, so each later page is appended
     * after the earlier ones.
     */
    private List<Object> objectList = new ArrayList<>();

    /**
     * Server-side name for each category, read with indexNameList.get(index); positions 0 and 3
     * hold the same value, so those two categories differ only in which server method their loader
     * calls.
     */
    private List<String> indexNameList = new ArrayList<>();

    /**
     * Block titles for combined mode, in the same order as the category index.
     */
    private List<String> titleList = new ArrayList<>();


    /**
     * The keys written here must match the ones initView reads back.
     */
    public static SearchAllPageFragment getInstance(int index, String strSearch, Boolean isAll){
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);  //标识
        bundle.putString("search",strSearch);
        bundle.putBoolean("isAll",isAll);
        SearchAllPageFragment fragment = new SearchAllPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_search_all_page_view;
    }

    @Override
    protected void initView() {
        // Without arguments the field defaults stay in place: index 0, empty search text and not
        // combined.
        if(getArguments()!=null){
            index = getArguments().getInt("index");
            strSearch = getArguments().getString("search");
            isAll = getArguments().getBoolean("isAll");
        }
        smartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        recyclerView = getView().findViewById(R.id.recycler_view);
        searchMoreLL = getView().findViewById(R.id.search_more_ll);
        searchTitleLL = getView().findViewById(R.id.search_title_ll);
        searchTitleTxt = getView().findViewById(R.id.search_title_txt);
    }

    @Override
    protected void initData() {
        // Resetting the list and the offset here means that calling initData again starts over
        // from the first page.
        objectList.clear();
        pageNumber = 0;
        pageSize = 10;

        indexNameList.clear();
        indexNameList.add("wtcp-bic");
        indexNameList.add("wtcp-tips");
        indexNameList.add("wtcp-note");
        indexNameList.add("wtcp-bic");

        titleList.clear();
        titleList.add("景区");
        titleList.add("攻略");
        titleList.add("游记");
        titleList.add("农家乐");

        if(isAll){  //都是用来显示 全部搜索结果的
            // Paging is disabled in combined mode; there the more link asks the parent fragment to
            // switch instead.
            smartRefreshLayout.setEnableLoadMore(false);
            searchTitleLL.setVisibility(View.VISIBLE);
            searchTitleTxt.setText(titleList.get(index));
        }else{
            smartRefreshLayout.setEnableLoadMore(true);
            searchTitleLL.setVisibility(View.GONE);
        }
        // Pull-to-refresh is off in both modes, so only load-more can trigger further requests.
        smartRefreshLayout.setEnableRefresh(false);

        adapter = new SearchAllPageAdapter(getContext(),index,isAll, objectList);
        // Vertical scrolling is disabled on the list itself, so it does not scroll separately from
        // the layout around it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onClickListener() {
        searchMoreLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //滚动到对应的列表中
                if(!StringUtils.isObjectEmpty(getView())){
                    Fragment parentFragment = getParentFragment();
                    // Only a SearchAllFragment parent is told to switch, and it receives index
                    // plus one: the scenic block (index 0) passes 1 and the travel notes block
                    // (index 2) passes 3.
                    if(!StringUtils.isObjectEmpty(getParentFragment()) && parentFragment instanceof SearchAllFragment){
                        ((SearchAllFragment)parentFragment).setIndexCurrent(index+1);
                    }
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset moves forward before the request is sent, e.g. from 10 to 20 on the
                // second load-more.
                pageNumber+=pageSize;
                initMethod();
            }
        });
    }

    @Override
    protected void initMethod() {
        // Dispatches by index to one of four loaders; an index outside 0 to 3 sends nothing.
        if(!StringUtils.isObjectEmpty(strSearch)){
            if(index==0){
                loadScenicSpots();
            }else if(index==1){
                loadRaiders();
            }else if(index==2){
                loadTravelNotes();
            }else if(index==3){
                loadFarmStays();
            }
        }
    }


    //景区
    private void loadScenicSpots(){
        //景点
        BaseCommonServer.getSearchAll(pageNumber, pageSize, strSearch, indexNameList.get(index), new HomeBaseCallback<SearchPageBean>() {
            @Override
            protected void onSuccess(SearchPageBean bean) {
                // finishLoadMore runs on success, empty and error alike, so the load-more
                // indicator is always ended once a response arrives.
                smartRefreshLayout.finishLoadMore();
                if(bean.getErrorCode()==0 && !StringUtils.isObjectEmpty(bean.getData())){
                    objectList.addAll(bean.getData());
                    // The start position is the list size before appending: with 10 items present
                    // and 10 new ones, the insertion is reported at position 10 for 10 rows.
                    adapter.notifyItemRangeInserted(objectList.size()-bean.getData().size(), bean.getData().size()); //这样就不会全部刷新
                    setVisiable(true);
                }else{
                    setVisiable(false);
                }
            }

            @Override
            protected void onError(String message) {
                setVisiable(false);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    //攻略
    private void loadRaiders(){
        BaseCommonServer.getSearchRaiders(pageNumber, pageSize, strSearch, indexNameList.get(index), new HomeBaseCallback<SearchRaidersBean>() {
            @Override
            protected void onSuccess(SearchRaidersBean bean) {
                smartRefreshLayout.finishLoadMore();
                if(bean.getErrorCode()==0 && !StringUtils.isObjectEmpty(bean.getData())){
                    objectList.addAll(bean.getData());
                    // Unlike the other loaders, this one rebinds the whole list instead of
                    // reporting only the inserted range.
                    adapter.notifyDataSetChanged();
                    setVisiable(true);
                }else{
                    setVisiable(false);
                }
            }

            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishLoadMore();
                setVisiable(false);
            }
        });
    }

    //游记
    private void loadTravelNotes(){
        BaseCommonServer.getSearchTravel(pageNumber, pageSize, strSearch, indexNameList.get(index), new HomeBaseCallback<SearchTravelBean>() {
            @Override
            protected void onSuccess(SearchTravelBean bean) {
                smartRefreshLayout.finishLoadMore();
                if(bean.getErrorCode()==0 && !StringUtils.isObjectEmpty(bean.getData())){
                    objectList.addAll(bean.getData());
                    adapter.notifyItemRangeInserted(objectList.size()-bean.getData().size(), bean.getData().size()); //这样就不会全部刷新
                    setVisiable(true);
                }else{
                    setVisiable(false);
                }
            }

            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishLoadMore();
                setVisiable(false);
            }
        });
    }

    //农家乐
    private void loadFarmStays(){
        BaseCommonServer.getSearchfarme(pageNumber, pageSize, strSearch, indexNameList.get(index), new HomeBaseCallback<SearchPageBean>() {
            @Override
            protected void onSuccess(SearchPageBean bean) {
                smartRefreshLayout.finishLoadMore();
                if(bean.getErrorCode()==0 && !StringUtils.isObjectEmpty(bean.getData())){
                    objectList.addAll(bean.getData());
                    adapter.notifyItemRangeInserted(objectList.size()-bean.getData().size(), bean.getData().size()); //这样就不会全部刷新
                    setVisiable(true);
                }else{
                    setVisiable(false);
                }
            }

            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishLoadMore();
                setVisiable(false);
            }
        });
    }

    /**
     * Acts only in combined mode. There the block becomes visible only when the load succeeded and
     * objectList holds items; a failure or an empty response hides it, together with any earlier
     * items. Outside combined mode the visibility is never changed here.
     */
    private void setVisiable(Boolean isVisiable){
        if(isAll){
            if(isVisiable && objectList.size()==0){ //全部隐藏
                getView().setVisibility(View.GONE);
            }else{
                getView().setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void initToolBar() {

    }
}
