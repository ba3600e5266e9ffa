/*
 * Shows a chat screen for one group ("circle"): it titles the toolbar with the group name and its
 * sorted member names, lists comments in a RecyclerView, and posts typed messages. onCreate binds
 * the views and then calls initialize, which, unless the group was just updated, asks
 * CirclesManager for the group's chat. Results come back through successCallBack, keyed by method
 * name: "GroupChat" loads the stored discussion and comments into the list, and "UpdateChat"
 * reloads them after a post. The comments are read from the ChatData singleton and the group
 * details from the CircleData singleton, both shared with the manager and other screens.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ChatData;
import com.renletia.nes.SkillingDetails.data.ChatMessage;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.manager.CirclesManager;
import com.renletia.nes.SkillingDetails.ui.adaptors.ChatRecyclerAdapter;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
        VolleyCallbackInterface, Thread.UncaughtExceptionHandler{
    private final String TAG = ChatActivity.class.getSimpleName();

    private Context mContext = this;
    /**
     * Fixed sender and receiver labels passed into every ChatMessage built in sendTextMessage.
     */
    private String user1 = "user A";
    private String user2 = "user B";
    private Random random;

    private String strChatActivityTitle = "";
    /**
     * Public and static, so it outlives this activity; it is replaced by a new empty list in each
     * initialize and is the list backing chatAdapter.
     */
    public static ArrayList<ChatMessage> chatlist = null;
    private ArrayList<String> userList;
    private int groupIndex = 0;
    private String adminOid = "";
    private String userOid = "";
    private SharePreferenceSingleton objSPS;
    private AppController appController;
    private CircleData mCircleDataInstance;
    private ChatData mChatDataInstance = ChatData.getInstance();
    /**
     * True only when the first comments list was non-null and empty; it stops history loading on
     * "GroupChat" and is cleared after a successful post.
     */
    private boolean isFirstChatMsg = false;
    private ArrayList<HashMap<String, String>> discussionList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> commentsList = new ArrayList<>();
    private LogbackAndroid logger = AppController.getInstance().getLogger();
    /**
     * Messages shown so far: the loaded history plus messages displayed with isRefresh set.
     */
    private ArrayList<ChatMessage> chatHistory;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlForShare) RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare) TextView tvTitleForShare;
    @BindView(R.id.tvSubtitleForShare) TextView tvSubtitleForShare;
    @BindView(R.id.tvDoneForShare) TextView tvDoneForShare;

    @BindView(R.id.msgListView) RecyclerView msgRecyclerView;
    @BindView(R.id.messageEditTextU1) EditText msg_edittext1;
    @BindView(R.id.messageEditTextU2) EditText msg_edittext2;
    @BindView(R.id.sendMessageButtonU1) Button sendButton1;
    @BindView(R.id.sendMessageButtonU2) Button sendButton2;

    LinearLayoutManager layoutManagerVert;

    int firstVisibleRowPos, lastVisibleRowPos;
    public ChatRecyclerAdapter chatAdapter;

    /**
     * Must run after ButterKnife.bind, since it sets text and listeners on the bound views.
     */
    private void initialize(){
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        mChatDataInstance = ChatData.getInstance();
        mCircleDataInstance = CircleData.getInstance();
        groupIndex = mCircleDataInstance.getGroupPosition();
        Log.e(TAG, "GROUP_POSITION: " + groupIndex);
        Log.e(TAG, "GROUP_UPDATE_STATUS: " + mCircleDataInstance.isGroupUpdated);
        // groupIndex comes from CircleData and must be a valid index into its group list, or this
        // lookup fails.
        adminOid = mCircleDataInstance.getGroupList().get(groupIndex).get("adminOid");
        userOid = objSPS.getValueFromPrefString("userOID");

        setUserListForToolbar();
        appController = AppController.getInstance();

        rlForShare.setVisibility(View.VISIBLE);
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setText("");
        tvTitleForShare.setText(strChatActivityTitle);
        new ToolbarUtility(ChatActivity.this, toolbar, "", R.color.credits_color);

        random = new Random();
        chatHistory = new ArrayList<>();

        sendButton1.setOnClickListener(this);
        sendButton2.setOnClickListener(this);
        // The chat is fetched only when the group was not just updated; the reply arrives in
        // successCallBack as "GroupChat".
        if(!mCircleDataInstance.isGroupUpdated) {
            CirclesManager.getInstance().initialize(ChatActivity.this, mContext);
            CirclesManager.getInstance().getCirclesChatApi(CirclesManager.getInstance().getCirclesChatInputJson(mCircleDataInstance.getGroupOid()));
        }

        // The adapter is built over this new list, so the list must exist before
        // setRecyclerViewData runs.
        chatlist = new ArrayList<>();
        setRecyclerViewData();
    }

    /**
     * Turns each comment map from initializeChatData into a ChatMessage and shows it without
     * adding it to history a second time and without the scroll flag.
     */
    private void loadDummyHistory() {
        for(int i=0;i<commentsList.size();i++){
            ChatMessage msg = new ChatMessage();
            msg.setMsgID(commentsList.get(i).get(ChatData.KEY_COMMENT_OID));
            // A comment is marked as the user's own when its user OID equals the one stored in
            // preferences.
            if(userOid.equals(commentsList.get(i).get(ChatData.KEY_USER_OID))) {
                msg.setIsMine(true);
            } else {
                msg.setIsMine(false);
            }
            msg.setSenderName(commentsList.get(i).get(ChatData.KEY_FIRST_NAME));
            msg.setMessage(commentsList.get(i).get(ChatData.KEY_COMMENT_TEXT));
            if(!"".equals(commentsList.get(i).get(ChatData.KEY_CREATED_ON_REQUEST))) {
                String timeStamp = commentsList.get(i).get(ChatData.KEY_CREATED_ON_REQUEST);
                // Long.decode accepts decimal, "0x"-prefixed hex and leading-zero octal, and
                // throws NumberFormatException for any other text.
                long myTimeStamp = Long.decode(timeStamp);
                msg.setTimestamp(myTimeStamp);
            } else {
                msg.setTime(CommonMethods.getCurrentDate());
            }
            msg.setTime(CommonMethods.getCurrentTime());
            chatHistory.add(msg);
        }

        for(int i=0; i<chatHistory.size(); i++) {
            ChatMessage message = chatHistory.get(i);
            displayMessage(message, false, false);
        }
    }

    private void setRecyclerViewData() {
        chatAdapter = new ChatRecyclerAdapter(ChatActivity.this, chatlist);
        layoutManagerVert = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        msgRecyclerView.setLayoutManager(layoutManagerVert);
        msgRecyclerView.setHasFixedSize(true);
        msgRecyclerView.setAdapter(chatAdapter);
    }

    /**
     * Picks the title and member names from the updated data when isGroupUpdated is set, and
     * otherwise from the group list entry at groupIndex, also clearing the updated member list.
     */
    private void setUserListForToolbar() {
        if(mCircleDataInstance.isGroupUpdated) {
            strChatActivityTitle = mCircleDataInstance.getGroupName();
            userList = mCircleDataInstance.getMembersFNamesByGrpPosition(mCircleDataInstance.getUpdatedUserList());
        } else {
            strChatActivityTitle = mCircleDataInstance.getGroupList().get(groupIndex).get("groupName");
            mCircleDataInstance.setGroupName(strChatActivityTitle);
            userList = mCircleDataInstance.getMembersFNamesByGrpPosition(mCircleDataInstance.getSelectedGroupMemberList());
            mCircleDataInstance.getUpdatedUserList().clear();
        }

        tvTitleForShare.setText(strChatActivityTitle);

        // Sort Alphabetically
        Collections.sort(userList);

        // Concat users
        StringBuilder sb = new StringBuilder();
        // Joins the sorted names with ", " and no trailing separator; for example ["Zed", "Amy",
        // "Bo"] sorts and joins to "Amy, Bo, Zed", and an empty list gives "".
        for (int i = 0; i < userList.size(); i++) {
            sb.append(userList.get(i));
            if(i < (userList.size() -1)){
                sb.append(", ");
            }
        }

        tvSubtitleForShare.setText(sb.toString());
        tvSubtitleForShare.setVisibility(View.VISIBLE);
    }

    /**
     * isRefresh adds the message to chatHistory, and the list is then scrolled to its last item so
     * the newest message is in view.
     */
    public void displayMessage(ChatMessage message, boolean isRefresh, boolean scroll)
    {
        if(isRefresh) {
            chatHistory.add(message);
        }
        chatAdapter.add(message, scroll);
        msgRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount()-1);
    }

    @Override
    public void errorCallBack(String errorMsg, boolean isError, String methodName) {
        printLog(TAG, " Message " + errorMsg + "   " + methodName);
        if(isError){
            CustomProgressDialog.getInstance().showDialog(this, "Unable to get discussion", errorMsg, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", methodName + " : " + "Unable to get discussion : " + errorMsg);
        } else {
            logger.printFileLog(TAG, "ERROR", methodName + " : " + errorMsg);
        }
    }

    /**
     * Only the first entry of the all-comments list is used as the chat's comments.
     */
    public void initializeChatData() {
        discussionList = mChatDataInstance.getDiscussionThreadList();
        commentsList = mChatDataInstance.getAllCommentsList().get(0);
        if(commentsList != null && commentsList.size() == 0) {
            isFirstChatMsg = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1111 is the request code used by showCircleDetails.
        if(requestCode == 1111) {
            if(data != null && data.hasExtra("GROUP_DELETED")) {
                // A true GROUP_DELETED extra closes this screen with result 1130; a false one
                // leaves the screen unchanged.
                if(data.getBooleanExtra("GROUP_DELETED", false)) {
                    setResult(1130, new Intent());
                    finish();
                }
            } else {
                // With no data or no such extra, the toolbar is rebuilt before the flag is reset,
                // so it reads the updated group name and members.
                setUserListForToolbar();
                mCircleDataInstance.isGroupUpdated = false;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both send buttons go to sendTextMessage, which tells them apart by view ID.
        switch (v.getId()){
            case R.id.sendMessageButtonU1:
                sendTextMessage(v);
                break;

            case R.id.sendMessageButtonU2:
                sendTextMessage(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chat);

        ButterKnife.bind(this);

        // initialize relies on the views bound on the line above.
        initialize();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                // Going back returns result 1110 to the caller.
                setResult(1110, new Intent());
                finish();
            }
        });
    }

    /**
     * Builds a message from the text, shows it in the list at once and then posts it through
     * CirclesManager, whose reply reaches successCallBack as "UpdateChat".
     */
    public void sendTextMessage(View v) {

        boolean mine = false;
        String messageBody = "";
        // Text is read only for the first button; from the second button messageBody stays "", so
        // the method returns at the empty check.
        if(v.getId() == R.id.sendMessageButtonU1) {
            messageBody = msg_edittext1.getEditableText().toString();
            mine = true;
        }

        // Empty text is dropped here, before any message is built or request is sent.
        if(messageBody.equalsIgnoreCase("")) return;

        // new message
        ChatMessage chatMessage = new ChatMessage(user1, user2, messageBody, "" + random.nextInt(1000), mine);
        chatMessage.setMsgID();
        chatMessage.body = messageBody;
        chatMessage.setIsMine(true);
        chatMessage.setTimestamp(System.currentTimeMillis());
        chatMessage.Date = CommonMethods.getCurrentDate();
        chatMessage.Time = CommonMethods.getCurrentTime();

        msg_edittext1.setText("".replace("\n","").trim());
        msg_edittext2.setText("".trim().replace("\n",""));

        String discussionThreadOid = "";
        String discussionThreadName = "";
        // Thread ID and name come from the first discussion entry; an empty name becomes "Thread
        // for " plus the group name, while with no entries both stay "".
        if(discussionList != null && discussionList.size() > 0) {
            discussionThreadOid = discussionList.get(0).get(ChatData.KEY_DISCUSSION_THREAD_ID);
            discussionThreadName = discussionList.get(0).get(ChatData.KEY_THREAD_NAME);
            if("".equals(discussionThreadName)) {
                discussionThreadName = "Thread for " + mCircleDataInstance.getGroupName();
            }
        }

        // This local userOid, taken from CirclesManager, hides the field of the same name for the
        // rest of the method.
        String userOid = CirclesManager.getInstance().getUserOid();
        String parentTheradOid = discussionThreadOid;

        // The message is shown before the request is sent, so it appears even if the post later
        // fails.
        displayMessage(chatMessage, true, true);
        Log.e("Message Time: ", CommonMethods.getCurrentTime() + " " + CommonMethods.getCurrentDate());

        CirclesManager.getInstance().initialize(ChatActivity.this, mContext);

        JSONObject updateChatApiInputJson = CirclesManager.getInstance().getUpdateChatInputJson(messageBody, userOid, discussionThreadName, discussionThreadOid, parentTheradOid);
        CirclesManager.getInstance().getUpdateChatApi(updateChatApiInputJson);

    }

    @OnClick(R.id.tvTitleForShare) void showCircleDetails(){
        Intent intCircleDetails = new Intent(mContext, CircleDetailsActivity.class);
        startActivityForResult(intCircleDetails, 1111);
    }

    @Override
    public void successCallBack(String successMsg, String methodName) {
        printLog(TAG, " Message " + successMsg + "   " + methodName);
        logger.printFileLog(TAG, "DEBUG", methodName + " : " + successMsg);

        // "GroupChat" fills the list from the fetched comments unless there are none; "UpdateChat"
        // reloads the discussion and comment lists so the next post uses the current thread.
        switch (methodName) {
            case "GroupChat":
                initializeChatData();
                if(!isFirstChatMsg) {
                    loadDummyHistory();
                }
                break;

            case "UpdateChat":
                isFirstChatMsg = false;
                initializeChatData();
                Log.e(TAG, "Discussion thread updated successfully.");
                break;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        logger.printFileLog(TAG, "ERROR", stacktrace);

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
    }
}
