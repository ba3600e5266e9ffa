/*
 * Sends blog requests to a remote API through the project's Volley wrapper and turns the JSON
 * replies into lists of string maps held in the AllBlogs singleton. A caller builds a request body
 * with one of the get...Input methods, passes it to the matching request method, and later
 * receives successCallBack or errorCallBack on the interface given to initialize. Each request
 * carries a string tag, and getResponse and error switch on that tag to pick a parser or to
 * forward the reply's statusMessage. List requests set a shared paging flag that the parser reads
 * when the reply arrives, to decide whether to append the list already cached. initialize must run
 * before any request, since it sets up preferences, the user id and the callback target.
 */
package com.renletia.nes.community.manager;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.MapComparator;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the VolleyResponse listener for its own VolleyRequest, so every reply to a request it
 * sends comes back through getResponse or error on this same object.
 */
public class BlogsManager implements VolleyResponse {
    /**
     * Created eagerly when the class loads; the single instance is shared, so the callback
     * interface and the paging flag belong to whichever caller acted most recently.
     */
    private static BlogsManager ourInstance = new BlogsManager();
    /**
     * Set only in initialize; every request method reads the session id through it, so calling a
     * request method before initialize throws a NullPointerException.
     */
    private SharePreferenceSingleton objSPS;
    private VolleyRequest mVolleyRequest;
    /**
     * Replaced on each initialize call and read only when a reply arrives, so replies to requests
     * sent earlier are delivered to the latest interface, not the one active when the request went
     * out.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private String TAG = BlogsManager.class.getSimpleName();
    /**
     * Read once from preferences in initialize and reused by the input builders for my blogs,
     * comments, likes and follows; a later change to the stored userOID is not seen until
     * initialize runs again.
     */
    private String UserOid;
    /**
     * Written by each list request method and read only when its reply is parsed; true means the
     * parsed page is merged with the list already held in AllBlogs. There is one field for all
     * lists, so a reply is parsed with whatever value the latest list request set.
     */
    private boolean isPagging=false;

    public static BlogsManager getInstance() {
        return ourInstance;
    }

    private BlogsManager() {
        // Passing this makes the instance receive its own replies; the context is supplied later
        // by initialize.
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * Must be called before any request method. It fixes the callback target, gives the request
     * helper a context, binds the shared preferences to that context and caches the user id read
     * from them.
     */
    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        this.mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        UserOid = objSPS.getValueFromPrefString("userOID");
    }

    @Override
    public void getResponse(JSONObject objResponse, String requestType) throws JSONException {

        // Routes each reply by its tag: list tags, including searchBlog, are parsed into AllBlogs,
        // blogDetails fills the comment list, and the comment, like, unlike, follow and delete
        // tags only pass statusMessage to successCallBack. A tag not named here is ignored, so no
        // callback fires for it.
        switch (requestType) {
            case "blogDetails":
                ParseBlogDetails(objResponse,requestType);
                break;
            case "allBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "myBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "toplikedBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "mostsharedBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "followingBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "popullarBlogs":
                ParseBlogs(objResponse,requestType);
                break;
            case "blogPostComment":
                // Action replies store nothing in AllBlogs, so counts and statuses in cached lists
                // stay as they were until a list is fetched again.
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                break;
            case "likeBlog":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                break;
            case "unlikeBlog":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                break;
            case "followBlog":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                break;
            case "searchBlog":
                ParseBlogs(objResponse,requestType);
                break;
            case "deleteBlog":
                mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                break;
        }
    }

    @Override
    public void getResponse(String objResponse, String requestType) {

    }

    /**
     * Only the tags listed here are passed on to errorCallBack. A failure on any other tag never
     * reaches the caller.
     */
    @Override
    public void error(String errMsg, boolean isNetWorkError, String requestType) {
        // Every tag sent by the request methods of this class appears below, so each failed
        // request reaches errorCallBack with its message, network flag and tag unchanged, and no
        // AllBlogs list is touched.
        switch (requestType) {
            case "blogDetails":
            case "unlikeBlog":
            case "blogPostComment":
            case "allBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "myBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "toplikedBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "mostsharedBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "followingBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "popullarBlogs":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "likeBlog":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "followBlog":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "searchBlog":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
            case "deleteBlog":
                mVolleyCallbackInterface.errorCallBack(errMsg, isNetWorkError, requestType);
                break;
        }
    }

