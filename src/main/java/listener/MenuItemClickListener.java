/*
 * Maps drawer menu taps to actions by the tapped row's title. Fixed titles run their own action;
 * any other title opens the matching featured category's chapters.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.books.CategoryItem;
import app.chapters.HomeFragment;
import app.core.AppUtils;

import com.galrifen.success.BookChapterActivity;
import com.galrifen.success.R;

/**
 * kind 2 (the only one): the drawer menu's row taps, by the row's title in HomeFragment.MENU_TITLES.
 * A title not handled below opens the featured category of that name, if any.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public MenuItemClickListener(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = fragment.getActivity();
        // The adapter's row order must match MENU_TITLES, since position indexes it directly.
        String title = HomeFragment.MENU_TITLES[position];
        // The switch matches titles exactly, case included, while the category search below
        // ignores case.
        switch (title) {
            case "Home":
                // Only closes the start drawer.
                fragment.drawerLayout.closeDrawer(Gravity.START);
                return;
            case "Bookmarks":
                // Opens the chapter screen with no category extra.
                activity.startActivity(new Intent(activity, BookChapterActivity.class));
                return;
            case "Feedback":
                // The subject is the app's name plus " Feedback", and the body is empty.
                AppUtils.sendFeedbackEmail(activity, "support@mail.example", activity.getString(R.string.app_name) + " Feedback", "");
                return;
            case "Privacy Policy":
                AppUtils.openPrivacyPolicy(activity);
                return;
            case "Rate for Us":
                AppUtils.openRateGuide(activity);
                return;
        }
        // The first category whose name matches wins; with no match the tap does nothing.
        for (Object item : fragment.featuredItems) {
            CategoryItem category = (CategoryItem) item;
            if (category.name.equalsIgnoreCase(title)) {
                Intent intent = new Intent(activity, BookChapterActivity.class);
                intent.putExtra("EXTRA_KEY_CATEGORY_ID", category.categoryId);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
