package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A player's steps shared by the tests: keys, clicks, waiting on the game's own thread while the
 * main looper runs what it posts, and reading what the game holds.
 */
final class Play
{
	static void until(BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean())
		{
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("the game did not get there in time", System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}

	/** A key pressed and let go, as the device hands it to the activity. */
	static void key(Activity activity, int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view)
	{
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int resId(Drawable drawable)
	{
		return shadowOf(drawable).getCreatedFromResId();
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name)
	{
		try
		{
			return (T) field(owner, name).get(owner);
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value)
	{
		try
		{
			field(owner, name).set(owner, value);
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name)
	{
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		try
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		}
		catch (NoSuchFieldException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Images' caches outlive a test (exit recycles them): each test decodes its own. */
	static void freshImages()
	{
		for (Field field : Images.class.getDeclaredFields())
		{
			if (Modifier.isStatic(field.getModifiers()))
			{
				set(Images.class, field.getName(), null);
			}
		}
	}

	static View content(Activity activity)
	{
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** GameActivity on the screen, its round swinging the rope; close it to end the round's thread. */
	static ActivityController<GameActivity> game()
	{
		freshImages();
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		swinging((GameView) content(game.get()));
		return game;
	}

	/** Waits until the round's rope swings. */
	static GameView swinging(GameView view)
	{
		until(() -> view.getRope() != null && view.getRope().isSpin());
		return view;
	}
}
