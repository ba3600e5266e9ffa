/*
 * Groups program entries into in-progress, completed and upcoming lists of MyProgramModel so they
 * can be passed around as one object.
 */
package com.renletia.nes.learner_dashboard.models;

import java.util.ArrayList;

/**
 * No constructor fills the lists, so each getter returns null until its setter runs. The setters
 * keep the caller's list rather than a copy.
 */
public class ModelListContainer {

    private ArrayList<MyProgramModel> inProgressProgramList;
    private ArrayList<MyProgramModel> completedProgramList;
    private ArrayList<MyProgramModel> upComingProgramList;

    public ArrayList<MyProgramModel> getCompletedProgramList() {
        return completedProgramList;
    }

    public ArrayList<MyProgramModel> getInProgressProgramList() {
        return inProgressProgramList;
    }

    public ArrayList<MyProgramModel> getUpComingProgramList() {
        return upComingProgramList;
    }

    public void setCompletedProgramList(ArrayList<MyProgramModel> completedProgramList) {
        this.completedProgramList = completedProgramList;
    }

    public void setInProgressProgramList(ArrayList<MyProgramModel> inProgressProgramList) {
        this.inProgressProgramList = inProgressProgramList;
    }

    public void setUpComingProgramList(ArrayList<MyProgramModel> upComingProgramList) {
        this.upComingProgramList = upComingProgramList;
    }
}
