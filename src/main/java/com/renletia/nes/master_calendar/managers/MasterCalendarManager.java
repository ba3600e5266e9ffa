/*
 * Holds app-wide calendar state and talks to the calendar API: four methods post JSON requests
 * through one VolleyRequest, each labelled with a tag, and replies come back through getResponse
 * or error carrying that same tag. getResponse routes each tag to its parser, which either fills
 * the shared pending-request or events list and reports success, or reports an error. Every result
 * goes to the one VolleyCallbackInterface stored by masterCalendarInitialization. That method must
 * therefore run before any request, and the last caller to run it receives every later reply.
 */
package com.renletia.nes.master_calendar.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.master_calendar.models.EventsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.utility.Constants;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterCalendarManager implements VolleyResponse {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static MasterCalendarManager ourInstance = new MasterCalendarManager();
    /**
     * Pending requests from the last parsed pending reply. It starts as null, and later replies
     * clear and refill the same object.
     */
    private ArrayList<EventsModel> mRequestArrayList;
    /**
     * Events from the last non-empty events reply, reused and cleared in the same way.
     */
    private ArrayList<EventsModel> mEventsArrayList;
    private VolleyRequest mVolleyRequest;
    /**
     * Single receiver for every reply; it is replaced on each masterCalendarInitialization call.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    private SharePreferenceSingleton objSPS;
    private String sessionId;
    private String userOid;
    private String userRoleId;
    /**
     * Generic text from resources, sent with isError false whenever a reply is missing or cannot
     * be parsed.
     */
    private String errorMessage;


    public static MasterCalendarManager getInstance() {

        return ourInstance;
    }

    private MasterCalendarManager() {
        // The manager passes itself so that VolleyRequest reports results to getResponse and
        // error.
        mVolleyRequest = new VolleyRequest(this);
    }

    /**
     * A non-null reply counts as success and forwards its statusMessage field; a null reply
     * reports the generic error.
     */
    private void parseDataCreateEvent(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject, "statusMessage"), tag);
        } else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
    }

    /**
     * Accept or reject replies are handled the same way as event creation.
     */
    private void parseDataForStatusEvent(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            mVolleyCallbackInterface.successCallBack(Constants.getStringValueOfJsonObject(jsonObject, "statusMessage"), tag);
        } else
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
    }

    /**
     * Reads saResult.result.eventList; if either object level is missing, a JSONException is
     * thrown and ends in the generic error. Each kept event becomes an EventsModel, and after the
     * loop the receiver gets successCallBack with "Success" even when no event was kept.
     */
    private void parseDataPendingRequest(JSONObject jsonObject, String tag) {

        if (jsonObject != null) {
            try {
                JSONObject jsResult = jsonObject.getJSONObject("saResult");
                JSONObject jsObjResult = jsResult.getJSONObject("result");

                if (jsObjResult.has("eventList")) {

                    JSONArray jsArrEventList = jsObjResult.getJSONArray("eventList");

                    // An empty event list clears the previous list, so handled requests disappear.
                    if (jsArrEventList != null) {
                        // The list object is reused, so any reference obtained earlier from
                        // getmRequestArrayList sees the new contents.
                        if (mRequestArrayList == null)
                            mRequestArrayList = new ArrayList();
                        else
                            mRequestArrayList.clear();

                        for (int position = 0; position < jsArrEventList.length(); position++) {
                            JSONObject jsEvent = jsArrEventList.getJSONObject(position);
                            // Skip events that ended more than 45 minutes ago
                            int endComparison = -2;
                            // The start value of -2 keeps events that have no endDate. Otherwise
                            // the end is compared with now minus 2,700,000 ms. At 10:00 the cutoff
                            // is 09:15: an end at 09:30 gives a negative result and is kept, 09:15
                            // gives 0 and is kept, and 09:00 gives a positive result and is
                            // skipped.
                            if (!"".equals(Constants.getStringValueOfJsonObject(jsEvent, "endDate"))) {
                                Calendar endCalendar = Calendar.getInstance();
                                endCalendar.setTimeInMillis(Long.parseLong(Constants.getStringValueOfJsonObject(jsEvent, "endDate")));
                                Calendar currentCalendar = Calendar.getInstance();
                                long currentTime = System.currentTimeMillis();
                                currentCalendar.setTimeInMillis(currentTime - 45 * 60 * 1000);
                                endComparison = currentCalendar.compareTo(endCalendar);
                            }

                            if (endComparison <= 0) {
                                EventsModel event = new EventsModel();
                                event.setEventOID(Constants.getValueOfJsonObjectFromInt(jsEvent, "eventOid"));
                                // Dates are copied only when present; an absent endDate or
                                // startDate is left unset on the model.
                                if (!"".equals(Constants.getStringValueOfJsonObject(jsEvent, "endDate"))) {
                                    event.setEndDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsEvent, "endDate")));
                                }
                                if (!"".equals(Constants.getStringValueOfJsonObject(jsEvent, "startDate"))) {
                                    event.setStartDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsEvent, "startDate")));
                                }
                                event.setDuration(Constants.getValueOfJsonObjectFromInt(jsEvent, "duration"));
                                event.setStrTitle(Constants.getStringValueOfJsonObject(jsEvent, "title"));
                                event.setStrDescription(Constants.getStringValueOfJsonObject(jsEvent, "description"));
                                event.setStrLocation(Constants.getStringValueOfJsonObject(jsEvent, "location"));
                                event.setStrStatus(Constants.getStringValueOfJsonObject(jsEvent, "status"));
                                mRequestArrayList.add(event);
                            }
                        }
                        // The same list object is stored back and tag is not used; the callback on
                        // the next line is what tells the receiver the list changed.
                        setmRequestArrayList(mRequestArrayList, tag);
                        mVolleyCallbackInterface.successCallBack("Success", tag);
                    } else {
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                    }
                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }


    /**
     * Parses an events reply the same way as parseDataPendingRequest, with three differences. An
     * empty eventList counts as an error and leaves the old list untouched, pending events are
     * filtered by creator, and success is signalled through setmEventsArrayList.
     */
    private void parseEventsData(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {

            try {
                JSONObject jsResult = jsonObject.getJSONObject("saResult");
                JSONObject jsObjResult = jsResult.getJSONObject("result");
                if (jsObjResult.has("eventList")) {

                    JSONArray jsArrEventList = jsObjResult.getJSONArray("eventList");

                    if (jsArrEventList != null && jsArrEventList.length() > 0) {
                        if (mEventsArrayList == null)
                            mEventsArrayList = new ArrayList();
                        else
                            mEventsArrayList.clear();


                        for (int position = 0; position < jsArrEventList.length(); position++) {
                            JSONObject jsEvent = jsArrEventList.getJSONObject(position);

                            String strStatus = Constants.getStringValueOfJsonObject(jsEvent, "status");
                            // Stays empty when userByCreatedByOid or its userOid key is absent
                            // from the event.
                            String createdByOid = "";
                            JSONObject jsCreatedByObj = Constants.getJsonObjectValueFromKey(jsEvent, "userByCreatedByOid");
                            if (jsCreatedByObj != null)
                                if (jsCreatedByObj.has("userOid"))
                                    createdByOid = Constants.getStringValueOfJsonObject(jsCreatedByObj, "userOid");

                            // Pending events are shown only to their creator
                            if (!((strStatus.equals("PENDING") && createdByOid.equals(userOid)) || (!strStatus.equals("PENDING")))) continue;
                            // For the creator filter above, an event with any status other than
                            // PENDING is always kept, and a PENDING event created by user 9 is
                            // kept only when userOid, read at initialization, is also 9. The
                            // end-time cut that follows uses the same 45-minute rule as pending
                            // requests.
                            int endComparison = -2;
                            String strEndDate = Constants.getStringValueOfJsonObject(jsEvent, "endDate");
                            if (!"".equals(strEndDate)) {
                                Calendar endCalendar = Calendar.getInstance();
                                endCalendar.setTimeInMillis(Long.parseLong(Constants.getStringValueOfJsonObject(jsEvent, "endDate")));
                                Calendar currentCalendar = Calendar.getInstance();
                                long currentTime = System.currentTimeMillis();
                                currentCalendar.setTimeInMillis(currentTime - 45 * 60 * 1000);
                                endComparison = currentCalendar.compareTo(endCalendar);
                            }

                            if (endComparison <= 0) {
                                EventsModel event = new EventsModel();
                                // The creator id is stored on each event; of the two dates, only
                                // the start date is copied here.
                                event.setStrCreatedByOid(createdByOid);
                                event.setEventOID(Constants.getValueOfJsonObjectFromInt(jsEvent, "eventOid"));

                                if (!"".equals(Constants.getStringValueOfJsonObject(jsEvent, "startDate"))) {
                                    event.setStartDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsEvent, "startDate")));
                                }
                                event.setDuration(Constants.getValueOfJsonObjectFromInt(jsEvent, "duration"));
                                event.setStrTitle(Constants.getStringValueOfJsonObject(jsEvent, "title"));
                                event.setStrDescription(Constants.getStringValueOfJsonObject(jsEvent, "description"));
                                event.setStrLocation(Constants.getStringValueOfJsonObject(jsEvent, "location"));
                                event.setStrStatus(Constants.getStringValueOfJsonObject(jsEvent, "status"));
                                mEventsArrayList.add(event);
                            }
                        }
                        // This setter stores the list and also fires the success callback.
                        setmEventsArrayList(mEventsArrayList, tag);
                    } else {
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                    }

                } else {
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }
            } catch (JSONException e) {
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                e.printStackTrace();
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }


    @Override
    public void error(String errorResponse, boolean isError, String Tag) {
        // For each known tag, the network layer's message and flag are forwarded when a message
        // exists; otherwise the generic message goes out with isError false. Errors with any other
        // tag are dropped.
        switch (Tag) {
            case "Events":
                if(errorResponse!=null)
                mVolleyCallbackInterface.errorCallBack(errorResponse, isError, Tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, Tag);
                break;
            case "Pending Requests":
                if(errorResponse!=null)
                mVolleyCallbackInterface.errorCallBack(errorResponse, isError, Tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, Tag);
                break;
            case "Create Event":
                if(errorResponse!=null)
                mVolleyCallbackInterface.errorCallBack(errorResponse, isError, Tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, Tag);
                break;
            case "eventStatus":
                if(errorResponse!=null)
                mVolleyCallbackInterface.errorCallBack(errorResponse, isError, Tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, Tag);
                break;

        }
    }

    /**
     * String replies are ignored; every request made here is a JSON object request.
     */
    @Override
    public void getResponse(String response, String Tag) {

    }

    @Override
    public void getResponse(JSONObject response, String Tag) {
        // Tags must match the literals passed by the request methods below, or the reply is
        // dropped.
        switch (Tag) {
            case "Events":
                parseEventsData(response, Tag);
                break;
            case "Pending Requests":
                parseDataPendingRequest(response, Tag);
                break;
            case "Create Event":
                parseDataCreateEvent(response, Tag);
                break;
            case "eventStatus":
                parseDataForStatusEvent(response, Tag);
                break;
        }
    }

    /**
     * Each request method posts the given JSON body with headers built from the session id; the
     * tag decides which parser handles the reply. This one, like the next two, shows no progress
     * bar.
     */
    public void getCreateEventRequest(JSONObject jsonObject, String sessionId) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.calendar.example/api/myCalendar/createEvent", jsonObject, Constants.getHeader(sessionId), false, "Create Event");
    }

    public void getStatusOfRequest(JSONObject jsonObject, String sessionId) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.calendar.example/api/myCalendar/acceptOrRejectEvent", jsonObject, Constants.getHeader(sessionId), false, "eventStatus");
    }

    public void getPendingRequestList(JSONObject jsonObject, String sessionId) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.calendar.example/api/myCalendar/getPendingEvents", jsonObject, Constants.getHeader(sessionId), false, "Pending Requests");
    }

    /**
     * Only this request lets the caller choose whether the progress bar shows.
     */
    public void getEventsList(JSONObject jsonObject, String sessionId, boolean showProggressBar) {
        mVolleyRequest.volleyJSONObjectRequest(Request.Method.POST, "https://api.calendar.example/api/myCalendar/getEvents", jsonObject, Constants.getHeader(sessionId), showProggressBar, "Events");
    }


    /**
     * Replaces the stored pending list without any callback; tag is not used.
     */
    public void setmRequestArrayList(ArrayList<EventsModel> mRequestArrayList, String tag) {
        this.mRequestArrayList = mRequestArrayList;
    }

    /**
     * Unlike setmRequestArrayList, this also reports success for the given tag, so a receiver must
     * already be registered.
     */
    public void setmEventsArrayList(ArrayList<EventsModel> mEventsArrayList, String tag) {
        this.mEventsArrayList = mEventsArrayList;
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }

    /**
     * Returns the stored list object itself, which starts as null until a pending reply is parsed
     * or a list is set.
     */
    public ArrayList<EventsModel> getmRequestArrayList() {
        return mRequestArrayList;
    }

    public ArrayList<EventsModel> getmEventsArrayList() {
        return mEventsArrayList;
    }

    /**
     * Must run before any request. It sets the receiver, gives VolleyRequest its context, and
     * reads the user id that parseEventsData filters on, along with the generic error text. The
     * session id and role id are also read from preferences here.
     */
    public void masterCalendarInitialization(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        this.mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(context);
        objSPS.setEditor1();
        sessionId = objSPS.getValueFromPrefString("sessionId");
        userOid = objSPS.getValueFromPrefString("userOID");
        userRoleId = objSPS.getValueFromPrefString("UserRoleOid");
        errorMessage=context.getResources().getString(R.string.some_thing_went_wrong);
    }
}
