/*
 * Decodes the game's drawable resources once, scales each to a size taken from GameInformation or
 * Assets, and keeps the result in a static field so later calls return the same object. Each
 * getter checks its field for null, then decodes and scales on the first call, wrapping the bitmap
 * in its game object where one exists. load fills most of the cache up front; getPort and
 * getStoned are not called there and fill their fields on first request. recycle() frees what is
 * cached and nulls every field, so the next getter call decodes afresh; objects handed out earlier
 * then hold recycled bitmaps and must not be drawn.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class Images
{
	/**
	 * Indexed by digit value, so numerals[7] is the image for 7.
	 */
	private static Bitmap[] numerals;// 数字图片0-9
	private static Bitmap background;// 背景YXBG
	private static Bitmap port;
	/**
	 * Every caller gets the same instance from its getter, so state one caller sets on these
	 * objects is seen by all the others.
	 */
	private static Rope rope;
	private static Claw claw;
	private static Stone stonex;
	private static Stone stonez;
	private static Stone stoned;
	private static Gold goldx;
	private static Gold goldz;
	private static Gold goldd;
	private static Mouse mouse;
	private static Bomb bomb;
	private static Unknown unknown;
	private static Jewel jewel;

	/**
	 * Sizes from Assets and GameInformation are read when each image is first decoded, so they
	 * must already hold the screen-based values before this runs.
	 */
	public static void load(Resources res)
	{
		Log.d("Images load", "start");
		getYxbg(res);
		getRope(res);
		getClaw(res);
		getNumeral(res);
		getGoldx(res);
		getGoldz(res);
		getGoldd(res);
		getStonex(res);
		getStonez(res);
		getBomb(res);
		getUnknown(res);
		getJewel(res);
		getMouse(res);
		Log.d("Images load", "end");
	}

	/**
	 * Filtering is on for the digits, unlike the gold, stone and other Scene images, which are
	 * scaled with it off.
	 */
	public static Bitmap[] getNumeral(Resources res)
	{
		if (numerals == null)
		{
			numerals = new Bitmap[10];
			numerals[0] = BitmapFactory.decodeResource(res, R.drawable.no0);
			numerals[0] = Bitmap.createScaledBitmap(numerals[0], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[1] = BitmapFactory.decodeResource(res, R.drawable.no1);
			// Digit 1 keeps the shared height but takes its width from Assets.GetWidth(24) instead
			// of NUMBERAL_WINDTH.
			numerals[1] = Bitmap.createScaledBitmap(numerals[1], Assets.GetWidth(24), GameInformation.NUMBERAL_HIGH, true);

			numerals[2] = BitmapFactory.decodeResource(res, R.drawable.no2);
			numerals[2] = Bitmap.createScaledBitmap(numerals[2], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[3] = BitmapFactory.decodeResource(res, R.drawable.no3);
			numerals[3] = Bitmap.createScaledBitmap(numerals[3], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[4] = BitmapFactory.decodeResource(res, R.drawable.no4);
			numerals[4] = Bitmap.createScaledBitmap(numerals[4], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[5] = BitmapFactory.decodeResource(res, R.drawable.no5);
			numerals[5] = Bitmap.createScaledBitmap(numerals[5], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[6] = BitmapFactory.decodeResource(res, R.drawable.no6);
			numerals[6] = Bitmap.createScaledBitmap(numerals[6], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[7] = BitmapFactory.decodeResource(res, R.drawable.no7);
			numerals[7] = Bitmap.createScaledBitmap(numerals[7], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[8] = BitmapFactory.decodeResource(res, R.drawable.no8);
			numerals[8] = Bitmap.createScaledBitmap(numerals[8], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);

			numerals[9] = BitmapFactory.decodeResource(res, R.drawable.no9);
			numerals[9] = Bitmap.createScaledBitmap(numerals[9], GameInformation.NUMBERAL_WINDTH, GameInformation.NUMBERAL_HIGH,
					true);
		}

		return numerals;
	}

	// 游戏背景
	public static final Bitmap getYxbg(Resources res)
	{
		if (background == null)
		{
			// Stretched to the full screen size with filtering off. The unscaled decode is
			// recycled right after to release its pixels, unless it already had that size and
			// createScaledBitmap handed it back as the scaled one; every getter does the same.
			background = BitmapFactory.decodeResource(res, R.drawable.yxbg);
			Bitmap tem = background;
			background = Bitmap.createScaledBitmap(tem, Assets.SCREENWIDTH, Assets.SCREENHIGTH, false);
			if (tem != background) tem.recycle();
		}

		return background;
	}

	public static final Rope getRope(Resources res)
	{
		if (rope == null)
		{
			rope = new Rope(BitmapFactory.decodeResource(res, R.drawable.rope));
			Bitmap tem = rope.getRope();
			// The Rope keeps the scaled copy through setRope, and the identity check compares it
			// against the bitmap it replaced.
			rope.setRope(Bitmap.createScaledBitmap(tem, Assets.GetWidth(7), GameInformation.ROPE_INIT_HIGH, true));
			if (tem != rope.getRope()) tem.recycle();
		}

		return rope;
	}

	public static final Bitmap getPort(Resources res)
	{
		if (port == null)
		{
			port = BitmapFactory.decodeResource(res, R.drawable.port);
			Bitmap tem = port;
			// Both width and height come from Assets.GetWidth, so the port's shape follows the
			// width scale alone.
			port = Bitmap.createScaledBitmap(tem, Assets.GetWidth(34), Assets.GetWidth(13), true);
			if (tem != port) tem.recycle();
		}

		return port;
	}

	public static final Claw getClaw(Resources res)
	{
		if (claw == null)
		{
			// Two decodes go into Claw, but only the bitmap getClaw returns is swapped for a
			// scaled copy here.
			claw = new Claw(BitmapFactory.decodeResource(res, R.drawable.claw1), BitmapFactory.decodeResource(res,
					R.drawable.claw3));
			Bitmap tem = claw.getClaw();
			claw.setClaw(Bitmap.createScaledBitmap(tem, Assets.GetWidth(68), Assets.GetHigh(67), true));
			if (tem != claw.getClaw()) tem.recycle();
		}
		return claw;
	}

	public static final Gold getGoldx(Resources res)
	{
		// Logs on every call, so calls after load report false.
		Log.d("Images getGoldx", "goldx==null  " + (goldx == null));
		if (goldx == null)
		{
			goldx = new Gold(BitmapFactory.decodeResource(res, R.drawable.jkx));
			Bitmap tem = goldx.getGold();
			goldx.setGold(Bitmap.createScaledBitmap(tem, GameInformation.GOLDX_WINDTH, GameInformation.GOLDX_HIGH, false));
			if (tem != goldx.getGold()) tem.recycle();
		}

		return goldx;
	}

	public static final Gold getGoldz(Resources res)
	{
		if (goldz == null)
		{
			goldz = new Gold(BitmapFactory.decodeResource(res, R.drawable.jkz));
			Bitmap tem = goldz.getGold();
			goldz.setGold(Bitmap.createScaledBitmap(tem, GameInformation.GOLDZ_WINDTH, GameInformation.GOLDZ_HIGH, false));
			if (tem != goldz.getGold()) tem.recycle();
		}

		return goldz;
	}

	public static final Gold getGoldd(Resources res)
	{
		if (goldd == null)
		{
			goldd = new Gold(BitmapFactory.decodeResource(res, R.drawable.jkd));
			Bitmap tem = goldd.getGold();
			goldd.setGold(Bitmap.createScaledBitmap(tem, GameInformation.GOLDD_WINDTH, GameInformation.GOLDD_HIGH, false));
			if (tem != goldd.getGold()) tem.recycle();
		}

		return goldd;
	}

	public static final Stone getStonex(Resources res)
	{
		if (stonex == null)
		{
			stonex = new Stone(BitmapFactory.decodeResource(res, R.drawable.stx));
			Bitmap tem = stonex.getStone();
			stonex.setStone(Bitmap.createScaledBitmap(tem, GameInformation.STONEX_WINDTH, GameInformation.STONEX_HIGH, false));
			if (tem != stonex.getStone()) tem.recycle();
		}

		return stonex;
	}

	public static final Stone getStonez(Resources res)
	{
		if (stonez == null)
		{
			stonez = new Stone(BitmapFactory.decodeResource(res, R.drawable.stz));
			Bitmap tem = stonez.getStone();
			stonez.setStone(Bitmap.createScaledBitmap(tem, GameInformation.STONEZ_WINDTH, GameInformation.STONEZ_HIGH, false));
			if (tem != stonez.getStone()) tem.recycle();
		}

		return stonez;
	}

	public static final Stone getStoned(Resources res)
	{
		if (stoned == null)
		{
			stoned = new Stone(BitmapFactory.decodeResource(res, R.drawable.std));
			Bitmap tem = stoned.getStone();
			stoned.setStone(Bitmap.createScaledBitmap(tem, GameInformation.STONED_WINDTH, GameInformation.STONED_HIGH, false));
			if (tem != stoned.getStone()) tem.recycle();
		}

		return stoned;
	}

	public static final Jewel getJewel(Resources res)
	{
		if (jewel == null)
		{
			jewel = new Jewel(BitmapFactory.decodeResource(res, R.drawable.zs));
			Bitmap tem = jewel.getJewel();
			jewel.setJewel(Bitmap.createScaledBitmap(tem, GameInformation.JEWEL_WINDTH, GameInformation.JEWEL_HIGH, false));
			if (tem != jewel.getJewel()) tem.recycle();
		}

		return jewel;
	}

	public static final Unknown getUnknown(Resources res)
	{
		if (unknown == null)
		{
			unknown = new Unknown(BitmapFactory.decodeResource(res, R.drawable.unknown));
			Bitmap tem = unknown.getUnknown();
			unknown.setUnknown(Bitmap.createScaledBitmap(tem, GameInformation.UNKNOWN_WINDTH, GameInformation.UNKNOWN_HIGH,
					false));
			if (tem != unknown.getUnknown()) tem.recycle();
		}

		return unknown;
	}

	public static final Bomb getBomb(Resources res)
	{
		if (bomb == null)
		{
			// Frame 0 is the bomb and frames 1 to 3 the explosion in order; all four get the same
			// bomb size so frames can be swapped in place.
			Bitmap[] bitmapBomb = { BitmapFactory.decodeResource(res, R.drawable.bomb),
					BitmapFactory.decodeResource(res, R.drawable.explode1), BitmapFactory.decodeResource(res, R.drawable.explode2),
					BitmapFactory.decodeResource(res, R.drawable.explode3) };

			Bitmap tem = bitmapBomb[0];

			bitmapBomb[0] = Bitmap.createScaledBitmap(tem, GameInformation.BOMB_WINDTH, GameInformation.BOMB_HIGH, false);
			if (tem != bitmapBomb[0]) tem.recycle();

			tem = bitmapBomb[1];

			bitmapBomb[1] = Bitmap.createScaledBitmap(tem, GameInformation.BOMB_WINDTH, GameInformation.BOMB_HIGH, false);
			if (tem != bitmapBomb[1]) tem.recycle();

			tem = bitmapBomb[2];

			bitmapBomb[2] = Bitmap.createScaledBitmap(tem, GameInformation.BOMB_WINDTH, GameInformation.BOMB_HIGH, false);
			if (tem != bitmapBomb[2]) tem.recycle();

			tem = bitmapBomb[3];
			bitmapBomb[3] = Bitmap.createScaledBitmap(tem, GameInformation.BOMB_WINDTH, GameInformation.BOMB_HIGH, false);
			if (tem != bitmapBomb[3]) tem.recycle();

			bomb = new Bomb(bitmapBomb);
		}

		return bomb;
	}

	public static final Mouse getMouse(Resources res)
	{
		if (mouse == null)
		{

			// The four frames go into Mouse in this order; Mouse picks one by its jewel flag and
			// its step toggle.
			Bitmap ls1 = BitmapFactory.decodeResource(res, R.drawable.ls1);
			Bitmap tem = ls1;
			ls1 = Bitmap.createScaledBitmap(tem, GameInformation.MOUSE_WINDTH, GameInformation.MOUSE_HIGH, false);
			if (tem != ls1) tem.recycle();

			Bitmap ls2 = BitmapFactory.decodeResource(res, R.drawable.ls2);
			tem = ls2;
			ls2 = Bitmap.createScaledBitmap(tem, GameInformation.MOUSE_WINDTH, GameInformation.MOUSE_HIGH, false);
			if (tem != ls2) tem.recycle();

			Bitmap ls3 = BitmapFactory.decodeResource(res, R.drawable.ls3);
			tem = ls3;
			ls3 = Bitmap.createScaledBitmap(tem, GameInformation.MOUSE_WINDTH, GameInformation.MOUSE_HIGH, false);
			if (tem != ls3) tem.recycle();

			Bitmap ls4 = BitmapFactory.decodeResource(res, R.drawable.ls4);
			tem = ls4;
			ls4 = Bitmap.createScaledBitmap(tem, GameInformation.MOUSE_WINDTH, GameInformation.MOUSE_HIGH, false);
			if (tem != ls4) tem.recycle();

			mouse = new Mouse(ls1, ls2, ls3, ls4);

		}

		return mouse;
	}

	/**
	 * Accepts null so fields that were never loaded can be passed.
	 */
	public final static void recycle(Bitmap bitmap)
	{
		if (bitmap != null)
		{
			bitmap.recycle();
		}
	}

	/**
	 * Null entries in the array are skipped by the single-bitmap overload.
	 */
	public final static void recycle(Bitmap[] bitmap)
	{
		if (bitmap != null)
		{
			int size = bitmap.length;
			for (int i = 0; i < size; i++)
			{
				recycle(bitmap[i]);
			}
		}

	}

	/**
	 * Hands off to the object's own recycle, which frees the bitmaps it holds.
	 */
	private final static void recycle(Scene scene)
	{
		if (scene != null)
		{
			scene.recycle();
		}
	}

	/**
	 * Frees every cached bitmap and empties the cache, so each getter decodes again on its next
	 * call.
	 */
	public final static void recycle()
	{

		// Scene objects here resolve to recycle(Scene); the digit array goes through the array
		// overload.
		recycle(background);
		recycle(port);
		recycle(jewel);
		recycle(unknown);
		recycle(goldx);
		recycle(goldz);
		recycle(goldd);
		recycle(stonex);
		recycle(stonez);
		recycle(stoned);
		recycle(mouse);
		recycle(bomb);
		recycle(numerals);
		// Nulling after freeing is what makes each getter's null check decode again instead of
		// returning a recycled bitmap.
		background = port = null;
		goldx = goldz = goldd = null;
		stonex = stonez = stoned = null;
		numerals = null;
		jewel = null;
		unknown = null;
		mouse = null;
		bomb = null;

		// Rope and claw are freed through their bitmaps and guarded because they may never have
		// been loaded.
		if (rope != null)
		{
			recycle(rope.getRope());
			rope = null;
		}
		if (claw != null)
		{
			recycle(claw.getClaws());
			claw = null;
		}
	}
}
