/*
 * Holds one note as parsed from a notes reply. Title, text, location and keywords are strings, the
 * ids and status are ints, and the creation time is a long. Parcelable support lets a note travel
 * between Android components.
 */
package com.renletia.nes.SkillingDetails.notes.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotesModel implements Parcelable {
    /**
     * Fields start at 0 or an empty string, so a model whose setters are never called still
     * returns non-null text.
     */
    private int userID = 0;
    private int notesID = 0;
    private int status = 0;
    private int trainingProgramID = 0;

    private int entityID = 0;
    private long createdOn = 0;

    private String strNotesText = "";
    private String strNotesTitle = "";
    private String strLocation = "";
    private String strKeywords = "";

    /**
     * Required by Parcelable; rebuilds a note through the Parcel constructor and sizes arrays for
     * bulk unparceling.
     */
    public static final Creator<NotesModel> CREATOR = new Creator<NotesModel>() {
        @Override
        public NotesModel createFromParcel(Parcel in) {
            return new NotesModel(in);
        }

        @Override
        public NotesModel[] newArray(int size) {
            return new NotesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is title, text, location, keywords, then status, userID, notesID, entityID,
        // trainingProgramID and createdOn. The Parcel constructor reads in exactly this order, and
        // changing one without the other shifts every later field.
        parcel.writeString(strNotesTitle);
        parcel.writeString(strNotesText);
        parcel.writeString(strLocation);
        parcel.writeString(strKeywords);
        parcel.writeInt(status);
        parcel.writeInt(userID);
        parcel.writeInt(notesID);
        parcel.writeInt(entityID);
        parcel.writeInt(trainingProgramID);
        parcel.writeLong(createdOn);

    }

    /**
     * Reads fields in the order writeToParcel wrote them; being protected, it is meant for
     * CREATOR, while other code builds notes with the no-argument constructor and setters.
     */
    protected NotesModel(Parcel in) {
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

    public NotesModel() {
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

    public String getStrLocation() {
        return strLocation;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getNotesID() {
        return notesID;
    }

    public void setNotesID(int notesID) {
        this.notesID = notesID;
    }

    public String getStrKeywords() {
        return strKeywords;
    }

    public void setStrKeywords(String strKeywords) {
        this.strKeywords = strKeywords;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTrainingProgramID() {
        return trainingProgramID;
    }

    public void setTrainingProgramID(int trainingProgramID) {
        this.trainingProgramID = trainingProgramID;
    }


    public int getEntityID() {
        return entityID;
    }

    public void setEntityID(int entityID) {
        this.entityID = entityID;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }
}
