/*
 * Supplies GridView cells from parallel lists of labels and icon resources. Inflated views are
 * reused through a ListItemHolder kept in each view's tag. The layout resource sets the shape: the
 * menu layout takes an icon from icons at the same position, and any other layout gets a height
 * equal to the grid's height divided by columns. The last label shows a badge tied to the reminder
 * setting, with a ToggleClickListener on its row.
 */
package app.chapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.galrifen.success.R;
import com.galrifen.success.SuccessTipsApplication;

import app.theme.ThemeHelper;

import listener.ToggleClickListener;

import java.util.List;

public final class GridImageAdapter extends BaseAdapter {
    /**
     * Static, so the height measured by the first binding grid is kept and reused by every
     * instance after that.
     */
    public static int gridHeight;
    public int columns;
    public int layoutRes;
    public List labels;
    public GridView gridView;
    public List icons;

    @Override
    public final int getCount() {
        return labels.size();
    }

    @Override
    public final Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ListItemHolder holder;
        int layout = layoutRes;
        if (view == null) {
            // convertView is null only for a fresh cell. Otherwise the holder stored in its tag
            // saves repeating the findViewById lookups.
            view = LayoutInflater.from(SuccessTipsApplication.appContext).inflate(layout, parent, false);
            holder = new ListItemHolder();
            holder.container = view.findViewById(R.id.menu_row);
            holder.label = view.findViewById(R.id.menu_label);
            holder.icon = view.findViewById(R.id.row_icon);
            holder.badge = view.findViewById(R.id.menu_badge);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }
        holder.label.setText((CharSequence) labels.get(position));

        // Zero means not measured yet. If the grid has not been laid out, getHeight also returns
        // 0, and later cells try again.
        if (gridHeight == 0) {
            gridHeight = gridView.getHeight();
        }
        if (layout != R.layout.item_menu) {
            // -1 is MATCH_PARENT for the width. For example, a 900-pixel grid with 3 columns gives
            // each cell 300 pixels.
            view.setLayoutParams(new AbsListView.LayoutParams(-1, gridHeight / columns));
        }
        if (layout == R.layout.item_menu) {
            // With this layout, icons needs at least as many entries as labels, or get throws for
            // the last positions.
            holder.icon.setImageResource((Integer) icons.get(position));
        }
        if (position == labels.size() - 1) {
            holder.badge.setVisibility(View.VISIBLE);
            // ToggleClickListener gets the badge view and kind 5, and a new listener is set on
            // every bind.
            holder.container.setOnClickListener(new ToggleClickListener(holder.badge, 5));
            // The badge image follows the daily-reminder switch.
            holder.badge.setImageResource(ThemeHelper.isReminderEnabled() ? R.drawable.badge_on : R.drawable.badge_off);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return view;
    }
}
