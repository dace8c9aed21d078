/*
 * Item decoration that draws one vertical debug line per keyline over a carousel RecyclerView. The
 * stroke width is read from a dimension resource on every draw, which overrides the width set in
 * the constructor. The keyline list starts empty and unmodifiable, so nothing is drawn until the
 * field is replaced with a list that has entries.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.quadelix.backgroundvideorecorder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

	public final Paint paint = new Paint();
	/**
	 * Starts as an empty unmodifiable list, so it has to be replaced rather than added to.
	 */
	public List keylines = Collections.unmodifiableList(new ArrayList());

	public CarouselDebugDecoration() {
		paint.setStrokeWidth(5.0f);
		paint.setColor(Color.MAGENTA);
	}

	@Override
	public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
		Paint paint2 = this.paint;
		paint2.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
		// Each keyline.getClass() call does nothing except throw NullPointerException if an entry
		// is null.
		for (Object keyline : (List<Object>) this.keylines) {
			keyline.getClass();
			// The blend weight is 0, so each channel comes entirely from magenta and the color
			// never varies between keylines.
			paint2.setColor(Color.argb((int) (((((float) Color.alpha(Color.BLUE)) * 0.0f) + (((float) Color.alpha(Color.MAGENTA)) * (1.0f - 0.0f))) + 0.0f), (int) (((((float) Color.red(Color.BLUE)) * 0.0f) + (((float) Color.red(Color.MAGENTA)) * (1.0f - 0.0f))) + 0.0f), (int) (((((float) Color.green(Color.BLUE)) * 0.0f) + (((float) Color.green(Color.MAGENTA)) * (1.0f - 0.0f))) + 0.0f), (int) (((((float) Color.blue(Color.BLUE)) * 0.0f) + (((float) Color.blue(Color.MAGENTA)) * (1.0f - 0.0f))) + 0.0f)));
			keyline.getClass();
			// The layout manager is cast to CarouselLayoutManager, so using this decoration with
			// any other layout manager throws ClassCastException once a keyline exists.
			CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
			float paddingTop = (float) carouselLayoutManager.getPaddingTop();
			keyline.getClass();
			CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) recyclerView.getLayoutManager();
			// Each line is drawn at x 0 and runs from the top padding down to the height minus the
			// bottom padding.
			canvas.drawLine(0.0f, paddingTop, 0.0f, ((float) carouselLayoutManager2.getHeight()) - ((float) carouselLayoutManager2.getPaddingBottom()), paint2);
		}
	}
}
