/*
 * Lets the user search community blogs by text and lists the matches. A tap on the search icon or
 * the keyboard's search action runs search, which sends the trimmed text through the shared
 * BlogsManager. successCallBack then reads the results from the AllBlogs singleton and shows
 * either the list or a no-data message.
 */
package com.renletia.nes.community.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.community.data.AllBlogs;
import com.renletia.nes.community.manager.BlogsManager;
import com.renletia.nes.community.ui.adaptors.BlogsAdapter;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the community blogs by text (BlogsManager's searchBlogs) and lists what matches.
 */
public class SearchBlogActivity extends BaseActivity implements VolleyCallbackInterface {

    private EditText etSearchBlog;
    private RecyclerView rvSearchBlogs;
    private TextView tvNoDataFound;
    private RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_blog);
        new ToolbarUtility(this, (Toolbar) findViewById(R.id.toolbar), "Search Blogs");
        etSearchBlog = (EditText) findViewById(R.id.etSearchBlog);
        rvSearchBlogs = (RecyclerView) findViewById(R.id.rvSearchBlogs);
        tvNoDataFound = (TextView) findViewById(R.id.tvNoDataFound);
        progressLayout = (RelativeLayout) findViewById(R.id.search_progress_layout);
        rvSearchBlogs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        findViewById(R.id.ivSearchBlog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Only the search action is consumed; returning false for other actions lets the field
        // handle them as usual.
        etSearchBlog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String text = etSearchBlog.getText().toString().trim();
        // Blank or all-space text sends no request and shows no message.
        if ("".equals(text)) {
            return;
        }
        // The keyboard is hidden before the request, while the spinner shows.
        hideKeyboard(this, etSearchBlog);
        progressLayout.setVisibility(View.VISIBLE);
        // This screen is handed to the shared manager before each search rather than once in
        // onCreate.
        BlogsManager.getInstance().initialize(this, this);
        BlogsManager.getInstance().getSearchBlog(BlogsManager.getInstance().getBlogSearchInput(text), false);
    }

    @Override
    public void successCallBack(String message, String requestType) {
        progressLayout.setVisibility(View.GONE);
        // Other request types only hide the spinner.
        if ("searchBlog".equals(requestType)) {
            ArrayList<HashMap<String, String>> found = AllBlogs.getInstance().getSearchBlogs();
            // A null result and an empty one are treated alike.
            boolean none = found == null || found.isEmpty();
            tvNoDataFound.setVisibility(none ? View.VISIBLE : View.GONE);
            rvSearchBlogs.setVisibility(none ? View.GONE : View.VISIBLE);
            // When nothing matched, an empty adapter replaces the old one, so results from an
            // earlier search do not stay behind the hidden list.
            rvSearchBlogs.setAdapter(new BlogsAdapter(this, none ? new ArrayList<HashMap<String, String>>() : found, "searchBlogs"));
        }
    }

    @Override
    public void errorCallBack(String error, boolean isNetworkError, String requestType) {
        progressLayout.setVisibility(View.GONE);
        // A failure hides the spinner and shows the error; the list from the previous search stays
        // on screen.
        CustomProgressDialog.getInstance().showDialog(this, "Unable to search blogs", error, SweetAlertDialog.ERROR_TYPE);
    }
}
