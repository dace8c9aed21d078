/*
 * Wraps one camera Image as a Closeable so it can be used in try-with-resources. Equality and hash
 * code follow the wrapped image.
 */
package app.camera;

import android.media.Image;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;

public final class CombinedCaptureResult implements Closeable {
    public final Image image;

    public CombinedCaptureResult(Image image) {
        this.image = image;
    }

    /**
     * Closing frees the image's buffer for its ImageReader; neither the wrapper nor the image may
     * be used afterwards.
     */
    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CombinedCaptureResult) {
                if (!Intrinsics.areEqual(this.image, ((CombinedCaptureResult) obj).image)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.image.hashCode();
    }

    @Override
    public final String toString() {
        return "CombinedCaptureResult(image=" + this.image + ')';
    }
}
