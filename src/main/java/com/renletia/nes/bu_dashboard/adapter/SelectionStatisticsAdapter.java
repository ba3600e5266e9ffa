/*
 * Lists statistics as checkable rows, caps selection at upto, and gives each selected row a colour
 * swatch from five drawables chosen so selected rows do not share one. The constructor loads the
 * drawables and records in mListRandomNumber the drawable positions of models already selected.
 * Selecting a row increments count and calls getColorBG, which draws a random unused index and
 * stores it on the model; deselecting decrements count and removes that index from the in-use
 * list. A click on an unselected row while count equals upto only shows a warning.
 */
package com.renletia.nes.bu_dashboard.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.bu_dashboard.models.StatisticsSelectionModel;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Random;

public class SelectionStatisticsAdapter extends RecyclerView.Adapter<SelectionStatisticsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<StatisticsSelectionModel> mStatisticsArrayList;
    /**
     * Swatch drawables; every index held in mListRandomNumber or on a model refers to a slot of
     * this list.
     */
    private ArrayList<Drawable> mDrawableList;
    private int count = 0;
    private int upto = 0;
    private Random rng = new Random();
    /**
     * Indices into mDrawableList currently taken by selected rows.
     */
    private ArrayList<Integer> mListRandomNumber;

    public SelectionStatisticsAdapter(Context mContext, int upto, int count, ArrayList<StatisticsSelectionModel> mStatisticsArrayList) {
        this.mContext = mContext;
        this.upto = upto;
        this.count = count;
        this.mStatisticsArrayList = mStatisticsArrayList;
        mDrawableList = new ArrayList<>(5);
        mDrawableList.add(mContext.getResources().getDrawable(R.drawable.bg_login));
        mDrawableList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
        mDrawableList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
        mDrawableList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
        mDrawableList.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));

        if (mListRandomNumber == null) {
            mListRandomNumber = new ArrayList<>();
        } else {
            mListRandomNumber.clear();
        }

        // Seeding from preselected models keeps newly drawn colours from repeating theirs.
        for (StatisticsSelectionModel model : mStatisticsArrayList) {
            if (model.isSelected()) {
                mListRandomNumber.add(model.getDrawablePosition());
            }
        }
    }

    // Picks a colour not already used by another selected item and stores it on the model.
    private Drawable getColorBG(final StatisticsSelectionModel model) {

        Drawable drawable;
        int randomNumber = 0;

        int size = mDrawableList.size() -1;
        if (randomNumber < size) {
            do
            {
                // Draws indices 0 to 4 until one is not in use; with {1, 3} in use, a draw of 3 is
                // rejected and a following 0 is kept. The loop ends only while at least one index
                // is free.
                randomNumber = rng.nextInt(mDrawableList.size());
            }
            while (mListRandomNumber.contains(randomNumber));

            // The index is stored three ways: in the in-use list, as randomNumber so deselection
            // can free it, and as drawable and position for rebinding.
            mListRandomNumber.add(randomNumber);
            model.setRandomNumber(randomNumber);
            model.setmDrawable(mDrawableList.get(randomNumber));
            model.setDrawablePosition(randomNumber);
            drawable = mDrawableList.get(randomNumber);

        } else {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return mStatisticsArrayList != null ? mStatisticsArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps this view tied to the model captured by the click listener below.
        holder.setIsRecyclable(false);

        final StatisticsSelectionModel model = mStatisticsArrayList.get(holder.getAdapterPosition());

        // Only the first row hides viewBG.
        if (holder.getAdapterPosition() == 0) {
            holder.viewBG.setVisibility(View.GONE);
        }

        AppController controller = AppController.getInstance();

        holder.tvStatisticsName.setTypeface(controller.getFontLatoRegular());
        holder.tvStatisticsName.setText(model.getStrStatisticsName());

        if (model.isSelected()) {
            holder.ivSelectionColor.setVisibility(View.VISIBLE);
            // A selected model with no stored drawable shows the swatch with whatever background
            // the view already has.
            if (model.getmDrawable() != null) {
                holder.ivSelectionColor.setBackground(model.getmDrawable());
            }
            holder.cbSelection.setChecked(true);

        } else {
            holder.ivSelectionColor.setVisibility(View.GONE);
            holder.cbSelection.setChecked(false);
        }

        holder.rlSelectionForStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deselection needs both the model flag and the checkbox on; otherwise the click
                // counts as a new selection.
                if (model.isSelected() && holder.cbSelection.isChecked()) {
                    count--;
                    model.setSelected(false);
                    // The Integer cast makes remove drop the value, so randomNumber 3 removes the
                    // entry 3 rather than the entry at index 3.
                    mListRandomNumber.remove((Integer)model.getRandomNumber());
                    holder.cbSelection.setChecked(false);
                    model.setmDrawable(null);
                    model.setDrawablePosition(-1);
                    holder.ivSelectionColor.setVisibility(View.GONE);
                } else {
                    // With upto 2 and two rows selected, clicking a third shows the warning and
                    // leaves it unselected.
                    if (count == upto) {
                        CustomProgressDialog.getInstance().showDialog(mContext, "", mContext.getResources().getString(R.string.select_up_to_ou), SweetAlertDialog.WARNING_TYPE);
                    } else {
                        count++;
                        model.setSelected(true);
                        holder.cbSelection.setChecked(true);
                        // getColorBG records the chosen index on the model before its drawable is
                        // applied here.
                        holder.ivSelectionColor.setBackground(getColorBG(model));
                        holder.ivSelectionColor.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_selection_statistics, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.setIsRecyclable(false);

        return holder;
    }

    /**
     * Fields stay package-private so the generated binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbSelection)
        CheckBox cbSelection;
        @BindView(R.id.ivSelectionColor)
        ImageView ivSelectionColor;
        @BindView(R.id.tvStatisticsName)
        LATO_REGULAR tvStatisticsName;
        @BindView(R.id.viewBG)
        View viewBG;
        @BindView(R.id.rlSelectionForStatistics)
        RelativeLayout rlSelectionForStatistics;

        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
