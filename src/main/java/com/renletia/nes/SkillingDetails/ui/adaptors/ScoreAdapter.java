/*
 * Binds one question map per row: a numbered question text, the learner's chosen answer and the
 * correct answer. Both answers are turned from choice numbers into choice text by choiceText. The
 * learner's answer is coloured as right only when its choice equals the correct choice.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ExamData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the assessment's score page: each question with the learner's answer, coloured by
 * whether it was right, and the correct answer.
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<HashMap<String, String>> questionBankDetails;

    public ScoreAdapter(Context mContext, ArrayList<HashMap<String, String>> questionBankDetails) {
        this.mContext = mContext;
        this.questionBankDetails = questionBankDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> question = questionBankDetails.get(position);
        String selectedChoice = question.get(ExamData.KEY_SELECTED_CHOICE);
        String correctChoice = question.get(ExamData.KEY_CORRECT_CHOICE);
        // Rows are numbered from 1, so position 0 shows as "Q1. ".
        holder.tvScoreQuestion.setText("Q" + (position + 1) + ". " + question.get(ExamData.KEY_QUESTION_TEXT));
        holder.tvScoreYourAnswer.setText(mContext.getString(R.string.your_answer, choiceText(question, selectedChoice)));
        // An unanswered question, with a null choice, is always coloured wrong. Choice "2" against
        // correct "2" is coloured right; "0" against "2" is coloured wrong.
        holder.tvScoreYourAnswer.setTextColor(mContext.getResources().getColor(
                selectedChoice != null && selectedChoice.equals(correctChoice) ? R.color.answer_right : R.color.answer_wrong));
        // The correct answer goes through the same lookup, so a correct choice outside "1" to "4"
        // shows the "not answered" text.
        holder.tvScoreCorrectAnswer.setText(mContext.getString(R.string.correct_answer, choiceText(question, correctChoice)));
    }

    /**
     * The text of choice "1" to "4"; a choice of "0" or none means the question was not answered.
     */
    private String choiceText(HashMap<String, String> question, String choice) {
        // Null becomes "" because a switch on a null String throws NullPointerException; "" then
        // falls to the default case.
        switch (choice == null ? "" : choice) {
            case "1":
                return question.get(ExamData.KEY_CHOICE_1);
            case "2":
                return question.get(ExamData.KEY_CHOICE_2);
            case "3":
                return question.get(ExamData.KEY_CHOICE_3);
            case "4":
                return question.get(ExamData.KEY_CHOICE_4);
            default:
                return mContext.getString(R.string.not_answered);
        }
    }

    @Override
    public int getItemCount() {
        return questionBankDetails.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvScoreQuestion;
        TextView tvScoreYourAnswer;
        TextView tvScoreCorrectAnswer;

        ViewHolder(View view) {
            super(view);
            tvScoreQuestion = (TextView) view.findViewById(R.id.tvScoreQuestion);
            tvScoreYourAnswer = (TextView) view.findViewById(R.id.tvScoreYourAnswer);
            tvScoreCorrectAnswer = (TextView) view.findViewById(R.id.tvScoreCorrectAnswer);
        }
    }
}
