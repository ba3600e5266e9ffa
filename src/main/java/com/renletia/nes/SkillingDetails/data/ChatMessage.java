/*
 * Represents one chat message with its text, sender and receiver, id, ownership flag, date, time
 * and timestamp, filled through the constructor or the setters.
 */
package com.renletia.nes.SkillingDetails.data;

import android.annotation.SuppressLint;

import java.util.Random;

public class ChatMessage {
    public String body, sender, receiver, msgid, senderName;
    public long timestamp;
    public boolean isMine;
    public String Date;
    public String Time;

    public ChatMessage() {
    }

    /**
     * senderName starts as the sender value until setSenderName replaces it; Date, Time and
     * timestamp stay null and 0 until set.
     */
    public ChatMessage(String sender, String receiver, String message, String msgID, boolean isMine) {
        this.body = message;
        this.isMine = isMine; // Whether or not this message was sent by the currently authenticated user.
        this.sender = sender;
        this.msgid = msgID;
        this.receiver = receiver;
        this.senderName = sender;
    }

    public String getDate() {
        return Date;
    }

    public boolean getIsMine() {
        return isMine;
    }

    public String getMessage() {
        return body;
    } // do not delete this method

    public String getSenderName() {
        return senderName;
    }

    public String getTime() {
        return Time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDate(String d) {
        Date = d;
    }

    public void setIsMine(boolean isUser) {
        this.isMine = isUser;
    }

    public void setMessage(String txt) {
        body = txt;
    }

    @SuppressLint("DefaultLocale")
    public void setMsgID() {
        int number = new Random().nextInt(100);
        this.msgid += "-" + String.format("%02d", number);
    }

    public void setMsgID(String msgid) {
        this.msgid = msgid;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTime(String t) {
        Time = t;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
