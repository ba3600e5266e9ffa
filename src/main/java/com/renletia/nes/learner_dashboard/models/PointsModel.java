/*
 * Holds one points entry as three strings, a date, a point value and a name, each starting empty.
 */
package com.renletia.nes.learner_dashboard.models;

public class PointsModel {

    private String strDate, strPoints, strPointsName;

    public PointsModel() {

        strDate = strPoints = strPointsName = "";
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrPoints() {
        return strPoints;
    }

    public String getStrPointsName() {
        return strPointsName;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    /**
     * Points are kept as text, so nothing here parses, validates or sums them.
     */
    public void setStrPoints(String strPoints) {
        this.strPoints = strPoints;
    }

    public void setStrPointsName(String strPointsName) {
        this.strPointsName = strPointsName;
    }
}
