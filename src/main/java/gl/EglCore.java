/*
 * The constructor sets up EGL: the default display, an RGBA8888 config that is ES 2 renderable and
 * recordable, and a context on that config. EglHelper creates window surfaces from display and
 * config. makeCurrent binds one of those surfaces together with the context. release undoes all of
 * it, and the fields are public so the helpers can read them.
 */
package gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

/**
 * EGL display and OpenGL ES 2 context whose config can render into a video encoder's surface.
 */
public final class EglCore {
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLConfig config;

    public EglCore() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // The major version lands in version[0] and the minor in version[1]. On failure the
        // display is reset to EGL_NO_DISPLAY before the exception.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder, and
        // the list must end with EGL_NONE.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is kept, and count receives how many configs matched.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, configs.length, count, 0);
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // EGL_NO_CONTEXT as the share context means this context shares no GL objects with any
        // other context.
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
    }

    public final void makeCurrent(android.opengl.EGLSurface surface) {
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    /**
     * Drops the context and the display; the window surfaces must be destroyed first.
     */
    public final void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from the thread first, because a context that is still
            // current is not destroyed until it is released.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // These are reset even when the display was never set up, so a second release does
        // nothing.
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }
}
