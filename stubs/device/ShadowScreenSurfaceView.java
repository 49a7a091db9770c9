package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for a device's screen, which Robolectric does not have: a SurfaceView whose holder
 * draws into a bitmap the size of the display and shows at most one frame for each refresh of a
 * 60 Hz display. The surface is created when the view is attached to a window and destroyed when
 * it is detached; from then on lockCanvas gives null, as on a device.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView
{
	private final ScreenHolder holder = new ScreenHolder();

	@Implementation
	protected void onAttachedToWindow()
	{
		DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
		holder.screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
		{
			callback.surfaceCreated(holder);
		}
	}

	@Implementation
	protected void onDetachedFromWindow()
	{
		holder.screen = null;
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
		{
			callback.surfaceDestroyed(holder);
		}
	}

	@Implementation
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	/**
	 * What the screen shows now, or null while there is no surface.
	 */
	public Bitmap getScreen()
	{
		return holder.screen;
	}

	static class ScreenHolder extends FakeSurfaceHolder
	{
		volatile Bitmap screen;
		private long posted;

		@Override
		public Canvas lockCanvas()
		{
			Bitmap bitmap = screen;
			return bitmap == null ? null : new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty)
		{
			Canvas canvas = lockCanvas();
			if (canvas != null)
			{
				canvas.clipRect(dirty);
			}
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas)
		{
			long wait = posted + 16 - System.currentTimeMillis();
			try
			{
				if (wait > 0)
				{
					Thread.sleep(wait);
				}
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
			posted = System.currentTimeMillis();
		}
	}
}
