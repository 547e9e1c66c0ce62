/*
 * Routes clicks on the chapter detail screen to one of three ChapterDetailActivity actions by
 * kind. Kinds 0 and 3 share the chapter, 1 and 4 toggle the favourite, and 2 and every other value
 * copy it.
 */
package app.chapters;

import android.view.View;

import com.galrifen.success.ChapterDetailActivity;

public final class ChapterDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final ChapterDetailActivity activity;

    public ChapterDetailClickListener(ChapterDetailActivity chapterDetailActivity, int kind) {
        this.kind = kind;
        this.activity = chapterDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Negative or unlisted kinds land in the default branch and copy the chapter.
        switch (kind) {
            case 0:
                activity.shareChapter();
                return;
            case 1:
                activity.toggleFavorite();
                return;
            case 2:
                activity.copyChapter();
                return;
            case 3:
                activity.shareChapter();
                return;
            case 4:
                activity.toggleFavorite();
                return;
            default:
                activity.copyChapter();
                return;
        }
    }
}
