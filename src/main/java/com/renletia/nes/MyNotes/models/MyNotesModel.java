/*
 * Parcelable holder for one note, filled field by field from a list reply so that it can be passed
 * in Android Bundles and Intents. Every field starts as an empty string or zero, so an unfilled
 * model has no null strings. writeToParcel and the Parcel constructor must keep the same order:
 * four strings, then five ints, then the createdOn long. Changing one without the other shifts
 * every later field.
 */
package com.renletia.nes.MyNotes.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MyNotesModel implements Parcelable {
    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor and sizes
     * arrays for typed unparceling.
     */
    public static final Creator<MyNotesModel> CREATOR = new Creator<MyNotesModel>() {
        @Override
        public MyNotesModel createFromParcel(Parcel in) {
            return new MyNotesModel(in);
        }

        @Override
        public MyNotesModel[] newArray(int size) {
            return new MyNotesModel[size];
        }
    };
    /**
     * These defaults only hold until a setter runs. writeString and readString carry a null value
     * through unchanged.
     */
    private String strNotesTitle = "", strNotesText = "", strLocation = "", strKeywords = "";
    private int status = 0, userID = 0, notesID = 0, entityID = 0, trainingProgramID = 0;

    public MyNotesModel() {

    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them.
     */
    protected MyNotesModel(Parcel in) {
        strNotesTitle = in.readString();
        strNotesText = in.readString();
        strLocation = in.readString();
        strKeywords = in.readString();
        status = in.readInt();
        userID = in.readInt();
        notesID = in.readInt();
        entityID = in.readInt();
        trainingProgramID = in.readInt();
        createdOn = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strNotesTitle);
        dest.writeString(strNotesText);
        dest.writeString(strLocation);
        dest.writeString(strKeywords);
        dest.writeInt(status);
        dest.writeInt(userID);
        dest.writeInt(notesID);
        dest.writeInt(entityID);
        dest.writeInt(trainingProgramID);
        dest.writeLong(createdOn);
    }

    /**
     * Although it is declared here, it is written and read last in the parcel, after
     * trainingProgramID.
     */
    private long createdOn = 0;

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public int getEntityID() {
        return entityID;
    }

    public void setEntityID(int entityID) {
        this.entityID = entityID;
    }

    public int getNotesID() {
        return notesID;
    }

    public void setNotesID(int notesID) {
        this.notesID = notesID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrKeywords() {
        return strKeywords;
    }

    public void setStrKeywords(String strKeywords) {
        this.strKeywords = strKeywords;
    }

    public String getStrLocation() {
        return strLocation;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public String getStrNotesText() {
        return strNotesText;
    }

    public void setStrNotesText(String strNotesText) {
        this.strNotesText = strNotesText;
    }

    public String getStrNotesTitle() {
        return strNotesTitle;
    }

    public void setStrNotesTitle(String strNotesTitle) {
        this.strNotesTitle = strNotesTitle;
    }

    public int getTrainingProgramID() {
        return trainingProgramID;
    }

    public void setTrainingProgramID(int trainingProgramID) {
        this.trainingProgramID = trainingProgramID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
