/*
 * Starts the app on a 360x800 dp screen and checks that launching lands on MainActivity with its
 * home screen built: category cards, a menu icon, a rate button, an eleven-item menu grid and a
 * visible rv list. Most checks search a text dump of the view tree that AppLauncher.print writes
 * from the decor view down.
 */
package com.galrifen.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LaunchTest extends AppTest {
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void launcherShowsTheHomeScreen() throws Exception {
        Activity activity = AppLauncher.launch();
        StringBuilder screen = new StringBuilder();
        // The count below splits the dump on the id, which gives one more piece than there are
        // matches, so 17 cards make 18 pieces and the minus one corrects for that.
        AppLauncher.print(activity.getWindow().getDecorView(), "", screen);
        assertTrue(activity instanceof MainActivity);
        // All but the five featured categories are cards; the featured ones sit in the menu.
        assertEquals(17, screen.toString().split("#category_name").length - 1);
        assertTrue(screen.toString().contains("\"Time Management\""));
        assertTrue(!screen.toString().contains("#category_name \"Success Quotes\""));
        assertTrue(screen.toString().contains("#menu_icon"));
        assertTrue(screen.toString().contains("#home_rate_btn"));
        assertEquals(11, ((GridView) activity.findViewById(R.id.menu_grid_view)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv).getVisibility());
    }
}
