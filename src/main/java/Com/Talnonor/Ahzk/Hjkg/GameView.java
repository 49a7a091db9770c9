/*
 * Runs one round of a claw-and-rope grabbing game on a SurfaceView. init builds the level's
 * objects, rope and claw from the level number and the values carried in GameActivity, and a
 * MyThread started in surfaceCreated redraws the frame in a loop until surfaceDestroyed clears the
 * thread field. On each frame the rope either swings, extends until isGrasp hits an object or the
 * claw leaves the background, or retracts at a speed set by the held object's ratio and velocity;
 * a delivered object's money is added to score. Once per counted second the loop ticks the
 * countdown and the timed bombs, applies a pending detonator trigger and redraws only the changed
 * regions. The drawing helpers write to the shared canvas and paint fields, and the outcome goes
 * to GameActivity's handler when the round ends.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Also acts as its own SurfaceHolder.Callback. The round's state lives in fields that the drawing
 * helpers and the game thread share; suspend and thread, the two fields written outside the game
 * loop, are volatile.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Index 0 to 7 into initTarget, initScenes and drawGK; copied from gameActivity.gameN when
	 * that is nonzero.
	 */
	private int level = 0;
	private Bitmap background;
	private Bitmap levelDigit;
	private Bitmap port;
	/**
	 * Number of detonators, read from gameActivity.ls; the icon is drawn only while it is above 0,
	 * and the value is written back to ls on passing a level.
	 */
	private int count;

	/**
	 * Source of the carried values (gameN, moneyNum, ls and the power-ups), and of the sounds, the
	 * media player and the handler that receives the round's outcome.
	 */
	public GameActivity gameActivity;
	/**
	 * Objects lying on the ground for the current level, in the order initScenes added them;
	 * isGrasp checks them in this order, so the earliest hit wins.
	 */
	private List<Scene> scenes;
	/**
	 * Moving mice, kept apart from scenes. Levels 0 to 2 never assign it, so it stays null there
	 * unless it was set earlier; drawing, grasping, explosions and the end test check for null.
	 */
	private List<Mouse> mouses;
	/**
	 * The object currently held by the claw, or null. isGrasp fills it and removes it from its
	 * list, so a held object is in neither scenes nor mouses.
	 */
	private Scene scene;
	/**
	 * Digit bitmaps indexed by digit value 0 to 9, because drawNumbers uses the digit itself as
	 * the index.
	 */
	private Bitmap[] numerals;

	private Rope rope;
	/**
	 * Seconds left in the round; lowered once per counted second and an end condition at 0.
	 */
	private int time = 60;
	/**
	 * Score needed to pass, set by initTarget and compared with score when the round ends.
	 */
	private int target;
	/**
	 * Money gathered so far, starting from the carried moneyNum; drawNumbers shows a negative
	 * value as 0.
	 */
	private int score;
	private Claw claw;
	private Burst burst;
	/**
	 * Swing direction kept between frames by spin(int); it starts false, so the first swing steps
	 * the angle down.
	 */
	private boolean isClockwise;
	/**
	 * Counts the rope's resting frames: while it is below 2 the rope is drawn still, and the frame
	 * that brings it to 2 starts the swing. Setting it back to 1 gives one more resting frame.
	 */
	private int phase;
	private Detonator detonator;

	// normal game runing as 1.0
	private float velocity = 1.0f;
	/**
	 * Handed to each Jewel made by JewelInit.
	 */
	private boolean dominator;
	/**
	 * How many more grasped stones may be turned into another object; each try in isGrasp uses
	 * one.
	 */
	private int change;
	/**
	 * Handed to each Unknown made by UnknownInit.
	 */
	private boolean fortune;

	/**
	 * Set when a mouse bites the rope during drawMouses; cleared on resting frames and acted on
	 * after the frame is posted.
	 */
	private boolean ropeBitten;
	/**
	 * Cleared at the top of each frame, so drawMouses moves the mice at most once per frame.
	 */
	private boolean mousesMoved;
	/**
	 * Set through setDetonatorTriggered; the loop acts on it only at the next counted second and
	 * then clears it.
	 */
	private boolean detonatorTriggered;
	/**
	 * Set through setSuspend and read by the game thread; while it is true the thread waits in its
	 * pause loop after finishing the current frame.
	 */
	private volatile boolean suspend;
	// the game thread of the current surface; an older one ends when it sees another here
	private volatile Thread thread;

	// drawing resources
	private SurfaceHolder holder;
	/**
	 * Created in run before the first frame; one anti-aliased paint serves all drawing.
	 */
	private Paint paint;
	/**
	 * The canvas locked for the current frame or partial update; the draw helpers all write to it.
	 */
	private Canvas canvas;

	/**
	 * Registers this view as its own surface callback, so surfaceCreated starts the game thread.
	 * The context must be a GameActivity, or the cast below fails.
	 */
	public GameView(Activity context, int gameN) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		// access the current activity
		gameActivity = (GameActivity) context;

	}

	// init the canvas's global data
	public void init() {
		// if gameN equal 0 ,we will init with default setting
		if (gameActivity.gameN != 0) {

			// Taken only when gameN is nonzero. The round restarts at 60 seconds and resting phase
			// 0, and level, score, detonator count and the power-up values are read from
			// GameActivity. When gameN is 0 these fields keep whatever values they already hold.
			gameActivity.gameStatu = 0;

			time = 60;
			phase = 0;
			// gameN doubles as the level index, which is why passing a level stores level + 1
			// there.
			level = gameActivity.gameN;

			score = gameActivity.moneyNum;
			count = gameActivity.ls;
			dominator = gameActivity.fdj;
			// velocity multiplies both retraction steps in the run loop; 1.0 is the field default.
			velocity = gameActivity.dls;
			change = gameActivity.st;
			fortune = gameActivity.xy;

		}

		// background must be set before the loop starts, because isBorder reads its width and
		// height to decide when the claw has left the screen.
		background = Images.getYxbg(getResources());
		// Target, scenes, rope and claw are rebuilt on every call, so a new surface restarts the
		// level's layout while score keeps its value.
		initTarget(level);
		initScenes(level);
		initRope();
		initClaw();

		port = Images.getPort(getResources());
		// The digit bitmaps must be present before the first frame, because drawScore and drawTime
		// index into them.
		numerals = Images.getNumeral(getResources());

	}

	/**
	 * Places the claw at a fixed scaled point below the rope's start, 68 by 67 design units in
	 * size; once the swing begins, spinByRope moves it to the rope tip every frame.
	 */
	public void initClaw() {
		claw = new Claw(Images.getClaw(getResources()).getClaws());
		MyDimension clawdimension = new MyDimension(Assets.GetWidth(922),
				Assets.GetHigh(397));
		claw.setDimension(clawdimension);
		claw.setWidth(Assets.GetWidth(68));
		claw.setHigh(Assets.GetHigh(67));
	}

	/**
	 * The rope hangs from design point (954, 240) and is 7 units wide. Its height is its current
	 * length, which the run loop grows and shrinks, starting from ROPE_INIT_HIGH.
	 */
	public void initRope() {
		rope = new Rope(Images.getRope(getResources()).getRope());
		MyDimension ropedimension = new MyDimension(Assets.GetWidth(954),
				Assets.GetHigh(240));
		rope.setDimension(ropedimension);
		rope.setWidth(Assets.GetWidth(7));
		rope.setHigh(GameInformation.ROPE_INIT_HIGH);
	}

	/**
	 * Maps levels 0 to 7 onto the score needed to pass, rising from 1000 to 25000; any other level
	 * leaves target unchanged.
	 */
	public void initTarget(int level) {
		switch (level) {
		case 0:
			target = 1000;
			break;
		case 1:
			target = 2000;
			break;
		case 2:
			target = 4000;
			break;
		case 3:
			target = 6000;
			break;
		case 4:
			target = 10000;
			break;
		case 5:
			target = 12000;
			break;
		case 6:
			target = 15000;
			break;
		case 7:
			target = 25000;
			break;
		}

	}

	/**
	 * Builds the three-frame explosion shown after a detonator is used, centred horizontally on
	 * the rope tip given by getDim; drawBurst moves it to the tip again on each later frame.
	 */
	public void initBurst() {
		Bitmap[] bps = {
				BitmapFactory.decodeResource(getResources(), R.drawable.detonator1),
				BitmapFactory.decodeResource(getResources(), R.drawable.detonator2),
				BitmapFactory.decodeResource(getResources(), R.drawable.detonator3) };
		burst = new Burst(bps);
		burst.setWidth(Assets.GetWidth(110));
		burst.setHigh(Assets.GetHigh(95));
		MyDimension dimension = getDim();
		dimension.setX(dimension.getX() - burst.getWidth() / 2);
		burst.setDimension(dimension);
	}

	/**
	 * Called lazily from drawDetonator. The icon sits at design point (1052, 120) and is 80 by 78;
	 * drawDetonator scales its bitmap to that size once.
	 */
	public void initDetonator() {
		detonator = new Detonator(BitmapFactory.decodeResource(getResources(),
				R.drawable.detonator));
		MyDimension dimension = new MyDimension(Assets.GetWidth(1052),
				Assets.GetHigh(120));

		detonator.setWidth(Assets.GetWidth(80));
		detonator.setHigh(Assets.GetHigh(78));

		detonator.setDimension(dimension);

	}

	/**
	 * The Gold, Stone, Jewel, Unknown and Mouse factories follow one pattern: a bitmap, a size
	 * from GameInformation, a top-left position, the money added to score on delivery, and a ratio
	 * that multiplies the retraction step. A smaller ratio means a slower pull, so a large gold at
	 * 0.4 comes up at about 57% of a small gold's 0.7 speed.
	 */
	public Gold GoldXInit(float x, float y) {
		Gold gold = new Gold(Images.getGoldx(getResources()).getGold());
		gold.setWidth(GameInformation.GOLDX_WINDTH);
		gold.setHigh(GameInformation.GOLDX_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		gold.setDimension(dimension);
		gold.setMoney(100);
		gold.setRatio(0.7f);
		return gold;
	}

	public Gold GoldZInit(float x, float y) {
		Gold gold = new Gold(Images.getGoldz(getResources()).getGold());
		gold.setWidth(GameInformation.GOLDZ_WINDTH);
		gold.setHigh(GameInformation.GOLDZ_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		gold.setDimension(dimension);
		gold.setMoney(300);
		gold.setRatio(0.55f);
		return gold;
	}

	public Gold GoldDInit(float x, float y) {
		Gold gold = new Gold(Images.getGoldd(getResources()).getGold());
		gold.setWidth(GameInformation.GOLDD_WINDTH);
		gold.setHigh(GameInformation.GOLDD_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		gold.setDimension(dimension);
		gold.setMoney(500);
		gold.setRatio(0.4f);
		return gold;
	}

	/**
	 * Stones pay little. The large one has the lowest ratio of any object, 0.2, so it is the
	 * slowest to reel in.
	 */
	public Stone StoneXInit(float x, float y) {
		Stone stone = new Stone(Images.getStonex(getResources()).getStone());
		stone.setWidth(GameInformation.STONEX_WINDTH);
		stone.setHigh(GameInformation.STONEX_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		stone.setDimension(dimension);
		stone.setMoney(10);
		stone.setRatio(0.5f);
		return stone;
	}

	public Stone StoneZInit(float x, float y) {
		Stone stone = new Stone(Images.getStonez(getResources()).getStone());
		stone.setWidth(GameInformation.STONEZ_WINDTH);
		stone.setHigh(GameInformation.STONEZ_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		stone.setDimension(dimension);
		stone.setMoney(30);
		stone.setRatio(0.4f);
		return stone;
	}

	public Stone StoneDInit(float x, float y) {
		Stone stone = new Stone(Images.getStoned(getResources()).getStone());
		stone.setWidth(GameInformation.STONED_WINDTH);
		stone.setHigh(GameInformation.STONED_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		stone.setDimension(dimension);
		stone.setMoney(50);
		stone.setRatio(0.2f);
		return stone;
	}

	public Jewel JewelInit(float x, float y) {
		Jewel jewel = new Jewel(Images.getJewel(getResources()).getJewel());
		jewel.setWidth(GameInformation.JEWEL_WINDTH);
		jewel.setHigh(GameInformation.JEWEL_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		jewel.setDimension(dimension);
		jewel.setMoney(1000);
		jewel.setRatio(0.5f);
		// the jewel is initialised after receiving dominator
		jewel.setDominator(dominator);
		return jewel;
	}

	public Unknown UnknownInit(float x, float y) {
		Unknown unknown = new Unknown(Images.getUnknown(getResources())
				.getUnknown());
		unknown.setWidth(GameInformation.UNKNOWN_WINDTH);
		unknown.setHigh(GameInformation.UNKNOWN_HIGH);
		MyDimension dimension = new MyDimension(x, y);
		unknown.setDimension(dimension);
		unknown.setMoney(500);
		unknown.setRatio(0.55f);
		// the unknown is initialised after receiving fortune
		unknown.setFortune(fortune);
		return unknown;
	}

	/**
	 * Mice are sized and priced like the other objects but live in mouses, not scenes; a jewel
	 * they hold adds to their money.
	 */
	public Mouse MouseInit(float x, float y) {
		Mouse mouse = new Mouse(Images.getMouse(getResources()).getMouses());
		MyDimension dimension = new MyDimension(x, y);
		mouse.setWidth(GameInformation.MOUSE_WINDTH);
		mouse.setHigh(GameInformation.MOUSE_HIGH);
		mouse.setDimension(dimension);
		mouse.setMoney(20);
		mouse.setRatio(0.4f);
		return mouse;
	}

	/**
	 * Bombs get no money or ratio here. When a bomb is grasped, or a timed bomb reaches 0, it
	 * removes the objects overlapping rectExplode instead of paying out.
	 */
	public Bomb BombInit(float x, float y) {
		Bomb bomb = new Bomb(Images.getBomb(getResources()).getBombs());
		MyDimension dimension = new MyDimension(x, y);
		bomb.setWidth(GameInformation.BOMB_WINDTH);
		bomb.setHigh(GameInformation.BOMB_HIGH);
		bomb.setDimension(dimension);
		// the rect which is during time 0 to explode
		Rect rectExplode = new Rect((int) bomb.getDimension().getX()
				- GameInformation.W, (int) bomb.getDimension().getY()
				- GameInformation.H, GameInformation.BOMBEXPLODE_WINDTH,
				GameInformation.BOMBEXPLODE_HIGH);
		// The rect is built once, from the starting position moved up and left by W and H. Its
		// right and bottom fields hold BOMBEXPLODE_WINDTH and BOMBEXPLODE_HIGH: drawBombRegular
		// and the run loop read those two as the exploded bitmap's size, and left and top as its
		// position.
		bomb.setRectExplode(rectExplode);

		return bomb;
	}

	/**
	 * Builds the objects for levels 0 to 7, each placed in 1920x1080 design units scaled by
	 * Assets. A new list is made each time, so objects removed in an earlier run of the level do
	 * not carry over.
	 */
	public void initScenes(int level) {

		switch (level) {
		case 0: {
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(950), Assets.GetHigh(640)));
			scenes.add(GoldXInit(Assets.GetWidth(1170), Assets.GetHigh(550)));
			scenes.add(GoldXInit(Assets.GetWidth(1350), Assets.GetHigh(500)));

			scenes.add(GoldXInit(Assets.GetWidth(1400), Assets.GetHigh(700)));
			scenes.add(GoldZInit(Assets.GetWidth(400), Assets.GetHigh(900)));
			scenes.add(GoldZInit(Assets.GetWidth(800), Assets.GetHigh(750)));
			scenes.add(GoldZInit(Assets.GetWidth(1170), Assets.GetHigh(800)));
			scenes.add(GoldDInit(Assets.GetWidth(120), Assets.GetHigh(800)));

			scenes.add(GoldDInit(Assets.GetWidth(1750), Assets.GetHigh(800)));
			scenes.add(StoneXInit(Assets.GetWidth(600), Assets.GetHigh(600)));
			scenes.add(StoneXInit(Assets.GetWidth(1200), Assets.GetHigh(700)));
			scenes.add(StoneZInit(Assets.GetWidth(192), Assets.GetHigh(640)));
			scenes.add(StoneZInit(Assets.GetWidth(1600), Assets.GetHigh(600)));

			scenes.add(UnknownInit(Assets.GetWidth(1030), Assets.GetHigh(930)));

			Bomb bomb = BombInit(Assets.GetWidth(1500), Assets.GetHigh(570));
			// A regular bomb has a countdown. scenesByBombTimeSubtractOne lowers it once per
			// counted second and drawBombRegular detonates it at 0, so this bomb goes off 20
			// counted seconds into the round if it is still on the ground.
			bomb.setRegular(true);
			bomb.setTime(20);
			scenes.add(bomb);

			break;
		}
		case 1:
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(950), Assets.GetHigh(640)));
			scenes.add(GoldXInit(Assets.GetWidth(1170), Assets.GetHigh(550)));
			scenes.add(GoldXInit(Assets.GetWidth(1350), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(1500), Assets.GetHigh(500)));

			scenes.add(GoldXInit(Assets.GetWidth(1400), Assets.GetHigh(700)));
			scenes.add(GoldXInit(Assets.GetWidth(1600), Assets.GetHigh(650)));
			scenes.add(GoldXInit(Assets.GetWidth(1650), Assets.GetHigh(500)));
			scenes.add(GoldZInit(Assets.GetWidth(800), Assets.GetHigh(750)));
			scenes.add(GoldZInit(Assets.GetWidth(1350), Assets.GetHigh(900)));

			scenes.add(GoldZInit(Assets.GetWidth(1170), Assets.GetHigh(800)));
			scenes.add(GoldDInit(Assets.GetWidth(120), Assets.GetHigh(900)));
			scenes.add(GoldDInit(Assets.GetWidth(1750), Assets.GetHigh(800)));
			scenes.add(StoneXInit(Assets.GetWidth(450), Assets.GetHigh(700)));
			scenes.add(StoneXInit(Assets.GetWidth(400), Assets.GetHigh(900)));

			scenes.add(StoneXInit(Assets.GetWidth(600), Assets.GetHigh(600)));
			scenes.add(StoneZInit(Assets.GetWidth(100), Assets.GetHigh(650)));
			scenes.add(StoneZInit(Assets.GetWidth(120), Assets.GetHigh(800)));
			scenes.add(StoneZInit(Assets.GetWidth(350), Assets.GetHigh(500)));
			scenes.add(StoneZInit(Assets.GetWidth(600), Assets.GetHigh(700)));

			scenes.add(UnknownInit(Assets.GetWidth(350), Assets.GetHigh(630)));
			break;
		case 2:
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(600)));
			scenes.add(GoldXInit(Assets.GetWidth(480), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(1370), Assets.GetHigh(700)));

			scenes.add(GoldZInit(Assets.GetWidth(250), Assets.GetHigh(720)));
			scenes.add(GoldZInit(Assets.GetWidth(1170), Assets.GetHigh(870)));
			scenes.add(GoldZInit(Assets.GetWidth(1700), Assets.GetHigh(750)));
			scenes.add(GoldDInit(Assets.GetWidth(500), Assets.GetHigh(950)));

			scenes.add(StoneXInit(Assets.GetWidth(780), Assets.GetHigh(700)));
			scenes.add(StoneXInit(Assets.GetWidth(1200), Assets.GetHigh(650)));
			scenes.add(StoneXInit(Assets.GetWidth(1200), Assets.GetHigh(780)));
			scenes.add(StoneZInit(Assets.GetWidth(100), Assets.GetHigh(650)));

			scenes.add(StoneZInit(Assets.GetWidth(1000), Assets.GetHigh(650)));
			scenes.add(StoneZInit(Assets.GetWidth(1400), Assets.GetHigh(580)));
			scenes.add(StoneZInit(Assets.GetWidth(1400), Assets.GetHigh(800)));

			scenes.add(UnknownInit(Assets.GetWidth(250), Assets.GetHigh(550)));
			scenes.add(JewelInit(Assets.GetWidth(1300), Assets.GetHigh(700)));
			break;
		case 3: {
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(200), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(500), Assets.GetHigh(640)));
			scenes.add(GoldXInit(Assets.GetWidth(1300), Assets.GetHigh(700)));

			scenes.add(GoldZInit(Assets.GetWidth(150), Assets.GetHigh(760)));
			scenes.add(GoldZInit(Assets.GetWidth(1170), Assets.GetHigh(750)));
			scenes.add(GoldZInit(Assets.GetWidth(1700), Assets.GetHigh(620)));
			scenes.add(GoldDInit(Assets.GetWidth(500), Assets.GetHigh(950)));
			scenes.add(GoldDInit(Assets.GetWidth(1340), Assets.GetHigh(900)));

			scenes.add(StoneXInit(Assets.GetWidth(1000), Assets.GetHigh(650)));
			scenes.add(StoneZInit(Assets.GetWidth(250), Assets.GetHigh(620)));
			scenes.add(StoneZInit(Assets.GetWidth(420), Assets.GetHigh(800)));
			scenes.add(StoneZInit(Assets.GetWidth(1550), Assets.GetHigh(650)));

			scenes.add(UnknownInit(Assets.GetWidth(750), Assets.GetHigh(750)));
			scenes.add(UnknownInit(Assets.GetWidth(1470), Assets.GetHigh(550)));

			// Mice appear from level 3 on. The second mouse gets a move scope between two scaled x
			// values; the first keeps Mouse's own setting.
			mouses = new LinkedList<Mouse>();
			mouses.add(MouseInit(Assets.GetWidth(730), Assets.GetHigh(560)));
			Mouse mouse = MouseInit(Assets.GetWidth(930), Assets.GetHigh(700));
			mouse.setMoveScope(Assets.GetWidth(500), Assets.GetWidth(1800));
			mouses.add(mouse);

			break;
		}
		case 4: {
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(200), Assets.GetHigh(500)));
			scenes.add(GoldXInit(Assets.GetWidth(260), Assets.GetHigh(750)));
			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(550)));
			scenes.add(GoldXInit(Assets.GetWidth(1200), Assets.GetHigh(650)));

			scenes.add(GoldZInit(Assets.GetWidth(100), Assets.GetHigh(630)));
			scenes.add(GoldZInit(Assets.GetWidth(420), Assets.GetHigh(660)));
			scenes.add(GoldZInit(Assets.GetWidth(1500), Assets.GetHigh(550)));
			scenes.add(GoldDInit(Assets.GetWidth(0), Assets.GetHigh(850)));
			scenes.add(GoldDInit(Assets.GetWidth(370), Assets.GetHigh(920)));

			scenes.add(GoldDInit(Assets.GetWidth(1800), Assets.GetHigh(740)));
			scenes.add(StoneXInit(Assets.GetWidth(1680), Assets.GetHigh(850)));
			scenes.add(StoneZInit(Assets.GetWidth(900), Assets.GetHigh(620)));
			scenes.add(StoneZInit(Assets.GetWidth(1320), Assets.GetHigh(630)));
			scenes.add(StoneZInit(Assets.GetWidth(1550), Assets.GetHigh(950)));

			scenes.add(UnknownInit(Assets.GetWidth(1250), Assets.GetHigh(780)));
			scenes.add(JewelInit(Assets.GetWidth(160), Assets.GetHigh(570)));
			scenes.add(JewelInit(Assets.GetWidth(1400), Assets.GetHigh(820)));
			scenes.add(JewelInit(Assets.GetWidth(1500), Assets.GetHigh(770)));
			scenes.add(JewelInit(Assets.GetWidth(1650), Assets.GetHigh(800)));

			mouses = new LinkedList<Mouse>();
			mouses.add(MouseInit(Assets.GetWidth(730), Assets.GetHigh(560)));
			Mouse mouse = MouseInit(Assets.GetWidth(930), Assets.GetHigh(800));
			mouse.setMoveScope(Assets.GetWidth(500), Assets.GetWidth(1800));
			mouses.add(mouse);

			break;
		}
		case 5: {
			scenes = new LinkedList<Scene>();

			// 0
			scenes.add(GoldXInit(Assets.GetWidth(400), Assets.GetHigh(600)));
			// 1
			scenes.add(GoldXInit(Assets.GetWidth(780), Assets.GetHigh(880)));
			// 2
			scenes.add(GoldXInit(Assets.GetWidth(1200), Assets.GetHigh(720)));
			// 3
			scenes.add(GoldXInit(Assets.GetWidth(1400), Assets.GetHigh(680)));
			// 4
			scenes.add(GoldXInit(Assets.GetWidth(1420), Assets.GetHigh(790)));
			// 5
			scenes.add(GoldXInit(Assets.GetWidth(1620), Assets.GetHigh(700)));
			// 6
			scenes.add(GoldXInit(Assets.GetWidth(1630), Assets.GetHigh(800)));
			// 7
			scenes.add(GoldZInit(Assets.GetWidth(100), Assets.GetHigh(780)));
			// 8
			scenes.add(GoldZInit(Assets.GetWidth(300), Assets.GetHigh(850)));
			// 9
			scenes.add(GoldZInit(Assets.GetWidth(1400), Assets.GetHigh(880)));
			// 10
			scenes.add(GoldDInit(Assets.GetWidth(850), Assets.GetHigh(900)));
			// 11
			scenes.add(StoneXInit(Assets.GetWidth(360), Assets.GetHigh(680)));
			// 12
			scenes.add(StoneXInit(Assets.GetWidth(700), Assets.GetHigh(500)));
			// 13
			scenes.add(StoneXInit(Assets.GetWidth(1500), Assets.GetHigh(530)));
			// 14
			scenes.add(StoneZInit(Assets.GetWidth(250), Assets.GetHigh(520)));
			// 15
			scenes.add(StoneZInit(Assets.GetWidth(1100), Assets.GetHigh(600)));
			// 16
			scenes.add(StoneZInit(Assets.GetWidth(1850), Assets.GetHigh(730)));
			// 17
			scenes.add(UnknownInit(Assets.GetWidth(1540), Assets.GetHigh(780)));

			mouses = new LinkedList<Mouse>();
			// the mouse starts out holding a jewel, which adds its money
			Mouse mouse = MouseInit(Assets.GetWidth(930), Assets.GetHigh(800));
			mouse.setMoveScope(Assets.GetWidth(500), Assets.GetWidth(1800));
			mouse.setHoldJewel(true);
			// A mouse that starts with a jewel is worth its own 20 plus 1000, so grasping it pays
			// 1020.
			mouse.setMoney(mouse.getMoney() + 1000);
			mouses.add(mouse);

			mouse = MouseInit(Assets.GetWidth(730), Assets.GetHigh(560));
			// the mouse starts out holding a jewel, which adds its money
			mouse.setHoldJewel(true);
			mouse.setMoney(mouse.getMoney() + 1000);
			mouses.add(mouse);

			break;
		}
		case 6: {
			scenes = new LinkedList<Scene>();

			scenes.add(GoldXInit(Assets.GetWidth(350), Assets.GetHigh(600)));
			scenes.add(GoldXInit(Assets.GetWidth(950), Assets.GetHigh(620)));

			scenes.add(GoldZInit(Assets.GetWidth(550), Assets.GetHigh(780)));
			scenes.add(GoldZInit(Assets.GetWidth(1750), Assets.GetHigh(580)));

			scenes.add(GoldDInit(Assets.GetWidth(20), Assets.GetHigh(900)));
			scenes.add(GoldDInit(Assets.GetWidth(580), Assets.GetHigh(950)));
			scenes.add(GoldDInit(Assets.GetWidth(1500), Assets.GetHigh(800)));

			scenes.add(UnknownInit(Assets.GetWidth(1540), Assets.GetHigh(720)));
			scenes.add(BombInit(Assets.GetWidth(450), Assets.GetHigh(750)));
			scenes.add(BombInit(Assets.GetWidth(1400), Assets.GetHigh(750)));
			scenes.add(BombInit(Assets.GetWidth(1630), Assets.GetHigh(560)));

			mouses = new LinkedList<Mouse>();
			Mouse mouse = MouseInit(Assets.GetWidth(930), Assets.GetHigh(700));
			mouse.setMoveScope(Assets.GetWidth(0), Assets.GetWidth(1000));
			mouses.add(mouse);

			mouse = MouseInit(Assets.GetWidth(730), Assets.GetHigh(560));
			mouses.add(mouse);

			break;
		}
		case 7: {
			scenes = new LinkedList<Scene>();

			scenes.add(JewelInit(Assets.GetWidth(400), Assets.GetHigh(750)));
			scenes.add(JewelInit(Assets.GetWidth(850), Assets.GetHigh(900)));
			scenes.add(JewelInit(Assets.GetWidth(870), Assets.GetHigh(580)));
			scenes.add(JewelInit(Assets.GetWidth(950), Assets.GetHigh(900)));
			scenes.add(JewelInit(Assets.GetWidth(1050), Assets.GetHigh(900)));
			scenes.add(JewelInit(Assets.GetWidth(1050), Assets.GetHigh(550)));
			scenes.add(JewelInit(Assets.GetWidth(1150), Assets.GetHigh(650)));
			scenes.add(JewelInit(Assets.GetWidth(1580), Assets.GetHigh(780)));

			scenes.add(UnknownInit(Assets.GetWidth(100), Assets.GetHigh(720)));
			scenes.add(UnknownInit(Assets.GetWidth(1700), Assets.GetHigh(720)));

			scenes.add(BombInit(Assets.GetWidth(950), Assets.GetHigh(570)));
			scenes.add(BombInit(Assets.GetWidth(600), Assets.GetHigh(700)));
			scenes.add(BombInit(Assets.GetWidth(1350), Assets.GetHigh(700)));
			scenes.add(BombInit(Assets.GetWidth(300), Assets.GetHigh(820)));
			scenes.add(BombInit(Assets.GetWidth(1500), Assets.GetHigh(820)));

			mouses = new LinkedList<Mouse>();
			Mouse mouse = MouseInit(Assets.GetWidth(930), Assets.GetHigh(500));
			mouse.setMoveScope(Assets.GetWidth(400), Assets.GetWidth(1400));
			// the mouse starts out holding a jewel, which adds its money
			mouse.setHoldJewel(true);
			mouse.setMoney(mouse.getMoney() + 1000);
			mouses.add(mouse);

			mouse = MouseInit(Assets.GetWidth(730), Assets.GetHigh(800));
			mouses.add(mouse);

			break;
		}
		}

	}

	/**
	 * Decodes and scales the background itself when init has not set it. Drawn at 0,0, it covers
	 * the whole locked area, which also erases the previous frame or region.
	 */
	public void drawBg() {
		if (background == null) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.yxbg);
			background = Bitmap.createScaledBitmap(background,
					Assets.GetWidth(1920), Assets.GetHigh(1080), true);
		}
		canvas.drawBitmap(background, 0, 0, paint);
	}

	// draw 单个数字
	public void drawNumeral(int numeral, int x, int y) {

		// Draws a digit at its natural size; numeral must be 0 to 9 because it indexes numerals.
		canvas.drawBitmap(numerals[numeral], x, y, paint);
	}
	//draw 缩放数字
	public void drawNumeral(int numeral, int x, int y, float size) {
		// Scales the digit on every call, making a new bitmap each time; a size of 0.5 halves
		// width and height, truncated to int.
		Bitmap num = numerals[numeral];
		num = Bitmap.createScaledBitmap(num, (int) (numerals[numeral].getWidth() * size),
				(int) (numerals[numeral].getHeight() * size), true);

		canvas.drawBitmap(num, x, y, paint);
	}
	// draw port
	public void drawPort() {
		// Decodes and scales the pivot bitmap lazily when init has not loaded it.
		if (port == null) {
			port = BitmapFactory.decodeResource(getResources(),
					R.drawable.port);
			port = Bitmap.createScaledBitmap(port,
					Assets.GetWidth(34), Assets.GetWidth(13), true);
		}
		// Centres the pivot over the rope's top. With a pivot 34 wide and a rope 7 wide, x moves
		// left by (34 - 7) / 2 = 13, and y sits 8 scaled units above the rope's start.
		canvas.drawBitmap(port, rope.getDimension().getX() - (port.getWidth()-rope.getWidth())/2,
                rope.getDimension().getY() - Assets.GetHigh(8), paint);    //绘制转轴
	}
	//draw target's number
	private void drawTarget(int level) {
		// The level argument is not read; the stored target is drawn.
		drawNumbers(target, GameInformation.TARGET_X, GameInformation.TARGET_Y);
	}
	//draw score the number
	private void drawScore() {
		drawNumbers(score, GameInformation.SCORE_X, GameInformation.SCORE_Y);
	}
	// draw time
	public void drawTime(){
		drawNumbers(time, GameInformation.TIME_X, GameInformation.TIME_Y);
	}
	//draw all numbers
	public void drawNumbers(int numbers , int x ,int y) {
		// Negative values are drawn as 0. Each decimal character is parsed back to its digit,
		// drawn, and x is advanced by that digit's width, so 1250 draws 1, 2, 5 and 0 from left to
		// right.
		String str = String.valueOf(numbers < 0?0:numbers);
		int len = str.length();
		int num = 0;
		for (int i = 0; i < len; i++) {
			num = Integer.valueOf(String.valueOf(str.charAt(i)));
			drawNumeral(num,x,y);
			x += numerals[num].getWidth();
		}
	}
	//draw all numbers
	public void drawNumbers(int numbers , int x ,int y, float size) {
		// Same digit walk with scaled digits, but x still advances by each digit's full-size
		// width, so at size 0.5 the digits are spaced as they are at full size.
		String str = String.valueOf(numbers < 0?0:numbers);
		int len = str.length();
		int num = 0;
		for (int i = 0; i < len; i++) {
			num = Integer.valueOf(String.valueOf(str.charAt(i)));
			drawNumeral(num,x,y,size);
			x += numerals[num].getWidth();
		}
	}
	// draw level number
	public void drawGK(int level) {
		// Decodes and scales the level number on every call, each case with its own size and
		// vertical offset from GK_Y. The latest bitmap is kept in levelDigit for recycle; a level
		// outside 0 to 7 draws nothing.
		switch (level) {
		case 0:

			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.one);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(61), Assets.GetHigh(8), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					+ Assets.GetHigh(10), paint);

			break;
		case 1:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.two);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(59), Assets.GetHigh(46), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(5), paint);

			break;
		case 2:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.three);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(59), Assets.GetHigh(51), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(7), paint);

			break;
		case 3:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.four);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(52), Assets.GetHigh(56), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X
					+ Assets.GetHigh(4), GameInformation.GK_Y - Assets.GetHigh(10), paint);

			break;
		case 4:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.five);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(60), Assets.GetHigh(53), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(10), paint);

			break;
		case 5:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.six);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(59), Assets.GetHigh(59), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(16), paint);

			break;
		case 6:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.seven);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(59), Assets.GetHigh(58), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(10), paint);

			break;
		case 7:
			levelDigit = BitmapFactory.decodeResource(getResources(),
					R.drawable.eight);
			levelDigit = Bitmap.createScaledBitmap(levelDigit,
					Assets.GetWidth(61), Assets.GetHigh(57), true);
			canvas.drawBitmap(levelDigit, GameInformation.GK_X, GameInformation.GK_Y
					- Assets.GetHigh(14), paint);

			break;
		}

	
	}
	//draw Detonator
	public void drawDetonator() {
		// The detonator is created and its bitmap scaled on the first draw.
		if (detonator == null) {
			initDetonator();
			detonator.setDetonator(Bitmap.createScaledBitmap(detonator.getDetonator(), detonator.getWidth(), detonator.getHigh(), true));
		}
		// The remaining count is drawn at half size to the right of the icon, starting halfway
		// down it.
		drawNumbers(count, (int)detonator.getDimension().getX() + detonator.getWidth(), 
				(int)detonator.getDimension().getY() + detonator.getHigh()/2,0.5f);
		canvas.drawBitmap(detonator.getDetonator(),
				detonator.getDimension().getX(),
				detonator.getDimension().getY(), paint);
	}

	/**
	 * While a burst exists, each call plays sound 2, moves the burst to the rope tip, rescales it,
	 * then draws it and advances one frame. Once the burst reports deleted it is dropped, so the
	 * next detonator use builds a new one.
	 */
	public void drawBurst() {
		if (burst != null){
			gameActivity.playSound(2, 0);
			// init the global point of burst
			MyDimension dimension = getDim();
			dimension.setX(dimension.getX() - burst.getWidth() / 2);
			burst.setDimension(dimension);
			burst.setBurst(Bitmap.createScaledBitmap(burst.getBurst(),
					burst.getWidth(), burst.getHigh(), true));
			if (!burst.isDelete()) {
				canvas.drawBitmap(burst.getBurst(),
						burst.getDimension().getX(), burst.getDimension().getY(),
						paint);
				burst.explode();
			} else {
				burst = null;
			}
		}
	}

	/**
	 * Used on resting frames: the angle is reset to 0 and the claw is drawn at its stored
	 * position.
	 */
	public void drawClaw() {
		claw.setAngle(0);

		canvas.drawBitmap(claw.getClaw(), claw.getDimension().getX(), claw
				.getDimension().getY(), paint);
	}

	/**
	 * Draws the rope unrotated at its hanging point and resets its angle to 0, so the next swing
	 * starts from 0.
	 */
	public void drawRope() {
		rope.setAngle(0);
		canvas.drawBitmap(rope.getRope(), rope.getDimension().getX(), rope
				.getDimension().getY(), paint);
	}

	/**
	 * Rotates the rope about its top centre (half its width, 0), then translates it to the hanging
	 * point, so the top stays fixed and the bottom swings. Creates a rope lazily when none exists.
	 */
	public void drawRopeBySpin(int angle) {
		if (rope == null) {
			rope = new Rope(BitmapFactory.decodeResource(getResources(),
					R.drawable.rope));
			MyDimension ropedimension = new MyDimension(Assets.GetWidth(954),
					 Assets.GetHigh(240));
			rope.setDimension(ropedimension);
			rope.setWidth(Assets.GetWidth(7));
			rope.setHigh(GameInformation.ROPE_INIT_HIGH);

			rope.setRope(Bitmap.createScaledBitmap(rope.getRope(), rope
					.getWidth(), rope.getHigh(), true));
		}

		rope.setAngle(angle);
		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), rope.getWidth() / 2, 0);
		matrix.postTranslate(rope.getDimension().getX(), rope.getDimension()
				.getY());
		canvas.drawBitmap(rope.getRope(), matrix, paint);
	}

	/**
	 * The claw is rotated by the same angle about its own top centre and translated to the tip
	 * position set by spinByRope, so it hangs in line with the rope.
	 */
	public void drawClawBySpin(int angle) {
		if (claw == null) {
			claw = new Claw(BitmapFactory.decodeResource(getResources(),
					R.drawable.claw1), BitmapFactory.decodeResource(
					getResources(), R.drawable.claw3));

			MyDimension clawdimension = new MyDimension(Assets.GetWidth(922),
					 Assets.GetHigh(397));
			claw.setDimension(clawdimension);
			claw.setWidth(Assets.GetWidth(68));
			claw.setHigh(Assets.GetHigh(67));

			claw.setClaw(Bitmap.createScaledBitmap(claw.getClaw(), claw
					.getWidth(), claw.getHigh(), true));
		}

		claw.setAngle(angle);
		Matrix matrix = new Matrix();

		matrix.postRotate(claw.getAngle(), claw.getWidth() / 2, 0);
		matrix.postTranslate(claw.getDimension().getX(), claw.getDimension()
				.getY());
		canvas.drawBitmap(claw.getClaw(), matrix, paint);
	}

	// level runing
	public void drawScenes(int level) {

		// The level argument is not read. Timed bombs go through drawBombRegular, so their
		// countdown and detonation are drawn; other bombs go through drawBomb. Gold, Stone,
		// Unknown and Jewel are tested before Bomb, in that order.
		for (int i = 0; i < scenes.size(); i++) {
			Scene scene = scenes.get(i);

			if (scene instanceof Gold) {
				drawGold((Gold) scene);
			} else if (scene instanceof Stone) {
				drawStone((Stone) scene);
			} else if (scene instanceof Unknown) {
				drawUnknown((Unknown) scene);
			} else if (scene instanceof Jewel) {
				drawJewel((Jewel) scene);
			} else if (scene instanceof Bomb) {
				Bomb bomb = (Bomb) scene;
				if (bomb.isRegular()) {
					drawBombRegular(bomb);
				} else {
					drawBomb(bomb);
				}
			}

		}
	}

	/**
	 * Same walk without the timed-bomb branch: every bomb goes through drawBomb, so no countdown
	 * or detonation is drawn here.
	 */
	public void drawScenes() {
		for (int i = 0; i < scenes.size(); i++) {
			Scene scene = scenes.get(i);
			if (scene instanceof Gold) {
				drawGold((Gold) scene);

			}

			else if (scene instanceof Stone) {
				drawStone((Stone) scene);
			}

			else if (scene instanceof Unknown) {
				drawUnknown((Unknown) scene);
			}

			else if (scene instanceof Jewel) {
				drawJewel((Jewel) scene);
			}

			else if (scene instanceof Bomb) {
				drawBomb((Bomb) scene);
			}

		}

	}

	/**
	 * Ground objects are drawn unrotated at their top-left position.
	 */
	public void drawGold(Gold gold) {
		canvas.drawBitmap(gold.getGold(), gold.getDimension().getX(), gold
				.getDimension().getY(), paint);
	}

	public void drawStone(Stone stone) {
		canvas.drawBitmap(stone.getStone(), stone.getDimension().getX(), stone
				.getDimension().getY(), paint);

	}

	public void drawJewel(Jewel jewel) {
		canvas.drawBitmap(jewel.getJewel(), jewel.getDimension().getX(), jewel
				.getDimension().getY(), paint);

	}

	// time fuse bomb
	public void drawBombRegular(Bomb bomb) {
		// While time is nonzero, the bomb is drawn with its countdown at half size, offset by a
		// sixth of its width and a third of its height. At 0 the bomb detonates and is redrawn as
		// an explosion on every later frame.
		if (bomb.getTime() != 0) {
			drawBomb(bomb);
			drawNumbers(bomb.getTime(), (int) bomb.getDimension().getX()
					+ bomb.getWidth() / 6, (int) bomb.getDimension().getY()
					+ bomb.getHigh() / 3, 0.5f);
		} else {
			// The explode flag is set before explode runs, so this bomb is passed over as an
			// already-exploding bomb and stays in scenes. Its bitmap is then rescaled to the
			// explosion size and moved to the explosion rectangle; each later call advances the
			// animation and plays sound 2 until drawBomb removes it.
			if (!bomb.isExplode()) {
				bomb.setExplode(true);
				explode(bomb);
				Rect rectExplode = bomb.getRectExplode();
				bomb.setBomb(Bitmap.createScaledBitmap(bomb.getBomb(),
						rectExplode.right, rectExplode.bottom, true));
				MyDimension dimension = bomb.getDimension();
				dimension.setX(rectExplode.left);
				dimension.setY(rectExplode.top);
				bomb.setDimension(dimension);
			}
			bomb.explode();
			gameActivity.playSound(2, 0);
			drawBomb(bomb);
		}

	}

	// runing  time  bomb
	public void drawBomb(Bomb bomb) {
		
		// A deleted bomb is dropped from wherever it is held. If it is the held object, the claw
		// lets go and the rope stops extending; otherwise it is removed from scenes.
		if (!bomb.isDelete()) {

			canvas.drawBitmap(bomb.getBomb(), bomb.getDimension().getX(), bomb
					.getDimension().getY(), paint);
		} else {	
			if (bomb == scene) {
				scene = null;
				rope.setExtension(false);
			} else {
				scenes.remove(bomb);
			}

		}
	}
	//draw unknow
	public void drawUnknown(Unknown unknown) {
		canvas.drawBitmap(unknown.getUnknown(), unknown.getDimension().getX(),
				unknown.getDimension().getY(), paint);

	}
	//draw mouse
	public void drawMouse(Mouse mouse) {
		// Rescales the mouse bitmap to the mouse's size on every draw, before choosing the
		// orientation.
		mouse.setMouse(Bitmap.createScaledBitmap(mouse.getMouse(), mouse
				.getWidth(), mouse.getHigh(), true));

		if (mouse.getDirection() == Mouse.LEFT) {

			canvas.drawBitmap(mouse.getMouse(), mouse.getDimension().getX(),
					mouse.getDimension().getY(), paint);
		}

		else {

			// The -1 x scale mirrors the bitmap about x = 0, and the translate then puts its right
			// edge at the mouse's x. A mouse facing LEFT is drawn with x as its left edge instead.
			Matrix matrix = new Matrix();
			// Configure the image inversion matrix
			matrix.setValues(new float[] { -1, 0, 0, // Flip horizontally
					0, 1, 0, 0, 0, 1 });

			matrix.postTranslate(mouse.getDimension().getX(), mouse
					.getDimension().getY());

			canvas.drawBitmap(mouse.getMouse(), matrix, paint);
		}

	}

	/**
	 * Moves, draws and checks each mouse once per frame. When move turns a mouse around, x jumps
	 * by its width plus Mouse.distance, because a mouse facing LEFT is drawn from x rightwards and
	 * any other from x leftwards; without the jump the sprite would shift by a full width on each
	 * turn.
	 */
	public void drawMouses() {
		int dir1, dir2;

		if (mouses != null) {
			if (!mousesMoved) {
				mousesMoved = true;
				for (int i = 0; i < mouses.size(); i++) {
					Mouse mouse = mouses.get(i);
					dir1 = mouse.getDirection();
					mouse.move();
					dir2 = mouse.getDirection();
					if (dir1 != dir2) {
						if (dir2 == Mouse.LEFT) {
							mouse.getDimension().setX(
									mouse.getDimension().getX()
											- mouse.getWidth()
											- Mouse.distance);
						} else {
							mouse.getDimension().setX(
									mouse.getDimension().getX()
											+ mouse.getWidth()
											+ Mouse.distance);
						}

					}
					// A mouse that holds no jewel picks up the first jewel it reaches; the jewel
					// leaves scenes and its money moves to the mouse.
					if (!mouse.isHoldJewel()) {
						grabJewel(mouse);
					}
					drawMouse(mouse);
					// A bite pauses sound stream 3 and sets ropeBitten; the loop resets the rope
					// after the frame is posted.
					if (mouse.biteByRope(rope)) {
						gameActivity.soundPool.pause(3);
						ropeBitten = true;
					}
				}

			}
		}

	}

	/**
	 * Draws each mouse where it stands, without moving it or testing for bites.
	 */
	public void drawMousesNoMove() {

		if (mouses != null) {

			for (int i = 0; i < mouses.size(); i++) {
				Mouse mouse = mouses.get(i);
				drawMouse(mouse);
			}
		}

	}

	/**
	 * Partial-redraw variant. Each mouse is moved as in drawMouses, then a region covering its
	 * width plus Mouse.distance, padded above and below by Mouse.distancey, is locked and
	 * repainted with the background, all mice, this mouse and all scenes.
	 */
	public void drawMouses(List<Mouse> mouses) {
		Rect rect;
		int dir1, dir2;

		if (mouses != null) {
			if (!mousesMoved) {
				mousesMoved = true;
				for (int i = 0; i < mouses.size(); i++) {
					Mouse mouse = mouses.get(i);
					dir1 = mouse.getDirection();
					mouse.move();
					dir2 = mouse.getDirection();
					// draw a rect
					rect = new Rect();
					// set the rectangle area

					if (dir1 != dir2) {

						if (dir2 == Mouse.LEFT) {
							mouse.getDimension().setX(
									mouse.getDimension().getX()
											- mouse.getWidth()
											- Mouse.distance);
						} else {
							mouse.getDimension().setX(
									mouse.getDimension().getX()
											+ mouse.getWidth()
											+ Mouse.distance);
						}

					}
					// The redraw rect follows the same anchoring: right of x when facing LEFT, left
					// of x otherwise, padded by distancey above and below.
					if (dir2 == Mouse.LEFT) {
						rect.set((int) mouse.getDimension().getX(),
								(int) mouse.getDimension().getY()
										- Mouse.distancey,
								(int) mouse.getDimension().getX()
										+ Mouse.distance + mouse.getWidth(),
								(int) mouse.getDimension().getY()
										+ mouse.getHigh() + Mouse.distancey);
					}

					else {

						rect.set((int) mouse.getDimension().getX()
								- Mouse.distance - mouse.getWidth(), (int) mouse
								.getDimension().getY()
								- Mouse.distancey, (int) mouse.getDimension()
								.getX(), (int) mouse.getDimension().getY()
								+ mouse.getHigh() + Mouse.distancey);

					}

					// Replaces the shared canvas field with this partial canvas, which the helpers
					// below draw into.
					canvas = holder.lockCanvas(rect);
					if (!mouse.isHoldJewel()) {
						grabJewel(mouse);
					}
					drawBg();
					drawMousesNoMove();
					drawMouse(mouse);
					drawScenes();
					holder.unlockCanvasAndPost(canvas);

				}

			}

		}

	}

	// grasped scene moving by rope
	public void drawScene() {
		// Pins the held object under the rope tip, centred on its width, and draws it rotated with
		// the rope. A held bomb is drawn, advanced one explosion frame and sounded, and it clears
		// overlapping objects on every frame it is held.
		MyDimension dim = getDim();
		dim.setX(dim.getX() - scene.getWidth() / 2);
		scene.setDimension(dim);

		if (scene instanceof Gold) {
			drawGoldSpin((Gold) scene);

		}

		else if (scene instanceof Stone) {
			drawStoneSpin((Stone) scene);
		}

		else if (scene instanceof Unknown) {
			drawUnknownSpin((Unknown) scene);
		}

		else if (scene instanceof Jewel) {
			drawJewelSpin((Jewel) scene);
		}

		else if (scene instanceof Mouse) {
			drawMouseSpin((Mouse) scene);
		}

		else if (scene instanceof Bomb) {

			Bomb bomb = (Bomb) scene;

			drawBomb(bomb);
			bomb.explode();
			gameActivity.playSound(2, 0);
			explode(bomb);

		}

	}

	/**
	 * The spin helpers rotate the object about its top centre by the rope's angle, then translate
	 * it to its top-left, the same transform used for the rope and claw.
	 */
	public void drawGoldSpin(Gold gold) {

		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), gold.getWidth() / 2, 0);
		matrix.postTranslate(gold.getDimension().getX(), gold.getDimension()
				.getY());
		canvas.drawBitmap(gold.getGold(), matrix, paint);

	}

	public void drawStoneSpin(Stone stone) {

		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), stone.getWidth() / 2, 0);

		matrix.postTranslate(stone.getDimension().getX(), stone.getDimension()
				.getY());

		canvas.drawBitmap(stone.getStone(), matrix, paint);
	}

	public void drawJewelSpin(Jewel jewel) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), jewel.getWidth() / 2, 0);

		matrix.postTranslate(jewel.getDimension().getX(), jewel.getDimension()
				.getY());
		canvas.drawBitmap(jewel.getJewel(), matrix, paint);
	}

	public void drawUnknownSpin(Unknown unknown) {

		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), unknown.getWidth() / 2, 0);

		matrix.postTranslate(unknown.getDimension().getX(), unknown
				.getDimension().getY());
		canvas.drawBitmap(unknown.getUnknown(), matrix, paint);

	}

	public void drawMouseSpin(Mouse mouse) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rope.getAngle(), mouse.getWidth() / 2, 0);

		matrix.postTranslate(mouse.getDimension().getX(), mouse.getDimension()
				.getY());
		canvas.drawBitmap(mouse.getMouse(), matrix, paint);
	}

	// swing the rope by 3 degrees per frame between -70 and 70
	public int spin(int angle) {
		// Steps the angle by ANGLE in the current direction. Past ANGLE_MAX the step is undone and
		// the direction flips: with a step of 3 and a maximum of 70, 69 becomes 72, goes back to
		// 69, and the next call steps down.
		if (isClockwise) {
			angle += GameInformation.ANGLE;
			if (angle > GameInformation.ANGLE_MAX) {
				angle -= GameInformation.ANGLE;
				isClockwise = false;
			}

		} else {
			angle -= GameInformation.ANGLE;
			if (claw.getAngle() < GameInformation.ANGLE_MIN) {
				angle += GameInformation.ANGLE;
				isClockwise = true;
			}

		}
		return angle;
	}

	/**
	 * One swinging frame: advances the rope angle, then draws the rope, the pivot and the claw at
	 * the new tip. Creates the rope lazily when none exists.
	 */
	public void spin() {
		if (rope == null) {
			rope = new Rope(BitmapFactory.decodeResource(getResources(),
					R.drawable.rope));
			MyDimension ropedimension = new MyDimension(Assets.GetWidth(954),
					Assets.GetHigh(240));
			rope.setDimension(ropedimension);
			rope.setWidth(Assets.GetWidth(7));
			rope.setHigh(GameInformation.ROPE_INIT_HIGH);

			rope.setRope(Bitmap.createScaledBitmap(rope.getRope(), rope
					.getWidth(), rope.getHigh(), true));
		}

		rope.setAngle(spin(rope.getAngle()));
		drawRopeBySpin(rope.getAngle());
		drawPort();
		spinByRope();
	}

	/**
	 * Places the claw centred under the rope tip from getDim and draws it at the rope's angle;
	 * creates a claw lazily when none exists.
	 */
	public void spinByRope() {
		if (claw == null) {
			claw = new Claw(BitmapFactory.decodeResource(getResources(),
					R.drawable.claw1), BitmapFactory.decodeResource(
					getResources(), R.drawable.claw3));

			MyDimension clawdimension = new MyDimension(Assets.GetWidth(922),
					Assets.GetHigh(397));
			claw.setDimension(clawdimension);
			claw.setWidth(Assets.GetWidth(68));
			claw.setHigh(Assets.GetHigh(67));

			claw.setClaw(Bitmap.createScaledBitmap(claw.getClaw(), claw
					.getWidth(), claw.getHigh(), true));
		}

		MyDimension dimension = getDim();
		dimension.setX(dimension.getX() - claw.getWidth() / 2);
		claw.setDimension(dimension);
		drawClawBySpin(rope.getAngle());
	}

	/**
	 * Passes the rope's top centre, length and angle to Assets.getPoint and uses the result as the
	 * rope tip. The claw, the burst and the held object are all placed at this point minus half
	 * their width.
	 */
	public MyDimension getDim() {
		MyDimension dimension = new MyDimension(rope.getDimension().getX()
				+ rope.getWidth() / 2, rope.getDimension().getY());
		return Assets.getPoint(dimension, rope.getHigh(), rope.getAngle());
	}

	/**
	 * The claw is out when its x is left of 0 or past the background's width, or its y is below
	 * the background's bottom; leaving through the top is not tested. Returns false when there is
	 * no claw.
	 */
	public boolean isBorder() {
		if (claw != null) {
			MyDimension dimension = claw.getDimension();
			if (dimension.getX() < 0 || dimension.getX() > background.getWidth()
					|| dimension.getY()   > background.getHeight()) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Scans scenes first, then mice, and takes the first object whose rect contains the rope tip,
	 * removing it from its list so it is no longer drawn on the ground. A grasped bomb is marked
	 * as exploding. Returns null when nothing is hit.
	 */
	public Scene isGrasp() {
		if (scenes != null) {
			for (int i = 0; i < scenes.size(); i++) {
				if (isGrasp(scenes.get(i))) {
					scene = scenes.get(i);

					if (scene instanceof Bomb) {
						// let bomb ready to explode;
						Bomb bomb = (Bomb) scene;
						bomb.setExplode(true);
					} else if (scene instanceof Stone) {
						//when change > 0 we can make a stone turn to other random object
						if (change > 0) {
							change--;
							Random r = new Random();
							int kind = r.nextInt(6);
							switch (kind) {
							case 0:
								Gold gold = GoldXInit(
										scene.getDimension().getX(),
										scene.getDimension().getY());
								gold.setGold(Bitmap.createScaledBitmap(gold
										.getGold(), gold.getWidth(), gold
										.getHigh(), true));
								scene = gold;

								break;
							case 1:
								gold = GoldXInit(scene.getDimension()
										.getX(), scene.getDimension()
										.getY());
								gold.setGold(Bitmap.createScaledBitmap(gold
										.getGold(), gold.getWidth(), gold
										.getHigh(), true));
								scene = gold;

								break;
							case 2:
								gold = GoldXInit(scene.getDimension()
										.getX(), scene.getDimension()
										.getY());
								gold.setGold(Bitmap.createScaledBitmap(gold
										.getGold(), gold.getWidth(), gold
										.getHigh(), true));
								scene = gold;

								break;
							case 3:
								Jewel jewel = JewelInit(scene
										.getDimension().getX(),
										scene.getDimension().getY());
								jewel.setJewel(Bitmap.createScaledBitmap(jewel
										.getJewel(), jewel.getWidth(), jewel
										.getHigh(), true));

								scene = jewel;
								break;

							}

						}
					}

					// Index i still points at the original entry, so the list loses the grasped
					// object even when scene has been replaced by a new gold or jewel.
					scenes.remove(i);

					return scene;
				}
			}
		}

		// A mouse is handed back directly; it is not assigned to scene here, so the caller stores
		// it.
		if (mouses != null) {
			Mouse mouse;
			for (int i = 0; i < mouses.size(); i++) {
				mouse = mouses.get(i);
				if (isGrasp(mouse)) {
					mouses.remove(i);
					return mouse;
				}
			}
		}

		return null;
	}

	/**
	 * True when the rope tip lies inside the object's rect, as Assets.pointInRectangle judges it.
	 */
	public boolean isGrasp(Scene scene) {
		MyDimension dimension = getDim();
		if (Assets.pointInRectangle(scene.getRect(), dimension.getX(),
				dimension.getY())) {
			return true;
		}
		return false;
	}

	/**
	 * Takes at most one jewel per call. The jewel leaves scenes and its money moves to the mouse,
	 * so grasping the mouse later pays both.
	 */
	public void grabJewel(Mouse mouse) {
		for (int i = 0; i < scenes.size(); i++) {
			Scene scene = scenes.get(i);
			if (scene instanceof Jewel) {
				Jewel jewel = (Jewel) scene;
				if (mouse.grabJewel(jewel)) {
					scenes.remove(i);
					mouse.setHoldJewel(true);
					mouse.setMoney(mouse.getMoney() + jewel.getMoney());
					return;
				}
			}
		}

	}

	/**
	 * Called once per counted second. Only regular bombs count down, and they stop at 0, where
	 * drawBombRegular detonates them.
	 */
	public void scenesByBombTimeSubtractOne() {
		for (int i = 0; i < scenes.size(); i++) {
			Scene scene = scenes.get(i);
			if (scene instanceof Bomb) {
				Bomb bomb = (Bomb) scene;
				if (bomb.isRegular() && bomb.getTime() > 0) {
					bomb.setTime(bomb.getTime() - 1);
				}
			}
		}
	}

	/**
	 * Removes every object in scenes and mouses whose rect overlaps this bomb's rectExplode, as
	 * judged by Assets.overlap. The index advances only when nothing was removed, so no neighbour
	 * is skipped.
	 */
	public void explode(Bomb bomb) {
		if (scenes != null) {
			int i = 0;
			while (i < scenes.size()) {
				Scene scene = scenes.get(i);
				if (scene instanceof Bomb) {
					Bomb bo = (Bomb) scene;
					// Bombs already exploding, including this one while it is still in scenes, are
					// kept so that their own animation can finish.
					if (!bo.isExplode()) {
						if (Assets.overlap(bomb.getRectExplode(),
								bo.getRect())) {

							scenes.remove(i);
						} else {
							i++;
						}
					} else {
						i++;
					}
				} else {
					if (Assets.overlap(bomb.getRectExplode(), scene.getRect())) {

						scenes.remove(i);
					} else {
						i++;
					}
				}

			}

		}

		if (mouses != null) {
			int i = 0;
			while (i < mouses.size()) {
				Mouse mouse = mouses.get(i);
				if (Assets.overlap(bomb.getRectExplode(), mouse.getRect())) {
					mouses.remove(i);
				} else {
					i++;
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	//当SurfaceView被创建时，启动线程运行
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new game thread is created for each surface; storing it in thread makes the loop
		// condition false for any older thread.
		thread = new Thread(new MyThread());
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing thread ends both the frame loop and the pause wait at their next check; run
		// then falls through to finally and recycles.
		thread = null;
	}

	/**
	 * The game loop for one surface. Each pass draws a full frame; once the swing has begun, it
	 * then checks whether a second has passed, handles a rope bite and the end of the round, and
	 * waits while suspended.
	 */
	class MyThread implements Runnable {

		@Override
		public void run() {
			try {
				Log.d("MyThread", "run");
				gameActivity.gameStatu = 0;
				// A new surface for a paused round leaves the music to the pause's end.
				if (gameActivity.mMediaPlayer != null && !suspend) {

					try {
						gameActivity.mMediaPlayer.start();
					} catch (Exception e) {
						gameActivity.initSounds();
						gameActivity.mMediaPlayer.start();
					}

				}

				// init runs on this thread, so every new surface rebuilds the level and reloads
				// the digit and pivot bitmaps before the first frame.
				init();

				long tick = 0;
				// temp marks the start of the current counted second. startTime is read from it on
				// every frame, so endTime - startTime is the time since that mark, not the length
				// of one frame.
				Calendar temp = Calendar.getInstance();

				paint = new Paint();
				paint.setAntiAlias(true);// 打开抗锯齿预算支持

				// Holds the part of a second that had already passed before a pause. For example,
				// pausing 400 ms into a second saves 400, and after resuming the second completes
				// once another 600 ms pass.
				long blankTime = 0l;
				long startTime = 0;
				long endTime = 0;

				while (thread == Thread.currentThread()) {
					startTime = temp.getTimeInMillis();
					mousesMoved = false;
					// Locks the whole surface; the frame draws the background, level, target,
					// score, time, mice and ground objects before the rope.
					canvas = holder.lockCanvas();
					drawBg();
					drawGK(level);
					drawTarget(level);
					drawScore();
					drawTime();
					drawMouses();

					drawScenes(level);
					if (count > 0) {
						drawDetonator();
					}

					// Trace: phase 0 draws a resting frame and becomes 1; phase 1 draws another,
					// becomes 2 and starts the swing; after that the test fails and phase keeps
					// rising. Setting phase to 1 later gives exactly one resting frame before the
					// swing resumes.
					if (phase++ < 2) {
						drawRope();
						drawPort();
						drawClaw();
						if (phase == 2) {
							rope.setSpin(true);
						}
						// A bite seen on a resting frame is dropped, so it cannot reset the rope
						// once the swing has resumed.
						ropeBitten = false;
					} else {
						// When the spin flag is off, the rope is either extending or retracting.
						if (rope.isSpin()) {
							spin();
						} else {
							// Grasp tests run only while the rope extends with an empty claw, so a
							// retracting rope picks nothing up.
							if ((scene == null) && rope.isExtension()) {
								scene = isGrasp();
							}
							if (scene == null) {
								// Extending lengthens the rope by EXTENSION_LONG per frame until
								// the claw leaves the background, after which retraction begins.
								if (rope.isExtension()) {
									rope.setHigh(rope.getHigh()
											+ GameInformation.EXTENSION_LONG);
									if (isBorder()) {
										rope.setExtension(false);
									}

								} else {
									// An empty retraction shortens the rope by
									// UNGrasp_UNEXTENSION_LONG times velocity, truncated to int,
									// and the swing resumes once the length is back at or below
									// ROPE_INIT_HIGH.
									rope
											.setHigh((int) (rope.getHigh()
													- GameInformation.UNGrasp_UNEXTENSION_LONG
															* velocity));
									if (rope.getHigh() <= GameInformation.ROPE_INIT_HIGH) {
										rope.setSpin(true);
									}

								}
								// The rope bitmap is rescaled to the new length on every frame,
								// which is how its drawn length follows rope.getHigh().
								rope.setRope(Bitmap.createScaledBitmap(rope
										.getRope(), rope.getWidth(), rope
										.getHigh(), true));
								drawRopeBySpin(rope.getAngle());
								drawPort();
								spinByRope();
								// A pending burst is drawn at the tip on these frames as well.
								drawBurst();
							} else {
								
								boolean isBomb = scene instanceof Bomb;
								// The held object's ratio sets the pull speed. With velocity 1.0,
								// a large gold (0.4) shortens the rope by 0.4 ×
								// Grasp_UNEXTENSION_LONG per frame and a large stone (0.2) by half
								// that.
								float ratio = GameInformation.Grasp_UNEXTENSION_LONG
										* scene.getRatio() * velocity;
								
								rope
										.setHigh((int) (rope.getHigh() - ratio));
								rope.setRope(Bitmap.createScaledBitmap(rope
										.getRope(), rope.getWidth(), rope
										.getHigh(), true));
								drawRopeBySpin(rope.getAngle());
								drawPort();

								// A held bomb has its bitmap rescaled to the explosion size from
								// rectExplode. Any other object closes the claw, shown by
								// rescaling the claw bitmap after setGrasp.
								if (scene instanceof Bomb) {
									Bomb bomb = (Bomb) scene;
									Rect rectExplode = bomb.getRectExplode();
									bomb.setBomb(Bitmap.createScaledBitmap(bomb
											.getBomb(), rectExplode.right,
											rectExplode.bottom, true));
									MyDimension dimension = bomb.getDimension();
									dimension.setX(rectExplode.left);
									dimension.setY(rectExplode.top);
									bomb.setDimension(dimension);
								} else {
									claw.setGrasp(true);
									claw.setClaw(Bitmap.createScaledBitmap(
											claw.getClaw(), claw.getWidth(),
											claw.getHigh(), true));
								}
								drawScene();
								spinByRope();
								drawBurst();
								// Delivery: once the rope is back at resting length, the object's
								// money is added, the claw reopens, the rope returns to
								// ROPE_INIT_HIGH, and phase 1 gives one resting frame before the
								// swing restarts.
								if (rope.getHigh() <= GameInformation.ROPE_INIT_HIGH) {
									score += scene.getMoney();
									scene = null;

									if (gameActivity.soundPool != null) {
										gameActivity.soundPool.pause(3);
									}

									rope.setSpin(true);
									claw.setGrasp(false);
									rope.setHigh(GameInformation.ROPE_INIT_HIGH);
									rope.setRope(Bitmap.createScaledBitmap(rope
											.getRope(), rope.getWidth(), rope
											.getHigh(), true));
									phase = 1;
								}
							}
						}
					}
					// Posts the frame; the timing, bite and end checks below run after posting.
					holder.unlockCanvasAndPost(canvas);

					// Only frames after the swing has started count toward the clock, so resting
					// frames and the delivery frame do not advance time.
					if (phase > 2) {
						Calendar now = Calendar.getInstance();

						endTime = now.getTimeInMillis();

						// A counted second has passed: blankTime is cleared, the timed bombs tick,
						// and temp is reset to now, so the next second is measured from here.
						if (((endTime - startTime) + blankTime) >= 1000) {
							blankTime = 0;
							// let every second time fuse bomb time dec 1
							scenesByBombTimeSubtractOne();
							temp = Calendar.getInstance();

							tick = 0;

							// show the detonator's effect the time is 1 second
							if (detonator != null && detonatorTriggered) {
								// A used detonator takes effect here, at the next counted second.
								// A burst is built if none exists, extension stops, and any held
								// object is discarded without being scored.
								if (burst == null) {
									initBurst();
								}

								rope.setExtension(false);
								if (scene != null) {
									scene = null;
									claw.setGrasp(false);
									claw
											.setClaw(Bitmap.createScaledBitmap(
													claw.getClaw(), claw
															.getWidth(), claw
															.getHigh(), true));
								}

								// partial update
								Rect rect = new Rect();
								// The partial redraw covers the icon plus one numeral width for
								// counts below 9 and two widths from 9 up, and repaints the
								// background and the icon with the current count.
								if (count < 9) {
									rect
											.set(
													(int) detonator
															.getDimension()
															.getX(),
													(int) detonator
															.getDimension()
															.getY(),
													(int) detonator
															.getDimension()
															.getX()
															+ detonator
																	.getWidth()
															+ GameInformation.NUMBERAL_WINDTH,
													(int) detonator
															.getDimension()
															.getY()
															+ detonator
																	.getHigh());

								} else {
									rect
											.set(
													(int) detonator
															.getDimension()
															.getX(),
													(int) detonator
															.getDimension()
															.getY(),
													(int) detonator
															.getDimension()
															.getX()
															+ detonator
																	.getWidth()
															+ GameInformation.NUMBERAL_WINDTH
															* 2,
													(int) detonator
															.getDimension()
															.getY()
															+ detonator
																	.getHigh());
								}

								canvas = holder.lockCanvas(rect);
								drawBg();
								if (count > 0) {
									drawDetonator();
								}
								holder.unlockCanvasAndPost(canvas);
								// Nothing in this class lowers count when the trigger is consumed.
								detonatorTriggered = false;

							}

							// The countdown stops at 0. Only the row from TIME_X to the
							// background's right edge, NUMBERAL_HIGH tall, is redrawn, and sound 1
							// plays for each value from 10 down.
							if (time > 0) {
								--time;

								Rect rect = new Rect();
								rect.set(GameInformation.TIME_X, GameInformation.TIME_Y, background.getWidth(),
										GameInformation.TIME_Y + GameInformation.NUMBERAL_HIGH);
								canvas = holder.lockCanvas(rect);
								drawBg();
								// Play a clock
								if (time <= 10) {
									gameActivity.playSound(1, 0);
								}

								drawTime();
								drawGK(level);
								holder.unlockCanvasAndPost(canvas);
							}

						} else {
							tick++;
						}
						// A bitten rope snaps back to resting length and phase 1. A held object
						// goes back to the list it came from, keeping its last position, and the
						// claw is reopened and recentred on the new tip.
						if (ropeBitten) {
							phase = 1;
							rope.setHigh(GameInformation.ROPE_INIT_HIGH);
							rope.setRope(Bitmap.createScaledBitmap(
									rope.getRope(), rope.getWidth(), rope
											.getHigh(), true));
							if (scene != null) {
								if (scene instanceof Mouse) {
									mouses.add((Mouse) scene);
								} else {
									scenes.add(scene);
								}
								scene = null;
								claw.setGrasp(false);

								claw.setClaw(Bitmap.createScaledBitmap(claw
										.getClaw(), claw.getWidth(), claw
										.getHigh(), true));
							}
							MyDimension dimension = getDim();
							dimension.setX(dimension.getX()
									- claw.getWidth() / 2);
							claw.setDimension(dimension);

						}
						// The round ends when time reaches 0, or when scenes is empty, nothing is
						// held and no mouse is left. Reaching target on levels 0 to 6 carries
						// score and detonators into gameActivity, resets the power-ups to their
						// defaults and posts message 2; on level 7 it posts 4; a score below
						// target posts 3. The thread then returns and recycles.
						if (time == 0
								|| ((scenes.size() == 0) && (scene == null) && (mouses == null || mouses
										.size() == 0))) {
							if (score >= target) {
								if (level < 7) {
									

									// next level
									gameActivity.moneyNum = score;
									gameActivity.gameStatu = 1;
									gameActivity.gameN = level + 1;
									gameActivity.fdj = false;
									gameActivity.dls = 1.0f;
									gameActivity.st = 0;
									gameActivity.ls = count;
									gameActivity.xy = false;
									gameActivity.gameStatu = 1;
									Message msg = gameActivity.myHandler
											.obtainMessage(2);
									gameActivity.myHandler.sendMessage(msg);
									return;

								} else {
									// finish the game
									gameActivity.gameStatu = 4;
									Message msg = gameActivity.myHandler
											.obtainMessage(4);
									gameActivity.myHandler.sendMessage(msg);
									return;

								}
							} else {
								// game over
								gameActivity.gameStatu = 3;
								Message msg = gameActivity.myHandler
										.obtainMessage(3);
								gameActivity.myHandler.sendMessage(msg);
								return;

							}
						}
						// pause ensures the elapsed time is saved once per suspension, not on
						// every pass of the wait.
						boolean pause = true;
						// This busy-waits while suspended, or until the surface is gone; the loop
						// never sleeps.
						while (suspend && thread == Thread.currentThread()) {

							// Pause if background music
							if (gameActivity.soundPool != null) {
								gameActivity.soundPool.pause(3);
							}

							if (pause) {
								// keep the time already elapsed in this second
								blankTime += endTime - startTime;

								pause = false;
							}
							// temp is reset on every pass, so after resuming the next second is
							// counted from the moment of resuming, plus the saved blankTime.
							temp = Calendar.getInstance();

						}

					}
				}
			} catch (Exception e) {
				// Any exception ends the loop; the last canvas, if there is one, is posted back to
				// the holder.
				e.printStackTrace();
				if (canvas != null) { // 越早释放越好
					holder.unlockCanvasAndPost(canvas);
				}
			} finally {

				recycle();// 回收bitmap

			}

		}
	}

	// 回收bitmap
	private void recycle() {
		// Frees only the last level-digit bitmap drawn by drawGK; the other bitmaps are left as
		// they are.
		Log.d("GameView", "recycle()");
		if (levelDigit != null) {
			levelDigit.recycle();
		}
	}

	public Rope getRope() {
		return rope;
	}

	public void setRope(Rope rope) {
		this.rope = rope;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isDetonatorTriggered() {
		return detonatorTriggered;
	}

	/**
	 * The trigger is read at the next counted second, provided the detonator has been drawn at
	 * least once so that it exists.
	 */
	public void setDetonatorTriggered(boolean detonatorTriggered) {
		this.detonatorTriggered = detonatorTriggered;
	}

	public boolean isSuspend() {
		return suspend;
	}

	/**
	 * Setting this makes the loop wait after the current frame; clearing it resumes counting with
	 * the saved part of the second.
	 */
	public void setSuspend(boolean suspend) {
		this.suspend = suspend;
	}

}
