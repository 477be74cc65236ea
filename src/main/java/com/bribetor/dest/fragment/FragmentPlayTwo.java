/*
 * Shows a small fixed batch of businesses for the current city in a three-column grid that never
 * scrolls by itself. Like FragmentPlayOne it sends only the first four characters of the city
 * code, but init first empties the list and redraws, so the previous city's items disappear before
 * the new request. Only a successful response with status 1 fills the shared list again. Item
 * clicks open a web page for the entry, and "more" opens a list page built from the full city
 * code.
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
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.PlayTwoAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.model.PlayTwoBean;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlayTwo extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView playMore;
    private PlayTwoAdapter adapter;
    private String strKey;
    private String cityCode;
    private ArrayList<PlayTwoBean.DataBean> list = new ArrayList<>();
    private double longitude = 103.83430480957031;
    /**
     * Fixed coordinates handed to the adapter with the items; nothing here changes them.
     */
    private double latitude = 36.06108856201172;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dest_play2_fragment, null);
        strKey = BaseApplication.sCitySP.getString("city_code");
        recyclerView = view.findViewById(R.id.recycler);
        playMore = view.findViewById(R.id.paly_more);
        //设置布局管理器 这个必须加
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayTwoAdapter(list, inflater.getContext(),latitude,longitude);
        recyclerView.setAdapter(adapter);
        // init runs before the listeners are set, but it needs the adapter, which was created just
        // above.
        init();
        adapter.setOnItemClickListener(new PlayTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes list as it is when clicked, which is the data the adapter
                // last showed.
                String url = "http://portal.guide.example/webapp/#/business-view/3004/"+list.get(position).get_id();
                BaseWebActivity .browser(getContext(),url);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        playMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses strKey, the full code, read at click time, so it follows city changes.
                String url = "http://portal.guide.example/#/business-list/3004/"+strKey+"/0";
                BaseWebActivity .browser(getContext(),url);
            }
        });
        return view;
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strKey = value;
                init();
            }
            @Override
            public void updateList(String key, String value) {
            }
        };
    }
    private void init() {
        list.clear();
        // The guard skips the notify while adapter is still null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Same prefix rule as FragmentPlayOne: "620100" gives "6201"; shorter codes hide the view
        // until a full code shows it again.
        cityCode = strKey.length() < 4 ? strKey : strKey.substring(0, 4);
        if (cityCode .length() < 4) {
            setViewVisiable(false);
        } else {
            setViewVisiable(true);
            DestServer.getPlayTwo(cityCode,0,6, new Callback<PlayTwoBean>() {
                @Override
                public void onResponse(Call<PlayTwoBean> call, Response<PlayTwoBean> response) {
                    PlayTwoBean body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // Any other status leaves the list empty, because it was cleared at the
                        // start of init.
                        if (body.getStatus() == 1) {
                            list.clear();
                            list.addAll(body.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onFailure(Call<PlayTwoBean> call, Throwable t) {
                    // A failed request leaves the list empty, as it was cleared at the start of
                    // init; nothing else is done besides the log call.
                    Log.e("1","");
                }
            });
        }
    }
}
