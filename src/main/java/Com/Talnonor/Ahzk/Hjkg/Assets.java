package Com.Talnonor.Ahzk.Hjkg;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen sizes and the fixed 1920x1080 base used to scale layout values. Rects in this code keep
 * width and height in right and bottom, not the far edges.
 */
public class Assets {

	/**
	 * Until initAssets runs, the screen size equals the base size, so GetWidth and GetHigh return
	 * their input unchanged.
	 */
	public static int SCREENWIDTH = 1920;
	public static int SCREENHIGTH = 1080;
	
	private static final int baseWidth = 1920;//屏幕横向基准长度
	private static final int baseHigh = 1080;//屏幕纵向基准长度
	
	/**
	 * 初始化资源
	 * @param wm
	 */
	public static void initAssets(WindowManager wm)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		SCREENWIDTH = metrics.widthPixels;
		SCREENHIGTH = metrics.heightPixels;
	}
	
	/**
	 * 返回基准屏幕X轴长度
	 * @return 基准屏幕X轴长度
	 */
	public static int getBaseWidth()
	{
		return baseWidth;
	}
	
	/**
	 * 返回基准屏幕Y轴长度
	 * @return 基准屏幕Y轴长度
	 */
	public static int getBaseHigh()
	{
		return baseHigh;
	}
	
	/**
	 * 以基准长度计算图像在当前分辨率下实际的长度
	 * @param width 图像在基准长度下的长度
	 * @return 图像在当前分辨率下实际的长度
	 */
	public static int GetWidth(int width)
	{
		// Multiplies before dividing so integer division truncates only once; 300 on a 1280-wide
		// screen gives 300*1280/1920 = 200.
		return width * SCREENWIDTH /baseWidth;
	}
	
	/**
	 * 以基准高度计算图像在当前分辨率下实际的高度
	 * @param high 图像在基准高度下的长度
	 * @return 图像在当前分辨率下实际的高度
	 */
	public static int GetHigh(int high)
	{
		return high * SCREENHIGTH /baseHigh;
	}
	
	/**
	 * 判断xPoint，yPoint与snakeRectangle是否存在交集
	 * @param snakeRectangle
	 * @param xPoint
	 * @param yPoint
	 * @return
	 */
	public static boolean pointInRectangle(Rect snakeRectangle,float xPoint,float yPoint)
	{
		// right and bottom are read as width and height, so the far edge is left + right. Both
		// edges count as inside.
		return snakeRectangle.left <= xPoint && snakeRectangle.left + snakeRectangle.right >= xPoint && snakeRectangle.top <= yPoint && snakeRectangle.top + snakeRectangle.bottom >= yPoint;
	}
	
	/**
	 * 根据原点和角度，求出离原点距离为r点的坐标
	 * @param center 原点坐标
	 * @param r 距离
	 * @param dgree 角度
	 * @return 返回r点坐标
	 */
	public static MyDimension getPoint(MyDimension center,int r,int dgree)
	{
		// Angles are in degrees. 0 degrees puts the point r below the center; at 90 degrees and r
		// = 10 it lands 10 to the left.
		return new MyDimension(offsetX(center.getX(), dgree, r), offsetY(center.getY(), dgree, r));
	}
	
	/**
	 * 已知当前点和所求点的y轴坐标及夹角，求所求点的x轴坐标
	 * @param center 当前点
	 * @param yPoint 所求点y轴坐标
	 * @param dgree 当前点和需要求点的夹角
	 * @return 返回所求点的x轴坐标
	 */
	public static float getX(MyDimension center,float yPoint,int dgree)
	{
		// Finds the point on the line through center at this angle. At 45 degrees, center
		// (100,100) and yPoint 50 give x = 150. Near 90 degrees tan grows without bound.
		return (float) (center.getX() + (center.getY() - yPoint) * Math.tan(dgree * Math.PI / 180)); 
	}
	
	private static float offsetX(float x0, int angle, int len) {
		return (float) (x0 - len * Math.sin(angle * Math.PI / 180));
	}

	private static float offsetY(float y0, int angle, int len) {
		return (float) (y0 + len * Math.cos(angle * Math.PI / 180));
	}

	
	/**
	 * 返回一个设置好图片的按钮
	 * @param context 上下文
	 * @param resid 释放时的图片
	 * @param residFocus 按下或获得焦点时的图片
	 * @return 返回设置好图片的按钮
	 */
	public static ImageView getImageButton( Activity context, int resid, int residFocus) {
		ImageView bn = new ImageView(context);
		bn.setBackgroundResource(resid);
		bn.setFocusable(true);
		bn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		bn.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returns false so the event still reaches click handling after the image
						// swap.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							v.setBackgroundResource(resid);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(residFocus);
						}
						return false;
					}
				});
		// Shows the focus image when the button is selected by focus rather than touch.
		bn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							v.setBackgroundResource(residFocus);
						} else {
							v.setBackgroundResource(resid);
						}
					}
				});
		return bn;
	}

	/**
	 * 判断rect1和rect2是否有交集
	 * @param rect1
	 * @param rect2
	 * @return 当rect1和rect2有交集时，返回true，否则返回false
	 */
	public static boolean overlap(Rect rect1,Rect rect2)
	{
		// True when any corner of either rect lies inside the other, edges included, or when the
		// two cross like a plus sign, where no corner does.
		return pointInRectangle(rect2, rect1.left, rect1.top)||
				pointInRectangle(rect2, rect1.left + rect1.right, rect1.top) ||
				pointInRectangle(rect2, rect1.left,  rect1.top + rect1.bottom) || 
				pointInRectangle(rect2, rect1.left + rect1.right,  rect1.top + rect1.bottom) ||
				pointInRectangle(rect1, rect2.left, rect2.top)||
				pointInRectangle(rect1, rect2.left + rect2.right, rect2.top) ||
				pointInRectangle(rect1, rect2.left,  rect2.top + rect2.bottom) || 
				pointInRectangle(rect1, rect2.left + rect2.right,  rect2.top + rect2.bottom) ||
				(rect1.left <= rect2.left && rect1.left + rect1.right >= rect2.left + rect2.right && rect2.top <= rect1.top && rect2.top + rect2.bottom >= rect1.top + rect1.bottom) ||
				(rect2.left <= rect1.left && rect2.left + rect2.right >= rect1.left + rect1.right && rect1.top <= rect2.top && rect1.top + rect1.bottom >= rect2.top + rect2.bottom);
	}
	
	/**
	 * 判断rect2是否完全在rect1里面
	 * @param rect1
	 * @param rect2
	 * @return 当rect2完全在rect1里面时，返回true，否则返回false
	 */
	public static boolean RectangleInRectangle(Rect rect1,Rect rect2)
	{
		// Every corner of rect2 must lie inside rect1, so touching edges still count.
		return pointInRectangle(rect1, rect2.left, rect2.top)&&
				pointInRectangle(rect1, rect2.left + rect2.right, rect2.top) &&
				pointInRectangle(rect1, rect2.left,  rect2.top + rect2.bottom) && 
				pointInRectangle(rect1, rect2.left + rect2.right,  rect2.top + rect2.bottom);
	}
}
