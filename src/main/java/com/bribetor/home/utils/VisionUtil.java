/*
 * Flattens the per-city note groups of a CityNotesTagsBean into lists that follow a fixed order of
 * 15 cities. cityNotesToList collects each non-null city entry. getVideoList takes only the first
 * video of each city that has one. Because the two methods skip cities under different conditions,
 * index i in one list does not have to match the same city at index i in the other. Both methods
 * need a non-null bean.
 */
package com.bribetor.home.utils;

import com.bribetor.home.model.CityNotesTagsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市旅行笔记的中的列表数据
 */

public class VisionUtil {

    /**
     * The list order follows the order of these calls, not any order inside the bean. Cities whose
     * getter returns null are left out, so the list holds between 0 and 15 entries.
     */
    public static List<CityNotesTagsBean.ContentBean> cityNotesToList(CityNotesTagsBean cityNotesTagsBean) {
        List<CityNotesTagsBean.ContentBean> cityNotesList = new ArrayList<>();
        addContentToList(cityNotesTagsBean.getLanZhou(), cityNotesList);
        addContentToList(cityNotesTagsBean.getJiaYuGuan(), cityNotesList);
        addContentToList(cityNotesTagsBean.getJinChang(), cityNotesList);
        addContentToList(cityNotesTagsBean.getBaiYin(), cityNotesList);
        addContentToList(cityNotesTagsBean.getTianShui(), cityNotesList);
        addContentToList(cityNotesTagsBean.getWuWei(), cityNotesList);
        addContentToList(cityNotesTagsBean.getZhangYe(), cityNotesList);
        addContentToList(cityNotesTagsBean.getPingLiang(), cityNotesList);
        addContentToList(cityNotesTagsBean.getJiuQuan(), cityNotesList);
        addContentToList(cityNotesTagsBean.getQingYang(), cityNotesList);
        addContentToList(cityNotesTagsBean.getDingXi(), cityNotesList);
        addContentToList(cityNotesTagsBean.getLongNan(), cityNotesList);
        addContentToList(cityNotesTagsBean.getLinXia(), cityNotesList);
        addContentToList(cityNotesTagsBean.getGanNan(), cityNotesList);
        addContentToList(cityNotesTagsBean.getLanZhouXinQu(), cityNotesList);
        return cityNotesList;
    }

    /**
     * Skipping null entries keeps the returned list free of null elements.
     */
    private static void addContentToList(CityNotesTagsBean.ContentBean content, List<CityNotesTagsBean.ContentBean> cityNotesList) {
        if (content != null) {
            cityNotesList.add(content);
        }
    }

    /**
     * Uses the same city order as cityNotesToList, but a city appears here only if its entry
     * exists and its video list is non-empty. As a result, this list can be shorter than the notes
     * list.
     */
    public static List<CityNotesTagsBean.ContentBean.VideoListBean> getVideoList(CityNotesTagsBean cityNotesTagsBean) {
        List<CityNotesTagsBean.ContentBean.VideoListBean> videoList = new ArrayList<>();
        addVideoToList(cityNotesTagsBean.getLanZhou(), videoList);
        addVideoToList(cityNotesTagsBean.getJiaYuGuan(), videoList);
        addVideoToList(cityNotesTagsBean.getJinChang(), videoList);
        addVideoToList(cityNotesTagsBean.getBaiYin(), videoList);
        addVideoToList(cityNotesTagsBean.getTianShui(), videoList);
        addVideoToList(cityNotesTagsBean.getWuWei(), videoList);
        addVideoToList(cityNotesTagsBean.getZhangYe(), videoList);
        addVideoToList(cityNotesTagsBean.getPingLiang(), videoList);
        addVideoToList(cityNotesTagsBean.getJiuQuan(), videoList);
        addVideoToList(cityNotesTagsBean.getQingYang(), videoList);
        addVideoToList(cityNotesTagsBean.getDingXi(), videoList);
        addVideoToList(cityNotesTagsBean.getLongNan(), videoList);
        addVideoToList(cityNotesTagsBean.getLinXia(), videoList);
        addVideoToList(cityNotesTagsBean.getGanNan(), videoList);
        addVideoToList(cityNotesTagsBean.getLanZhouXinQu(), videoList);
        return videoList;
    }

    // 每个城市只取第一个视频
    private static void addVideoToList(CityNotesTagsBean.ContentBean content, List<CityNotesTagsBean.ContentBean.VideoListBean> videoList) {
        // Checking the size first avoids an out-of-bounds get(0) on a city that has no videos.
        if (content != null && content.getVideoList().size() > 0) {
            videoList.add(content.getVideoList().get(0));
        }
    }

}
