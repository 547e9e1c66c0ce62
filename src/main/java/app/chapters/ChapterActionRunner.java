package app.chapters;

import base.BaseTask;

import com.galrifen.success.BookChapterActivity;

/**
 * Always BaseTask kind 1; its own kind picks the target: 0 is BookChapterActivity, anything else
 * HomeFragment.
 */
public final class ChapterActionRunner extends BaseTask {
    public final int kind;
    public final Object target;

    public ChapterActionRunner(Object target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // Only checks that the target's adapter is set.
    @Override
    public final void releaseTarget() {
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
