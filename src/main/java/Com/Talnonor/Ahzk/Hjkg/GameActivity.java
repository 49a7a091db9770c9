/*
 * Runs one game screen together with a shop shown between rounds, a pause dialog and an
 * end-of-game dialog, with looping background music and short sound effects. onCreate reads the
 * screen size, builds a GameView, loads audio and shows the view; after that, messages posted to
 * myHandler switch to the shop (what 2) or to the end dialog (what 3 or 4). The shop's next button
 * shows a GameView again, and each purchase lowers moneyNum and sets one of the public effect
 * fields. gameStatu decides how onKeyDown reads keys, and map and btnComfirm's id carry the shop's
 * state between showShopView, onClick and onKeyDown. This means showShopView must have run before
 * any shop click or shop key is handled.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Serves as the click listener for its own shop buttons and as the dismiss listener for both of
 * its dialogs.
 */
public class GameActivity extends Activity implements OnClickListener,
		OnDismissListener {
	/**
	 * Stays null if MediaPlayer.create fails in initSounds, and is set to null in onDestroy, hence
	 * the null checks around it.
	 */
	MediaPlayer mMediaPlayer;

	/**
	 * 0 sends keys to the rope controls and 1 sends them to the shop's digit keys; any other value
	 * makes onKeyDown pass keys straight to the superclass.
	 */
	int gameStatu = 0;
	/**
	 * Defaults that onCreate overwrites with the display's pixel size; width is the value getRatio
	 * scales by.
	 */
	int width = 1920;
	int height = 1080;
	private GameView gameview;
	/**
	 * Passed to each new GameView; startGame reuses the existing view while this is 0.
	 */
	public int gameN = 0;
	TextView tvMoney;
	/**
	 * Coin balance shown in tvMoney and reduced by each purchase in onClick.
	 */
	public int moneyNum;
	LinearLayout tipTextLayout;

	ImageView tntImageView;
	ImageView waterImageView;
	ImageView bigiImageView;
	ImageView btnCancel;
	ImageView btnComfirm;
	ImageView strawImageView;
	ImageView bookiImageView;

	/**
	 * Effect fields that, within this class, are written only by purchases in onClick.
	 */
	public boolean xy;
	public boolean fdj;
	public int st;
	public float dls = 1.0f;
	public int ls;
	public int score;
	/**
	 * Keys 1 to 5 of tools that are not offered: the two hidden at random by showShopView plus any
	 * bought. A missing key means the tool can still be picked.
	 */
	Map<Integer, Integer> map;
	public ImageView reImg;
	Dialog dialog;
	Dialog overdialog;

	/*音效*/
	SoundPool soundPool;
	/**
	 * Maps effect keys 1 to 3 to the sample ids returned by SoundPool.load; playSound looks sounds
	 * up here.
	 */
	HashMap<Integer, Integer> soundPoolMap;

	/**
	 * Reference width of the design; every pixel number passed to getRatio is measured on a
	 * 1920-wide layout.
	 */
	static int baseWidth = 1920;
	static final int baseHeight = 1080;

	/* Android Activity生命周期函数 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The metrics must be read before the GameView is built and before any getRatio call,
		// which divides width by baseWidth.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Built with gameN 0, so the startGame call below takes the branch that shows this same
		// view.
		gameview = new GameView(GameActivity.this, gameN);
		initSounds();
		startGame(GameActivity.this, gameN);

    }
    
    public void initSounds() {
        try {
            // A failed create returns null, and the setLooping call then throws inside this try,
            // so only a log line marks the failure.
            mMediaPlayer = MediaPlayer.create(this, R.raw.bgyy);
            mMediaPlayer.setLooping(true);
        } catch (Exception e) {
            Log.d("错误", "加载音频失败");
        }

        try {
            // Allows up to ten sounds at once on the music stream.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
            soundPoolMap = new HashMap<Integer, Integer>();
            soundPoolMap.put(1, soundPool.load(this, R.raw.time, 0));
            soundPoolMap.put(2, soundPool.load(this, R.raw.bao, 0));
            soundPoolMap.put(3, soundPool.load(this, R.raw.ld, 0));
        } catch (Exception e) {
            Log.d("错误","加载音效失败");
        }
    }
    
	/**
	 * sound is a key from 1 to 3 in soundPoolMap; loop is passed to SoundPool as the repeat count.
	 * Left volume is 2.0, right volume 1.0 and the rate is 1.4, so effects play faster and higher.
	 * A key outside 1 to 3 gives null from the map, and unboxing it throws NullPointerException.
	 */
	public void playSound(int sound, int loop) {
        soundPool.play(soundPoolMap.get(sound), 2.0f, 1.0f, 0, loop, 1.4f);
    }
	
	/**
	 * The branch tests the field this.gameN, while a new view is built from the parameter; both
	 * callers pass the field.
	 */
	public void startGame(Activity gameActivity, int gameN) {
		if (this.gameN == 0) {
			setContentView(gameview);
		} else {
			gameview = new GameView(gameActivity, gameN);
			setContentView(gameview);
		}

	}

	/**
	 * Builds a fresh shop on each call, so the hidden tools are drawn again and map starts empty.
	 */
	public void startShop() {

		setContentView(showShopView(moneyNum));
	}

	/**
	 * Builds the shop screen in code. A tip panel holds the hidden confirm and cancel buttons, the
	 * money text sits beside it, a row of five tools follows, and the next button sits at the
	 * bottom. Every size comes from getRatio, so the layout scales with screen width.
	 */
	@SuppressWarnings("deprecation")
	public View showShopView(int moneyNum) {

		LinearLayout.LayoutParams contentViewParams =
		new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT,
		LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout shopLayout = new LinearLayout(this);
		shopLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		shopLayout.setPadding(0, 0, 0, 0);
		shopLayout.setOrientation(LinearLayout.VERTICAL);
		shopLayout.setGravity(Gravity.LEFT);
		shopLayout.setBackgroundResource(R.drawable.shopbg);

		LinearLayout tipLayout = new LinearLayout(this);
		tipLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, getRatio(380));
		shopLayout.addView(tipLayout, tipParams);

		// Its background changes between the start picture and one picture per tool; the buttons
		// sit at its bottom right.
		tipTextLayout = new LinearLayout(this);
		LinearLayout.LayoutParams tztParams = new LinearLayout.LayoutParams(
				getRatio(1180), getRatio(227));
		tztParams.setMargins(getRatio(210), getRatio(120), 0, 0);
		tipTextLayout.setBackgroundResource(R.drawable.start);
		tipTextLayout.setOrientation(LinearLayout.HORIZONTAL);
		tipTextLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		tipLayout.addView(tipTextLayout, tztParams);
		// Confirm and cancel stay invisible until a tool is picked by touch or by a digit key.
		btnComfirm = getImage(this, R.drawable.confirm1, R.drawable.confirm2,
				R.drawable.confirm3);
		btnComfirm.setOnClickListener(this);
		btnCancel = getImage(this, R.drawable.cancel11, R.drawable.cancel21,
				R.drawable.cancel31);
		btnCancel.setOnClickListener(this);

		LinearLayout.LayoutParams btnComfirmParams = new LinearLayout.LayoutParams(
				getRatio(184), getRatio(59));
		btnComfirmParams.setMargins(0, 0, getRatio(20), 0);
		tipTextLayout.addView(btnComfirm, btnComfirmParams);
		LinearLayout.LayoutParams btnCancelParams = new LinearLayout.LayoutParams(
				getRatio(184), getRatio(59));

		tipTextLayout.addView(btnCancel, btnCancelParams);
		btnComfirm.setVisibility(View.INVISIBLE);
		btnCancel.setVisibility(View.INVISIBLE);

		LinearLayout swh = new LinearLayout(this);
		LinearLayout.LayoutParams mLParams = new LinearLayout.LayoutParams(
				getRatio(280), getRatio(104));
		mLParams.setMargins(getRatio(250), getRatio(33), 0, 0);
		swh.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tipLayout.addView(swh, mLParams);
		tvMoney = new TextView(this);
		tvMoney.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// setTextSize reads this number as sp, so the width-scaled value is also scaled by screen
		// density.
		tvMoney.setTextSize(getRatio(50));
		tvMoney.setTextColor(Color.YELLOW);
		tvMoney.setText(String.valueOf(moneyNum));
		swh.addView(tvMoney);

		LinearLayout toolLayout = new LinearLayout(this);
		toolLayout.setOrientation(LinearLayout.HORIZONTAL);
		toolLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams toolLayoutParams = new LinearLayout.LayoutParams(
				getRatio(1105), getRatio(324));

		toolLayoutParams.setMargins(getRatio(150), 0, 0, 0);
		shopLayout.addView(toolLayout, toolLayoutParams);

		tntImageView = getImage(this, R.drawable.detonator,
				R.drawable.detonator, R.drawable.detonator);
		// One params object is shared by all five tools, so each gets the same size and the same
		// 50-unit left margin.
		LinearLayout.LayoutParams mBParams = new LinearLayout.LayoutParams(
				getRatio(159), getRatio(156));
		mBParams.setMargins(getRatio(50), 0, 0, 0);

		tntImageView.setOnClickListener(this);
		// Tools are kept out of key focus so the D-pad moves only between the next, confirm and
		// cancel buttons; tools are picked by touch or by digit keys.
		tntImageView.setFocusable(false);
		tntImageView.setFocusableInTouchMode(false);

		strawImageView = getImage(this, R.drawable.straw, R.drawable.straw,
				R.drawable.straw);
		strawImageView.setOnClickListener(this);
		strawImageView.setFocusable(false);
		strawImageView.setFocusableInTouchMode(false);

		bookiImageView = getImage(this, R.drawable.book, R.drawable.book,
				R.drawable.book);
		bookiImageView.setOnClickListener(this);
		bookiImageView.setFocusable(false);
		bookiImageView.setFocusableInTouchMode(false);

		bigiImageView = getImage(this, R.drawable.big, R.drawable.big,
				R.drawable.big);
		bigiImageView.setOnClickListener(this);
		bigiImageView.setFocusable(false);
		bigiImageView.setFocusableInTouchMode(false);

		waterImageView = getImage(this, R.drawable.water, R.drawable.water,
				R.drawable.water);
		waterImageView.setOnClickListener(this);
		waterImageView.setFocusable(false);
		waterImageView.setFocusableInTouchMode(false);

		toolLayout.addView(tntImageView, mBParams);
		toolLayout.addView(strawImageView, mBParams);
		toolLayout.addView(bookiImageView, mBParams);
		toolLayout.addView(bigiImageView, mBParams);
		toolLayout.addView(waterImageView, mBParams);

		bookiImageView.setVisibility(2);

		LinearLayout nextLayout = new LinearLayout(this);
		nextLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams nextLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, getRatio(220));
		nextLayoutParams.setMargins(getRatio(150), getRatio(200), getRatio(0),
				getRatio(0));
		shopLayout.addView(nextLayout, nextLayoutParams);

		reImg = getImage(this, R.drawable.next1, R.drawable.next2,
				R.drawable.next3);

		reImg.setOnClickListener(this);
		nextLayout.addView(reImg);

		// 随机隐藏两个道具
		Random random = new Random();
		int num = 0;
		map = new HashMap<Integer, Integer>();
		// Draws until two different keys from 1 to 5 are recorded. For example, draws of 0, 3, 3,
		// 5 reject 0, hide the book on the first 3, reject the repeated 3 and hide the water on 5.
		while (num < 2) {
			int m = random.nextInt(6);
			if (m != 0 && map.get(m) == null) {
				map.put(m, m);
				num++;
				if (m == 1) {
					tntImageView.setVisibility(View.INVISIBLE);
				}
				if (m == 2) {
					strawImageView.setVisibility(View.INVISIBLE);
				}
				if (m == 3) {
					bookiImageView.setVisibility(View.INVISIBLE);
				}
				if (m == 4) {
					bigiImageView.setVisibility(View.INVISIBLE);
				}
				if (m == 5) {
					waterImageView.setVisibility(View.INVISIBLE);
				}
			}

		}
		// Starts with key focus on the next button, so the centre key leaves the shop at once.
		reImg.setFocusable(true);
		reImg.setFocusableInTouchMode(true);
		reImg.requestFocus();// 获取焦点
		return shopLayout;
	}
	
	/**
	 * Integer scaling that multiplies before dividing to keep precision. For example, on a
	 * 1280-wide screen getRatio(380) is 1280*380/1920 = 253, with the fraction dropped.
	 */
	public int getRatio(int x) {
		return width * x / baseWidth;
	}

	/**
	 * Makes an image button whose background shows resid normally, residFocus while it has focus
	 * and residDown while pressed.
	 */
	public ImageView getImage(Activity context, final int resid,
			final int residFocus, final int residDown) {
		ImageView bn = new ImageView(context);
		bn.setBackgroundResource(resid);
		bn.setFocusable(true);
		bn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		bn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP)
					v.setBackgroundResource(resid);
				else if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackgroundResource(residDown);
				// Returning false leaves the touch unconsumed, so the view's click listener still
				// fires.
				return false;
			}

		});

		bn.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.setBackgroundResource(residFocus);
				} else {
					v.setBackgroundResource(resid);
				}

			}
		});
		return bn;
	}

	/**
	 * Tool clicks record the chosen tool as btnComfirm's id (1 to 5). A later click on confirm
	 * reads that id to buy. Cancel and confirm both return the panel to its start state.
	 */
	public void onClick(View v) {
		if (v == reImg) {
			// With gameN 0 this shows the same GameView instance again instead of building a new
			// one.
			startGame(this, gameN);// 新的一局开始
		}
		else if (v == tntImageView) {
			tipTextLayout.setBackgroundResource(R.drawable.one1);
			btnComfirm.setFocusable(true);
			btnComfirm.setFocusableInTouchMode(true);
			btnComfirm.requestFocus();
			// Views created in code have no id by default, and only btnComfirm is given ids here,
			// so the purchase checks below react only to the confirm button.
			btnComfirm.setId(1);
		} else if (v == strawImageView) {
			tipTextLayout.setBackgroundResource(R.drawable.two1);
			btnComfirm.setFocusable(true);
			btnComfirm.setFocusableInTouchMode(true);
			btnComfirm.requestFocus();
			btnComfirm.setId(2);
		} else if (v == bookiImageView) {
			tipTextLayout.setBackgroundResource(R.drawable.three1);
			btnComfirm.setFocusable(true);
			btnComfirm.setFocusableInTouchMode(true);
			btnComfirm.requestFocus();
			btnComfirm.setId(3);
		} else if (v == bigiImageView) {
			tipTextLayout.setBackgroundResource(R.drawable.four1);
			btnComfirm.setFocusable(true);
			btnComfirm.setFocusableInTouchMode(true);
			btnComfirm.requestFocus();
			btnComfirm.setId(4);
		} else if (v == waterImageView) {
			tipTextLayout.setBackgroundResource(R.drawable.five1);
			btnComfirm.setFocusable(true);
			btnComfirm.setFocusableInTouchMode(true);
			btnComfirm.requestFocus();
			btnComfirm.setId(5);
		}
		// Cancel leaves btnComfirm's id as it is; the next tool pick overwrites it.
		if (v == btnCancel) {
			tipTextLayout.setBackgroundResource(R.drawable.start);
			btnComfirm.setVisibility(View.INVISIBLE);
			btnCancel.setVisibility(View.INVISIBLE);
			reImg.setFocusable(true);
			reImg.setFocusableInTouchMode(true);
			reImg.requestFocus();
		}
		if (v == tntImageView || v == strawImageView
				|| v == bookiImageView || v == bigiImageView
				|| v == waterImageView) {
			btnComfirm.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
		}
		// 确认购买：按钮 id 对应所选道具
		if (v.getId() == 1 && moneyNum >= 100) {
			// Prices: tnt 100, straw 100, book 50, big 200, water 200; a tool dearer than the
			// money is not bought. Bought effects: ls counts up, xy and fdj turn on, st becomes 3,
			// dls goes from 1.0 to 1.5.
			ls = ls + 1;
			// Marking the key stops the digit key from picking this tool again; the mark lasts
			// only until the next showShopView builds a new map.
			map.put(1, 1);
			moneyNum = moneyNum - 100;
			tntImageView.setVisibility(View.INVISIBLE);
			tvMoney.setText(String.valueOf(moneyNum));
		} else if (v.getId() == 2 && moneyNum >= 100) {
			xy = true;
			map.put(2, 2);
			moneyNum = moneyNum - 100;
			strawImageView.setVisibility(View.INVISIBLE);
			tvMoney.setText(String.valueOf(moneyNum));
		} else if (v.getId() == 3 && moneyNum >= 50) {
			st = 3;
			map.put(3, 3);
			moneyNum = moneyNum - 50;
			bookiImageView.setVisibility(View.INVISIBLE);
			tvMoney.setText(String.valueOf(moneyNum));
		} else if (v.getId() == 4 && moneyNum >= 200) {
			fdj = true;
			map.put(4, 4);
			moneyNum = moneyNum - 200;
			bigiImageView.setVisibility(View.INVISIBLE);
			tvMoney.setText(String.valueOf(moneyNum));
		} else if (v.getId() == 5 && moneyNum >= 200) {
			dls = 1.5f;
			map.put(5, 5);
			moneyNum = moneyNum - 200;
			waterImageView.setVisibility(View.INVISIBLE);
			tvMoney.setText(String.valueOf(moneyNum));
		}
		// Runs whether or not the purchase went through. For example, with 80 coins and id 5
		// nothing is bought, yet the panel still resets and focus returns to next.
		if (v.getId() >= 1 && v.getId() <= 5) {
			tipTextLayout.setBackgroundResource(R.drawable.start);
			btnComfirm.setVisibility(View.INVISIBLE);
			btnCancel.setVisibility(View.INVISIBLE);
			reImg.setFocusable(true);
			reImg.setFocusableInTouchMode(true);
			reImg.requestFocus();
		}
	}

	/**
	 * In the shop, a digit key picks a tool by the same id scheme as onClick, and the purchase
	 * happens when confirm is then clicked. In play, keys drive pause, rope extension and the
	 * detonator.
	 */
	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (this.gameStatu == 1) {//商店界面按键监听
			// Stays false when the key is not 1 to 5 or its tool is already in map, so the panel
			// is not shown for that key.
			boolean picked = false;
			// The digit keys 1 to 5 pick one tool each. A tool can be picked only while its key is
			// absent from map, meaning it is neither hidden nor bought.
			if ((keyCode == KeyEvent.KEYCODE_1) && (this.map.get(1) == null)) {
				picked = true;
				tipTextLayout.setBackgroundResource(R.drawable.one1);

				this.btnComfirm.setId(1);
			} else if ((keyCode == KeyEvent.KEYCODE_2) && (this.map.get(2) == null)) {
				picked = true;
				tipTextLayout.setBackgroundResource(R.drawable.two1);
				this.btnComfirm.setId(2);

			} else if ((keyCode == KeyEvent.KEYCODE_3) && (this.map.get(3) == null)) {
				picked = true;
				tipTextLayout.setBackgroundResource(R.drawable.three1);
				this.btnComfirm.setId(3);

			} else if ((keyCode == KeyEvent.KEYCODE_4) && (this.map.get(4) == null)) {
				picked = true;
				tipTextLayout.setBackgroundResource(R.drawable.four1);

				this.btnComfirm.setId(4);
			} else if ((keyCode == KeyEvent.KEYCODE_5) && (this.map.get(5) == null)) {
				picked = true;
				tipTextLayout.setBackgroundResource(R.drawable.five1);

				this.btnComfirm.setId(5);
			}
			if ((picked) && ((keyCode == KeyEvent.KEYCODE_1) || (keyCode == KeyEvent.KEYCODE_2) || (keyCode == KeyEvent.KEYCODE_3) || (keyCode == KeyEvent.KEYCODE_4) || (keyCode == KeyEvent.KEYCODE_5))) {
				this.btnComfirm.setVisibility(View.VISIBLE);
				this.btnCancel.setVisibility(View.VISIBLE);
				this.btnComfirm.setFocusable(true);
				this.btnComfirm.setFocusableInTouchMode(true);
				this.btnComfirm.requestFocus();
			}
		} else if (this.gameStatu == 0) {
			// Until the GameView has a rope, all game keys are ignored.
			Rope rope = this.gameview.getRope();
			if (rope != null) {
				// Enter and D-pad centre toggle pause. Pausing also opens alertdialog,
				// whose dismissal resumes play through onDismiss.
				if ((KeyEvent.KEYCODE_ENTER == keyCode) || (KeyEvent.KEYCODE_DPAD_CENTER == keyCode)) {
					if (this.gameview.isSuspend()) {
						mMediaPlayer.start();
						this.gameview.setSuspend(false);
					}

					else {
						mMediaPlayer.pause();
						this.gameview.setSuspend(true);
						alertdialog();
					}

				} else if (!this.gameview.isSuspend()) {
					// D-pad down stops a spinning rope and starts extending it.
					if ((rope.isSpin()) && (KeyEvent.KEYCODE_DPAD_DOWN == keyCode)) {
						rope.setSpin(false);
						rope.setExtension(true);
					}
					// D-pad up spends one count and triggers the detonator, only while the rope is
					// not spinning, no trigger is pending and count is above zero.
					if ((!rope.isSpin()) && (KeyEvent.KEYCODE_DPAD_UP == keyCode)) {
						if (!this.gameview.isDetonatorTriggered()) {
							int count = this.gameview.getCount();
							if (count > 0) {
								this.gameview.setCount(count - 1);
								this.gameview.setDetonatorTriggered(true);
							}
						}
					}
				}
			}
		}
		// Every key also reaches the superclass, so keys such as back keep their default
		// behaviour.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds and shows the pause dialog. Its one button resumes the game, and the dismissal that
	 * follows runs onDismiss, which also restarts the music.
	 */
	private void alertdialog() {

		dialog = new Dialog(this, R.style.dialog);
		LinearLayout alertLayout = new LinearLayout(this);
		alertLayout.setOrientation(LinearLayout.VERTICAL);
		alertLayout.setBackgroundResource(R.drawable.alertbg);
		alertLayout.setPadding(getRatio(20), getRatio(20), getRatio(20), getRatio(20));
		LinearLayout btLayout = new LinearLayout(this);
		btLayout.setOrientation(LinearLayout.HORIZONTAL);
		btLayout.setGravity(Gravity.RIGHT);
		// 确认button
		ImageView ib = getImage(this, R.drawable.sure111, R.drawable.sure12,
				R.drawable.sure13);
		// Clearing the suspension before dismiss lets play resume even before onDismiss runs.
		ib.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gameview.setSuspend(false);
				dialog.dismiss();
			}
		});
		ib.setFocusableInTouchMode(true);
		LinearLayout.LayoutParams mBParams = new LinearLayout.LayoutParams(
				getRatio(374), getRatio(102));
		mBParams.setMargins(getRatio(100), 0, getRatio(100), 0);

		btLayout.addView(ib, mBParams);
		LinearLayout.LayoutParams mBatm = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, getRatio(102));
		mBatm.setMargins(getRatio(0), getRatio(300), getRatio(0), 0);
		alertLayout.addView(btLayout, mBatm);

		LinearLayout.LayoutParams mBParamstm = new LinearLayout.LayoutParams(
				getRatio(1250), getRatio(481));
		alertLayout.setLayoutParams(mBParamstm);
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Offsets the dialog window by scaled amounts from its default position.
		lp.x = getRatio(25);
		lp.y = getRatio(60);
		dialog.onWindowAttributesChanged(lp);
		dialog.addContentView(alertLayout, mBParamstm);
		// onDismiss tells this dialog apart by comparing with the dialog field, so the field must
		// hold the dialog just shown.
		dialog.setOnDismissListener(this);
		dialog.show();

	}

	/**
	 * Set by the restart button so that the end dialog's dismissal does not end the process.
	 */
	boolean falg;
	/**
	 * True for the win picture and false for the game-over picture; myHandler sets it before each
	 * gameOverDialog call.
	 */
	boolean cg;

	private void gameOverDialog() {
		// A restart from an earlier dialog left falg set; this dialog's exit must still end the
		// process.
		falg = false;
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
		overdialog = new Dialog(this, R.style.dialog);
		LinearLayout alertLayout = new LinearLayout(this);
		alertLayout.setOrientation(LinearLayout.VERTICAL);
		if (cg) {
			alertLayout.setBackgroundResource(R.drawable.gxtg);
		} else {
			alertLayout.setBackgroundResource(R.drawable.yxjs);
		}
		alertLayout.setPadding(getRatio(20), getRatio(20), getRatio(20), getRatio(20));
		LinearLayout btLayout = new LinearLayout(this);
		btLayout.setOrientation(LinearLayout.HORIZONTAL);
		btLayout.setGravity(Gravity.CENTER);
		ImageView ib = getImage(this, R.drawable.cxks1, R.drawable.cxks2,
				R.drawable.cxks3);
		// Restart sets falg before dismiss so that onDismiss sees it. It then resets gameN to 0
		// and shows a freshly built GameView.
		ib.setOnClickListener(new OnClickListener() {
			// 确认再来一次
			public void onClick(View v) {
				falg = true;
				if (mMediaPlayer != null) {
					mMediaPlayer.start();
				}
				overdialog.dismiss();
				gameN = 0;
				gameview = new GameView(GameActivity.this, gameN);
				setContentView(gameview);
			}
		});
		ib.setFocusableInTouchMode(true);
		LinearLayout.LayoutParams mBParams = new LinearLayout.LayoutParams(
				getRatio(280), getRatio(80));
		mBParams.setMargins(getRatio(80), 0, getRatio(0), 0);

		btLayout.addView(ib, mBParams);
		ib = getImage(this, R.drawable.fhsy1, R.drawable.fhsy2,
				R.drawable.fhsy3);
		// Dismisses with falg still false, so onDismiss ends the process.
		ib.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						overdialog.dismiss();
					}
				});
		LinearLayout.LayoutParams mBParams2 = new LinearLayout.LayoutParams(
				getRatio(280), getRatio(80));

		mBParams2.setMargins(getRatio(200), 0, getRatio(0), 0);
		btLayout.addView(ib, mBParams2);
		LinearLayout.LayoutParams mBatm = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, getRatio(80));
		mBatm.setMargins(getRatio(0), getRatio(300), getRatio(0), 0);
		alertLayout.addView(btLayout, mBatm);

		LinearLayout.LayoutParams mBParamstm = new LinearLayout.LayoutParams(
				getRatio(1250), getRatio(481));
		alertLayout.setLayoutParams(mBParamstm);
	
		Window mWindow = overdialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.x = getRatio(25);
		lp.y = getRatio(60);
		overdialog.onWindowAttributesChanged(lp);
		overdialog.addContentView(alertLayout, mBParamstm);
		overdialog.setOnDismissListener(this);
		overdialog.show();

	}

	
	/**
	 * Releases both audio objects and sets them to null, so the null checks elsewhere skip them
	 * afterwards; a failure is only logged.
	 */
	protected void onDestroy() {
		Log.d("GameActivity", "onDestroy");// 控制台打印日志
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
		} catch (Exception e) {
			Log.d("GameActivity  onDestroy", e.toString());
		}
		super.onDestroy();
	}

	/**
	 * Music pauses while the activity is hidden and restarts in onRestart if a round is being
	 * played, not in the shop, an end dialog or the pause.
	 */
	protected void onStop() {
		Log.d("GameActivity", "onStop");
		try {
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
			}
		} catch (Exception e) {
			Log.d("GameActivity  onStop", e.toString());
		}
		super.onStop();
	}

	protected void onRestart() {
		Log.d("GameActivity", "onRestart");
		try {
			// gameview is set in onCreate, so it is present whenever the activity restarts.
			if (mMediaPlayer != null && gameStatu == 0 && !gameview.isSuspend()) {
				mMediaPlayer.start();
			}
		} catch (Exception e) {
			Log.d("GameActivity  onRestart", e.toString());
		}
		super.onRestart();
	}

	/**
	 * The pause dialog resumes music and play when dismissed. Any other dialog, meaning the
	 * game-over one, ends the process unless its restart button set falg first.
	 */
	public void onDismiss(DialogInterface dismissed) {
		// Compared by identity; overdialog, the only other dialog with this listener, falls to the
		// else branch.
		if (dialog == dismissed) {
			if (mMediaPlayer != null) {
				mMediaPlayer.start();
			}
			gameview.setSuspend(false);
		}
		else if(!falg){
			//dialog中的退出
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Built during field setup, so it uses the looper of the thread that creates the activity, and
	 * messages run on that thread. what 1 and unknown codes do nothing, 2 opens the shop, 3 shows
	 * the end dialog with the game-over picture and 4 with the win picture. Music is paused in
	 * each of these cases.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what != 1) {
				if (msg.what == 2) {
					if (mMediaPlayer != null) {
						mMediaPlayer.pause();
					}
					startShop();// 商店页面
				} else if (msg.what == 3) {
					if (mMediaPlayer != null) {
						mMediaPlayer.pause();
					}
					cg = false;
					gameOverDialog();
				} else if (msg.what == 4) {
					if (mMediaPlayer != null) {
						mMediaPlayer.pause();
					}
					cg = true;
					gameOverDialog();
				}
			}
		}
	};

}
