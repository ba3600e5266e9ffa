/*
 * Lists roles as checkable rows and caps how many can be selected at upto. The caller passes in
 * count, the number already selected. Each row click either deselects its RolesModel and lowers
 * count, or selects it, raises count and gives it a drawable position of its selection order minus
 * one. When count already equals upto, a click on an unselected row only shows a warning dialog.
 * Holders are marked non-recyclable, so each row view stays tied to the model its listener
 * captured.
 */
package com.renletia.nes.bu_dashboard.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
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
import com.renletia.nes.bu_dashboard.models.RolesModel;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.ArrayList;

public class RolesSelectionAdapter extends RecyclerView.Adapter<RolesSelectionAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<RolesModel> mRolesArrayList;
    /**
     * The click handler moves this by one per click, so its starting value should equal the number
     * of passed-in models already selected.
     */
    private int count = 0;
    private int upto = 0;



    public RolesSelectionAdapter(Context mContext, int upto, int count, ArrayList<RolesModel> mRolesArrayList) {
        this.mContext = mContext;
        this.upto = upto;
        this.count = count;
        this.mRolesArrayList = mRolesArrayList;
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return mRolesArrayList != null ? mRolesArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps this view from being reused for another position, since the click listener below
        // holds this holder and its model.
        holder.setIsRecyclable(false);
        final RolesModel model = mRolesArrayList.get(holder.getAdapterPosition());

        // Only the first row hides viewBG; other rows keep its visibility from the layout.
        if (holder.getAdapterPosition() == 0) {
            holder.viewBG.setVisibility(View.GONE);
        }

        AppController controller = AppController.getInstance();

        holder.tvStatisticsName.setTypeface(controller.getFontLatoRegular());

        // Role rows never show the colour swatch.
        holder.ivSelectionColor.setVisibility(View.GONE);
        holder.tvStatisticsName.setText(model.getStrRoleName());

        if (model.isSelected()) {
            holder.cbSelection.setChecked(true);
        } else {
            holder.cbSelection.setChecked(false);
        }

        holder.rlSelectionForStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deselection needs both the model flag and the checkbox to be on; otherwise the
                // click is treated as a new selection.
                if (model.isSelected() && holder.cbSelection.isChecked()) {
                    count--;
                    model.setSelected(false);
                    holder.cbSelection.setChecked(false);
                    model.setmDrawable(null);
                    model.setDrawablePosition(-1);
                } else {
                    // With upto 3 and count 3, clicking an unselected role shows the warning and
                    // changes nothing.
                    if (count == upto) {
                        CustomProgressDialog.getInstance().showDialog(mContext, "", mContext.getResources().getString(R.string.select_up_to_roles), SweetAlertDialog.WARNING_TYPE);
                    } else {
                        count++;
                        model.setSelected(true);
                        holder.cbSelection.setChecked(true);
                        // After the increment count is the selection order, so starting from count
                        // 0 the first role selected gets position 0 and the second gets 1.
                        model.setDrawablePosition(count-1);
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
     * Fields stay package-private because the generated binding class assigns them directly.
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
