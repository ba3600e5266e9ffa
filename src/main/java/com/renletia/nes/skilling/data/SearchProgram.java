/*
 * Shared holder for the latest program search results; storing a list also hands it to AllCourses'
 * setApprovalStatus, so results are processed there as soon as they arrive.
 */
package com.renletia.nes.skilling.data;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchProgram {

    private ArrayList<HashMap<String, String>> SearchedData;
    private static SearchProgram ourInstance = new SearchProgram();

    public static SearchProgram getInstance() {
        return ourInstance;
    }

    public ArrayList<HashMap<String, String>> getSearchedData() {
        return SearchedData;
    }

    public void setSearchedData(ArrayList<HashMap<String, String>> searchedData) {
        SearchedData = searchedData;
        AllCourses.getInstance().setApprovalStatus(SearchedData);
    }


}
