/*
 * Supplies menu tiles to an AdapterView from a list of maps, each carrying a title and an icon.
 * getView inflates the item layout only when it is given no view to reuse. It then caches a
 * ButterKnife-bound holder in the view's tag and reads it back when the widget passes in a
 * recycled view. Icons ending in .svg are loaded through Glide as picture drawables, and every
 * other icon value goes to ImageLoader.
 */
package com.bribetor.zhly.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bribetor.zhly.GlideApp;
import com.bribetor.zhly.R;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.svg.SvgSoftwareLayerSetter;

import java.util.List;
import java.util.Map;

public class MenuGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Layout inflated for each new row. It defaults to the menu item layout, but any layout given
     * must contain the menu_icon and menu_title ids because the holder binding requires both.
     */
    private int layoutId;
    private List<Map<String,Object>> dataList;

    public MenuGridViewAdapter(Context context, List<Map<String,Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = R.layout.menu_item;
    }

    public MenuGridViewAdapter(Context context, List<Map<String,Object>> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id follows the position rather than the item when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        Map<String, Object> menu = dataList.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(StringUtils.convertToString(menu.get("title")));
        String icon = StringUtils.convertToString(menu.get("icon"));
        // The suffix check is case-sensitive, so an icon ending in .SVG takes the ImageLoader
        // path. Glide receives the raw map value, not the converted string.
        if(!StringUtils.isEmpty(icon) && icon.endsWith(".svg")){
            GlideApp.with(context)
                .as(PictureDrawable.class)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new SvgSoftwareLayerSetter())
                .load(menu.get("icon"))
                .into(holder.icon);
        }else {
            ImageLoader.loadImage(holder.icon, menu.get("icon"));
        }
        return view;
    }

    static class ViewHolder{
        @BindView(R.id.menu_icon)
        ImageView icon;
        @BindView(R.id.menu_title)
        TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
