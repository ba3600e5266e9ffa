/*
 * Pairs a business unit's display name with its integer id, defaulting to an empty name and id 0
 * until set.
 */
package com.renletia.nes.bu_dashboard.models;

public class UserOuModel {

    private String strBusinessName = "";
    private int businessId = 0;

    public int getBusinessId() {
        return businessId;
    }

    public String getStrBusinessName() {
        return strBusinessName;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setStrBusinessName(String strBusinessName) {
        this.strBusinessName = strBusinessName;
    }
}
