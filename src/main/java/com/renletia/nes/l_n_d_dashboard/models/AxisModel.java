/*
 * Carries three y-axis label strings, for not-started, in-progress and completed, each starting as
 * an empty string and changed only through its own setter.
 */
package com.renletia.nes.l_n_d_dashboard.models;

public class AxisModel {

    private String yAxisValueNotStarted = "";

    public String getyAxisValueCompleted() {
        return yAxisValueCompleted;
    }

    public String getyAxisValueInProgress() {
        return yAxisValueInProgress;
    }

    public String getyAxisValueNotStarted() {
        return yAxisValueNotStarted;
    }

    public void setyAxisValueCompleted(String yAxisValueCompleted) {
        this.yAxisValueCompleted = yAxisValueCompleted;
    }

    public void setyAxisValueInProgress(String yAxisValueInProgress) {
        this.yAxisValueInProgress = yAxisValueInProgress;
    }

    public void setyAxisValueNotStarted(String yAxisValueNotStarted) {
        this.yAxisValueNotStarted = yAxisValueNotStarted;
    }

    /**
     * These two fields are declared after the accessors but are still initialised when the object
     * is constructed, before any getter can run, so the getters above never see them unset.
     */
    private String yAxisValueInProgress = "";
    private String yAxisValueCompleted = "";
}
