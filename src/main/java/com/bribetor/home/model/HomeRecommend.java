/*
 * Carries a search answer of recommended notes and can be passed between Android components as a
 * Parcelable. Each of the three levels writes its fields to a Parcel and reads them back in a
 * protected constructor, and the read order must match the write order exactly. The top level
 * writes status and then the hit list. Each hit writes _id and then its nested _source.
 */
package com.bribetor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** doc/search answer for the recommended notes (wtcp-note, tag 首推). */
public class HomeRecommend implements Parcelable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String _id;
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        protected DataBean(Parcel in) {
            _id = in.readString();
            // Pairs with writeParcelable below, which also records the class name. The class
            // loader lets the reader find SourceBean again.
            _source = in.readParcelable(SourceBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeParcelable(_source, flags);
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are carried.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild a DataBean from a Parcel. newArray
         * only sizes an empty array.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class SourceBean implements Parcelable {
            private String titleImage;
            private String subTitle;

            public String getTitleImage() {
                return titleImage;
            }

            public String getSubTitle() {
                return subTitle;
            }

            protected SourceBean(Parcel in) {
                titleImage = in.readString();
                // Strings are read in the order writeToParcel writes them, titleImage and then
                // subTitle. Swapping either side swaps the values without any error.
                subTitle = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(titleImage);
                dest.writeString(subTitle);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SourceBean> CREATOR = new Creator<SourceBean>() {
                @Override
                public SourceBean createFromParcel(Parcel in) {
                    return new SourceBean(in);
                }

                @Override
                public SourceBean[] newArray(int size) {
                    return new SourceBean[size];
                }
            };
        }
    }

    protected HomeRecommend(Parcel in) {
        status = in.readInt();
        // createTypedArrayList rebuilds each element with DataBean.CREATOR. A list written as null
        // comes back as null.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // writeTypedList writes each element's fields without class names, so the reader must
        // already know the element type. That is why the constructor passes DataBean.CREATOR.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeRecommend> CREATOR = new Creator<HomeRecommend>() {
        @Override
        public HomeRecommend createFromParcel(Parcel in) {
            return new HomeRecommend(in);
        }

        @Override
        public HomeRecommend[] newArray(int size) {
            return new HomeRecommend[size];
        }
    };
}
