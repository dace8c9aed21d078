/*
 * Holds the vertex and texture-coordinate data of one full-screen quad, plus its position matrix,
 * and passes them with a texture and a texture matrix to ShaderProgram.draw. mvpMatrix starts as
 * identity, and callers may scale it in place before drawing.
 */
package glprogram;

import android.opengl.Matrix;

import gl.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A rectangle covering the whole output, drawn with its shader program.
 */
public final class ProgramHolder {
    /**
     * The corners in clip space, in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right, spanning -1 to 1 on both axes.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The same corners in texture space, 0 to 1, so the whole texture covers the whole quad.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public ShaderProgram program;
    private final FloatBuffer vertices = toBuffer(VERTICES);
    private final FloatBuffer texCoords = toBuffer(TEX_COORDS);
    /**
     * Position transform of the rectangle; identity draws the frame as it comes.
     */
    public final float[] mvpMatrix = new float[16];

    public ProgramHolder(ShaderProgram program) {
        this.program = program;
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public final void drawFrame(int textureId, float[] texMatrix) {
        ShaderProgram program = this.program;
        // A null program means nothing is drawn.
        if (program != null) {
            program.draw(mvpMatrix, vertices, texMatrix, texCoords, textureId);
        }
    }

    private static FloatBuffer toBuffer(float[] values) {
        // GL reads vertex data from native memory, so the buffer is direct, in native byte order,
        // with 4 bytes per float. Setting position 0 after put makes GL read from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
