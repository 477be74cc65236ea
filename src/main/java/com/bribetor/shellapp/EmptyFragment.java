/*
 * Placeholder fragment that only inflates fragment_empty; MainActivity puts it in the middle pager
 * slot and in any slot whose ARouter lookup returned null.
 */
package com.bribetor.shellapp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.cp4a.baselib.core.BaseFragment;

public class EmptyFragment extends BaseFragment{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
