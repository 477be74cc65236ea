/*
 * Debug activity with its own route that shows a launcher layout. When the nav text is tapped, it
 * asks the router for the fragment registered at the destination main route and places that
 * fragment into the container.
 */
package com.bribetor.dest.debug;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.dest.R;

@Route(path = "/dest/launcher")
public class DestDebugLauncher extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dest_launcher);
		TextView nav = (TextView) findViewById(R.id.nav);
		nav.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The route resolves to DesinationFragment through its @Route annotation, and navigation()
		// returns Object, hence the cast; each tap builds a new instance that replaces the
		// previous one.
		Fragment destMainFragment = (Fragment) ARouter.getInstance().build("/dest/main").navigation();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, destMainFragment).commit();
	}
}
