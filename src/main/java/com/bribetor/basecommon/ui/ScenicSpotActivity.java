/*
 * Screen that lists cities and shows the scenic spots of the selected one. The starting city comes
 * from the "cityCode" intent extra and defaults to "0000". The list is the CityUtils city list
 * with a "热门推荐" entry of id "0000" put in front. The adapter keeps one selection flag per row, and
 * building it commits the first ScenicSpotFragment for the row whose id matches the code. Tapping
 * a row moves the highlight and replaces the fragment in fragment_container with a new one for
 * that city id. The action bar opens SearchActivity, and the back view closes the screen.
 */
package com.bribetor.basecommon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetor.basecommon.R;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:景点
 */

public class ScenicSpotActivity extends BaseActivity {

    /**
     * The default matches the id given to the prepended 热门推荐 entry, so with no extra that entry is
     * selected and loaded.
     */
    private String code = "0000";
    private ScenicSpotFragment myFragment;
    public static int mPosition;
    private TextView scenic_spot_back;
    private LinearLayout actionbar;
    private RecyclerView recyclerView;
    private AddressNameAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity_scenic_spot);
        Intent intent = getIntent();
        String citycode =intent.getStringExtra("cityCode");
        if(!TextUtils.isEmpty(citycode)){
            // A missing or empty extra keeps the default "0000".
            code = citycode;
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.transparencyBar(this);
        StatusBarUtils.setStatusBarStyle(this, true);
    }

    private void initView() {
        actionbar = (LinearLayout)findViewById(R.id.actionbar);
        scenic_spot_back = (TextView) findViewById(R.id.scenic_spot_back);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Inserting at index 0 shifts every real city down by one, so row 0 is always 热门推荐, for
        // example the first real city ends up at position 1.
        List<ModelCityInfo.CityBean> cityList = CityUtils.getInstance().getList();
        ModelCityInfo.CityBean bean = new ModelCityInfo.CityBean();
        bean.setCityId("0000");
        bean.setTitle("热门推荐");
        cityList.add(0,bean);
        // Building the adapter also commits the first fragment as a side effect. If no city id
        // equals code, no fragment is shown and no row is highlighted until the user taps one.
        recyclerView.setAdapter(new AddressNameAdapter(cityList,code));
        actionbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScenicSpotActivity.this,SearchActivity.class));
            }
        });
        scenic_spot_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name_txt;
        public ViewHolder(View itemView) {
            super(itemView);
            item_name_txt = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    private class AddressNameAdapter extends RecyclerView.Adapter<ViewHolder>{
        private List<ModelCityInfo.CityBean> cityList;
        private List<Boolean> isClicks;
        /**
         * isClicks is built parallel to cityList, with exactly one flag added per row, so
         * isClicks.get(i) always describes cityList.get(i). If several rows share the matching id,
         * each commits a replace (the last one stays visible) and each is highlighted.
         */
        public AddressNameAdapter(List<ModelCityInfo.CityBean> cityList,String code) {
            this.cityList = cityList;
            isClicks = new ArrayList<>();
            for(int i = 0;i<cityList.size();i++){
                ModelCityInfo.CityBean modelCityInfo = cityList.get(i);
                if(modelCityInfo.getCityId().equals(code)){
                    myFragment = new ScenicSpotFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    //创建一个fragment传入到Activity中
                    fragmentTransaction.replace(R.id.fragment_container, myFragment);
                    // 使用Bundle在Activity和Fragment中传送数据
                    Bundle args = new Bundle();
                    // The city id goes under ScenicSpotFragment.ARG_CITY_ID, the key the fragment reads in
                    // onCreateView.
                    args.putString(ScenicSpotFragment.ARG_CITY_ID, modelCityInfo.getCityId());
                    myFragment.setArguments(args);
                    fragmentTransaction.commit();
                    isClicks.add(true);
                }else {
                    isClicks.add(false);
                }
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ScenicSpotActivity.this).inflate(R.layout.home_scenic_spot_item,parent,false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final ModelCityInfo.CityBean modelCityInfo = cityList.get(position);
            // A null entry returns early, without setting text, colours or a click listener for
            // that row.
            if (StringUtils.isObjectEmpty(modelCityInfo)){
                return;
            }
            holder.item_name_txt.setText(modelCityInfo.getTitle()+"");

            // Both branches set the background and the bold state, because recycled holders would
            // otherwise keep the previous row's look.
            if (isClicks.get(position)) {
                holder.item_name_txt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.item_name_txt.getPaint().setFakeBoldText(true);
            }else {
                holder.item_name_txt.setBackgroundColor(Color.parseColor("#F5F5F5"));
                holder.item_name_txt.getPaint().setFakeBoldText(false);
            }
            // The captured position stays valid because every tap calls notifyDataSetChanged,
            // which rebinds all rows with fresh listeners.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps at most one row
                    // highlighted, e.g. tapping row 3 sets only isClicks[3] to true.
                    for(int i=0;i<isClicks.size();i++){
                        isClicks.set(i,false);
                    }
                    isClicks.set(position,true);
                    notifyDataSetChanged();
                    // A new fragment is created on every tap, even on the row already selected, so
                    // tapping it again reloads that city's spots.
                    myFragment = new ScenicSpotFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    //创建一个fragment传入到Activity中
                    fragmentTransaction.replace(R.id.fragment_container, myFragment);
                    // 使用Bundle在Activity和Fragment中传送数据
                    Bundle args = new Bundle();
                    args.putString(ScenicSpotFragment.ARG_CITY_ID, modelCityInfo.getCityId());
                    myFragment.setArguments(args);
                    fragmentTransaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }
    }
}
