/*
 * Fragment that loads and lists the scenic spots of one city. It reads the city id from its
 * arguments under ARG_CITY_ID and uses the first four characters as the request code for
 * BaseCommonServer.getScenicSpot. A response with status 1 and a non-empty data list replaces
 * mData, builds a new SPFAdapter over it and sets it on the ListView. Tapping an item opens a web
 * page built from that item's id through BaseWebActivity. On a request failure it calls
 * setViewVisiable(false).
 */
package com.bribetor.basecommon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribetor.basecommon.R;
import com.bribetor.basecommon.api.BaseCommonServer;
import com.bribetor.basecommon.bean.HomeSPFBean;
import com.bribetor.basecommon.ui.adapter.SPFAdapter;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScenicSpotFragment extends BaseFragment {
    private ArrayList<HomeSPFBean.DataBean> mData = new ArrayList<>();
    private SPFAdapter adapter;
    /**
     * The sender must store the city id under this same constant; ScenicSpotActivity does so for
     * every fragment it creates.
     */
    public static  final  String ARG_CITY_ID = "MyFragment";
    private ListView listView;
    private TextView tv_title;
    private View view;
    private String cityArg,cityCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        view = inflater.inflate(R.layout.home_fragment_scenic_spot, null);
        // getArguments() must not be null here, so the fragment has to be given a Bundle with
        // setArguments before it is shown, as ScenicSpotActivity does.
        cityArg = getArguments().getString(ARG_CITY_ID);
        initView();
        initData();
        return view;
    }

    private void initView() {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        listView = (ListView) view.findViewById(R.id.lv);
    }


    private void initData() {
        // The id must have at least four characters or substring throws. For example "0000" stays
        // "0000", and a six-character id "110100" becomes "1101".
        cityCode = cityArg.substring(0,4);
        BaseCommonServer.getScenicSpot(cityCode,new Callback<HomeSPFBean>(){

            @Override
            public void onResponse(Call<HomeSPFBean> call, Response<HomeSPFBean> response) {
                HomeSPFBean homeSPF = response.body();
                // A null body or any status other than 1 leaves the list untouched, as does an
                // empty data list.
                if (homeSPF != null && homeSPF.getStatus() == 1) {
                    if (!StringUtils.isObjectEmpty(homeSPF.getData()) && homeSPF.getData().size() > 0) {
                        mData.clear();
                        mData.addAll(homeSPF.getData());
                        // A new adapter is built over mData for each successful response rather
                        // than refreshing an existing one.
                        adapter = new SPFAdapter(getContext(), mData);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //点击打开web
                                // mData is the adapter's backing list, so the clicked position
                                // indexes the same item that was shown.
                                BaseWebActivity.browser(getContext(),"http://nav.scenic-guide.example/#/scenic-view/"+mData.get(position).get_id());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeSPFBean> call, Throwable t) {//数据加载失败
                setViewVisiable(false);
            }
        });
    }
}
