/*
 * Shows a list of strings, one per row, and reuses recycled rows through a holder stored as the
 * view's tag. Each item's id is simply its position.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.pp.R;

import java.util.List;

/**
 * Adapter for a simple list of text items.
 */
public class TextListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public TextListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // A new row is inflated only when there is no row to recycle; its holder keeps the label
        // view so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.abc_action_menu_layout, null);
            holder = new TextViewHolder();
            convertView.setTag(holder);
            holder.label = (TextView) convertView.findViewById(androidx.appcompat.R.drawable.abc_ic_star_black_16dp);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        // The text is set for both new and recycled rows, so a recycled row never keeps showing
        // its old item.
        holder.label.setText(items.get(position));
        return convertView;
    }
}
