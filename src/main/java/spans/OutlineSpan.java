/*
 * Measures and draws its text at textSize, with an outline one eighth of that size added to the
 * width.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at the given size with an outline: the glyphs stroked in the outline colour,
 * then filled in the text's own colour on top (the span form of TextOutlineView, for texts set as
 * spannables).
 */
public final class OutlineSpan extends ReplacementSpan {
    public final int outlineColor;
    public final float textSize;

    public OutlineSpan(int outlineColor, float textSize) {
        this.outlineColor = outlineColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A copy, so the caller's paint keeps its size; the metrics come from the copy, so the
        // line makes room for textSize.
        Paint sized = new Paint(paint);
        sized.setTextSize(this.textSize);
        if (fm != null) {
            sized.getFontMetricsInt(fm);
        }
        // Half of the centred stroke sticks out on each side: textSize 40 gives a width of 5, so a
        // measured 100.3 px becomes ceil(105.3) = 106.
        return (int) Math.ceil(sized.measureText(text, start, end) + outlineWidth());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint sized = new Paint(paint);
        sized.setTextSize(this.textSize);
        // Shifted by half the stroke, so the left outline starts at x.
        float left = x + outlineWidth() / 2;
        sized.setStyle(Paint.Style.STROKE);
        sized.setColor(this.outlineColor);
        sized.setStrokeWidth(outlineWidth());
        canvas.drawText(text, start, end, left, y, sized);
        // The fill comes second and covers the stroke's inner half, so the outline shows only
        // outside the glyphs.
        sized.setStyle(Paint.Style.FILL);
        sized.setColor(paint.getColor());
        canvas.drawText(text, start, end, left, y, sized);
    }

    private float outlineWidth() {
        return this.textSize / 8;
    }
}
