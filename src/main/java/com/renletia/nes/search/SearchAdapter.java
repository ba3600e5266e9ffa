/*
 * Displays search results in a RecyclerView and filters them by typed text. It keeps two lists:
 * the list it was given, which it shows and rewrites in place, and a private copy of the full
 * result set that every filter starts from. filter does the matching on a worker thread. Back on
 * the UI thread it marks which rows start a category and swaps the shown list, discarding results
 * from any call that a newer call has replaced. Row clicks go to the SearchCallBack together with
 * the model bound to that row.
 */
package com.renletia.nes.search;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * The shown list. It is the caller's list itself, and each applied filter clears and refills
     * it.
     */
    private ArrayList<SearchModel> mArrayListSearch;
    private LayoutInflater mInflater;
    private Context mContext;
    private AppController appController;
    private SearchCallBack searchCallBack;
    /**
     * Full result set copied at construction. Filtering reads it and never changes it, so an empty
     * filter restores every row.
     */
    private ArrayList<SearchModel> mFilterArrayList;
    private SearchActivity searchActivity;
    /**
     * Remembers the last category given a header during filtering. It is reset at the start of
     * each header pass.
     */
    private String strCategoryName = "";
    /**
     * Counts filter calls. A result is applied only if no newer call has started since it was
     * requested.
     */
    private int mFilterGeneration = 0;

    public SearchAdapter(ArrayList<SearchModel> mArrayListSearch, SearchActivity context, SearchCallBack searchCallBack) {
        this.mContext = context;
        searchActivity = context;
        this.mArrayListSearch = mArrayListSearch;
        mFilterArrayList = new ArrayList<SearchModel>();
        this.searchCallBack = searchCallBack;
        mFilterArrayList.addAll(mArrayListSearch);
        appController = AppController.getInstance();
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = this.mInflater;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Headers are shown from the showHeader flag, which filtering sets for each result.
        final SearchModel searchModel = mArrayListSearch.get(holder.getAdapterPosition());
        // INVISIBLE hides the header text but keeps its space in the row.
        if(searchModel.isShowHeader()){
            holder.tvSearchItemHeader.setText(searchModel.getStrCategoryName());
            holder.tvSearchItemHeader.setVisibility(View.VISIBLE);
        }else{
            holder.tvSearchItemHeader.setVisibility(View.INVISIBLE);
        }
        // With a skill level the line reads level, dash, skill, for example "Beginner - Java".
        // Without a level it shows only the skill name.
        if (searchModel.getStrSkillLevelName() != null && !searchModel.getStrSkillLevelName().isEmpty()) {
            holder.tvSearchItemName.setText(searchModel.getStrSkillLevelName() + " - " + searchModel.getStrSkillName());
        } else {
            holder.tvSearchItemName.setText(searchModel.getStrSkillName());
        }

        // The second line is set only when the project title is non-empty.
        if (searchModel.getStrProjectTitle() != null && !searchModel.getStrProjectTitle().isEmpty()) {
            holder.tvSearchItemName1.setText(searchModel.getStrProjectTitle());
        }

        // The holder is marked not recyclable, so it is not handed back for reuse at another
        // position.
        holder.setIsRecyclable(false);
        holder.cvForSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, while the model is the one captured when the
                // row was bound.
                searchCallBack.getItemClicked(holder.getAdapterPosition(), "Search", searchModel);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mArrayListSearch != null ? mArrayListSearch.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvSearchItemName)
        TextView tvSearchItemName;
        @BindView(R.id.tvSearchItemHeader)
        TextView tvSearchItemHeader;
        @BindView(R.id.tvSearchItemName1)
        TextView tvSearchItemName1;
        @BindView(R.id.cvForSearch)
        CardView cvForSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvSearchItemName.setTypeface(appController.getFontLatoRegular());
            tvSearchItemHeader.setTypeface(appController.getFontLatoRegular());
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /* to filter data through keyword
     * @params String - must contain keyword
     * */
    void filter(final String text) {
        // Incremented on the calling thread before the worker starts. Two quick calls get
        // generations 1 and 2, and only the result of the second is applied.
        final int generation = ++mFilterGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<SearchModel> results = new ArrayList<SearchModel>();
                // Empty or null text keeps every row. Otherwise a row stays when its skill name or
                // project title contains the text, ignoring case; for example, "jav" keeps the
                // skill "Java Basics".
                if (TextUtils.isEmpty(text)) {
                    results.addAll(mFilterArrayList);
                } else {
                    for (SearchModel searchModel : mFilterArrayList) {

                        if (searchModel.getStrSkillName().toLowerCase().contains(text.toLowerCase()) || searchModel.getStrProjectTitle().toLowerCase().contains(text.toLowerCase())) {
                            results.add(searchModel);
                        }
                    }
                }
                // The list and notifyDataSetChanged must be updated on the UI thread, so they are
                // posted back to the activity.
                searchActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer filter call was made after this one, so these stale results are
                        // dropped.
                        if (generation != mFilterGeneration) {
                            return;
                        }
                        // Headers are recomputed for the filtered order: a row shows a header when
                        // its category differs from the category of the last header. Rows in the
                        // categories Skills, Skills, Programs get true, false, true.
                        strCategoryName = "";
                        for (SearchModel searchModel : results) {
                            boolean showHeader = "".equals(strCategoryName) || !strCategoryName.equals(searchModel.getStrCategoryName());
                            if (showHeader) {
                                strCategoryName = searchModel.getStrCategoryName();
                            }
                            searchModel.setShowHeader(showHeader);
                        }
                        mArrayListSearch.clear();
                        mArrayListSearch.addAll(results);
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
