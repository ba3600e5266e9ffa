/*
 * Feeds the activity's notes list into a RecyclerView, one card per MyNotesModel showing its title
 * and creation date. The list is held by reference, so the activity refills it and calls
 * notifyDataSetChanged rather than creating a new adapter. Row taps go back through
 * MyNotesCallBack with the row's current position and its model.
 */
package com.renletia.nes.MyNotes.adapters;

import android.annotation.SuppressLint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.MyNotes.interfaces.MyNotesCallBack;
import com.renletia.nes.MyNotes.models.MyNotesModel;
import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyNoteDetailsAdapter extends RecyclerView.Adapter<MyNoteDetailsAdapter.ViewHolder> {

    private ArrayList<MyNotesModel> mNotesArrayList;
    private MyNotesCallBack callBack;


    public MyNoteDetailsAdapter(ArrayList<MyNotesModel> notesArrayList, MyNotesCallBack callBack) {
        this.mNotesArrayList = notesArrayList;
        this.callBack = callBack;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mNotesArrayList != null ? mNotesArrayList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_notes, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        // Holders are marked non-recyclable here and again on bind, so the RecyclerView does not
        // reuse them for other positions and inflates fresh rows as needed.
        mViewHolder.setIsRecyclable(false);
        return mViewHolder;
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.setIsRecyclable(false);
        holder.viewBottomForNotes.setVisibility(View.VISIBLE);

        final MyNotesModel model = mNotesArrayList.get(position);
        holder.tvNotesTitle.setText(model.getStrNotesTitle());

        String strDate = CommonMethods.getTodaysDateInDDMMMYYYY();
        // Takes everything from index 7 onward as today's year. In a dd MMM yyyy string, two day
        // digits, a space, three month letters and a space fill indexes 0 to 6.
        String strTodaysYear = strDate.substring(7, strDate.length());

        String str = Constants.convertTime(new SimpleDateFormat("dd MMM yyyy"), model.getCreatedOn());
        // Dates in the current year are shown as day and month only; all other dates keep the full
        // day, month and year form.
        if (str.contains(strTodaysYear)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            String strTime = Constants.convertTime(sdf, model.getCreatedOn());
            holder.tvNumberOfNotes.setText("" + strTime);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String strTime = Constants.convertTime(sdf, model.getCreatedOn());
            holder.tvNumberOfNotes.setText("" + strTime);
        }
        holder.cvNotesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, while the
                // model is the one bound to this row.
                callBack.getItemClicked(holder.getAdapterPosition(), "", model);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNotesTitle)
        TextView tvNotesTitle;
        @BindView(R.id.tvNumberOfNotes)
        TextView tvNumberOfNotes;
        @BindView(R.id.viewBottomForNotes)
        View viewBottomForNotes;
        @BindView(R.id.cvNotesItem)
        CardView cvNotesItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AppController appController = AppController.getInstance();
            tvNotesTitle.setTypeface(appController.getFontLatoRegular());
            tvNumberOfNotes.setTypeface(appController.getFontLatoRegular());
        }
    }
}
