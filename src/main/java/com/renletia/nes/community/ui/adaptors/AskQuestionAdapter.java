/*
 * Lists questions, each a map of string fields, showing the title with matchingString marked by
 * CommonMethods.convertMatchingString. The marked title is rendered as HTML. Tapping a row's
 * layout opens Answers_Activity with the whole question list, the tapped index and an empty "tag"
 * extra. The holder's own onClick does nothing, so row clicks come only from the questionLayout
 * listener set during binding.
 */
package com.renletia.nes.community.ui.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.community.data.AllQuestions;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.activities.AskQuestionActivity;
import com.renletia.nes.utility.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class AskQuestionAdapter extends RecyclerView.Adapter<AskQuestionAdapter.Question> {
    Context mContext;
    ArrayList<HashMap<String, String>> askedQuestions = new ArrayList<>();
    AllQuestions allQuestions = AllQuestions.getInstance();
    String matchingString;

    public AskQuestionAdapter(AskQuestionActivity askQuestionActivity, ArrayList<HashMap<String, String>> askedQuestions, String matchingString) {
        this.mContext = askQuestionActivity;
        this.askedQuestions = askedQuestions;
        this.matchingString = matchingString;
    }

    public class Question extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView question, questionType;
        LinearLayout questionLayout;

        public Question(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question);
            questionType = (TextView) itemView.findViewById(R.id.question_type);
            questionLayout = (LinearLayout) itemView.findViewById(R.id.question_layout);

        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public Question onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_related_questions, parent, false);
        return new Question(itemView);

    }

    @Override
    public void onBindViewHolder(final Question holder, @SuppressLint("RecyclerView") final int position) {

        // The string returned by convertMatchingString is parsed as HTML, so any markup it adds is
        // rendered rather than shown as text.
        holder.question.setText(Html.fromHtml(CommonMethods.convertMatchingString(askedQuestions.get(position).get(AllQuestions.KEY_QUESTION_TITLE), matchingString)));

        holder.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list goes through the Serializable putExtra, which ArrayList and
                // HashMap support. The index is the bind-time position of this row.
                mContext.startActivity(new Intent(mContext, Answers_Activity.class).putExtra("questionlist", askedQuestions)
                        .putExtra("position", position).putExtra("tag", ""));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in, so the caller's later changes are seen
        // on the next layout.
        return askedQuestions.size();
    }
}
