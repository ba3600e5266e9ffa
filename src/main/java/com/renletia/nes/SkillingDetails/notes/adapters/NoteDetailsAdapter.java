/*
 * Shows each note as a row with its title and creation date, and reports taps on a card to the
 * NotesCallBack. It keeps the list reference it is given, so changes the owner makes appear after
 * notifyDataSetChanged. onCreateViewHolder inflates layout_row_notes and ViewHolder binds its
 * views and sets fonts. onBindViewHolder then fills in the text and the click listener.
 */
package com.renletia.nes.SkillingDetails.notes.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.interfaces.NotesCallBack;
import com.renletia.nes.SkillingDetails.notes.models.NotesModel;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * this is class used for notes.
 */

public class NoteDetailsAdapter extends RecyclerView.Adapter<NoteDetailsAdapter.ViewHolder> {
    /**
     * This is the caller's own list instance and is never reassigned here.
     */
    private ArrayList<NotesModel> mNotesArrayList;
    private NotesCallBack callBack;
    /**
     * constructor
     *
     * @param mNotesArrayList arraylist
     * @param callBack        callback object
     */
    public NoteDetailsAdapter(ArrayList<NotesModel> mNotesArrayList, NotesCallBack callBack) {
        this.mNotesArrayList = mNotesArrayList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return mNotesArrayList != null ? mNotesArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row has the same type and uses the single row layout.
        return super.getItemViewType(position);
    }

    /**
     * Shows the note title and its creation date; the year is omitted for notes from the current year.
     */
    @Override
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both here and at creation, the holder is marked as not recyclable, so RecyclerView does
        // not reuse it for other positions.
        holder.setIsRecyclable(false);
        holder.viewBottomForNotes.setVisibility(View.VISIBLE);
        final NotesModel notesModel = mNotesArrayList.get(position);
        holder.tvNotesTitle.setText(notesModel.getStrNotesTitle());
        String today = CommonMethods.getTodaysDateInDDMMMYYYY();
        // Two-digit day, a space, a three-letter month and a space take 7 characters. If today's
        // string has that layout, index 7 is where the year starts, so strCurrentYear holds only
        // the year.
        String strCurrentYear = today.substring(7);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String createdDateFull = Constants.convertTime(sdf, notesModel.getCreatedOn());
        // The check looks for the current year anywhere in the full created date. On a match, the
        // row shows only "dd MMM"; otherwise it shows "dd MMM yyyy".
        if (createdDateFull.contains(strCurrentYear)) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM");
            String createdDateText = Constants.convertTime(sdf1, notesModel.getCreatedOn());
            holder.tvNumberOfNotes.setText("" + createdDateText);
        } else {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
            String createdDateText = Constants.convertTime(sdf1, notesModel.getCreatedOn());
            holder.tvNumberOfNotes.setText("" + createdDateText);
        }
        holder.cvNotesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is captured when the row is bound, but the position is read when the
                // tap happens.
                callBack.getItemClicked(holder.getAdapterPosition(), "", notesModel);
            }
        });

    }


    @Override
    public NoteDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_notes, parent, false);
        NoteDetailsAdapter.ViewHolder viewHolder = new NoteDetailsAdapter.ViewHolder(v);
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    /**
     * The fields are bound by ButterKnife in the constructor, and each holder sets its fonts once.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNotesTitle)
        TextView tvNotesTitle;
        @BindView(R.id.tvNumberOfNotes)
        TextView tvNumberOfNotes;
        @BindView(R.id.cvNotesItem)
        CardView cvNotesItem;
        @BindView(R.id.viewBottomForNotes)
        View viewBottomForNotes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AppController appController = AppController.getInstance();
            tvNotesTitle.setTypeface(appController.getFontLatoRegular());
            tvNumberOfNotes.setTypeface(appController.getFontLatoRegular());
        }
    }
}
