/*
 * Text view that runs the inherited text drawing nine times onto the same canvas on every draw
 * pass.
 */
package com.quadelix.backgroundvideorecorder.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextOutlineView extends AppCompatTextView
{
    public TextOutlineView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // Each pass repeats the full AppCompatTextView drawing, so one redraw costs nine plain
        // ones.
        for(int i = 0; i < 9; i++)
        {
            super.onDraw(canvas);
        }
    }
}
