/*
 * Binds a list of FilterItem values to rows of the effect strip and passes each tap to the hosting
 * activity as an adapter position, which the activity turns into a filter. The list is held by
 * reference, not copied. Changes to it therefore show only after the adapter is notified.
 */
package com.prinovik.republicphotogreeting.g;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.republicphotogreeting.R;

import java.util.List;

/**
 * The effect strip: a thumbnail and a name for each filter; a tap tells the activity, which must
 * implement FilterListener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface FilterListener {
        void onFilterSelected(int position);
    }

    /**
     * Cast to FilterListener on every tap, so the host activity must implement that interface.
     */
    private final Activity activity;
    private final List<FilterItem> items;

    public FilterAdapter(Activity activity, List<FilterItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        FilterItem item = this.items.get(position);
        viewHolder.imageView.setImageResource(item.drawableId);
        viewHolder.nameView.setText(item.name);
        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it stays right after items move without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FilterListener) activity).onFilterSelected(viewHolder.getAdapterPosition());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.filter_thumb);
            this.nameView = view.findViewById(R.id.filter_name);
        }
    }
}
