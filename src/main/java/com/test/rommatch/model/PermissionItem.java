/*
 * Holds a permission's type, title and icon resource, which never change, plus a status that can
 * change. The status decides isEnabled. Parcelable writes and reads the four fields in the same
 * fixed order, so the items can travel in Bundles such as fragment arguments.
 */
package com.test.rommatch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission of the setup list. Status 1 means granted; 3 means checked and not granted.
 */
public class PermissionItem implements Parcelable {
    private final int type;
    private final String title;
    private final int icon;
    /**
     * Starts at 0 for a newly built item, which isEnabled() treats as not granted.
     */
    private int status;

    public PermissionItem(int type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: type, title, icon, status.
     * Both methods must change together, or fields get mixed up.
     */
    protected PermissionItem(Parcel in) {
        type = in.readInt();
        title = in.readString();
        icon = in.readInt();
        status = in.readInt();
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getType().
     */
    public int getPermissionType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 1 counts; 0, 3 and any other value give false.
     */
    public boolean isEnabled() {
        return status == 1;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(icon);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds items through the Parcel constructor, so the status survives the trip.
     */
    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
}
