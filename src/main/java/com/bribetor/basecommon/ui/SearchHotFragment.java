/*
 * Shows popular search terms as clickable labels and opens a web page for the term that is tapped.
 * initMethod calls getSearchHot, which clears both lists, hides the labels and requests the terms
 * with the arguments 0 and 9. On success it fills the titles and their source records in matching
 * order, then shows the labels. The click listener maps a label's position back to its source
 * record through that shared order.
 */
package com.bribetor.basecommon.ui;

import android.view.View;
import android.widget.TextView;

import com.bribetor.basecommon.R;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.basecommon.api.BaseCommonServer;
import com.bribetor.basecommon.base.BaseCommonFragment;
import com.bribetor.basecommon.bean.SearchHotBean;
import com.bribetor.basecommon.widget.LabelsView;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHotFragment extends BaseCommonFragment {

    private LabelsView searchHotLabelsView;

    /**
     * Label texts; position i always belongs to the record at position i of sourceBeanList,
     * because both lists are cleared and filled together.
     */
    private List<String> stringList = new ArrayList<>();

    private List<SearchHotBean.DataBean.SourceBean> sourceBeanList = new ArrayList<>();

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_search_hot_view;
    }

    @Override
    protected void initView() {
        searchHotLabelsView = (LabelsView) getView().findViewById(R.id.search_hot_lablels_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected void initMethod() {
        getSearchHot();
    }

    private void getSearchHot(){
        stringList.clear();
        sourceBeanList.clear();
        // INVISIBLE rather than GONE keeps the labels' space in the layout while the request is
        // pending; after an error or an empty response they stay hidden.
        searchHotLabelsView.setVisibility(View.INVISIBLE);
        BaseCommonServer.getSearchHot(0, 9, new HomeBaseCallback<SearchHotBean>() {
            @Override
            protected void onSuccess(SearchHotBean bean) {
                if(bean.getErrorCode()==0 && !StringUtils.isObjectEmpty(bean.getData())){
                    for(int i=0;i<bean.getData().size();i++){
                        SearchHotBean.DataBean dataBean = bean.getData().get(i);
                        // Entries without a source are skipped in both lists, which keeps the
                        // label positions aligned with sourceBeanList.
                        if(!StringUtils.isObjectEmpty(dataBean.get_source())){
                            stringList.add(dataBean.get_source().getTitle());
                            sourceBeanList.add(dataBean.get_source());
                        }
                    }
                    searchHotLabelsView.setVisibility(View.VISIBLE);
                    searchHotLabelsView.setLabels(stringList);
                }
            }

            @Override
            protected void onError(String message) {

            }
        });

        // The listener is registered again on each call to getSearchHot.
        searchHotLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The position check covers a tap whose index has no matching source record;
                // otherwise the record's id is appended to the page address that is opened.
                if(position<sourceBeanList.size() && !StringUtils.isObjectEmpty(sourceBeanList.get(position)) && !StringUtils.isObjectEmpty(sourceBeanList.get(position))){
                    BaseWebActivity.browserForResult(getSelfActivity(),"http://nav.tourism.example/#/scenic-view/"+sourceBeanList.get(position).getId());
                }
            }
        });
    }

    @Override
    protected void initToolBar() {
    }
}
