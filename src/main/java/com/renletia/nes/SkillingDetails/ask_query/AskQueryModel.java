/*
 * Holds one person a question can be sent to, filled from a reviewer entry, plus a selected flag
 * that the list adapter reads and toggles.
 */
package com.renletia.nes.SkillingDetails.ask_query;

class AskQueryModel {

    private int position;
    private int userOID;
    private String strPersonType;
    private String strFirstName;
    private String strlastName;
    private String strPhotoURL;
    private String strDesignation;
    private String strLearnerFeedbackOID;
    /**
     * True while this person is chosen in the list, and false at the start.
     */
    private boolean isSelected;

    {
        // The defaults give an unfilled model an empty photo URL, which the adapter treats as
        // having no photo, and empty names, so a bare model shows blank text.
        isSelected = false;
        position = 0;
        userOID = 0;
        strPersonType = "";
        strFirstName = "";
        strlastName = "";
        strPhotoURL = "";
        strDesignation = "";
        strLearnerFeedbackOID = "";
    }

    public int getPosition() {
        return position;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public String getStrFirstName() {
        return strFirstName;
    }

    public String getStrPersonType() {
        return strPersonType;
    }

    public String getStrPhotoURL() {
        return strPhotoURL;
    }

    public String getStrlastName() {
        return strlastName;
    }

    public int getUserOID() {
        return userOID;
    }

    /**
     * Package-private together with setSelected, so only classes in this package can read or
     * change the selection.
     */
    boolean isSelected() {
        return isSelected;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }

    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public void setStrPersonType(String strPersonType) {
        this.strPersonType = strPersonType;
    }

    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }

    public void setStrlastName(String strlastName) {
        this.strlastName = strlastName;
    }

    public void setUserOID(int userOID) {
        this.userOID = userOID;
    }
}
