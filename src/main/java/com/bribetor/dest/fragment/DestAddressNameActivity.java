/*
 * Lets the user pick a city from a three-column grid of all cities in CityUtils, or by tapping the
 * current-city label. Either choice stores a city code under "city_code" in the shared city
 * preferences and closes the activity. onCreate sets the content view before initView, and
 * initView must come before the other setup calls because they use the views it finds.
 */
package com.bribetor.dest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.dest.R;

import java.util.List;

public class DestAddressNameActivity extends BaseActivity {
    private Toolbar toolbar;
    TextView current_city;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dest_activity_dest_address_name);
        initView();
        initToolBar();
        loadData();
        onClickListener();
    }

    private void initView(){
        current_city = (TextView)findViewById(R.id.current_city);
        recyclerView = (RecyclerView)findViewById(R.id.dest_address_recycler_view);
        // The toolbar id comes from the base library's resources, not from this module.
        toolbar = (Toolbar) findViewById(com.bribetor.cp4a.baselib.R.id.toolbar);
    }

    private void initToolBar(){
        // The status bar is made transparent, then given the style selected by true.
        StatusBarUtils.transparencyBar(this);
        StatusBarUtils.setStatusBarStyle(this, true);
        // Titled before it becomes the action bar, which otherwise puts the activity label over it.
        toolbar.setTitle("城市选择");
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation closes the screen without writing any city code.
                finish();
            }
        });
    }

    private void loadData(){
        // Three cities per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(new AddressNameAdapter(CityUtils.getInstance().getList()));
    }

    private void onClickListener(){
        current_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This stores the fixed code 620100, whatever the label shows, and then closes.
                BaseApplication.getCitySP().putObject("city_code", "620100");
                finish();
            }
        });
    }

    private class AddressNameAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<ModelCityInfo.CityBean> cityList;

        /**
         * cities must not be null, because getItemCount calls size() on it.
         */
        public AddressNameAdapter(List<ModelCityInfo.CityBean> cities) {
            cityList = cities;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(DestAddressNameActivity.this).inflate(R.layout.dest_address_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The entry is held in a final local so the click listener stores this row's city,
            // even after the holder is bound again.
            final ModelCityInfo.CityBean modelCityInfo = cityList.get(position);
            // Entries that StringUtils treats as empty get no title and no click listener, also
            // when the row was recycled from another city.
            if (!StringUtils.isObjectEmpty(modelCityInfo)){
                // Concatenating with an empty string turns the title into text before it is set.
                holder.item_name_txt.setText(modelCityInfo.getTitle() + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen city id replaces "city_code"; the screen then closes.
                        BaseApplication.getCitySP().putObject("city_code", modelCityInfo.getCityId());
                        finish();
                    }
                });
            } else {
                holder.item_name_txt.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_name_txt;
        public ViewHolder(View view) {
            super(view);
            // The row layout must contain item_name_txt, or binding throws on a null view.
            item_name_txt = (TextView)view.findViewById(R.id.item_name_txt);
        }
    }
}
