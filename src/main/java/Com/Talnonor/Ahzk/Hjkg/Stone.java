/*
 * A Scene backed by one bitmap, supplied at construction or replaced through setStone; recycle()
 * passes whichever bitmap is current to Images.recycle.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

/*
 * 石头
 */
public class Stone extends Scene {
    private Bitmap stone;

    public Stone(Bitmap stone) {
        this.stone = stone;
    }

    public Bitmap getStone() {
        return this.stone;
    }

    public void setStone(Bitmap stone) {
        this.stone = stone;
    }

    @Override
    public void recycle() {
        Images.recycle(this.stone);
    }

}
