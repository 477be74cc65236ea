/*
 * Supplies rows for an AdapterView from a string array. The row whose position equals
 * ScenicSpotActivity.mPosition gets a white background and bold text, while the other rows get a
 * light grey background.
 */
package com.bribetor.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.home.R;

public class ScenicSpotAdapter extends BaseAdapter {

    private Context context;
    private String []strings;
    /**
     * Static, so every instance shares it. getView overwrites it with each position it builds,
     * leaving the last rendered position.
     */
    public static int mPosition;

    public ScenicSpotAdapter(Context context, String [] strings) {
        this.context = context;
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so bold text set on a highlighted row never carries
        // over and the else branch needs no reset.
        View scenicSpot = LayoutInflater.from(context).inflate(R.layout.home_scenic_spot_item, null);
        TextView tv = scenicSpot.findViewById(R.id.tv);
        mPosition = position;
        tv.setText(strings[position]);
        if (position == ScenicSpotActivity.mPosition){
            scenicSpot.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.getPaint().setFakeBoldText(true); //加粗
        }else {
            scenicSpot.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        return scenicSpot;
    }
}
