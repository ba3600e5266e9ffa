/*
 * Describes one selectable statistics option with a name, selection flag, business id, drawable,
 * drawable position and a random number. It is Parcelable: writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, which is name, flag as a byte, random
 * number, business id, then drawable position.
 */
package com.renletia.nes.bu_dashboard.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsSelectionModel implements Parcelable {

    /**
     * Not parcelled, so the drawable is null on any copy rebuilt from a Parcel.
     */
    private Drawable mDrawable;
    private String strStatisticsName = "";
    private boolean isSelected = false;
    private int randomNumber = -1;
    private int businessID = 0;
    private int drawablePosition = -1;

    public int getDrawablePosition() {
        return drawablePosition;
    }

    public void setDrawablePosition(int drawablePosition) {
        this.drawablePosition = drawablePosition;
    }

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    public StatisticsSelectionModel() {
    }

    protected StatisticsSelectionModel(Parcel in) {
        strStatisticsName = in.readString();
        // A byte of 0 reads back as false and any other value as true; writeToParcel writes only 1
        // or 0.
        isSelected = in.readByte() != 0;
        randomNumber = in.readInt();
        businessID = in.readInt();
        drawablePosition = in.readInt();
    }

    public static final Creator<StatisticsSelectionModel> CREATOR = new Creator<StatisticsSelectionModel>() {
        @Override
        public StatisticsSelectionModel createFromParcel(Parcel in) {
            return new StatisticsSelectionModel(in);
        }

        @Override
        public StatisticsSelectionModel[] newArray(int size) {
            return new StatisticsSelectionModel[size];
        }
    };

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getStrStatisticsName() {
        return strStatisticsName;
    }

    public void setStrStatisticsName(String strStatisticsName) {
        this.strStatisticsName = strStatisticsName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strStatisticsName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(randomNumber);
        dest.writeInt(businessID);
        dest.writeInt(drawablePosition);
    }
}
