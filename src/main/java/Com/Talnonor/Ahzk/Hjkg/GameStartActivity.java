/*
 * Shows a start menu of three parts, all sized through Assets: a left arrow, a framed slot holding
 * one of four option images, and a right arrow. The field count indexes the option on show. Arrow
 * clicks in onClick and D-pad left/right in onKey step count with wrap-around, swapping the view
 * inside centerLinearLayout. Clicking the option, or pressing Enter or centre, acts on count: 0
 * starts GameActivity, 1 and 2 open dialogs through GetDialog, and 3 opens exitConfirm, as does
 * the Back key. The flags isEnter and falg coordinate onKey with the clicks and key events the
 * framework still delivers afterwards.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class GameStartActivity extends Activity implements OnClickListener,OnKeyListener {

	private LinearLayout centerLinearLayout;
	private ImageView center[];
	/**
	 * Index into center, kept within 0..center.length-1 by the wrap-around in onClick and onKey.
	 */
	private int count;
	private ImageView left;
	private ImageView right;
	/**
	 * Set after Enter or D-pad centre, whose own click on the focused arrow is then skipped; that
	 * onClick clears it again.
	 */
	private boolean isEnter;
	/**
	 * Flipped on every onKey call, so onKey acts on one call and only clears the flag on the next.
	 * A press that arrives as a down event and then an up event therefore acts once.
	 */
	private boolean falg;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.d("GameStartActivity onCreate", "start");
		Log.d("versionName","1.6");

		// Loads the game images on a background thread
		Handler myHandler = new Handler(){
			// Runs on the main thread only after onCreate returns, because the message is queued
			// on the same looper. It ignores the message code and starts a thread, so Images.load
			// runs alongside the menu instead of blocking it.
			public void handleMessage(Message msg){
				new Thread(){
					public void run(){
						Images.load(getResources());
						super.run();
					}
				}.start();
			}
		};
		myHandler.sendMessage(myHandler.obtainMessage(4));	



		Assets.initAssets(getWindowManager());
		
		LinearLayout mainLayout = new LinearLayout(this);
		android.view.ViewGroup.LayoutParams rllp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		mainLayout.setLayoutParams(rllp);
		mainLayout.setBackgroundResource(R.drawable.bg);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout secondLayout = new LinearLayout(this);
		secondLayout.setOrientation(LinearLayout.HORIZONTAL);
		android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				Assets.GetWidth(690),
				Assets.GetHigh(124));
		llp.setMargins(Assets.GetWidth(990),
				Assets.GetHigh(840),
				0,
				0);
		mainLayout.addView(secondLayout, llp);

		left = Assets.getImageButton(
				this, R.drawable.left1, R.drawable.left2);
		android.widget.LinearLayout.LayoutParams lillp = new LinearLayout.LayoutParams(
				Assets.GetWidth(101),
				Assets.GetHigh(106));
		lillp.setMargins(0,
				Assets.GetHigh(15),
				0,
				0);
		secondLayout.addView(left,lillp);
		left.setOnClickListener(this);
		left.setOnKeyListener(this);
		
		centerLinearLayout = new LinearLayout(this);
		centerLinearLayout.setGravity(Gravity.CENTER);
		centerLinearLayout.setBackgroundResource(R.drawable.center);
		LinearLayout.LayoutParams clillp = new LinearLayout.LayoutParams(
				Assets.GetWidth(394),
				Assets.GetHigh(124));
		clillp.setMargins(Assets.GetWidth(52), 0, 0, 0);
		secondLayout.addView(centerLinearLayout, clillp);
		center = new ImageView[4];
		
		center[0] = Assets.getImageButton(
				this, R.drawable.k2, R.drawable.k1);
		center[1] = Assets.getImageButton(
				this, R.drawable.b2, R.drawable.b1);
		center[2] = Assets.getImageButton(
				this, R.drawable.g2, R.drawable.g1);
		center[3] = Assets.getImageButton(
				this, R.drawable.t2, R.drawable.t1);
		
		// The option images take no focus, so D-pad focus moves only between the two arrows, whose
		// key listener changes the option.
		center[0].setFocusable(false);
		center[1].setFocusable(false);
		center[2].setFocusable(false);
		center[3].setFocusable(false);
		center[0].setOnClickListener(this);
		center[1].setOnClickListener(this);
		center[2].setOnClickListener(this);
		center[3].setOnClickListener(this);
		android.widget.LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				Assets.GetWidth(267), 
				Assets.GetHigh(109));
		// count is still at its default 0 here, so the menu opens on center[0].
		centerLinearLayout.addView(center[count], lp2);
	        
		right = Assets.getImageButton(
				this, R.drawable.right1, R.drawable.right2);
		android.widget.LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
				Assets.GetWidth(101),
				Assets.GetHigh(106));
		rlp.setMargins(Assets.GetWidth(38),
				Assets.GetHigh(15), 
				0, 
				0);
		secondLayout.addView(right,rlp);
		right.setOnClickListener(this);
		right.setOnKeyListener(this);
		// Being focusable in touch mode lets requestFocus succeed even after touch input, so the
		// right arrow receives key events from the start.
		right.setFocusableInTouchMode(true);
		right.requestFocus();
		

		setContentView(mainLayout);
	
		Log.d("GameStartActivity onCreate", "end");
	}

	public void onClick(View v) {
		System.out.println("onClick");
		if (!isEnter) {
		// Example: with count 0, left sets count to 3 (center.length-1), and right from 3 wraps
		// back to 0. The old image is removed before the new one is added, so the slot holds one
		// child at a time.
		if (v == left) {
			centerLinearLayout.removeView(center[count]);
			if (count == 0) {
				count = center.length - 1;
			} else
				count--;
			android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					Assets.GetWidth(267), 
					Assets.GetHigh(109)); 
			centerLinearLayout.addView(center[count], lp);
			
			
		} else if (v == right) {
			centerLinearLayout.removeView(center[count]);
			if (count == center.length - 1)
				count = 0;
			else
				count++;
			android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					Assets.GetWidth(267), 
					Assets.GetHigh(109));
			centerLinearLayout.addView(center[count], lp);
			
		} else if (v == center[0]) {
			 Intent it = new Intent();
	          it.setClass(this, GameActivity.class);
	          // CLEAR_TOP with SINGLE_TOP brings back a GameActivity already in the task, rather
	          // than stacking a second instance.
	          it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	          this.startActivity(it);
	 
		} else if (v == center[1]) {
		GetDialog(1,Assets.GetWidth(958),Assets.GetWidth(598),this);
		
		} else if (v == center[2]) {
		GetDialog(2,Assets.GetWidth(958),Assets.GetWidth(598),this);
		
		} else if (v == center[3]) {
			exitConfirm();
			
		}
	
	}else
	{
		isEnter = false;
	 }
    }
	
	   /**
	    * Builds and shows a dialog holding one image: type 1 shows helpbg, type 2 aboutbg, and any
	    * other type an empty ImageView. w and h size only the outer layout; the image and the
	    * content view use the fixed 958x598 params. Returns the dialog already showing.
	    */
	   public Dialog GetDialog(int type, int w, int h, Activity context){ 
	
		final Dialog dialog = new Dialog(context,R.style.dialog);
		
		LinearLayout layout = new LinearLayout(context);
		android.view.ViewGroup.LayoutParams ll = new LinearLayout.LayoutParams(w,h);
		layout.setLayoutParams(ll);
		layout.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams lmp = new LinearLayout.LayoutParams(
				Assets.GetWidth(958),
				Assets.GetHigh(598));
		lmp.setMargins(Assets.GetWidth(0), Assets.GetHigh(0), 0, 0);
    	Window mWindow = dialog.getWindow();
		// getAttributes returns the window's own parameter object, so x and y are edited in place
		// before show().
		WindowManager.LayoutParams lpw = mWindow.getAttributes(); 
		lpw.x=Assets.GetWidth(25);
		lpw.y=Assets.GetHigh(0); 
		dialog.onWindowAttributesChanged(lpw); 	
		ImageView iv = new ImageView(context);
		if(type == 1)
			iv.setImageDrawable(context.getResources().getDrawable(R.drawable.helpbg));
	    if(type == 2)
	    	iv.setImageDrawable(context.getResources().getDrawable(R.drawable.aboutbg));
	    layout.addView(iv,lmp);
		
		
		dialog.setContentView(layout,lmp);
		
		dialog.show();  
		return dialog; 
	   }  
	
	/**
	 * Builds and shows a confirm dialog over the exitbg image, with two buttons made by
	 * GetImageButton. Confirm releases the images through Images.recycle, dismisses, then kills
	 * the process; cancel only dismisses.
	 */
	public void exitConfirm() {
		final Dialog dialog = new Dialog(this,R.style.dialog);
		
		
		LinearLayout alertLayout = new LinearLayout(this);
        alertLayout.setOrientation(LinearLayout.VERTICAL);
        
        alertLayout.setBackgroundResource(R.drawable.exitbg);
        
		alertLayout.setPadding(Assets.GetWidth(20),Assets.GetHigh(20),Assets.GetWidth(20),Assets.GetHigh(20));
		
        
        
        LinearLayout btLayout = new LinearLayout(this);
        btLayout.setOrientation(LinearLayout.HORIZONTAL);
        btLayout.setGravity(Gravity.CENTER);
        
		ImageView ib = GetImageButton(this,R.drawable.sure1,R.drawable.sure2,R.drawable.sure3);
		ib.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Images.recycle();
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			
		});
		
		ib.setFocusableInTouchMode(true);
		
		android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Assets.GetWidth(184),Assets.GetHigh(98));
		lp.setMargins(Assets.GetWidth(100), 0, Assets.GetWidth(100), 0);
		btLayout.addView(ib, lp );
		
		 // ib is reused for the second button after the first is added. Both buttons share lp, so
		 // they get the same size and side margins.
		 ib = GetImageButton(this,R.drawable.cancel1,R.drawable.cancel2,R.drawable.cancel3);
		ib.setOnClickListener(new OnClickListener() {
				
					public void onClick(View v) {
						dialog.dismiss();
					}
					
		});
				
		btLayout.addView(ib, lp );
        
        
        
        
		android.widget.LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,Assets.GetHigh(98));
		lp1.setMargins(Assets.GetWidth(100), Assets.GetHigh(230), Assets.GetWidth(100), 0);
		alertLayout.addView(btLayout, lp1 );
        alertLayout.setLayoutParams(new LinearLayout.LayoutParams(Assets.GetWidth(868),Assets.GetHigh(410)));
        
    	Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lpw = mWindow.getAttributes(); 
		lpw.x=Assets.GetWidth(25);
		lpw.y=Assets.GetHigh(0); 
		dialog.onWindowAttributesChanged(lpw); 	
		dialog.addContentView(alertLayout,new LinearLayout.LayoutParams(Assets.GetWidth(868),Assets.GetHigh(410)));
		
		dialog.show();
	}	

	/**
	 * Makes a focusable image with three states: resid normally, residFocus while focused and
	 * residDown while pressed. Lifting the touch restores resid even if the view still has focus.
	 * The touch listener returns false, so normal click handling still runs and the caller's
	 * OnClickListener fires.
	 */
	public static ImageView GetImageButton(final Activity context, final int resid, final int residFocus,
			final int residDown) {
		ImageView bn = new ImageView(context);
		bn.setBackgroundResource(resid);
		bn.setFocusable(true);
		bn.setScaleType(ScaleType.CENTER_INSIDE);
		
		
		bn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(resid);
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(residDown);
				}
				return false;
			}
		});
		
		bn.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.setBackgroundResource(residFocus);
				} else
				{
					v.setBackgroundResource(resid);
				}
			}
		});

		return bn;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("onKeyDown");

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitConfirm();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Serves both arrows and never checks the event's action, so down and up events both arrive
	 * here and falg lets only alternate calls act. Returning false keeps default handling:
	 * left/right also move focus between the arrows, and Enter or centre still clicks the focused
	 * arrow, which isEnter makes onClick skip.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		System.out.println("onKey");
		System.out.println(keyCode);
		if(!falg)
		{
			// The same wrap-around applies as in onClick.
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			{
				centerLinearLayout.removeView(center[count]);
				if (count == 0) {
					count = center.length - 1;
				} else
					count--;
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						Assets.GetWidth(267), 
						Assets.GetHigh(109)); 
				centerLinearLayout.addView(center[count], lp);
			}
			else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				centerLinearLayout.removeView(center[count]);
				if (count == center.length - 1)
					count = 0;
				else
					count++;
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						Assets.GetWidth(267), 
						Assets.GetHigh(109));
				centerLinearLayout.addView(center[count], lp);
				
			}
			else if (keyCode == KeyEvent.KEYCODE_ENTER || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
			   isEnter = true;
			   if(count==0)
			   {
				 Intent it = new Intent();
	             it.setClass(this,GameActivity.class);
	             it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	             this.startActivity(it);
			   }
			   else if(count ==1)
			   {
				   GetDialog(1,Assets.GetWidth(958),Assets.GetWidth(598),this);
			   }
			   else if(count ==2)
			   {
				   GetDialog(2,Assets.GetWidth(958),Assets.GetWidth(598),this);
			   }
			   else if(count ==3)
			   {
				  exitConfirm();
			   }
			  }
			// Set after every call that found it clear, whatever the key, so the following call
			// only clears it.
			falg =true;
		}else{
			falg =false;
		}
		return false;
	}
	
	
}
