/*
 * Shows the special-sale entries for the current city in a vertical list and keeps them in step
 * with city changes. onCreateView builds the list around the mData list, reads the stored city
 * code and calls init. init asks DestServer for that city's entries and binds the tv_chakangengduo
 * click handler. The reply replaces the contents of mData and refreshes the adapter. It also shows
 * or hides the rg view in the parent fragment. The city observer stores each new code and calls
 * init again, so the list and the web link follow the latest city.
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
import com.bribetor.dest.adapter.SpecialSaleAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.model.BeanSpecialSale;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRoute extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list object, so the reply handler must change it in place
     * with clear and addAll; assigning a new list here would leave the adapter drawing the old
     * one.
     */
    ArrayList<BeanSpecialSale.DatasBean> mData = new ArrayList<>();
    private TextView tv_chakangengduo;
    /**
     * Set in onCreateView and again by the city observer, and read both when the request is built
     * and when the click happens.
     */
    private String strCityCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view carries no layout params from the
        // container.
        View view = View.inflate(getContext(), R.layout.dest_fragment_route, null);
        tv_chakangengduo = view.findViewById(R.id.tv_chakangengduo);
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // The adapter is created empty here and fills only after the server reply lands in mData.
        SpecialSaleAdapter adapter = new SpecialSaleAdapter(mData, getActivity());
        recyclerView.setAdapter(adapter);

        // The city code is read once when the view is created; later changes arrive through
        // getCityObserver instead.
        strCityCode = BaseApplication.sCitySP.getString("city_code");
        init();
        return view;

    }

    private void init() {
        // Asynchronous, so the reply can arrive after the view has gone, which is why both
        // callbacks check the parent fragment first.
        DestServer.getSpeciaSale(strCityCode, new Callback<BeanSpecialSale>() {
            @Override
            public void onResponse(Call<BeanSpecialSale> call, Response<BeanSpecialSale> response) {
                // An answer that comes after the screen is left has no view to fill.
                if (getParentFragment() == null || getParentFragment().getView() == null) {
                    return;
                }
                BeanSpecialSale body = response.body();
                if (response.isSuccessful() && body != null) {
                    // The rg view lives in the parent fragment's layout and is shown only when a
                    // usable body arrives. It is hidden on a bad status, a null body or a failed
                    // call.
                    getParentFragment().getView().findViewById(R.id.rg).setVisibility(View.VISIBLE);
                    // Drop the previous city's entries before showing the new ones
                    mData.clear();
                    mData.addAll(body.getDatas());
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    getParentFragment().getView().findViewById(R.id.rg).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BeanSpecialSale> call, Throwable t) {
                if (getParentFragment() == null || getParentFragment().getView() == null) {
                    return;
                }
                getParentFragment().getView().findViewById(R.id.rg).setVisibility(View.GONE);
            }
        });
        // Each init call sets a fresh listener, replacing the previous one, so repeated city
        // changes do not stack handlers.
        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strCityCode is read at click time, so after a city change the page opens with
                // the newest code.
                BaseWebActivity.browser(getContext(), "http://nav.travel.example/ticket?cityCode=" + strCityCode);
            }
        });
    }

    @Override
    protected Observer getCityObserver() {
        // Watches the "city_code" key, the same key read in onCreateView.
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                // Re-runs the request for the new code; the reply then clears and refills the
                // list.
                init();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }
}
