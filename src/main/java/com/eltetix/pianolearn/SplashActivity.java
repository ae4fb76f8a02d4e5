/*
 * Shows a splash screen that sizes its content area from the display, loads saved settings and
 * sound samples into the shared AppGlobal object, and then opens MainActivity. onCreate works out
 * the content size and scale factors, stores them on AppGlobal and places the progress bar.
 * onResume schedules one SettingsLoadTask after 500 ms, and that task copies stored preferences
 * into AppGlobal and queues 176 samples into a new SoundPool, which is also kept on AppGlobal.
 * Each finished sample moves the progress bar forward through SoundLoadListener, and sample id 176
 * starts MainActivity and closes the splash. A back press cancels the timer and releases the pool,
 * using the same activity lock as the task so the two never overlap.
 */
package com.eltetix.pianolearn;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eltetix.pianolearn.classes.AppGlobal;
import com.eltetix.pianolearn.classes.Constants;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen whose work is split between the UI thread (layout, back press, progress) and the
 * Timer thread (settings and sound loading), coordinated through the timer field and the
 * activity's monitor.
 */
public class SplashActivity extends Activity {
	
	/**
	 * The application object, cast in onCreate; this activity writes screen metrics, settings and
	 * the sound pool and sample ids into it.
	 */
	AppGlobal appGlobal;
	/**
	 * Root content layout, resized to the full display size in onCreate.
	 */
	RelativeLayout layoutContent;
	/**
	 * Positioned in onCreate and advanced by SoundLoadListener as each sample finishes loading.
	 */
	ProgressBar progressBar;
	/**
	 * Null until the first onResume, and set back to null by onBackPressed; the load task checks
	 * for null to learn whether back was already pressed.
	 */
	Timer timer;
	
