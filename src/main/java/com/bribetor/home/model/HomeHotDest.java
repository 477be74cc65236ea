/*
 * Describes a hot destination with a city id, title, summary, tag and image url, and can travel in
 * a Parcel. writeToParcel and the protected constructor must keep the same five-field order. Only
 * imageUrl has a setter, so it is the one value that can change after parsing or unparcelling.
 */
package com.bribetor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One city of cityData.json; imageUrl is filled in by the client. */
public class HomeHotDest implements Parcelable {
    private String cityId;
    private String title;
    private String summary;
    private String tag;
    private String imageUrl;

    public String getCityId() {
        return cityId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Set this before parcelling, otherwise the copy on the other side carries the old or null
     * url.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Order: cityId, title, summary, tag, imageUrl; writeString accepts null, and readString
     * returns it as null.
     */
    protected HomeHotDest(Parcel in) {
        cityId = in.readString();
        title = in.readString();
        summary = in.readString();
        tag = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(tag);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static and named
     * CREATOR.
     */
    public static final Creator<HomeHotDest> CREATOR = new Creator<HomeHotDest>() {
        @Override
        public HomeHotDest createFromParcel(Parcel in) {
            return new HomeHotDest(in);
        }

        @Override
        public HomeHotDest[] newArray(int size) {
            return new HomeHotDest[size];
        }
    };
}
