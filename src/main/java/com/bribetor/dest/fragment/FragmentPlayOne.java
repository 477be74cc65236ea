/*
 * Shows a small fixed batch of places for the current city in a three-column grid that does not
 * scroll on its own. The city code is cut to its first four characters before the request, and
 * codes shorter than that hide the view instead of sending one. A status-1 response replaces the
 * items in the list shared with the adapter, and other results keep what was there. Item clicks
 * open a web page for the tapped entry, and the "more" button opens ScenicSpotActivity with the
 * full, uncut city code.
 */
package com.bribetor.dest.fragment;

import android.content.Intent;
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

import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.PlayOneAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.model.PlayOneBean;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlayOne extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView playZhin;
    private String strKey;
    private String cityCode;
    private ArrayList<PlayOneBean.DataBean> list = new ArrayList<>();
    /**
     * Fixed coordinates passed to the adapter together with the items; nothing in this class
     * changes them.
     */
    private double longitude = 103.83430480957031;
    private double latitude = 36.06108856201172;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dest_play1_fragment, null);
        strKey =BaseApplication.sCitySP.getString("city_code");
        recyclerView = view.findViewById(R.id.recycler);
        playZhin =view.findViewById(R.id.paly_more);
        //设置布局管理器 这个必须加
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        PlayOneAdapter playOneAdapter = new PlayOneAdapter(list, inflater.getContext(),latitude,longitude);

        recyclerView.setAdapter(playOneAdapter);
        // init runs after the adapter is attached, because its response handler notifies the
        // recyclerView's adapter.
        init();
        playOneAdapter.setOnItemClickListener(new PlayOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes list at click time, so it matches the items the adapter
                // last showed.
                String url = "http://portal.guide.example/webapp/#/scenic-view/"+list.get(position).get_id();
                BaseWebActivity .browser(getContext(),url);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        playZhin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent =new Intent(getContext(), ScenicSpotActivity.class);
               // strKey is the untruncated code, e.g. "620100", not the four-character prefix used
               // for the request.
               intent.putExtra("cityCode",strKey);
               startActivity(intent);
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
          // For example, "620100" becomes "6201", and that four-character prefix is what
          // getPlayOne receives.
          cityCode = strKey.length() < 4 ? strKey : strKey.substring(0, 4);
        // Codes shorter than four characters send no request and call setViewVisiable(false);
        // a later full code shows the view again.
        if (cityCode .length() < 4) {
            setViewVisiable(false);
        } else {
            setViewVisiable(true);
            DestServer.getPlayOne(cityCode ,0,6, new Callback<PlayOneBean>() {
                @Override
                public void onResponse(Call<PlayOneBean> call, Response<PlayOneBean> response) {
                    PlayOneBean body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // Only status 1 counts, and the list is not cleared before the request, so
                        // items from the previous city stay until such a response comes.
                        if (body.getStatus() == 1) {
                            list.clear();
                            list.addAll(body.getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlayOneBean> call, Throwable t) {
                    Log.d(getTag(),"onFailure: ");
                }
            });
        }
    }
}
