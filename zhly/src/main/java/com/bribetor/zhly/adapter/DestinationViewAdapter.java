/*
 * Fills one page of the destination pager, inflating or reusing a row view for each map in the
 * list. Each row shows the map's "name" value as its title and its "icon" value as its picture.
 * The adapter keeps the caller's list as it is, so later changes to that list show after the pager
 * refreshes.
 */
package com.bribetor.zhly.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.zhly.R;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.StringUtils;

import java.util.List;
import java.util.Map;

/** One page of the destination pager: each destination.json entry as its picture and name. */
public class DestinationViewAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Map<String, Object>> dataList;

    public DestinationViewAdapter(Activity activity, List<Map<String, Object>> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's position serves as its id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflation happens only when there is no view to reuse. Passing the parent with false
        // takes the parent's layout params without attaching the view, because the adapter view
        // attaches it.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.destination_view_item, parent, false);
        }
        Map<String, Object> model = dataList.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(StringUtils.convertToString(model.get("name")));
        // The raw map value is passed on unconverted, so whatever type the data holds for "icon"
        // goes straight to the loader.
        ImageLoader.loadColorImage((ImageView) view.findViewById(R.id.image), model.get("icon"));
        return view;
    }
}
