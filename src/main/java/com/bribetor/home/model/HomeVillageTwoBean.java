/*
 * Maps the answer that holds each village's media. Every entry has a tourVillageEntity carrying
 * the village id and a fileList split into videos and images. Images come in three lists, A, B and
 * C, each holding only file paths; videos carry a thumbnail and a file path. Field names must
 * match the JSON keys exactly, including case, except where an annotation renames them.
 */
package com.bribetor.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** getListByIds answer: a village's media (video and photo groups A, B, C). */
public class HomeVillageTwoBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private TourVillageEntityBean tourVillageEntity;
        private FileListBean fileList;

        public TourVillageEntityBean getTourVillageEntity() {
            return tourVillageEntity;
        }

        public FileListBean getFileList() {
            return fileList;
        }

        public static class TourVillageEntityBean {
            /**
             * The only identity of an entry. HomeVillageAllBean stores a media entry like this
             * beside a search record.
             */
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class FileListBean {
            private VideoBean video;
            private ImageBean image;

            public VideoBean getVideo() {
                return video;
            }

            public ImageBean getImage() {
                return image;
            }

            public static class VideoBean {
                /**
                 * "default" is a Java keyword, so the field is named defaultX and the annotation
                 * maps the JSON key onto it.
                 */
                @SerializedName("default")
                private List<DefaultBean> defaultX;

                public List<DefaultBean> getDefaultX() {
                    return defaultX;
                }

                public static class DefaultBean {
                    private String thumbUrl;
                    private String fileUrl;

                    public String getThumbUrl() {
                        return thumbUrl;
                    }

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }

            public static class ImageBean {
                /**
                 * Single upper-case letters, because the names must equal the JSON keys A, B and
                 * C. Each of the three lists is null when its key is absent.
                 */
                private List<ABean> A;
                private List<BBean> B;
                private List<CBean> C;

                public List<ABean> getA() {
                    return A;
                }

                public List<BBean> getB() {
                    return B;
                }

                public List<CBean> getC() {
                    return C;
                }

                /**
                 * ABean, BBean and CBean have the same shape. They are separate types only because
                 * each list has its own element class.
                 */
                public static class ABean {
                    private String fileUrl;

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }

                public static class BBean {
                    private String fileUrl;

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }

                public static class CBean {
                    private String fileUrl;

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }
        }
    }
}
