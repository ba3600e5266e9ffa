/*
 * Holds one event record: title, description, location, status, sender and receiver names and
 * photo URLs, owner ids, place ids, duration, start and end values and a same-date flag. Each
 * value is read and written through its own getter and setter, with no checks, conversions or
 * values computed from other fields, so callers fill it piece by piece and read back exactly what
 * they stored.
 */
package com.renletia.nes.master_calendar.models;

public class EventsModel {
    /**
     * String fields start as empty strings, so their getters return non-null text until a setter
     * is given null.
     */
    private String strTitle = "",strDescription ="", strLocation="",strStatus ="",strSenderFirstName = "";
    private String strSenderLastName = "",strSenderPhotoURL = "",strReceiverFirstName = "";
    private String strReceiverLastName = "",strReceiverPhotoURL = "",strUserOid = "",strCreatedByOid = "";
    /**
     * Numeric ids and duration default to 0; no setter here checks that an id is positive or that
     * duration agrees with endDate minus startDate.
     */
    private int eventOID= 0,tenantOid = 0,countryId = 0,cityId = 0,duration = 0, senderUserOID = 0, receiverUserOID = 0;
    /**
     * Stored as raw long values with no unit conversion, and nothing here checks that endDate is
     * not before startDate.
     */
    private long startDate = 0, endDate = 0;
    /**
     * A plain flag set by callers; it is not worked out from startDate and endDate.
     */
    private boolean isDateSame = false;


    public int getCityId() {
        return cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getEventOID() {
        return eventOID;
    }

    public int getReceiverUserOID() {
        return receiverUserOID;
    }

    public int getSenderUserOID() {
        return senderUserOID;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * Held as a String, unlike the int senderUserOID and receiverUserOID, so callers must compare
     * it as text rather than as a number.
     */
    public String getStrCreatedByOid() {
        return strCreatedByOid;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public String getStrLocation() {
        return strLocation;
    }

    public String getStrReceiverFirstName() {
        return strReceiverFirstName;
    }

    public String getStrReceiverLastName() {
        return strReceiverLastName;
    }

    public String getStrReceiverPhotoURL() {
        return strReceiverPhotoURL;
    }

    public String getStrSenderFirstName() {
        return strSenderFirstName;
    }

    public String getStrSenderLastName() {
        return strSenderLastName;
    }

    public String getStrSenderPhotoURL() {
        return strSenderPhotoURL;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public String getStrTitle() {
        return strTitle;
    }

    /**
     * Also a String id, kept separately from the int sender and receiver ids.
     */
    public String getStrUserOid() {
        return strUserOid;
    }

    public int getTenantOid() {
        return tenantOid;
    }

    /**
     * The getter reuses the field name, and its setter is setDateSame, so bean-style tools see a
     * boolean property named dateSame.
     */
    public boolean isDateSame() {
        return isDateSame;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * Writes the isDateSame field that isDateSame() returns.
     */
    public void setDateSame(boolean dateSame) {
        isDateSame = dateSame;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Stores the value as given, with no ordering check against startDate.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEventOID(int eventOID) {
        this.eventOID = eventOID;
    }

    public void setReceiverUserOID(int receiverUserOID) {
        this.receiverUserOID = receiverUserOID;
    }

    public void setSenderUserOID(int senderUserOID) {
        this.senderUserOID = senderUserOID;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStrCreatedByOid(String strCreatedByOid) {
        this.strCreatedByOid = strCreatedByOid;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public void setStrReceiverFirstName(String strReceiverFirstName) {
        this.strReceiverFirstName = strReceiverFirstName;
    }

    public void setStrReceiverLastName(String strReceiverLastName) {
        this.strReceiverLastName = strReceiverLastName;
    }

    public void setStrReceiverPhotoURL(String strReceiverPhotoURL) {
        this.strReceiverPhotoURL = strReceiverPhotoURL;
    }

    public void setStrSenderFirstName(String strSenderFirstName) {
        this.strSenderFirstName = strSenderFirstName;
    }

    public void setStrSenderLastName(String strSenderLastName) {
        this.strSenderLastName = strSenderLastName;
    }

    public void setStrSenderPhotoURL(String strSenderPhotoURL) {
        this.strSenderPhotoURL = strSenderPhotoURL;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public void setStrUserOid(String strUserOid) {
        this.strUserOid = strUserOid;
    }

    public void setTenantOid(int tenantOid) {
        this.tenantOid = tenantOid;
    }
}
