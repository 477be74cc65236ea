/*
 * Supplies fixed data for the destination screen: an ordered list of seven labelled icons, and a
 * lookup that picks one city's icon list out of a DestCityIcon by a six-digit code string. Neither
 * method keeps state, and each call to create builds a fresh list.
 */
package com.bribetor.dest.utils;

import com.bribetor.dest.R;
import com.bribetor.dest.model.BeanIcons;
import com.bribetor.dest.model.DestCityIcon;

import java.util.ArrayList;

public class DestIconFactory {

    /**
     * List order is the order callers receive, and the first two entries share the same drawable.
     */
    public static ArrayList<BeanIcons> create() {
        ArrayList<BeanIcons> iconsList = new ArrayList<>();
        iconsList.add(new BeanIcons("速览", R.mipmap.dest_ic_sulan));
        iconsList.add(new BeanIcons("热门游记", R.mipmap.dest_ic_sulan));
        iconsList.add(new BeanIcons("智能导览", R.mipmap.dest_ic_zhin));
        iconsList.add(new BeanIcons("优惠门票", R.mipmap.dest_ic_menp));
        iconsList.add(new BeanIcons("精品线路", R.mipmap.dest_ic_lux));
        iconsList.add(new BeanIcons("导游预约", R.mipmap.dest_ic_guide));
        iconsList.add(new BeanIcons("美食特产", R.mipmap.delicious_food));
        return iconsList;
    }

    /**
     * Each accepted code maps to its own getter on destCityIcon; a code outside this table, or a
     * null code, yields null, so callers must check the result.
     */
    public static ArrayList<DestCityIcon.CodeBean> getCodeBean(DestCityIcon destCityIcon, String code) {
        if ("620100".equals(code)) {
            return destCityIcon.getCode620100();
        }
        if ("620200".equals(code)) {
            return destCityIcon.getCode620200();
        }
        if ("620300".equals(code)) {
            return destCityIcon.getCode620300();
        }
        if ("620400".equals(code)) {
            return destCityIcon.getCode620400();
        }
        if ("620500".equals(code)) {
            return destCityIcon.getCode620500();
        }
        if ("620600".equals(code)) {
            return destCityIcon.getCode620600();
        }
        if ("620700".equals(code)) {
            return destCityIcon.getCode620700();
        }
        if ("620800".equals(code)) {
            return destCityIcon.getCode620800();
        }
        if ("620900".equals(code)) {
            return destCityIcon.getCode620900();
        }
        if ("621000".equals(code)) {
            return destCityIcon.getCode621000();
        }
        if ("621100".equals(code)) {
            return destCityIcon.getCode621100();
        }
        if ("621200".equals(code)) {
            return destCityIcon.getCode621200();
        }
        if ("622900".equals(code)) {
            return destCityIcon.getCode622900();
        }
        if ("623000".equals(code)) {
            return destCityIcon.getCode623000();
        }
        if ("626000".equals(code)) {
            return destCityIcon.getCode626000();
        }
        // Reached for any unlisted code, such as 621300, without touching destCityIcon.
        return null;
    }
}
