/*
 * Carries the status counts for one skill: its name and id, totals for allocated, started,
 * acquired, not-started and not-finished items, assigned, completed and in-progress counts, and
 * two long dates. Each field has its own getter and setter and no setter updates any other field,
 * so nothing here keeps the counts consistent with each other.
 */
package com.renletia.nes.bu_dashboard.models;

public class BUSkillsStatusModel {

    /**
     * Defaults to an empty string rather than null, so a model built without a name can still be
     * displayed or compared without a null check.
     */
    private String strSkillsName = "";
    private int inProgress = 0;
    private int totalAllocated = 0;
    private int totalStarted = 0;
    private int totalAquired = 0;
    private int totalNotStarted = 0;
    private int totalNotFinished = 0;
    private int skillOID = 0;
    /**
     * count, assigned and completed are separate from the total* fields; setting one never changes
     * another.
     */
    private int count = 0;
    private int assigned = 0;
    private int completed = 0;
    /**
     * Both dates start at zero and the code does not fix their unit, so zero is what a reader gets
     * when no date was set.
     */
    private long latestStartDate = 0l;
    private long latestComplDate = 0l;

    public int getAssigned() {
        return assigned;
    }

    public int getCompleted() {
        return completed;
    }

    public int getCount() {
        return count;
    }

    public int getInProgress() {
        return inProgress;
    }

    public long getLatestComplDate() {
        return latestComplDate;
    }

    public long getLatestStartDate() {
        return latestStartDate;
    }

    public int getSkillOID() {
        return skillOID;
    }

    public String getStrSkillsName() {
        return strSkillsName;
    }

    public int getTotalAllocated() {
        return totalAllocated;
    }

    public int getTotalAquired() {
        return totalAquired;
    }

    public int getTotalNotFinished() {
        return totalNotFinished;
    }

    public int getTotalNotStarted() {
        return totalNotStarted;
    }

    public int getTotalStarted() {
        return totalStarted;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    public void setLatestComplDate(long latestComplDate) {
        this.latestComplDate = latestComplDate;
    }

    public void setLatestStartDate(long latestStartDate) {
        this.latestStartDate = latestStartDate;
    }

    public void setSkillOID(int skillOID) {
        this.skillOID = skillOID;
    }

    public void setStrSkillsName(String strSkillsName) {
        this.strSkillsName = strSkillsName;
    }

    public void setTotalAllocated(int totalAllocated) {
        this.totalAllocated = totalAllocated;
    }

    public void setTotalAquired(int totalAquired) {
        this.totalAquired = totalAquired;
    }

    public void setTotalNotFinished(int totalNotFinished) {
        this.totalNotFinished = totalNotFinished;
    }

    public void setTotalNotStarted(int totalNotStarted) {
        this.totalNotStarted = totalNotStarted;
    }

    public void setTotalStarted(int totalStarted) {
        this.totalStarted = totalStarted;
    }
}
