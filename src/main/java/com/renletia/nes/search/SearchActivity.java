/*
 * Shows a searchable list of the user's training courses. On creation it reads the tab position
 * from the launching intent, maps it to a course type and asks SearchCourseManager for matching
 * data, registering itself as the listener. When the manager reports success, the results are
 * copied into a new SearchAdapter. Every later edit to the search field filters that adapter and
 * then refreshes the result count and empty-state views after a short delay. Clicking a result
 * stores its template id in the static templateOid and closes the screen; the static position and
 * templateOid keep their values after the activity is destroyed.
 */
package com.renletia.nes.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.RecyclerViewDivider;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface, SearchCallBack {

    private final String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;
    @BindView(R.id.tvNoResultFound)
    TextView tvNoResultFound;
    @BindView(R.id.etSearchResult)
    EditText etSearchResult;
    @BindView(R.id.llSearchMain)
    LinearLayout llSearchMain;
    @BindView(R.id.llProgressBarContainer)
    LinearLayout llProgressBarContainer;
    @BindView(R.id.llViewContainer)
    LinearLayout llViewContainer;
    /**
     * Set from the clicked result just before finish(). It starts empty, and because it is static
     * it keeps its value after the activity is gone.
     */
    public static String templateOid = "";
    private SearchAdapter searchAdapter;
    /**
     * The activity's copy of the manager's results. The adapter receives this same list and
     * rewrites it in place each time it filters.
     */
    private ArrayList<SearchModel> mArrayListSearch;
    private Context mContext = this;
    private SharePreferenceSingleton objSPS;
    private Drawable searchImage;
    /**
     * Tab index taken from the launching intent, or -1 until an intent supplies tab_position.
     * Because it is static, an intent without the extra reuses the value left by an earlier
     * launch.
     */
    public static int position = -1;


    /**
     * Clearing the field also fires onTextChanged, which already refilters when an adapter exists.
     * The direct filter call asks for the full list again, and the adapter's generation counter
     * lets only the later of the two results be applied. Before results arrive the adapter is
     * null, so only the text is cleared.
     */
    @OnClick(R.id.ivClearShareText)
    void clearText() {
        etSearchResult.setText("");
        if (searchAdapter != null) {
            searchAdapter.filter("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The extra is optional. Without it position keeps its current value, and initialization
        // takes the empty course type only when that value is outside 0 to 2.
        if(getIntent().hasExtra("tab_position")){
            position = getIntent().getExtras().getInt("tab_position");
        }
        initialization();
    }

    /**
     * Builds the body {traningProgramSearchCriteria: {criteriaList: [...], filters:
     * ["AutoComplete"]}}. The criteria list holds, in order, the user id from preferences, an
     * empty CourseName prefix and the CourseType prefix passed in; for example, tab 1 sends
     * CourseType "SELF_PACED" with match StartsWith. If a put throws, the stack trace is printed
     * and the request is still sent with whatever had been built.
     */
    private void callForSearchData(String courseCategory) {
        JSONObject jsonObjectParent = new JSONObject();
        JSONObject jsonObjectChild = new JSONObject();
        try {
            JSONArray jsonArrayCriteriaList = new JSONArray();
            JSONArray jsonArrayFilters = new JSONArray();
            JSONObject jsonObjectCriteria1 = new JSONObject();
            JSONObject jsonObjectCriteria2 = new JSONObject();
            JSONObject jsonObjectCriteria3 = new JSONObject();
            jsonObjectCriteria1.put("key", "User");
            jsonObjectCriteria1.put("value", objSPS.getValueFromPrefString("userOID"));
            jsonObjectCriteria2.put("key", "CourseType");
            jsonObjectCriteria2.put("value", courseCategory);
            jsonObjectCriteria2.put("match", "StartsWith");
            jsonObjectCriteria3.put("key", "CourseName");
            jsonObjectCriteria3.put("value", "");
            jsonObjectCriteria3.put("match", "StartsWith");
            jsonArrayCriteriaList.put(0, jsonObjectCriteria1);
            jsonArrayCriteriaList.put(1, jsonObjectCriteria3);
            jsonArrayCriteriaList.put(2, jsonObjectCriteria2);

            jsonArrayFilters.put(0, "AutoComplete");

            jsonObjectChild.put("criteriaList", jsonArrayCriteriaList);
            jsonObjectChild.put("filters", jsonArrayFilters);
            jsonObjectParent.put("traningProgramSearchCriteria", jsonObjectChild);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener and context are registered before the request goes out, because the manager
        // delivers the reply and its fallback error text through what this call stores.
        SearchCourseManager.getInstance().searchCallback(this, mContext);
        SearchCourseManager.getInstance().getSearchData(jsonObjectParent, objSPS.getValueFromPrefString("sessionId"));
    }

    /**
     * Preferences are set up first because callForSearchData reads userOID and sessionId from
     * them. The method then styles the views and starts the request that matches the tab position.
     */
    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        ToolbarUtility toolbarUtility = new ToolbarUtility(this, toolbar,
                getResources().getString(R.string.search), R.color.credits_color);

        AppController appController = AppController.getInstance();
        llSearchMain.setBackground(getResources().getDrawable(R.drawable.search_bg));
        // Shows the content container and hides the progress container. The list has no adapter
        // until successCallBack creates one.
        setHeaderRecyclerViewData();
        tvSearchResult.setTypeface(appController.getFontLatoBold());
        etSearchResult.setTypeface(appController.getFontLatoRegular());
        tvNoResultFound.setTypeface(appController.getFontLatoRegular());
        etSearchResult.addTextChangedListener(this);
        etSearchResult.setHint("Search skill / program");
        // Tab 0 asks for ALL, 1 for SELF_PACED and 2 for CLASS_ROOM. Any other position, including
        // the starting -1, sends an empty course type.
        if (position ==0){
            callForSearchData("ALL");
        }
        else if (position ==1){
            callForSearchData("SELF_PACED");
        }
        else if (position ==2){
            callForSearchData("CLASS_ROOM");
        }
        else {
            callForSearchData("");
        }

        //To set location for drawable
        searchImage = getResources().getDrawable(R.drawable.icon_search);

        // We have to manually specify where the drawable will be displayed, otherwise it wouldn't be visible
        searchImage.setBounds(0, 0, 50, 50);

        etSearchResult.setCompoundDrawables(searchImage, null, null, null);

    }

    private void setHeaderRecyclerViewData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(mLayoutManager);
        rvSearchResult.setHasFixedSize(true);
        rvSearchResult.addItemDecoration(new RecyclerViewDivider(mContext));
        llViewContainer.setVisibility(View.VISIBLE);
        llProgressBarContainer.setVisibility(View.GONE);
    }

    /* to post delay*/
    private void updateText() {

        // The adapter filters on a worker thread, so the count is read 100 ms after posting and
        // shows whatever the adapter's list holds at that moment. Callers reach this method only
        // after searchAdapter exists.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvSearchResult.invalidate();
                        searchAdapter.notifyDataSetChanged();
                        // One result uses the singular label and more than one use the plural; for
                        // example, 3 items show search_results followed by " (3)". Zero items show
                        // the no-result text with the singular label and " (0)".
                        if (searchAdapter.getItemCount() > 0) {
                            tvNoResultFound.setVisibility(View.GONE);
                            rvSearchResult.setVisibility(View.VISIBLE);
                            if (searchAdapter.getItemCount() == 1) {
                                tvSearchResult.setText(getResources().getString(R.string.search_result) + " (" + searchAdapter.getItemCount() + ")");
                            } else {
                                tvSearchResult.setText(getResources().getString(R.string.search_results) + " (" + searchAdapter.getItemCount() + ")");
                            }
                        } else {
                            tvNoResultFound.setVisibility(View.VISIBLE);
                            tvSearchResult.setText(getResources().getString(R.string.search_result) + " (" + searchAdapter.getItemCount() + ")");
                            rvSearchResult.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 100);

    }

    /* to check text in edit text*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No adapter exists until the first successful reply. Text typed before then is applied in
        // successCallBack.
        if (searchAdapter == null) {
            return;
        }
        String userInput = etSearchResult.getText().toString().trim();
        if (userInput != null) {
            searchAdapter.filter(userInput);
        }

        updateText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows the error as a toast and puts the screen in its empty state with a count of 0.
     */
    @Override
    public void errorCallBack(String error, boolean relogin, String fromClass) {
        toast(mContext, error);
        tvNoResultFound.setVisibility(View.VISIBLE);
        tvSearchResult.setText(getResources().getString(R.string.search_result) + " (" + 0 + ")");
        rvSearchResult.setVisibility(View.GONE);
    }

    /**
     * Copies the manager's list so the adapter can clear and refill its own list during filtering
     * without touching the manager's list. The SearchModel objects themselves are shared, so the
     * header flags set by filtering are written on them.
     */
    @Override
    public void successCallBack(String successMessage, String fromClass) {
        mArrayListSearch = new ArrayList<>();
        mArrayListSearch.addAll(SearchCourseManager.getInstance().getmSearchArrayList());
        searchAdapter = new SearchAdapter(mArrayListSearch, this, this);
        rvSearchResult.setAdapter(searchAdapter);
        // Text typed before the results arrived is applied to them now.
        if (!etSearchResult.getText().toString().trim().isEmpty()) {
            searchAdapter.filter(etSearchResult.getText().toString().trim());
        }
        updateText();
    }


    /**
     * A null model does nothing. Otherwise the template id is left in the static templateOid and
     * the screen closes without setting a result intent.
     */
    @Override
    public void getItemClicked(int position, String fromClass, SearchModel searchModel) {
        Intent intent = null;
            if (searchModel != null) {
                intent = new Intent();
                templateOid = searchModel.getStrTemplateOID();
                this.finish();
            }


    }

    /**
     * Each lifecycle override only logs through printLog after calling the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }
}
