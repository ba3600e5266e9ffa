/*
 * Holds one person's appraisal record: designation, employee id, first and last name and photo URL
 * strings, plus score, out-of score, summary, year and user id, with a last-updated value kept as
 * a long. It is a plain mutable holder with one getter and one setter per field and no validation
 * or derived values, so the code that fills it decides ranges and meaning.
 */
package com.renletia.nes.learner_dashboard.models;

public class AppraisalScoreModel {

    private String strDesignation, strEmployeeId, strFirstName, strLastName, strPhotoURL;

    private int outOfScore, score, summary, year, userOID;

    /**
     * Kept as a raw long. No conversion to a date or time happens here, so callers must agree on
     * its unit.
     */
    private long lastUpdatedDate;

    /**
     * Every number starts at 0 and every string starts empty, so getters return non-null values
     * until a setter is passed null.
     */
    public AppraisalScoreModel() {

        outOfScore = score = summary = year = userOID = 0;
        lastUpdatedDate = 0L;
        strDesignation = strEmployeeId = strFirstName = strLastName = strPhotoURL = "";
    }

    public long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public int getOutOfScore() {
        return outOfScore;
    }

    public void setOutOfScore(int outOfScore) {
        this.outOfScore = outOfScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }

    public String getStrEmployeeId() {
        return strEmployeeId;
    }

    public void setStrEmployeeId(String strEmployeeId) {
        this.strEmployeeId = strEmployeeId;
    }

    public String getStrFirstName() {
        return strFirstName;
    }

    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public String getStrLastName() {
        return strLastName;
    }

    public void setStrLastName(String strLastName) {
        this.strLastName = strLastName;
    }

    public String getStrPhotoURL() {
        return strPhotoURL;
    }

    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }

    public int getSummary() {
        return summary;
    }

    public void setSummary(int summary) {
        this.summary = summary;
    }

    public int getUserOID() {
        return userOID;
    }

    public void setUserOID(int userOID) {
        this.userOID = userOID;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
