/*
 * Shows a three-column, non-scrolling grid of guides for the current city, requested by city name
 * rather than code. The name is derived from the stored city code through CityUtils, both in
 * onCreateView and whenever the city observer fires. Each call to init sends the request and
 * re-attaches the item and "more" click listeners. A non-empty, successful response replaces the
 * contents of the list it shares with the adapter.
 */
package com.bribetor.dest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.PlayThereAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.model.PlayThereBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 有向导有逼格
 */
public class FragmentPlayThere extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView playMore;
    private PlayThereAdapter adapter;
    private String strCityCode;
    private String cityName;
    /**
     * The adapter holds this list too; init refills it in place, so it must not be replaced.
     */
    private List<PlayThereBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dest_play3_fragment, null);
        strCityCode= BaseApplication.sCitySP.getString("city_code");
        // cityName is what the request sends; the code is kept to rebuild the name and for the
        // "more" link.
        cityName = CityUtils.getInstance().getCityName(strCityCode);
        recyclerView =view.findViewById(R.id.recycler);
        playMore =view.findViewById(R.id.paly_more);
        //设置布局管理器 这个必须加
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView .setLayoutManager(layoutManager);
        adapter = new PlayThereAdapter (list, inflater.getContext());
        recyclerView.setAdapter(adapter);
        init();
        return view;
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                // The name is recomputed before init, since init sends cityName and not the code.
                cityName = CityUtils.getInstance().getCityName(strCityCode);
                init();
            }
            @Override
            public void updateList(String key, String value) {
            }
        };
    }


    public void init() {
        DestServer.getPlayThere(cityName, new Callback<List<PlayThereBean>>() {
            @Override
            public void onResponse(Call<List<PlayThereBean>> call, Response<List<PlayThereBean>> response) {
                List<PlayThereBean> body = response.body();
                // An empty result is handled like a failure: the guides already shown stay in
                // place.
                if (response.isSuccessful() && body != null && body.size() != 0) {
                    list.clear();
                    list.addAll(body);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<List<PlayThereBean>> call, Throwable t) {
                Log.d("0", "onFailure: ");
            }
        });
        adapter.setOnItemClickListener(new PlayThereAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page using the user uid of the guide at the clicked position in
                // list.
                String url = "http://portal.guide.example/GuideReserve/guideDetail/"+list .get(position).getUserUid();
                BaseWebActivity .browser(getContext(),url);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        playMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is looked up again from strCityCode on each click, rather than taken
                // from cityName.
                String url = "http://portal.guide.example/GuideReserve/guideFileterList?destination=" +  CityUtils.getInstance().getCityName(strCityCode);
                BaseWebActivity .browser(getContext(),url);
            }
        });
    }
}
