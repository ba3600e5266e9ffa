/*
 * Keeps question lists in memory in one shared instance from getInstance, each question a HashMap
 * keyed by the KEY_ constants. Most setters append with addAll instead of replacing, so repeated
 * loads grow a list, and the clear methods empty one before a fresh load. setAskedQuestions is the
 * exception: it replaces the list reference.
 */
package com.renletia.nes.community.data;

import java.util.ArrayList;
import java.util.HashMap;

public class AllQuestions {

	/**
	 * Built when the class loads; public and not final, so it can be reassigned from outside.
	 */
	public static AllQuestions allQuestions = new AllQuestions();

	private ArrayList<HashMap<String, String>> AllQuestions = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> MyQuestions = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> Following = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> TopViews = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> MostLiked = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> MostShared = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> AskedQuestions = new ArrayList<HashMap<String, String>>();

	public static String KEY_LEARNER_ID = "lid";
	public static String KEY_QUESTION_ID = "qid";
	public static String KEY_QUESTION_DATE = "timestamp";
	public static String KEY_QUESTION_TITLE = "question";
	public static String KEY_USER_IMAGE = "dp";
	public static String KEY_USER_FNAME = "first_name";
	public static String KEY_USER_LNAME = "last_name";
	public static String KEY_NUM_ANSWERS = "answer_count";
	public static String KEY_NUM_LIKES = "likes_count";
	public static String KEY_NUM_FOLLOWING = "follow_count";
	public static String KEY_LIKE_STATUS = "liked";
	public static String KEY_FOLLOWING_STATUS = "follow";
	public static String KEY_ANSWERS = "answers";
	public static String MAIN_VIEW = "main_view";
	public static String KEY_SIMILAR_QUESTIONS = "similar_questions";



	public static AllQuestions getInstance()
	{
		return allQuestions;
	}


	//---------------------getter setter for AllQuestions

	public ArrayList<HashMap<String, String>> getAllQuestions()
	{

		// Returns the live list, not a copy.
		return AllQuestions;
	}

	/**
	 * Appends rather than replaces: calling it twice with the same 10 rows leaves 20, so a refresh
	 * needs clearAllQuestion first. A null argument makes addAll throw NullPointerException.
	 */
	public void setAllQuestions(ArrayList<HashMap<String, String>> data1) {
		AllQuestions.addAll(data1);
	}

	// ---------------getter setter for TopViews
	public ArrayList<HashMap<String, String>> getTopViews() {

		return TopViews;
	}

	public void setTopViews(ArrayList<HashMap<String, String>> data1) {
		TopViews.addAll(data1);
	}

	// ---------------getter setter for MyQuestions
	public ArrayList<HashMap<String, String>> getMyQuestions() {

		return MyQuestions;
	}

	public void setMyQuestions(ArrayList<HashMap<String, String>> data1) {
		MyQuestions.addAll(data1);
	}

	// ---------------getter setter for Following
	public ArrayList<HashMap<String, String>> getFollowing() {

		return Following;
	}

	public void setFollowing(ArrayList<HashMap<String, String>> data1) {
		Following.addAll(data1);
	}

	// ---------------getter setter for MostLiked
	public ArrayList<HashMap<String, String>> getMostLiked() {

		return MostLiked;
	}

	public void setMostLiked(ArrayList<HashMap<String, String>> data1) {
		MostLiked.addAll(data1);
	}
	//---------------getter setter for MostShared
	public ArrayList<HashMap<String, String>> getMostShared() {

		return MostShared;
	}
	public void setMostShared(ArrayList<HashMap<String, String>> data1) {
		MostShared.addAll(data1);
	}

	// ---------------getter setter for AskedQuestions
	public ArrayList<HashMap<String, String>> getAskedQuestions() {

		return AskedQuestions;
	}

	/**
	 * Stores the caller's list itself, unlike the other setters, so later edits to that list show
	 * through getAskedQuestions; no clear method covers this list.
	 */
	public void setAskedQuestions(ArrayList<HashMap<String, String>> data1) {
		AskedQuestions = data1;
	}

	/**
	 * Empties the shared list in place, so a caller still holding the reference from
	 * getAllQuestions sees it empty too.
	 */
	public void clearAllQuestion()
	{
		AllQuestions.clear();
	}
	public void clearMostShared()
	{
		MostShared.clear();
	}
	public void clearMostLiked()
	{
		MostLiked.clear();
	}
	public void clearTopViews()
	{
		TopViews.clear();
	}
	public void clearMyQuestion()
	{
		MyQuestions.clear();
	}
	public void clearFollowing()
	{
		Following.clear();
	}
}
