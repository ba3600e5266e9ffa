/*
 * Keeps blog lists in memory in one shared instance reached through getInstance, each blog or
 * comment held as a HashMap from string key to string value. The KEY_ constants name the map keys,
 * so the code that fills the maps and the code that reads them must use the same constants. Each
 * setter replaces the whole list reference, unlike AllQuestions whose setters mostly append.
 */
package com.renletia.nes.community.data;

import java.util.ArrayList;
import java.util.HashMap;

public class AllBlogs {

		/**
		 * Created when the class loads; the field is public and not final, so any code can replace
		 * it and getInstance then returns the new object.
		 */
		public static AllBlogs allBlogs = new AllBlogs();

		/**
		 * Every list starts empty rather than null, so getters return an empty list before
		 * anything is loaded; passing null to a setter makes its getter return null.
		 */
		private ArrayList<HashMap<String, String>> AllBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> MyBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> TopLikedBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> MostSharedBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> FollowingBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> PopullarBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> SearchBlogs = new ArrayList<HashMap<String, String>>();
		private ArrayList<HashMap<String, String>> BlogComments = new ArrayList<HashMap<String, String>>();



		/**
		 * The key fields are public static but not final, so reassigning one changes lookups
		 * everywhere.
		 */
		public static String KEY_BLOG_ID = "discussionThreadId";
		public static String KEY_BLOG_TITLE = "threadName";
		public static String KEY_BLOG_SHORT_DESC = "shortDescription";
		public static String KEY_BLOG_LONG_DESC = "longDescription";
		public static String KEY_CREATED_ON = "createdOn";
		public static String KEY_LAST_MODIFIED_ON = "lastModifiedOn";
		public static String KEY_CREATED_BY_OBJECT = "createdByOID";
		public static String KEY_BLOGGER_USEROID = "userOID";
		public static String KEY_BLOGGER_FIRSTNAME = "firstName";
		public static String KEY_BLOGGER_LASTNAME = "lastName";
		public static String KEY_BLOGGER_PHOTOURL = "photoURL";
		public static String KEY_ORGANIZATION_OBJECT= "organization";
		public static String KEY_TENANT_OID= "tenantOid";
		public static String KEY_COUNTRY_ID= "countryId";
		public static String KEY_CITY_ID= "cityId";
		public static String KEY_LIKE_STATUS= "like";
		public static String KEY_FOLLOW_STATUS= "follow";
		public static String KEY_COMMENTS_ARRAY= "comments";
		public static String KEY_LIKE_COUNT= "noOflike";
		public static String KEY_FOLLOW_COUNT= "noOfFollower";
		public static String KEY_COMMENTS_COUNT= "noOfcomments";
		public static String KEY_SHARE_COUNT= "noOfshare";
		public static String KEY_TAGS_ARRAY = "blogTags";
		public static String KEY_HAS_TAGS = "hastags";
		public static String KEY_TAG_LIST = "taglist";
		
		/**
		 * KEY_TAG_COMMENTS has the same text as KEY_COMMENTS_ARRAY, so both name the same map
		 * entry.
		 */
		public static String KEY_TAG_SHARES  = "shares";
		public static String KEY_TAG_FOLLOWERS  = "followers";
		public static String KEY_TAG_LIKES  = "likes";
		public static String KEY_TAG_COMMENTS  = "comments";
		public static String KEY_TAG_VIEWES  = "viewes";

		/**
		 * The commenter photo and name keys share their text with the blogger keys, so one map can
		 * be read with either set.
		 */
		public static String KEY_COMMENTER_IMAGE = "photoURL";
		public static String KEY_COMMENTER_FNAME = "firstName";
		public static String KEY_COMMENTER_LNAME = "lastName";
		public static String KEY_COMMENT = "commentText";
		/**
		 * Lowercase 'createdon' differs from KEY_CREATED_ON's 'createdOn'; map keys are case
		 * sensitive, so the two never match.
		 */
		public static String KEY_COMMENT_DATE = "createdon";

		public static AllBlogs getInstance()
		{
			return allBlogs;
		}
		// getter setter for AllBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getAllBlogs() {
			// Returns the stored list itself, so changes the caller makes to it change the shared
			// data seen by every other caller.
			return AllBlogs;
		}

		public void setAllBlogs(ArrayList<HashMap<String, String>> allBlogs) {
			// Replaces the list reference instead of copying, so the caller's list becomes the
			// shared one.
			this.AllBlogs = allBlogs;
		}

		// getter setter for MyBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getMyBlogs() {
			return MyBlogs;
		}

		public void setMyBlogs(ArrayList<HashMap<String, String>> myBlogs) {
			MyBlogs = myBlogs;
		}

		// getter setter for TopLikedBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getTopLikedBlogs() {
			return TopLikedBlogs;
		}

		public void setTopLikedBlogs(
				ArrayList<HashMap<String, String>> topLikedBlogs) {
			TopLikedBlogs = topLikedBlogs;
		}

		// getter setter for MostSharedBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getMostSharedBlogs() {
			return MostSharedBlogs;
		}

		public void setMostSharedBlogs(
				ArrayList<HashMap<String, String>> mostSharedBlogs) {
			MostSharedBlogs = mostSharedBlogs;
		}

		// getter setter for FollowingBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getFollowingBlogs() {
			return FollowingBlogs;
		}

		public void setFollowingBlogs(
				ArrayList<HashMap<String, String>> followingBlogs) {
			FollowingBlogs = followingBlogs;
		}

		// getter setter for PopullarBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getPopullarBlogs() {
			return PopullarBlogs;
		}

		public void setPopullarBlogs(
				ArrayList<HashMap<String, String>> popullarBlogs) {
			PopullarBlogs = popullarBlogs;
		}

		// getter setter for SearchBlogs---------------------------------

		public ArrayList<HashMap<String, String>> getSearchBlogs() {
			return SearchBlogs;
		}

		public void setSearchBlogs(ArrayList<HashMap<String, String>> searchBlogs) {
			SearchBlogs = searchBlogs;
		}

		// getter setter for BlogComments---------------------------------
		
		public ArrayList<HashMap<String, String>> getBlogComments() {
			return BlogComments;
		}

		public void setBlogComments(ArrayList<HashMap<String, String>> blogComments) {
			BlogComments = blogComments;
		}
		


	}
