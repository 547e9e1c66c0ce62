/*
 * Plain mutable holder: code that has the instance reads and writes these fields directly, and the
 * class sets none of them itself.
 */
package app.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The activity delegate's state that the action-mode insets pass reads and keeps: the mode bar, the
 * sub-decor it sits in and the status guard view shown above it.
 */
public final class BottomSheetDelegate {
    public Context context;
    public View modeView;
    public ViewGroup subDecor;
    public View statusGuard;
    public Rect tempRect1;
    public Rect tempRect2;
    public boolean overlayMode;
}
