package com.ht.commons.ui;

import app.core.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that picks an asset font by textStyle and can draw a colored outline behind the text.
 */
public class CustomFontTextView extends AppCompatTextView {

    public String regularFontPath;
    public String boldFontPath;
    public String italicFontPath;

    public float strokeWidth = 0.0f;
    public int strokeColor = Color.BLACK;

    public TextView strokeView = null;

    /**
     * The super constructor may call setTypeface before this is assigned. Such calls see 0, which
     * is Typeface.NORMAL, and null font paths.
     */
    public final int textStyle;
    public Typeface typeface;

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Overrides TextView to draw outline colored text
     */
    public CustomFontTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);


        // Built from the same attributes and kept in step with this view's gravity, text, layout
        // params, measure and layout.
        strokeView = new TextView(context, attrs);

        //get the attributes specified in attrs.xml using the name we included
        if (attrs != null) {
            // The indices must match the order of ThemeAttrs.attrIds: 0 bold path, 1 italic path,
            // 2 regular path, 3 stroke color, 4 stroke width.
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds);

            // In pixels. A value of 0 leaves the outline off.
            strokeWidth = a.getDimension(4, 0);
            strokeColor = a.getColor(3, Color.BLACK);

            //get the font asset paths for each text style
            regularFontPath = a.getString(2);
            boldFontPath = a.getString(0);
            italicFontPath = a.getString(1);

            a.recycle();
        }

        // Read as a raw XML value, so only a textStyle written on the tag itself counts. Anything
        // else gives NORMAL.
        textStyle = attrs != null
                ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL)
                : Typeface.NORMAL;

        typeface = getTypeface();
        // Reapplied now that the font paths and textStyle are known, so the matching asset font
        // replaces the default.
        setTypeface(typeface, textStyle);

        Paint p = strokeView.getPaint();
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE); //draw outline

        //update the text color
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(getGravity());
        strokeView.setText(getText());
    }

    public TextPaint outlinePaint;

    @Override
    public void onDraw(Canvas canvas) {
        //if stroke width more than 0 then draw the text border
        if (strokeWidth > 0.0f) {
            // Draw the border with a stroke width:
            if (outlinePaint == null) {
                // Reused across draws so no paint is allocated per frame.
                outlinePaint = new TextPaint();
            }

            //get the paint object
            TextPaint normal = getPaint();

            //set the stroke paint to the same text settings
            outlinePaint.setTextSize(normal.getTextSize());
            outlinePaint.setTypeface(normal.getTypeface());
            outlinePaint.setTextAlign(normal.getTextAlign());
            outlinePaint.setFlags(normal.getFlags());
            outlinePaint.setAlpha(normal.getAlpha());
            //set paint to stroke mode
            outlinePaint.setStyle(Paint.Style.STROKE);
            //use the stroke color and width
            outlinePaint.setColor(strokeColor);
            outlinePaint.setStrokeWidth(strokeWidth);

            //retrieve text for drawing
            String text = getText().toString();
            // Content width. With width 300 and padding 10 on each side this is 280, so a 200 px
            // centered line starts at 10 + (280 - 200) / 2 = 50.
            int stdPlace = (getWidth() - getPaddingLeft() - getPaddingRight());
            int xPos = getPaddingLeft();
            //align the outline with the text's horizontal gravity
            if ((getGravity() & Gravity.LEFT) == Gravity.LEFT) {
                canvas.drawText(text, xPos, getBaseline(), outlinePaint);
            } else if ((getGravity() & Gravity.RIGHT) == Gravity.RIGHT) {
                canvas.drawText(text, xPos + stdPlace - outlinePaint.measureText(text),
                        getBaseline(), outlinePaint);
            } else {
                //any other gravity: center the outline
                canvas.drawText(text, xPos + (stdPlace - outlinePaint.measureText(text)) / 2.0f,
                        getBaseline(), outlinePaint);
            }

        }

        //draw the text using the super method
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //layout the stroke view
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (strokeWidth > 0.0f) {
            //update the text in the strokeView TextView
            TextView strokeTextView = strokeView;

            CharSequence s1 = strokeTextView.getText();
            // Fonts are re-set only when the text changed. Each setTypeface call loads the asset
            // file again.
            if (s1 == null || !s1.equals(getText())) {
                strokeTextView.setText(getText());
                strokeTextView.setTypeface(typeface, textStyle);
                setTypeface(typeface, textStyle);

                postInvalidate();
            }

            //measure the stroke view with the same specs as this view
            strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        //update the strokeView layout params
        strokeView.setLayoutParams(params);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The asset is chosen by the textStyle field, not by the style argument. The style is only
        // passed on to super.
        Typeface typeFaceFromPath = null;
        if (textStyle == Typeface.BOLD) {
            if (boldFontPath != null) {
                typeFaceFromPath = Typeface.createFromAsset(getContext().getAssets(), boldFontPath);
            }
        } else if (textStyle == Typeface.ITALIC) {
            if (italicFontPath != null) {
                typeFaceFromPath = Typeface.createFromAsset(getContext().getAssets(), italicFontPath);
            }
        } else if (regularFontPath != null) {
            typeFaceFromPath = Typeface.createFromAsset(getContext().getAssets(), regularFontPath);
        }

        // If no path matches, the previous typeface is kept. The tf argument is not used; the
        // stored typeface is applied.
        if (typeFaceFromPath != null) {
            typeface = typeFaceFromPath;
        }
        super.setTypeface(typeface, style);
    }
}
