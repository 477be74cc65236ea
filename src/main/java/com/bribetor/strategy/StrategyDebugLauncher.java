/*
 * Standalone activity, registered under a route, that shows a launcher layout. Tapping the nav
 * view looks up the fragment registered at the strategy main route and places it in the container.
 */
package com.bribetor.strategy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.core.BaseActivity;

@Route(path = "/strategy/launcher")
public class StrategyDebugLauncher extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strategy_launcher);
        TextView nav = findViewById(R.id.nav);
        nav.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Fragment strategyFragment = (Fragment) ARouter.getInstance().build("/strategy/main").navigation();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // replace removes any fragment already in the container, so repeated taps leave only the
        // newest one showing.
        fragmentTransaction.replace(R.id.container,strategyFragment).commit();

    }
}
