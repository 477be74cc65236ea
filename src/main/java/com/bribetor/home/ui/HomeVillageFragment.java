/*
 * Shows a horizontal list of villages loaded in two stages. onCreateView inflates the layout,
 * finds the views and runs initData, which binds an adapter to the shared list and starts
 * loadVillages. Each village in the first response becomes a HomeVillageAllBean keyed by its id,
 * and loadTwoData sends one further request per village. Its reply is attached to the entry with
 * the matching id, and every accepted response refreshes the adapter. Item clicks open a
 * business-view page, video clicks start playback, and "more" opens the village page for the
 * current city code.
 */
package com.bribetor.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.VideoPlayerUtils;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomeVillageAdapter;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.model.HomeVillageAllBean;
import com.bribetor.home.model.HomeVillageBean;
import com.bribetor.home.model.HomeVillageTwoBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeVillageFragment extends BaseFragment {
    private TextView title, more;
    private View view;
    private RecyclerView recyclerView;
    private HomeVillageAdapter adapter;
    private String strCityCode;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<HomeVillageAllBean> list = new ArrayList<>();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The city code is read at click time and appended to the village url.
            strCityCode = BaseApplication.sCitySP.getString("city_code");
            if (R.id.more == id) {
                String url = "http://nav.scenic-portal.example/#/village/" + strCityCode;
                BaseWebActivity.browser(getContext(), url);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_village_fragment, container, false);
        // initView must run first because initData uses the views it finds.
        initView();
        initData();
        return view;
    }

    private void initData() {
        title.setText("美丽乡村");
        more.setOnClickListener(onClickListener);
        list.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The shared list is passed in, so later changes show up after notifyDataSetChanged.
        adapter = new HomeVillageAdapter(getActivity(), list, getActivity());
        recyclerView.setAdapter(adapter);
        loadVillages();
        setItemClickListener();
    }

    private void setItemClickListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new HomeVillageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The url is built from the business type and id of the first-stage bean at
                    // the clicked position.
                    BaseWebActivity.browser(getContext(), "http://nav.scenic-portal.example/#/business-view/"+list.get(position).getHomeVillageBean().get_source().getBType()+"/"+list.get(position).getHomeVillageBean().get_source().getId());
                }

                @Override
                public void onItemVideoClick(String url) {
                    // Video links are played through VideoPlayerUtils instead of the web activity.
                    VideoPlayerUtils.getInstance().startVideo(getActivity(), url);
                }
            });
        }
    }

    private void loadVillages() {
        HomeServer.getVillage(new Callback<HomeVillageBean>() {
            @Override
            public void onResponse(Call<HomeVillageBean> call, Response<HomeVillageBean> response) {
                HomeVillageBean homeVillageBean = response.body();
                if (response.isSuccessful() && homeVillageBean != null) {
                    // Only status 1 is accepted; other statuses and empty bodies leave the list
                    // unchanged without a message.
                    if (homeVillageBean.getStatus() == 1) {
                        // Clearing first keeps a repeated load from duplicating entries.
                        list.clear();
                        for (HomeVillageBean.DataBean bean : homeVillageBean.getData()) {
                            HomeVillageAllBean part = new HomeVillageAllBean();
                            part.setHomeVillageBean(bean);
                            part.setId(bean.get_id());
                            list.add(part);
                            // One detail request per village. Replies are matched by id rather
                            // than position, so their arrival order doesn't matter.
                            loadTwoData(bean.get_source().getBType(), bean.get_source().getId());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeVillageBean> call, Throwable t) {
                // A failed first-stage request shows the error message as a toast.
                toast(t.getMessage());
            }
        });
    }

    private void loadTwoData(String type, String id) {
        HomeServer.getVillageTwo(type, id, new Callback<HomeVillageTwoBean>() {
            @Override
            public void onResponse(Call<HomeVillageTwoBean> call, Response<HomeVillageTwoBean> response) {
                HomeVillageTwoBean homeVillageTwoBean = response.body();
                if (response.isSuccessful() && homeVillageTwoBean != null) {
                    if (homeVillageTwoBean.getStatus() == 1) {
                        // A reply with no data is ignored.
                        if (homeVillageTwoBean.getData() == null || homeVillageTwoBean.getData().size() == 0) {
                            return;
                        }
                        for (HomeVillageAllBean allBean : list) {
                            // Only the first element of the reply is used; its TourVillageEntity
                            // id is compared with each entry's id, and the first match receives
                            // it.
                            if (TextUtils.equals(allBean.getId(), homeVillageTwoBean.getData().get(0).getTourVillageEntity().getId())) {
                                allBean.setHomeVillageTwoBean(homeVillageTwoBean.getData().get(0));
                                break;
                            }
                        }
                        // The adapter is refreshed even when no entry matched.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeVillageTwoBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        // The view fields are filled from the inflated layout and stay null until onCreateView
        // runs.
        recyclerView = view.findViewById(R.id.recyler_village);
        title = view.findViewById(R.id.title);
        more = view.findViewById(R.id.more);
    }

}
