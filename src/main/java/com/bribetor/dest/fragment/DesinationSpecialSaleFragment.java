/*
 * Shows two lists for the current city in two non-scrolling RecyclerViews that a radio group
 * switches between: sale items from getSpeciaSale and route items from getAdmissionTicket.
 * initMethod starts both requests. Each request resets its list and flag, then either fills its
 * list and shows the panel, or clears its flag and calls hideWhenBothEmpty, which hides the panel
 * only when both flags are false. The radio group appears only when the sale request returns data.
 * A city change resets the views and lists and repeats both requests.
 */
package com.bribetor.dest.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.AdmissionTicketAdapter;
import com.bribetor.dest.adapter.SpecialSaleAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.AdmissionTicketBean;
import com.bribetor.dest.model.BeanSpecialSale;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 特殊促销
 * 门票
 * 路线
 */

public class DesinationSpecialSaleFragment extends DestBaseFragment {

    private SpecialSaleAdapter specialSaleAdapter;
    private AdmissionTicketAdapter admissionTicketAdapter;
    private TextView tv_chakangengduo;
    private RadioGroup rg;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTouristRoute;
    private String strCityCode;

    /**
     * Backs admissionTicketAdapter in the route view; it is refilled in place and the adapter is
     * then notified.
     */
    private ArrayList<AdmissionTicketBean.DatasBean> mTouristRouteData = new ArrayList<>();
    /**
     * Backs specialSaleAdapter in the sale view, and its size also decides which page the more
     * link opens.
     */
    private ArrayList<BeanSpecialSale.DatasBean> mTicketData = new ArrayList<>();

