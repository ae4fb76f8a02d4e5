/*
 * Runs a touch piano screen: it lays out 52 indexed white and black key objects sized to the
 * display, shifts both rows left by a key offset shared with a scroll strip, and turns multi-touch
 * events into presses held by Finger objects keyed by pointer id. onResume re-reads settings from
 * the application object and reapplies them each time the screen returns: offset, strip
 * visibility, vibration, line colour and key names. onStop writes the offset back. Transparent
 * buttons over the background image toggle reverb and sustain, step the offset and open other
 * screens. Handler timers load and show full-screen ads.
 */
package com.eltetix.pianolearn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltetix.pianolearn.classes.AppGlobal;
import com.eltetix.pianolearn.classes.Constants;
import com.eltetix.pianolearn.controls.Finger;
import com.eltetix.pianolearn.controls.Key;
import com.eltetix.pianolearn.controls.KeyBlack;
import com.eltetix.pianolearn.controls.KeyWhite;
import com.eltetix.pianolearn.controls.ScrollPiano;
import com.eltetix.pianolearn.controls.Texture2D;

import java.util.TreeMap;

public class MainActivity extends Activity implements ScrollPiano.OnScrollPianoChangeListener {

	/**
	 * The application object cast to AppGlobal; it supplies settings, screen size and the sound
	 * pool used throughout this screen.
	 */
	public AppGlobal appGlobal;

	// Piano Layout
	RelativeLayout layoutMainContent;
	RelativeLayout layoutContent;
	LinearLayout layoutKeyWhiteContent;
	LinearLayout layoutKeyBlackContent;
	HorizontalScrollView horizontalScrollView;
	ScrollPiano scrollPiano;
	FrameLayout layoutTouch;
	Texture2D textureLineColor;
	Texture2D textureLampReverb;
	Texture2D textureLampSustain;

	// Attribute component
	private int keyWidth;
	/**
	 * Horizontal shift of the black-key row relative to the white row, 5.92% of screen width;
	 * findKeyAt subtracts it to map a touch onto a black-key slot.
	 */
	private int dBlackKeyX;
	/**
	 * Index of the leftmost visible white key; both rows move left by keyRange * keyWidth and
	 * touch positions are mapped back by adding it. The scroll buttons clamp it to 0..41.
	 */
	private int keyRange;

	/**
	 * Null means vibration is off; onResume sets or clears it from the setting.
	 */
	private Vibrator vibrator;

	/**
	 * Active touches by MotionEvent pointer id; an entry is added when a down lands on an
	 * unpressed key and removed on the matching up.
	 */
	private TreeMap<Integer, Finger> fingers;
	/**
	 * Filled in onCreate with one entry per index 0..51; later code casts entries to KeyWhite or
	 * KeyBlack.
	 */
	private TreeMap<Integer, Key> keymap_white;
	private TreeMap<Integer, Key> keymap_black;

	InterstitialAd mInterstitialAd;
	private AdView mAdView;
	// Holds the delayed interstitial requests, so that onDestroy can drop those still pending.
	private Handler adHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		appGlobal = (AppGlobal) this.getApplicationContext();

		adHandler = new Handler();

		// The first ad request runs 30 seconds after creation; posting it on adHandler lets
		// onDestroy cancel it.
		adHandler.postDelayed(new Runnable() {
			public void run() {
				showFullScreenAd();

			}

		}, 30000);

		fingers = new TreeMap<Integer, Finger>();
		keymap_white = new TreeMap<Integer, Key>();
		keymap_black = new TreeMap<Integer, Key>();

		layoutMainContent = findViewById(R.id.layoutMainContent);
		layoutContent = findViewById(R.id.layoutContent);
		layoutKeyWhiteContent = findViewById(R.id.layoutKeyWhiteContent);
		layoutKeyBlackContent = findViewById(R.id.layoutKeyBlackContent);
		horizontalScrollView = findViewById(R.id.horizontalScrollView);
		layoutTouch = findViewById(R.id.layoutTouch);

		// info device screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		// Admob

		// Look up the AdView as a resource and load a request.
		mAdView = this.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

