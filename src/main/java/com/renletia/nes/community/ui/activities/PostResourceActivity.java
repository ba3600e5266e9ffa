/*
 * Lets the user collect resources and submit them together as one JSON array: files picked in the
 * system chooser, and web links typed into a text field. A picked file goes through
 * onActivityResult and the uploadToServer task, which resolves and reads its path, then through
 * uploadForBulkImport, whose server reply supplies the stored path for a new AddedResourceModel. A
 * typed link is validated in afterTextChanged and checked after a 5 second debounce timer;
 * successCallBack then adds the model that the timer built. Each new entry opens
 * AddDescriptionActivity, and its result either sets that entry's description or removes it. The
 * list, the shared model, resourceUrl and resourceType are shared by these paths, and the submit
 * button and heading are kept enabled and visible only while the list is non-empty.
 */
package com.renletia.nes.community.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.community.manager.UploadResourceManager;
import com.renletia.nes.community.ui.adaptors.AddedResourceAdapter;
import com.renletia.nes.community.ui.data.AddedResourceModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.search.SearchCallBack;
import com.renletia.nes.search.SearchModel;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as the link field's TextWatcher and takes successCallBack and errorCallBack replies keyed
 * by a call type; it is also passed to AddedResourceAdapter as that adapter's last argument.
 */
public class PostResourceActivity extends BaseActivity implements TextWatcher,VolleyCallbackInterface,SearchCallBack {
    private final String TAG = PostResourceActivity.class.getSimpleName();
    /**
     * FILE_SELECT_CODE and ADD_DISCRIPTION are matched in onActivityResult, and MAKE_PERMISSION in
     * onRequestPermissionsResult.
     */
    private static final int FILE_SELECT_CODE = 1212, MAKE_PERMISSION = 121, ADD_DISCRIPTION = 1717;
    private Context mContext = PostResourceActivity.this;
    private SharePreferenceSingleton objSPS;
    private AddedResourceAdapter adapter;
    private AppController appController;
    private Drawable warningImage;
    /**
     * Resources waiting to be submitted, in display order; the adapter gets this same instance, so
     * a change here followed by notifyDataSetChanged or updatelist redraws the list, and sendData
     * turns each entry into one JSON object.
     */
    private ArrayList<AddedResourceModel> mArrayListAddedResource;
    /**
     * Document picked last in the chooser; uploadToServer reads it on its background thread, so it
     * must be set before the task runs.
     */
    private Uri uri;
    private String strEnteredURL = "";

