/*
 * Groups three lists for one dashboard view (karma point entries, content partners and active
 * coaches) behind accessors that store and return the very list reference they are given.
 */
package com.renletia.nes.l_n_d_dashboard.models;

import java.util.ArrayList;

public class CoachKarmaModel {

    /**
     * None of the three list fields has an initialiser, so each getter returns null until its
     * setter has been called; callers must check for null before iterating.
     */
    private ArrayList<MostKarmaPointsModel> mKarmaPointList;

    public ArrayList<ActiveCoachModel> getmActiveCoachList() {
        return mActiveCoachList;
    }

    public ArrayList<ContentPartnerModel> getmContentPartnerList() {
        return mContentPartnerList;
    }

    public ArrayList<MostKarmaPointsModel> getmKarmaPointList() {
        return mKarmaPointList;
    }

    public void setmActiveCoachList(ArrayList<ActiveCoachModel> mActiveCoachList) {
        this.mActiveCoachList = mActiveCoachList;
    }

    public void setmContentPartnerList(ArrayList<ContentPartnerModel> mContentPartnerList) {
        this.mContentPartnerList = mContentPartnerList;
    }

    public void setmKarmaPointList(ArrayList<MostKarmaPointsModel> mKarmaPointList) {
        this.mKarmaPointList = mKarmaPointList;
    }

    private ArrayList<ContentPartnerModel> mContentPartnerList;
    private ArrayList<ActiveCoachModel> mActiveCoachList;
}
