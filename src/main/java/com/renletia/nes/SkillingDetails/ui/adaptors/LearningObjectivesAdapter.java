/*
 * Shows each string of the given list as one row, in list order. The list is held by reference, so
 * a change to it needs a notify on the adapter before it is shown.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;

import java.util.ArrayList;

/**
 * Program details: one chip per learning objective name of the program.
 */
public class LearningObjectivesAdapter extends RecyclerView.Adapter<LearningObjectivesAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> learningObjectives;

    public LearningObjectivesAdapter(Context context, ArrayList<String> learningObjectives) {
        this.mContext = context;
        this.learningObjectives = learningObjectives;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the context given to the constructor.
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_learning_objective, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows the string exactly as stored.
        holder.name.setText(learningObjectives.get(position));
    }

    @Override
    public int getItemCount() {
        return learningObjectives.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_learning_objective);
        }
    }
}
