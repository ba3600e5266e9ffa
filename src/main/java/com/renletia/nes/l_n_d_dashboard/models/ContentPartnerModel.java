/*
 * Describes one content provider through its name, logo, email, phone and POC strings plus an
 * integer providerOID, each read and written directly through a matching getter and setter with no
 * validation.
 */
package com.renletia.nes.l_n_d_dashboard.models;

public class ContentPartnerModel {

    /**
     * The five strings default to empty strings, so a partner filled from partial data returns ""
     * for unset fields; a setter handed null still stores null.
     */
    private String strProviderName = "";
    private String strProviderLogo = "";
    private String strProviderEmail = "";
    private String strProviderPhone = "";
    private String strProviderPOC = "";

    public int getProviderOID() {
        return providerOID;
    }

    public String getStrProviderEmail() {
        return strProviderEmail;
    }

    public String getStrProviderLogo() {
        return strProviderLogo;
    }

    public String getStrProviderName() {
        return strProviderName;
    }

    public String getStrProviderPOC() {
        return strProviderPOC;
    }

    public String getStrProviderPhone() {
        return strProviderPhone;
    }

    public void setProviderOID(int providerOID) {
        this.providerOID = providerOID;
    }

    public void setStrProviderEmail(String strProviderEmail) {
        this.strProviderEmail = strProviderEmail;
    }

    public void setStrProviderLogo(String strProviderLogo) {
        this.strProviderLogo = strProviderLogo;
    }

    public void setStrProviderName(String strProviderName) {
        this.strProviderName = strProviderName;
    }

    public void setStrProviderPOC(String strProviderPOC) {
        this.strProviderPOC = strProviderPOC;
    }

    public void setStrProviderPhone(String strProviderPhone) {
        this.strProviderPhone = strProviderPhone;
    }

    /**
     * Declared last but initialised to 0 at construction, so getProviderOID returns 0 for any
     * partner whose setter was never called.
     */
    private int providerOID = 0;
}
