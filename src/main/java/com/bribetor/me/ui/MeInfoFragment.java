/*
 * Shows the user header and a four-entry order grid, and switches between logged-in and logged-out
 * looks. On every resume it reads the stored access token. With no token it goes straight to the
 * logged-out state; otherwise it asks the server for the current user and picks the state from the
 * reply. The logged-out state also clears the stored token, and the header click opens either the
 * login screen or the settings page, depending on the last state set.
 */
package com.bribetor.me.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.R;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.base.BaseMeFragment;
import com.bribetor.me.bean.MeOrderBean;
import com.bribetor.me.model.UserModel;
import com.bribetor.me.ui.adapter.MeOrderAdapter;
import com.bribetor.me.ui.type.MeOrderType;
import com.bribetor.me.utils.MeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MeInfoFragment extends BaseMeFragment {


    private RecyclerView recyclerView;
    private MeOrderAdapter adapter;

    /**
     * The adapter is built on this same list, so clearing and refilling it in place is exactly
     * what the adapter sees.
     */
    private List<MeOrderBean> meOrderBeanArrayList = new ArrayList<>();

    private String mToken;
    private ImageView meUserIv;
    private TextView meUserNameTxt;
    private TextView meUserTypeTxt;

    private LinearLayout mLoginView;

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_me_info;
    }

    @Override
    protected void initView(View view) {
        meUserIv = view.findViewById(R.id.me_user_iv);
        meUserNameTxt = view.findViewById(R.id.me_user_name_txt);
        meUserTypeTxt = view.findViewById(R.id.me_user_type_txt);
        recyclerView = view.findViewById(R.id.me_order_recycler_view);
        mLoginView = view.findViewById(R.id.login_view);
    }

    @Override
    protected void initData() {
        // The default avatar is loaded first; a logged-in user's image may replace it later.
        Glide.with(getSelfActivity())
                .load("http://nav.portal.example/webapp/static/img/center_icon00.898d5963.png")
                .into(meUserIv);

        // Four columns fit the four order entries in one row, and the grid itself does not scroll
        // vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getSelfActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new MeOrderAdapter(getSelfActivity(), meOrderBeanArrayList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((bean, position) -> {
        });
    }


    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initMethod() {
        // The login click set here is only a starting value; updateState replaces it on each
        // resume once the user state is known.
        initOrderData();

        mLoginView.setOnClickListener(v -> startActivity(new Intent(getSelfActivity(), MeActivityLogin.class)));
    }


    @Override
    public void onResume() {
        // Runs on every resume, so returning from the login screen picks up a token stored there.
        updateUserInfo();
        super.onResume();
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // Kept in a field so onFailure can restore it after updateState(false) blanks the stored
        // value.
        mToken = SPUtils.getString("access_token");
        Log.d("dev", "updateUserInfo: has token " + !TextUtils.isEmpty(mToken));
        if (TextUtils.isEmpty(mToken)) {
            updateState(false);
        } else {
            MeServer.current(mToken, new MeServer.BaseCallback<UserModel.UserBean>() {
                @Override
                protected void onConnect(UserModel.UserBean userBean) {
                    // 获取信息，根据是否有信息判断是否更新界面
                    String userId = userBean.getUsername();
                    String userName = userBean.getName();
                    String userImage = userBean.getHeadImage();
                    String userType = userBean.getOrg().getType();
                    Log.d("dev", "onConnect: " + userId + " " + userType);
                    // Both username and org type are required; if either is empty the user is
                    // treated as logged out, which also clears the stored token.
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userType)) {
                        updateState(false);
                    } else {
                        if(!TextUtils.isEmpty(userImage)){
                            // The head image is a relative path joined to the file server base;
                            // with none, the default avatar stays.
                            Glide.with(meUserIv)
                                    .load("http://203.0.113.10:8090/wtcp-mfs/" + userImage)
                                    .into(meUserIv);
                        }

                        // Falls back to the username when no display name is set.
                        meUserNameTxt.setText(TextUtils.isEmpty(userName) ? userId : userName);
                        meUserTypeTxt.setText(MeUtils.getUserType(userType));
                        updateState(true);
                    }
                }

                @Override
                protected void disConnect(String message) {
                    Log.d("dev", "disConnect: ");
                    // Unlike onFailure below, this path leaves the stored token cleared.
                    updateState(false);
                }

                @Override
                public void onFailure(@NonNull Call<UserModel.UserBean> call, @NonNull Throwable t) {
                    // No answer came, which says nothing of the token: it is kept for the next try.
                    updateState(false);
                    // This must come after updateState(false), which has just written an empty
                    // token.
                    SPUtils.put("access_token", mToken);
                }
            });
        }
    }


    /**
     * 更新两种不同状态（登陆与未登录）下的界面显示
     *
     * @param state 标志（是否登录）
     */
    private void updateState(boolean state) {
        // When logged in, only the header's click action changes; the name, type and image were
        // already set by the caller.
        if (state) {
            // 有信息，已登陆
            mLoginView.setOnClickListener(v -> BaseWebActivity.browser(getSelfActivity(),
                    "http://nav.portal.example/#/set"));

        } else {
            // 没有信息，未登陆
            // 清除 token
            SPUtils.put("access_token", "");

            // Resets the header to the default avatar and prompts, undoing any image and name from
            // an earlier logged-in state.
            Glide.with(meUserIv)
                    .load("http://nav.portal.example/webapp/static/img/center_icon00.898d5963.png")
                    .into(meUserIv);
            meUserNameTxt.setText("点击登录");
            meUserTypeTxt.setText("登录更精彩");

            mLoginView.setOnClickListener(v ->
                    startActivity(new Intent(getSelfActivity(), MeActivityLogin.class)));
        }
    }


    /**
     * 初始化订单入口数据
     */
    private void initOrderData() {
        // Cleared first so a repeat call does not append a second set of four entries.
        meOrderBeanArrayList.clear();

        MeOrderBean bean_pay = new MeOrderBean();
        bean_pay.setOrderType(MeOrderType.ORDER_PAY);
        bean_pay.setStrOrderName("待付款");
        bean_pay.setOrderIcon(R.drawable.me_order_pay);
        meOrderBeanArrayList.add(bean_pay);

        MeOrderBean bean_received = new MeOrderBean();
        bean_received.setOrderType(MeOrderType.ORDER_RECEIVED);
        bean_received.setStrOrderName("未出行");
        bean_received.setOrderIcon(R.drawable.me_order_received);
        meOrderBeanArrayList.add(bean_received);

        MeOrderBean bean_eval = new MeOrderBean();
        bean_eval.setOrderType(MeOrderType.ORDER_EVAL);
        bean_eval.setStrOrderName("待评价");
        bean_eval.setOrderIcon(R.drawable.me_order_eval);
        meOrderBeanArrayList.add(bean_eval);

        MeOrderBean bean_all = new MeOrderBean();
        bean_all.setOrderType(MeOrderType.ORDER_ALL);
        bean_all.setStrOrderName("全部订单");
        bean_all.setOrderIcon(R.drawable.me_order_all);
        meOrderBeanArrayList.add(bean_all);

        // adapter is null until initData has run; once it exists it must be told that the list
        // changed in place.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
