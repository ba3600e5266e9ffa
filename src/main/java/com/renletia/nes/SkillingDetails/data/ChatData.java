/*
 * Holds one shared set of chat and discussion data: a single message's text, sender, date and
 * time, plus lists of discussion threads and comments stored as string maps. The only instance
 * comes from getInstance, so every caller reads and writes the same fields and lists, and the KEY_
 * strings name the entries in those maps.
 */
package com.renletia.nes.SkillingDetails.data;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ChatData {
    /**
     * Map keys for thread and comment rows; they are mutable statics, so reassigning one changes
     * the key every user of this class looks up.
     */
    public static String KEY_DISCUSSION_THREAD = "discussionThread";
    public static String KEY_DISCUSSION_THREAD_ID = "discussionThreadId";
    public static String KEY_THREAD_NAME = "threadName";
    public static String KEY_COMMENTS = "comments";
    public static String KEY_COMMENT_OID = "commentOID";
    public static String KEY_ORGANIZATION = "organization";
    public static String KEY_USER = "user";
    public static String KEY_USER_OID = "userOID";
    /**
     * Map keys are case-sensitive, so createdon here and createdOn below address different
     * entries.
     */
    public static String KEY_CREATED_ON_REQUEST = "createdon";
    public static String KEY_FIRST_NAME = "firstName";
    public static String KEY_LAST_NAME = "lastName";
    public static String KEY_EMPLOYEE_ID = "employeeId";
    public static String KEY_PHOTO_URL = "photoURL";
    public static String KEY_COMMENT_TEXT = "commentText";
    public static String KEY_CREATED_ON = "createdOn";
    public static String KEY_LAST_MODIFIED_ON = "lastModifiedOn";
    public static String KEY_STATUS = "status";

    public String body;
    public String sender, msgid, receiver, senderName;
    public String Date;
    public String Time;
    public boolean isMine;

    ArrayList<HashMap<String, String>> memberFirstNameListByGrp;

    public String getDate() {
        return Date;
    }

    public boolean getIsMine() {
        return isMine;
    }

    public String getMessage() {
        return body;
    } // do not delete this method

    public String getTime() {
        return Time;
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

    public void setTime(String t) {
        Time = t;
    }

    ArrayList<HashMap<String, String>> discussionThreadList = new ArrayList<>();

    ArrayList<HashMap<String, String>> commentsList = new ArrayList<>();
    ArrayList<ArrayList<HashMap<String, String>>> allCommentsList = new ArrayList<>();

    private ChatData() {
    }

    /**
     * Getters return the live lists, not copies, so changes by one caller show up for every other
     * user of the singleton; the setters swap in the caller's own list object.
     */
    public ArrayList<ArrayList<HashMap<String, String>>> getAllCommentsList() {
        return allCommentsList;
    }

    public ArrayList<HashMap<String, String>> getCommentsList() {
        return commentsList;
    }

    public ArrayList<HashMap<String, String>> getDiscussionThreadList() {
        return discussionThreadList;
    }

    public void setAllCommentsList(ArrayList<ArrayList<HashMap<String, String>>> allCommentsList) {
        this.allCommentsList = allCommentsList;
    }

    public void setCommentsList(ArrayList<HashMap<String, String>> commentsList) {
        this.commentsList = commentsList;
    }

    public void setDiscussionThreadList(ArrayList<HashMap<String, String>> discussionThreadList) {
        this.discussionThreadList = discussionThreadList;
    }

    /**
     * Created once when the class initialises, after the key strings above, and never replaced.
     */
    private static ChatData mInstance = new ChatData();

    HashMap<String, String> selectedGroupDetails;
    ArrayList<HashMap<String, String>> updatedUserList;


    public static ChatData getInstance() {
        return mInstance;
    }
}
