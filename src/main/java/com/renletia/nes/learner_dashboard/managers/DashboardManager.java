/*
 * Fetches a learner's dashboard data from four POST endpoints and turns each JSON reply into model
 * objects held on one shared instance. A screen first calls dashboardInitialize to register its
 * callback and context, then calls any of the request methods. Each request carries a tag that
 * VolleyRequest hands back to getResponse or error, which route it to the matching parser. Each
 * parser unwraps saResult, stores its models in a field, and tells the registered callback
 * successCallBack or errorCallBack with the same tag, after which the screen reads the stored data
 * through the getters. Null replies and JSONException failures end in the generic error message
 * loaded from resources.
 */
package com.renletia.nes.learner_dashboard.managers;

import android.content.Context;

import com.android.volley.Request;
import com.renletia.nes.R;
import com.renletia.nes.learner_dashboard.models.AppraisalScoreModel;
import com.renletia.nes.learner_dashboard.models.AspirationsModel;
import com.renletia.nes.learner_dashboard.models.CurrentSkillsModel;
import com.renletia.nes.learner_dashboard.models.FutureSkillsModel;
import com.renletia.nes.learner_dashboard.models.ModelListContainer;
import com.renletia.nes.learner_dashboard.models.MyProgramModel;
import com.renletia.nes.learner_dashboard.models.TargetedSkillsModel;
import com.renletia.nes.learner_dashboard.models.TrainingProgramModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleyRequest;
import com.renletia.nes.network.VolleyResponse;
import com.renletia.nes.skilling.data.AllCourses;
import com.renletia.nes.utility.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so the one VolleyRequest it owns can hand both replies and failures
 * back to this class, which then forwards each outcome to whichever callback was registered last.
 */
public class DashboardManager implements VolleyResponse {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares one set of
     * cached lists and one callback; data parsed for an earlier screen stays readable until a
     * later reply replaces it.
     */
    private static DashboardManager ourInstance = new DashboardManager();
    /**
     * Holds at most one ModelListContainer after a program parse. It is replaced with a new empty
     * list at the start of each parse, so a parse that throws leaves it empty rather than holding
     * the previous reply.
     */
    private ArrayList<ModelListContainer> mMyProgramList;
    private ArrayList<FutureSkillsModel> mFutureSkillsList;
    private ArrayList<AspirationsModel> mAspirationsList;
    private ArrayList<CurrentSkillsModel> mCurrentSkillsList;
    /**
     * Generic fallback text sent to the callback for null replies, parse failures and errors that
     * arrive without a message; it stays null until dashboardInitialize loads it.
     */
    private String errorMessage;
    /**
     * Assigned before its fields are filled in parseScoreData, so if a later field read throws,
     * the getter returns a partly filled model while the callback receives the error.
     */
    private AppraisalScoreModel appraisalScoreModel = null;


    /**
     * Only one callback is held; calling dashboardInitialize again redirects every reply still in
     * flight, whatever screen sent it, to the new callback.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Built during static initialisation with this instance as its response listener, so it exists
     * before any context is known; dashboardInitialize supplies the context later.
     */
    private VolleyRequest mVolleyRequest = new VolleyRequest(this);

    /**
     * Returns the eagerly created instance, which is ready for requests only after
     * dashboardInitialize has run.
     */
    public static DashboardManager getInstance() {
        return ourInstance;
    }

    /**
     * Private so that ourInstance is the only instance and all dashboard state is shared.
     */
    private DashboardManager() {
    }

