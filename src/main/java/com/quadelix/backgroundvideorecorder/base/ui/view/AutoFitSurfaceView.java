/*
 * SurfaceView whose measured size is enlarged on one side so it matches aspectRatio. With
 * aspectRatio left at 0, it simply uses the sizes from the measure specs.
 */
package com.quadelix.backgroundvideorecorder.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import kotlin.math.MathKt;

public final class AutoFitSurfaceView extends SurfaceView
{
    /**
     * Zero turns the adjustment off. A new value takes effect only on the next measure pass.
     */
    public float aspectRatio = 0.0f;

    public AutoFitSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = View.MeasureSpec.getSize(widthMeasureSpec);

        final int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int calculatedWidth = -1;

        int calculatedHeight = -1;

        // Grow one side so the view keeps the requested aspect ratio.
        if(aspectRatio != 0.0f)
        {
            float ratio;

            // Landscape bounds use the ratio as it is; portrait and square bounds use its inverse.
            // Example: aspectRatio 16/9, width 1080 and height 2000 give ratio 0.5625, and since
            // 1080 < 1125 the width becomes 1125. With height 1800, 1080 >= 1012.5, so the height
            // becomes round(1080 / 0.5625) = 1920.
            if(width > height)
            {
                ratio = aspectRatio;
            }
            else
            {
                ratio = 1.0f / aspectRatio;
            }

            if(((float)width) < ((float)height) * ratio)
            {
                calculatedWidth = MathKt.roundToInt(((float)height) * ratio);
            }
            else
            {
                calculatedHeight = MathKt.roundToInt(((float)width) / ratio);
            }
        }

        setMeasuredDimension(
            calculatedWidth != -1 ? calculatedWidth : width,
            calculatedHeight != -1 ? calculatedHeight : height);
    }
}