    private String boundary = "LearningHubBoundary4QuqLuM1cE5lMwCy";
    /**
     * Content type given to the file part in uploadForBulkImport, built from the boundary above.
     */
    private final String mimeType = "multipart/form-data; boundary=" + boundary;
    private ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private DataOutputStream dos = new DataOutputStream(bos);
    /**
     * resourceType and resourceUrl describe the resource being built right now; both the link
     * timer and the upload callback overwrite them before filling a model.
     */
    private String twoHyphens = "--", lineEnd = "\r\n",resourceType = "",resourceUrl = "";
    private int bytesRead, bytesAvailable, bufferSize, maxBufferSize = 1024 * 1024 * 1;
    private byte[] buffer;
    /**
     * Resource being built; the link timer or the upload callback sets it, and successCallBack
     * reads it later for the "checkURL" call type, so a newer timer run replaces an unchecked
     * older one.
     */
    private AddedResourceModel model;
    /**
     * Pending link-check timer; each edit cancels it, so only text left unchanged for 5 seconds is
     * checked.
     */
    Timer timer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llAddedResource)
    LinearLayout llAddedResource;
    @BindView(R.id.tvAddedResource)
    TextView tvAddedResource;
    @BindView(R.id.rvAddedResource)
    RecyclerView rvAddedResource;
    @BindView(R.id.btnUploadResource)
    Button btnUploadResource;
    @BindView(R.id.rlProgressForURL)
    RelativeLayout rlProgressForURL;
    @BindView(R.id.etURLForUpload)
    EditText etURLForUpload;
    @BindView(R.id.tvUploadResource)
    TextView tvUploadResource;
    @BindView(R.id.llUploadFile)
    LinearLayout llUploadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_resource);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because initialization uses the bound views.
        initialization();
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
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @OnClick(R.id.tvUploadResource)
    void openChooser() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(target, "Select File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            toast(mContext, "Please install a File Manager.");
        }
    }

    @OnClick(R.id.btnUploadResource)
    void sendData() {
        // Without a network no request is built and the list is left as it is.
        if (!isNetworkAvailable(mContext)) {
            CustomProgressDialog.getInstance().showDialog(this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            return;
        }
        JsonArray jsonArray = new JsonArray();

        // Each entry becomes an object with name, type, description and URL; two added resources
        // give an array of two objects.
        for (AddedResourceModel model : mArrayListAddedResource) {
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("resourceName", model.getStrResourceTitle());
            jsonObject1.addProperty("resourceType", model.getStrResourceType());
            jsonObject1.addProperty("description", model.getStrDescription());
            jsonObject1.addProperty("resourceURL", model.getStrResourceUrl());
            JsonArray jsonArrayTags = new JsonArray();
            // The tags array holds one JSON null element and is never empty; the cast selects the
            // add(String) overload.
            jsonArrayTags.add((String) null);
            jsonObject1.add("tags", jsonArrayTags);
            jsonArray.add(jsonObject1);
        }
        String requestUrl = "https://api.learninghub.example/api/resource/addResource";

        printLog(TAG, "Upload resource inputJson: " + jsonArray);
        CustomProgressDialog.getInstance().showDialog(mContext, "", getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
        // The stored session id goes out as the x-auth-token header, with a 15 second timeout; the
        // callback below dismisses the progress dialog on both outcomes.
        Ion.with(mContext).load(requestUrl).setHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId")).setTimeout(15000).setJsonArrayBody(jsonArray).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, final JsonObject result) {
                BaseActivity.printLog(TAG, "Upload resource response: " + e + " " + result);
                CustomProgressDialog.getInstance().dismissDialog();
                if (e == null) {
                    // On success the status message is shown, then the list is emptied and the
                    // button and section are disabled and hidden, since nothing is left to send.
                    String mStatusMessage = result.get("statusMessage").getAsString();
                    toast(mContext, mStatusMessage);

                    mArrayListAddedResource.clear();
                    adapter.updatelist(mArrayListAddedResource);

                    btnUploadResource.setClickable(false);
                    btnUploadResource.setEnabled(false);
                    btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
                    llAddedResource.setVisibility(View.GONE);
                } else {
                    // On failure the list stays as it was, so pressing the button again resends
                    // the same entries.
                    rlProgressForURL.setVisibility(View.GONE);
                    etURLForUpload.setCompoundDrawables(null, null, PostResourceActivity.this.warningImage, null);
                    CustomProgressDialog.getInstance().showDialog(mContext, "Upload failed", e.getMessage(), SweetAlertDialog.ERROR_TYPE);
                }
            }
        });
    }

    private void initialization() {
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, getResources().getString(R.string.post_resource), R.color.credits_color);
        // When storage read permission is missing, a dialog offers to open this app's settings
        // page; no runtime permission request is made here.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) openPermissionDialog();

        appController = AppController.getInstance();
        btnUploadResource.setTypeface(appController.getFontLatoBold());
        tvAddedResource.setTypeface(appController.getFontLatoBold());
        tvUploadResource.setTypeface(appController.getFontLatoRegular());
        etURLForUpload.setTypeface(appController.getFontLatoRegular());
        etURLForUpload.addTextChangedListener(this);

        warningImage = getResources().getDrawable(R.drawable.blue_cross);
        // setCompoundDrawables draws a drawable only within bounds set on it, so the warning icon
        // needs these bounds before any call that shows it.
        warningImage.setBounds(0, 0, 85, 85);

        // The button starts disabled because the list starts empty; the adding paths and the
        // description result turn it on again.
        btnUploadResource.setClickable(false);
        btnUploadResource.setEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(PostResourceActivity.this, LinearLayoutManager.VERTICAL, false);
        rvAddedResource.setLayoutManager(layoutManager);
        rvAddedResource.setHasFixedSize(true);

        mArrayListAddedResource = new ArrayList<>();
        adapter = new AddedResourceAdapter(PostResourceActivity.this, mContext, mArrayListAddedResource, this);
        rvAddedResource.setAdapter(adapter);

        // With zero entries the heading takes the plural form, for example the label followed by
        // "s (0)".
        tvAddedResource.setText(getResources().getString(R.string.added_resource) + "s (" + mArrayListAddedResource.size() + ")");
        // Hands this activity and context to UploadResourceManager, whose link check is later
        // started from the timer task.
        UploadResourceManager.getInstance().uploadInitialization(this,mContext);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        strEnteredURL = etURLForUpload.getText().toString().trim();

        if (!"".equals(strEnteredURL)) {
            PostResourceActivity.this.rlProgressForURL.setVisibility(View.VISIBLE);
            PostResourceActivity.this.etURLForUpload.setCompoundDrawables(null, null, null, null);
        } else {
            PostResourceActivity.this.rlProgressForURL.setVisibility(View.GONE);
            PostResourceActivity.this.etURLForUpload.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        strEnteredURL = etURLForUpload.getText().toString().trim();
        printLog(TAG, "valid weburl format : " + CommonMethods.isValidUrl(strEnteredURL));

        // Cancelling first keeps an earlier, shorter text from being checked after the user has
        // typed more.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (!"".equals(strEnteredURL)) {
            if (!strEnteredURL.contains("http://") && !strEnteredURL.contains("https://")) strEnteredURL = "http://" + strEnteredURL;
            printLog(TAG, "weburl : " + strEnteredURL);

            if (CommonMethods.isValidUrl(strEnteredURL)) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires on its own thread; the work is posted to the UI thread
                        // because it writes fields that UI callbacks also read.
                        PostResourceActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The outcome of this check is handled under the "checkURL" call
                                // type in successCallBack and errorCallBack.
                                UploadResourceManager.getInstance().checkURLState(strEnteredURL);

                                PostResourceActivity.this.resourceUrl = "";
                                // After these two lines resourceUrl always equals the entered
                                // link.
                                if (PostResourceActivity.this.resourceUrl.equals("")) PostResourceActivity.this.resourceUrl = strEnteredURL;

                                printLog(PostResourceActivity.this.TAG, "Resource URL: " + PostResourceActivity.this.resourceUrl);
                                PostResourceActivity.this.resourceType = "";
                                // Appending ".url" makes getResourceType read the extension "url",
                                // so any link gets type "URL" even when its path ends in, say,
                                // ".pdf".
                                if (!PostResourceActivity.this.resourceUrl.equals("")) PostResourceActivity.this.resourceType = PostResourceActivity.this.getResourceType(PostResourceActivity.this.resourceUrl + ".url");

                                printLog(PostResourceActivity.this.TAG, "Resource Type: " + PostResourceActivity.this.resourceType);
                                model = new AddedResourceModel();
                                // The title "Link: " plus the URL is the key that successCallBack
                                // uses to skip duplicates and that updateListAfterDescriotion uses
                                // to match the returned entry.
                                model.setStrResourceTitle("Link: " + strEnteredURL);
                                model.setStrResourceType(PostResourceActivity.this.resourceType);
                                model.setStrResourceUrl(PostResourceActivity.this.resourceUrl);
                                // successCallBack appends to a non-empty list only when this flag
                                // is set.
                                model.setFileAdded(true);

                            }
                        });
                    }
                }, 5000);

            } else {
                rlProgressForURL.setVisibility(View.GONE);
                etURLForUpload.setCompoundDrawables(null, null, PostResourceActivity.this.warningImage, null);
            }
        }
    }

    @Override
    public void successCallBack(String message, String callType) {
        // For "checkURL", clearing the field runs the text watchers again with empty text, which
        // hides the spinner and cancels any pending timer before the model is added.
        printLog(TAG, " Message " + message + "   " + callType);
        switch (callType) {
            case "checkURL":
                etURLForUpload.setText("");
                rlProgressForURL.setVisibility(View.GONE);
                etURLForUpload.setCompoundDrawables(null, null, null, null);

                // Duplicates are found by title alone; the first entry of an empty list skips the
                // check.
                if (mArrayListAddedResource.size() > 0) {
                    boolean alreadyAdded = false;
                    for (AddedResourceModel mModel : mArrayListAddedResource) {
                        if (model.getStrResourceTitle().equals(mModel.getStrResourceTitle())) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded && model.isFileAdded()) {
                        // The new position equals its index in the list, for example 2 when two
                        // entries are already present.
                        model.setPosition(mArrayListAddedResource.size());// increase the position,so that supply and add it at the end of the list
                        mArrayListAddedResource.add(model);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    mArrayListAddedResource.add(model);
                    adapter.notifyDataSetChanged();
                }

                // The description screen gets the model as the "updateResource" extra, which also
                // carries it back to onActivityResult under ADD_DISCRIPTION.
                startActivityForResult(new Intent(PostResourceActivity.this, AddDescriptionActivity.class).putExtra("updateResource", model), ADD_DISCRIPTION);

                if (mArrayListAddedResource.size() > 0) {
                    btnUploadResource.setClickable(true);
                    btnUploadResource.setEnabled(true);
                    btnUploadResource.setTextColor(PostResourceActivity.this.getResources().getColor(R.color.button_forgot_pass_text_enabled));
                    llAddedResource.setVisibility(View.VISIBLE);
                    // One entry shows the label with " (1)", and three show the label followed by
                    // "s (3)".
                    if (mArrayListAddedResource.size() > 1) {
                        tvAddedResource.setText(getResources().getString(R.string.added_resource) + "s (" + mArrayListAddedResource.size() + ")");
                    } else {
                        tvAddedResource.setText(getResources().getString(R.string.added_resource) + " (" + mArrayListAddedResource.size() + ")");
                    }
                } else {
                    btnUploadResource.setClickable(false);
                    btnUploadResource.setEnabled(false);
                    btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
                    llAddedResource.setVisibility(View.GONE);
                }
                break;
            case "submitResources":

                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean b, String callType) {
        // Only "checkURL" and "submitResources" show anything. For "checkURL" the dialog and
        // warning icon appear only when the flag is false.
        printLog(TAG, " Message " + message + "   " + callType);

        switch (callType) {
            case "addedResource":

                break;
            case "updateResource":

                break;
            case "checkURL":
                if (!b) {
                    CustomProgressDialog.getInstance().showDialog(this, "Invalid url", message, SweetAlertDialog.ERROR_TYPE);

                    rlProgressForURL.setVisibility(View.GONE);
                    etURLForUpload.setCompoundDrawables(null, null, PostResourceActivity.this.warningImage, null);
                }
                break;
            case "submitResources":
                CustomProgressDialog.getInstance().showDialog(this, "Unable to upload resource", message, SweetAlertDialog.ERROR_TYPE);
                break;
        }
        // Runs after the switch for every call type, so any error message carrying the network
        // text is also shown as a toast.
        if (message.contains("Network is not available. Please establish network connection.")) toast(mContext, message);
    }

    /**
     * Finds the entry by title. If the returned model is not marked for removal, only its
     * description is copied into the first match; otherwise that match is removed and the button
     * and heading are set again from the new size.
     */
    private void updateListAfterDescriotion(AddedResourceModel descriptionModel) {
        if (!descriptionModel.isFileRemove()) {
            for (AddedResourceModel model : mArrayListAddedResource) {
                if (descriptionModel.getStrResourceTitle().equals(model.getStrResourceTitle())) {
                    model.setStrDescription(descriptionModel.getStrDescription());
                    break;
                }
            }
        } else {
            // This loop removes the entry with the same title and stops at once. The break also
            // keeps the loop from continuing over a list it has just changed.
            for (AddedResourceModel model : mArrayListAddedResource) {
                if (descriptionModel.getStrResourceTitle().equals(model.getStrResourceTitle())) {
                    mArrayListAddedResource.remove(model);
                    adapter.updatelist(mArrayListAddedResource);
                    break;
                }
            }

            // Removing the last entry disables the button and hides the section, as at start.
            if (mArrayListAddedResource.size() == 0) {
                btnUploadResource.setClickable(false);
                btnUploadResource.setEnabled(false);
                btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
                llAddedResource.setVisibility(View.GONE);
            } else {
                btnUploadResource.setClickable(true);
                btnUploadResource.setEnabled(true);
                btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
                llAddedResource.setVisibility(View.VISIBLE);

                if (mArrayListAddedResource.size() > 1) {
                    tvAddedResource.setText(getResources().getString(R.string.added_resource) + "s (" + mArrayListAddedResource.size() + ")");
                } else {
                    tvAddedResource.setText(getResources().getString(R.string.added_resource) + " (" + mArrayListAddedResource.size() + ")");
                }
            }
        }
        // Also refreshes the adapter in the description-only branch, where nothing else does.
        adapter.updatelist(mArrayListAddedResource);
    }

    private void getAddedResource() {
        // Registers with the manager again before asking it for added resources with an empty JSON
        // body and the stored session id.
        if (isNetworkAvailable(mContext)) {
            UploadResourceManager.getInstance().uploadInitialization(this, mContext);
            UploadResourceManager.getInstance().getAddedResource(new JSONObject(), objSPS.getValueFromPrefString("sessionId"));
        } else {
            CustomProgressDialog.getInstance().showDialog(this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the chooser and from the description screen share this method and are told
        // apart by request code.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == RESULT_OK) {
                    // The picked document's URI is kept in a field because the background task
                    // reads it from there.
                    uri = data.getData();
                    printLog(TAG, "File Uri: " + uri);
                    if (uri != null) new uploadToServer().execute();
                }
                break;

            case ADD_DISCRIPTION:
                // Backing out of the description screen can return no data, hence the null check;
                // the extra comes back as the model type sent with it.
                if (data != null && data.hasExtra("updateResource")) updateListAfterDescriotion((AddedResourceModel) data.getExtras().get("updateResource"));
                break;

            default:
                break;
        }
    }

    @Override
    public void getItemClicked(int result, String action, final SearchModel data) {
        // Ignores its arguments and only brings the section, button and heading in line with the
        // current list size.
        if (mArrayListAddedResource.size() > 0) {
            llAddedResource.setVisibility(View.VISIBLE);
            btnUploadResource.setClickable(true);
            btnUploadResource.setEnabled(true);
            btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
            if (mArrayListAddedResource.size() > 1) {
                tvAddedResource.setText(getResources().getString(R.string.added_resource) + "s (" + mArrayListAddedResource.size() + ")");
            } else {
                tvAddedResource.setText(getResources().getString(R.string.added_resource) + " (" + mArrayListAddedResource.size() + ")");
            }
        } else {
            btnUploadResource.setClickable(false);
            btnUploadResource.setEnabled(false);
            btnUploadResource.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
            llAddedResource.setVisibility(View.GONE);
        }
    }

    private String getResourceType(String resourceUrl) {
        // Maps the text after the last dot to a type label, for example "report.docx" to "DOC" and
        // "photo.jpeg" to "IMAGE". Matching is case sensitive, so "FILE.PDF" yields "", and text
        // with no dot is taken whole as its extension. "YOUTUBE" and "BLOG" match only those exact
        // upper-case endings, and anything unlisted yields "".
        String guessedContentType = "", fileExtn = "";
        if (!"".equals(resourceUrl)) fileExtn = resourceUrl.substring(resourceUrl.lastIndexOf(".") + 1, resourceUrl.length());

        switch (fileExtn) {
            case "pdf":
                guessedContentType = "PDF";
                break;
            case "mp3":
                guessedContentType = "MP3";
                break;
            case "mp4":
                guessedContentType = "MP4";
                break;
            case "png":
            case "jpg":
            case "jpeg":
                guessedContentType = "IMAGE";
                break;
            case "xls":
            case "xlsx":
                guessedContentType = "EXCEL";
                break;
            case "ppt":
            case "pptx":
                guessedContentType = "PPT";
                break;
            case "doc":
            case "docx":
                guessedContentType = "DOC";
                break;
            case "url":
                guessedContentType = "URL";
                break;
            case "YOUTUBE":
                guessedContentType = "YOUTUBE";
                break;
            case "BLOG":
                guessedContentType = "BLOG";
                break;
            default:
                guessedContentType = "";
                break;
        }
        return guessedContentType;
    }

    /**
     * onPreExecute shows progress on the UI thread, doInBackground resolves and reads the file
     * then starts the upload, and onPostExecute shows an error for the "path_null" and
     * "path_null_permission" codes. On the normal path msgToShow stays empty, so onPostExecute
     * shows nothing and the upload callback dismisses the dialog.
     */
    class uploadToServer extends AsyncTask<String, Void, String> {
        String msgToShow = "";

        private uploadToServer() {
        }

        @Override
        protected String doInBackground(String... params) {
            printLog(TAG, "doInBackground invoked!");
            String path = null;
            // getPathFromURI returns null for a URI it cannot map, and the raw URI path is used in
            // its place.
            path = getPathFromURI(PostResourceActivity.this.mContext, uri);
            printLog(TAG, "File Path: " + path);
            if (path == null) {
                CustomProgressDialog.getInstance().dismissDialog();
                path = uri.getPath();
            }
            File sd = new File(path);
            // The buffer is as long as the file, so the whole file is read in memory to prove it
            // can be opened and read before any upload starts.
            byte[] buf = new byte[(int) sd.length()];
            try {
                new FileInputStream(sd).read(buf);
                for (byte b : buf) ;
            } catch (FileNotFoundException e) {
                printLog(TAG, "File Not Found.");
                e.printStackTrace();
                CustomProgressDialog.getInstance().dismissDialog();
                // A failed open with the "EACCES (Permission denied)" text is reported as a
                // permission problem; any other missing file gives the general error.
                if (e.getMessage().contains("open failed: EACCES (Permission denied)")) {
                    return "path_null_permission";
                } else {
                    return "path_null";
                }
            } catch (IOException e1) {
                printLog(TAG, "Error Reading The File.");
                e1.printStackTrace();
                CustomProgressDialog.getInstance().dismissDialog();
                return "path_null";
            }

            // Ion performs the request asynchronously; its callback updates the list and views.
            uploadForBulkImport(path);
            return msgToShow;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            printLog(TAG, "onPostExecute invoked!, Data in response : " + result);
            if ("path_null".equals(result)) {
                CustomProgressDialog.getInstance().showDialog(PostResourceActivity.this.mContext, "", PostResourceActivity.this.mContext.getResources().getString(R.string.some_thing_went_wrong), SweetAlertDialog.ERROR_TYPE);
            } else if ("path_null_permission".equals(result)) {
                CustomProgressDialog.getInstance().showDialog(PostResourceActivity.this.mContext, "", "Not have permission to read from storage.", SweetAlertDialog.ERROR_TYPE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            printLog(TAG, "onPreExecute invoked!");
            CustomProgressDialog.getInstance().showDialog(PostResourceActivity.this.mContext, "", PostResourceActivity.this.getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
        }
    }

    /**
     * Posts the file as a multipart part named "fileUpload", with a string part of the same name
     * holding the local path. A success reply must carry statusMessage and saResult.result.path;
     * the type comes from that path's extension, and a new entry titled with the local file name
     * is appended before the description screen opens.
     */
    private void uploadForBulkImport(final String path) {
        final File finalFile = new File(path);
        String requestUrl = "https://api.learninghub.example:443/api/common/uploadFileForBulkImport";
        if ("https://api.learninghub.example/api/common/uploadFileForBulkImport".startsWith("http://")) {
            requestUrl = "https://api.learninghub.example/api/common/uploadFileForBulkImport";
        }

        printLog(TAG, "Bulk import url: " + requestUrl);
        Ion.with(mContext).load(requestUrl).setHeader("x-auth-token", objSPS.getValueFromPrefString("sessionId")).setMultipartParameter("fileUpload", path).setMultipartFile("fileUpload", mimeType, new File(path)).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                CustomProgressDialog.getInstance().dismissDialog();
                BaseActivity.printLog(TAG, "Post a resource result " + e + " " + result);
                if (e == null) {
                    String statusMessage = result.get("statusMessage").getAsString();
                    JsonObject jsonObject = result.get("saResult").getAsJsonObject();
                    JsonObject innerResult = jsonObject.get("result").getAsJsonObject();
                    // resourceUrl is replaced only when the inner result exists; a returned path
                    // ending in "notes.pdf", for example, gives type "PDF" on the next line.
                    if (innerResult != null) PostResourceActivity.this.resourceUrl = innerResult.get("path").getAsString();
                    if (!PostResourceActivity.this.resourceUrl.equals("")) PostResourceActivity.this.resourceType = PostResourceActivity.this.getResourceType(PostResourceActivity.this.resourceUrl);
                    model = new AddedResourceModel();
                    model.setStrResourceTitle(finalFile.getName());
                    model.setStrResourceType(PostResourceActivity.this.resourceType);
                    model.setStrResourceUrl(PostResourceActivity.this.resourceUrl);
                    model.setFileAdded(true);
                    // Gives the new entry a position equal to its index at the end of the list, as
                    // in successCallBack.
                    model.setPosition(mArrayListAddedResource.size());  // increase the position,so that supply and add it at the end of the list

                    mArrayListAddedResource.add(model);
                    adapter.notifyDataSetChanged();

                    if (mArrayListAddedResource.size() > 0) {
                        btnUploadResource.setClickable(true);
                        btnUploadResource.setEnabled(true);
                        btnUploadResource.setTextColor(PostResourceActivity.this.getResources().getColor(R.color.button_forgot_pass_text_enabled));
                        llAddedResource.setVisibility(View.VISIBLE);
                        if (mArrayListAddedResource.size() > 1) {
                            tvAddedResource.setText(getResources().getString(R.string.added_resource) + "s (" + mArrayListAddedResource.size() + ")");
                        } else {
                            tvAddedResource.setText(getResources().getString(R.string.added_resource) + " (" + mArrayListAddedResource.size() + ")");
                        }

                        startActivityForResult(new Intent(PostResourceActivity.this, AddDescriptionActivity.class).putExtra("updateResource", model), ADD_DISCRIPTION);
                    }
                } else {
                    // On failure no entry is added and the list is unchanged.
                    CustomProgressDialog.getInstance().showDialog(PostResourceActivity.this.mContext, "Upload failed", e.getMessage(), SweetAlertDialog.ERROR_TYPE);
                }
            }
        });
    }

    private String getPath(Context context, Uri uri) {
        // A content URI is looked up through the media DATA column, and a file URI gives its own
        // path; any failure is logged and yields null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String[] projection = {MediaStore.Images.Media.DATA};
            try {
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) return cursor.getString(column_index);
            } catch (Exception e) {
                printLog(TAG, "File Path: " + e.getMessage());
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static String getPathFromURI(Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // An unlisted media type keeps the document URI but still gets the _id selection.
                if ("image".equals(type)) uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type)) uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Any content URI, rewritten or not, is queried for the DATA column; query errors are
        // swallowed and give null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) return cursor.getString(column_index);
            } catch (final Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * These three tests go only by the URI authority and pick how getPathFromURI rewrites a
     * document URI.
     */
    public static boolean isExternalStorageDocument(final Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(final Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(final Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MAKE_PERMISSION:
                // An empty result array counts as a denial and reopens the permission dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    printLog(TAG, "Permission granted do your work!");
                } else {
                    printLog(TAG, "Permission cancelled for external read!");
                    openPermissionDialog();
                }break;
            default: break;
        }
    }

    private void openPermissionDialog() {
        // Allow opens this app's system settings page, and Deny only closes the dialog; nothing
        // here checks the permission again when the user comes back.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Allow").setContentText("Learning Hub to access photos, media and files on your device?").setConfirmText(getResources().getString(R.string.allow)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setCancelText(getResources().getString(R.string.deny)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        }).show();
    }
}
