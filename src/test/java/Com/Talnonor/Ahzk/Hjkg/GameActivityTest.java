/*
 * Drives whole rounds of GameActivity under Robolectric, with each round's GameView running its
 * own thread. It covers the rope's swing, catches and the clock, pausing, the music's life cycle,
 * detonators, the end of a level into the shop or a dialog, the shop's tools, and level items such
 * as bombs and mice. Play supplies the waits, key presses, clicks and field reads. still holds the
 * round between frames so fields can be changed without racing its thread, and timeOut uses it to
 * end a level with a chosen score. The timed waits depend on the round's frame and clock pace.
 */
package Com.Talnonor.Ahzk.Hjkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest
{
	/**
	 * These are set afresh by startRound; tests that move to another level replace view with that
	 * level's view, so endRound works on the one on screen.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private GameView view;

	@Before
	public void startRound()
	{
		controller = Play.game();
		game = controller.get();
		view = (GameView) Play.content(game);
	}

	@After
	public void endRound()
	{
		// Several tests pause the round through still or Enter, so the round is unpaused before
		// the activity is torn down.
		view.setSuspend(false);
		controller.close();
	}

	/** Sends the rope out once it swings at an angle in [from, to]. */
	private void sendRopeAt(int from, int to)
	{
		Play.until(() -> view.getRope().isSpin() && view.getRope().getAngle() >= from && view.getRope().getAngle() <= to);
		Play.key(game, KeyEvent.KEYCODE_DPAD_DOWN);
	}

	@Test
	public void aRoundSwingsTheRopeCatchesAnItemBanksItsMoneyAndTicksTheClock()
	{
		assertEquals(1000, (int) Play.get(view, "target"));
		assertEquals(60, (int) Play.get(view, "time"));
		List<Scene> scenes = Play.get(view, "scenes");
		assertEquals(16, scenes.size());
		// the port's picture is drawn at its own size, so scaling it hands back the same bitmap
		assertFalse(Images.getPort(game.getResources()).isRecycled());
		// These are the smallest and largest angles seen, sampled every 2 ms for 1.7 s so that a
		// full swing each way is caught.
		int[] swing = { 0, 0 };
		long end = System.currentTimeMillis() + 1700;
		while (System.currentTimeMillis() < end)
		{
			int angle = view.getRope().getAngle();
			swing[0] = Math.min(swing[0], angle);
			swing[1] = Math.max(swing[1], angle);
			Play.sleep(2);
		}
		// The swing passes 60 degrees each way but stays within 72 on the negative side and 70 on
		// the positive side.
		assertTrue(swing[0] >= -72 && swing[0] < -60);
		assertTrue(swing[1] <= 70 && swing[1] > 60);
		// 1.7 s is long enough for the clock to have ticked at least once.
		assertTrue((int) Play.get(view, "time") < 60);

		// straight down lies the small gold at (950, 640), worth 100
		sendRopeAt(-9, -3);
		// Once sent, the rope stops spinning; the score then reaches 100 and the caught gold
		// leaves the scenes, 16 down to 15.
		assertFalse(view.getRope().isSpin());
		Play.until(() -> (int) Play.get(view, "score") == 100);
		assertEquals(15, scenes.size());
		Play.until(() -> view.getRope().isSpin());
		// Swinging again, the rope is back at its starting length.
		assertEquals(GameInformation.ROPE_INIT_HIGH, view.getRope().getHigh());

		// the clock ticks aloud for its last ten seconds only
		assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.time));
		// Setting time to 11 while held lets the next tick take it to 10, the first second that
		// sounds the tick.
		still(view, () -> Play.set(view, "time", 11));
		Play.until(() -> shadowOf(game.soundPool).wasResourcePlayed(R.raw.time));
		assertEquals(10, (int) Play.get(view, "time"));
	}

	@Test
	public void enterPausesPlayAndMusicUntilOkTheKeyAgainOrADismissal()
	{
		// Enter pauses both the round and the music, and shows a dialog whose layout has the
		// alertbg picture.
		Play.key(game, KeyEvent.KEYCODE_ENTER);
		assertTrue(view.isSuspend());
		assertFalse(game.mMediaPlayer.isPlaying());
		Dialog pause = ShadowDialog.getLatestDialog();
		ViewGroup alert = (ViewGroup) ((ViewGroup) pause.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.alertbg, Play.resId(alert.getBackground()));
		int angle = view.getRope().getAngle();
		// While paused, down neither sends the rope nor lets the swing move on: the angle is
		// unchanged 100 ms later.
		Play.key(game, KeyEvent.KEYCODE_DPAD_DOWN);
		Play.sleep(100);
		assertEquals(angle, view.getRope().getAngle());
		assertTrue(view.getRope().isSpin());

		// The first button inside the alert's first child resumes: the dialog is gone, the round
		// and the music run, and the swing moves again.
		Play.click(((ViewGroup) alert.getChildAt(0)).getChildAt(0));
		assertFalse(pause.isShowing());
		assertFalse(view.isSuspend());
		assertTrue(game.mMediaPlayer.isPlaying());
		Play.until(() -> view.getRope().getAngle() != angle);

		// The centre key toggles the pause off and on again.
		Play.key(game, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(view.isSuspend());
		Play.key(game, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(view.isSuspend());
		assertTrue(game.mMediaPlayer.isPlaying());

		Play.key(game, KeyEvent.KEYCODE_ENTER);
		// Dismissing the pause dialog any other way also resumes play and music.
		ShadowDialog.getLatestDialog().dismiss();
		Play.until(() -> !view.isSuspend());
		assertTrue(game.mMediaPlayer.isPlaying());

		// the surface goes while paused, as in the background: its thread ends, the next surface starts one
		Play.key(game, KeyEvent.KEYCODE_ENTER);
		// Taking the view off the screen ends its round thread, and putting it back starts exactly
		// one new thread.
		ViewGroup screen = (ViewGroup) view.getParent();
		screen.removeView(view);
		Play.until(() -> roundThreads() == 0);
		screen.addView(view);
		Play.until(() -> roundThreads() == 1);
	}

	/**
	 * Counts threads with a GameView$MyThread frame anywhere in their stack, so a round thread is
	 * found whatever it is doing.
	 */
	private static long roundThreads()
	{
		return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
				.anyMatch(frame -> frame.getClassName().endsWith("GameView$MyThread"))).count();
	}

	@Test
	public void musicLoopsInPlayPausesOnStopResumesOnRestartAndIsReleased()
	{
		// Kept in a local because the activity's field is null after destroy, while the old
		// player's state is still checked then.
		MediaPlayer player = game.mMediaPlayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Stopping the activity pauses the music, and restarting it plays again.
		controller.pause().stop();
		assertFalse(player.isPlaying());
		controller.restart().resume();
		assertTrue(player.isPlaying());
		// Destroy drops the activity's player and releases it, leaving it in the END state.
		controller.pause().stop().destroy();
		assertNull(game.mMediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(player)).getState());
	}

	@Test
	public void upSpendsADetonatorOnTheHeldItemAndTheRopeComesBackEmpty()
	{
		List<Scene> scenes = Play.get(view, "scenes");
		// with none left, up does nothing while the rope is out
		sendRopeAt(-9, -3);
		// With a count of 0, up while the rope is out starts no blast, and the gold is banked as
		// usual.
		Play.key(game, KeyEvent.KEYCODE_DPAD_UP);
		assertFalse(view.isDetonatorTriggered());
		Play.until(() -> (int) Play.get(view, "score") == 100);
		// This gives two detonators; pressing up while the rope still swings spends none.
		view.setCount(2);
		Play.until(() -> view.getRope().isSpin());
		Play.key(game, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(2, view.getCount());

		// The blast comes with the clock's next tick: throw at the big gold at (120, 800), 18 or
		// 19 frames away at 45 to 48 degrees, early enough in a second that it is held then.
		Scene gold = scenes.get(7);
		assertEquals(120, (int) gold.getDimension().getX());
		// last holds the last clock value, the last angle and the swing's last direction (1
		// rising, -1 falling); tick holds the wall time of the last clock change and stays 0 until
		// one is seen.
		int[] last = { (int) Play.get(view, "time"), 0, 0 };
		long[] tick = { 0 };
		Play.until(() -> {
			int time = Play.get(view, "time");
			if (time != last[0])
			{
				last[0] = time;
				tick[0] = System.currentTimeMillis();
			}
			int angle = view.getRope().getAngle();
			boolean rising = angle > last[1];
			if (angle != last[1])
			{
				last[2] = rising ? 1 : -1;
				last[1] = angle;
			}
			long since = System.currentTimeMillis() - tick[0];
			// The throw is made 250 to 450 ms after a tick, at the first angle of the 45 to 48
			// window in the swing's direction: 45 when rising, 48 when falling. For example, with
			// a tick at 1000 ms, reaching 45 while rising at 1300 ms passes, but reaching 45 while
			// falling does not.
			return tick[0] > 0 && since >= 250 && since <= 450
					&& (angle == 45 && last[2] > 0 || angle == 48 && last[2] < 0);
		});
		// Pressing up straight after down spends one detonator on the item the rope will hold.
		Play.key(game, KeyEvent.KEYCODE_DPAD_DOWN);
		Play.key(game, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1, view.getCount());
		// scene is the item the rope holds; waiting until it is the gold shows the throw hit the
		// gold before the blast.
		Play.until(() -> Play.get(view, "scene") == gold);
		Play.until(() -> view.getRope().isSpin());
		// The score stays at 100 because the blown gold earns nothing, and the bao sound has
		// played.
		assertEquals(100, (int) Play.get(view, "score"));
		still(view, () -> assertFalse(scenes.contains(gold)));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.bao));
	}

	/** Does this with the round held still between two frames. */
	private static void still(GameView round, Runnable action)
	{
		// Suspending, then sleeping 50 ms, lets a frame already under way finish before the action
		// touches the round's fields.
		round.setSuspend(true);
		Play.sleep(50);
		action.run();
		round.setSuspend(false);
	}

	/** Runs the clock out with this score. */
	private static void timeOut(GameView round, int score)
	{
		// Both fields change while the round is held, so the level's end is judged on this score
		// together with a clock of 0.
		still(round, () -> {
			Play.set(round, "score", score);
			Play.set(round, "time", 0);
		});
	}

	private ViewGroup endDialog(int picture)
	{
		// The game-over and success dialogs are both overdialog; this waits for it, checks its
		// picture and returns its button row, whose children 0 and 1 are the first and second
		// buttons.
		Play.until(() -> game.overdialog != null && game.overdialog.isShowing());
		ViewGroup alert = (ViewGroup) ((ViewGroup) game.overdialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(picture, Play.resId(alert.getBackground()));
		return (ViewGroup) alert.getChildAt(0);
	}

	@Test
	public void aLevelEndsInTheShopTheSuccessDialogOrTheGameOverDialog()
	{
		// Meeting level 0's target of 1000 exactly opens the shop: gameStatu is 1, the content has
		// shopbg, gameN has moved to 1, the 1000 is carried and the music is paused.
		timeOut(view, 1000);
		Play.until(() -> game.gameStatu == 1 && !(Play.content(game) instanceof GameView));
		assertEquals(R.drawable.shopbg, Play.resId(Play.content(game).getBackground()));
		assertEquals(1, game.gameN);
		assertEquals(1000, game.moneyNum);
		assertFalse(game.mMediaPlayer.isPlaying());

		// from the shop after level 7's, with its target met
		game.gameN = 7;
		// With gameN 7 and 25000 money, next starts the last level with a target of 25000; meeting
		// it shows gxtg and sets gameStatu to 4.
		game.moneyNum = 25000;
		Play.click(game.reImg);
		GameView last = Play.swinging((GameView) Play.content(game));
		assertEquals(25000, (int) Play.get(last, "target"));
		timeOut(last, 25000);
		endDialog(R.drawable.gxtg);
		assertEquals(4, game.gameStatu);

		// Its first button starts a round again; emptying that round's scenes ends it with the
		// yxjs picture and gameStatu 3.
		Play.click(endDialog(R.drawable.gxtg).getChildAt(0));
		view = Play.swinging((GameView) Play.content(game));
		// nothing left to catch ends a level too
		still(view, () -> ((List<?>) Play.get(view, "scenes")).clear());
		endDialog(R.drawable.yxjs);
		assertEquals(3, game.gameStatu);
	}

	@Test
	public void gameOverRestartsAFreshGameOrEndsTheProcess()
	{
		// A score of 100 against a target of 1000 ends in yxjs.
		sendRopeAt(-9, -3);
		Play.until(() -> (int) Play.get(view, "score") == 100);
		timeOut(view, 100);
		// The first button closes the dialog and starts a new GameView at level 0, with score 0,
		// all 16 items and music, and the process is not killed.
		Play.click(endDialog(R.drawable.yxjs).getChildAt(0));
		assertFalse(game.overdialog.isShowing());
		GameView fresh = (GameView) Play.content(game);
		assertTrue(fresh != view);
		view = Play.swinging(fresh);
		assertEquals(0, game.gameN);
		assertEquals(0, (int) Play.get(view, "score"));
		assertEquals(16, ((List<?>) Play.get(view, "scenes")).size());
		assertTrue(game.mMediaPlayer.isPlaying());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		timeOut(view, 0);
		// The second button ends the process.
		Play.click(endDialog(R.drawable.yxjs).getChildAt(1));
		Play.until(() -> ShadowProcess.wasKilled(Process.myPid()));
	}

	private ImageView[] shop()
	{
		timeOut(view, 1000);
		// Also waits for reImg, since the tool views read next come from the activity.
		Play.until(() -> game.gameStatu == 1 && game.reImg != null);
		assertEquals("1000", game.tvMoney.getText().toString());
		return tools();
	}

	private ImageView[] tools()
	{
		// The order matches TIPS, PRICES and EFFECTS: tool i answers key 1 + i.
		return new ImageView[] { game.tntImageView, game.strawImageView, game.bookiImageView, game.bigiImageView, game.waterImageView };
	}

	private static final int[] TIPS = { R.drawable.one1, R.drawable.two1, R.drawable.three1, R.drawable.four1, R.drawable.five1 };
	private static final int[] PRICES = { 100, 100, 50, 200, 200 };
	/**
	 * These are pairs of a GameView field name and the value it holds in the next level once that
	 * tool is bought; tool i's pair sits at 2i and 2i + 1, so tool 2 sets change to 3.
	 */
	private static final Object[] EFFECTS = { "count", 1, "fortune", true, "change", 3, "dominator", true, "velocity", 1.5f };

	private void assertTip(int tip, int buttons)
	{
		// tip is the expected background of the tip area; buttons is the expected visibility of
		// both confirm and cancel.
		assertEquals(tip, Play.resId(game.tipTextLayout.getBackground()));
		assertEquals(buttons, game.btnComfirm.getVisibility());
		assertEquals(buttons, game.btnCancel.getVisibility());
	}

	private GameView next()
	{
		Play.click(game.reImg);
		return Play.swinging((GameView) Play.content(game));
	}

	@Test
	public void theShopSellsAToolAndNextCarriesTheMoneyAndTheToolIntoTheNextLevel()
	{
		ImageView[] tools = shop();
		// pick ends as the first shown tool and hidden as the last hidden one; exactly two of the
		// five are hidden.
		int hidden = -1;
		int pick = -1;
		for (int i = 0; i < tools.length; i++)
		{
			if (tools[i].getVisibility() == View.VISIBLE)
			{
				pick = pick < 0 ? i : pick;
			}
			else
			{
				hidden = i;
			}
		}
		assertEquals(2, 5 - Arrays.stream(tools).filter(tool -> tool.getVisibility() == View.VISIBLE).count());
		// The number key of a hidden tool shows no tip and no buttons.
		Play.key(game, KeyEvent.KEYCODE_1 + hidden);
		assertTip(R.drawable.start, View.INVISIBLE);

		// Clicking a shown tool shows its tip with the buttons; cancel takes them away and costs
		// nothing.
		Play.click(tools[pick]);
		assertTip(TIPS[pick], View.VISIBLE);
		Play.click(game.btnCancel);
		assertTip(R.drawable.start, View.INVISIBLE);
		assertEquals(1000, game.moneyNum);

		Play.key(game, KeyEvent.KEYCODE_1 + pick);
		assertTip(TIPS[pick], View.VISIBLE);
		// Confirm takes the price, updates the money text and hides the sold tool, so that tool's
		// key then does nothing.
		Play.click(game.btnComfirm);
		assertTip(R.drawable.start, View.INVISIBLE);
		assertEquals(1000 - PRICES[pick], game.moneyNum);
		assertEquals(String.valueOf(game.moneyNum), game.tvMoney.getText().toString());
		assertEquals(View.INVISIBLE, tools[pick].getVisibility());
		Play.key(game, KeyEvent.KEYCODE_1 + pick);
		assertTip(R.drawable.start, View.INVISIBLE);

		// next starts level 1 with a target of 2000, the leftover money as the starting score, and
		// the bought tool's field set.
		view = next();
		assertEquals(1, (int) Play.get(view, "level"));
		assertEquals(2000, (int) Play.get(view, "target"));
		assertEquals(1000 - PRICES[pick], (int) Play.get(view, "score"));
		assertEquals(EFFECTS[2 * pick + 1], Play.get(view, (String) EFFECTS[2 * pick]));
	}

	@Test
	public void eachToolTakesItsPriceAndItsEffectReachesTheNextLevelsItems()
	{
		ImageView[] tools = shop();
		// too little money buys nothing
		int first = tools[0].getVisibility() == View.VISIBLE ? 0 : tools[1].getVisibility() == View.VISIBLE ? 1 : 2;
		// With money one short of the price, confirm closes the tip but buys nothing, and the tool
		// stays for sale.
		game.moneyNum = PRICES[first] - 1;
		Play.click(tools[first]);
		Play.click(game.btnComfirm);
		assertTip(R.drawable.start, View.INVISIBLE);
		assertEquals(PRICES[first] - 1, game.moneyNum);
		assertEquals(View.VISIBLE, tools[first].getVisibility());
		game.moneyNum = 1000;
		for (int i = 0; i < tools.length; i++)
		{
			while (tools[i].getVisibility() != View.VISIBLE)
			{
				// startShop restocks the shop, so tools is read again until tool i is shown; the
				// money set above carries over.
				game.startShop();
				tools = tools();
			}
			int money = game.moneyNum;
			Play.click(tools[i]);
			Play.click(game.btnComfirm);
			assertEquals(money - PRICES[i], game.moneyNum);
		}
		view = next();
		// All five tools cost 650 together, leaving 1000 - 650 = 350 as the next level's score.
		assertEquals(350, (int) Play.get(view, "score"));
		for (int i = 0; i < EFFECTS.length; i += 2)
		{
			assertEquals(EFFECTS[i + 1], Play.get(view, (String) EFFECTS[i]));
		}
		List<Scene> scenes = Play.get(view, "scenes");
		// The last scene is an Unknown bag, and it carries the fortune effect.
		assertTrue(((Unknown) scenes.get(scenes.size() - 1)).isFortune());
	}

	private GameView level(int level)
	{
		// gameN is set before startGame so the activity's level count matches the level shown.
		game.gameN = level;
		game.startGame(game, level);
		return Play.swinging((GameView) Play.content(game));
	}

	@Test
	public void theTimedBombBlowsUpItsNeighboursAndMiceWalkTakeJewelsAndBiteTheRope()
	{
		List<Scene> scenes = Play.get(view, "scenes");
		// Level 0's sixteenth item is a bomb with a timer.
		Bomb bomb = (Bomb) scenes.get(15);
		assertTrue(bomb.isRegular());
		// Waiting for 19 and then setting 1 while held makes the bomb go off at its next count.
		Play.until(() -> bomb.getTime() == 19);
		still(view, () -> bomb.setTime(1));
		// Once the bomb is deleted, 16 items less the bomb and its three neighbours leave 12.
		Play.until(bomb::isDelete);
		// the small golds at (1350, 500) and (1400, 700) and the stone at (1600, 600) lay in the blast
		still(view, () -> assertEquals(12, scenes.size()));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.bao));

		// Level 4 has two mice; the wait lasts until one of them walks onto a jewel.
		view = level(4);
		List<Scene> items = Play.get(view, "scenes");
		List<Mouse> mice = Play.get(view, "mouses");
		float start = mice.get(1).getDimension().getX();
		Play.until(() -> mice.get(0).isHoldJewel() || mice.get(1).isHoldJewel());
		still(view, () -> {
			// Mouse 1 has moved; a mouse holding a jewel is worth 1020 and one without is worth
			// 20, and each held jewel has left the 19 items.
			assertTrue(mice.get(1).getDimension().getX() != start);
			int holding = 0;
			for (Mouse mouse : mice)
			{
				holding += mouse.isHoldJewel() ? 1 : 0;
				assertEquals(mouse.isHoldJewel() ? 1020 : 20, mouse.getMoney());
			}
			assertEquals(19 - holding, items.size());
		});

		// Level 3 has nothing from 0 to 9 degrees but its mice: the rope goes down there as the
		// mouse at (930, 700) walks into its way some 16 steps off, the other mouse far away.
		view = level(3);
		List<Mouse> walkers = Play.get(view, "mouses");
		still(view, () -> {
			// While held, the rope is set straight down swinging clockwise, mouse 1 at 957 + 300
			// walking left into its way, and mouse 0 at x 100.
			view.getRope().setAngle(0);
			Play.set(view, "isClockwise", true);
			walkers.get(1).getDimension().setX(957 + 300);
			walkers.get(1).setDirection(Mouse.LEFT);
			walkers.get(0).getDimension().setX(100);
			walkers.get(0).setDirection(Mouse.LEFT);
		});
		Play.key(game, KeyEvent.KEYCODE_DPAD_DOWN);
		// rope[0] is the last length read and rope[1] the largest drop between two reads, until
		// the rope swings again.
		int[] rope = { view.getRope().getHigh(), 0 };
		Play.until(() -> {
			int high = view.getRope().getHigh();
			rope[1] = Math.max(rope[1], rope[0] - high);
			rope[0] = high;
			return view.getRope().isSpin();
		});
		// bitten, the rope snapped back at once rather than reeling in
		assertTrue(rope[1] > 300);
		// The rope is back at its starting length, both mice remain and nothing was scored.
		assertEquals(GameInformation.ROPE_INIT_HIGH, view.getRope().getHigh());
		assertEquals(2, walkers.size());
		assertEquals(0, (int) Play.get(view, "score"));
	}
}
