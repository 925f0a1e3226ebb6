/*
 * Draws one decoded frame as a quad in three steps: buildProgram links the shaders and looks up
 * locations, buildTextures uploads a frame's planes, and drawFrame binds them and draws. Textures
 * are reused across frames and replaced only when the size changes. Each instance binds its own
 * texture units, so several instances can draw in one context.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GLES 2.0 program that draws a planar YUV 4:2:0 (I420) picture as RGB. The three planes go into
 * three luminance textures (Y w*h, U and V w/2*h/2 each) and are converted in the fragment shader.
 * Must be used on the GL thread.
 */
public class RenderProgram {

	/** Full-viewport quad as a triangle strip (x, y pairs). */
	public static float[] squareVertices = { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };

	/** Texture coordinates matching squareVertices; picture rows run top-down. */
	private static final float[] COORD_VERTICES = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };

	private static final String VERTEX_SHADER = "attribute vec4 vPosition;\n"
			+ "attribute vec2 a_texCoord;\n"
			+ "varying vec2 tc;\n"
			+ "void main() {\n"
			+ "gl_Position = vPosition;\n"
			+ "tc = a_texCoord;\n"
			+ "}\n";

	/**
	 * Worked values: a Y byte of 16 gives (16/255 - 16/255) * 1.164 = 0, which is black. A Y byte
	 * of 235 gives 219/255 * 1.164, about 1.0, which is white. U and V bytes of 128 zero both
	 * chroma terms, leaving grey.
	 */
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D tex_y;\n"
			+ "uniform sampler2D tex_u;\n"
			+ "uniform sampler2D tex_v;\n"
			+ "varying vec2 tc;\n"
			+ "void main() {\n"
			+ "vec4 c = vec4((texture2D(tex_y, tc).r - 16./255.) * 1.164);\n"
			+ "vec4 U = vec4(texture2D(tex_u, tc).r - 128./255.);\n"
			+ "vec4 V = vec4(texture2D(tex_v, tc).r - 128./255.);\n"
			+ "c += V * vec4(1.596, -0.813, 0, 0);\n"
			+ "c += U * vec4(0, -0.392, 2.017, 0);\n"
			+ "c.a = 1.0;\n"
			+ "gl_FragColor = c;\n"
			+ "}\n";

	/** Index of this program; its textures use units 3*index .. 3*index+2. */
	private final int mIndex;
	/**
	 * The value is -1 before building, 0 after a failed link, and positive once linked;
	 * isProgramBuilt checks for positive.
	 */
	private int mProgram = -1;
	private int mPositionHandle;
	private int mCoordHandle;
	private int mYHandle;
	private int mUHandle;
	private int mVHandle;
	/**
	 * -1 means no texture yet, so loadTexture generates one on the first upload.
	 */
	private int mYTid = -1;
	private int mUTid = -1;
	private int mVTid = -1;
	/**
	 * Starting at -1 makes the first buildTextures count as a size change.
	 */
	private int mVideoWidth = -1;
	private int mVideoHeight = -1;
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mCoordBuffer;

	public RenderProgram(int index) {
		mIndex = index;
		createBuffers(squareVertices);
	}

	public boolean isProgramBuilt() {
		return mProgram > 0;
	}

	public void buildProgram() {
		// Linking happens once; a repeated call only looks the locations up again.
		if (mProgram <= 0) {
			mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
		}
		mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
		mCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");
		mYHandle = GLES20.glGetUniformLocation(mProgram, "tex_y");
		mUHandle = GLES20.glGetUniformLocation(mProgram, "tex_u");
		mVHandle = GLES20.glGetUniformLocation(mProgram, "tex_v");
	}

	/**
	 * Loads the planes into the textures, (re)creating them when the picture size changes.
	 */
	public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
		boolean sizeChanged = width != mVideoWidth || height != mVideoHeight;
		if (sizeChanged) {
			mVideoWidth = width;
			mVideoHeight = height;
		}
		mYTid = loadTexture(mYTid, sizeChanged, y, width, height);
		// Each chroma plane is a quarter of the picture, so 640x480 gives 320x240 textures for U
		// and V.
		mUTid = loadTexture(mUTid, sizeChanged, u, width / 2, height / 2);
		mVTid = loadTexture(mVTid, sizeChanged, v, width / 2, height / 2);
	}

	public void drawFrame() {
		GLES20.glUseProgram(mProgram);
		// Stride 8 is two 4-byte floats, the x, y or s, t pair for each corner.
		GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
		GLES20.glEnableVertexAttribArray(mPositionHandle);
		GLES20.glVertexAttribPointer(mCoordHandle, 2, GLES20.GL_FLOAT, false, 8, mCoordBuffer);
		GLES20.glEnableVertexAttribArray(mCoordHandle);

		// Index 1 uses units 3, 4 and 5, and each sampler uniform is set to its unit number.
		int unit = mIndex * 3;
		bindTexture(unit, mYTid, mYHandle);
		bindTexture(unit + 1, mUTid, mUHandle);
		bindTexture(unit + 2, mVTid, mVHandle);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glFinish();
		GLES20.glDisableVertexAttribArray(mPositionHandle);
		GLES20.glDisableVertexAttribArray(mCoordHandle);
	}

	/**
	 * @param vertices 8 floats: x, y of the quad's four corners as a triangle strip
	 */
	public void createBuffers(float[] vertices) {
		mVertexBuffer = toFloatBuffer(vertices);
		// Texture coordinates never change, so only the vertex buffer is replaced when a caller
		// passes new corners.
		if (mCoordBuffer == null) {
			mCoordBuffer = toFloatBuffer(COORD_VERTICES);
		}
	}

	private void bindTexture(int unit, int tid, int handle) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tid);
		GLES20.glUniform1i(handle, unit);
	}

	private int loadTexture(int tid, boolean sizeChanged, ByteBuffer plane, int w, int h) {
		// A new texture is generated on first use or when the size changed, and the old one is
		// deleted first so it is not leaked.
		if (tid < 0 || sizeChanged) {
			if (tid >= 0) {
				GLES20.glDeleteTextures(1, new int[] { tid }, 0);
			}
			int[] textures = new int[1];
			GLES20.glGenTextures(1, textures, 0);
			tid = textures[0];
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tid);
		// Each plane is uploaded as one byte per texel, which the shader reads from the red
		// channel.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
				GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// GLES 2.0 requires CLAMP_TO_EDGE and no mipmaps for textures whose sides are not powers
		// of two, as video sizes usually are.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		return tid;
	}

	private static FloatBuffer toFloatBuffer(float[] values) {
		// GL reads client-side arrays from direct, native-order memory, and position 0 makes it
		// start at the first float.
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}

	private static int createProgram(String vertexSource, String fragmentSource) {
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
		int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		int program = GLES20.glCreateProgram();
		// Returns 0 when the program cannot be created or fails to link.
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			GLES20.glAttachShader(program, pixelShader);
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}
		return program;
	}

	private static int loadShader(int shaderType, String source) {
		int shader = GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
			if (compiled[0] == 0) {
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}
}
