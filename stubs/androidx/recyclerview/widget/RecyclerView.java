// Stand-in for AndroidX RecyclerView: a vertical scroll view that holds a view for every adapter item, laid out by its GridLayoutManager; with its nested Adapter and ViewHolder.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public final LinearLayout list;
    public GridLayoutManager layoutManager;
    public Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, -1, -2);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (adapter != null) {
            layoutManager.fill(this);
        }
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (layoutManager != null) {
            // This rebuilds every item view at once; AndroidX lays out only the visible items,
            // later.
            layoutManager.fill(this);
        }
    }

    // Stand-in for AndroidX RecyclerView.Adapter: item count, holder creation and binding.
    public abstract static class Adapter {

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(ViewHolder holder);
    }

    // Stand-in for AndroidX RecyclerView.ViewHolder: an item view and its adapter position.
    public static class ViewHolder {
        public final View itemView;
        public int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // AndroidX can return NO_POSITION (-1); here it is always the index set in fill.
            return position;
        }
    }
}
