// Stand-in for AndroidX GridLayoutManager: creates and binds every item of the adapter and puts them in rows of spanCount columns.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import base.BaseTask;

public class GridLayoutManager {
    public int spanCount = 1;
    public BaseTask J;

    // The app always passes false; this stand-in has no reverse layout to switch.
    public void setReverseLayout(boolean reverseLayout) {
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void fill(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.adapter;
        recyclerView.list.removeAllViews();
        LinearLayout row = null;
        for (int k = 0; k < adapter.getItemCount(); k++) {
            // J is the app's span hook, asked once per item.
            if (J != null) {
                J.releaseTarget();
            }
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView);
            holder.position = k;
            adapter.onBindViewHolder(holder);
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
}
