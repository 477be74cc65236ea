/*
 * Shows a full-screen, swipeable gallery of the image addresses passed in the launching Intent
 * under "picList", opening at the index passed under "currentPosition". onCreate inflates one page
 * per address and loads each into a PhotoView with Glide. It then gives the page list to
 * MyPageAdapter and keeps an "n/total" label in step with the selected page through a page-change
 * listener. The close view finishes the activity.
 */
package com.bribetor.home.photoview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.bribetor.home.R;

import java.util.ArrayList;

public class PhotoActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView pageIndicator;
    private ArrayList<String> picList; // 图片的地址列表
    /**
     * Zero-based index of the photo on screen, read from the Intent and then updated on every page
     * selection.
     */
    private int currentPosition;

    /**
     * Inflated pages in picList order, so a pager index is also an address index.
     */
    private ArrayList<View> pageViews;

    private TextView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo);

        // Only on API levels above 21 is the content laid out behind hidden status and navigation
        // bars, with both bars made transparent; older devices keep the normal bars.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE       |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  |
                            View.SYSTEM_UI_FLAG_FULLSCREEN  |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }


        viewPager = findViewById(R.id.viewpager);
        closeView = findViewById(R.id.close_title);
        pageIndicator = findViewById(R.id.tv_t1);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        picList = new ArrayList<>();
        pageViews = new ArrayList<>();
        picList = getIntent().getStringArrayListExtra("picList");

        // 向pageViews中添加图片
        for (int i = 0; i < picList.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.view_layout,null);

            PhotoView photoView = view.findViewById(R.id.photoview);

            Glide.with(this).load(picList.get(i)).into(photoView);

            pageViews.add(view);


        }

        MyPageAdapter adapter = new MyPageAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // The pager opens at the requested photo, the one the indicator names.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // Called after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter or no items.
        viewPager.setCurrentItem(currentPosition);

        // 初始化页面指示字符显示效果
        pageIndicator.setText(currentPosition + 1 + "/" + picList.size());

        // 注册page改变监听事件
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;

                // The number is shown one-based: currentPosition + 1 is added before the string is
                // joined, so index 2 of 5 photos reads "3/5".
                pageIndicator.setText(currentPosition + 1 + "/" + picList.size());
            }
        });

    }
}
