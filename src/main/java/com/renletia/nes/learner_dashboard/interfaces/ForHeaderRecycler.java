/*
 * Callback contract that hands an implementer a list position together with a list of PointsModel
 * entries.
 */
package com.renletia.nes.learner_dashboard.interfaces;

import com.renletia.nes.learner_dashboard.models.PointsModel;

import java.util.ArrayList;

public interface ForHeaderRecycler {

    void getDataForHeader(int position, ArrayList<PointsModel> mPointsSourceModelList);
}