    /**
     * Each flag stays true until its request comes back empty or fails, and is set true again when
     * that request starts.
     */
    private Boolean isTicketData = true;
    private Boolean isRoutData = true;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_specialsale;
    }

    @Override
    protected void initView() {
        rg = (RadioGroup) getView().findViewById(R.id.rg);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_ticket);
        recyclerViewTouristRoute = (RecyclerView) getView().findViewById(R.id.recycler_touristRoute);
        tv_chakangengduo = (TextView) getView().findViewById(R.id.tv_chakangengduo);
    }

    @Override
    protected void initData() {

        mTicketData.clear();
        mTouristRouteData.clear();
        // Both flags start true, so a single empty reply cannot hide the panel before the other
        // request answers.
        isTicketData = isRoutData = true;

        strCityCode = BaseApplication.sCitySP.getString("city_code");

        // Vertical scrolling is turned off here, and nested scrolling below, so scrolling is left
        // to an enclosing view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        specialSaleAdapter = new SpecialSaleAdapter(mTicketData, getContext());
        recyclerView.setAdapter(specialSaleAdapter);

        recyclerViewTouristRoute.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerViewTouristRoute.setNestedScrollingEnabled(false);
        admissionTicketAdapter = new AdmissionTicketAdapter(mTouristRouteData, getContext());
        recyclerViewTouristRoute.setAdapter(admissionTicketAdapter);

    }

    @Override
    protected void onClickListener() {
        // Checked before the listener is attached, so this first check changes no visibility.
        rg.check(R.id.rb_menpiao);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_menpiao) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerViewTouristRoute.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_luxian) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewTouristRoute.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sale items present open the ticket page; otherwise the route page opens. The URL
                // uses strCityCode as it is at click time.
                if (mTicketData.size() > 0) {
                    String ticketUrl = "http://nav.travel-portal.example/ticket?cityCode=" + strCityCode;
                    BaseWebActivity.browser(getContext(), ticketUrl);
                } else if (mTicketData.size() == 0) {
                    String routeUrl = "http://nav.travel-portal.example/travelline?cityCode=" + strCityCode;
                    BaseWebActivity.browser(getContext(), routeUrl);

                }
            }
        });


    }

    @Override
    protected void initMethod() {
        // The two requests run independently and their callbacks may arrive in either order; the
        // flags and hideWhenBothEmpty cover both orders.
        initTicket();
        initTouristRoute();

    }

    private void initTicket() {

        isTicketData = true;
        // Tabs stay hidden until sale data arrives, since only then are there two lists to choose
        // from.
        rg.setVisibility(View.GONE);
        mTicketData.clear();
        // Refreshes so the emptied list shows at once; skipped while initData has not yet created
        // the adapter.
        if (specialSaleAdapter != null) {
            specialSaleAdapter.notifyDataSetChanged();
        }
        DestServer.getSpeciaSale(strCityCode, new Callback<BeanSpecialSale>() {
            @Override
            public void onResponse(Call<BeanSpecialSale> call, Response<BeanSpecialSale> response) {
                BeanSpecialSale beanSpecialSale = response.body();
                if (response.isSuccessful() && !StringUtils.isObjectEmpty(beanSpecialSale)
                        && !StringUtils.isObjectEmpty(beanSpecialSale.getDatas())
                        && beanSpecialSale.getDatas().size() > 0) {
                    // With sale data, the sale list and the tabs are shown and the sale tab is
                    // selected.
                    recyclerView.setVisibility(View.VISIBLE);
                    rg.setVisibility(View.VISIBLE);
                    recyclerViewTouristRoute.setVisibility(View.GONE);
                    rg.check(R.id.rb_menpiao);

                    mTicketData.clear();
                    mTicketData.addAll(beanSpecialSale.getDatas());
                    setViewVisiable(true);

                    if (specialSaleAdapter != null) {
                        specialSaleAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Without sale data, the route list is shown on its own, with no tabs.
                    recyclerView.setVisibility(View.GONE);
                    rg.setVisibility(View.GONE);
                    recyclerViewTouristRoute.setVisibility(View.VISIBLE);
                    isTicketData = false;
                    hideWhenBothEmpty();
                }
            }

            @Override
            public void onFailure(Call<BeanSpecialSale> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                rg.setVisibility(View.GONE);
                recyclerViewTouristRoute.setVisibility(View.VISIBLE);
                isTicketData = false;
                hideWhenBothEmpty();
            }
        });

    }

    private void initTouristRoute() {
        isRoutData = true;
        mTouristRouteData.clear();
        // Tabs are hidden while routes load; the sale reply is what shows them.
        rg.setVisibility(View.GONE);
        if (admissionTicketAdapter != null) {
            admissionTicketAdapter.notifyDataSetChanged();
        }
        DestServer.getAdmissionTicket(strCityCode, new Callback<AdmissionTicketBean>() {
            @Override
            public void onResponse(Call<AdmissionTicketBean> call, Response<AdmissionTicketBean> response) {

                AdmissionTicketBean beanAdmissionTicket = response.body();
                if (response.isSuccessful() && !StringUtils.isObjectEmpty(beanAdmissionTicket)
                        && !StringUtils.isObjectEmpty(beanAdmissionTicket.getDatas())
                        && beanAdmissionTicket.getDatas().size() > 0) {
                    mTouristRouteData.clear();
                    mTouristRouteData.addAll(beanAdmissionTicket.getDatas());
                    // Route data only shows the panel; whether the route list is visible is left
                    // to the tabs and the sale reply.
                    setViewVisiable(true);

                    if (admissionTicketAdapter != null) {
                        admissionTicketAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Without routes, the route list and the tabs are hidden, which leaves at most
                    // the sale list.
                    rg.setVisibility(View.GONE);
                    recyclerViewTouristRoute.setVisibility(View.GONE);
                    isRoutData = false;
                    hideWhenBothEmpty();
                }
            }

            @Override
            public void onFailure(Call<AdmissionTicketBean> call, Throwable t) {
                rg.setVisibility(View.GONE);
                recyclerViewTouristRoute.setVisibility(View.GONE);
                isRoutData = false;
                hideWhenBothEmpty();
            }
        });
    }


    @Override
    protected Observer getCityObserver() {

        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                // Resets to the sale view before both reloads; initTicket and initTouristRoute
                // hide the tabs again until sale data returns.
                strCityCode = value;
                rg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewTouristRoute.setVisibility(View.GONE);
                mTicketData.clear();
                mTouristRouteData.clear();
                initTicket();
                initTouristRoute();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }


    /**
     * For example, if sales fail but routes arrive, isRoutData is still true and the panel stays
     * visible; the panel is hidden only when both fail or both come back empty.
     */
    private void hideWhenBothEmpty() {
        if (!isTicketData && !isRoutData) {
            setViewVisiable(false);
        }
    }

    @Override
    protected void initToolBar() {

    }
}
