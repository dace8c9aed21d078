/*
 * Wraps one EGL window surface. The constructor creates it from the core's display and config, and
 * makeCurrent, setPresentationTime and swapBuffers all act on it through that core.
 */
package gl;

import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * EGL window surface over an Android Surface (here the encoder's input surface). releaseSurface
 * tells whether this helper owns the Surface and must release it.
 */
public final class EglHelper {
    public final EglCore core;
    public EGLSurface eglSurface;
    public Surface surface;
    public final boolean releaseSurface;

    public EglHelper(EglCore core, Surface surface, boolean releaseSurface) {
        this.core = core;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        int[] attributes = {EGL14.EGL_NONE};
        // Uses core.config, the same config the context was created with, so that context can be
        // made current on this surface.
        this.eglSurface = EGL14.eglCreateWindowSurface(core.display, core.config, surface, attributes, 0);
    }

    public final void makeCurrent() {
        core.makeCurrent(eglSurface);
    }

    public final void setPresentationTime(long nanos) {
        // Sets the timestamp, in nanoseconds, that the encoder receives with the frame submitted
        // by the next swapBuffers.
        EGLExt.eglPresentationTimeANDROID(core.display, eglSurface, nanos);
    }

    public final boolean swapBuffers() {
        // Returns false when the swap fails.
        return EGL14.eglSwapBuffers(core.display, eglSurface);
    }
}