	/**
	 * setContentView must come before the findViewById calls, or they would return null. Every
	 * size computed here depends only on the display metrics, so the same device always gets the
	 * same layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		layoutContent = findViewById(R.id.layoutSplashContent);

 		// Sends the hardware volume keys to the music stream, which is the same stream the
 		// SoundPool in loadSound plays on.
 		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The cast succeeds only when the manifest's application class is AppGlobal; any other
		// class makes it throw ClassCastException here.
		appGlobal = (AppGlobal)getApplicationContext();
		
		int contentHeight;
		float screenScale, fontScale, contentWidth;
		int displayWidth, displayHeight, referenceWidth;
		double fullWidthHeight;
		DisplayMetrics metrics = new DisplayMetrics();
	
		// Fills metrics with the default display's pixel width, pixel height and density, which
		// the sizing below and the font scale use.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	 
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		
		// content area keeps a 5:3 aspect ratio
		fullWidthHeight = displayWidth*0.6;
		// When the display is wider than 5:3, height limits the content. For example, 1920x1080
		// gives fullWidthHeight 1152 > 1080, so contentHeight = 1080 and contentWidth =
		// (int)(1.666*1080) = 1799. With 1280x800, fullWidthHeight is 768 <= 800, so
		// contentHeight = 768 and contentWidth = 1280.
		if (fullWidthHeight > displayHeight) {
			contentHeight = displayHeight;
			contentWidth = (int) (1.666*displayHeight);
		} else {
			contentHeight = (int) fullWidthHeight;
			contentWidth = displayWidth;
		}
		
		referenceWidth = 800;
		// contentWidth is a float, so this is float division against an 800-pixel reference
		// width. For example, contentWidth 1280 gives screenScale 1.6.
		screenScale = contentWidth/referenceWidth;
		// Font scale cancels screen density so text tracks the content width. For example,
		// screenScale 1.6 * 1.5 / density 2.0 = 1.2.
		fontScale = (float) (screenScale*1.5/metrics.density);
		// The stored size pairs the full display width with the computed content height, while the
		// scales come from contentWidth; for 1920x1080 that stores 1920 by 1080 with screenScale
		// 1799/800, about 2.25.
		appGlobal.setScreenSize(displayWidth, contentHeight);
		appGlobal.setScreenScale(screenScale);
		appGlobal.setFontScale(fontScale);

		// layout content
		ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
		// This runs before the first layout pass, so changing the existing params object in place
		// is enough for the full display size to take effect.
		layoutParams.width = displayWidth;
		layoutParams.height = displayHeight;
		
		
		// set progress Bar
		progressBar = findViewById(R.id.progressBar);
        // Both MATCH_PARENT sizes are replaced by the computed values just below;
        // RelativeLayout.LayoutParams is used because its topMargin and leftMargin place the bar.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The bar is 32% of the content width, 1.5% of its height and sits at 60% of its height.
        // With contentWidth 1280 and contentHeight 768: width 409, height 11, top margin 460.
        rl.width = (int) (contentWidth*0.32f);
        rl.height = (int) (contentHeight*0.015f);
        rl.topMargin = (int) (contentHeight*0.6f);
        // Centers the bar inside contentWidth measured from the parent's left edge, using float
        // subtraction and then truncation: with contentWidth 1280 and width 409, (1280-409)/2 =
        // 435.5 becomes 435; with 1799 and 575, it becomes 612.
        rl.leftMargin = (int)((contentWidth-rl.width)/2);
        progressBar.setLayoutParams(rl);
}
	
	/**
	 * Any exception thrown while creating or scheduling the Timer is caught and dropped, and the
	 * splash then stays on screen with no load started.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			// The Timer is created on the first resume only, so a return to the splash while it
			// loads starts no second load. The 500 ms delay gives the splash layout time to appear
			// before settings and sounds load.
			if (timer == null) {
				timer = new Timer();
				timer.schedule(new SettingsLoadTask(), 500);
			}
	    }
	    catch(Exception e) {
	    }
	}
	
	/**
	 * Running on the UI thread while holding the activity monitor, this cannot interleave with
	 * SettingsLoadTask.run.
	 */
	@Override
	public synchronized void onBackPressed() {
		// Stops the pending settings load if it has not fired yet. Timer.cancel may be called
		// again after the task has already cancelled it. The lock waits for a task that has
		// already begun to queue its loads, so that the pool released here is the one it built.
		timer.cancel();
		// A task that reaches its lock after this point sees null and returns, so it never builds
		// a pool that nothing would release.
		timer = null;
		// The pool exists only once the task has run loadSound; releasing it frees every sample
		// already queued, including any still decoding.
		if (appGlobal.getSoundPool() != null) {
			appGlobal.getSoundPool().release();
		}
		
		// The default back handling finishes this activity.
		super.onBackPressed();
	}
	
	
	/**
	 * A one-shot TimerTask that runs on the Timer's background thread about 500 ms after onResume
	 * schedules it. All of its work happens while it holds the activity monitor.
	 */
	class SettingsLoadTask extends TimerTask {
		@Override
        public void run() {
			synchronized (SplashActivity.this) {
				// Back came first and set the timer to null: nothing is loaded.
				if (timer == null) {
					return;
				}
				// Calling cancel from inside run lets this run finish and then ends the Timer's
				// thread. The field stays non-null, so a later back press can still cancel it
				// again with no effect.
				timer.cancel(); //Terminate the timer thread

				// On a first run with nothing saved, the second arguments become the values, for
				// example sustain true, scroll step 1, color 0 and key range 23.
				boolean isReverb = appGlobal.loadBoolean(Constants.KEY_IS_REVERB, false);
				boolean isSustain = appGlobal.loadBoolean(Constants.KEY_IS_SUSTAIN, true);
				boolean isScrollShow = appGlobal.loadBoolean(Constants.KEY_IS_SCROLL_SHOW, true);
				int scrollStep = appGlobal.loadInteger(Constants.KEY_SCROLL_STEP, 1);
				boolean isKeyName = appGlobal.loadBoolean(Constants.KEY_IS_KEY_NAME, false);
				boolean isVibrator = appGlobal.loadBoolean(Constants.KEY_IS_VIBRATOR, false);
				int colorId = appGlobal.loadInteger(Constants.KEY_COLOR_ID, 0);
				boolean isVolume = appGlobal.loadBoolean(Constants.KEY_IS_VOLUME, true);
				int keyRange = appGlobal.loadInteger(Constants.KEY_KEY_RANGE, 23);

				// The settings are placed on AppGlobal before any sound is queued, so they are
				// already set by the time the last sample loads and MainActivity opens.
				appGlobal.setReverb(isReverb);
				appGlobal.setSustain(isSustain);
				appGlobal.setScrollShow(isScrollShow);
				appGlobal.setScrollStep(scrollStep);
				appGlobal.setKeyName(isKeyName);
				appGlobal.setVibrator(isVibrator);
				appGlobal.setColorId(colorId);
				appGlobal.setVolume(isVolume);
				appGlobal.setKeyRange(keyRange);
			
				// Still holding the lock here means onBackPressed cannot release the pool until
				// every load call below has returned.
				loadSound();
			}
		}
	}

