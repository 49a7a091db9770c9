/*
 * A Scene holding one bitmap, replaceable through setGold, which recycle passes to Images.recycle.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Gold extends Scene {
	private Bitmap gold;
	public Gold(Bitmap gold)
	{
		super();
		this.gold = gold;
	}
	public Bitmap getGold() {
		return gold;
	}
	public void setGold(Bitmap gold) {
		this.gold = gold;
	}
	public void recycle()
	{
		Images.recycle(gold);
	}

}
