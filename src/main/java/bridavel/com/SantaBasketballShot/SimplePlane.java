package bridavel.com.SantaBasketballShot;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad of the given size in world units, centred on the origin. The draw calls place
 * it and leave the model-view matrix as they found it.
 */
public class SimplePlane extends Mesh {
	private final float width, height;

	public SimplePlane(float width, float height) {
		this.width = width;
		this.height = height;
		float w = width / 2, h = height / 2;
		setVertices(new float[] { -w, -h, 0f, w, -h, 0f, -w, h, 0f, w, h, 0f });
		// Row 0 of the bitmap is t = 0, so the top edge takes it.
		setTextureCoordinates(new float[] { 0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f });
		setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
	}

	float width() {
		return width;
	}

	float Height() {
		return height;
	}

	void drawPos(GL10 gl, float x, float y) {
		drawScal(gl, x, y, 1f);
	}

	void drawScal(GL10 gl, float x, float y, float scale) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0f);
		gl.glScalef(scale, scale, 1f);
		draw(gl);
		gl.glPopMatrix();
	}

	void drawRotate(GL10 gl, float angle, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0f);
		gl.glRotatef(angle, 0f, 0f, 1f);
		draw(gl);
		gl.glPopMatrix();
	}
}
