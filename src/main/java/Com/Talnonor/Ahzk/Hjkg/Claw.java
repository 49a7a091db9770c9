/*
 * Picks the hook image by grasp state, index 1 while grasping and index 0 otherwise; setClaw
 * writes into whichever slot the current state selects.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Claw  extends SpinGameObject{
	private Bitmap[] claw;//钩子图像集
	private boolean isGrasp;//判断是否抓取  true: 抓取
	public Claw(Bitmap bitmap, Bitmap bitmap2) {
		claw = new Bitmap[2];
		claw[0] = bitmap;
		claw[1] = bitmap2;
	}
	/**
	 * The array is stored as given and needs at least two bitmaps, since getClaw reads indices 0
	 * and 1.
	 */
	public Claw(Bitmap[] bitmaps) {
		claw = bitmaps;
	}
	public Bitmap[] getClaws()
	{
		return claw;
	}
	public boolean isGrasp() {
		return isGrasp;
	}
	public void setGrasp(boolean isGrasp) {
		this.isGrasp = isGrasp;
	}
	public Bitmap getClaw()
	{
		return isGrasp() ? claw[1] : claw[0];
	}
	public void setClaw(Bitmap claw)
	{
		if(isGrasp())
			this.claw[1] = claw;
		else
			this.claw[0] = claw;
	}
	public void recycle() {
		Images.recycle(claw);
	}
}
