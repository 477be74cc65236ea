/*
 * Shows city choices as two label lists: a fixed list read from a bundled JSON asset and, when the
 * stored position qualifies, a single entry for the current city. Tapping a label in either list
 * returns that entry's map, with "name" and "code" keys, as the "result" extra with RESULT_OK and
 * closes the screen. The close control finishes without a result, which the caller receives as a
 * null Intent.
 */
package com.bribetor.zhly.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.base.BaseActivity;
import com.lzy.okgo.utils.IOUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectorActivity extends BaseActivity {

    @BindView(R.id.close_view)
    TextView closeView;

    @BindView(R.id.hot_labels)
    LabelsView hotLabelsView;

    @BindView(R.id.current_labels)
    LabelsView currentLabelsView;

    @BindView(R.id.current_layout)
    LinearLayout currentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initView() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Null unless the stored position's ad code starts with "62"; only then is the
        // current-city section filled and made visible.
        List<Map<String, String>> currentData = getCurrentData();
        if (null != currentData) {
            currentLabelsView.setLabels(currentData, new LabelsView.LabelTextProvider<Map<String, String>>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, Map<String, String> mapData) {
                    return mapData.get("name");
                }
            });
            currentLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    Map<String, String> mapData = (Map<String, String>) data;
                    Intent intent = new Intent();
                    // Sent as Serializable so the caller can read it back with
                    // getSerializableExtra and cast it to a map.
                    intent.putExtra("result", (Serializable) mapData);
                    CitySelectorActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            currentLayout.setVisibility(View.VISIBLE);
        }

        hotLabelsView.setLabels(getCityData(), new LabelsView.LabelTextProvider<Map<String, String>>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, Map<String, String> mapData) {
                return mapData.get("name");
            }
        });

        hotLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Map<String, String> mapData = (Map<String, String>) data;
                Intent intent = new Intent();
                intent.putExtra("result", (Serializable) mapData);
                CitySelectorActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private List<Map<String, String>> getCurrentData() {
        Position position = AppConfig.getPosition();
        if (null != position && position.getAdCode().startsWith("62")) {
            List<Map<String, String>> ret = new ArrayList<>();
            Map<String, String> item = new HashMap<>();
            // Keeps the first four characters and appends "00"; for example "621102" becomes
            // "621100", whose name is then looked up in the asset list.
            String code = String.format("%s%s", position.getAdCode().substring(0, 4), "00");
            item.put("code", code);
            item.put("name", getCityName(code, getCityData()));
            ret.add(item);
            return ret;
        } else {
            return null;
        }
    }

    /**
     * Linear search on the "code" key; returns "" when nothing matches or the search throws, for
     * example on a null list.
     */
    private String getCityName(String code, List<Map<String, String>> cityData) {
        try {
            for (Map<String, String> item : cityData) {
                if (code.equals(item.get("code"))) {
                    return item.get("name");
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads destination.json from assets as UTF-8 on each call, so initView may parse it twice;
     * any read or parse failure returns null.
     */
    private List<Map<String, String>> getCityData() {
        try {
            String json = IOUtils.toString(getResources().getAssets().open("destination.json"), "utf-8");
            // Parsed against raw List.class, so the element type is unchecked and each JSON object
            // becomes a map whose values keep their JSON types.
            return new Gson().fromJson(json, List.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
