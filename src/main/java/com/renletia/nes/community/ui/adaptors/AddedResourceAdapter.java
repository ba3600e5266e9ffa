/*
 * Shows a list of AddedResourceModel entries as rows, each with a title and a delete icon. Tapping
 * the delete icon opens a warning dialog. Confirming it removes the entry from the list, redraws
 * every row, and reports the removed index to the SearchCallBack. Tapping the title starts
 * AddDescriptionActivity for a result from the PostResourceActivity, passing the tapped entry
 * along. The list can be swapped with updatelist, which redraws, or with setmArrayListResource,
 * which does not.
 */
package com.renletia.nes.community.ui.adaptors;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.community.ui.activities.AddDescriptionActivity;
import com.renletia.nes.community.ui.activities.PostResourceActivity;
import com.renletia.nes.community.ui.data.AddedResourceModel;
import com.renletia.nes.search.SearchCallBack;

import java.util.ArrayList;

/**
 * Adapter to show add resource list
 */
public class AddedResourceAdapter extends RecyclerView.Adapter<AddedResourceAdapter.ViewHolder> {
    /**
     * Held by reference from the caller, so removals made here also change the caller's list.
     */
    private ArrayList<AddedResourceModel> mArrayListResource;
    private Context mContext;
    private PostResourceActivity postResourceActivity;
    private SearchCallBack searchCallBack;

    public AddedResourceAdapter(PostResourceActivity activity, Context context, ArrayList<AddedResourceModel> arrayListResource, SearchCallBack searchCallBack) {
        this.mArrayListResource = arrayListResource;
        this.mContext = context;
        this.searchCallBack = searchCallBack;
        this.postResourceActivity = activity;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvResourceTitle)
        TextView tvResourceTitle;
        @BindView(R.id.ivResourceDelete)
        ImageView ivResourceDelete;

        ViewHolder(View view) {
            super(view);
            // The bind must come first, since it fills tvResourceTitle before the typeface is set
            // on it.
            ButterKnife.bind(this, view);
            // *Setting the fonts*
            AppController controller = AppController.getInstance();
            tvResourceTitle.setTypeface(controller.getFontLatoRegular());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than throwing.
        return mArrayListResource != null ? mArrayListResource.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public ArrayList<AddedResourceModel> getmArrayListResource() {
        return mArrayListResource;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // The holder is also marked not recyclable when it is created, so RecyclerView never
        // reuses it for another row.
        holder.setIsRecyclable(false);
        final AddedResourceModel addedResourceModel = mArrayListResource.get(pos);

        holder.tvResourceTitle.setText(addedResourceModel.getStrResourceTitle());
        holder.ivResourceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                        .setContentText(mContext.getResources().getString(R.string.delete_file))
                        .setConfirmText(mContext.getResources().getString(R.string.yes))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {


                                sDialog.dismissWithAnimation();
                                // The position is read from the holder when the user confirms, not
                                // taken from the bound pos. After an earlier row is deleted, a row
                                // bound at 3 may now sit at 2, and this still removes the right
                                // entry.
                                int nPos = holder.getAdapterPosition();
                                removeAt(nPos);
                            }
                        })
                        .setCancelText(mContext.getResources().getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();


                            }
                        })
                        .show();
            }
        });

        holder.tvResourceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry must be a Parcelable to be put as the "updateResource" extra. The
                // reply reaches PostResourceActivity.onActivityResult with request code 1717.
                postResourceActivity.startActivityForResult(new Intent(mContext, AddDescriptionActivity.class).putExtra("updateResource", (Parcelable) mArrayListResource.get(holder.getAdapterPosition())), 1717);

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_post_resource, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }


    /**
     * Removes the entry at nPos, which must lie within the list, and redraws all rows so positions
     * captured in listeners are refreshed. It then tells the SearchCallBack the removed index,
     * with an empty string and null.
     */
    public void removeAt(int nPos) {
        mArrayListResource.remove(nPos);
        notifyDataSetChanged();
        setmArrayListResource(mArrayListResource);
        searchCallBack.getItemClicked(nPos, "", null);

    }

    /**
     * Replaces the list without any notify call, so the caller must trigger a redraw.
     */
    public void setmArrayListResource(ArrayList<AddedResourceModel> mArrayListResource) {
        this.mArrayListResource = mArrayListResource;
    }

    /**
     * Replaces the list and redraws every row from it.
     */
    public void updatelist(ArrayList<AddedResourceModel> result) {
        this.mArrayListResource = result;
        notifyDataSetChanged();

    }


}
