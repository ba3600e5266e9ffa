/*
 * Holds community answer data for the app in one shared instance, so every screen reads and writes
 * the same state. The key constants name both the JSON fields that AnswerManager.parseAnswers
 * reads and the keys of the per-answer and question maps it builds. Six feed lists grow by
 * appending, while the question detail and selected answers are replaced whole after each answers
 * fetch.
 */
package com.renletia.nes.community.data;

import java.util.ArrayList;
import java.util.HashMap;

public class Answers {

    /**
     * Created eagerly and returned by getInstance; the field is public and not final, so assigning
     * it changes what every later getInstance call returns.
     */
    public static Answers answers = new Answers();
    /**
     * These keys are not final, so changing one at runtime changes both which JSON field is read
     * and the map key it is stored under.
     */
    public static String KEY_LID = "lid";
    public static String KEY_ANSWER_ID = "aid";
    /**
     * parseAnswers sorts on the literal "timestamp" rather than this constant, so the two must
     * stay equal.
     */
    public static String KEY_ANSWER_DATE = "timestamp";
    public static String KEY_ANSWER = "answer";
    public static String KEY_USER_IMAGE = "dp";
    public static String KEY_USER_FNAME = "first_name";
    public static String KEY_USER_LNAME = "last_name";
    public static String KEY_NUM_LIKES = "likes_count";
    public static String KEY_LIKE_STATUS = "liked";
    public static String KEY_SHARE_STATUS = "share";
    public static String KEY_FOLLOW_STATUS = "follow";

    /**
     * Each element maps a string to a list of answer maps, where each answer map is keyed by the
     * KEY_ constants above.
     */
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> AllQuestionsAnswers = new ArrayList<>();
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> MyQuestionsAnswers = new ArrayList<>();
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> FollowingAnswers = new ArrayList<>();
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> TopViewsAnswers = new ArrayList<>();
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> MostLikedAnswers = new ArrayList<>();
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> MostSharedAnswers = new ArrayList<>();
    /**
     * Replaced on every answers fetch: parseAnswers passes its question map here and its sorted
     * answer list to SelectedAnswers.
     */
    private HashMap<String, String> questionDetail = new HashMap<>();
    private ArrayList<HashMap<String, String>> SelectedAnswers = new ArrayList<>();

    public static Answers getInstance() {
        return answers;
    }

    public void sortList() {

    }

    /**
     * Because the matching setters append, callers clear a list before refilling it; otherwise a
     * reloaded page is added twice.
     */
    public void clearAllQuestionsAnswers() {
        this.AllQuestionsAnswers.clear();
    }

    public void clearFollowingAnswers() {
        this.FollowingAnswers.clear();
    }

    public void clearMostLikedAnswers() {
        this.MostLikedAnswers.clear();
    }

    public void clearMostSharedAnswers() {
        this.MostSharedAnswers.clear();
    }

    public void clearMyQuestionsAnswers() {
        this.MyQuestionsAnswers.clear();
    }

    public void clearTopViewsAnswers() {
        this.TopViewsAnswers.clear();
    }

    /**
     * Returns the stored list itself, so a caller's add or remove changes the shared state.
     */
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getAllQuestionsAnswers() {
        return AllQuestionsAnswers;
    }

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getFollowingAnswers() {
        return FollowingAnswers;
    }

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getMostLikedAnswers() {
        return MostLikedAnswers;
    }

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getMostSharedAnswers() {
        return MostSharedAnswers;
    }

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getMyQuestionsAnswers() {
        return MyQuestionsAnswers;
    }

    public HashMap<String, String> getQuestionDetail() {
        return questionDetail;
    }

    public ArrayList<HashMap<String, String>> getSelectedAnswers() {
        return SelectedAnswers;
    }

    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> getTopViewsAnswers() {
        return TopViewsAnswers;
    }

    /**
     * Appends rather than replaces: two calls with the same three-item page leave six items.
     */
    public void setAllQuestionsAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.AllQuestionsAnswers.addAll(data);
    }

    public void setFollowingAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.FollowingAnswers.addAll(data);
    }

    public void setMostLikedAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.MostLikedAnswers.addAll(data);
    }

    public void setMostSharedAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.MostSharedAnswers.addAll(data);
    }

    public void setMyQuestionsAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.MyQuestionsAnswers.addAll(data);
    }

    /**
     * Keeps the caller's map by reference, so later edits to that map show up through
     * getQuestionDetail.
     */
    public void setQuestionDetail(HashMap<String, String> data) {
        questionDetail = data;
    }

    /**
     * Kept by reference; parseAnswers passes it already sorted newest first.
     */
    public void setSelectedAnswers(ArrayList<HashMap<String, String>> data) {
        SelectedAnswers = data;
    }

    public void setTopViewsAnswers(ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> data) {
        this.TopViewsAnswers.addAll(data);
    }


}
