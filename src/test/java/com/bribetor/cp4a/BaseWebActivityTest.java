package com.bribetor.cp4a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void browserOpensTheUrl() {
        BaseWebActivity.browser(RuntimeEnvironment.getApplication(), "http://portal.example/#/x");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BaseWebActivity> c = Robolectric.buildActivity(BaseWebActivity.class, next).setup();
        assertEquals("http://portal.example/#/x", c.get().getIntent().getStringExtra("url"));
    }
}
