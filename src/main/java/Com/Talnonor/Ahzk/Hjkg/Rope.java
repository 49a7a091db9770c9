/*
 * SpinGameObject that adds a bitmap and an extending flag; Images builds the shared instance and
 * swaps in the scaled bitmap through setRope.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Rope extends SpinGameObject
{
	private boolean isExtension;// 是否在伸长
	private Bitmap rope;

	public void setRope(Bitmap rope)
	{
		this.rope = rope;
	}

	public Rope(Bitmap rope)
	{
		super();
		this.rope = rope;
	}

	public Bitmap getRope()
	{
		return rope;
	}

	public boolean isExtension()
	{
		return isExtension;
	}

	public void setExtension(boolean isExtension)
	{
		this.isExtension = isExtension;
	}
}
