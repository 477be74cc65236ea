/*
 * Gson target for a JSON object whose keys are city names. Each of the fifteen fields takes one
 * key through @SerializedName and holds that city's ContentBean. ContentBean wraps a list of
 * VideoListBean, each carrying an image url, a title, a file url and a summary; the getters only
 * read what Gson filled in. Keys absent from the JSON leave their field null, and keys not listed
 * here are ignored.
 */
package com.bribetor.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** cityNotesTags.json: one entry per city, keyed by the city's name. */
public class CityNotesTagsBean {
    /**
     * The annotation value is the exact JSON key: renaming the Java field does not change
     * matching, but changing the string does.
     */
    @SerializedName("兰州")
    private ContentBean lanZhou;
    @SerializedName("嘉峪关")
    private ContentBean jiaYuGuan;
    @SerializedName("金昌")
    private ContentBean jinChang;
    @SerializedName("白银")
    private ContentBean baiYin;
    @SerializedName("天水")
    private ContentBean tianShui;
    @SerializedName("武威")
    private ContentBean wuWei;
    @SerializedName("张掖")
    private ContentBean zhangYe;
    @SerializedName("平凉")
    private ContentBean pingLiang;
    @SerializedName("酒泉")
    private ContentBean jiuQuan;
    @SerializedName("庆阳")
    private ContentBean qingYang;
    @SerializedName("定西")
    private ContentBean dingXi;
    @SerializedName("陇南")
    private ContentBean longNan;
    @SerializedName("临夏")
    private ContentBean linXia;
    @SerializedName("甘南")
    private ContentBean ganNan;
    /**
     * A separate key from the one on lanZhou, so its content is read independently.
     */
    @SerializedName("兰州新区")
    private ContentBean lanZhouXinQu;

    /**
     * Returns null when the JSON has no entry for this city; the same holds for every getter
     * below.
     */
    public ContentBean getLanZhou() {
        return lanZhou;
    }

    public ContentBean getJiaYuGuan() {
        return jiaYuGuan;
    }

    public ContentBean getJinChang() {
        return jinChang;
    }

    public ContentBean getBaiYin() {
        return baiYin;
    }

    public ContentBean getTianShui() {
        return tianShui;
    }

    public ContentBean getWuWei() {
        return wuWei;
    }

    public ContentBean getZhangYe() {
        return zhangYe;
    }

    public ContentBean getPingLiang() {
        return pingLiang;
    }

    public ContentBean getJiuQuan() {
        return jiuQuan;
    }

    public ContentBean getQingYang() {
        return qingYang;
    }

    public ContentBean getDingXi() {
        return dingXi;
    }

    public ContentBean getLongNan() {
        return longNan;
    }

    public ContentBean getLinXia() {
        return linXia;
    }

    public ContentBean getGanNan() {
        return ganNan;
    }

    public ContentBean getLanZhouXinQu() {
        return lanZhouXinQu;
    }

    public static class ContentBean {
        /**
         * Filled by Gson through the field name videoList; null, not empty, when the key is
         * missing.
         */
        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public static class VideoListBean {
            private String imgUrl;
            private String title;
            /**
             * Each string stays null if its key is absent.
             */
            private String fileUrl;
            private String summary;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getSummary() {
                return summary;
            }
        }
    }
}
