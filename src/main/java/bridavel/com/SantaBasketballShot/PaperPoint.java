package bridavel.com.SantaBasketballShot;

/**
 * A score popup (100, +1, amazing, ...). Group moves it up from where it was set and draws it
 * at (x, y).
 */
public class PaperPoint {
	float x, y, vy;
	int no;

	void set(float _x, float _y, int _no, float _vy) {
		this.x = _x;
		this.y = _y;
		this.no = _no;
		this.vy = _vy;
	}
}
