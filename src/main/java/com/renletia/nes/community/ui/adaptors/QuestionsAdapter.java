/*
 * Binds community questions into RecyclerView rows and turns like, follow and delete taps into
 * server requests whose replies update the same rows. Each row reads its fields from one map in
 * allquestionslist and its answer list from the same index of AllAnswers, so the two lists are
 * kept the same length and order. A tap records the question id and row, queues the row in
 * pendingPositions, and calls AskQuestionManager after initialize registers this adapter as the
 * callback. successCallBack then takes the oldest queued row, changes that row's map and notifies
 * the RecyclerView. errorCallBack drops the queued row and may show an error dialog.
 */
package com.renletia.nes.community.ui.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.data.Answers;
import com.renletia.nes.community.manager.AskQuestionManager;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Adapter Class for All Questions on Community Home Screen
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> implements VolleyCallbackInterface {

    Context mContext;
    DialogShare dialogShare;
    /**
     * Question rows, one string map per question. The constructor replaces this empty list with
     * the caller's list, and the callbacks then change that list in place.
     */
    ArrayList<HashMap<String, String>> allquestionslist = new ArrayList<>();
    String currentTag;
    /**
     * Id of the question last tapped for share, like, follow or delete. Because it is static,
     * every instance of this adapter shares it.
     */
    public static String qId;
    AllQuestions allQuestions = AllQuestions.getInstance();
    Answers answers = Answers.getInstance();
    /**
     * Answers per question, aligned by index with allquestionslist. Each entry holds its answer
     * list under AllQuestions.KEY_ANSWERS, which onBindViewHolder reads.
     */
    ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> AllAnswers = new ArrayList<>();
    private SharePreferenceSingleton objSPS;

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = QuestionsAdapter.class.getSimpleName();

    /**
     * Row targeted by the most recent like, follow or delete click. Each request also queues it in
     * pendingPositions, so a second click before the first reply returns leaves the first update
     * on its own row.
     */
    private int qPosition;
    /**
     * Rows of the like, follow and delete requests awaiting a reply, in the order they were sent.
     */
    private final LinkedList<Integer> pendingPositions = new LinkedList<>();

    /***
     * Constructor Function
     * @param list List containing all Questions
     * @param AllAnswers Hashmap containing All Answers
     * @param tag Contains details for requesting for tag
     */
    public QuestionsAdapter(FragmentActivity context, ArrayList<HashMap<String, String>> list, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> AllAnswers, String tag) {
        this.mContext = context;
        this.allquestionslist = list;
        this.AllAnswers = AllAnswers;
        this.dialogShare = new DialogShare();
        this.currentTag = tag;
        // The preference singleton is pointed at this context here so that onBindViewHolder can
        // read the stored user id when it decides whether to show the delete icon.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
    }

    /**
     * Call to server for Deleting question
     */

    private void deleteQuestion() {
        // Called only from the Delete button of the confirm dialog, after the icon click has set
        // qId and qPosition. The row is queued here rather than at the icon click, so a cancelled
        // dialog leaves nothing waiting.
        AskQuestionManager.getInstance().initialize(this, mContext);
        pendingPositions.add(qPosition);
        AskQuestionManager.getInstance().getDeleteQuestion(AskQuestionManager.getInstance().getDeleteQuestionsInput(qId));
    }

    @Override
    public void successCallBack(String resultType, String requestType) {
        // The reply belongs to the oldest request still waiting.
        int qPosition = pendingPositions.isEmpty() ? this.qPosition : pendingPositions.poll();
        // Both counts are parsed for every reply type, delete included, so each row must hold
        // numeric strings under these keys.
        int likeCount = Integer.parseInt(allquestionslist.get(qPosition).get(AllQuestions.KEY_NUM_LIKES));
        int followCount = Integer.parseInt(allquestionslist.get(qPosition).get(AllQuestions.KEY_NUM_FOLLOWING));
        switch (requestType) {
            //Call for like function
            case "likeQuestion":
                // Status "1" means the question is already liked, so the reply is applied as an
                // unlike. For example, status "1" with 4 likes becomes "0" with 3, and status "0"
                // with 4 likes becomes "1" with 5.
                if (allquestionslist.get(qPosition).get(AllQuestions.KEY_LIKE_STATUS).equals("1")) {
                    likeCount--;
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_LIKE_STATUS, "0");
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_NUM_LIKES, likeCount + "");
                } else {
                    likeCount++;
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_LIKE_STATUS, "1");
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_NUM_LIKES, likeCount + "");
                }
                // The item count is passed as the change payload. onBindViewHolder here takes no
                // payloads, so the whole row is bound again from the updated map.
                QuestionsAdapter.this.notifyItemChanged(qPosition, getItemCount());
                break;

            //Call for following function
            case "followQuestion":
                // Compared without regard to case. "follow" turns into "following" with one more
                // follower, and any other value turns back into "follow" with one fewer.
                if (allquestionslist.get(qPosition).get(AllQuestions.KEY_FOLLOWING_STATUS).equalsIgnoreCase("follow")) {
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_FOLLOWING_STATUS, "following");
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_NUM_FOLLOWING, (followCount + 1) + "");
                } else {
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_FOLLOWING_STATUS, "follow");
                    allquestionslist.get(qPosition).put(AllQuestions.KEY_NUM_FOLLOWING, (followCount - 1) + "");
                }
                QuestionsAdapter.this.notifyItemChanged(qPosition, getItemCount());
                break;

            //Call for deleting question
            case "deleteQuestion":
                BaseActivity.toast(mContext, resultType);
                // Removing the same index from both lists keeps them aligned. For example, with 5
                // rows and row 1 deleted, 4 rows remain and rows 1 to 3 are rebound below.
                allquestionslist.remove(qPosition);
                AllAnswers.remove(qPosition);
                QuestionsAdapter.this.notifyItemRemoved(qPosition);
                // The rows below are bound again, so their handlers take their new positions.
                QuestionsAdapter.this.notifyItemRangeChanged(qPosition, getItemCount() - qPosition);
                break;
        }
    }

    @Override
    public void errorCallBack(String resultType, boolean isClientError, String requestType) {
        // A failed request also drops the head of the queue, so the next success is still paired
        // with its own row. This pairing relies on replies arriving in the order the requests were
        // sent.
        pendingPositions.poll();
        String error = "";
        switch (requestType) {
            case "likeQuestion":
                error = "Unable to like question";
                break;
            case "followQuestion":
                error = "Unable to submit follow";
                break;
            case "deleteQuestion":
                error = "Unable to delete question";
                break;
            default:
        }
            // Client errors only drop the queued row. Other errors show a dialog with the message
            // chosen above and are written to the log. An unknown request type gives an empty
            // message.
            if (!isClientError) {
                CustomProgressDialog.getInstance().showDialog(mContext, error, resultType, SweetAlertDialog.ERROR_TYPE);
                logger.printFileLog(TAG, "ERROR", requestType + " : " + error + " : " + resultType);
            }
    }

    @Override
    public int getItemCount() {
        return allquestionslist.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {

        // The answer list comes from AllAnswers at the same position as the question map, so the
        // two lists must be the same size.
        ArrayList<HashMap<String, String>> Answers = AllAnswers.get(position).get(AllQuestions.KEY_ANSWERS);

        //To display singular or plural number of answers
        if (Answers.size() > 1) {
            holder.answers_count.setText("Answers(" + Answers.size() + ")");
        } else {
            holder.answers_count.setText("Answer(" + Answers.size() + ")");
        }
        holder.uploader_name.setText(allquestionslist.get(position).get(AllQuestions.KEY_USER_FNAME) + " " + allquestionslist.get(position).get(AllQuestions.KEY_USER_LNAME));

        // The stored date is in seconds and is scaled to milliseconds before formatting, so a
        // value of 1500000000 is passed on as 1500000000000.
        holder.question_date.setText("Posted on " + CommonMethods.convertTimestampCommunity(Long.parseLong(allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_DATE)) * 1000L));
        holder.question.setText(allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_TITLE));

        //Displays Image in rounded shape depending upon whether image is present for current user
        if (!"".equals(allquestionslist.get(position).get(AllQuestions.KEY_USER_IMAGE))) {
            Picasso.with(mContext)
                    .load(allquestionslist.get(position).get(AllQuestions.KEY_USER_IMAGE))
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_icon)
                    .into(holder.uploader_image);
        } else {
            // Cancelling any Picasso load still aimed at this recycled view keeps an earlier row's
            // picture from arriving after the default icon is set.
            Picasso.with(mContext).cancelRequest(holder.uploader_image);
            holder.uploader_image.setImageResource(R.drawable.user_icon);
        }

        //Displays Delete icon for current user
        if (objSPS.getValueFromPrefString("userOID").equals(allquestionslist.get(position).get(AllQuestions.KEY_LEARNER_ID))) {
            holder.ivDeleteQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeleteQuestion.setVisibility(View.GONE);
        }
        //OnClickListener for Number of Answers
        holder.answers_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole question list goes to the answers screen, together with this row's
                // index and the current tag.
                mContext.startActivity(new Intent(mContext, Answers_Activity.class)
                        .putExtra("questionlist", allquestionslist)
                        .putExtra("position", position)
                        .putExtra("tag", currentTag));
            }
        });

        //OnClickListener for Sharing questions
        holder.share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qId = allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_ID);
                // The question id is parsed as an integer here, so it must be a numeric string.
                dialogShare.shareDialog(Integer.parseInt(allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_ID)),
                        "Community", "", allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_TITLE)
                        , "", "", "");
            }
        });

        //To display Liked(Number) or Like(Number) or Following(Number) or Follow(Number)
        if (allquestionslist.get(position).get(AllQuestions.KEY_LIKE_STATUS).equals("1")) {
            holder.likes_count.setTextColor(mContext.getResources().getColor(R.color.community_textcolor_blue));
            holder.likes_count.setText("Liked(" + allquestionslist.get(position).get(AllQuestions.KEY_NUM_LIKES) + ")");
        } else {
            holder.likes_count.setText("Like(" + allquestionslist.get(position).get(AllQuestions.KEY_NUM_LIKES) + ")");
            holder.likes_count.setTextColor(mContext.getResources().getColor(R.color.community_textcolor_grey));
        }
        if (allquestionslist.get(position).get(AllQuestions.KEY_FOLLOWING_STATUS).equalsIgnoreCase("follow")) {
            holder.following_count.setText("Follow(" + allquestionslist.get(position).get(AllQuestions.KEY_NUM_FOLLOWING) + ")");
            holder.following_count.setTextColor(mContext.getResources().getColor(R.color.community_textcolor_grey));
        } else {
            holder.following_count.setText("Following(" + allquestionslist.get(position).get(AllQuestions.KEY_NUM_FOLLOWING) + ")");
            holder.following_count.setTextColor(mContext.getResources().getColor(R.color.community_text_violet));
        }

        //OnClickListener for Like
        holder.likes_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qId = allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_ID);
                // The position captured at bind time is what gets queued. This is why rows below a
                // deleted one are rebound to give their handlers fresh positions.
                qPosition = position;
                pendingPositions.add(position);

                // A liked question sends question_dislike and an unliked one sends question_like.
                // The row's status and count stay unchanged until successCallBack applies the
                // toggle.
                if (allquestionslist.get(position).get(AllQuestions.KEY_LIKE_STATUS).equals("1")) {
                    AskQuestionManager.getInstance().initialize(QuestionsAdapter.this, mContext);
                    AskQuestionManager.getInstance().getLikeQuestion(AskQuestionManager.getInstance().getLikeUnlikeInput(qId, "question_dislike"), false);
                } else {
                    AskQuestionManager.getInstance().initialize(QuestionsAdapter.this, mContext);
                    AskQuestionManager.getInstance().getLikeQuestion(AskQuestionManager.getInstance().getLikeUnlikeInput(qId, "question_like"), false);
                }
            }
        });

        //OnClickListener for Following
        holder.following_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qId = allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_ID);
                qPosition = position;
                pendingPositions.add(position);

                // A status of follow sends question_follow, and anything else sends
                // question_unfollow, matching the toggle in successCallBack.
                if (allquestionslist.get(position).get(AllQuestions.KEY_FOLLOWING_STATUS).equalsIgnoreCase("follow")) {
                    AskQuestionManager.getInstance().initialize(QuestionsAdapter.this, mContext);
                    AskQuestionManager.getInstance().getFollowQuestion(AskQuestionManager.getInstance().getLikeUnlikeInput(qId, "question_follow"), false);
                } else {
                    AskQuestionManager.getInstance().initialize(QuestionsAdapter.this, mContext);
                    AskQuestionManager.getInstance().getFollowQuestion(AskQuestionManager.getInstance().getLikeUnlikeInput(qId, "question_unfollow"), false);
                }
            }
        });

        //OnClickListener for deleting Question
        holder.ivDeleteQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qId = allquestionslist.get(position).get(AllQuestions.KEY_QUESTION_ID);
                qPosition = position;
                // Nothing is sent unless the user confirms. Cancel only dismisses the dialog.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Please confirm")
                        .setContentText("Are you sure you want to delete this question?")
                        .setConfirmText("Delete")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                deleteQuestion();
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelText("Cancel")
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
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because the RecyclerView adds
        // the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_questions, parent, false);
        return new QuestionViewHolder(itemView);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView question, uploader_name, question_date;

        CardView cardView;
        TextView answers_count, likes_count, following_count;
        ImageView uploader_image, share_image, ivDeleteQuestion;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            // Each child view is looked up once when the holder is created and then reused on
            // every bind of that row.
            cardView = (CardView) itemView.findViewById(R.id.card_questions);

            question = (TextView) itemView.findViewById(R.id.com_question);

            question_date = (TextView) itemView.findViewById(R.id.com_question_date);

            uploader_name = (TextView) itemView.findViewById(R.id.com_uploader_name);

            answers_count = (TextView) itemView.findViewById(R.id.com_answers_count);

            likes_count = (TextView) itemView.findViewById(R.id.com_likes_count);

            following_count = (TextView) itemView.findViewById(R.id.com_following_count);

            uploader_image = (ImageView) itemView.findViewById(R.id.com_user_icon);

            share_image = (ImageView) itemView.findViewById(R.id.com_share);
            ivDeleteQuestion = (ImageView) itemView.findViewById(R.id.ivDeleteAllQues);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
