/*
 * Carries one resource record (title, text, location, keywords, description, type, URL, creation
 * time, list position and two file flags) and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order, and
 * CREATOR is the entry point Android uses to rebuild instances from a parcel.
 */
package com.renletia.nes.community.ui.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AddedResourceModel implements Parcelable {
    /**
     * Every string starts as empty, so getters return "" rather than null until a setter stores
     * null.
     */
    private String strResourceTitle = "";
    private String strResourceText = "";
    private String strLocation = "";
    private String strKeywords = "";
    private String strDescription = "";
    private String strResourceType = "";
    private String strResourceUrl = "";
    private long createdOn = 0;
    private int position = 0;
    private boolean isFileRemove = false;
    private boolean fileAdded = false;

    public AddedResourceModel() {
    }
    /**
     * Reads values back in exactly the order writeToParcel writes them; a Parcel is a flat
     * sequence without names, so shifting one read misaligns every later field. A string written
     * as null comes back as null, replacing the empty default.
     */
    protected AddedResourceModel(Parcel in) {
        strResourceTitle = in.readString();
        strResourceText = in.readString();
        strLocation = in.readString();
        strKeywords = in.readString();
        strDescription = in.readString();
        createdOn = in.readLong();
        position = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isFileRemove = in.readByte() != 0;
        fileAdded = in.readByte() != 0;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public int getPosition() {
        return position;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public String getStrKeywords() {
        return strKeywords;
    }

    public String getStrLocation() {
        return strLocation;
    }

    public String getStrResourceText() {
        return strResourceText;
    }

    public String getStrResourceTitle() {
        return strResourceTitle;
    }

    public String getStrResourceType() {
        return strResourceType;
    }

    public String getStrResourceUrl() {
        return strResourceUrl;
    }

    public boolean isFileAdded() {
        return fileAdded;
    }

    public boolean isFileRemove() {
        return isFileRemove;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setFileAdded(boolean fileAdded) {
        this.fileAdded = fileAdded;
    }

    public void setFileRemove(boolean fileRemove) {
        isFileRemove = fileRemove;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public void setStrKeywords(String strKeywords) {
        this.strKeywords = strKeywords;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public void setStrResourceText(String strResourceText) {
        this.strResourceText = strResourceText;
    }

    public void setStrResourceTitle(String strResourceTitle) {
        this.strResourceTitle = strResourceTitle;
    }

    public void setStrResourceType(String strResourceType) {
        this.strResourceType = strResourceType;
    }

    public void setStrResourceUrl(String strResourceUrl) {
        this.strResourceUrl = strResourceUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: five strings, the long, the int, then two flag
        // bytes; any change must be mirrored in the Parcel constructor.
        dest.writeString(strResourceTitle);
        dest.writeString(strResourceText);
        dest.writeString(strLocation);
        dest.writeString(strKeywords);
        dest.writeString(strDescription);
        dest.writeLong(createdOn);
        dest.writeInt(position);
        dest.writeByte((byte) (isFileRemove ? 1 : 0));
        dest.writeByte((byte) (fileAdded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unparcel instances; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<AddedResourceModel> CREATOR = new Creator<AddedResourceModel>() {
        @Override
        public AddedResourceModel createFromParcel(Parcel in) {
            return new AddedResourceModel(in);
        }

        @Override
        public AddedResourceModel[] newArray(int size) {
            return new AddedResourceModel[size];
        }
    };
}
