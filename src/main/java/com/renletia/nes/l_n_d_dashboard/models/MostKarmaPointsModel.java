/*
 * Holds one person's karma entry (first and last name, photo URL and an integer point count) with
 * plain accessors and no validation.
 */
package com.renletia.nes.l_n_d_dashboard.models;

public class MostKarmaPointsModel {

    private String strFirstName = "";
    private String strLastName = "";
    private String strPhotoURL = "";
    /**
     * Starts at 0; the setter accepts any int, including negative values, and stores it unchanged.
     */
    private int karmaPoints = 0;

    public int getKarmaPoints() {
        return karmaPoints;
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

    public void setKarmaPoints(int karmaPoints) {
        this.karmaPoints = karmaPoints;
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
