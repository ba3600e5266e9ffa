/*
 * Describes one selectable role, with name, description, selection flag, tenant, role and
 * business-unit ids, a drawable with its position, and a random number. It implements Parcelable
 * so it can be passed between Android components: writeToParcel writes the fields in a fixed order
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.renletia.nes.bu_dashboard.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class RolesModel implements Parcelable {

    /**
     * The Drawable is never written to the parcel, so a copy rebuilt from a Parcel has a null
     * drawable while drawablePosition survives.
     */
    private Drawable mDrawable;
    private String strRoleName = "";
    private String strRoleDescription = "";
    private boolean isSelected = false;
    private int randomNumber = -1;
    private int tenantOID = 0;
    private int orgRoleOID = 0;
    private int buOID = 0;
    private int drawablePosition = -1;

    public int getDrawablePosition() {
        return drawablePosition;
    }

    public void setDrawablePosition(int drawablePosition) {
        this.drawablePosition = drawablePosition;
    }


    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    public int getTenantOID() {
        return tenantOID;
    }

    public void setTenantOID(int tenantOID) {
        this.tenantOID = tenantOID;
    }

    public RolesModel() {
    }

    public int getOrgRoleOID() {
        return orgRoleOID;
    }

    public void setOrgRoleOID(int orgRoleOID) {
        this.orgRoleOID = orgRoleOID;
    }

    public int getBuOID() {
        return buOID;
    }

    public void setBuOID(int buOID) {
        this.buOID = buOID;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only makes every later read return the wrong value.
     */
    protected RolesModel(Parcel in) {
        strRoleName = in.readString();
        strRoleDescription = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        randomNumber = in.readInt();
        tenantOID = in.readInt();
        orgRoleOID = in.readInt();
        buOID = in.readInt();
        drawablePosition = in.readInt();
    }

    public static final Creator<RolesModel> CREATOR = new Creator<RolesModel>() {
        @Override
        public RolesModel createFromParcel(Parcel in) {
            return new RolesModel(in);
        }

        @Override
        public RolesModel[] newArray(int size) {
            return new RolesModel[size];
        }
    };

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getStrRoleName() {
        return strRoleName;
    }

    public void setStrRoleName(String strRoleName) {
        this.strRoleName = strRoleName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStrRoleDescription() {
        return strRoleDescription;
    }

    public void setStrRoleDescription(String strRoleDescription) {
        this.strRoleDescription = strRoleDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strRoleName);
        dest.writeString(strRoleDescription);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(randomNumber);
        dest.writeInt(tenantOID);
        dest.writeInt(orgRoleOID);
        dest.writeInt(buOID);
        dest.writeInt(drawablePosition);
    }
}
