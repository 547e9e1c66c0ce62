/*
 * Boots the app's launcher activity under Robolectric on a 360x800dp screen and prints its view
 * tree to standard output. launch asks the package manager for the package's launch intent, loads
 * the class that intent names, and drives it through setup (create, start, resume) so the layout
 * is inflated and measured. print then walks the window's decor view depth-first and writes one
 * line per view. HomeTest reuses launch, so both start the app the same way.
 */
package com.galrifen.success;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the manifest's launcher activity and prints the screen it shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        StringBuilder out = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", out);
        System.out.print(out);
    }

    static Activity launch() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws ClassCastException if the launcher component is not an Activity, and a
        // package with no launcher entry yields a null intent, so getComponent fails with
        // NullPointerException before anything starts.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void print(View view, String indent, StringBuilder out) {
        Rect r = new Rect();
        // getHitRect reports bounds in the parent's coordinates, so each printed rectangle is
        // relative to the view one level up, not to the screen.
        view.getHitRect(r);
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // The entry name is the bare id name without package or type, for example
                // menu_icon; ids created at runtime have no resource entry and fall back to the
                // raw number.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        // Each line ends with the bounds as [left,top][right,bottom]; INVISIBLE and GONE views
        // both get the hidden suffix.
        out.append(' ').append(r.toShortString()).append(view.getVisibility() == View.VISIBLE ? "" : " hidden").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited in index order and each level adds two spaces, so a view
                // three levels below the decor view starts with six spaces.
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
