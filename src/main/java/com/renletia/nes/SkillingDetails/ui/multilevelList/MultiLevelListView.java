package com.renletia.nes.SkillingDetails.ui.multilevelList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nested entries: a group entry expands to show its children right below it and
 * collapses to hide them. With NestType.SINGLE only one group of a level is open at a time;
 * MULTIPLE leaves the others open. Taps are reported to the OnItemClickListener, groups and leaves
 * apart, after a group's expand state has changed.
 */
public class MultiLevelListView extends ListView {

    /** Supplies the tree and the row views. */
    public static abstract class Adapter {
        /** The children of an object; object is null for the first level. */
        protected abstract List<?> getSubObjects(Object object);

        protected abstract boolean isExpandable(Object object);

        protected abstract View getViewForObject(Object object, View convertView, ItemInfo itemInfo, ViewGroup parent);
    }

    private Adapter mAdapter;
    private NestType mNestType = NestType.MULTIPLE;
    /** Named in full: inside a ListView the simple name means AdapterView's own listener type. */
    private com.renletia.nes.SkillingDetails.ui.multilevelList.OnItemClickListener mOnItemClickListener;
    private Node mRoot;
    private final List<Node> mVisible = new ArrayList<>();
    private final RowsAdapter mRows = new RowsAdapter();

    public MultiLevelListView(Context context) {
        super(context);
        init();
    }

    public MultiLevelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiLevelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // All row taps arrive through this listener, which does the expand and collapse. Replacing
        // it through the inherited AdapterView overload would stop groups from opening.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClicked(view, position);
            }
        });
    }

    /**
     * Calling this again discards the whole tree and every expand state.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The first level is loaded and the rows are built before the ListView gets its adapter,
        // so it has rows as soon as it is attached.
        mRoot = new Node();
        loadSubNodes(mRoot);
        refresh();
        super.setAdapter(mRows);
    }

    /**
     * Affects only later expansions; groups already open stay open.
     */
    public void setNestType(NestType nestType) {
        mNestType = nestType;
    }

    public NestType getNestType() {
        return mNestType;
    }

    public void setOnItemClickListener(com.renletia.nes.SkillingDetails.ui.multilevelList.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void loadSubNodes(Node node) {
        List<Node> subNodes = new ArrayList<>();
        List<?> objects = mAdapter.getSubObjects(node.getObject());
        if (objects != null) {
            for (Object object : objects) {
                subNodes.add(new Node(object, node, mAdapter.isExpandable(object)));
            }
        }
        node.setSubNodes(subNodes);
    }

    private void onRowClicked(View view, int position) {
        // The position indexes mVisible, which refresh() keeps in step with the rows shown.
        Node node = mVisible.get(position);
        if (node.isExpandable()) {
            if (node.isExpanded()) {
                node.setExpanded(false);
            } else {
                if (mNestType == NestType.SINGLE) {
                    // SINGLE closes every sibling, the tapped node included, before reopening it.
                    // The closed siblings' children keep their own expand state. First-level nodes
                    // have the root as parent, so the parent is never null here.
                    for (Node sibling : node.getParent().getSubNodes()) {
                        sibling.setExpanded(false);
                    }
                }
                // Children are asked from the adapter once, on the first expand. Later expands
                // reuse them, so new adapter data shows only after setAdapter.
                if (!node.hasSubNodes()) {
                    loadSubNodes(node);
                }
                node.setExpanded(true);
            }
            refresh();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onGroupItemClicked(this, view, node.getObject(), node.getItemInfo());
            }
        } else if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(this, view, node.getObject(), node.getItemInfo());
        }
    }

    /** Rebuilds the visible rows: each node, then the rows of its children while it is expanded. */
    private void refresh() {
        mVisible.clear();
        addVisible(mRoot);
        mRows.notifyDataSetChanged();
    }

    private void addVisible(Node node) {
        for (Node sub : node.getSubNodes()) {
            mVisible.add(sub);
            // An expanded node whose children were never loaded adds no rows.
            if (sub.isExpanded() && sub.hasSubNodes()) {
                addVisible(sub);
            }
        }
    }

    private class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mVisible.size();
        }

        @Override
        public Object getItem(int position) {
            return mVisible.get(position).getObject();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a row's id changes whenever a group above it opens or closes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Node node = mVisible.get(position);
            return mAdapter.getViewForObject(node.getObject(), convertView, node.getItemInfo(), parent);
        }
    }
}
