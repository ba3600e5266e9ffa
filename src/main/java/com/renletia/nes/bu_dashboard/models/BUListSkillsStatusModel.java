/*
 * Holds three lists of BUSkillsStatusModel rows, grouped as completed, in-progress and
 * not-started, each with a plain getter and setter. The fields start as null and nothing here
 * creates them, so callers must set a list before reading it or check for null.
 */
package com.renletia.nes.bu_dashboard.models;

import java.util.ArrayList;

public class BUListSkillsStatusModel {

    private ArrayList<BUSkillsStatusModel> mCompletedArrayList;
    private ArrayList<BUSkillsStatusModel> mInProgressArrayList;
    private ArrayList<BUSkillsStatusModel> mNotStartedArrayList;

    public ArrayList<BUSkillsStatusModel> getmCompletedArrayList() {
        return mCompletedArrayList;
    }

    public ArrayList<BUSkillsStatusModel> getmInProgressArrayList() {
        return mInProgressArrayList;
    }

    public ArrayList<BUSkillsStatusModel> getmNotStartedArrayList() {
        return mNotStartedArrayList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getter.
     */
    public void setmCompletedArrayList(ArrayList<BUSkillsStatusModel> mCompletedArrayList) {
        this.mCompletedArrayList = mCompletedArrayList;
    }

    public void setmInProgressArrayList(ArrayList<BUSkillsStatusModel> mInProgressArrayList) {
        this.mInProgressArrayList = mInProgressArrayList;
    }

    public void setmNotStartedArrayList(ArrayList<BUSkillsStatusModel> mNotStartedArrayList) {
        this.mNotStartedArrayList = mNotStartedArrayList;
    }
}
