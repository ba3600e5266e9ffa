/*
 * Holds one budget entry: the budget and currency as strings and the spent and unspent amounts as
 * longs, each with a getter and setter. The two amounts are stored independently, so nothing here
 * checks that they add up to the budget value.
 */
package com.renletia.nes.bu_dashboard.models;

public class BudgetModel {

    private String strBudget = "";
    private String strCurrency = "";
    private long spent = 0;
    private long unSpent = 0;

    public long getSpent() {
        return spent;
    }

    public String getStrBudget() {
        return strBudget;
    }

    public String getStrCurrency() {
        return strCurrency;
    }

    public long getUnSpent() {
        return unSpent;
    }

    public void setSpent(long spent) {
        this.spent = spent;
    }

    public void setStrBudget(String strBudget) {
        this.strBudget = strBudget;
    }

    public void setStrCurrency(String strCurrency) {
        this.strCurrency = strCurrency;
    }

    public void setUnSpent(long unSpent) {
        this.unSpent = unSpent;
    }
}
