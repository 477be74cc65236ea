package com.bribetor.zhly.ui.main.fragment;

import com.bribetor.zhly.base.BaseRecyclerFragment;

/**
 * 描述 - recycler 模板
 */
public abstract class BaseRefreshRecyclerFragment extends BaseRecyclerFragment {

    /**
     * Reloads the list from its first page.
     */
    public abstract  void refreshView();

}