    /**
     * Builds the header map for one request: a fixed CurrentLR-Type entry for JSON in UTF-8 plus
     * one caller-chosen entry. Every caller passes x-auth-token with the sessionId read from
     * preferences at the moment of the call, so a session stored after initialize is still used.
     */
    private HashMap<String, String> prepareHeader(String key, String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CurrentLR-Type", "application/json; charset=utf-8");
        params.put(key, value);
        return params;
    }

    /**
     * Turns the saResult.result array of a list reply into one map per blog, then stores the list
     * in the AllBlogs slot chosen by the tag and calls successCallBack. If the reply is null or
     * lacks saResult or result, nothing is stored and no callback is made at all. A malformed
     * element, such as a non-object inside result, makes the org.json getters throw JSONException
     * out of getResponse.
     */
    private void ParseBlogs(JSONObject objResponse, String requestType) throws JSONException {
        AllBlogs objAllBlogs = AllBlogs.getInstance();
        ArrayList<HashMap<String, String>> blogsList = new ArrayList<HashMap<String, String>>();
        if (objResponse != null) {
            if (objResponse.has("saResult")) {
                JSONObject objSaResult = objResponse.getJSONObject("saResult");
                if (objSaResult.has("result")) {
                    JSONArray jsonArrResult = objSaResult.getJSONArray("result");
                    // Blogs are added in the order the server sends them; only the myBlogs,
                    // allBlogs and searchBlog branches below reorder them.
                    for (int blogCount = 0; blogCount < jsonArrResult.length(); blogCount++) {
                        HashMap<String, String> blog = new HashMap<String, String>();
                        JSONObject jsonObjResult = jsonArrResult.getJSONObject(blogCount);

                        // For these text fields the last argument to
                        // Constants.getStringValueOfJsonObject is the key name itself, while the
                        // like and follow status lines below pass an empty string and the count
                        // lines pass "0".
                        blog.put(AllBlogs.KEY_BLOG_TITLE, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_BLOG_TITLE, AllBlogs.KEY_BLOG_TITLE));
                        blog.put(AllBlogs.KEY_BLOG_ID, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_BLOG_ID, AllBlogs.KEY_BLOG_ID));
                        blog.put(AllBlogs.KEY_BLOG_SHORT_DESC, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_BLOG_SHORT_DESC, AllBlogs.KEY_BLOG_SHORT_DESC));
                        blog.put(AllBlogs.KEY_BLOG_LONG_DESC, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_BLOG_LONG_DESC, AllBlogs.KEY_BLOG_LONG_DESC));
                        blog.put(AllBlogs.KEY_CREATED_ON, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_CREATED_ON, AllBlogs.KEY_CREATED_ON));
                        blog.put(AllBlogs.KEY_LAST_MODIFIED_ON, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_LAST_MODIFIED_ON, AllBlogs.KEY_LAST_MODIFIED_ON));
                        blog.put(AllBlogs.KEY_LIKE_STATUS, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_LIKE_STATUS, ""));
                        blog.put(AllBlogs.KEY_FOLLOW_STATUS, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_FOLLOW_STATUS, ""));

                        // Each count prefers the length of the matching array when that array is
                        // present, so three entries under KEY_TAG_FOLLOWERS give KEY_FOLLOW_COUNT
                        // "3" even if a count field also exists; otherwise the count field itself
                        // is read with "0" as the last argument. All counts are stored as strings,
                        // like every other value in the map.
                        if (jsonObjResult.has(AllBlogs.KEY_TAG_FOLLOWERS)) {
                            JSONArray arrFollowerCnt = jsonObjResult.getJSONArray(AllBlogs.KEY_TAG_FOLLOWERS);
                            blog.put(AllBlogs.KEY_FOLLOW_COUNT, String.valueOf(arrFollowerCnt.length()));
                        } else {
                            blog.put(AllBlogs.KEY_FOLLOW_COUNT, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_FOLLOW_COUNT, "0"));
                        }

                        if (jsonObjResult.has(AllBlogs.KEY_TAG_LIKES)) {
                            JSONArray arrLikesCnt = jsonObjResult.getJSONArray(AllBlogs.KEY_TAG_LIKES);
                            blog.put(AllBlogs.KEY_LIKE_COUNT, String.valueOf(arrLikesCnt.length()));
                        } else {
                            blog.put(AllBlogs.KEY_LIKE_COUNT, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_LIKE_COUNT, "0"));
                        }

                        if (jsonObjResult.has(AllBlogs.KEY_TAG_COMMENTS)) {
                            JSONArray arrCommentsCount = jsonObjResult.getJSONArray(AllBlogs.KEY_TAG_COMMENTS);
                            blog.put(AllBlogs.KEY_COMMENTS_COUNT, String.valueOf(arrCommentsCount.length()));
                        } else {
                            blog.put(AllBlogs.KEY_COMMENTS_COUNT, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_COMMENTS_COUNT, "0"));
                        }

                        if (jsonObjResult.has(AllBlogs.KEY_TAG_SHARES)) {
                            JSONArray arrShareCount = jsonObjResult.getJSONArray(AllBlogs.KEY_TAG_SHARES);
                            blog.put(AllBlogs.KEY_SHARE_COUNT, String.valueOf(arrShareCount.length()));
                        } else {
                            blog.put(AllBlogs.KEY_SHARE_COUNT, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_SHARE_COUNT, "0"));
                        }

                        // KEY_HAS_TAGS is written in every case, as "true" or "false", but
                        // KEY_TAG_LIST only when at least one tag exists, so for a blog without
                        // tags HashMap.get returns null for the list and readers should check the
                        // flag first.
                        if (jsonObjResult.has(AllBlogs.KEY_TAGS_ARRAY)) {
                            JSONArray tagArr = jsonObjResult.getJSONArray(AllBlogs.KEY_TAGS_ARRAY);
                            if (tagArr.length() > 0) {
                                blog.put(AllBlogs.KEY_HAS_TAGS, "true");

                                // Tags are joined into one comma separated string
                                StringBuilder tag = new StringBuilder();
                                // The separator is appended after every element except the last,
                                // so tags a, b and c give "a,b,c" with no trailing comma; elements
                                // go in through their string form, so a numeric tag 5 becomes "5".
                                for (int i = 0; i < tagArr.length(); i++) {
                                    tag.append(tagArr.get(i));
                                    if (i != (tagArr.length() - 1))
                                        tag.append(",");
                                }
                                blog.put(AllBlogs.KEY_TAG_LIST, tag.toString());

                            } else {
                                blog.put(AllBlogs.KEY_HAS_TAGS, "false");
                            }
                        } else {
                            blog.put(AllBlogs.KEY_HAS_TAGS, "false");
                        }

                        // This put replaces the follow status stored earlier in this loop body, so
                        // the value kept is the one read with the key name as the last argument
                        // rather than an empty string.
                        blog.put(AllBlogs.KEY_FOLLOW_STATUS, Constants.getStringValueOfJsonObject(jsonObjResult, AllBlogs.KEY_FOLLOW_STATUS, AllBlogs.KEY_FOLLOW_STATUS));
                        //If organization is present in json
                        if (jsonObjResult.has(AllBlogs.KEY_ORGANIZATION_OBJECT)) {
                            // When the organization object is missing, the tenant, country and
                            // city keys are simply not put, so lookups for them return null rather
                            // than any default.
                            JSONObject objOrganization = jsonObjResult.getJSONObject(AllBlogs.KEY_ORGANIZATION_OBJECT);
                            blog.put(AllBlogs.KEY_TENANT_OID, Constants.getStringValueOfJsonObject(objOrganization, AllBlogs.KEY_TENANT_OID, AllBlogs.KEY_TENANT_OID));
                            blog.put(AllBlogs.KEY_COUNTRY_ID, Constants.getStringValueOfJsonObject(objOrganization, AllBlogs.KEY_COUNTRY_ID, AllBlogs.KEY_COUNTRY_ID));
                            blog.put(AllBlogs.KEY_CITY_ID, Constants.getStringValueOfJsonObject(objOrganization, AllBlogs.KEY_CITY_ID, AllBlogs.KEY_CITY_ID));
                        }
                        //If created by present in json
                        if (jsonObjResult.has(AllBlogs.KEY_CREATED_BY_OBJECT)) {
                            // The blogger id, names and photo are likewise put only when the
                            // created-by object exists; otherwise those keys are absent from this
                            // blog's map.
                            JSONObject objCreatedBy = jsonObjResult.getJSONObject(AllBlogs.KEY_CREATED_BY_OBJECT);
                            blog.put(AllBlogs.KEY_BLOGGER_USEROID, Constants.getStringValueOfJsonObject(objCreatedBy, AllBlogs.KEY_BLOGGER_USEROID, AllBlogs.KEY_BLOGGER_USEROID));
                            blog.put(AllBlogs.KEY_BLOGGER_FIRSTNAME, Constants.getStringValueOfJsonObject(objCreatedBy, AllBlogs.KEY_BLOGGER_FIRSTNAME, AllBlogs.KEY_BLOGGER_FIRSTNAME));
                            blog.put(AllBlogs.KEY_BLOGGER_LASTNAME, Constants.getStringValueOfJsonObject(objCreatedBy, AllBlogs.KEY_BLOGGER_LASTNAME, AllBlogs.KEY_BLOGGER_LASTNAME));
                            blog.put(AllBlogs.KEY_BLOGGER_PHOTOURL, Constants.getStringValueOfJsonObject(objCreatedBy, AllBlogs.KEY_BLOGGER_PHOTOURL, AllBlogs.KEY_BLOGGER_PHOTOURL));
                        }
                        blogsList.add(blog);
                    }
                    // When paging, the already loaded blogs are appended to the new page
                    switch (requestType){
                        // With paging, the new page (say 10 blogs) is followed by the 20 already
                        // held, giving 30, and the whole list is then sorted by
                        // KEY_LAST_MODIFIED_ON with MapComparator and reversed, so the stored
                        // order is the opposite of the comparator's order whatever page an item
                        // came from. Without paging the cached list is dropped and this page alone
                        // is stored.
                        case "myBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getMyBlogs());
                            }
                            Collections.sort(blogsList, new MapComparator(AllBlogs.KEY_LAST_MODIFIED_ON));
                            Collections.reverse(blogsList);
                            objAllBlogs.setMyBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Unlike myBlogs, this list is not re-sorted, so with paging the new page
                        // sits in front of the blogs loaded earlier: 10 cached plus 10 new leaves
                        // the new ones at positions 0 to 9.
                        case "followingBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getFollowingBlogs());
                            }
                            objAllBlogs.setFollowingBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Same append-without-sort handling as followingBlogs, keeping server
                        // order within each page.
                        case "popullarBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getPopullarBlogs());
                            }
                            objAllBlogs.setPopullarBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Same append-without-sort handling as followingBlogs; the top liked order
                        // is whatever the server sent for each page.
                        case "toplikedBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getTopLikedBlogs());
                            }
                            objAllBlogs.setTopLikedBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Sorted the same way as myBlogs, by KEY_LAST_MODIFIED_ON and then
                        // reversed, after any merge with the cached list.
                        case "allBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getAllBlogs());
                            }
                            Collections.sort(blogsList, new MapComparator(AllBlogs.KEY_LAST_MODIFIED_ON));
                            Collections.reverse(blogsList);
                            objAllBlogs.setAllBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Same append-without-sort handling as followingBlogs for the most shared
                        // list.
                        case "mostsharedBlogs":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getMostSharedBlogs());
                            }
                            objAllBlogs.setMostSharedBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;
                        // Search results are ordered by KEY_CREATED_ON rather than the last
                        // modified time. getShareBlog also replies under this tag, so its results
                        // land in the same search list, with paging decided by whatever flag the
                        // last list request left.
                        case "searchBlog":
                            if (isPagging){
                                blogsList.addAll(objAllBlogs.getSearchBlogs());
                            }
                            Collections.sort(blogsList, new MapComparator(AllBlogs.KEY_CREATED_ON));
                            Collections.reverse(blogsList);
                            objAllBlogs.setSearchBlogs(blogsList);
                            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                            break;

                    }
                }
            }
        }
    }

    /**
     * Reads only the first element of saResult.result and collects its comments into AllBlogs as
     * the blog comment list; no other field of the blog is stored here. An empty result array
     * makes getJSONObject(0) throw JSONException, and as in ParseBlogs a reply without saResult or
     * result produces no callback.
     */
    private void ParseBlogDetails(JSONObject objResponse, String requestType) throws JSONException{
        AllBlogs objAllBlogs = AllBlogs.getInstance();
        ArrayList<HashMap<String, String>> blogDetailsList = new ArrayList<HashMap<String, String>>();
        if (objResponse != null) {
            if (objResponse.has("saResult")) {
                JSONObject objSaResult = objResponse.getJSONObject("saResult");
                if (objSaResult.has("result")) {
                    JSONArray jsonArrResult = objSaResult.getJSONArray("result");
                    JSONObject jsonObjResult = jsonArrResult.getJSONObject(0);
                    // A blog with no comments array still passes an empty list to setBlogComments
                    // and still reports success.
                    if (jsonObjResult.has(AllBlogs.KEY_COMMENTS_ARRAY)){
                        JSONArray jsonArrComments = jsonObjResult.getJSONArray(AllBlogs.KEY_COMMENTS_ARRAY);
                        for (int commentCount =0 ; commentCount < jsonArrComments.length(); commentCount++){
                            HashMap<String,String> comment = new HashMap<String,String>();
                            JSONObject objComments = jsonArrComments.getJSONObject(commentCount);

                            comment.put(AllBlogs.KEY_COMMENT_DATE,Constants.getStringValueOfJsonObject(objComments,AllBlogs.KEY_COMMENT_DATE,AllBlogs.KEY_COMMENT_DATE));
                            comment.put(AllBlogs.KEY_COMMENT,Constants.getStringValueOfJsonObject(objComments,AllBlogs.KEY_COMMENT,AllBlogs.KEY_COMMENT));
                            // Commenter name and image keys are put only when a user object is
                            // present, so they are absent from that comment's map otherwise.
                            if (objComments.has("user")){
                                JSONObject objUser = objComments.getJSONObject("user");
                                comment.put(AllBlogs.KEY_COMMENTER_FNAME,Constants.getStringValueOfJsonObject(objUser,AllBlogs.KEY_COMMENTER_FNAME,AllBlogs.KEY_COMMENTER_FNAME));
                                comment.put(AllBlogs.KEY_COMMENTER_LNAME,Constants.getStringValueOfJsonObject(objUser,AllBlogs.KEY_COMMENTER_LNAME,AllBlogs.KEY_COMMENTER_LNAME));
                                comment.put(AllBlogs.KEY_COMMENTER_IMAGE,Constants.getStringValueOfJsonObject(objUser,AllBlogs.KEY_COMMENTER_IMAGE,AllBlogs.KEY_COMMENTER_IMAGE));
                            }
                            blogDetailsList.add(comment);
                        }
                    }
                    // Comments are sorted by KEY_COMMENT_DATE with MapComparator and then
                    // reversed, giving the opposite of the comparator's order; this happens on
                    // every details reply, with no paging or merging.
                    Collections.sort(blogDetailsList, new MapComparator(AllBlogs.KEY_COMMENT_DATE));
                    Collections.reverse(blogDetailsList);
                    objAllBlogs.setBlogComments(blogDetailsList);
                    mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(objResponse, "statusMessage"), requestType);
                }
            }
        }
    }

    /**
     * Starts a list request whose reply is parsed under allBlogs. The paging flag is stored before
     * the request goes out because it is read only when the reply arrives; pass true for a
     * follow-on page and false for the first load.
     */
    public void getAllBlogs(JSONObject jsonBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonBlogInput,
                params,
                false,
                "allBlogs");
    }

    /**
     * Builds the paged body for the allBlogs listing: blogSearchKey TenantOID with exact match, a
     * paginaition object holding from and size, and a fixed value of "1". For example startIndex
     * 20 and range 10 ask for from 20, size 10. A JSONException from put is only printed, and the
     * object built so far is returned.
     */
    public JSONObject getAllBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "TenantOID");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);

            jsonBlogInput.put("paginaition", jsonObjPaging);
            jsonBlogInput.put("value", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Posts to the same listBlogs endpoint as getAllBlogs; only the body and the toplikedBlogs tag
     * differ, and the tag decides which AllBlogs list receives the reply.
     */
    public void getTopLikedBlogs(JSONObject jsonMostLikedBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonMostLikedBlogInput,
                params,
                false,
                "toplikedBlogs");
    }

    /**
     * Same body shape as getAllBlogsInput with blogSearchKey MostLiked, except that value depends
     * on the start index: startIndex 0 sends "3", and any other start, such as 10, sends "1".
     */
    public JSONObject getTopLikedBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "MostLiked");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);
            jsonBlogInput.put("paginaition", jsonObjPaging);
            if (startIndex == 0) {
                jsonBlogInput.put("value", "3");
            } else {
                jsonBlogInput.put("value", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Fetches the current user's blogs; ParseBlogs sorts the reply by last modified time before
     * storing it.
     */
    public void getMyBlogs(JSONObject jsonMyBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonMyBlogInput,
                params,
                false,
                "myBlogs");
    }

    /**
     * The value filtered on under UserOID is the user id cached by initialize, not one read from
     * preferences at call time.
     */
    public JSONObject getMyBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "UserOID");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);

            jsonBlogInput.put("paginaition", jsonObjPaging);
            jsonBlogInput.put("value", UserOid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Most shared listing; the reply is stored under mostsharedBlogs without re-sorting.
     */
    public void getMostSharedBlogs(JSONObject jsonMostSharedBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonMostSharedBlogInput,
                params,
                false,
                "mostsharedBlogs");
    }

    /**
     * Differs from getTopLikedBlogsInput only in blogSearchKey MostShared; value is again "3" for
     * startIndex 0 and "1" otherwise.
     */
    public JSONObject getMostSharedBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "MostShared");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);

            jsonBlogInput.put("paginaition", jsonObjPaging);
            if (startIndex == 0) {
                jsonBlogInput.put("value", "3");
            } else {
                jsonBlogInput.put("value", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Lists blogs under the Following key; with paging the reply is put in front of the cached
     * following list.
     */
    public void getFollowingBlogs(JSONObject jsonFollowingBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonFollowingBlogInput,
                params,
                false,
                "followingBlogs");
    }

    /**
     * Uses blogSearchKey Following with the same start-dependent value as the most liked body: "3"
     * when startIndex is 0, else "1".
     */
    public JSONObject getFollowingBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "Following");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);

            jsonBlogInput.put("paginaition", jsonObjPaging);
            if (startIndex == 0) {
                jsonBlogInput.put("value", "3");
            } else {
                jsonBlogInput.put("value", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * The reply is stored as the popular list under the popullarBlogs tag, which has to match the
     * spelling used in getResponse and ParseBlogs exactly for the data to be stored.
     */
    public void getPopullarBlogs(JSONObject jsonPopullarBlogInput,boolean isPagging) {
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonPopullarBlogInput,
                params,
                false,
                "popullarBlogs");
    }

    /**
     * MostPopular listing body with the same paging object and the same start-dependent value as
     * the other ranked lists.
     */
    public JSONObject getPopullarBlogsInput(int startIndex, int range) {
        JSONObject jsonBlogInput = new JSONObject();
        try {
            jsonBlogInput.put("blogSearchKey", "MostPopular");
            jsonBlogInput.put("match", "ExactMatch");
            JSONObject jsonObjPaging = new JSONObject();
            jsonObjPaging.put("from", startIndex);
            jsonObjPaging.put("size", range);

            jsonBlogInput.put("paginaition", jsonObjPaging);
            if (startIndex == 0) {
                jsonBlogInput.put("value", "3");
            } else {
                jsonBlogInput.put("value", "1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Search body with blogSearchKey SearchText and a StartsWith match on the given text; unlike
     * the listing bodies it carries no paginaition object.
     */
    public JSONObject getBlogSearchInput(String searchValue){
        JSONObject jsonBlogInput = new JSONObject();
        try{
            jsonBlogInput.put("blogSearchKey", "SearchText");
            jsonBlogInput.put("match", "StartsWith");
            jsonBlogInput.put("value", searchValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Posts to searchBlogs rather than listBlogs; the reply is sorted by creation time and, with
     * isPagging true, merged with the earlier search results first.
     */
    public void getSearchBlog(JSONObject jsonBlogInput,boolean isPagging){
        this.isPagging = isPagging;
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/searchBlogs",
                jsonBlogInput,
                params,
                false,
                "searchBlog");
    }

    /**
     * Builds exactly the same body as getBlogSearchInput, with the given text as a SearchText
     * StartsWith value.
     */
    public JSONObject getBlogShareInput(String shareValue){
        JSONObject jsonBlogInput = new JSONObject();
        try{
            jsonBlogInput.put("blogSearchKey", "SearchText");
            jsonBlogInput.put("match", "StartsWith");
            jsonBlogInput.put("value", shareValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Sends to the search endpoint under the searchBlog tag, so its reply replaces or extends the
     * search list in AllBlogs. It does not set isPagging, so the merge decision comes from the
     * flag left by the last list request.
     */
    public void getShareBlog(JSONObject jsonBlogInput){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/searchBlogs",
                jsonBlogInput,
                params,
                false,
                "searchBlog");
    }

    /**
     * Builds an addComment body: a comments array for the blog id with the comment text, an empty
     * createdon and the cached user id, set both on the comment and in its nested user object;
     * discussionThreadId repeats the blog id at the top level.
     */
    public JSONObject getCommentBlogsInput(String blogId, String comment){
        JSONObject jsonBlogInput = new JSONObject();
        try{
            JSONArray jsonArrBlogComments = new JSONArray();

            JSONObject objBlogComments = new JSONObject();
            objBlogComments.put("commentText",comment);
            objBlogComments.put("createdon","");
            objBlogComments.put("discussionthread",blogId);
            objBlogComments.put("userOID",UserOid);
            JSONObject objUserComment = new JSONObject();
            objUserComment.put("userOID",UserOid);
            objBlogComments.put("user",objUserComment);
            // put(0, ...) on the new empty array sets its only element, so comments always has
            // length 1.
            jsonArrBlogComments.put(0,objBlogComments);
            jsonBlogInput.put("comments",jsonArrBlogComments);
            jsonBlogInput.put("discussionThreadId",blogId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonBlogInput;
    }

    /**
     * Success reports only statusMessage under blogPostComment; getBlogDetails has to run again
     * for the new comment to appear in the stored comment list.
     */
    public void getCommentBlog(JSONObject jsonBlogInput){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/addComment",
                jsonBlogInput,
                params,
                false,
                "blogPostComment");
    }

    /**
     * Wraps the like in a discussionThread object: a one-element likes array with status "1" and
     * the cached user id, the caller's like value passed through unchanged, and the blog id as
     * discussionThreadId.
     */
    public JSONObject getLikeBlogInput(String blogId, String like){
        JSONObject jsonLikeInput = new JSONObject();
        JSONObject jsonObjDisscussionThread = new JSONObject();
        try{
            JSONArray arrLikes = new JSONArray();
            JSONObject jsonLike = new JSONObject();
            jsonLike.put("discussionThread", blogId);
            jsonLike.put("status", "1");
            JSONObject jsonObjUser = new JSONObject();
            jsonObjUser.put("userOID", UserOid);
            jsonLike.put("user", jsonObjUser);
            arrLikes.put(0, jsonLike);

            jsonObjDisscussionThread.put("likes", arrLikes);
            jsonObjDisscussionThread.put("like", like);
            jsonObjDisscussionThread.put("discussionThreadId", blogId);
            jsonLikeInput.put("discussionThread", jsonObjDisscussionThread);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonLikeInput;
    }

    /**
     * Like, unlike and follow all post to the same updateBlog endpoint; only the body shape and
     * the tag tell them apart, and each reply only forwards statusMessage.
     */
    public void getLikeBlogs(JSONObject jsonLikeInput){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/updateBlog",
                jsonLikeInput,
                params,
                false,
                "likeBlog");
    }

    /**
     * Unlike has a flatter body than like: just the blog id inside discussionThread plus a
     * top-level unlikeFlag holding the caller's value, with no user entry.
     */
    public JSONObject getUnLikeBlogInput(String blogId, String unlike){
        JSONObject jsonUnlikeInput = new JSONObject();
        try{
            JSONObject Threadjson = new JSONObject();
            Threadjson.put("discussionThreadId", blogId);
            jsonUnlikeInput.put("discussionThread", Threadjson);
            jsonUnlikeInput.put("unlikeFlag", unlike);

        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonUnlikeInput;
    }

    public void getUnLikeBlogs(JSONObject jsonUnlikeInput){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/updateBlog",
                jsonUnlikeInput,
                params,
                false,
                "unlikeBlog");
    }

    /**
     * Same shape as getLikeBlogInput with a followers array and a follow value; the entry key here
     * is the lower-case discussionthread, where the like entry uses discussionThread.
     */
    public JSONObject getFollowBlogsInput(String blogId, String follow){
        JSONObject jsonFollowBlogObj = new JSONObject();
        JSONObject jsonDiscussions = new JSONObject();
        try{
            JSONArray jsonArrFollowers = new JSONArray();
            JSONObject jsonFollowers = new JSONObject();
            jsonFollowers.put("discussionthread", blogId);
            jsonFollowers.put("status", "1");
            JSONObject objUser = new JSONObject();
            objUser.put("userOID", UserOid);
            jsonFollowers.put("user", objUser);
            jsonArrFollowers.put(0,jsonFollowers);

            jsonDiscussions.put("followers",jsonArrFollowers);
            jsonDiscussions.put("follow",follow);
            jsonDiscussions.put("discussionThreadId", blogId);
            jsonFollowBlogObj.put("discussionThread", jsonDiscussions);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonFollowBlogObj;
    }

    /**
     * The reply is forwarded as statusMessage under followBlog; follow counts and statuses in
     * cached lists change only after a new list fetch.
     */
    public void getFollowBlogs(JSONObject jsonFollowBlogObj){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/updateBlog",
                jsonFollowBlogObj,
                params,
                false,
                "followBlog");
    }

    /**
     * Asks listBlogs for one blog with details by BlogOID; ParseBlogDetails reads only the first
     * result, so with StartsWith the comments come from whichever matching blog the server lists
     * first.
     */
    public JSONObject getBlogDetailsInput(String blogId){
        JSONObject jsonGetBlogObj = new JSONObject();
        try{
            jsonGetBlogObj.put("blogFilter","WithDetails");
            jsonGetBlogObj.put("blogSearchKey","BlogOID");
            jsonGetBlogObj.put("match","StartsWith");
            jsonGetBlogObj.put("value",blogId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonGetBlogObj;
    }

    /**
     * Shares the listBlogs endpoint with the listing requests but uses the blogDetails tag, so its
     * reply goes to ParseBlogDetails instead of ParseBlogs and isPagging plays no part.
     */
    public void getBlogDetails(JSONObject jsonGetBlogObj){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/listBlogs",
                jsonGetBlogObj,
                params,
                false,
                "blogDetails");
    }

    /**
     * The blog id appears twice, as blogID at the top level and as discussionThreadId inside
     * discussionThread.
     */
    public JSONObject getDeleteBlogsInput(String blogId){
        JSONObject jsonDeleteObject = new JSONObject();
        JSONObject jsonDeleteDiscussion = new JSONObject();
        try{
            jsonDeleteObject.put("blogID",blogId);

            jsonDeleteDiscussion.put("discussionThreadId",blogId);
            jsonDeleteObject.put("discussionThread",jsonDeleteDiscussion);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonDeleteObject;
    }

    /**
     * Success only forwards statusMessage; this class removes nothing from the AllBlogs lists when
     * a blog is deleted.
     */
    public void getDeleteBlog(JSONObject jsonDeleteBlog){
        HashMap<String, String> params = prepareHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId"));
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST,
                "https://blogs.example/api/blog/deleteBlog",
                jsonDeleteBlog,
                params,
                false,
                "deleteBlog");
    }
}
