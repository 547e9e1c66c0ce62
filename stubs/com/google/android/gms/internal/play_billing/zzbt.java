// Stand-in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzbt extends AbstractList {
    public final Object[] items;

    public zzbt(Object[] items) {
        this.items = items;
    }

    public static zzbt zzj(Collection collection) {
        return new zzbt(collection.toArray());
    }

    public static zzbt zzk() {
        return new zzbt(new Object[0]);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
