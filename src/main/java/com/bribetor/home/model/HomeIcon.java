/*
 * Holds a menu entry's title, url, icon and two flags, and can travel in a Parcel. The three
 * strings go first and each flag follows as one byte; the constructor reads them back in that
 * order.
 */
package com.bribetor.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of homeMenu.json: title, page url, icon path, and the inside/hidden flags. */
public class HomeIcon implements Parcelable {
    private String title;
    private String url;
    private String icon;
    private boolean isInside;
    private boolean appHide;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Getter for isInside, named isIsInside because the field itself starts with "is".
     */
    public boolean isIsInside() {
        return isInside;
    }

    public boolean isAppHide() {
        return appHide;
    }

    protected HomeIcon(Parcel in) {
        title = in.readString();
        url = in.readString();
        icon = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isInside = in.readByte() != 0;
        appHide = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(icon);
        // Booleans are stored as the bytes 1 or 0, matching the readByte checks in the
        // constructor.
        dest.writeByte((byte) (isInside ? 1 : 0));
        dest.writeByte((byte) (appHide ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeIcon> CREATOR = new Creator<HomeIcon>() {
        @Override
        public HomeIcon createFromParcel(Parcel in) {
            return new HomeIcon(in);
        }

        @Override
        public HomeIcon[] newArray(int size) {
            return new HomeIcon[size];
        }
    };
}
