/*
 * Steps a burst animation through its frame array: getBurst returns the current frame, and the
 * last step flags deletion instead of wrapping.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Burst extends Scene{
	private Bitmap[] burst;// 爆破图像集
	private int falg;//标记爆破动画下标
	private boolean isDelete;//判断爆破是否结束
	public Burst(Bitmap[] bomb) {
		this.burst = bomb;
	}
	public void setBurst(Bitmap burst)
	{
		this.burst[falg] = burst;
	}
	public Bitmap getBurst()
	{
		return burst[falg];
	}
	/**
	 * 使爆破动画加载下一帧如：从burst0到burst1，如果已经是最后一帧，那就删除这个爆破
	 */
	public void explode()
	{
		// With three frames the index goes 0, 1, 2; the next call sets isDelete and the index
		// stays at 2.
		if(falg < burst.length - 1)
			falg ++ ;
		else
			isDelete = true;
	}
	public boolean isDelete() {
		return isDelete;
	}
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	@Override
	public void recycle() {
		Images.recycle(burst);
	}
}
