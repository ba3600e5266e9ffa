/*
 * Plain mutable holder for a coach's profile: name, email, employee and designation identifiers,
 * designation text, photo URL, mobile number and two point totals. It has no behaviour beyond
 * getters and setters, and nothing here validates or converts the values.
 */
package com.renletia.nes.community.ui.data;

public class CoachDetailsModel {
    /**
     * All fields start empty, so a freshly built instance never returns null; a setter given null
     * stores null.
     */
    private String strFirstName = "";
    private String strLastName = "";
    private String strEmailID = "";
    /**
     * Point totals are kept as strings, so callers must parse them before doing any arithmetic.
     */
    private String strKarmaPoints = "";
    private String strCreditPoints = "";
    private String strEmployeeID = "";
    /**
     * The designation is held twice, as an identifier string and as display text, and the two
     * setters are independent, so keeping them consistent is up to the caller.
     */
    private String strDesignationOID = "";
    private String strDesignation = "";
    private String strPhotoURL = "";
    private String strMobileNumber = "";

    public String getStrCreditPoints() {
        return strCreditPoints;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public String getStrDesignationOID() {
        return strDesignationOID;
    }

    public String getStrEmailID() {
        return strEmailID;
    }

    public String getStrEmployeeID() {
        return strEmployeeID;
    }

    public String getStrFirstName() {
        return strFirstName;
    }

    public String getStrKarmaPoints() {
        return strKarmaPoints;
    }

    public String getStrLastName() {
        return strLastName;
    }

    public String getStrMobileNumber() {
        return strMobileNumber;
    }

    public String getStrPhotoURL() {
        return strPhotoURL;
    }

    public void setStrCreditPoints(String strCreditPoints) {
        this.strCreditPoints = strCreditPoints;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }

    public void setStrDesignationOID(String strDesignationOID) {
        this.strDesignationOID = strDesignationOID;
    }

    public void setStrEmailID(String strEmailID) {
        this.strEmailID = strEmailID;
    }

    public void setStrEmployeeID(String strEmployeeID) {
        this.strEmployeeID = strEmployeeID;
    }

    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public void setStrKarmaPoints(String strKarmaPoints) {
        this.strKarmaPoints = strKarmaPoints;
    }

    public void setStrLastName(String strLastName) {
        this.strLastName = strLastName;
    }

    public void setStrMobileNumber(String strMobileNumber) {
        this.strMobileNumber = strMobileNumber;
    }

    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }

}