    /**
     * Must run before any request method: without it mVolleyCallbackInterface is null, so the
     * first reply or error would throw NullPointerException inside the handlers, and errorMessage
     * would also be null.
     */
    public void dashboardInitialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        mVolleyRequest.setContext(context);
        // Read once here from the context's resources, so the message follows the configuration in
        // force at initialisation, not at the time of a later failure.
        errorMessage = context.getResources().getString(R.string.some_thing_went_wrong);
    }

    /**
     * Posts the request body unchanged with headers built by Constants.getHeader from the given
     * value. The method returns nothing; the reply comes back later through getResponse with the
     * tag dashboardScore, reaches parseScoreData, and is then read with getAppraisalScoreModel.
     */
    public void getDashboardAppraisalScore(JSONObject jsonObject, String header) {

        mVolleyRequest.volleyJSONObjectRequest(
                Request.Method.POST,
                "https://api.training.example/api/userApprisal/getUserApprisalScore",
                jsonObject,
                Constants.getHeader(header),
                false,
                "dashboardScore"
        );
    }

    /**
     * Same call pattern as the score request; the tag dashboardRoll sends the reply to
     * parseTrainingProgramTemplateData, whose result is read through getmMyProgramList after the
     * success callback.
     */
    public void getUsersTrainingProgramsTemplate(JSONObject jsonObject, String header) {

        mVolleyRequest.volleyJSONObjectRequest(
                Request.Method.POST,
                "https://api.training.example/api/TrainingProgramTemplate/getUsersTrainingProgramsTemplate",
                jsonObject,
                Constants.getHeader(header),
                false,
                "dashboardRoll"
        );

    }

    /**
     * The tag dashboardGetUser routes the reply to parseGetUserData, which fills the list read by
     * getmCurrentSkillsList.
     */
    public void getUser(JSONObject jsonObject, String header) {

        mVolleyRequest.volleyJSONObjectRequest(
                Request.Method.POST,
                "https://api.training.example/api/user/getUser",
                jsonObject,
                Constants.getHeader(header),
                false,
                "dashboardGetUser"
        );

    }

    /**
     * The tag dashboardGetUserOrgRole routes the reply to parseFutureAspirationData, which fills
     * the future skills and aspirations lists.
     */
    public void getUserOrgRole(JSONObject jsonObject, String header) {

        mVolleyRequest.volleyJSONObjectRequest(
                Request.Method.POST,
                "https://api.training.example/api/user/getUserOrgRoleForDashboard",
                jsonObject,
                Constants.getHeader(header),
                false,
                "dashboardGetUserOrgRole"
        );

    }


    /**
     * Plain string replies are dropped here without any callback.
     */
    @Override
    public void getResponse(String staus, String tag) {

    }

    /**
     * Dispatches on the tag each request method passed to VolleyRequest. The case strings must
     * match those literals exactly: a reply with any other tag is dropped silently, and the screen
     * would wait for a callback that never comes.
     */
    @Override
    public void getResponse(JSONObject jsonObject, String tag) {

        switch (tag) {

            case "dashboardScore":
                parseScoreData(jsonObject, tag);
                break;
            case "dashboardRoll":
                parseTrainingProgramTemplateData(jsonObject, tag);
                break;
            case "dashboardGetUser":
                parseGetUserData(jsonObject, tag);
                break;
            // The org-role reply goes to the aspiration parser, which expects saResult.result to
            // be an array rather than an object.
            case "dashboardGetUserOrgRole":
                parseFutureAspirationData(jsonObject, tag);
                break;

        }

    }

    /**
     * All four tags are handled the same way: a non-null message is passed on with its network
     * flag, while a null message is replaced by the generic text and reported as not a network
     * error. Unknown tags produce no callback.
     */
    @Override
    public void error(String error, boolean isNetworkError, String tag) {

        switch (tag) {
            case "dashboardScore":
                // For example, error(null, true, "dashboardScore") reaches the callback as
                // (errorMessage, false, "dashboardScore"), so the network flag is dropped whenever
                // the message is missing.
                if (error != null) {
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, tag);
                } else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
            case "dashboardRoll":
                if (error != null)
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
            case "dashboardGetUser":
                if (error != null)
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;
            case "dashboardGetUserOrgRole":
                if (error != null)
                    mVolleyCallbackInterface.errorCallBack(error, isNetworkError, tag);
                else
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                break;

        }

    }

    /**
     * Reads saResult.result and builds one AppraisalScoreModel from it, taking userOID from the
     * nested user object. Success is reported through setAppraisalScoreModel; a null reply or any
     * JSONException yields the generic error instead.
     */
    private void parseScoreData(JSONObject jsonObject, String tag) {


        // A null reply is reported as the generic error, never as success.
        if (jsonObject != null) {
            JSONObject jsonObjectResult = null;
            try {
                /* parsing response*/
                jsonObjectResult = jsonObject.getJSONObject("saResult");
                // Each of the two getJSONObject calls throws JSONException if its wrapper key is
                // absent, which lands in the catch below and reports the generic error.
                jsonObjectResult = jsonObjectResult.getJSONObject("result");
                JSONObject jsonObjectUser = Constants.getJsonObjectValueFromKey(jsonObjectResult, "user");
                appraisalScoreModel = new AppraisalScoreModel();
                // Unlike the other fields, lastUpdatedDate is read with getLong, which throws when
                // the key is missing or not numeric, so this field is mandatory for a successful
                // parse.
                appraisalScoreModel.setLastUpdatedDate(jsonObjectResult.getLong("lastUpdatedDate"));
                appraisalScoreModel.setOutOfScore(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "outOfScore"));
                appraisalScoreModel.setScore(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "score"));
                appraisalScoreModel.setSummary(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "summary"));
                appraisalScoreModel.setYear(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "year"));
                appraisalScoreModel.setUserOID(Constants.getValueOfJsonObjectFromInt(jsonObjectUser, "userOID"));
                // Stores the model and fires successCallBack with "Success" and the same tag;
                // callers should read getAppraisalScoreModel only after that callback.
                setAppraisalScoreModel(appraisalScoreModel, tag);

            } catch (JSONException e) {
                // The stack trace is printed for debugging only; the screen receives the generic
                // message with isNetworkError false.
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * Builds lists of programs grouped by enrolment status: ENROLLED entries go to the upcoming
     * list, COMPLETED to the completed list and INPROGRESS to the in-progress list, and any other
     * status is dropped. The three branches below build each MyProgramModel the same way and
     * differ only in the list they append to, so a change to the parsing must be made in all
     * three.
     */
    private void parseTrainingProgramTemplateData(JSONObject jsonObject, String tag) {
        ArrayList<MyProgramModel> trainingProgramArrayListCompleted;
        ArrayList<MyProgramModel> trainingProgramArrayListInPogress;
        ArrayList<MyProgramModel> trainingProgramArrayListUpComing;
        ModelListContainer modelListContainer;
        if (jsonObject != null) {
            JSONObject jsonObjectResult = null;
            try {
                // The shared field is reset before parsing, so a JSONException thrown midway
                // leaves it as an empty list.
                mMyProgramList = new ArrayList<>();
                modelListContainer = new ModelListContainer();
                trainingProgramArrayListUpComing = new ArrayList<>();
                trainingProgramArrayListInPogress = new ArrayList<>();
                trainingProgramArrayListCompleted = new ArrayList<>();
                /* parsing response*/
                jsonObjectResult = jsonObject.getJSONObject("saResult");
                jsonObjectResult = jsonObjectResult.getJSONObject("result");


                // getJSONArray throws when the key is missing, so an absent key fails with the
                // generic error while an empty array succeeds with an empty result.
                JSONArray jsonArray = jsonObjectResult.getJSONArray("trainingProgramTemplateStatusWrapper");
                // When the array is empty no container is added, so getmMyProgramList returns an
                // empty list after a success callback; callers must check its size before calling
                // get(0).
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // Each wrapper entry must contain both trainingProgramEnrolments and
                        // trainingProgramTemplate.trainingPrograms; if either is missing,
                        // getJSONObject or getJSONArray throws and the whole reply fails, not just
                        // this entry.
                        JSONObject jsonObjectTrainingProgramEnrolments = jsonArray.getJSONObject(j).getJSONObject("trainingProgramEnrolments");
                        JSONArray jsonArrayTraingPrograms = jsonArray.getJSONObject(j).getJSONObject("trainingProgramTemplate").getJSONArray("trainingPrograms");
                        JSONArray jsonArrayTargetedSkills = null;
                        // targetedSkills is optional and guarded by has(), so a template without
                        // it leaves jsonArrayTargetedSkills null and skips the skills loop.
                        if (jsonArray.getJSONObject(j).getJSONObject("trainingProgramTemplate").has("targetedSkills")) {
                            jsonArrayTargetedSkills = jsonArray.getJSONObject(j).getJSONObject("trainingProgramTemplate").getJSONArray("targetedSkills");
                        }
                        // The status is compared with the literal on the left, so a null status
                        // from the helper cannot throw here; it matches no branch and the entry is
                        // skipped.
                        if ("ENROLLED".equals(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"))) {
                            MyProgramModel myProgramModel = new MyProgramModel();
                            ArrayList<TrainingProgramModel> trainingProgramArrayList = new ArrayList<>();
                            // An entry with an empty program array gets no program list set on its
                            // model, so the model keeps whatever MyProgramModel holds by default.
                            if (jsonArrayTraingPrograms != null && jsonArrayTraingPrograms.length() > 0) {
                                for (int k = 0; k < jsonArrayTraingPrograms.length(); k++) {
                                    JSONObject jsonObjectTrainingPrograms = jsonArrayTraingPrograms.getJSONObject(k);
                                    TrainingProgramModel trainingProgramModel = new TrainingProgramModel();
                                    trainingProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "trnProgramOID"));
                                    trainingProgramModel.setDuration(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "duration"));
                                    trainingProgramModel.setTemplateOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "templateOID"));
                                    // The value passed after the key is the current time in whole
                                    // seconds as a string, which Long.parseLong turns back into a
                                    // number; for example a clock reading of 1700000000123 ms
                                    // becomes "1700000000" and then 1700000000L. endDate on the
                                    // next line is handled the same way.
                                    trainingProgramModel.setStartDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "startDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setEndDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "endDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setCredits(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "credits"));
                                    trainingProgramModel.setStrDescription(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "description"));
                                    trainingProgramModel.setStrProgramTitle(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "programTtle"));
                                    String programType = Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "trainingProgramType");
                                    // contains is a substring test against the AllCourses
                                    // constants, with self-paced checked first, so a type string
                                    // containing both constants is labelled Self-paced; a type
                                    // matching neither is shown as received.
                                    if (programType.contains(AllCourses.VALUE_SELF_PACED))
                                        trainingProgramModel.setStrProgramType("Self-paced");
                                    else if (programType.contains(AllCourses.VALUE_CLASS_ROOM))
                                        trainingProgramModel.setStrProgramType("Classroom");
                                    else trainingProgramModel.setStrProgramType(programType);
                                    trainingProgramModel.setStrLocation(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "location"));
                                    trainingProgramArrayList.add(trainingProgramModel);
                                }
                                myProgramModel.setTrainingProgramArrayList(trainingProgramArrayList);
                            }


                            // Each targeted skill entry carries the level's id and name at its top
                            // level and the skill's own id and name inside the nested skill
                            // object, so the two id reads below come from different objects.
                            ArrayList<TargetedSkillsModel> targetedSkillsArrayList = new ArrayList<>();
                            if (jsonArrayTargetedSkills != null && jsonArrayTargetedSkills.length() > 0) {
                                for (int l = 0; l < jsonArrayTargetedSkills.length(); l++) {
                                    JSONObject jsonObjectTargetedSkills = jsonArrayTargetedSkills.getJSONObject(l);
                                    TargetedSkillsModel targetedSkillsModel = new TargetedSkillsModel();
                                    targetedSkillsModel.setSkillLevelId(Constants.getValueOfJsonObjectFromInt(jsonObjectTargetedSkills, "id"));
                                    targetedSkillsModel.setStrSkillLevel(Constants.getStringValueOfJsonObject(jsonObjectTargetedSkills, "name"));
                                    // getJSONObject throws if an entry lacks the nested skill
                                    // object, which fails the whole reply.
                                    JSONObject jsonObject1 = jsonObjectTargetedSkills.getJSONObject("skill");
                                    targetedSkillsModel.setSkillId(Constants.getValueOfJsonObjectFromInt(jsonObject1, "id"));
                                    targetedSkillsModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObject1, "name"));
                                    targetedSkillsArrayList.add(targetedSkillsModel);
                                }
                                myProgramModel.setTargetedSkillsArrayList(targetedSkillsArrayList);
                            }

                            // These fields come from the enrolment object, not the template, so
                            // this trnProgramOID is read from a different source than the
                            // per-program trnProgramOID set inside the loop above.
                            myProgramModel.setTrnProgramEnrolmentOid(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramEnrolmentOid"));
                            myProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramOID"));
                            myProgramModel.setStrTrainingProgramEnrolmentsStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"));
                            myProgramModel.setStrCompletionStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "completionStatus"));
                            myProgramModel.setStrPercentageCompletion(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "percentageCompletion"));
                            myProgramModel.setStrBookmarked(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "bookmarked"));
                            myProgramModel.setStrSuggestedDuration(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "suggestedDuration"));
                            myProgramModel.setStrHoursCompleted(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "hoursCompleted"));
                            trainingProgramArrayListUpComing.add(myProgramModel);
                        } /* for complete data */
                        else if ("COMPLETED".equals(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"))) {
                            // Same construction as the ENROLLED branch; only the destination list
                            // differs.
                            MyProgramModel myProgramModel = new MyProgramModel();
                            ArrayList<TrainingProgramModel> trainingProgramArrayList = new ArrayList<>();
                            if (jsonArrayTraingPrograms != null && jsonArrayTraingPrograms.length() > 0) {
                                for (int k = 0; k < jsonArrayTraingPrograms.length(); k++) {
                                    JSONObject jsonObjectTrainingPrograms = jsonArrayTraingPrograms.getJSONObject(k);
                                    TrainingProgramModel trainingProgramModel = new TrainingProgramModel();

                                    trainingProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "trnProgramOID"));
                                    trainingProgramModel.setDuration(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "duration"));
                                    trainingProgramModel.setTemplateOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "templateOID"));
                                    trainingProgramModel.setStartDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "startDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setEndDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "endDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setCredits(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "credits"));
                                    trainingProgramModel.setStrDescription(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "description"));
                                    trainingProgramModel.setStrProgramTitle(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "programTtle"));
                                    String programType = Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "trainingProgramType");
                                    if (programType.contains(AllCourses.VALUE_SELF_PACED))
                                        trainingProgramModel.setStrProgramType("Self-paced");
                                    else if (programType.contains(AllCourses.VALUE_CLASS_ROOM))
                                        trainingProgramModel.setStrProgramType("Classroom");
                                    else trainingProgramModel.setStrProgramType(programType);
                                    trainingProgramModel.setStrLocation(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "location"));
                                    trainingProgramArrayList.add(trainingProgramModel);
                                }
                                myProgramModel.setTrainingProgramArrayList(trainingProgramArrayList);
                            }


                            ArrayList<TargetedSkillsModel> targetedSkillsArrayList = new ArrayList<>();
                            if (jsonArrayTargetedSkills != null && jsonArrayTargetedSkills.length() > 0) {
                                for (int l = 0; l < jsonArrayTargetedSkills.length(); l++) {
                                    JSONObject jsonObjectTargetedSkills = jsonArrayTargetedSkills.getJSONObject(l);
                                    TargetedSkillsModel targetedSkillsModel = new TargetedSkillsModel();
                                    targetedSkillsModel.setSkillLevelId(Constants.getValueOfJsonObjectFromInt(jsonObjectTargetedSkills, "id"));
                                    targetedSkillsModel.setStrSkillLevel(Constants.getStringValueOfJsonObject(jsonObjectTargetedSkills, "name"));
                                    JSONObject jsonObject1 = jsonObjectTargetedSkills.getJSONObject("skill");
                                    targetedSkillsModel.setSkillId(Constants.getValueOfJsonObjectFromInt(jsonObject1, "id"));
                                    targetedSkillsModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObject1, "name"));
                                    targetedSkillsArrayList.add(targetedSkillsModel);
                                }
                                myProgramModel.setTargetedSkillsArrayList(targetedSkillsArrayList);
                            }

                            myProgramModel.setTrnProgramEnrolmentOid(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramEnrolmentOid"));
                            myProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramOID"));
                            myProgramModel.setStrTrainingProgramEnrolmentsStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"));
                            myProgramModel.setStrCompletionStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "completionStatus"));
                            myProgramModel.setStrPercentageCompletion(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "percentageCompletion"));
                            myProgramModel.setStrBookmarked(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "bookmarked"));
                            myProgramModel.setStrSuggestedDuration(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "suggestedDuration"));
                            myProgramModel.setStrHoursCompleted(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "hoursCompleted"));
                            trainingProgramArrayListCompleted.add(myProgramModel);
                        } else if ("INPROGRESS".equals(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"))) {
                            MyProgramModel myProgramModel = new MyProgramModel();
                            ArrayList<TrainingProgramModel> trainingProgramArrayList = new ArrayList<>();
                            if (jsonArrayTraingPrograms != null && jsonArrayTraingPrograms.length() > 0) {
                                for (int k = 0; k < jsonArrayTraingPrograms.length(); k++) {
                                    JSONObject jsonObjectTrainingPrograms = jsonArrayTraingPrograms.getJSONObject(k);
                                    TrainingProgramModel trainingProgramModel = new TrainingProgramModel();

                                    trainingProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "trnProgramOID"));
                                    trainingProgramModel.setDuration(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "duration"));
                                    trainingProgramModel.setTemplateOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "templateOID"));
                                    trainingProgramModel.setStartDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "startDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setEndDate(Long.parseLong(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "endDate", String.valueOf((System.currentTimeMillis() / 1000)))));
                                    trainingProgramModel.setCredits(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingPrograms, "credits"));
                                    trainingProgramModel.setStrDescription(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "description"));
                                    trainingProgramModel.setStrProgramTitle(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "programTtle"));
                                    String programType = Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "trainingProgramType");
                                    if (programType.contains(AllCourses.VALUE_SELF_PACED))
                                        trainingProgramModel.setStrProgramType("Self-paced");
                                    else if (programType.contains(AllCourses.VALUE_CLASS_ROOM))
                                        trainingProgramModel.setStrProgramType("Classroom");
                                    else trainingProgramModel.setStrProgramType(programType);
                                    trainingProgramModel.setStrLocation(Constants.getStringValueOfJsonObject(jsonObjectTrainingPrograms, "location"));
                                    trainingProgramArrayList.add(trainingProgramModel);
                                }
                                myProgramModel.setTrainingProgramArrayList(trainingProgramArrayList);
                            }


                            ArrayList<TargetedSkillsModel> targetedSkillsArrayList = new ArrayList<>();
                            if (jsonArrayTargetedSkills != null && jsonArrayTargetedSkills.length() > 0) {
                                for (int l = 0; l < jsonArrayTargetedSkills.length(); l++) {
                                    JSONObject jsonObjectTargetedSkills = jsonArrayTargetedSkills.getJSONObject(l);
                                    TargetedSkillsModel targetedSkillsModel = new TargetedSkillsModel();
                                    targetedSkillsModel.setSkillLevelId(Constants.getValueOfJsonObjectFromInt(jsonObjectTargetedSkills, "id"));
                                    targetedSkillsModel.setStrSkillLevel(Constants.getStringValueOfJsonObject(jsonObjectTargetedSkills, "name"));
                                    JSONObject jsonObject1 = jsonObjectTargetedSkills.getJSONObject("skill");
                                    targetedSkillsModel.setSkillId(Constants.getValueOfJsonObjectFromInt(jsonObject1, "id"));
                                    targetedSkillsModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObject1, "name"));
                                    targetedSkillsArrayList.add(targetedSkillsModel);
                                }
                                myProgramModel.setTargetedSkillsArrayList(targetedSkillsArrayList);
                            }

                            myProgramModel.setTrnProgramEnrolmentOid(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramEnrolmentOid"));
                            myProgramModel.setTrnProgramOID(Constants.getValueOfJsonObjectFromInt(jsonObjectTrainingProgramEnrolments, "trnProgramOID"));
                            myProgramModel.setStrTrainingProgramEnrolmentsStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "trainingProgramEnrolmentsStatus"));
                            myProgramModel.setStrCompletionStatus(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "completionStatus"));
                            myProgramModel.setStrPercentageCompletion(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "percentageCompletion"));
                            myProgramModel.setStrBookmarked(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "bookmarked"));
                            myProgramModel.setStrSuggestedDuration(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "suggestedDuration"));
                            myProgramModel.setStrHoursCompleted(Constants.getStringValueOfJsonObject(jsonObjectTrainingProgramEnrolments, "hoursCompleted"));
                            trainingProgramArrayListInPogress.add(myProgramModel);
                        }

                    }
                    // All three lists are set, including empty ones, on the single container built
                    // for this reply.
                    modelListContainer.setUpComingProgramList(trainingProgramArrayListUpComing);
                    modelListContainer.setInProgressProgramList(trainingProgramArrayListInPogress);
                    modelListContainer.setCompletedProgramList(trainingProgramArrayListCompleted);
                    // Only this one container is ever added, so the outer list has size one after
                    // a reply with a non-empty wrapper array.
                    mMyProgramList.add(modelListContainer);
                }


                // Success is reported for both a filled and an empty wrapper array; the store and
                // the callback both happen in setmMyProgramList.
                setmMyProgramList(mMyProgramList, tag);

            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * Builds the current-skills list from saResult.result.skills, copying onto every skill model
     * the user's current org role name and the user-level karma and credit points. The outcome
     * depends on the skills key: missing means only the generic error, a non-empty array gives the
     * full list and a success callback, and an empty array gives role-only models built from
     * orgRoles.
     */
    private void parseGetUserData(JSONObject jsonObject, String tag) {

        if (jsonObject != null) {
            JSONObject jsonObjectResult = null;
            try {
                /* parsing response*/
                jsonObjectResult = jsonObject.getJSONObject("saResult");
                jsonObjectResult = jsonObjectResult.getJSONObject("result");
                if (jsonObjectResult.has("skills")) {
                    // A fresh list is created only when skills is present, so a reply without that
                    // key leaves the previous list untouched for getmCurrentSkillsList.
                    mCurrentSkillsList = new ArrayList<>();
                    JSONArray jsonArraySkills = jsonObjectResult.getJSONArray("skills");
                    if (jsonArraySkills != null && jsonArraySkills.length() > 0) {
                        for (int i = 0; i < jsonArraySkills.length(); i++) {
                            JSONObject jsonObjectSkill = jsonArraySkills.getJSONObject(i);
                            CurrentSkillsModel currentSkillsModel = new CurrentSkillsModel();
                            currentSkillsModel.setStrSkillLevelName(Constants.getStringValueOfJsonObject(jsonObjectSkill, "skillLevelName"));
                            currentSkillsModel.setStrAspiredOrAssignedValue(Constants.getStringValueOfJsonObject(jsonObjectSkill, "aspiredOrAssignedValue"));
                            currentSkillsModel.setStrStatusValue(Constants.getStringValueOfJsonObject(jsonObjectSkill, "statusValue"));
                            currentSkillsModel.setStrApprovalStatusValue(Constants.getStringValueOfJsonObject(jsonObjectSkill, "approvalStatusValue"));
                            currentSkillsModel.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObjectSkill, "skillName"));
                            currentSkillsModel.setStrSkillsStatus(Constants.getStringValueOfJsonObject(jsonObjectSkill, "skillsStatus"));
                            currentSkillsModel.setSkillLevelID(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "skillLevelID"));
                            currentSkillsModel.setUserOID(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "userIOD"));
                            currentSkillsModel.setSkillLevelScore(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "skillLevelScore"));
                            currentSkillsModel.setSkillCompetencyScore(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "skillCompetencyScore"));
                            currentSkillsModel.setUserSkillLevelId(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "userSkillLevelId"));
                            currentSkillsModel.setSkillOID(Constants.getValueOfJsonObjectFromInt(jsonObjectSkill, "skillOID"));
                            // Records the skill's index in the reply array; for example the third
                            // skill gets position 2.
                            currentSkillsModel.setPosition(i);
                            // orgRoles is read from the result object, not from the skill, and is
                            // rescanned for every skill; if the helper yields null or an empty
                            // array, the role name is left unset.
                            JSONArray jsonArrayOrgRole = Constants.getArrayValueFromJsonObject(jsonObjectResult, "orgRoles");
                            if (jsonArrayOrgRole != null && jsonArrayOrgRole.length() > 0) {
                                for (int j = 0; j < jsonArrayOrgRole.length(); j++) {
                                    JSONObject jsonObjectOrgValueFromKey = jsonArrayOrgRole.getJSONObject(j);
                                    // Each role flagged current overwrites the name, so when
                                    // several roles are current the last one in the array is kept.
                                    if (Constants.getBooleanValueFromJsonObject(jsonObjectOrgValueFromKey, "current"))
                                        currentSkillsModel.setStrOrgRoleName(Constants.getStringValueOfJsonObject(jsonObjectOrgValueFromKey, "orgRoleName", "orgRoleName"));
                                }
                            }
                            // Defaults to false when absent; when present, getBoolean accepts a
                            // boolean or the strings true or false and throws otherwise, which
                            // fails the reply.
                            if (jsonObjectSkill.has("aspirational")) {
                                currentSkillsModel.setAspirational(jsonObjectSkill.getBoolean("aspirational"));
                            } else currentSkillsModel.setAspirational(false);

                            // karmaPoint and creditPoint are read from the result, not the skill,
                            // so the same two values are copied onto every model in the list.
                            currentSkillsModel.setKarmaPoints(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "karmaPoint"));
                            currentSkillsModel.setCreditPoints(Constants.getValueOfJsonObjectFromInt(jsonObjectResult, "creditPoint"));
                            mCurrentSkillsList.add(currentSkillsModel);
                        }
                        // Stores the list and fires successCallBack with "success" once the whole
                        // array has been read.
                        setmCurrentSkillsList(mCurrentSkillsList, tag);
                    } else {
                        // Empty skills array: the list gets one role-only model per current org
                        // role. Here the strict getJSONArray and getBoolean are used, so a missing
                        // orgRoles array or a role without a boolean current flag throws and
                        // yields only the generic error.
                        JSONArray jsonArrayOrgRole = jsonObjectResult.getJSONArray("orgRoles");
                        if (jsonArrayOrgRole != null && jsonArrayOrgRole.length() > 0) {
                            for (int j = 0; j < jsonArrayOrgRole.length(); j++) {
                                JSONObject jsonObjectOrgValueFromKey = jsonArrayOrgRole.getJSONObject(j);
                                if (jsonObjectOrgValueFromKey.getBoolean("current")) {
                                    CurrentSkillsModel currentSkillsModel = new CurrentSkillsModel();
                                    currentSkillsModel.setStrOrgRoleName(Constants.getStringValueOfJsonObject(jsonObjectOrgValueFromKey, "orgRoleName"));
                                    mCurrentSkillsList.add(currentSkillsModel);
                                }
                            }
                        }
                        setmCurrentSkillsList(mCurrentSkillsList, tag);
                        mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                    }
                } else {
                    // No skills key at all: only the generic error is sent, and the stored list
                    // keeps its previous contents.
                    mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
                }


            } catch (JSONException e) {
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }
    }

    /**
     * Splits saResult.result, an array of org-role entries, by userOrgRoleStatus.roleStatus:
     * FUTURE_APPROVED and FUTURE_WAITING_FOR_APPROVAL entries become FutureSkillsModel,
     * ASPIRED_APPROVED entries become AspirationsModel, and other statuses are skipped. Each model
     * takes its role from orgRole.role and its skill figures from skillGaps, and an entry whose
     * skillGaps array is empty is not added.
     */
    private void parseFutureAspirationData(JSONObject jsonObject, String tag) {

        if (jsonObject != null) {
            JSONObject jsonObjectResult = null;
            try {
                /* parsing response*/
                jsonObjectResult = jsonObject.getJSONObject("saResult");
                // Unlike the other parsers, result is read as an array here; an object under that
                // key makes getJSONArray throw and report the generic error.
                JSONArray jsonArray = jsonObjectResult.getJSONArray("result");
                // Success is reported once the result array has been read, even when it is empty.
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<FutureSkillsModel> futureSkillsList = new ArrayList<>();
                    ArrayList<AspirationsModel> aspirationsList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        JSONObject jsonObjectUserOrgRoleStatus = object.getJSONObject("userOrgRoleStatus");
                        // The first two statuses share the future branch; roleStatus is looked up
                        // again for each comparison, including the ASPIRED_APPROVED test below.
                        if (Constants.getStringValueOfJsonObject(jsonObjectUserOrgRoleStatus, "roleStatus").equals("FUTURE_APPROVED") || Constants.getStringValueOfJsonObject(jsonObjectUserOrgRoleStatus, "roleStatus").equals("FUTURE_WAITING_FOR_APPROVAL")) {
                            FutureSkillsModel model = new FutureSkillsModel();
                            // skillGaps is mandatory for a matched entry: getJSONArray throws if
                            // it is missing and fails the whole reply, whereas orgRole is read
                            // through the helper.
                            JSONArray jsonSkillGapsArray = object.getJSONArray("skillGaps");
                            JSONObject jsonObjectOrgRole = Constants.getJsonObjectValueFromKey(object, "orgRole");
                            model.setStrRole(Constants.getStringValueOfJsonObject(jsonObjectOrgRole, "role"));
                            if (jsonSkillGapsArray != null && jsonSkillGapsArray.length() > 0) {

                                for (int j = 0; j < jsonSkillGapsArray.length(); j++) {
                                    JSONObject jsonObjectSkillGaps = jsonSkillGapsArray.getJSONObject(j);
                                    // Every gap writes into the same model, so after the loop the
                                    // model holds the skill name, scores and level of the last gap
                                    // only; for example, gaps A then B leave B's values.
                                    model.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "SkillName"));
                                    // The scores are read as strings and parsed as doubles. A
                                    // missing or non-numeric score throws NumberFormatException,
                                    // which fails the whole response with the generic error.
                                    model.setSkillLevelScore(Double.parseDouble(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "toSkillLevelScore")));
                                    model.setMinCompetencyScore(Double.parseDouble(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "minimumCompetencyScore")));
                                    model.setStrSkillLevelName(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "fromSkillLevel"));
                                }
                                // The model is appended once per entry, after all its gaps are
                                // read.
                                futureSkillsList.add(model);
                                // The shared field is pointed at the local list each time a model
                                // is added, so it stays as it was when no entry qualifies and
                                // otherwise refers to the full list for this reply; the model also
                                // receives a reference to that same list.
                                setmFutureSkillsList(futureSkillsList);
                                model.setmFutureSkillsList(futureSkillsList);
                            }

                        } else if (Constants.getStringValueOfJsonObject(jsonObjectUserOrgRoleStatus, "roleStatus").equals("ASPIRED_APPROVED")) {
                            // Same construction as the future branch, feeding the aspirations list
                            // instead.
                            AspirationsModel model = new AspirationsModel();
                            JSONArray jsonSkillGapsArray = object.getJSONArray("skillGaps");
                            JSONObject jsonObjectOrgRole = Constants.getJsonObjectValueFromKey(object, "orgRole");
                            model.setStrRole(Constants.getStringValueOfJsonObject(jsonObjectOrgRole, "role"));
                            if (jsonSkillGapsArray != null && jsonSkillGapsArray.length() > 0) {

                                for (int j = 0; j < jsonSkillGapsArray.length(); j++) {
                                    JSONObject jsonObjectSkillGaps = jsonSkillGapsArray.getJSONObject(j);
                                    model.setStrSkillName(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "SkillName"));
                                    model.setSkillLevelScore(Double.parseDouble(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "toSkillLevelScore")));
                                    model.setMinCompetencyScore(Double.parseDouble(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "minimumCompetencyScore")));
                                    model.setStrSkillLevelName(Constants.getStringValueOfJsonObject(jsonObjectSkillGaps, "fromSkillLevel"));
                                }
                                aspirationsList.add(model);
                                // As with future skills, the shared aspirations list changes only
                                // when at least one ASPIRED_APPROVED entry with skill gaps is
                                // found, so a reply without one keeps the previous aspirations
                                // readable.
                                setmAspirationsList(aspirationsList);
                                model.setmAspirationsList(aspirationsList);
                            }

                        }
                    }
                }
                // This is the only success notification for this tag, since the two list setters
                // above fire no callback.
                mVolleyCallbackInterface.successCallBack("Success", tag);


            } catch (JSONException | NumberFormatException e) {
                // A list already assigned to a shared field before the throw stays assigned,
                // possibly partly filled, while the screen receives the generic message.
                e.printStackTrace();
                mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
            }
        } else {
            mVolleyCallbackInterface.errorCallBack(errorMessage, false, tag);
        }

    }

    /**
     * Meaningful only after the dashboardRoll success callback; before any program reply it
     * returns null.
     */
    public ArrayList<ModelListContainer> getmMyProgramList() {
        return mMyProgramList;
    }

    /**
     * Private: only the program parser stores this list, and every store also fires the success
     * callback with lowercase "success".
     */
    private void setmMyProgramList(ArrayList<ModelListContainer> mMyProgramList, String tag) {
        this.mMyProgramList = mMyProgramList;
        mVolleyCallbackInterface.successCallBack("success", tag);
    }

    /**
     * Returns null until a reply with at least one qualifying future-role entry that has skill
     * gaps has been parsed.
     */
    public ArrayList<FutureSkillsModel> getmFutureSkillsList() {
        return mFutureSkillsList;
    }

    /**
     * Public and callback-free, unlike setmMyProgramList; the parser fires its single success
     * callback separately after the loop.
     */
    public void setmFutureSkillsList(ArrayList<FutureSkillsModel> mFutureSkillsList) {
        this.mFutureSkillsList = mFutureSkillsList;

    }

    /**
     * Returns null until an ASPIRED_APPROVED entry with skill gaps has been parsed.
     */
    public ArrayList<AspirationsModel> getmAspirationsList() {
        return mAspirationsList;
    }

    public void setmAspirationsList(ArrayList<AspirationsModel> mAspirationsList) {
        this.mAspirationsList = mAspirationsList;
    }

    /**
     * Returns null before any get-user reply containing a skills key has been parsed.
     */
    public ArrayList<CurrentSkillsModel> getmCurrentSkillsList() {
        return mCurrentSkillsList;
    }

    /**
     * Fires successCallBack on every call, so each store here is also a success notification for
     * the tag passed in.
     */
    private void setmCurrentSkillsList(ArrayList<CurrentSkillsModel> mCurrentSkillsList, String tag) {
        this.mCurrentSkillsList = mCurrentSkillsList;
        mVolleyCallbackInterface.successCallBack("success", tag);
    }

    /**
     * Null until a score reply has reached the model construction step in parseScoreData.
     */
    public AppraisalScoreModel getAppraisalScoreModel() {
        return appraisalScoreModel;
    }

    /**
     * Public, yet it also notifies the registered callback with capitalised "Success"; calling it
     * from outside the parser sends a success callback with whatever tag is given.
     */
    public void setAppraisalScoreModel(AppraisalScoreModel appraisalScoreModel, String tag) {
        this.appraisalScoreModel = appraisalScoreModel;
        mVolleyCallbackInterface.successCallBack("Success", tag);
    }
}
