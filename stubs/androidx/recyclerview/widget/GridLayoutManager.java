// Stand-in for AndroidX GridLayoutManager: creates and binds every item of the adapter and puts them in rows of spanCount columns; with its nested SpanSizeLookup.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GridLayoutManager {
    public int spanCount = 1;
    public SpanSizeLookup spanSizeLookup;

    // The app always passes false; this stand-in has no reverse layout to switch.
    public void setReverseLayout(boolean reverseLayout) {
    }

    public void setSpanCount(int spanCount) {
        // AndroidX rejects counts below 1; this stub keeps any value.
        this.spanCount = spanCount;
    }

    public void fill(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.adapter;
        recyclerView.list.removeAllViews();
        LinearLayout row = null;
        for (int k = 0; k < adapter.getItemCount(); k++) {
            // spanSizeLookup is the app's span hook, asked once per item.
            if (spanSizeLookup != null) {
                spanSizeLookup.lookUpSpanSize();
            }
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView);
            holder.position = k;
            adapter.onBindViewHolder(holder);
            // Every item fills one column, whatever span the lookup would give.
            if (k % spanCount == 0) {
                row = new LinearLayout(recyclerView.getContext());
                row.setWeightSum(spanCount);
                recyclerView.list.addView(row, -1, -2);
            }
            View view = holder.itemView;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            lp.width = 0;
            lp.weight = 1;
            row.addView(view, lp);
        }
    }

    // Stand-in for AndroidX GridLayoutManager.SpanSizeLookup: a hook the layout manager calls once per item; this stand-in takes no span size from it.
    public abstract static class SpanSizeLookup {
        public abstract void lookUpSpanSize();
    }
}
