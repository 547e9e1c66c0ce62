/*
 * Plain holder; TransitionConfig.toggle recomputes x and y from width and height.
 */
package flipmenu;

import android.view.View;

/**
 * A side in the menu: its view, its measured size, and its place (top left, in the container) when open.
 */
public final class FlipChild {
    public View view;
    public int width;
    public int height;
    public int x;
    public int y;
}
