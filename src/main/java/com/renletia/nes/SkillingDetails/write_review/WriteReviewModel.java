/*
 * Mutable holder for one rating record: string key-name constants, seven string fields and five
 * int fields, each with a plain getter and setter. No method reads another field, so the setters
 * can be called in any order, and each stores its value unchecked.
 */
package com.renletia.nes.SkillingDetails.write_review;

public class WriteReviewModel {
    /**
     * Package-private key names, reachable only from classes in the write_review package. None of
     * the methods below reads any of these constants.
     */
    static final String KEY = "key";
    static final String ENTITY_TYPE = "entityType";

    /**
     * These key names are public, unlike the ones around them, so classes in other packages can
     * refer to them.
     */
    public static final String RATINGS_ARRAY = "ratingByUsers";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String DESIGNATION = "designation";
    public static final String PHOTO_URL = "photoUrl";

    static final String RATING_OID = "ratingOID";
    static final String ENTITY_ID = "entityId";
    static final String RATING_BY_OID = "ratingbyOID";
    static final String RATE = "rate";
    static final String COMMENT = "comment";
    static final String EMPLOYEE_ID = "employeeId";
    static final String SHORT_USER = "shortUser";

    static final String RATING = "rating";
    static final String ENTITY_RATING = "entityRatings";

    /**
     * Every string field starts empty rather than null, so a getter on a fresh model returns "". A
     * setter passed null will still store null.
     */
    private String strEntityType = "", strComment = "", strFirstName = "", strLastName = "", strEmployeeID = "",
            strPhotoURL = "", strDesignation = "";
    /**
     * Numeric fields start at 0, so a 0 read back cannot be told apart from an id or rating that
     * was never set.
     */
    private int ratingOID = 0, entityId = 0, ratingByOID = 0, rating = 0, userOID = 0;

    public int getEntityId() {
        return entityId;
    }

    public int getRating() {
        return rating;
    }

    public int getRatingByOID() {
        return ratingByOID;
    }

    public int getRatingOID() {
        return ratingOID;
    }

    public String getStrComment() {
        return strComment;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public String getStrEmployeeID() {
        return strEmployeeID;
    }

    public String getStrEntityType() {
        return strEntityType;
    }

    public String getStrFirstName() {
        return strFirstName;
    }

    public String getStrLastName() {
        return strLastName;
    }

    public String getStrPhotoURL() {
        return strPhotoURL;
    }

    public int getUserOID() {
        return userOID;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Any int is accepted; no range for the rating is enforced here.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRatingByOID(int ratingByOID) {
        this.ratingByOID = ratingByOID;
    }

    public void setRatingOID(int ratingOID) {
        this.ratingOID = ratingOID;
    }

    public void setStrComment(String strComment) {
        this.strComment = strComment;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }

    public void setStrEmployeeID(String strEmployeeID) {
        this.strEmployeeID = strEmployeeID;
    }

    public void setStrEntityType(String strEntityType) {
        this.strEntityType = strEntityType;
    }

    public void setStrFirstName(String strFirstName) {
        this.strFirstName = strFirstName;
    }

    public void setStrLastName(String strLastName) {
        this.strLastName = strLastName;
    }

    public void setStrPhotoURL(String strPhotoURL) {
        this.strPhotoURL = strPhotoURL;
    }

    public void setUserOID(int userOID) {
        this.userOID = userOID;
    }
}
