// Stand-in for AndroidX RecyclerView.Adapter: item count, holder creation and binding.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class H_2 {

    public abstract int a();

    public abstract RecyclerView.ViewHolder c(ViewGroup parent);

    public abstract void b(RecyclerView.ViewHolder holder);
}
