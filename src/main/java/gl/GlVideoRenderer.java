/*
 * Built on the handler's thread. The constructor makes the EGL context current, then builds the
 * shader, the optional mirror, and the external texture that the camera fills through
 * inputSurface. Each new camera frame is reported to callback on the handler's thread. drawFrame
 * then copies that frame into the encoder's surface, stamped with the frame's own timestamp. Once
 * released is set, drawFrame does nothing.
 */
package gl;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.Surface;

import app.camera.RendererCallback;

import glprogram.ProgramHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Draws the camera into the video encoder: the camera renders into inputSurface (a SurfaceTexture
 * on an external GL texture), and each frame is drawn with OpenGL ES into the encoder's input
 * surface, mirrored when the flip setting is on. Built and driven on the camera thread (handler),
 * where its EGL context is current; CameraController.releaseRenderer tears it down.
 */
public final class GlVideoRenderer {
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final Handler handler;
    public final boolean isTablet;
    public final int width;
    public final int height;
    public final RendererCallback callback;
    public final int layoutMode;
    public final int sensorOrientation;
    public final boolean front;
    public final boolean flipX;
    public final EglCore eglCore;
    public final EglHelper windowSurface;
    public final ShaderProgram textureRenderer;
    public final ProgramHolder programHolder;
    public final int textureId;
    public final SurfaceTexture surfaceTexture;
    public final Surface inputSurface;
    private final float[] texMatrix = new float[16];

    public GlVideoRenderer(Handler handler, boolean isTablet, int width, int height, RendererCallback callback, Surface outputSurface, int layoutMode, int sensorOrientation, boolean front, boolean flipX) {
        this.handler = handler;
        this.isTablet = isTablet;
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.layoutMode = layoutMode;
        this.sensorOrientation = sensorOrientation;
        this.front = front;
        this.flipX = flipX;
        this.eglCore = new EglCore();
        // The encoder's surface belongs to the recorder, which releases it itself.
        this.windowSurface = new EglHelper(eglCore, outputSurface, false);
        // This must come before ShaderProgram and the texture are created: GL calls act on the
        // context current on this thread, and there is none before this line.
        windowSurface.makeCurrent();
        this.textureRenderer = new ShaderProgram();
        this.programHolder = new ProgramHolder(textureRenderer);
        if (flipX) {
            // The video is turned by its orientation hint, so a mirror across the picture's width
            // is across the frame's height when the frame stands at 90 or 270 degrees to it.
            int displayDegrees = (isTablet ? layoutMode + 1 : layoutMode) * 90;
            // The + 360 keeps the difference non-negative for sensor angles up to 270. A sensor at
            // 270 with display 0 gives 630 % 180 = 90, a quarter turn, so y is flipped instead.
            boolean quarterTurned = ((sensorOrientation - displayDegrees + 360) % 180) != 0;
            if (quarterTurned) {
                Matrix.scaleM(programHolder.mvpMatrix, 0, 1f, -1f, 1f);
            } else {
                Matrix.scaleM(programHolder.mvpMatrix, 0, -1f, 1f, 1f);
            }
        }
        this.textureId = textureRenderer.createTextureObject();
        // The SurfaceTexture is tied to the texture just created, so each camera frame lands in
        // textureId. The default buffer size sets the size of the buffers the camera fills.
        this.surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setDefaultBufferSize(width, height);
        // Frame-available callbacks run on the handler's thread, which is where the EGL context is
        // current and drawFrame has to run.
        surfaceTexture.setOnFrameAvailableListener(callback, handler);
        this.inputSurface = new Surface(surfaceTexture);
    }

    /**
     * Draws the newest camera frame into the encoder's surface with the frame's own timestamp.
     */
    public final void drawFrame() {
        // Once released is set, frames that arrive later are dropped instead of drawn.
        if (released.get()) {
            return;
        }
        windowSurface.makeCurrent();
        // updateTexImage latches the newest camera frame into textureId and needs the context
        // current, hence the makeCurrent just before it. The transform matrix and timestamp read
        // next belong to that same frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        programHolder.drawFrame(textureId, texMatrix);
        // The timestamp must be set before swapBuffers, which submits the frame to the encoder
        // with that timestamp.
        windowSurface.setPresentationTime(surfaceTexture.getTimestamp());
        windowSurface.swapBuffers();
    }
}
