package com.renletia.nes.bu_dashboard.models;

import java.util.ArrayList;

/**
 * One series of a dashboard graph: its key (e.g. "CompletedTime", "Not Started") and its x/y
 * points, both kept as the strings the server sends.
 */
public class GraphDataModel {

    private String key;
    /**
     * A new model returns an empty list, not null; setmListAxisData can still replace it with any
     * list, null included.
     */
    private ArrayList<AxisData> mListAxisData = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the held list itself, so a caller that adds to it changes this series.
     */
    public ArrayList<AxisData> getmListAxisData() {
        return mListAxisData;
    }

    public void setmListAxisData(ArrayList<AxisData> mListAxisData) {
        this.mListAxisData = mListAxisData;
    }

    /**
     * One point of a series.
     */
    public static class AxisData {
        private String xAxis;
        private String yAxis;

        public String getxAxis() {
            return xAxis;
        }

        public void setxAxis(String xAxis) {
            this.xAxis = xAxis;
        }

        public String getyAxis() {
            return yAxis;
        }

        public void setyAxis(String yAxis) {
            this.yAxis = yAxis;
        }
    }
}
