package bridavel.com.SantaBasketballShot;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's GL surface. It hands every touch to the renderer's scene root.
 */
public class VortexView extends GLSurfaceView {
	private GameRenderer mRenderer;

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void showRenderer(GameRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mRenderer.root.TouchEvent(event);
	}
}
