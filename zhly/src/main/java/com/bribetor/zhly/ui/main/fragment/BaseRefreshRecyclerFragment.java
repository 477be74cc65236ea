/*
 * Recycler fragment base over map rows that adds a refreshView hook.
 */
package com.bribetor.zhly.ui.main.fragment;

import com.bribetor.zhly.base.BaseRecyclerFragment;

import java.util.Map;

/**
 * 描述 - recycler 模板
 */
public abstract class BaseRefreshRecyclerFragment extends BaseRecyclerFragment<Map> {

    public abstract  void refreshView();

}
