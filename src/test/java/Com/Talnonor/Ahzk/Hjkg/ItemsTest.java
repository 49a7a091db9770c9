/*
 * Checks single items built without images or with blank frames: the money an Unknown bag draws, a
 * Jewel's worth, the frame order of Bomb and Burst, and a Mouse walking, carrying a jewel, taking
 * a jewel and biting the rope. frames gives distinct 1 by 1 bitmaps, so each frame can be told
 * apart by identity. Rects follow the Assets form, with width and height in right and bottom.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest
{
	private static Bitmap[] frames(int n)
	{
		Bitmap[] frames = new Bitmap[n];
		for (int i = 0; i < n; i++)
		{
			frames[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		return frames;
	}

	private static int[] range(Unknown bag, int draws)
	{
		// getMoney draws anew on each call, so 3000 draws show where the range ends.
		int[] range = { Integer.MAX_VALUE, Integer.MIN_VALUE };
		for (int i = 0; i < draws; i++)
		{
			int money = bag.getMoney();
			range[0] = Math.min(range[0], money);
			range[1] = Math.max(range[1], money);
		}
		return range;
	}

	@Test
	public void anUnknownBagDrawsItsMoneyTwiceAsWideWithFortune()
	{
		Unknown bag = new Unknown(null);
		bag.setMoney(500);
		int[] plain = range(bag, 3000);
		// A base of 500 draws from about 200 up to below 500; fortune doubles both ends, to about
		// 400 up to below 1000.
		assertTrue(plain[0] >= 200 && plain[0] < 230 && plain[1] < 500 && plain[1] > 470);
		bag.setFortune(true);
		int[] lucky = range(bag, 3000);
		assertTrue(lucky[0] >= 400 && lucky[0] < 460 && lucky[1] < 1000 && lucky[1] > 940);

		// a small base draws from nothing up
		bag.setMoney(100);
		// With a base of 100 the lower end is 0: draws run up to below 200 with fortune and below
		// 100 without.
		int[] small = range(bag, 3000);
		assertTrue(small[0] >= 0 && small[0] < 10 && small[1] < 200 && small[1] > 180);
		bag.setFortune(false);
		int[] plainSmall = range(bag, 3000);
		assertTrue(plainSmall[0] >= 0 && plainSmall[1] < 100 && plainSmall[1] > 90);
	}

	@Test
	public void aJewelIsWorthOnePointSixTimesWithTheDominator()
	{
		Jewel jewel = new Jewel(null);
		jewel.setMoney(333);
		assertEquals(333, jewel.getMoney());
		jewel.setDominator(true);
		// 333 * 1.6 = 532.8, cut to 532; a base of 1000 gives 1600.
		assertEquals(532, jewel.getMoney());
		jewel.setMoney(1000);
		assertEquals(1600, jewel.getMoney());
	}

	@Test
	public void bombAndBurstPlayTheirFramesInOrderThenEnd()
	{
		Bitmap[] frames = frames(4);
		Bomb bomb = new Bomb(frames);
		assertSame(frames[0], bomb.getBomb());
		// Before setExplode the first frame shows; each explode then steps one frame, and after
		// the third the bomb is deleted and stays on its last frame.
		bomb.setExplode(true);
		for (int i = 1; i < 4; i++)
		{
			assertSame(frames[i], bomb.getBomb());
			assertFalse(bomb.isDelete());
			bomb.explode();
		}
		assertTrue(bomb.isDelete());
		assertSame(frames[3], bomb.getBomb());

		Bitmap[] bursts = frames(3);
		Burst burst = new Burst(bursts);
		// A burst starts at its first frame without a trigger and is deleted after its third step.
		for (int i = 0; i < 3; i++)
		{
			assertSame(bursts[i], burst.getBurst());
			assertFalse(burst.isDelete());
			burst.explode();
		}
		assertTrue(burst.isDelete());
	}

	private static Mouse mouse(float x, float y)
	{
		Mouse mouse = new Mouse(frames(4));
		mouse.setDimension(new MyDimension(x, y));
		mouse.setWidth(148);
		mouse.setHigh(109);
		return mouse;
	}

	@Test
	public void aMouseWalksTurnsAtItsBoundsAndFacesItsRect()
	{
		Mouse mouse = mouse(540, 700);
		// Steps are 20 pixels: 540 goes to 520 moving left, then at 500, the lower bound, the
		// mouse turns right and its frame changes.
		mouse.setMoveScope(500, 600);
		Bitmap first = mouse.getMouse();
		mouse.move();
		assertEquals(520, mouse.getDimension().getX(), 0);
		assertEquals(Mouse.LEFT, mouse.getDirection());
		assertTrue(first != mouse.getMouse());
		mouse.move();
		assertEquals(500, mouse.getDimension().getX(), 0);
		assertEquals(Mouse.RIGHT, mouse.getDirection());
		// Facing right, the rect's left edge is a width behind x: 500 - 148 = 352; facing left, it
		// starts at x.
		assertEquals(new Rect(352, 700, 148, 109), mouse.getRect());
		// Five steps take the mouse from 500 to 600, the upper bound, where it turns left; y never
		// changes while walking.
		for (int i = 0; i < 5; i++)
		{
			mouse.move();
		}
		assertEquals(600, mouse.getDimension().getX(), 0);
		assertEquals(Mouse.LEFT, mouse.getDirection());
		assertEquals(new Rect(600, 700, 148, 109), mouse.getRect());
		assertEquals(700, mouse.getDimension().getY(), 0);
	}

	@Test
	public void aMouseWithAJewelDriftsUpAndDownWithinItsBand()
	{
		Mouse mouse = mouse(900, 560);
		mouse.setHoldJewel(true);
		// Holding a jewel shows frame 2; over 2000 steps y stays within 550 and 1054, and moves
		// both above and below where it began.
		assertSame(mouse.getMouses()[2], mouse.getMouse());
		float low = 560;
		float high = 560;
		for (int i = 0; i < 2000; i++)
		{
			mouse.move();
			float y = mouse.getDimension().getY();
			assertTrue(y >= 550 && y <= 1054);
			low = Math.min(low, y);
			high = Math.max(high, y);
		}
		assertTrue(low < 560 && high > 700);
	}

	@Test
	public void aMouseTakesAJewelWhollyInsideIt()
	{
		Mouse mouse = mouse(1000, 800);
		Jewel jewel = new Jewel(null);
		jewel.setWidth(75);
		jewel.setHigh(65);
		jewel.setDimension(new MyDimension(1050, 820));
		// The mouse covers x 1000 to 1148 and y 800 to 909; a 75 by 65 jewel at (1050, 820) ends
		// at 1125 and fits, while at 1100 it ends at 1175 and does not.
		assertTrue(mouse.grabJewel(jewel));
		jewel.setDimension(new MyDimension(1100, 820));
		assertFalse(mouse.grabJewel(jewel));
	}

	@Test
	public void aMouseBitesARopeThatReachesBelowItsMiddleAcrossIt()
	{
		Rope rope = new Rope(null);
		rope.setDimension(new MyDimension(954, 240));
		rope.setWidth(7);
		rope.setHigh(600);
		Mouse mouse = mouse(900, 700);
		// The upright rope at x 954 passes through the mouse's span of 900 to 1048.
		assertTrue(mouse.biteByRope(rope));
		// the tip (840) must be below the mouse's middle (754)
		rope.setHigh(500);
		assertFalse(mouse.biteByRope(rope));
		rope.setHigh(600);
		// Moved to x 1000, the mouse no longer spans 954.
		mouse.getDimension().setX(1000);
		assertFalse(mouse.biteByRope(rope));
		// swung 20 degrees to the right, the rope crosses the mouse's middle at x 1144
		rope.setAngle(-20);
		assertTrue(mouse.biteByRope(rope));
	}
}
