/*
 * Inflates a fragment's layout once, binds its views, then runs the subclass hooks in a fixed
 * order, and hands back the cached root on later onCreateView calls. Arguments are read in
 * onCreate and passed to initBundle before any view exists. The helpers look up views under the
 * cached root to set text or visibility. One loading dialog is created lazily, reused, and shown
 * or dismissed only while the fragment is attached.
 */
package com.bribetor.zhly.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribetor.zhly.R;
import com.bribetor.zhly.utils.DialogHelper;
import com.bribetor.zhly.widget.DialogControl;
import com.bribetor.zhly.widget.LoadingProgressDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements DialogControl {
    /**
     * Inflated on the first onCreateView and returned on each later call; findView and the text
     * and visibility helpers search under it, so they need it non-null.
     */
    protected View mRoot;
    /**
     * Cleared in onDestroy, after which getBundleSerializable returns null.
     */
    protected Bundle mBundle;
    //为了ButterKnife依赖注入
    private Unbinder unbinder;
    /**
     * Built on the first showWaitDialog and reset to null after a successful dismiss, so the next
     * show builds a new one.
     */
    private LoadingProgressDialog _waitDialog;
    /**
     * Also gates hideWaitDialog, which does nothing after detach.
     */
    private boolean _isVisible;
    protected LayoutInflater mInflater;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is non-null, and the wait dialog can be shown, only between onAttach and
        // onDetach.
        mContext = context;
        _isVisible = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext=null;
        _isVisible = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no arguments were set, so initBundle must accept null.
        mBundle = getArguments();
        initBundle(mBundle);
    }

    protected void initBundle(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and binds, so initWidget and initData run once per fragment
        // instance.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);

            mInflater = inflater;

            // Runs before ButterKnife.bind, so bound fields are still unset inside
            // onBindViewBefore.
            onBindViewBefore(mRoot);

            //对UI控件的绑定
            unbinder = ButterKnife.bind(this, mRoot);

            // Only reached on that first inflation, after binding and before initWidget and
            // initData.
            if (savedInstanceState != null) {
                onRestartInstance(savedInstanceState);
            }

            // 初始化控件
            initWidget(mRoot);
            // 初始化数据
            initData();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here, not when the view is torn down, keeps bound fields valid while mRoot is
        // cached for reuse; unbinder is null if no view was ever created.
        if (unbinder != null){
            unbinder.unbind();
        }
        mBundle = null;
    }

    /**
     * 获取布局文件Id
     *
     * @return layout layout
     */
    protected abstract int getLayoutId();

    /**
     * 视图创建后处理
     *
     * @param root View
     */
    protected void onBindViewBefore(View root) {

    }

    /**
     * 初始化控件
     */
    protected void initWidget(View root) {

    }

    /**
     * 视图被重置后处理
     *
     * @param savedInstanceState 保存
     */
    protected void onRestartInstance(Bundle savedInstanceState) {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 获取View对象
     *
     * @param resId 控件Id
     * @param <T>   extend View
     * @return View
     */
    protected <T extends View> T findView(int resId) {
        // The cast is unchecked: the caller's target type decides T, so asking for the wrong view
        // type fails at the assignment.
        return (T) mRoot.findViewById(resId);
    }

    /**
     * 获取Serializable对象
     *
     * @param key 键
     * @param <T> Serializable
     * @return T
     */
    protected <T extends Serializable> T getBundleSerializable(String key) {
        if (mBundle == null) {
            return null;
        }
        return (T) mBundle.getSerializable(key);
    }

    /**
     * 文本空处理
     *
     * @param resId TextView对象
     * @param text  文本
     */
    protected void setText(int resId, String text) {
        // Null or empty text leaves the view's current text untouched.
        TextView view = findView(resId);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
    }

    /**
     * 文本空处理
     *
     * @param resId TextView对象
     * @param text  文本
     */
    protected void setText(int resId, String text, String textEmpty) {
        TextView view = findView(resId);
        // Example: text null with textEmpty "-" shows "-"; text "a" shows "a".
        if (TextUtils.isEmpty(text)) {
            view.setText(textEmpty);
            return;
        }
        view.setText(text);
    }

    /**
     * 文本空处理
     *
     * @param resId TextView对象
     * @param text  文本
     */
    protected void setTextEmptyGone(int resId, String text) {
        TextView view = findView(resId);
        // Non-empty text only sets the text; visibility is not changed back to visible.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
    }

    /**
     * 隐藏控件
     *
     * @param resId 控件Id
     * @param <T>   extend View
     * @return View
     */
    protected <T extends View> T setGone(int resId) {
        View view = findView(resId);
        view.setVisibility(View.GONE);
        return (T) view;
    }

    /**
     * 显示控件
     *
     * @param resId 控件Id
     * @param <T>   extend View
     * @return View
     */
    protected <T extends View> T setVisibility(int resId) {
        View view = findView(resId);
        view.setVisibility(View.VISIBLE);
        return (T) view;
    }

    /**
     * 隐藏控件
     *
     * @param resId 控件Id
     */
    protected void setInVisibility(int resId) {
        View view = findView(resId);
        view.setVisibility(View.INVISIBLE);
    }

    public LoadingProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    public LoadingProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(this.getString(resid));
    }

    public LoadingProgressDialog showWaitDialog(String msg) {
        // Returns null when detached, so callers must check the result.
        if (_isVisible) {
            // Later calls reuse the same dialog and only change its message.
            if (_waitDialog == null) {
                _waitDialog = DialogHelper.getProgressDialog(this.getContext(), msg);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(msg);
                _waitDialog.show();
            }
            return _waitDialog;
        }
        return null;
    }

    public void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            // If dismiss throws, the error is logged and _waitDialog stays set, so a later call
            // tries the same dialog again.
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
