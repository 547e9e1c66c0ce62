// Stand-in for AndroidX RecyclerView.ViewHolder: an item view and its adapter position.
package androidx.recyclerview.widget;

import android.view.View;

public class i0_2 {
    public final View itemView;
    public int position;

    public i0_2(View itemView) {
        this.itemView = itemView;
    }

    public final int b() {
        return position;
    }
}
