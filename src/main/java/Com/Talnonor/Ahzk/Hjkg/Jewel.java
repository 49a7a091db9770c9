/*
 * Scene holding one jewel bitmap, with a flag that raises the money it reports.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Jewel extends Scene
{
	private Bitmap jewel;
	private boolean dominator;// 霸气

	public Jewel(Bitmap jewel)
	{
		super();
		this.jewel = jewel;
	}

	public Bitmap getJewel()
	{
		return jewel;
	}

	public void setJewel(Bitmap jewel)
	{
		this.jewel = jewel;
	}

	@Override
	public int getMoney()
	{
		// With the flag set, the base value is multiplied by 1.6 and truncated: 500 gives 800, and
		// 333 gives 532.
		return dominator ? (int) (super.getMoney() * 1.6f) : super.getMoney();
	}

	public boolean isDominator()
	{
		return dominator;
	}

	public void setDominator(boolean dominator)
	{
		this.dominator = dominator;
	}

	@Override
	public void recycle()
	{
		Images.recycle(jewel);
	}
}
