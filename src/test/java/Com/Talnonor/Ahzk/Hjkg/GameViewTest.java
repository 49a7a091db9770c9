/*
 * Checks, without a running round, the target for each level, what a bomb's blast removes, and
 * stones caught while changes last. level sets the activity's gameN, builds a GameView for that
 * level and calls init to lay out its items and rope. at finds an item by its whole-pixel
 * position, and the blast and stone cases then call explode or isGrasp directly and inspect the
 * scenes and mouses lists.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of a level, on a GameView that is not on the screen, so no round runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest
{
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void createGame()
	{
		Play.freshImages();
		controller = Robolectric.buildActivity(GameActivity.class).create();
		game = controller.get();
	}

	@After
	public void destroyGame()
	{
		controller.destroy();
	}

	private GameView level(int level)
	{
		game.gameN = level;
		GameView view = new GameView(game, level);
		view.init();
		return view;
	}

	private static Scene at(List<? extends Scene> scenes, int x, int y)
	{
		for (Scene scene : scenes)
		{
			// Positions are cut to whole numbers and match the items' set coordinates exactly; the
			// first match wins, and null is returned if there is none.
			if ((int) scene.getDimension().getX() == x && (int) scene.getDimension().getY() == y)
			{
				return scene;
			}
		}
		return null;
	}

	@Test
	public void eachLevelHasItsTarget()
	{
		int[] targets = { 1000, 2000, 4000, 6000, 10000, 12000, 15000, 25000 };
		GameView view = level(0);
		for (int level = 0; level < targets.length; level++)
		{
			view.initTarget(level);
			assertEquals(targets[level], (int) Play.get(view, "target"));
		}
		// Past the last level, the target stays at 25000.
		view.initTarget(8);
		assertEquals(25000, (int) Play.get(view, "target"));
	}

	@Test
	public void aBlastTakesWhatLiesInItButBombsAlreadyGoingOff()
	{
		GameView view = level(7);
		List<Scene> scenes = Play.get(view, "scenes");
		List<Mouse> mouses = Play.get(view, "mouses");
		Bomb bomb = (Bomb) at(scenes, 950, 570);
		// setExplode marks the bomb as going off; explode then removes what lies in its reach, but
		// not the bomb itself.
		bomb.setExplode(true);
		List<Scene> before = new ArrayList<>(scenes);
		Mouse walker = mouses.get(1);
		view.explode(bomb);
		// three jewels and the mouse at (930, 500) lay in the blast
		assertEquals(before.size() - 3, scenes.size());
		assertTrue(scenes.contains(bomb));
		assertEquals(null, at(scenes, 870, 580));
		assertEquals(null, at(scenes, 1050, 550));
		assertEquals(null, at(scenes, 1150, 650));
		assertEquals(1, mouses.size());
		assertSame(walker, mouses.get(0));

		Bomb near = (Bomb) at(scenes, 1350, 700);
		Bomb other = (Bomb) at(scenes, 1500, 820);
		// A bomb already going off is spared by another's blast; once it is not going off, the
		// same blast takes it.
		near.setExplode(true);
		other.setExplode(true);
		view.explode(near);
		assertTrue(scenes.contains(other));
		other.setExplode(false);
		view.explode(near);
		assertFalse(scenes.contains(other));
	}

	@Test
	public void aStoneCaughtWithTheBookTurnsIntoGoldOrAJewelWhileChangesLast()
	{
		GameView view = level(0);
		List<Scene> scenes = Play.get(view, "scenes");
		Scene stone = at(scenes, 600, 600);
		// at 36 degrees and 477 long the rope's tip lies on the stone at (600, 600)
		view.getRope().setAngle(36);
		view.getRope().setHigh(477);
		// Each catch of the stone uses one of 300 changes, so after 300 catches change is 0 and
		// the stone comes back as itself. The outcomes are random, so golds must fall between 100
		// and 200 and jewels between 20 and 80 of the 300.
		Play.set(view, "change", 300);
		int golds = 0;
		int jewels = 0;
		for (int i = 0; i < 300; i++)
		{
			Scene caught = view.isGrasp();
			assertFalse(scenes.contains(stone));
			assertEquals(600, (int) caught.getDimension().getX());
			if (caught instanceof Gold)
			{
				golds++;
				assertEquals(100, caught.getMoney());
			}
			else if (caught instanceof Jewel)
			{
				jewels++;
			}
			else
			{
				assertSame(stone, caught);
			}
			// The stone is put back each time so the same tip position catches it again.
			scenes.add(stone);
		}
		assertEquals(0, (int) Play.get(view, "change"));
		assertTrue(golds > 100 && golds < 200 && jewels > 20 && jewels < 80);
		assertSame(stone, view.isGrasp());
	}
}
