/*
 * Fills one list row per scenic-spot entry. getView inflates the item layout, loads the title
 * image through Glide from the file server, and writes the name, slogan, level badge and up to two
 * tags from the entry's _source. getCount and getItem read straight from the list given to the
 * constructor, and getItemId returns the position itself.
 */
package com.bribetor.basecommon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.basecommon.R;
import com.bribetor.basecommon.bean.HomeSPFBean;

import java.util.List;

public class SPFAdapter extends BaseAdapter {

    Context context;
    /**
     * The reference passed in is kept as is, so every call reads the caller's current list.
     */
    List<HomeSPFBean.DataBean> list;

    public SPFAdapter(Context context, List<HomeSPFBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row with no parent and finds its views afresh.
        View itemView = LinearLayout.inflate(context, R.layout.home_fragment_scenic_apot_zi_item, null);
        //图片
        ImageView home_image = (ImageView) itemView.findViewById(R.id.home_image);
        //旅游名称
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
        //景点等级
        TextView tv_aaaa = (TextView) itemView.findViewById(R.id.tv_aaaa);
        //标签1
        TextView tv_biaoqian1 = (TextView) itemView.findViewById(R.id.tv_biaoqian1);
        //标签2
        TextView tv_biaoqian2 = (TextView) itemView.findViewById(R.id.tv_biaoqian2);


        // The entry's image path is appended directly to the server base, with no separator added
        // here.
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).get_source().getTitleImage()).into(home_image);

        tv_name.setText(list.get(position).get_source().getTitle());
        tv_title1.setText(list.get(position).get_source().getSlogan());
        // Only "4" and "5" set the badge, to four or five A's. Any other level leaves the badge
        // text as the layout defines it.
        String level = list.get(position).get_source().getLevel();
        if(level.equals("4")){
            tv_aaaa.setText("AAAA");
        }
        if(level.equals("5")){
            tv_aaaa.setText("AAAAA");
        }

        // One tag fills the first label and hides the second. Two or more tags fill both labels,
        // and tags after the second are not shown. With no tags, neither branch runs and both
        // labels keep their layout text.
        if (list.get(position).get_source().getTags().size() == 1) {
            tv_biaoqian1.setText(list.get(position).get_source().getTags().get(0));
            tv_biaoqian2.setVisibility(View.GONE);
        } else if (list.get(position).get_source().getTags().size() > 0) {
            tv_biaoqian1.setText(list.get(position).get_source().getTags().get(0));
            tv_biaoqian2.setText(list.get(position).get_source().getTags().get(1));
        }

        return itemView;
    }
}
