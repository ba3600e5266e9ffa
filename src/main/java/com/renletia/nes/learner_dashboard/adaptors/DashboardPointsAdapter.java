/*
 * Shows a list of PointsModel entries as rows with the points value, what the points were awarded
 * for, and an optional date. The first row hides viewPoints, and every row gets its Lato fonts
 * from AppController. Holders are kept non-recyclable, as in the inventory adapter.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.learner_dashboard.models.PointsModel;

import java.util.ArrayList;

public class DashboardPointsAdapter extends RecyclerView.Adapter<DashboardPointsAdapter.ViewHolder>
{
    /**
     * Held by reference. A null list counts as zero items in getItemCount.
     */
    private ArrayList<PointsModel> mArrayListPoints;
    private Context mContext;

    public DashboardPointsAdapter(Context context, ArrayList<PointsModel> mArrayListPoints) {
        this.mArrayListPoints = mArrayListPoints;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return (mArrayListPoints != null) ? mArrayListPoints.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept non-recyclable on each bind as well as at creation, so holders stay out of the
        // reuse pool.
        holder.setIsRecyclable(false);

         PointsModel objPoints=  mArrayListPoints.get(holder.getAdapterPosition());

         // Only position 0 hides viewPoints, and every later row shows it.
         if(holder.getAdapterPosition() == 0)
        {
            holder.viewPoints.setVisibility(View.GONE);
        }
         else
             holder.viewPoints.setVisibility(View.VISIBLE);


        AppController objAppController = AppController.getInstance();
        holder.tvPointsDate.setTypeface(objAppController.getFontLatoLight());
        holder.tvPointsFor.setTypeface(objAppController.getFontLatoLight());
        holder.tvPoints.setTypeface(objAppController.getFontLatoRegular());

        holder.tvPoints.setText(objPoints.getStrPoints());
        holder.tvPointsFor.setText(objPoints.getStrPointsName());

        // Only an exactly empty date hides the date view. A null date is not equal to "" and takes
        // the visible branch. INVISIBLE keeps the date's space in the row.
        if(!"".equals(objPoints.getStrDate())) {
            holder.tvPointsDate.setText(objPoints.getStrDate());
            holder.tvPointsDate.setVisibility(View.VISIBLE);
        }
         else
        {
            holder.tvPointsDate.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_points, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Marked non-recyclable at creation, matching onBindViewHolder.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.viewPoints)
        View viewPoints;

        @BindView(R.id.tvPoints)
        TextView tvPoints;
        @BindView(R.id.tvPointsFor)
        TextView tvPointsFor;
        @BindView(R.id.tvPointsDate)
        TextView tvPointsDate;
        @BindView(R.id.cvPointsItem)
        CardView cvPointsItem;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the five fields through the binding class, or throws if the row layout lacks
            // one of their ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
