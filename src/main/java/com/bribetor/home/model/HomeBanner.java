/*
 * Carries an image path and a target url and can be sent in a Parcel: writeToParcel writes the two
 * strings, and CREATOR reads them back through the protected constructor in the same order.
 */
package com.bribetor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One picture of the home banner (indexTopAdvert). */
public class HomeBanner implements Parcelable {
    private String imagePath;
    private String tarUrl;

    public String getImagePath() {
        return imagePath;
    }

    public String getTarUrl() {
        return tarUrl;
    }

    /**
     * Reads in the order writeToParcel writes; swapping either side swaps the two values.
     */
    protected HomeBanner(Parcel in) {
        imagePath = in.readString();
        tarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(tarUrl);
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public static
     * and named CREATOR.
     */
    public static final Creator<HomeBanner> CREATOR = new Creator<HomeBanner>() {
        @Override
        public HomeBanner createFromParcel(Parcel in) {
            return new HomeBanner(in);
        }

        @Override
        public HomeBanner[] newArray(int size) {
            return new HomeBanner[size];
        }
    };
}
