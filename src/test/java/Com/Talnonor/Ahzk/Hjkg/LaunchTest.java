/*
 * Drives the app the way a player starts it: it opens the activity behind the package's launch
 * intent, checks the menu's drawables by resource id, then clicks Start and opens a round of
 * GameActivity from the intent that click produced. The menu view and the round's surface bitmap
 * are written as PNG files under target/screens by the two save overloads.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import device.ShadowScreenSurfaceView;

/**
 * Starts the app as a player does: the launcher's activity, then Start into a round. The menu and
 * the round are saved to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest
{
	@Test
	public void launcherOpensTheMenuAndStartPlaysARound() throws Exception
	{
		// Static image caches left by an earlier test are cleared, so this run decodes its own
		// images.
		Play.freshImages();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The menu's class comes from the launcher intent, so the test never names it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		try (ActivityController<? extends Activity> menu = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup())
		{
			View main = Play.content(menu.get());
			assertEquals(R.drawable.bg, Play.resId(main.getBackground()));
			ViewGroup row = (ViewGroup) ((ViewGroup) main).getChildAt(0);
			assertEquals(R.drawable.left1, Play.resId(row.getChildAt(0).getBackground()));
			View start = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
			assertEquals(R.drawable.k2, Play.resId(start.getBackground()));
			// The row must hold exactly three children; the Start view is the first child of the
			// second one.
			assertEquals(3, row.getChildCount());
			// the images load on a thread of their own
			Play.until(() -> Play.get(Images.class, "mouse") != null);
			save(main, "menu");

			Play.click(start);
			// Robolectric only records started activities, so the round is built by hand from this
			// intent.
			Intent game = shadowOf(menu.get()).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, game.getFlags());
			try (ActivityController<GameActivity> round = Robolectric.buildActivity(GameActivity.class, game).setup())
			{
				GameView view = Play.swinging((GameView) Play.content(round.get()));
				// The round is paused for the capture and resumed after it, with 100 ms allowed
				// for the pause to take effect.
				view.setSuspend(true);
				Play.sleep(100);
				ShadowScreenSurfaceView screen = Shadow.extract(view);
				// getScreen is null when there is no surface, and save(Bitmap) rejects null
				// through assertNotNull.
				save(screen.getScreen(), "round");
				view.setSuspend(false);
			}
		}
	}

	private static void save(View view, String name) throws IOException
	{
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, name);
	}

	private static void save(Bitmap screen, String name) throws IOException
	{
		assertNotNull(screen);
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png")))
		{
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
