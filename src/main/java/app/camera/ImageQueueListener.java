/*
 * Moves each new ImageReader frame into a shared bounded queue for another thread to take; whoever
 * takes an image must close it.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;

import java.util.concurrent.ArrayBlockingQueue;

public final class ImageQueueListener implements ImageReader.OnImageAvailableListener {
    public final ArrayBlockingQueue imageQueue;

    public ImageQueueListener(ArrayBlockingQueue arrayBlockingQueue) {
        this.imageQueue = arrayBlockingQueue;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireNextImage();
        // add throws IllegalStateException when the queue is full instead of waiting.
        this.imageQueue.add(image);
    }
}
