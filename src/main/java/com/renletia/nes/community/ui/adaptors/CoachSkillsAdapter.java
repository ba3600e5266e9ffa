/*
 * Feeds skill suggestions to a list view with a case-insensitive substring filter.
 * mArrayListSkills is the shown list and is the caller's own list, changed in place.
 * mArraySkillsSuggestion is a copy taken at construction, and every filter pass searches it.
 * performFiltering collects matches into a new temp list, publishResults refills the shown list
 * from them and calls notifyDataSetChanged, and getView writes each item's name into the
 * tvSkillName view.
 */
package com.renletia.nes.community.ui.adaptors;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.community.ui.data.CoachSkillsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for suggesting skills to the user while he is
 * searching
 */
public class CoachSkillsAdapter extends ArrayAdapter<CoachSkillsModel>
{
    /**
     * Cleared and refilled by publishResults, so the caller who passed this list sees each
     * filtering result in it.
     */
    private ArrayList<CoachSkillsModel> mArrayListSkills;
    /**
     * The suggestion copy is fixed at construction, so items added to the caller's list later are
     * never searched.
     */
    private ArrayList<CoachSkillsModel> mArraySkillsSuggestion,
            mArraySkillsSuggestionTemp;
    private Context mContext;
    private int layoutResourceID;

    public CoachSkillsAdapter(Context context, int resource,
                              ArrayList<CoachSkillsModel> mArrayListNewNotes)
    {
        // The superclass gets no list, so the count, items and views come from the overrides
        // below.
        super(context, resource);
        this.layoutResourceID = resource;
        this.mArrayListSkills = mArrayListNewNotes;
        this.mArraySkillsSuggestion
                = new ArrayList<>(this.mArrayListSkills);
        this.mArraySkillsSuggestionTemp = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public int getCount()
    {
        return mArrayListSkills.size();
    }

    @NonNull
    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            // Turns a chosen suggestion into its skill name, which is the text placed in the input
            // field.
            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                CoachSkillsModel coachSkill = (CoachSkillsModel) resultValue;
                return coachSkill.getStrSkillName();
            }

            // Example: the constraint "JAVA" is lower-cased to "java" and matches a name such as
            // "Core Java". A null constraint returns empty results with count 0 and values null.
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                if (constraint != null)
                {
                    // A fresh temp list is built on every call, so the values published are not
                    // changed by a later pass.
                    mArraySkillsSuggestionTemp = new ArrayList<>();
                    for (CoachSkillsModel series : mArraySkillsSuggestion)
                    {
                        if (series.getStrSkillName().toLowerCase()
                                .contains(constraint.toString().toLowerCase()))
                        {
                            mArraySkillsSuggestionTemp.add(series);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mArraySkillsSuggestionTemp;
                    filterResults.count = mArraySkillsSuggestionTemp.size();
                    return filterResults;
                }
                else
                {
                    return new FilterResults();
                }
            }

            // The shown list is cleared first. Matches are copied in when there are any, a null
            // constraint restores the full copy, and a non-null constraint with no matches leaves
            // the list empty.
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results)
            {

                mArrayListSkills.clear();
                if (results != null && results.count > 0)
                {
                    List<?> filterList = (List<?>) results.values;
                    for (Object object : filterList)
                    {
                        // The instanceof check skips any entry in the results that is not a
                        // CoachSkillsModel.
                        if (object instanceof CoachSkillsModel)
                        {
                            mArrayListSkills.add((CoachSkillsModel) object);
                        }
                    }
                }
                else if (constraint == null)
                {
                    // no filter, add entire original list back in
                    mArrayListSkills.addAll(mArraySkillsSuggestion);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Reads from the shown, filtered list, so a position past its current size throws
     * IndexOutOfBoundsException.
     */
    @Nullable
    @Override
    public CoachSkillsModel getItem(int position)
    {
        return mArrayListSkills.get(position);
    }

    /**
     * Ids are just positions, so the same skill can get a different id after filtering.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    /**
     * Reuses convertView when one is given. Inflating with a null parent means the layout's root
     * params are not applied. A layout without tvSkillName still returns a view, just with no name
     * set.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(this
                    .layoutResourceID, null);
        }
        CoachSkillsModel coachSkillsModel = mArrayListSkills.get(position);
        if (coachSkillsModel != null)
        {
            TextView tvSkillName
                    = (TextView) convertView.
                    findViewById(R.id.tvSkillName);
            if (tvSkillName != null)
            {
                tvSkillName.setText(coachSkillsModel.getStrSkillName());
            }
        }
        return convertView;
    }

    /**
     * Binds three card views through ButterKnife and sets the Lato regular font on both text
     * views.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.cvNotesItem)
        CardView cvResourceContainer;

        @BindView(R.id.tvNotesTitle)
        TextView tvResourceTitle;
        @BindView(R.id.tvNumberOfNotes)
        TextView tvRemoveResource;

        ViewHolder(View itemView)
        {
            super(itemView);
            // Binding must come first, because the two text fields stay null until ButterKnife
            // fills them.
            ButterKnife.bind(this, itemView);
            AppController appController = AppController.getInstance();
            tvRemoveResource.setTypeface(appController.getFontLatoRegular());
            tvResourceTitle.setTypeface(appController.getFontLatoRegular());
        }
    }

}
