/*
 * Pairs one detonator bitmap with an explode flag on top of Scene; the flag only changes through
 * setExplode, and recycle hands the bitmap to Images.recycle.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Detonator extends Scene{
	private Bitmap detonator;//引爆器图像
	private boolean explode;//判断引爆器是否可被引爆
	
	public Detonator(Bitmap detonator)
	{
		this.detonator = detonator;
	}
	
	public void setDetonator(Bitmap detonator)
	{
		this.detonator = detonator;
	}
	
	public Bitmap getDetonator()
	{
		return detonator;
	}
	
	public boolean isExplode()
	{
		return explode;
	}
	
	public void setExplode(boolean explode)
	{
		this.explode = explode;
	}
	@Override
	public void recycle() {
		Images.recycle(detonator);
	}
}
