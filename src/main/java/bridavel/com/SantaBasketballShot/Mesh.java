/*
 * Keeps vertices, texture coordinates and indices in direct native-order buffers, and draws them
 * as indexed triangles under one alpha-blended texture. Subclasses fill the buffers through the
 * three setters before the first draw. loadBitmap only stores the bitmap and raises a flag. The
 * next draw, which has a GL10, uploads the bitmap. Each draw turns texturing, blending and both
 * client arrays on, then turns them off again afterwards.
 */
package bridavel.com.SantaBasketballShot;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured mesh drawn with OpenGL ES 1.0. The bitmap given to loadBitmap becomes a texture on
 * the first draw, when a GL10 is at hand.
 */
public class Mesh {
	private FloatBuffer mVerticesBuffer;
	private ShortBuffer mIndicesBuffer;
	private FloatBuffer mTextureBuffer;
	/**
	 * The count passed to glDrawElements; it is set together with the index buffer.
	 */
	private int mNumOfIndices;
	/**
	 * The GL name of the uploaded texture; it stays 0 until a draw performs the upload.
	 */
	private int mTextureId;
	private Bitmap mBitmap;
	private boolean mShouldLoadTexture = false;

	public void draw(GL10 gl) {
		// The upload runs once per loadBitmap, on the first draw after it. Clearing the flag keeps
		// later draws from uploading again.
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Result = source * alpha + destination * (1 - alpha). A texel with alpha 0.25 keeps 75%
		// of what lies beneath it.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// There are 3 floats per vertex and 2 per texture coordinate; stride 0 means the values
		// are tightly packed.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		// The indices are read as unsigned shorts, so they can address at most 65536 vertices.
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	protected void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	protected void setIndices(short[] indices) {
		// Each short takes 2 bytes. Native order lets GL read the values as written, and
		// position(0) makes GL read from the start.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	public void loadBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
		mShouldLoadTexture = true;
	}

	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		// Only mip level 0 is loaded, which matches the linear minifying filter that needs no
		// mipmaps.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}

	private static FloatBuffer floatBuffer(float[] values) {
		// Each float takes 4 bytes, so SimplePlane's 12 vertex floats take 48 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