		// The main content is forced to the full display size in pixels.
		ViewGroup.LayoutParams layoutParams = layoutMainContent.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = width;
			layoutParams.height = height;
		}

		Texture2D textureBG = new Texture2D(this, layoutContent, 0, 0,
				R.drawable.bg_main, appGlobal);

		// The line texture sits directly below the background image, at the background's height.
		textureLineColor = new Texture2D(this, layoutContent, 0, textureBG
				.getTextureHeight(), R.drawable.red_line, appGlobal);

		textureLampReverb = new Texture2D(this, layoutContent,
				0, 0, R.drawable.lamp_reverb, appGlobal);

		textureLampSustain = new Texture2D(this, layoutContent,
				0, 0, R.drawable.lamp_sustain, appGlobal);

		// Lamps show the stored reverb and sustain state before the first tap.
		setReverb();
		setSustain();

		// The strip is 66% of screen width at 21%/16.2% of the screen, and its height is 8.2% of
		// its width; on a 1280-pixel-wide screen that is 844 by 69.
		int scrollWidth = (int) (appGlobal.getScreenWidth() * 0.66);
		scrollPiano = new ScrollPiano(this, layoutContent,
				(int) (appGlobal.getScreenWidth() * 0.21),
				(int) (appGlobal.getScreenHeight() * 0.162), scrollWidth,
				(int) (scrollWidth * 0.082), appGlobal);
		scrollPiano.setOnScrollPianoChangeListener(this);

		// Eleven white keys span the screen; with width 1280, keyWidth = ceil(116.4) = 117 and
		// keyHeight = ceil(572.1) = 573.
		keyWidth = (int) Math.ceil(appGlobal.getScreenWidth() / 11.0f);
		int keyHeight = (int) Math.ceil(keyWidth * 4.89);

		// The key strip is aligned to the bottom of the screen.
		horizontalScrollView.getLayoutParams().height = keyHeight;
		horizontalScrollView.setY(appGlobal.getScreenHeight() - keyHeight);

		dBlackKeyX = (int) (appGlobal.getScreenWidth() * 0.0592f);

		layoutKeyBlackContent.setX(dBlackKeyX);

		// The touch layer covers the lower 86% of the key height, so the y values in the touch
		// handlers are relative to this layer, not to the keys.
		layoutParams = layoutTouch.getLayoutParams();
		layoutParams.height = (int) (keyHeight * 0.86f);
		layoutTouch.setY(appGlobal.getScreenHeight() - (keyHeight * 0.86f));

		layoutTouch.setOnTouchListener(new KeyTouchListener());
		// Swallowing every touch on the scroll view stops the user from dragging it; the rows move
		// only through setX in initKeyRange and changeScrollPiano.
		horizontalScrollView.setOnTouchListener(new ConsumeTouchListener());

		// Buttons

		int buttonWidth = (int) (appGlobal.getScreenWidth() * 0.1);
		// Each button is an invisible hit area, 10% wide and 15.8% high, laid over the background
		// art in rows at y 0 and 15.7% of the height.
		int buttonHeight = (int) (appGlobal.getScreenHeight() * 0.158);

		Button btnSettings = new Button(MainActivity.this);
		btnSettings.setBackgroundColor(Color.TRANSPARENT);
		btnSettings.setX(0);
		btnSettings.setY(0);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				buttonWidth, buttonHeight);
		btnSettings.setLayoutParams(layoutParam);
		btnSettings.setOnClickListener(new SettingsClickListener());
		layoutMainContent.addView(btnSettings);

		Button btnReverb = new Button(MainActivity.this);
		btnReverb.setBackgroundColor(Color.TRANSPARENT);
		btnReverb.setX((int) (appGlobal.getScreenWidth() * 0.1));
		btnReverb.setY(0);
		layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		btnReverb.setLayoutParams(layoutParam);
		btnReverb.setSoundEffectsEnabled(false);
		btnReverb.setOnClickListener(new ReverbToggleClickListener());
		layoutMainContent.addView(btnReverb);

		Button btnLeft = new Button(MainActivity.this);
		btnLeft.setBackgroundColor(Color.TRANSPARENT);
		btnLeft.setX(0);
		btnLeft.setY((int) (appGlobal.getScreenHeight() * 0.157));
		layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		btnLeft.setLayoutParams(layoutParam);
		btnLeft.setSoundEffectsEnabled(false);
		btnLeft.setOnClickListener(new ScrollLeftClickListener());
		layoutMainContent.addView(btnLeft);

		Button btnRight = new Button(MainActivity.this);
		btnRight.setBackgroundColor(Color.TRANSPARENT);
		btnRight.setX((int) (appGlobal.getScreenWidth() * 0.1));
		btnRight.setY((int) (appGlobal.getScreenHeight() * 0.157));
		layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		btnRight.setLayoutParams(layoutParam);
		btnRight.setSoundEffectsEnabled(false);
		btnRight.setOnClickListener(new ScrollRightClickListener());
		layoutMainContent.addView(btnRight);

		Button btnMore = new Button(MainActivity.this);
		btnMore.setBackgroundColor(Color.TRANSPARENT);
		btnMore.setX(appGlobal.getScreenWidth() - buttonWidth);
		btnMore.setY(0);
		layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		btnMore.setLayoutParams(layoutParam);
		btnMore.setSoundEffectsEnabled(false);
		btnMore.setOnClickListener(new MoreClickListener());
		layoutMainContent.addView(btnMore);

		Button btnSustain = new Button(MainActivity.this);
		btnSustain.setBackgroundColor(Color.TRANSPARENT);
		btnSustain.setX(appGlobal.getScreenWidth() - buttonWidth);
		btnSustain.setY((int) (appGlobal.getScreenHeight() * 0.157));
		layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		btnSustain.setLayoutParams(layoutParam);
		btnSustain.setSoundEffectsEnabled(false);
		btnSustain.setOnClickListener(new SustainToggleClickListener());
		layoutMainContent.addView(btnSustain);

		int keyIndex;
		// The white and black type for each index comes from the Constants arrays.
		for (keyIndex = 0; keyIndex < 52; keyIndex++) {

			keymap_white.put(keyIndex, new KeyWhite(MainActivity.this,
					layoutKeyWhiteContent, appGlobal, keyWidth,
					keyHeight - 80, keyIndex,
					Constants.KEY_WHITE_TYPE[keyIndex]));

			keymap_black.put(keyIndex, new KeyBlack(MainActivity.this,
					layoutKeyBlackContent, appGlobal, keyWidth,
					keyHeight - 80, keyIndex,
					Constants.KEY_BLACK_TYPE[keyIndex]));

		}

		// Removing and re-adding the button puts it last among layoutMainContent's children, so it
		// draws above earlier siblings, and gives it RelativeLayout params of the same size to
		// match its parent.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				buttonWidth, buttonHeight);
		layoutMainContent.removeView(btnSustain);
		layoutMainContent.addView(btnSustain, lp);
	}

	// Shows a full-screen ad from time to time.

	private void showFullScreenAd() {
		// A new interstitial is built on each call. Once it loads, showing it is scheduled 30
		// seconds later on adHandler, and closing it starts another load, which schedules the next
		// show.
		mInterstitialAd = new InterstitialAd(MainActivity.this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				adHandler.postDelayed(new Runnable() {
					public void run() {
						mInterstitialAd.show();

					}

				}, 30000);

			}

			public void onAdClosed() {
				mInterstitialAd.loadAd(adRequest);
			}
		});

		mInterstitialAd.loadAd(adRequest);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Settings are re-read on every resume, so values stored in appGlobal take effect when
		// this screen returns.
		keyRange = appGlobal.getKeyRange();

		if (appGlobal.isScrollShow()) {
			scrollPiano.setVisibility(View.VISIBLE);
		} else {
			scrollPiano.setVisibility(View.GONE);
		}
		initKeyRange(keyRange);

		if (appGlobal.isVibrator()) {
			// The service is fetched once and kept while vibration stays enabled; clearing it
			// makes the touch handlers skip vibration.
			if (vibrator == null) {
				Toast.makeText(appGlobal, "hiiiiiiiiiiiii", Toast.LENGTH_SHORT)
						.show();
				vibrator = (Vibrator) (getSystemService(Context.VIBRATOR_SERVICE));
			}

		} else {
			vibrator = null;
		}

		// Colour id 0 selects the red line; any other value selects blue.
		if (appGlobal.getColorId() == 0) {
			textureLineColor.setImage(R.drawable.red_line);
		} else {
			textureLineColor.setImage(R.drawable.blue_line);

		}
		scrollPiano.setColorTheme();

		for (int keyIndex = 0; keyIndex < 52; keyIndex++) {
			((KeyWhite) keymap_white.get(keyIndex))
					.setVisibleKeyName(appGlobal.isKeyName());
			((KeyBlack) keymap_black.get(keyIndex))
					.setVisibleKeyName(appGlobal.isKeyName());
		}
	}

	@Override
	public void onStop() {

		// The offset is stored in appGlobal and also persisted under KEY_KEY_RANGE.
		appGlobal.setKeyRange(keyRange);
		appGlobal.saveInteger(Constants.KEY_KEY_RANGE, keyRange);

		for (int keyIndex = 0; keyIndex < 52; keyIndex++) {
			((KeyWhite) keymap_white.get(keyIndex)).listStreamData.clear();
			((KeyBlack) keymap_black.get(keyIndex)).listStreamData.clear();
		}

		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Drops pending ad runnables so none run after the activity is gone.
		adHandler.removeCallbacksAndMessages(null);
		mAdView.destroy();
		// The sound pool belongs to the application object. After release it cannot play again, so
		// it is released only when the piano closes, not when it is recreated.
		if (isFinishing()) {
			appGlobal.getSoundPool().release();
		}
		super.onDestroy();
	}

	private void setReverb() {
		if (appGlobal.isReverb()) {
			textureLampReverb.setVisibility(View.VISIBLE);
		} else {
			textureLampReverb.setVisibility(View.GONE);
		}
	}

	private void setSustain() {
		if (appGlobal.isSustain()) {
			textureLampSustain.setVisibility(View.VISIBLE);
		} else {
			textureLampSustain.setVisibility(View.GONE);
		}
	}

	/**
	 * The value goes to the strip, and both rows are then positioned from getKeyRange, so they
	 * follow whatever offset the strip keeps. With keyRange 10 and keyWidth 117, the white row
	 * moves to -1170 and the black row to -1170 + dBlackKeyX.
	 */
	private void initKeyRange(int keyRange) {
		this.keyRange = keyRange;
		scrollPiano.initKeyRange(keyRange);
		layoutKeyWhiteContent.setX(scrollPiano.getKeyRange() * keyWidth * -1);
		layoutKeyBlackContent.setX((scrollPiano.getKeyRange() * keyWidth * -1)
				+ dBlackKeyX);
	}

	public void pushKeyDown(MotionEvent event) {

		// The action index picks only the pointer that went down, so on ACTION_POINTER_DOWN
		// fingers already held are left alone.
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);

		try {
			int xPosition = (int) event.getX(pointerIndex);
			int yPosition = (int) event.getY(pointerIndex);

			if (yPosition < 0) {
				return;
			}

			Key pressingKey = findKeyAt(xPosition, yPosition);

			// If another finger already holds this key, no Finger is recorded for this pointer,
			// and its later up finds no entry.
			if (!pressingKey.isPressed) {

				if (vibrator != null) {
					vibrator.cancel();
					vibrator.vibrate(100L);
				}

				Finger finger = new Finger();
				finger.press(pressingKey, yPosition);
				fingers.put(pointerId, finger);
			}
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}

	public void handleActionUp(MotionEvent event) {
		int pointerId = event.getPointerId(event.getActionIndex());

		// Pointers with no recorded Finger are ignored.
		if (fingers.containsKey(pointerId)) {
			fingers.get(pointerId).lift();
			fingers.remove(pointerId);
		}

	}

	public void handleActionPointerMove(MotionEvent event) {
		// ACTION_MOVE carries every active pointer, so each one is checked again.
		for (int pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
			handlePointerIndex(pointerIndex, event);
		}
	}

	private void handlePointerIndex(int pointerIndex, MotionEvent event) {

		int pointerId = event.getPointerId(pointerIndex);

		try {
			int x = (int) event.getX(pointerIndex);
			int y = (int) event.getY(pointerIndex);

			if (y < 0) {
				return;
			}

			Key k = findKeyAt(x, y);

			Finger finger = fingers.get(pointerId);

			// Sliding off every key releases the note; sliding onto another key gives a short
			// buzz, lifts the old key and presses the new one.
			if (k == null) {

				// not pressing any key
				finger.lift();
			} else {
				// The catch covers a pointer that has no entry in fingers.
				try {
					if (!finger.isPressing(k)) {
						if (vibrator != null) {
							vibrator.cancel();
							vibrator.vibrate(18L);
						}

						finger.lift();
						finger.press(k, y);
					}
				} catch (NullPointerException ex) {
					ex.getStackTrace();
				}

			}
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}

	// Black keys take precedence; falls back to the white key under the touch.
	private Key findKeyAt(float touchX, float touchY) {

		Key key = null;

		// The cast truncates toward zero. With keyWidth 117, dBlackKeyX 75 and touchX 300, the
		// slot is 1 and the offset into the black key is 300 - 117 - 75 = 108.
		int blackKeyIndex = (int) ((touchX - dBlackKeyX) / keyWidth);

		int blackTouchX = (int) (touchX - (blackKeyIndex * keyWidth) - dBlackKeyX);

		// Adding keyRange turns the visible slot into a key index; with keyRange 10 this is
		// int(11.92) = 11.
		key = keymap_black.get((int) ((touchX - dBlackKeyX) / keyWidth + keyRange));

		// A touch left of dBlackKeyX truncates to slot 0 and gives a negative offset; the offset
		// is then measured into the key whose body straddles the left edge. For touchX 50 it
		// becomes 50 + 42 = 92.
		if (blackTouchX < 0) {
			blackTouchX = (int) touchX + (keyWidth - dBlackKeyX);
		}

		if (!((KeyBlack) key).isPress(blackTouchX, touchY)) {
			key = null;
		}

		if (key == null) {
			// Fallback: touchX 300 with keyRange 10 selects white key int(2.56 + 10) = 12.
			key = keymap_white.get((int) (touchX / keyWidth + keyRange));
		}

		return key;
	}

	@Override
	public void changeScrollPiano(ScrollPiano scrollPiano) {
		// Called by the strip when the user moves it; it repeats the row positioning of
		// initKeyRange without calling back into the strip.
		layoutKeyWhiteContent.setX(scrollPiano.getKeyRange() * keyWidth * -1);
		layoutKeyBlackContent.setX((scrollPiano.getKeyRange() * keyWidth * -1)
				+ dBlackKeyX);
		keyRange = scrollPiano.getKeyRange();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// The hardware menu key opens settings like the settings button, but without requesting an
		// ad.
		case KeyEvent.KEYCODE_MENU:
			Intent intent = new Intent(MainActivity.this, SettingActivity.class);
			startActivity(intent);
			return true;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {

		// The dialog cannot be cancelled, so the user must choose; "No" only closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name).setMessage(
				"Are you sure you want to exit?").setCancelable(false)
				.setPositiveButton("Yes",
						new MainActivity.ExitDialogClickListener())
				.setNegativeButton("No", null).show();

	}

	class ConsumeTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return true;
		}

	}

	class KeyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// getActionMasked strips the pointer index bits, so secondary pointer downs and ups
			// take the same paths as the first. Returning true keeps the gesture's later events
			// coming to this listener.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN:
				pushKeyDown(event);
				break;

			case MotionEvent.ACTION_MOVE:
				handleActionPointerMove(event);
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				handleActionUp(event);
				break;
			}

			return true;
		}

	}

	class SettingsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			showFullScreenAd();
			Intent intent = new Intent(MainActivity.this, SettingActivity.class);
			startActivity(intent);
		}

	}

	class ReverbToggleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Toggles the flag, persists the new value and updates the lamp.
			appGlobal.setReverb(!appGlobal.isReverb());
			appGlobal.saveBoolean(Constants.KEY_IS_REVERB, appGlobal.isReverb());
			setReverb();
		}
	}

	class ScrollLeftClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The step size comes from settings; going below zero clamps to the first key.
			keyRange -= appGlobal.getScrollStep();
			if (keyRange < 0) {
				keyRange = 0;
			}

			initKeyRange(keyRange);
		}
	}

	class ScrollRightClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			keyRange += appGlobal.getScrollStep();
			// 41 plus the 11 visible keys reaches index 51, the last of the 52 white keys.
			if (keyRange > 41) {
				keyRange = 41;
			}
			initKeyRange(keyRange);
		}

	}

	class MoreClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(MainActivity.this, MoreActivity.class);
			startActivity(intent);
			showFullScreenAd();

		}
	}

	class SustainToggleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Same toggle, persist and lamp update as reverb.
			appGlobal.setSustain(!appGlobal.isSustain());
			appGlobal.saveBoolean(Constants.KEY_IS_SUSTAIN, appGlobal.isSustain());
			setSustain();
		}
	}

	class ExitDialogClickListener implements
			DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int where) {
			// finish makes isFinishing true in onDestroy, which then releases the sound pool.
			MainActivity.this.finish();
		}
	}

}
