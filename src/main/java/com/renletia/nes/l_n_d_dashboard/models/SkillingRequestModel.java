/*
 * Holds three independent counters (in progress, completed and requested), each starting at 0 and
 * overwritten by its setter; nothing here ties them together, so completed is not checked against
 * requested.
 */
package com.renletia.nes.l_n_d_dashboard.models;

public class SkillingRequestModel {

    private int inProgressCount = 0;
    private int completedCount = 0;
    private int requestedCount = 0;

    public int getCompletedCount() {
        return completedCount;
    }

    public int getInProgressCount() {
        return inProgressCount;
    }

    public int getRequestedCount() {
        return requestedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setInProgressCount(int inProgressCount) {
        this.inProgressCount = inProgressCount;
    }

    public void setRequestedCount(int requestedCount) {
        this.requestedCount = requestedCount;
    }
}
