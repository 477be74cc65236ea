/*
 * Shows a vertical list of admission tickets for the city code held in the shared city store, and
 * loads it once the view is created. onCreateView hands mData to the adapter, and initTicket later
 * refills that same list in place and notifies the adapter, so the list must never be reassigned.
 * The city observer stores a new code and calls initTicket again, which also re-attaches the "see
 * more" click listener. The request callbacks update mData and switch the visibility of the whole
 * view.
 */
package com.bribetor.dest.fragment;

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
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.AdmissionTicketAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.model.AdmissionTicketBean;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAdmissionTicket extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView tv_chakangengduo;
    private String strCityCode;
    private ArrayList<AdmissionTicketBean.DatasBean> mData =new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dest_specialsale_item, container,false);
        tv_chakangengduo =view.findViewById(R.id.tv_chakangengduo);
        recyclerView = view.findViewById(R.id.recycler);
        //设置布局管理器 这个必须加
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AdmissionTicketAdapter admissionTicketAdapter = new AdmissionTicketAdapter(mData, inflater.getContext());
        recyclerView.setAdapter(admissionTicketAdapter);
        // The code is read after the adapter is attached and before initTicket, which sends it as
        // the request parameter.
        strCityCode = BaseApplication.sCitySP.getString("city_code");
        initTicket();
        return view;
    }

    private void initTicket() {
        DestServer.getAdmissionTicket(strCityCode, new Callback<AdmissionTicketBean>() {
            @Override
            public void onResponse(Call<AdmissionTicketBean> call, Response<AdmissionTicketBean> response) {
                AdmissionTicketBean admissionTicketBean = response.body();
                // An unsuccessful status or an empty body changes nothing: the old items and the
                // current visibility stay as they were.
                if (response.isSuccessful() && admissionTicketBean != null) {
                    mData.clear();
                    mData.addAll(admissionTicketBean.getDatas());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    setViewVisiable(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AdmissionTicketBean> call, Throwable t) {
                // Hides the whole fragment view until a later request succeeds.
                setViewVisiable(View.GONE);
            }
        });
        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when the click happens, so after a city change the page opens
                // for the new city.
                String url = "http://portal.guide.example/travelline?cityCode=" + strCityCode;
                BaseWebActivity.browser(getContext(), url);
            }
        });
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                // The field is set before initTicket, so both the request and the click handler
                // use the new code.
                strCityCode = value;
                initTicket();
            }
            @Override
            public void updateList(String key, String value) {
            }
        };
    }
    private void setViewVisiable(int value){
        // The view is gone once the screen is left before an answer comes.
        if (getView() != null) {
            getView().setVisibility(value);
        }
    }
}
