/*
 * Shows each KnowledgeBytesViewVO as one row, with its text and its entity name in two text views.
 * The list is kept by reference, so the row count follows its current size, and the adapter must
 * be notified after the list changes.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.KnowledgeBytesViewVO;

import java.util.List;

/**
 * Rows of the knowledge bytes screen: one knowledge byte text with the name of the program it
 * belongs to.
 */
public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder> {
    private List<KnowledgeBytesViewVO> knowledgeBytesList;
    private Context mContext;

    public KnowledgeAdapter(List<KnowledgeBytesViewVO> knowledgeBytesList, Context mContext) {
        this.knowledgeBytesList = knowledgeBytesList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the parent's context; the stored context is not used for this.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_knowledge_bytes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions map straight to list indexes, so the rows keep the list's order.
        KnowledgeBytesViewVO knowledgeBytesViewVO = knowledgeBytesList.get(position);
        holder.tvKnowledgeBytesText.setText(knowledgeBytesViewVO.getKnowledgeBytesText());
        holder.tvKnowledgeBytesEntity.setText(knowledgeBytesViewVO.getEntityName());
    }

    @Override
    public int getItemCount() {
        return knowledgeBytesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKnowledgeBytesText;
        TextView tvKnowledgeBytesEntity;

        ViewHolder(View view) {
            super(view);
            tvKnowledgeBytesText = (TextView) view.findViewById(R.id.tvKnowledgeBytesText);
            tvKnowledgeBytesEntity = (TextView) view.findViewById(R.id.tvKnowledgeBytesEntity);
        }
    }
}
