/*
 * Carries a search answer of nearby scenic spots and survives Parcel round trips between Android
 * components. Every level writes its fields in writeToParcel and reads them back in its protected
 * constructor in the same order, so a new field must be added at the same place on both sides. The
 * top level holds status and the hit list, and each hit holds only a _source. The source holds
 * identity, display texts and coordinates.
 */
package com.bribetor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** doc/search answer for the nearby scenic spots (wtcp-bic, bType 3001). */
public class HomeSurroundData implements Parcelable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private SourceBean _source;

        public SourceBean get_source() {
            return _source;
        }

        protected DataBean(Parcel in) {
            // readParcelable needs SourceBean's class loader to resolve the class name that
            // writeParcelable stored.
            _source = in.readParcelable(SourceBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(_source, flags);
        }

        @Override
        public int describeContents() {
            // 0 means the flattened object holds no file descriptors.
            return 0;
        }

        /**
         * Android reads this static field by name to rebuild DataBean objects, including inside
         * createTypedArrayList in the outer constructor.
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
            private String id;
            private String name;
            private String slogan;
            private String titleImage;
            /**
             * Latitude and longitude are kept as text, as the answer gives them, and any number
             * parsing is left to the reader.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            protected SourceBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                slogan = in.readString();
                titleImage = in.readString();
                latitude = in.readString();
                // Six reads in write order: id, name, slogan, titleImage, latitude, longitude. All
                // six are strings, so swapping two lines would silently swap their values.
                longitude = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(slogan);
                dest.writeString(titleImage);
                dest.writeString(latitude);
                dest.writeString(longitude);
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

    protected HomeSurroundData(Parcel in) {
        // status is read first, then the list. The list needs DataBean.CREATOR because
        // writeTypedList stores no class names.
        status = in.readInt();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required static field through which Android recreates the whole answer from a Parcel.
     */
    public static final Creator<HomeSurroundData> CREATOR = new Creator<HomeSurroundData>() {
        @Override
        public HomeSurroundData createFromParcel(Parcel in) {
            return new HomeSurroundData(in);
        }

        @Override
        public HomeSurroundData[] newArray(int size) {
            return new HomeSurroundData[size];
        }
    };
}
