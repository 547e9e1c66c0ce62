/*
 * Sends a span-size callback to one of two screens, chosen by an int tag, and touches only that
 * screen's adapter.
 */
package app.chapters;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galrifen.success.BookChapterActivity;

/**
 * The lists' span size lookup; its kind picks the target: 0 is BookChapterActivity, anything else
 * HomeFragment.
 */
public final class ListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object target;

    public ListSpanSizeLookup(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Only checks that the target's adapter is set.
    @Override
    public final void lookUpSpanSize() {
        // A target that does not match kind fails the cast with ClassCastException, and a null
        // adapter makes getClass throw NullPointerException.
        switch (kind) {
            case 0:
                ((BookChapterActivity) target).adapter.getClass();
                return;
            default:
                ((HomeFragment) target).adapter.getClass();
                return;
        }
    }
}
