/*
 * Holds one coach's display data (first name, last name, photo URL string and an integer activity
 * score) behind plain getters and setters that store and return values with no checks.
 */
package com.renletia.nes.l_n_d_dashboard.models;

public class ActiveCoachModel {

    /**
     * The three strings start as empty strings and the score as 0, so an object whose setters were
     * never called reads back "" and 0 rather than null.
     */
    private String strFirstName = "";
    private String strLastName = "";
    private String strPhotoURL = "";
    private int activityScore = 0;

    public int getActivityScore() {
        return activityScore;
    }

    public String getStrFirstName() {
        return strFirstName;
    }

    public String getStrLastName() {
        return strLastName;
    }

    public String getStrPhotoURL() {
        return strPhotoURL;
    }

    public void setActivityScore(int activityScore) {
        this.activityScore = activityScore;
    }

    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public void setStrLastName(String strLastName) {
        this.strLastName = strLastName;
    }

    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }
}
