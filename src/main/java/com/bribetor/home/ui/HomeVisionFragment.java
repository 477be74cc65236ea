/*
 * Shows a home-page video section: it fetches video entries, puts the first one in a banner with
 * image and title, lists all of them in a sideways grid, and plays videos on tap. initView binds
 * the inline player to a static field, sets the title and the "more" link, then calls loadData.
 * The asynchronous callback either hides the section (on failure or an empty list) or builds the
 * grid, banner and click handlers. A banner tap swaps the image for the inline player and starts
 * it, while a grid tap passes a URL to the shared player utility. The list and url fields are
 * replaced by each response and each click.
 */
package com.bribetor.home.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.VideoPlayerUtils;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomeVisionAdapter;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeVisionFragmentBinding;
import com.bribetor.home.model.CityNotesTagsBean;
import com.bribetor.home.utils.VisionUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeVisionFragment extends HomeBaseFragment<HomeVisionFragmentBinding> {
    private List<CityNotesTagsBean.ContentBean.VideoListBean> list = new ArrayList<>();
    private HomeVisionAdapter adapter;
    /**
     * Public and static, so one reference is shared by every instance; each initView overwrites it
     * with the player from the newest binding.
     */
    public static JZVideoPlayerStandard jzVideoPlayerStandard;
    private String url;

    @Override
    protected int getLayoutID() {
        return R.layout.home_vision_fragment;
    }

    @Override
    protected void initView() {
        jzVideoPlayerStandard = binding.videoJzvdstad;
        binding.titleView.title.setText("视觉甘肃");
        binding.titleView.more.setOnClickListener(onClickListener);
        loadData();
    }


    @Override
    public void loadData() {
        HomeServer.getVision(new Callback<CityNotesTagsBean>() {
            @Override
            public void onResponse(@NonNull Call<CityNotesTagsBean> call, @NonNull Response<CityNotesTagsBean> response) {
                final CityNotesTagsBean bean = response.body();
                list = bean == null ? new ArrayList<>() : VisionUtil.getVideoList(bean);
                // An error answer (no body) or no city with a video hides the section, as a failure does.
                if (list.isEmpty()) {
                    setViewVisiable(false);
                    return;
                }
                // With HORIZONTAL orientation the three spans are rows, so items fill columns of
                // three and scroll sideways; for example 7 items give columns of 3, 3 and 1.
                final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
                manager.setOrientation(GridLayoutManager.HORIZONTAL);
                binding.visionRecycle.setLayoutManager(manager);
                adapter = new HomeVisionAdapter(getContext(), list);
                binding.visionRecycle.setAdapter(adapter);
                // getContext() is null once the fragment is detached, which can happen before the
                // response arrives, so the banner image is skipped in that case.
                if (getContext() != null) {
                    Glide.with(getContext()).load("http://www.travel-portal.example/webappService/gs" + list.get(0).getImgUrl()).into(binding.visionImg);
                }
                // Index 0 is in range here because an empty list returned above.
                binding.videoTitle.setText(list.get(0).getTitle());
                binding.bannerVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is built when the tap happens, from element 0 of whatever list
                        // the field holds at that moment.
                        url = "http://www.travel-portal.example/webappService/gs" + list.get(0).getFileUrl();
                        // The image and banner overlay are hidden and the player takes their
                        // place; nothing in this class switches them back.
                        binding.visionImg.setVisibility(View.GONE);
                        binding.videoJzvdstad.setVisibility(View.VISIBLE);
                        binding.bannerVideo.setVisibility(View.GONE);
                        // SCREEN_WINDOW_NORMAL plays inside the layout rather than full screen,
                        // with an empty title.
                        binding.videoJzvdstad.setUp(url
                                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
                        binding.videoJzvdstad.startVideo();
                        binding.videoJzvdstad.backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (JZVideoPlayerStandard.backPress()) {
                                    binding.videoJzvdstad.backPress();
                                }
                            }
                        });
                    }
                });
                adapter.setOnClickItemListener(new HomeVisionAdapter.OnClickItemListener() {
                    @Override
                    public void onClick(List<CityNotesTagsBean.ContentBean.VideoListBean> list, int position) {
                        // This list is the adapter's parameter, which hides the field, and
                        // position + 1 is used, so a tap at position 0 plays the second entry; the
                        // tapped position must be below size - 1 for get to succeed.
                        url = "http://www.travel-portal.example/webappService/gs" + list.get(position + 1).getFileUrl();
                        VideoPlayerUtils.getInstance().startVideo(getActivity(), url);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<CityNotesTagsBean> call, @NonNull Throwable throwable) {
                // A failed request hides the whole section, the same result as an empty list.
                setViewVisiable(false);

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The id is checked so this one listener only reacts to the "more" button.
            if (R.id.more == view.getId()) {
                BaseWebActivity.browser(getContext(), "https://www.travel-portal.example/scenic/panos");
            }
        }
    };
}
