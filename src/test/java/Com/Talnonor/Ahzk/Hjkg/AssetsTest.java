/*
 * Checks the static geometry helpers of Assets: scaling lengths from a 1920 by 1080 base to the
 * set screen size, hit tests on Rects that keep width and height in their right and bottom fields,
 * and points along a swung rope. The scaling case changes the shared static screen sizes and puts
 * them back afterwards.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest
{
	@Test
	public void lengthsScaleFromTheBaseScreenRoundingDownOnce()
	{
		// At 1280 by 720, a width of 300 becomes 300 * 1280 / 1920 = 200, and a height of 50
		// becomes 50 * 720 / 1080 = 33.3, cut to 33; a width of 2 gives 1.33, cut to 1.
		Assets.SCREENWIDTH = 1280;
		Assets.SCREENHIGTH = 720;
		try
		{
			assertEquals(200, Assets.GetWidth(300));
			assertEquals(33, Assets.GetHigh(50));
			assertEquals(1, Assets.GetWidth(2));
		}
		finally
		{
			// Restored in finally because the sizes are static and shared with every later test in
			// the run, even when an assertion fails.
			Assets.SCREENWIDTH = 1920;
			Assets.SCREENHIGTH = 1080;
		}
	}

	@Test
	public void rectsKeepWidthAndHeightInRightAndBottomWithEdgesInside()
	{
		// This covers x 100 to 150 and y 200 to 220, with both edges included.
		Rect rect = new Rect(100, 200, 50, 20);
		assertTrue(Assets.pointInRectangle(rect, 100, 200));
		assertTrue(Assets.pointInRectangle(rect, 150, 220));
		assertFalse(Assets.pointInRectangle(rect, 150.5f, 210));
		assertFalse(Assets.pointInRectangle(rect, 120, 199));
		// a Rect's own far edges (50, 20) lie outside it
		assertFalse(Assets.pointInRectangle(rect, 50, 20));

		assertTrue(Assets.overlap(rect, new Rect(140, 215, 100, 100)));
		assertTrue(Assets.overlap(new Rect(90, 190, 100, 100), rect));
		assertFalse(Assets.overlap(rect, new Rect(151, 200, 10, 10)));

		assertTrue(Assets.RectangleInRectangle(rect, new Rect(100, 200, 50, 20)));
		assertTrue(Assets.RectangleInRectangle(rect, new Rect(110, 205, 10, 10)));
		// A width of 41 puts the inner right edge at 151, one past the outer's 150.
		assertFalse(Assets.RectangleInRectangle(rect, new Rect(110, 205, 41, 10)));
	}

	@Test
	public void pointsLieAlongTheRopeFromItsTopAtItsAngle()
	{
		MyDimension top = new MyDimension(100, 100);
		// Angle 0 points straight down and 90 points to the left; -30 gives x = 100 + 10 * sin 30
		// = 105, to the right.
		MyDimension below = Assets.getPoint(top, 10, 0);
		assertEquals(100, below.getX(), 1e-4);
		assertEquals(110, below.getY(), 1e-4);
		MyDimension left = Assets.getPoint(top, 10, 90);
		assertEquals(90, left.getX(), 1e-4);
		assertEquals(100, left.getY(), 1e-4);
		MyDimension right = Assets.getPoint(top, 10, -30);
		assertEquals(105, right.getX(), 1e-4);

		assertEquals(150, Assets.getX(top, 50, 45), 1e-3);
		assertEquals(100, Assets.getX(top, 300, 0), 1e-4);
	}
}
