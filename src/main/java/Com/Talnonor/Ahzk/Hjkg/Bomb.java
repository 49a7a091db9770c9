package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Frame 0 is the idle bomb; frames from index 1 on are the explosion animation.
 */
public class Bomb extends Scene{
	private Bitmap []bomb; //炸弹图像集
	private Rect rectExplode;//炸弹爆炸动画矩形区域
	private boolean isDelete;//判断是否可被删除
	private boolean explode;//判断炸弹是否爆炸
	/**
	 * Starts at 1 so the first frame shown on exploding is the first explosion frame.
	 */
	private int falg = 1;	//标记图标下标
	private boolean regular;//判断是否是定期炸
	private int time = -1;//炸弹不规则爆炸时间
	Bomb(Bitmap[] bomb) {
		this.bomb = bomb;
	}
	public Bitmap getBomb() {
		return explode ? bomb[falg] : bomb[0];
	}
	
	public Bitmap[] getBombs() {
		return bomb ;
	}
	public void setBomb(Bitmap bomb) {
		// Replaces whichever frame is showing now, inside the shared array.
		if(explode)
			this.bomb[falg] = bomb;
		else 
			this.bomb[0] = bomb;
	}
	public void explode()
	{
		// With 4 frames it shows 1, 2 and 3, then marks the bomb deletable instead of advancing.
		if(falg < bomb.length -1)
			falg ++ ;
		else 
			isDelete = true;
	}
	/**
	 * @return the regular
	 */
	public boolean isRegular() {
		return regular;
	}
	/**
	 * @param regular the regular to set
	 */
	public void setRegular(boolean regular) {
		this.regular = regular;
	}
	/**
	 * @return the time
	 */
	public int getTime() {
		return time;
	}
	/**
	 * @param time the time to set
	 */
	public void setTime(int time) {
		this.time = time;
	}
	/**
	 * 设置炸弹爆炸矩形区域
	 * @param rectExplode
	 */
	public void setRectExplode(Rect rectExplode) {
		this.rectExplode = rectExplode;
	}
	
	/**
	 * @return the explode
	 */
	public boolean isExplode() {
		return explode;
	}
	/**
	 * @param explode the explode to set
	 */
	public void setExplode(boolean explode) {
		this.explode = explode;
	}
	/**
	 * 返回炸弹爆炸矩形区域
	 * @return 炸弹爆炸矩形区域
	 */
	public Rect getRectExplode() {
		// Built once from position and size. Later moves do not update it unless setRectExplode is
		// called.
		if(rectExplode == null)
		{
			rectExplode = new Rect((int)getDimension().getX(), (int)getDimension().getY(), getWidth(), getHigh());
		}
		return rectExplode;
	}
	
	public boolean isDelete() {
		return isDelete;
	}
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	@Override
	public void recycle() {
		Images.recycle(bomb);
	}
}
