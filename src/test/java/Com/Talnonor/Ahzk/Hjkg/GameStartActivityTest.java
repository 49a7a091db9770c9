/*
 * Drives GameStartActivity's menu: a row of a left arrow, a centre holder with one button, and a
 * right arrow. The arrows cycle the centre button through k2, b2, g2 and t2. The centre acts on
 * the shown one: k2 opens GameActivity, b2 a help picture, g2 an about picture and t2 an exit
 * dialog. Images keeps its bitmaps in static fields, so each test starts and ends with
 * freshImages, and setup waits until they are loaded.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartActivityTest
{
	private ActivityController<GameStartActivity> controller;
	private GameStartActivity menu;
	private View left;
	private ViewGroup centre;
	private View right;

	@Before
	public void openMenu()
	{
		Play.freshImages();
		controller = Robolectric.buildActivity(GameStartActivity.class).setup();
		menu = controller.get();
		ViewGroup row = (ViewGroup) ((ViewGroup) Play.content(menu)).getChildAt(0);
		left = row.getChildAt(0);
		centre = (ViewGroup) row.getChildAt(1);
		right = row.getChildAt(2);
		// The mouse image loads apart from the menu; waiting for it means the images are ready
		// before any click.
		Play.until(() -> Play.get(Images.class, "mouse") != null);
	}

	@After
	public void closeMenu()
	{
		controller.close();
		Play.freshImages();
	}

	private int shown()
	{
		// The holder must show exactly one button.
		assertEquals(1, centre.getChildCount());
		return Play.resId(centre.getChildAt(0).getBackground());
	}

	@Test
	public void arrowsCycleTheCentreButtonAndWrapAtBothEnds()
	{
		// Right steps through k2, b2, g2 and t2, then wraps back to k2.
		int[] order = { R.drawable.k2, R.drawable.b2, R.drawable.g2, R.drawable.t2, R.drawable.k2 };
		for (int i = 1; i < order.length; i++)
		{
			Play.click(right);
			assertEquals(order[i], shown());
		}
		Play.click(left);
		assertEquals(R.drawable.t2, shown());
		Play.click(left);
		assertEquals(R.drawable.g2, shown());
	}

	@Test
	public void dpadOnTheFocusedArrowCyclesAndActsOnTheCentreButton()
	{
		// The right arrow starts with focus, yet the dpad direction, not the focus, picks the
		// step.
		assertTrue(right.isFocused());
		Play.key(menu, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(R.drawable.t2, shown());
		Play.key(menu, KeyEvent.KEYCODE_DPAD_RIGHT);
		Play.key(menu, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(R.drawable.b2, shown());
		// only every second key call acts, so a key's going down and up count once
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(R.drawable.g2, shown());
		Play.key(menu, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(R.drawable.b2, shown());
		// an arrow key makes no click of its own, so a tap after it counts
		Play.click(right);
		assertEquals(R.drawable.g2, shown());
		Play.key(menu, KeyEvent.KEYCODE_DPAD_LEFT);

		// With b2 shown, the centre key opens help; left then brings k2, and Enter starts
		// GameActivity.
		Play.key(menu, KeyEvent.KEYCODE_DPAD_CENTER);
		assertHelpOrAbout(R.drawable.helpbg);
		Play.key(menu, KeyEvent.KEYCODE_DPAD_LEFT);
		Play.key(menu, KeyEvent.KEYCODE_ENTER);
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
	}

	@Test
	public void helpAndAboutShowTheirPictures()
	{
		// One right shows b2, which opens help; two show g2, which opens about; neither starts an
		// activity.
		Play.click(right);
		Play.click(centre.getChildAt(0));
		assertHelpOrAbout(R.drawable.helpbg);
		Play.click(right);
		Play.click(centre.getChildAt(0));
		assertHelpOrAbout(R.drawable.aboutbg);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	private static void assertHelpOrAbout(int picture)
	{
		// Checks the newest dialog's image and dismisses it, so the next call finds the next
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
		ImageView image = (ImageView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
		assertEquals(picture, Play.resId(image.getDrawable()));
		dialog.dismiss();
	}

	@Test
	public void exitAsksFirstThenOkFreesTheImagesAndEndsTheProcess()
	{
		// Back opens the exit dialog; its second button, cancel1, closes it without finishing or
		// killing anything.
		Play.key(menu, KeyEvent.KEYCODE_BACK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup buttons = exitButtons(dialog);
		Play.click(buttons.getChildAt(1));
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// From k2, left shows t2, whose centre button opens the same exit dialog.
		Play.click(left);
		assertEquals(R.drawable.t2, shown());
		Play.click(centre.getChildAt(0));
		dialog = ShadowDialog.getLatestDialog();
		Bitmap background = Images.getYxbg(menu.getResources());
		// OK recycles the cached yxbg, which is loaded anew on the next get, and kills the
		// process.
		Play.click(exitButtons(dialog).getChildAt(0));
		assertFalse(dialog.isShowing());
		assertTrue(background.isRecycled());
		assertFalse(Images.getYxbg(menu.getResources()).isRecycled());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	private static ViewGroup exitButtons(Dialog dialog)
	{
		// Both ways in share the exitbg picture, with sure1 at child 0 and cancel1 at child 1.
		assertTrue(dialog.isShowing());
		ViewGroup alert = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.exitbg, Play.resId(alert.getBackground()));
		ViewGroup buttons = (ViewGroup) alert.getChildAt(0);
		assertEquals(R.drawable.sure1, Play.resId(buttons.getChildAt(0).getBackground()));
		assertEquals(R.drawable.cancel1, Play.resId(buttons.getChildAt(1).getBackground()));
		return buttons;
	}
}
