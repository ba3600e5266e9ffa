/*
 * Callback that hands a listener the selected users, flagged as coaches or not.
 */
package com.renletia.nes.LearnerFeedback.interfaces;

import com.renletia.nes.share.ShareUserSelectionModel;

import java.util.ArrayList;

public interface AddPeopleInterface {
    void setAddPeople(ArrayList<ShareUserSelectionModel> userModel, boolean isCoach);
}
