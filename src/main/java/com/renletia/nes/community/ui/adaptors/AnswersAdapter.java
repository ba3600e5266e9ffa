/*
 * Shows answers, each a map of string fields, as rows with the answer text, date, author name,
 * avatar and like count. The author of an answer also gets edit and delete controls. Like and
 * delete taps send requests through the shared AnswerManager with this adapter as the callback.
 * successCallBack then updates the map in place and refreshes rows, while errorCallBack may show
 * an error dialog. Editing sends nothing: it copies the answer text into the shared EditText and
 * sets the static aId and editflag. Each like, edit or delete tap overwrites the static aId, which
 * is shared by every instance.
 */
package com.renletia.nes.community.ui.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.community.interfaces.DeletCallback;
import com.renletia.nes.community.manager.AnswerManager;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.AnswerHolder> implements VolleyCallbackInterface {
    ArrayList<HashMap<String, String>> anslist = new ArrayList<>();
    Context mContext;
    Answers answers = Answers.getInstance();
    private final String TAG = AnswersAdapter.class.getSimpleName();
    private EditText editAnswer;
    public static String aId;
    /**
     * Set to true by an edit tap and never cleared in this adapter.
     */
    public static boolean editflag = false;
    /**
     * Index of the row of the last delete request; the delete handler reads it. Likes use
     * pendingLikes instead, so a like tapped before the delete reply leaves it in place.
     */
    private int aPosition;
    /**
     * Rows with like requests awaiting a reply, in the order they were sent.
     */
    private final LinkedList<Integer> pendingLikes = new LinkedList<>();
    /**
     * Read once in the constructor and compared with each answer's KEY_LID to decide who can edit
     * or delete.
     */
    private String UserOid;
    private String TenantOid;
    private DeletCallback deletCallback;
    private SharePreferenceSingleton objSPS;

    private LogbackAndroid logger = AppController.getInstance().getLogger();

    public AnswersAdapter(Answers_Activity activity, ArrayList<HashMap<String, String>> anslist, EditText editAnswer, DeletCallback deletCallback) {
        this.mContext = activity;
        this.deletCallback = deletCallback;
        this.anslist = anslist;
        this.editAnswer = editAnswer;

        // The preferences singleton is given this context and an editor before the two values are
        // read.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        UserOid = objSPS.getValueFromPrefString("userOID");
        TenantOid = objSPS.getValueFromPrefString("tenantOID");

    }

    public class AnswerHolder extends RecyclerView.ViewHolder {
        TextView answerdate, answer, answerlikes, uploadername;
        ImageView uploaderimage, editanswer, deleteAnswer;
        LinearLayout edit_answer_layout;

        public AnswerHolder(View itemView) {
            super(itemView);
            answerdate = (TextView) itemView.findViewById(R.id.text_answer_date);
            answer = (TextView) itemView.findViewById(R.id.text_answer);
            answerlikes = (TextView) itemView.findViewById(R.id.text_answer_likes);
            uploadername = (TextView) itemView.findViewById(R.id.text_uploader_name);
            uploaderimage = (ImageView) itemView.findViewById(R.id.image_uploader);
            edit_answer_layout = (LinearLayout) itemView.findViewById(R.id.edit_answer);
            editanswer = itemView.findViewById(R.id.answer_edit);
            deleteAnswer = itemView.findViewById(R.id.answer_delete);
        }
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_answers, parent, false);
        return new AnswerHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AnswerHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.answer.setText(anslist.get(position).get(Answers.KEY_ANSWER));
        // KEY_ANSWER_DATE must hold a numeric timestamp, or Long.parseLong throws
        // NumberFormatException.
        holder.answerdate.setText("Answered on " + CommonMethods.convertTimestampCommunity(Long.parseLong(anslist.get(position).get(Answers.KEY_ANSWER_DATE))));
        holder.uploadername.setText(anslist.get(position).get(Answers.KEY_USER_FNAME) + " " + anslist.get(position).get(Answers.KEY_USER_LNAME));
        // An empty image URL skips the load and shows the default user icon instead.
        if (!"".equals(anslist.get(position).get(Answers.KEY_USER_IMAGE)))
            Picasso.with(mContext).load(anslist.get(position).get(Answers.KEY_USER_IMAGE)).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.uploaderimage);
        else {
            // Cancelling any pending Picasso load for this view stops a late image from an earlier
            // binding from replacing the default icon.
            Picasso.with(mContext).cancelRequest(holder.uploaderimage);
            holder.uploaderimage.setImageResource(R.drawable.user_icon);
        }
        // Only "1" counts as liked (blue "Liked (n)"). Any other value is shown as grey "Like
        // (n)".
        if (anslist.get(position).get(Answers.KEY_LIKE_STATUS).equals("1")) {
            holder.answerlikes.setTextColor(mContext.getResources().getColor(R.color.community_textcolor_blue));
            holder.answerlikes.setText("Liked (" + anslist.get(position).get(Answers.KEY_NUM_LIKES) + ")");
        } else {
            holder.answerlikes.setText("Like (" + anslist.get(position).get(Answers.KEY_NUM_LIKES) + ")");
            holder.answerlikes.setTextColor(mContext.getResources().getColor(R.color.community_textcolor_grey));
        }

        // The edit and delete controls show only when the answer's KEY_LID equals the stored user
        // OID.
        if (anslist.get(position).get(Answers.KEY_LID).equals(UserOid)) {
            holder.edit_answer_layout.setVisibility(View.VISIBLE);

        } else {
            holder.edit_answer_layout.setVisibility(View.GONE);
        }

        holder.answerlikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind-time position is queued here, and successCallBack or errorCallBack
                // takes the oldest one off the queue. This pairs replies with taps only if replies
                // arrive in sending order.
                pendingLikes.add(position);
                aId = anslist.get(position).get(Answers.KEY_ANSWER_ID);
                // The request is chosen from the current local status: a liked answer sends
                // "answer_dislike", otherwise "answer_like". The local status flips only when the
                // reply succeeds.
                if (anslist.get(position).get(Answers.KEY_LIKE_STATUS).equals("1")) {
                    AnswerManager.getInstance().initialize(AnswersAdapter.this, mContext);
                    AnswerManager.getInstance().getLikeAnswers(AnswerManager.getInstance().getLikeAnswersInput(aId, "answer_dislike"));

                } else {
                    AnswerManager.getInstance().initialize(AnswersAdapter.this, mContext);
                    AnswerManager.getInstance().getLikeAnswers(AnswerManager.getInstance().getLikeAnswersInput(aId, "answer_like"));
                }
            }
        });


        holder.editanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                aId = anslist.get(position).get(Answers.KEY_ANSWER_ID);
                // No request is made. The text goes into the activity's EditText, and aId with
                // editflag mark which answer is being edited.
                editAnswer.setText(anslist.get(position).get(Answers.KEY_ANSWER));
                editflag = true;
            }
        });

        holder.deleteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(AnswersAdapter.this.mContext, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Delete Question")
                        .setContentText("Do you want to delete this question ?")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // aPosition is set only on confirm, so cancelling the dialog
                                // leaves the previous value in place.
                                aPosition = position;
                                aId = anslist.get(position).get(Answers.KEY_ANSWER_ID);
                                AnswerManager.getInstance().initialize(AnswersAdapter.this, mContext);
                               // The delete input carries the question id from the static
                               // Answers_Activity.qId, the answer id, and the answer text.
                               AnswerManager.getInstance() .getDeleteAnswer( AnswerManager.getInstance().
                                        getDeleteAnswersInput(Answers_Activity.qId,aId,anslist.get( position ).get( Answers.KEY_ANSWER )));

                            }
                        })
                        .setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })

                        .show();
            }
        });

    }


    @Override
    public int getItemCount() {
        return anslist.size();
    }

    @Override
    public void successCallBack(String response, String requestType) {
        int nCountLike = 0;
        // For a "likeAnswer" reply with a queued row, the oldest queued row is used; delete
        // replies and an empty queue fall back to aPosition. Example: likes tapped on rows 2 then
        // 5 give row 2 for the first reply and row 5 for the second.
        int likePosition = "likeAnswer".equals(requestType) && !pendingLikes.isEmpty() ? pendingLikes.poll() : aPosition;
        // This is read before the switch, so even for a delete reply the row must exist and hold a
        // numeric like count.
        nCountLike = Integer.parseInt(anslist.get(likePosition).get(Answers.KEY_NUM_LIKES));
        switch (requestType) {
            case "likeAnswer":
                // The like toggles locally. Example: "Liked (4)" with status "1" becomes status
                // "0" and count "3", shown as "Like (3)".
                if (anslist.get(likePosition).get(Answers.KEY_LIKE_STATUS).equals("1")) {
                    nCountLike -= 1;
                    anslist.get(likePosition).put(Answers.KEY_LIKE_STATUS, "0");
                    anslist.get(likePosition).put(Answers.KEY_NUM_LIKES, "" + nCountLike);


                } else {
                    nCountLike += 1;
                    anslist.get(likePosition).put(Answers.KEY_LIKE_STATUS, "1");
                    anslist.get(likePosition).put(Answers.KEY_NUM_LIKES, "" + nCountLike);

                }

                // The item count is passed as the payload argument. Only the payload-free
                // onBindViewHolder is overridden here, so the row is fully rebound.
                notifyItemChanged(likePosition, getItemCount());

                break;

            case "deleteAnswer":
                // Removal shifts later rows down by one, and a full refresh rebinds them so the
                // positions captured in their click listeners match again.
                anslist.remove( aPosition );
                notifyDataSetChanged();
                // The callback receives how many answers remain after the removal.
                deletCallback.QuestionDeleted(anslist.size() );

                break;
        }
    }

    @Override
    public void errorCallBack(String error, boolean isShowDialogs, String requestType) {

        // Request types other than these two keep an empty title.
        String title = "";
        switch (requestType) {
            case "likeAnswer":
                // Dropping the failed like's row keeps the queue aligned with the replies still
                // pending.
                pendingLikes.poll();
                title = "Unable to like answer";
                break;
            case "deleteAnswer":
                title = "Unable to submit question";
                break;
        }

        // The error dialog and the file log entry are both skipped when isShowDialogs is false.
        if (isShowDialogs) {
            CustomProgressDialog.getInstance().showDialog(mContext, title, error,
                    SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", requestType + " : " + title + " : " + error);

        }
    }


}
