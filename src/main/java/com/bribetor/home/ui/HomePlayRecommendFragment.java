/*
 * Shows a vertical list of play recommendations fetched through HomeServer.getPlayRecommend, under
 * a title with a more link that opens a web page. onCreateView inflates the layout, initView looks
 * up the child views, and initData binds them, attaches the adapter, starts the request and wires
 * item clicks. That order matters because each step uses fields set by the one before. The
 * response replaces the list only when the call succeeded and the body's status is 1.
 */
package com.bribetor.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomePlayRecommendAdapter;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.model.HomePlayRecommendBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePlayRecommendFragment extends BaseFragment {


    private TextView title;
    private TextView more;
    private RecyclerView recyclerView;

    private View view;
    private List<HomePlayRecommendBean.DataBean> list = new ArrayList<>();

    private String strCityCode;
    private HomePlayRecommendAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept in a field because initView looks up its children on it, and it is also the view
        // handed back to the framework.
        view = inflater.inflate(R.layout.home_play_recommend_fragment, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler11);
        title = view.findViewById(R.id.title);
        more = view.findViewById(R.id.more);
    }

    private void initData() {
        title.setText("玩法推荐");
        more.setOnClickListener(onClickListener);
        list.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given this same list. loadPlayRecommend and the item click both read and refill
        // that instance.
        adapter = new HomePlayRecommendAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        loadPlayRecommend();
        // Runs after the adapter is created just above; the null check in setItemClickListener
        // only skips wiring when no adapter has been made.
        setItemClickListener();

    }

    private void setItemClickListener() {
        if (null != adapter)
            adapter.setOnItemClickListener(new HomePlayRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped position indexes list directly, so it must match the rows the
                    // adapter shows; the page opened is chosen by that item's _source id.
                    BaseWebActivity.browser(getContext(), "http://portal.example/#/str-view/" + list.get(position).get_source().getId());

                }
            });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            strCityCode = BaseApplication.sCitySP.getString("city_code");
            if (id == R.id.more) {
                BaseWebActivity.browser(getContext(), "http://portal.example/#/str-com-list?tag1=%E9%A6%96%E6%8E%A8");

            }
        }
    };

    private void loadPlayRecommend() {
        HomeServer.getPlayRecommend(new Callback<HomePlayRecommendBean>() {
            @Override
            public void onResponse(Call<HomePlayRecommendBean> call, Response<HomePlayRecommendBean> response) {
                HomePlayRecommendBean result = response.body();
                // isSuccessful accepts only HTTP codes from 200 to 299, and only a body whose
                // getStatus() is 1 is used; any other result keeps the current rows.
                if (response.isSuccessful() && result != null && result.getStatus() == 1) {
                    list.clear();
                    list.addAll(result.getData());
                    recyclerView.getAdapter().notifyDataSetChanged();


                }
            }

            @Override
            public void onFailure(Call<HomePlayRecommendBean> call, Throwable t) {
            }
        });
    }

}
