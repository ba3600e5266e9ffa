/*
 * Holds one person in the share list: profile strings, a selected flag and a view reference used
 * by the list screen, plus several integer fields and string constants naming JSON keys. Each
 * constructor first fills every string with an empty string and every number or flag with zero or
 * false. It is Parcelable, and writeToParcel and the Parcel constructor must keep the same field
 * order: two booleans as bytes, ten ints, then seven strings starting with the user OID.
 */
package com.renletia.nes.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ShareUserSelectionModel implements Parcelable {


    static final String SHARE_KEY = "key";

    static final String SHARE_IENGAGE_ID = "key";

    static final String SHARE_MENTOR = "key";

    static final String SHARE_REPORTS_TO = "key";

    static final String SHARE_STATUS = "key";

    static final String SHARE_META_INT1 = "key";

    static final String SHARE_META_INT2 = "key";

    static final String SHARE_META_INT3 = "key";

    static final String SHARE_META_INT4 = "key";

    /**
     * Several of the public key names below are the JSON field names ShareUserManager reads into
     * the matching setters.
     */
    public static final String SHARE_KARMA_POINT = "karmaPoint";

    public static final String SHARE_CREDIT_POINT = "creditPoint";

    public static final String SHARE_PHOTO_URL = "photoURL";

    public static final String SHARE_FIRST_NAME = "firstName";

    public static final String SHARE_LAST_NAME = "lastName";

    public static final String SHARE_EMPLOYEE_ID = "employeeId";

    public static final String SHARE_EMAIL_ID = "email";

    public static final String SHARE_MOBILE_NO = "mobile";


    /**
     * Selection state read and written by ShareAdapter; it decides whether a row shows its
     * checkbox and whether it counts toward the selection limit.
     */
    private boolean mIsSelected;
    private boolean mentor;

    /**
     * ShareUserManager sets this to 0 for each user it parses.
     */
    private int position;
    private int iengageId;
    private int reportsTo;
    private int status;
    private int metaInt1;
    private int metaInt2;
    private int metaInt3;
    private int metaInt4;
    private int karmaPoint;
    private int creditPoint;

    private String strUserName;
    private String strPhotoURL;
    private String strEmployeeID;
    private String strFirstName;
    private String strLastName;
    private String strMobileNo;
    private String strEmailId;
    private String strUserOID;

    /**
     * A view reference that is never parceled, so an instance rebuilt from a Parcel has it null;
     * ShareAdapter and ShareUserManager also set it to null.
     */
    private View view;


    /**
     * Every string starts as an empty string rather than null, so the getters return non-null
     * values until a setter passes null.
     */
    public ShareUserSelectionModel() {
        mIsSelected = false;
        mentor = false;
        position = 0;
        iengageId = 0;
        reportsTo = 0;
        status = 0;
        metaInt1 = 0;
        metaInt2 = 0;
        metaInt3 = 0;
        metaInt4 = 0;
        karmaPoint = 0;
        creditPoint = 0;
        strUserName = "";
        strPhotoURL = "";
        strEmployeeID = "";
        strFirstName = "";
        strLastName = "";
        strMobileNo = "";
        strEmailId = "";
        strUserOID = "";
    }


    /**
     * Same defaults as the no-argument constructor, then keeps the given user name, which may be
     * null.
     */
    public ShareUserSelectionModel(String strUserName) {
        mIsSelected = false;
        mentor = false;
        position = 0;
        iengageId = 0;
        reportsTo = 0;
        status = 0;
        metaInt1 = 0;
        metaInt2 = 0;
        metaInt3 = 0;
        metaInt4 = 0;
        karmaPoint = 0;
        creditPoint = 0;
        this.strUserName = "";
        strPhotoURL = "";
        strEmployeeID = "";
        strFirstName = "";
        strLastName = "";
        strMobileNo = "";
        strEmailId = "";
        strUserOID = "";
        this.strUserName = strUserName;
    }


    /**
     * Defaults are set first, then each value is read back in exactly the order writeToParcel
     * wrote it; changing one side without the other shifts every later field.
     */
    protected ShareUserSelectionModel(Parcel in) {
        mIsSelected = false;
        mentor = false;
        position = 0;
        iengageId = 0;
        reportsTo = 0;
        status = 0;
        metaInt1 = 0;
        metaInt2 = 0;
        metaInt3 = 0;
        metaInt4 = 0;
        karmaPoint = 0;
        creditPoint = 0;
        strUserName = "";
        strPhotoURL = "";
        strEmployeeID = "";
        strFirstName = "";
        strLastName = "";
        strMobileNo = "";
        strEmailId = "";
        strUserOID = "";
        mIsSelected = in.readByte() != 0;
        mentor = in.readByte() != 0;
        position = in.readInt();
        iengageId = in.readInt();
        reportsTo = in.readInt();
        status = in.readInt();
        metaInt1 = in.readInt();
        metaInt2 = in.readInt();
        metaInt3 = in.readInt();
        metaInt4 = in.readInt();
        karmaPoint = in.readInt();
        creditPoint = in.readInt();
        // readString returns null for a string written as null, so after unparceling the strings
        // are no longer sure to be non-null.
        strUserOID = in.readString();
        strUserName = in.readString();
        strPhotoURL = in.readString();
        strFirstName = in.readString();
        strLastName = in.readString();
        strMobileNo = in.readString();
        strEmailId = in.readString();
    }


    /**
     * Lets the Parcelable machinery rebuild single instances through the Parcel constructor and
     * allocate typed arrays.
     */
    public static final Creator<ShareUserSelectionModel> CREATOR = new Creator<ShareUserSelectionModel>() {
        @Override
        public ShareUserSelectionModel createFromParcel(Parcel in) {
            return new ShareUserSelectionModel(in);
        }


        @Override
        public ShareUserSelectionModel[] newArray(int size) {
            return new ShareUserSelectionModel[size];
        }
    };


    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }


    public int getCreditPoint() {
        return creditPoint;
    }


    public int getIengageId() {
        return iengageId;
    }


    public int getKarmaPoint() {
        return karmaPoint;
    }


    public int getMetaInt1() {
        return metaInt1;
    }


    public int getMetaInt2() {
        return metaInt2;
    }


    public int getMetaInt3() {
        return metaInt3;
    }


    public int getMetaInt4() {
        return metaInt4;
    }


    public int getPosition() {
        return position;
    }


    public int getReportsTo() {
        return reportsTo;
    }


    public int getStatus() {
        return status;
    }


    public String getStrEmailId() {
        return strEmailId;
    }


    public String getStrEmployeeID() {
        return strEmployeeID;
    }


    public String getStrFirstName() {
        return strFirstName;
    }


    public String getStrLastName() {
        return strLastName;
    }


    public String getStrMobileNo() {
        return strMobileNo;
    }


    public String getStrPhotoURL() {
        return strPhotoURL;
    }


    public String getStrUserName() {
        return strUserName;
    }


    /**
     * The user OID accessors use a shorter name than their field, strUserOID.
     */
    public String getUserOID() {
        return strUserOID;
    }


    public View getView() {
        return view;
    }


    public boolean isMentor() {
        return mentor;
    }


    /**
     * ShareAdapter uses this flag both when binding rows and when counting selected users against
     * its limit.
     */
    public boolean ismIsSelected() {
        return mIsSelected;
    }


    public void setCreditPoint(int creditPoint) {
        this.creditPoint = creditPoint;
    }


    public void setIengageId(int iengageId) {
        this.iengageId = iengageId;
    }


    public void setKarmaPoint(int karmaPoint) {
        this.karmaPoint = karmaPoint;
    }


    public void setMentor(boolean mentor) {
        this.mentor = mentor;
    }


    public void setMetaInt1(int metaInt1) {
        this.metaInt1 = metaInt1;
    }


    public void setMetaInt2(int metaInt2) {
        this.metaInt2 = metaInt2;
    }


    public void setMetaInt3(int metaInt3) {
        this.metaInt3 = metaInt3;
    }


    public void setMetaInt4(int metaInt4) {
        this.metaInt4 = metaInt4;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    public void setReportsTo(int reportsTo) {
        this.reportsTo = reportsTo;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setStrEmailId(String strEmailId) {
        this.strEmailId = strEmailId;
    }


    public void setStrEmployeeID(String strEmployeeID) {
        this.strEmployeeID = strEmployeeID;
    }


    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }


    public void setStrLastName(String strLastName) {
        this.strLastName = strLastName;
    }


    public void setStrMobileNo(String strMobileNo) {
        this.strMobileNo = strMobileNo;
    }


    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }


    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }


    public void setUserOID(String strUserOID) {
        this.strUserOID = strUserOID;
    }


    /**
     * Passing null detaches the held view; ShareAdapter.updateSelections and the user-list parser
     * both do this.
     */
    public void setView(View view) {
        this.view = view;
    }


    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false, matching the != 0 test on
        // the read side.
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeByte((byte) (mentor ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(iengageId);
        dest.writeInt(reportsTo);
        dest.writeInt(status);
        dest.writeInt(metaInt1);
        dest.writeInt(metaInt2);
        dest.writeInt(metaInt3);
        dest.writeInt(metaInt4);
        dest.writeInt(karmaPoint);
        dest.writeInt(creditPoint);
        // Strings start with the user OID here, although the field list declares it last; the
        // reader follows this same order.
        dest.writeString(strUserOID);
        dest.writeString(strUserName);
        dest.writeString(strPhotoURL);
        dest.writeString(strFirstName);
        dest.writeString(strLastName);
        dest.writeString(strMobileNo);
        dest.writeString(strEmailId);
    }


}
