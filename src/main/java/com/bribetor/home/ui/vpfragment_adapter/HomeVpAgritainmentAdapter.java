/*
 * Binds agritainment entries into rows that show an image, a title, an address, a distance from
 * the coordinates given to the constructor, up to two tags and up to three services. Each row
 * reads its values from the item's _source object. The image path is appended to a fixed server
 * prefix and loaded with Glide, and service codes are turned into display text through
 * HomeStringMapUtils. Because rows are recycled, onBindViewHolder resets visibility and text
 * before filling them. A click listener registered before the rows are created reports each row's
 * layout position.
 */
package com.bribetor.home.ui.vpfragment_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bribetor.home.R;
import com.bribetor.home.model.HomeVpAgritainment;
import com.bribetor.home.utils.HomeGeoUtils;
import com.bribetor.home.utils.HomeStringMapUtils;

import java.util.List;

/*
农家乐界面adapter
 */
public class HomeVpAgritainmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<HomeVpAgritainment.DataBean> list;
    private OnItemClickListener mClickListener;
    /**
     * Reference coordinates from which every row's distance is measured. They are boxed Double
     * values passed unchanged to HomeGeoUtils.getDistance.
     */
    Double lat;
    Double lon;
    public HomeVpAgritainmentAdapter(Context context, List<HomeVpAgritainment.DataBean> list, Double lat, Double lon) {
        this.context = context;
        // The list is stored by reference, not copied, so whoever changes it must notify the
        // adapter.
        this.list = list;
        this.lat=lat;
        this.lon=lon;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.home_vp_agritainment_fragment_item,viewGroup,false);
       ViewHolder viewHolder=new ViewHolder(view);

        // The listener is attached only when a holder is created. setOnItemClickListener must be
        // called before the RecyclerView creates rows; rows created earlier get no click handler.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the position matches where the
                    // row sits now.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Builds the Glide request by appending titleImage to the fixed file-server prefix.
        RequestBuilder<Drawable> imageRequest = Glide.with(context)
                .load("http://203.0.113.10:8090/wtcp-mfs/"+list.get(i).get_source().getTitleImage());
       ViewHolder holder=(ViewHolder)viewHolder;
        imageRequest.into(holder.item_iv);

        holder.item_title_tv.setText(list.get(i).get_source().getTitle());

        holder.item_content_tv.setText(list.get(i).get_source().getAddress());
        String latitude=list.get(i).get_source().getLatitude();
        String longitude=list.get(i).get_source().getLongitude();
        // The item's coordinates arrive as strings and are passed together with the Double
        // reference values. The text that getDistance returns is shown as it is.
        String distance= HomeGeoUtils.getDistance(lat,lon,latitude,longitude);
        holder.item_juli_tv.setText(distance);
        //标签
        // recycled views may have had tag views hidden by an earlier item
        holder.tv_biaoqian1.setVisibility(View.VISIBLE);
        holder.tv_biaoqian2.setVisibility(View.VISIBLE);
        // Tag cases: null or empty hides both views; one tag fills the first view and hides the
        // second; two or more fill both views and ignore the rest, so three tags show only the
        // first two.
        if (list.get(i).get_source().getTags()==null || list.get(i).get_source().getTags().isEmpty()){
            holder.tv_biaoqian1.setVisibility(View.GONE);
            holder.tv_biaoqian2.setVisibility(View.GONE);
        }else if ((list.get(i).get_source().getTags()!=null)&& (list.get(i).get_source().getTags().size()<=1)){
            holder.tv_biaoqian1.setText(list.get(i).get_source().getTags().get(0));
            holder.tv_biaoqian2.setVisibility(View.GONE);
        }else if ((list.get(i).get_source().getTags()!=null)&& (list.get(i).get_source().getTags().size()>=2)){

            holder.tv_biaoqian1.setText(list.get(i).get_source().getTags().get(0));
            holder.tv_biaoqian2.setText(list.get(i).get_source().getTags().get(1));
        }

         // service holds comma-separated codes. TextUtils.isEmpty treats null and "" alike, and
         // either one hides the whole ll group.
         String service=list.get(i).get_source().getService();
         if (TextUtils.isEmpty(service)){
             holder.ll.setVisibility(View.GONE);
         }else{
             holder.ll.setVisibility(View.VISIBLE);
             String[] services=service.split(",");
             // The count covers every code, not only the three shown, so four codes display 4
             // while only three names appear.
             holder.tv_tigong_num.setText(""+services.length);
             // recycled views may still show an earlier item's second and third services
             holder.tv_tigong1.setText("");
             holder.tv_tigong2.setText("");
             // 最多显示前三项服务
             for (int b=0;b<services.length && b<3;b++){
                // b selects which of the three views receives the code. Fewer than three codes
                // leave the later views with the empty text set just above.
                if (b==0) {
                    String code0 = services[0];
                    // Each code is translated through the HomeStringMapUtils singleton and shown
                    // with a trailing space as a separator.
                    String value0= HomeStringMapUtils.getInstance().getMapVaule(code0);
                    holder.tv_tigong.setText(value0+" ");
                }else if (b==1){
                    String code1 = services[1];
                    String value1= HomeStringMapUtils.getInstance().getMapVaule(code1);
                    holder.tv_tigong1.setText(value1+" ");
                }else if (b==2){
                    String code2 = services[2];
                    String value2= HomeStringMapUtils.getInstance().getMapVaule(code2);
                    holder.tv_tigong2.setText(value2+" ");
                 }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_iv;
        private final TextView  item_title_tv;//标题
        private final TextView item_content_tv;//地址
        private final TextView item_juli_tv;//距离
        private final TextView tv_tigong;//提供一个
        private final TextView tv_tigong1;//提供二个
        private final TextView tv_tigong2;//提供三个
        private final TextView tv_tigong_num;//提供几个
        private final TextView tv_biaoqian1;//标签一
        private final TextView tv_biaoqian2;//标签二
        private final LinearLayout ll;//包含所有提供服务的linearlayout

        public ViewHolder(View view) {
            // The views are looked up once per holder and reused on every bind.
            super(view);
            item_iv=view.findViewById(R.id.item_iv);
            item_title_tv=view.findViewById(R.id.item_title_tv);
            item_content_tv=view.findViewById(R.id.item_content_tv);
            item_juli_tv=view.findViewById(R.id.item_juli_tv);
            tv_tigong=view.findViewById(R.id.tv_tigong);
            tv_tigong1=view.findViewById(R.id.tv_tigong1);
            tv_tigong2=view.findViewById(R.id.tv_tigong2);
            tv_tigong_num=view.findViewById(R.id.tv_tigong_num);
            tv_biaoqian1=view.findViewById(R.id.tv_biaoqian1);
            tv_biaoqian2=view.findViewById(R.id.tv_biaoqian2);
            ll=view.findViewById(R.id.ll);
        }
    }
    /**
     * 监听事件
     */
    public  interface OnItemClickListener{
        /**
         * position is the holder's layout position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
