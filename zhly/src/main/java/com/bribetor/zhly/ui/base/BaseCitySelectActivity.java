/*
 * Opens the city selector for a result and passes the chosen entry's name and code to the subclass
 * through onDestinationSelected.
 */
package com.bribetor.zhly.ui.base;

import android.content.Intent;

import com.bribetor.zhly.ui.common.activity.CitySelectorActivity;
import com.bribetor.zhly.utils.StringUtils;

import java.util.Map;

public abstract class BaseCitySelectActivity extends BackActivity {

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // A result without an Intent, such as when the selector is closed without choosing, is
        // ignored; requestCode and resultCode are not checked.
        if (null == data) {
            return;
        }
        Map<String, String> result = (Map<String, String>) data.getSerializableExtra("result");
        String name = StringUtils.convertToString(result.get("name"));
        String code = StringUtils.convertToString(result.get("code"));
        onDestinationSelected(name, code);
    }

    protected void startSelectorActivity() {
        Intent intent = new Intent(this, CitySelectorActivity.class);
        startActivityForResult(intent, 1);
    }

    protected abstract void onDestinationSelected(String name, String code);

}
