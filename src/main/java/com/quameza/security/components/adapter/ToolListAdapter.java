/*
 * RecyclerView adapter that shows one header row followed by one row per tool. The constructor
 * inserts a null placeholder at index 0 of the given list, so positions line up with list indices:
 * position 0 is the header and position n is the tool at items.get(n). getItemViewType picks the
 * holder, and onBindViewHolder fills only tool rows.
 */
package com.quameza.security.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.ToolsItemInfo;
import com.quameza.security.components.widget.CustomToolItemView;

import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public Context context;

    public List<ToolsItemInfo> items;


    /**
     * Adds the placeholder to the caller's own list, not a copy. An empty list gets no header and
     * shows nothing. Building a second adapter on the same list would insert a second null.
     */
    public ToolListAdapter(Context context, List<ToolsItemInfo> items) {
        if (items.size() > 0)
            items.add(0, null);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped here, so the null at index 0 is never dereferenced.
        if (holder instanceof ToolItemHolder) {
            ToolItemHolder cHolder = (ToolItemHolder) holder;
            ToolsItemInfo cItemInfo = items.get(position);
            cHolder.toolItemView.setTitle(cItemInfo.getTitle());
            cHolder.toolItemView.setIcon(cItemInfo.getIconURL());
            cHolder.toolItemView.setMoreText(cItemInfo.isShowMore(), cItemInfo.getMoreText());
            // Hides the divider on the last row only: with three tools the list holds four
            // entries, and position 3 has no divider.
            cHolder.toolItemView.setDividerVisible(position != items.size() -1);
            cHolder.toolItemView.setLink(cItemInfo.getPackageName(), cItemInfo.getLink());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any other viewType returns null.
            case TYPE_HEADER:
                return new TextHolder(LayoutInflater.from(context).inflate(R.layout.item_tool_text, parent, false));
            case TYPE_ITEM:
                return new ToolItemHolder(LayoutInflater.from(context).inflate(R.layout.item_tool_list, parent, false));
        }
        return null;
    }

    class TextHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.desc_tool_text);
        }
    }

    class ToolItemHolder extends RecyclerView.ViewHolder {
        public CustomToolItemView toolItemView;
        public ToolItemHolder(View itemView) {
            super(itemView);
            toolItemView = itemView.findViewById(R.id.custom_TooItemView);
        }
    }
}