	/**
	 * Builds a new SoundPool and four 52-slot id arrays on AppGlobal, registers the listener and
	 * then queues every sample. SoundPool.load returns a sample id right away while decoding
	 * continues, and each completion is reported to SoundLoadListener. The listener reads the
	 * sample id as a count of loads, so the number and order of load calls here decide when the
	 * splash ends.
	 */
	private void loadSound() {
		// Allows at most 6 streams to play at once on the music stream; 0 is the default
		// sample-rate converter quality.
		appGlobal.setSoundPool(new SoundPool(6, AudioManager.STREAM_MUSIC, 0));
		// All four arrays have the same 52 slots, so a single index reaches the matching entry in
		// each of them.
		appGlobal.setSoundBlackIds(new int[52]);
		appGlobal.setSoundReverbBlackIds(new int[52]);
		appGlobal.setSoundWhiteIds(new int[52]);
		appGlobal.setSoundReverbWhiteIds(new int[52]);
		// The listener is registered before the first load so that no completion can be reported
		// without it.
		appGlobal.getSoundPool().setOnLoadCompleteListener(new SoundLoadListener());
		
		// Each call queues one raw resource at priority 1 and stores the returned id in the slot
		// for its index.
		appGlobal.getSoundBlackIds()[0] = appGlobal.getSoundPool().load(this, R.raw.qoo001, 1);
		// Slots set to 0 get no sample. This array has 16 of them (indices 1, 4, 8, 11, 15, 18,
		// 22, 25, 29, 32, 36, 39, 43, 46, 50 and 51), so it queues 36 loads.
		appGlobal.getSoundBlackIds()[1] = 0;
		appGlobal.getSoundBlackIds()[2] = appGlobal.getSoundPool().load(this, R.raw.qckdodkntby1, 1);
		appGlobal.getSoundBlackIds()[3] = appGlobal.getSoundPool().load(this, R.raw.kwi0011bb, 1);
		appGlobal.getSoundBlackIds()[4] = 0;
		appGlobal.getSoundBlackIds()[5] = appGlobal.getSoundPool().load(this, R.raw.a01vb00, 1);
		appGlobal.getSoundBlackIds()[6] = appGlobal.getSoundPool().load(this, R.raw.d77awei, 1);
		appGlobal.getSoundBlackIds()[7] = appGlobal.getSoundPool().load(this, R.raw.wo544ddr, 1);
		appGlobal.getSoundBlackIds()[8] = 0;
		appGlobal.getSoundBlackIds()[9] = appGlobal.getSoundPool().load(this, R.raw.tyj76, 1);
		appGlobal.getSoundBlackIds()[10] = appGlobal.getSoundPool().load(this, R.raw.aq21, 1);
		appGlobal.getSoundBlackIds()[11] = 0;
		appGlobal.getSoundBlackIds()[12] = appGlobal.getSoundPool().load(this, R.raw.p43129, 1);
		appGlobal.getSoundBlackIds()[13] = appGlobal.getSoundPool().load(this, R.raw.a033002329, 1);
		appGlobal.getSoundBlackIds()[14] = appGlobal.getSoundPool().load(this, R.raw.r50ajkn7, 1);
		appGlobal.getSoundBlackIds()[15] = 0;
		appGlobal.getSoundBlackIds()[16] = appGlobal.getSoundPool().load(this, R.raw.aa7nij, 1);
		appGlobal.getSoundBlackIds()[17] = appGlobal.getSoundPool().load(this, R.raw.lkjnvug56, 1);
		appGlobal.getSoundBlackIds()[18] = 0;
		appGlobal.getSoundBlackIds()[19] = appGlobal.getSoundPool().load(this, R.raw.ya98sd09, 1);
		appGlobal.getSoundBlackIds()[20] = appGlobal.getSoundPool().load(this, R.raw.b634362367, 1);
		appGlobal.getSoundBlackIds()[21] = appGlobal.getSoundPool().load(this, R.raw.a0ba777, 1);
		appGlobal.getSoundBlackIds()[22] = 0;
		appGlobal.getSoundBlackIds()[23] = appGlobal.getSoundPool().load(this, R.raw.ee44kk3, 1);
		appGlobal.getSoundBlackIds()[24] = appGlobal.getSoundPool().load(this, R.raw.qx21c56c77, 1);
		appGlobal.getSoundBlackIds()[25] = 0;
		appGlobal.getSoundBlackIds()[26] = appGlobal.getSoundPool().load(this, R.raw.yya1, 1);
		appGlobal.getSoundBlackIds()[27] = appGlobal.getSoundPool().load(this, R.raw.mritufj7asdg, 1);
		appGlobal.getSoundBlackIds()[28] = appGlobal.getSoundPool().load(this, R.raw.fojrbfjz, 1);
		appGlobal.getSoundBlackIds()[29] = 0;
		appGlobal.getSoundBlackIds()[30] = appGlobal.getSoundPool().load(this, R.raw.i2987ss, 1);
		appGlobal.getSoundBlackIds()[31] = appGlobal.getSoundPool().load(this, R.raw.ppp88dfghea, 1);
		appGlobal.getSoundBlackIds()[32] = 0;
		appGlobal.getSoundBlackIds()[33] = appGlobal.getSoundPool().load(this, R.raw.bba, 1);
		appGlobal.getSoundBlackIds()[34] = appGlobal.getSoundPool().load(this, R.raw.soifvnj3300550, 1);
		appGlobal.getSoundBlackIds()[35] = appGlobal.getSoundPool().load(this, R.raw.z038275d74, 1);
		appGlobal.getSoundBlackIds()[36] = 0;
		appGlobal.getSoundBlackIds()[37] = appGlobal.getSoundPool().load(this, R.raw.jcbhdplajny2, 1);
		appGlobal.getSoundBlackIds()[38] = appGlobal.getSoundPool().load(this, R.raw.l64rw12, 1);
		appGlobal.getSoundBlackIds()[39] = 0;
		appGlobal.getSoundBlackIds()[40] = appGlobal.getSoundPool().load(this, R.raw.m1209447gg13, 1);
		appGlobal.getSoundBlackIds()[41] = appGlobal.getSoundPool().load(this, R.raw.z909954fjjf898, 1);
		appGlobal.getSoundBlackIds()[42] = appGlobal.getSoundPool().load(this, R.raw.ola98832oo, 1);
		appGlobal.getSoundBlackIds()[43] = 0;
		appGlobal.getSoundBlackIds()[44] = appGlobal.getSoundPool().load(this, R.raw.hhhz77, 1);
		appGlobal.getSoundBlackIds()[45] = appGlobal.getSoundPool().load(this, R.raw.mvbeccds, 1);
		appGlobal.getSoundBlackIds()[46] = 0;
		appGlobal.getSoundBlackIds()[47] = appGlobal.getSoundPool().load(this, R.raw.f33cdjn, 1);
		appGlobal.getSoundBlackIds()[48] = appGlobal.getSoundPool().load(this, R.raw.hjfckisy76, 1);
		appGlobal.getSoundBlackIds()[49] = appGlobal.getSoundPool().load(this, R.raw.ddd, 1);
		appGlobal.getSoundBlackIds()[50] = 0;
		appGlobal.getSoundBlackIds()[51] = 0;
		
		// Has zeros at the same 16 indices as the array above, so it also queues 36 loads, which
		// makes 72 so far.
		appGlobal.getSoundReverbBlackIds()[0] = appGlobal.getSoundPool().load(this, R.raw.bghjfyccc55, 1);
		appGlobal.getSoundReverbBlackIds()[1] = 0;
		appGlobal.getSoundReverbBlackIds()[2] = appGlobal.getSoundPool().load(this, R.raw.bdk00, 1);
		appGlobal.getSoundReverbBlackIds()[3] = appGlobal.getSoundPool().load(this, R.raw.ajiomaa, 1);
		appGlobal.getSoundReverbBlackIds()[4] = 0;
		appGlobal.getSoundReverbBlackIds()[5] = appGlobal.getSoundPool().load(this, R.raw.ert0126583409s, 1);
		appGlobal.getSoundReverbBlackIds()[6] = appGlobal.getSoundPool().load(this, R.raw.bjdg76sd, 1);
		appGlobal.getSoundReverbBlackIds()[7] = appGlobal.getSoundPool().load(this, R.raw.dy8hfjcb4udhj, 1);
		appGlobal.getSoundReverbBlackIds()[8] = 0;
		appGlobal.getSoundReverbBlackIds()[9] = appGlobal.getSoundPool().load(this, R.raw.m554, 1);
		appGlobal.getSoundReverbBlackIds()[10] = appGlobal.getSoundPool().load(this, R.raw.a112ei641, 1);
		appGlobal.getSoundReverbBlackIds()[11] = 0;
		appGlobal.getSoundReverbBlackIds()[12] = appGlobal.getSoundPool().load(this, R.raw.f8mknjubhv, 1);
		appGlobal.getSoundReverbBlackIds()[13] = appGlobal.getSoundPool().load(this, R.raw.ov0nn1, 1);
		appGlobal.getSoundReverbBlackIds()[14] = appGlobal.getSoundPool().load(this, R.raw.t123450798, 1);
		appGlobal.getSoundReverbBlackIds()[15] = 0;
		appGlobal.getSoundReverbBlackIds()[16] = appGlobal.getSoundPool().load(this, R.raw.cunfh187409, 1);
		appGlobal.getSoundReverbBlackIds()[17] = appGlobal.getSoundPool().load(this, R.raw.y098hh334, 1);
		appGlobal.getSoundReverbBlackIds()[18] = 0;
		appGlobal.getSoundReverbBlackIds()[19] = appGlobal.getSoundPool().load(this, R.raw.w9scogkmryuz, 1);
		appGlobal.getSoundReverbBlackIds()[20] = appGlobal.getSoundPool().load(this, R.raw.ddf4n56, 1);
		appGlobal.getSoundReverbBlackIds()[21] = appGlobal.getSoundPool().load(this, R.raw.b57648564721, 1);
		appGlobal.getSoundReverbBlackIds()[22] = 0;
		appGlobal.getSoundReverbBlackIds()[23] = appGlobal.getSoundPool().load(this, R.raw.d401, 1);
		appGlobal.getSoundReverbBlackIds()[24] = appGlobal.getSoundPool().load(this, R.raw.g88ggg12, 1);
		appGlobal.getSoundReverbBlackIds()[25] = 0;
		appGlobal.getSoundReverbBlackIds()[26] = appGlobal.getSoundPool().load(this, R.raw.i2dfhbc, 1);
		appGlobal.getSoundReverbBlackIds()[27] = appGlobal.getSoundPool().load(this, R.raw.vcv767fd, 1);
		appGlobal.getSoundReverbBlackIds()[28] = appGlobal.getSoundPool().load(this, R.raw.z0024300a, 1);
		appGlobal.getSoundReverbBlackIds()[29] = 0;
		appGlobal.getSoundReverbBlackIds()[30] = appGlobal.getSoundPool().load(this, R.raw.pp401, 1);
		appGlobal.getSoundReverbBlackIds()[31] = appGlobal.getSoundPool().load(this, R.raw.b019sa933, 1);
		appGlobal.getSoundReverbBlackIds()[32] = 0;
		appGlobal.getSoundReverbBlackIds()[33] = appGlobal.getSoundPool().load(this, R.raw.o0chdnhur, 1);
		appGlobal.getSoundReverbBlackIds()[34] = appGlobal.getSoundPool().load(this, R.raw.wwv8712340, 1);
		appGlobal.getSoundReverbBlackIds()[35] = appGlobal.getSoundPool().load(this, R.raw.shjdouiuaaa, 1);
		appGlobal.getSoundReverbBlackIds()[36] = 0;
		appGlobal.getSoundReverbBlackIds()[37] = appGlobal.getSoundPool().load(this, R.raw.ffudjdyffdko99, 1);
		appGlobal.getSoundReverbBlackIds()[38] = appGlobal.getSoundPool().load(this, R.raw.i594tt760, 1);
		appGlobal.getSoundReverbBlackIds()[39] = 0;
		appGlobal.getSoundReverbBlackIds()[40] = appGlobal.getSoundPool().load(this, R.raw.go3321, 1);
		appGlobal.getSoundReverbBlackIds()[41] = appGlobal.getSoundPool().load(this, R.raw.hzi77, 1);
		appGlobal.getSoundReverbBlackIds()[42] = appGlobal.getSoundPool().load(this, R.raw.r11aopa, 1);
		appGlobal.getSoundReverbBlackIds()[43] = 0;
		appGlobal.getSoundReverbBlackIds()[44] = appGlobal.getSoundPool().load(this, R.raw.k2336, 1);
		appGlobal.getSoundReverbBlackIds()[45] = appGlobal.getSoundPool().load(this, R.raw.z767bh675, 1);
		appGlobal.getSoundReverbBlackIds()[46] = 0;
		appGlobal.getSoundReverbBlackIds()[47] = appGlobal.getSoundPool().load(this, R.raw.p12dhfju, 1);
		appGlobal.getSoundReverbBlackIds()[48] = appGlobal.getSoundPool().load(this, R.raw.m001ji, 1);
		appGlobal.getSoundReverbBlackIds()[49] = appGlobal.getSoundPool().load(this, R.raw.flay7a7, 1);
		appGlobal.getSoundReverbBlackIds()[50] = 0;
		appGlobal.getSoundReverbBlackIds()[51] = 0;
		
		// Every one of the 52 slots gets a sample, so this array queues 52 loads, which makes 124
		// so far.
		appGlobal.getSoundWhiteIds()[0] = appGlobal.getSoundPool().load(this, R.raw.vvv, 1);
		appGlobal.getSoundWhiteIds()[1] = appGlobal.getSoundPool().load(this, R.raw.r83472891, 1);
		appGlobal.getSoundWhiteIds()[2] = appGlobal.getSoundPool().load(this, R.raw.uh223, 1);
		appGlobal.getSoundWhiteIds()[3] = appGlobal.getSoundPool().load(this, R.raw.u777rfth, 1);
		appGlobal.getSoundWhiteIds()[4] = appGlobal.getSoundPool().load(this, R.raw.tt08328, 1);
		appGlobal.getSoundWhiteIds()[5] = appGlobal.getSoundPool().load(this, R.raw.s13iuas, 1);
		appGlobal.getSoundWhiteIds()[6] = appGlobal.getSoundPool().load(this, R.raw.z88za, 1);
		appGlobal.getSoundWhiteIds()[7] = appGlobal.getSoundPool().load(this, R.raw.by1, 1);
		appGlobal.getSoundWhiteIds()[8] = appGlobal.getSoundPool().load(this, R.raw.g773247723177, 1);
		appGlobal.getSoundWhiteIds()[9] = appGlobal.getSoundPool().load(this, R.raw.k8, 1);
		appGlobal.getSoundWhiteIds()[10] = appGlobal.getSoundPool().load(this, R.raw.paa3nb6549, 1);
		appGlobal.getSoundWhiteIds()[11] = appGlobal.getSoundPool().load(this, R.raw.d76kj02, 1);
		appGlobal.getSoundWhiteIds()[12] = appGlobal.getSoundPool().load(this, R.raw.dw1k098, 1);
		appGlobal.getSoundWhiteIds()[13] = appGlobal.getSoundPool().load(this, R.raw.gfm4, 1);
		appGlobal.getSoundWhiteIds()[14] = appGlobal.getSoundPool().load(this, R.raw.klao9, 1);
		appGlobal.getSoundWhiteIds()[15] = appGlobal.getSoundPool().load(this, R.raw.u7713997723276, 1);
		appGlobal.getSoundWhiteIds()[16] = appGlobal.getSoundPool().load(this, R.raw.ppczjlfd4, 1);
		appGlobal.getSoundWhiteIds()[17] = appGlobal.getSoundPool().load(this, R.raw.sbbb65edf, 1);
		appGlobal.getSoundWhiteIds()[18] = appGlobal.getSoundPool().load(this, R.raw.gfan47fch76, 1);
		appGlobal.getSoundWhiteIds()[19] = appGlobal.getSoundPool().load(this, R.raw.vcghldfjub, 1);
		appGlobal.getSoundWhiteIds()[20] = appGlobal.getSoundPool().load(this, R.raw.c7a6, 1);
		appGlobal.getSoundWhiteIds()[21] = appGlobal.getSoundPool().load(this, R.raw.mm09, 1);
		appGlobal.getSoundWhiteIds()[22] = appGlobal.getSoundPool().load(this, R.raw.s61klda, 1);
		appGlobal.getSoundWhiteIds()[23] = appGlobal.getSoundPool().load(this, R.raw.ttt55, 1);
		appGlobal.getSoundWhiteIds()[24] = appGlobal.getSoundPool().load(this, R.raw.l98rr, 1);
		appGlobal.getSoundWhiteIds()[25] = appGlobal.getSoundPool().load(this, R.raw.as1, 1);
		appGlobal.getSoundWhiteIds()[26] = appGlobal.getSoundPool().load(this, R.raw.lap7er, 1);
		appGlobal.getSoundWhiteIds()[27] = appGlobal.getSoundPool().load(this, R.raw.a5, 1);
		appGlobal.getSoundWhiteIds()[28] = appGlobal.getSoundPool().load(this, R.raw.aa056, 1);
		appGlobal.getSoundWhiteIds()[29] = appGlobal.getSoundPool().load(this, R.raw.y11002873011, 1);
		appGlobal.getSoundWhiteIds()[30] = appGlobal.getSoundPool().load(this, R.raw.dro3289aa, 1);
		appGlobal.getSoundWhiteIds()[31] = appGlobal.getSoundPool().load(this, R.raw.igo0har, 1);
		appGlobal.getSoundWhiteIds()[32] = appGlobal.getSoundPool().load(this, R.raw.hg21, 1);
		appGlobal.getSoundWhiteIds()[33] = appGlobal.getSoundPool().load(this, R.raw.j8, 1);
		appGlobal.getSoundWhiteIds()[34] = appGlobal.getSoundPool().load(this, R.raw.a87rrhy, 1);
		appGlobal.getSoundWhiteIds()[35] = appGlobal.getSoundPool().load(this, R.raw.s001a76743, 1);
		appGlobal.getSoundWhiteIds()[36] = appGlobal.getSoundPool().load(this, R.raw.r11az02, 1);
		appGlobal.getSoundWhiteIds()[37] = appGlobal.getSoundPool().load(this, R.raw.rtqui, 1);
		appGlobal.getSoundWhiteIds()[38] = appGlobal.getSoundPool().load(this, R.raw.h33331, 1);
		appGlobal.getSoundWhiteIds()[39] = appGlobal.getSoundPool().load(this, R.raw.aa, 1);
		appGlobal.getSoundWhiteIds()[40] = appGlobal.getSoundPool().load(this, R.raw.cc88, 1);
		appGlobal.getSoundWhiteIds()[41] = appGlobal.getSoundPool().load(this, R.raw.j012000565004, 1);
		appGlobal.getSoundWhiteIds()[42] = appGlobal.getSoundPool().load(this, R.raw.vmui, 1);
		appGlobal.getSoundWhiteIds()[43] = appGlobal.getSoundPool().load(this, R.raw.d2738291, 1);
		appGlobal.getSoundWhiteIds()[44] = appGlobal.getSoundPool().load(this, R.raw.q981, 1);
		appGlobal.getSoundWhiteIds()[45] = appGlobal.getSoundPool().load(this, R.raw.d124398, 1);
		appGlobal.getSoundWhiteIds()[46] = appGlobal.getSoundPool().load(this, R.raw.b32az, 1);
		appGlobal.getSoundWhiteIds()[47] = appGlobal.getSoundPool().load(this, R.raw.noha, 1);
		appGlobal.getSoundWhiteIds()[48] = appGlobal.getSoundPool().load(this, R.raw.w0230065002, 1);
		appGlobal.getSoundWhiteIds()[49] = appGlobal.getSoundPool().load(this, R.raw.i7766ffa, 1);
		appGlobal.getSoundWhiteIds()[50] = appGlobal.getSoundPool().load(this, R.raw.l0044400032320, 1);
		appGlobal.getSoundWhiteIds()[51] = appGlobal.getSoundPool().load(this, R.raw.v11aa, 1);
		
		// Also fills all 52 slots, bringing the total to 36 + 36 + 52 + 52 = 176, the threshold
		// SoundLoadListener waits for. Adding or removing a load anywhere in this method means
		// changing 176 there as well.
		appGlobal.getSoundReverbWhiteIds()[0] = appGlobal.getSoundPool().load(this, R.raw.g09458912, 1);
		appGlobal.getSoundReverbWhiteIds()[1] = appGlobal.getSoundPool().load(this, R.raw.ko3, 1);
		appGlobal.getSoundReverbWhiteIds()[2] = appGlobal.getSoundPool().load(this, R.raw.g9473671403, 1);
		appGlobal.getSoundReverbWhiteIds()[3] = appGlobal.getSoundPool().load(this, R.raw.v71ccc12, 1);
		appGlobal.getSoundReverbWhiteIds()[4] = appGlobal.getSoundPool().load(this, R.raw.vbif81, 1);
		appGlobal.getSoundReverbWhiteIds()[5] = appGlobal.getSoundPool().load(this, R.raw.z9m5h7g5, 1);
		appGlobal.getSoundReverbWhiteIds()[6] = appGlobal.getSoundPool().load(this, R.raw.vrr4, 1);
		appGlobal.getSoundReverbWhiteIds()[7] = appGlobal.getSoundPool().load(this, R.raw.u77awen, 1);
		appGlobal.getSoundReverbWhiteIds()[8] = appGlobal.getSoundPool().load(this, R.raw.rdkbpafc76, 1);
		appGlobal.getSoundReverbWhiteIds()[9] = appGlobal.getSoundPool().load(this, R.raw.e974630562, 1);
		appGlobal.getSoundReverbWhiteIds()[10] = appGlobal.getSoundPool().load(this, R.raw.dok7845, 1);
		appGlobal.getSoundReverbWhiteIds()[11] = appGlobal.getSoundPool().load(this, R.raw.fdhu67230bhfd, 1);
		appGlobal.getSoundReverbWhiteIds()[12] = appGlobal.getSoundPool().load(this, R.raw.a1d4g0j4, 1);
		appGlobal.getSoundReverbWhiteIds()[13] = appGlobal.getSoundPool().load(this, R.raw.bvchyffjn, 1);
		appGlobal.getSoundReverbWhiteIds()[14] = appGlobal.getSoundPool().load(this, R.raw.b98bncv, 1);
		appGlobal.getSoundReverbWhiteIds()[15] = appGlobal.getSoundPool().load(this, R.raw.pmnfkvujfd1, 1);
		appGlobal.getSoundReverbWhiteIds()[16] = appGlobal.getSoundPool().load(this, R.raw.a112276505, 1);
		appGlobal.getSoundReverbWhiteIds()[17] = appGlobal.getSoundPool().load(this, R.raw.fok0918, 1);
		appGlobal.getSoundReverbWhiteIds()[18] = appGlobal.getSoundPool().load(this, R.raw.r115rr512, 1);
		appGlobal.getSoundReverbWhiteIds()[19] = appGlobal.getSoundPool().load(this, R.raw.fjnvufhjww, 1);
		appGlobal.getSoundReverbWhiteIds()[20] = appGlobal.getSoundPool().load(this, R.raw.aa34klonfh67, 1);
		appGlobal.getSoundReverbWhiteIds()[21] = appGlobal.getSoundPool().load(this, R.raw.p7674324, 1);
		appGlobal.getSoundReverbWhiteIds()[22] = appGlobal.getSoundPool().load(this, R.raw.l55hyu33, 1);
		appGlobal.getSoundReverbWhiteIds()[23] = appGlobal.getSoundPool().load(this, R.raw.tdfcgdhbty7, 1);
		appGlobal.getSoundReverbWhiteIds()[24] = appGlobal.getSoundPool().load(this, R.raw.dplasvv, 1);
		appGlobal.getSoundReverbWhiteIds()[25] = appGlobal.getSoundPool().load(this, R.raw.n668it770, 1);
		appGlobal.getSoundReverbWhiteIds()[26] = appGlobal.getSoundPool().load(this, R.raw.h0cnvjukrfu, 1);
		appGlobal.getSoundReverbWhiteIds()[27] = appGlobal.getSoundPool().load(this, R.raw.u7n6d5, 1);
		appGlobal.getSoundReverbWhiteIds()[28] = appGlobal.getSoundPool().load(this, R.raw.n098078961, 1);
		appGlobal.getSoundReverbWhiteIds()[29] = appGlobal.getSoundPool().load(this, R.raw.vybjjaa, 1);
		appGlobal.getSoundReverbWhiteIds()[30] = appGlobal.getSoundPool().load(this, R.raw.kk558493654, 1);
		appGlobal.getSoundReverbWhiteIds()[31] = appGlobal.getSoundPool().load(this, R.raw.z81kk08, 1);
		appGlobal.getSoundReverbWhiteIds()[32] = appGlobal.getSoundPool().load(this, R.raw.xylodjfuh6, 1);
		appGlobal.getSoundReverbWhiteIds()[33] = appGlobal.getSoundPool().load(this, R.raw.k3cbnjfukr, 1);
		appGlobal.getSoundReverbWhiteIds()[34] = appGlobal.getSoundPool().load(this, R.raw.fo6, 1);
		appGlobal.getSoundReverbWhiteIds()[35] = appGlobal.getSoundPool().load(this, R.raw.h736450811, 1);
		appGlobal.getSoundReverbWhiteIds()[36] = appGlobal.getSoundPool().load(this, R.raw.yyyyii2, 1);
		appGlobal.getSoundReverbWhiteIds()[37] = appGlobal.getSoundPool().load(this, R.raw.folifnvjgf, 1);
		appGlobal.getSoundReverbWhiteIds()[38] = appGlobal.getSoundPool().load(this, R.raw.q77qe33, 1);
		appGlobal.getSoundReverbWhiteIds()[39] = appGlobal.getSoundPool().load(this, R.raw.d090pp000, 1);
		appGlobal.getSoundReverbWhiteIds()[40] = appGlobal.getSoundPool().load(this, R.raw.c8eyetrdt, 1);
		appGlobal.getSoundReverbWhiteIds()[41] = appGlobal.getSoundPool().load(this, R.raw.harr44, 1);
		appGlobal.getSoundReverbWhiteIds()[42] = appGlobal.getSoundPool().load(this, R.raw.h60hyjk, 1);
		appGlobal.getSoundReverbWhiteIds()[43] = appGlobal.getSoundPool().load(this, R.raw.dde, 1);
		appGlobal.getSoundReverbWhiteIds()[44] = appGlobal.getSoundPool().load(this, R.raw.zz08412ok57, 1);
		appGlobal.getSoundReverbWhiteIds()[45] = appGlobal.getSoundPool().load(this, R.raw.v332ui990, 1);
		appGlobal.getSoundReverbWhiteIds()[46] = appGlobal.getSoundPool().load(this, R.raw.g4k8x4a8, 1);
		appGlobal.getSoundReverbWhiteIds()[47] = appGlobal.getSoundPool().load(this, R.raw.z0lbmnbusdfsl, 1);
		appGlobal.getSoundReverbWhiteIds()[48] = appGlobal.getSoundPool().load(this, R.raw.op3ghdyc, 1);
		appGlobal.getSoundReverbWhiteIds()[49] = appGlobal.getSoundPool().load(this, R.raw.q1049564f89346, 1);
		appGlobal.getSoundReverbWhiteIds()[50] = appGlobal.getSoundPool().load(this, R.raw.naskjbytr, 1);
		// This is the 176th and last load queued.
		appGlobal.getSoundReverbWhiteIds()[51] = appGlobal.getSoundPool().load(this, R.raw.bbb0348hfbv764, 1);
	}
	
	/**
	 * Called once for each sample the pool finishes. The status argument is never checked, so a
	 * failed load still moves the progress bar and counts toward the 176.
	 */
	class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

		@Override
		public void onLoadComplete(SoundPool pool, int sampleId, int status) {
			// Turns the sample id into a percentage of the bar's default maximum of 100, using
			// float division through 176.f: id 44 gives 44/176*100 = 25, and id 88 gives 50.
			progressBar.setProgress((int)(sampleId/176.f*100));
			
			// 176 samples are loaded in total
			if (sampleId >= 176) {
				// Uses >= rather than ==, so any id of 176 or more opens MainActivity.
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		    	startActivity(intent);
		    	// Finishing removes the splash, so pressing back from MainActivity does not return
		    	// to it.
		    	finish();
			}
		}
	}
	
}
