/*
 * Builds a collapsible tree of the program's content from the first map in SkillingHome's content
 * list, and plays the learning resource the user taps. Each group item is stored in groupMaps with
 * the nested map it came from. The adapter's getSubObjects reads that map when MultiLevelListView
 * first expands the group. A tap on a leaf looks up its details by name in SkillingHome's LR
 * details and sends a play request through SkillingDetailManager. The activity passes itself as
 * the callback, so the result comes back as a "playLr" call to successCallBack or errorCallBack.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.SkillingDetails.ui.multilevelList.BaseItem;
import com.renletia.nes.SkillingDetails.ui.multilevelList.DataProvider;
import com.renletia.nes.SkillingDetails.ui.multilevelList.GroupItem;
import com.renletia.nes.SkillingDetails.ui.multilevelList.ItemInfo;
import com.renletia.nes.SkillingDetails.ui.multilevelList.MultiLevelListView;
import com.renletia.nes.SkillingDetails.ui.multilevelList.NestType;
import com.renletia.nes.SkillingDetails.ui.multilevelList.OnItemClickListener;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The program's content: its modules and learning resources (SkillingHome's content tree) as a
 * multi-level list, under the learning resource the user is on. Tapping a resource asks the
 * server to play it and opens it through LRTypeController.
 */
public class ContentActivity extends BaseActivity implements VolleyCallbackInterface, OnItemClickListener {

    private final String TAG = ContentActivity.class.getSimpleName();
    /**
     * Starts as "" so the toolbar and LRTypeController get an empty title, not null, when the
     * intent carries no "content_title" extra.
     */
    private String title = "";
    private TextView currentLr;
    /** The content map each group item was made from, to list its children. */
    private final IdentityHashMap<BaseItem, HashMap<Object, Object>> groupMaps = new IdentityHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        if (getIntent().getStringExtra("content_title") != null) {
            title = getIntent().getStringExtra("content_title");
        }
        new ToolbarUtility(this, (Toolbar) findViewById(R.id.toolbar), title, R.color.credits_color);
        currentLr = (TextView) findViewById(R.id.content_current_lr);
        // Fills the label only when CurrentLR has a name; otherwise the layout's own text stays.
        showCurrentLr();

        ArrayList<LinkedHashMap<Object, Object>> contentList = SkillingHome.getInstance().getContentList();
        // Only the first map of the list is used as the tree's root. A null or empty list gives an
        // empty map, so getSubObjects never reads from a null root.
        final HashMap<Object, Object> root = contentList != null && !contentList.isEmpty()
                ? contentList.get(0) : new HashMap<Object, Object>();
        MultiLevelListView listView = (MultiLevelListView) findViewById(R.id.content_list);
        // With MULTIPLE, opening one group leaves its already open siblings expanded.
        listView.setNestType(NestType.MULTIPLE);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new MultiLevelListView.Adapter() {
            @Override
            protected List<?> getSubObjects(Object object) {
                // A null object means the first level, read from root. Otherwise the map is the
                // one stored for this exact group item. groupMaps compares keys by identity, so
                // two groups with the same name in different branches keep their own maps.
                HashMap<Object, Object> map = object == null ? root : groupMaps.get(object);
                List<BaseItem> items = object == null ? DataProvider.getInitialItems(map, 0)
                        : DataProvider.getSubItems((BaseItem) object, map, ((GroupItem) object).getLevel() + 1);
                for (BaseItem item : items) {
                    if (item instanceof GroupItem) {
                        ((GroupItem) item).setLevel(object == null ? 0 : ((GroupItem) object).getLevel() + 1);
                        // The child map is found under the group's name in its parent's map. It is
                        // stored here because the list view asks for a group's children only when
                        // that group is first expanded, which is after this call.
                        groupMaps.put(item, (HashMap<Object, Object>) map.get(item.getName()));
                    }
                }
                return items;
            }

            @Override
            protected boolean isExpandable(Object object) {
                return DataProvider.isExpandable((BaseItem) object);
            }

            @Override
            protected View getViewForObject(Object object, View convertView, ItemInfo itemInfo, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(ContentActivity.this).inflate(R.layout.row_content_item, parent, false);
                BaseItem item = (BaseItem) object;
                TextView name = (TextView) view.findViewById(R.id.content_item_name);
                TextView type = (TextView) view.findViewById(R.id.content_item_type);
                name.setText(item.getName());
                HashMap<String, String> lr = SkillingHome.getInstance().getLrDetails().get(item.getName());
                // Groups show "+" or "-" from their expand state. Leaves show the LR subtype, or
                // nothing when the name has no LR details.
                if (itemInfo.isExpandable()) {
                    type.setText(itemInfo.isExpanded() ? "-" : "+");
                } else {
                    type.setText(lr != null ? lr.get(SkillingHome.KEY_LR_SUBTYPE) : "");
                }
                // Density is cut to a whole number, so a 1.5 screen uses 1. At level 2 on a
                // density 3 screen, the left padding is (12 + 40) * 3 = 156 px and the other sides
                // are 36 px.
                int density = (int) getResources().getDisplayMetrics().density;
                view.setPadding((12 + 20 * itemInfo.getLevel()) * density, 12 * density, 12 * density, 12 * density);
                return view;
            }
        });
    }

    private void showCurrentLr() {
        HashMap<String, String> details = CurrentLR.getInstance().getCurrenLrDetails();
        if (details != null && details.get(CurrentLR.KEY_LR_NAME) != null) {
            currentLr.setText(details.get(CurrentLR.KEY_LR_NAME));
        }
    }

    /**
     * Expanding and collapsing are already done by MultiLevelListView before this call, so group
     * taps need nothing more here.
     */
    @Override
    public void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
    }

    @Override
    public void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
        HashMap<String, String> lr = SkillingHome.getInstance().getLrDetails().get(((BaseItem) item).getName());
        // A leaf whose name has no LR details only shows a toast; no request is sent.
        if (lr == null) {
            BaseActivity.toast(this, "This learning resource is not available");
            return;
        }
        if (isNetworkAvailable(this)) {
            // The manager is set up with this activity before each request, so the reply reaches
            // this activity's callbacks.
            SkillingDetailManager.getInstance().initialize(this, this);
            // The play request is built from the tapped resource's OID.
            SkillingDetailManager.getInstance().getPlayLR(SkillingDetailManager.getInstance().getPlayLrInput(lr.get(SkillingHome.KEY_LR_OID)));
        } else {
            CustomProgressDialog.getInstance().showDialog(this, getResources().getString(R.string.internet_connection_error),
                    "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void successCallBack(String message, String type) {
        printLog(TAG, " Message " + message + "   " + type);
        // Only "playLr" is acted on; replies of any other type are only logged.
        switch (type) {
            case "playLr":
                // The current LR label is updated from CurrentLR before LRTypeController opens the
                // resource with the screen's title.
                showCurrentLr();
                LRTypeController.getInstance(this, false, title);
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean showDialog, String type) {
        printLog(TAG, " Message " + message + "   " + type);
        // A failed "playLr" shows the server's message in an error dialog; failures of other types
        // are only logged.
        switch (type) {
            case "playLr":
                CustomProgressDialog.getInstance().showDialog(this, "Unable to play this LR", message, SweetAlertDialog.ERROR_TYPE);
                break;
        }
    }
}
