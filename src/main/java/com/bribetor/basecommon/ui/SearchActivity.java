/*
 * Search screen with a text field, a clear icon and a cancel text. The area search_ll shows one of
 * two fragments: SearchHotFragment before a search, or SearchAllFragment built with the current
 * text. initFragment recreates both fragments on every call and puts the chosen one into the area.
 * The keyboard's search action hides the keyboard and shows results. The clear icon empties the
 * field and shows the hot list again. Cancel closes the screen, and so does a result code of 3000
 * from an activity started for a result.
 */
package com.bribetor.basecommon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.basecommon.R;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FragmentActivity {

    private TextView searchCancelTxt; //取消
    private EditText searchEdt; //输入框
    private ImageView searchDelIv; //删除输入框
    /**
     * Index 0 holds the hot-list fragment and index 1 the results fragment; both are replaced with
     * new instances on every initFragment call.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initMethod();
    }

    /**
     * 初始化
     */
    private void initMethod(){
        // initView must run first, because initFragment reads searchEdt and onClickListener
        // attaches listeners to the found views.
        initView();
        initStatusBar();
        initFragment(true);
        onClickListener();
    }

    /**
     * 初始化UI
     */
    private void initView(){
        searchCancelTxt = (TextView) findViewById(R.id.search_cancel_txt);
        searchDelIv = (ImageView) findViewById(R.id.search_del_iv);
        searchEdt = (EditText) findViewById(R.id.search_edt);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar(){
        StatusBarUtils.transparencyBar(this);
        StatusBarUtils.setStatusBarStyle(this, true);
    }

    /**
     * 初始化fragment
     */
    private void initFragment(Boolean showHotList){
        // Each call drops the previous instances, so a new search always builds a fresh
        // SearchAllFragment with the text current at that moment.
        fragmentList.clear();
        fragmentList.add(new SearchHotFragment());
        fragmentList.add(SearchAllFragment.getInstance(searchEdt.getText().toString()));
        if (showHotList) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.search_ll,
                            fragmentList.get(0))
                    .commit();
        }else{
            ((SearchAllFragment)fragmentList.get(1)).setSearch(searchEdt.getText().toString());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.search_ll,
                            fragmentList.get(1))
                    .commit();
        }
    }

    /**
     * 点击事件注册
     */
    private void onClickListener(){
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has content, as judged by
                // StringUtils.isObjectEmpty; emptying the field hides it again.
                if (!StringUtils.isObjectEmpty(s)) {
                    searchDelIv.setVisibility(View.VISIBLE);
                }else {
                    searchDelIv.setVisibility(View.GONE);
                }
            }
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdt.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Shows results for the text that is in the field when search is pressed;
                    // typing alone never triggers a search.
                    initFragment(false);
                    return true;
                }
                return false;
            }
        });
        searchDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, which hides the clear icon before the hot
                // list is shown again.
                searchEdt.setText("");
                initFragment(true);
            }
        });
        searchCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started for a result from here that returns result code 3000 also closes
        // the search screen.
        if (resultCode == 3000){
            finish();
        }
    }
}
