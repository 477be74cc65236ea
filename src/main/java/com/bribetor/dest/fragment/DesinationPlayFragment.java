/*
 * Hosts three child pages, switched by a radio group, under a heading with the current city name.
 * initMethod builds the three fragments and shows the first. Radio ids map to indexes 0, 1 and 2
 * of list_fragment. The city observer refreshes the name; for city code "626000" it hides the
 * first tab and checks the second, and the checked-change listener then swaps in page 1.
 */
package com.bribetor.dest.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.base.DestBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class DesinationPlayFragment extends DestBaseFragment {

    private RadioButton intelligence_gudie;
    private TextView play_name;
    private RadioGroup rg;

    /**
     * The order here must match the id-to-index mapping in onClickListener: the guide tab is 0,
     * rural is 1 and booking is 2.
     */
    private List<Fragment> list_fragment = new ArrayList<>();
    private String strCityCode;
    private String cityName;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_play;
    }

    @Override
    protected void initView() {
        intelligence_gudie = (RadioButton) getView().findViewById(R.id.intelligence_gudie);
        rg = (RadioGroup) getView().findViewById(R.id.rg);
        play_name = (TextView) getView().findViewById(R.id.play_name);
    }

    @Override
    protected void initData() {
        strCityCode = BaseApplication.sCitySP.getString("city_code");
        cityName = CityUtils.getInstance().getCityName(strCityCode);
        play_name.setText(cityName);
    }

    @Override
    protected void onClickListener() {
        // Checked before the listener is attached, so this first check swaps no fragment.
        rg.check(R.id.intelligence_gudie);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.intelligence_gudie) {
                    changeFragment(0);
                } else if(checkedId == R.id.rural_tourism) {
                    changeFragment(1);
                } else if(checkedId == R.id.booking_tour_guide) {
                    changeFragment(2);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initMethod() {
        // The list has to be filled before changeFragment, which indexes into it.
        initFragmentData();
        changeFragment(0);
        // The city observer's rule for 626000 also holds for the city the page starts with.
        if ("626000".equals(strCityCode)) {
            ((ObserverSp<String>) getCityObserver()).update("city_code", strCityCode);
        }
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                cityName = CityUtils.getInstance().getCityName(strCityCode);
                play_name.setText(cityName);

                //该城市不显示‘智能导览’页签
                if(strCityCode.equals("626000")) {
                    // The rg.check on the next line fires the listener, which replaces the child
                    // with page 1.
                    intelligence_gudie.setVisibility(View.GONE);
                    rg.check(R.id.rural_tourism);
                } else {
                    // Checking the guide tab again swaps page 0 back in before the tab is made
                    // visible.
                    rg.check(R.id.intelligence_gudie);
                    intelligence_gudie.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    private void initFragmentData() {
        list_fragment.clear();
        list_fragment.add(new FragmentPlayOne());
        list_fragment.add(new FragmentPlayTwo());
        list_fragment.add(new FragmentPlayThere());
    }

    private void changeFragment(int num) {
        // Keeps the transaction from running while the fragment is not attached to its activity.
        if(!isAdded()){
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.play_linear,list_fragment.get(num));
        // Lets the swap go ahead even after the host state was saved; the change may then be lost
        // if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void initToolBar() {

    }
}
