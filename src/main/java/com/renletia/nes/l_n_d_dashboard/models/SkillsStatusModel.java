/*
 * Collects the figures for one skill entry: a name, the skillOID, buOID and tenantOID identifiers,
 * a position, three status counts, five totals, buCount and expertCount, a list of graph points
 * and a clicked flag. Every getter returns its field as stored and every setter overwrites it, so
 * the object does no arithmetic of its own. Any relation between the status counts and the totals,
 * for example notStarted plus inProgress plus completed matching totalAllocated, holds only if
 * whoever fills the object keeps it.
 */
package com.renletia.nes.l_n_d_dashboard.models;

import com.renletia.nes.bu_dashboard.models.GraphDataModel;

import java.util.ArrayList;

public class SkillsStatusModel {

    private String strSkillName = "";
    /**
     * Every int field starts at 0, so a count that was never set reads as zero and cannot be told
     * apart from a real zero.
     */
    private int position = 0;
    private int skillOID = 0;
    private int notStarted = 0;
    private int inProgress = 0;
    private int completed = 0;
    private int totalAllocated = 0;
    private int totalStarted = 0;
    private int totalAquired = 0;
    private int totalNotStarted = 0;
    private int totalNotFinished = 0;
    private int buOID = 0;
    private int buCount = 0;
    private int expertCount = 0;
    private int tenantOID = 0;
    /**
     * Has no initialiser and stays null until setmGraphArrayList is called; the setter keeps the
     * caller's list itself, so later changes the caller makes to that list show up through the
     * getter.
     */
    private ArrayList<GraphDataModel> mGraphArrayList;
    /**
     * Starts false and is flipped only through setItemClicked; nothing in this class resets it.
     */
    private boolean isItemClicked = false;

    public int getBuCount() {
        return buCount;
    }

    public int getBuOID() {
        return buOID;
    }

    public int getCompleted() {
        return completed;
    }

    public int getExpertCount() {
        return expertCount;
    }

    public int getInProgress() {
        return inProgress;
    }

    public int getNotStarted() {
        return notStarted;
    }

    public int getPosition() {
        return position;
    }

    public int getSkillOID() {
        return skillOID;
    }

    public String getStrSkillName() {
        return strSkillName;
    }

    public int getTenantOID() {
        return tenantOID;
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

    /**
     * Returns the stored list reference, or null when no list was set.
     */
    public ArrayList<GraphDataModel> getmGraphArrayList() {
        return mGraphArrayList;
    }

    /**
     * The boolean getter is named after the field with no extra is- prefix, so the field and the
     * getter share the name isItemClicked.
     */
    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setBuCount(int buCount) {
        this.buCount = buCount;
    }

    public void setBuOID(int buOID) {
        this.buOID = buOID;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setExpertCount(int expertCount) {
        this.expertCount = expertCount;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    /**
     * The parameter is named itemClicked rather than isItemClicked, so the bare field name refers
     * to the field and needs no this. qualifier.
     */
    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }

    public void setNotStarted(int notStarted) {
        this.notStarted = notStarted;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSkillOID(int skillOID) {
        this.skillOID = skillOID;
    }

    public void setStrSkillName(String strSkillName) {
        this.strSkillName = strSkillName;
    }

    public void setTenantOID(int tenantOID) {
        this.tenantOID = tenantOID;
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

    public void setmGraphArrayList(ArrayList<GraphDataModel> mGraphArrayList) {
        this.mGraphArrayList = mGraphArrayList;
    }
}
