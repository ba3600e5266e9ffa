/*
 * Callback contract for passing a list of statistics selections or of roles, each with a request
 * string, to an implementer.
 */
package com.renletia.nes.bu_dashboard;

import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;

import java.util.ArrayList;

public interface StatisticsData {
    public void updateStatistics(ArrayList<StatisticsSelectionModel> arrayStatistics,String request);
    public void updateRolesStatistics(ArrayList<RolesModel> arrayRoles,String request);
}
