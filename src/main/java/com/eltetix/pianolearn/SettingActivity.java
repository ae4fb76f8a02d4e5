/*
 * Shows a settings screen of six option pairs, each made of two check boxes that behave like a
 * two-way radio group, and writes every choice to the shared application object and its stored
 * preferences. onCreate binds the views, checks one box of each pair from the values currently
 * held in AppGlobal, and then attaches a click handler to every box. Each handler updates
 * AppGlobal, saves the value under a Constants key through saveBoolean or saveInteger, and then
 * corrects the pair's check marks so that one box stays checked. A banner ad is loaded in onCreate
 * and destroyed in onDestroy.
 */
package com.eltetix.pianolearn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltetix.pianolearn.classes.AppGlobal;
import com.eltetix.pianolearn.classes.Constants;

public class SettingActivity extends Activity
{
    /**
     * Application object cast in onCreate; it holds the live setting values and the save methods,
     * and every handler both reads and writes it.
     */
    AppGlobal appGlobal;
    SharedPreferences sharedPreferences;
    int resCheck,resUnCheck;
    /**
     * Six pairs: scroll show/hide, color blue/red, key 1/7, key name hide/show, vibration off/on
     * and volume off/on.
     */
    CheckBox checkScrollShow,checkScrollHide,checkColorBlue,checkColorRed,checkKey1,checkKey7,checkKeyNameHide,checkKeyNameShow,checkVibrationOff,checkVibrationOn,checkVolumeOff,checkVolumeOn;
    Boolean ch7 = false;
    Boolean chk1 = false;
    Boolean chkblue = false;
    Boolean chknhide = false;
    Boolean chknshow = false;
    Boolean chkred = false;
    Boolean chkshide = false;
    Boolean chksshow = false;
    boolean chkvioff=false;
    boolean chkvion=false;
    boolean chkvoff=false;
    boolean chkvon=false;
    ImageView img_close;

    /**
     * Created by showFullScreenAd; showInterstitial reads it, so it must run after
     * showFullScreenAd has set this field or the field is still null.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // mAdView is declared near the end of the class, and Java allows a field to be used before
        // its declaration.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Assumes the application class is AppGlobal; any other application class makes this cast
        // throw ClassCastException.
        appGlobal=(AppGlobal)getApplicationContext();
        checkScrollShow=findViewById(R.id.checkScrollShow);
        checkScrollHide=findViewById(R.id.checkScrollHide);
        checkColorBlue=findViewById(R.id.checkColorBlue);
        checkColorRed=findViewById(R.id.checkColorRed);
        checkKey1=findViewById(R.id.checkKey1);
        checkKey7=findViewById(R.id.checkKey7);
        checkKeyNameHide=findViewById(R.id.checkKeyNameHide);
        checkKeyNameShow=findViewById(R.id.checkKeyNameShow);
        checkVibrationOff=findViewById(R.id.checkVibrationOff);
        checkVibrationOn=findViewById(R.id.checkVibrationOn);
        checkVolumeOff=findViewById(R.id.checkVolumeOff);
        checkVolumeOn=findViewById(R.id.checkVolumeOn);

        img_close=findViewById(R.id.img_close);
        img_close.setOnClickListener(new CloseClickListener());

        resCheck=R.drawable.check;
        resUnCheck=R.drawable.uncheck;
        // Any scroll step other than 1 checks the 7 box; for example, a stored 7 checks checkKey7,
        // and so would a stored 3. The key handlers below write only 1 or 7.
        if(appGlobal.getScrollStep() != 1)
        {
            checkKey7.setChecked(true);

        }
        else
        {
            checkKey1.setChecked(true);
        }
        // Color ID 1 means blue and every other value means red; the red handler stores 0.
        if(appGlobal.getColorId() != 1)
        {
            checkColorRed.setChecked(true);
        }
        else
        {
            checkColorBlue.setChecked(true);
        }
        // For the four boolean settings, true checks the show or on box and false checks the hide
        // or off box.
        if(appGlobal.isKeyName())
        {
            checkKeyNameShow.setChecked(true);

        }
        else
        {
            checkKeyNameHide.setChecked(true);
        }
        if(appGlobal.isScrollShow())
        {
            checkScrollShow.setChecked(true);
        }
        else
        {
            checkScrollHide.setChecked(true);
        }
        if(appGlobal.isVibrator())
        {
            checkVibrationOn.setChecked(true);

        }
        else
        {
            checkVibrationOff.setChecked(true);

        }
        if(appGlobal.isVolume())
        {
            checkVolumeOn.setChecked(true);
        }
        else
        {
            checkVolumeOff.setChecked(true);
        }

        // setChecked does not fire OnClickListener callbacks, so the initial checks above save
        // nothing; only user taps reach these handlers.
        checkKey1.setOnClickListener(new Key1ClickListener());
        checkKey7.setOnClickListener(new Key7ClickListener());
        checkColorBlue.setOnClickListener(new ColorBlueClickListener());
        checkColorRed.setOnClickListener(new ColorRedClickListener());
        checkKeyNameHide.setOnClickListener(new KeyNameHideClickListener());
        checkKeyNameShow.setOnClickListener(new KeyNameShowClickListener());
        checkScrollHide.setOnClickListener(new ScrollHideClickListener());
        checkScrollShow.setOnClickListener(new ScrollShowClickListener());

        // The value is saved only when it actually changes, so tapping the already-selected option
        // writes nothing. The tap has unchecked that box, so it is checked again; a tap on the other
        // box of the pair unchecks this one. The same guards are used in every handler below.
        checkVibrationOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: vibration is on and the user taps Off. The tap checks Off, isVibrator
                // is true, so false is set and saved, and because Off is now checked the else
                // branch unchecks On.
                if(appGlobal.isVibrator())
                {
                    appGlobal.setVibrator(false);
                    // The saved value is read back from appGlobal rather than passed as a literal,
                    // so memory and storage hold the same value.
                    appGlobal.saveBoolean(Constants.KEY_IS_VIBRATOR,appGlobal.isVibrator());
                }
                if(!checkVibrationOff.isChecked())
                {
                    checkVibrationOff.setChecked(true);
                }
                else
                {
                    checkVibrationOn.setChecked(false);
                }

            }
        });
        checkVibrationOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Off handler: with vibration off, a tap on On sets and saves true
                // and then unchecks Off.
                if(!appGlobal.isVibrator())
                {
                    appGlobal.setVibrator(true);
                    appGlobal.saveBoolean(Constants.KEY_IS_VIBRATOR,appGlobal.isVibrator());
                }
                if(!checkVibrationOn.isChecked())
                {
                    checkVibrationOn.setChecked(true);
                }
                else
                {
                    checkVibrationOff.setChecked(false);
                }
            }
        });
        checkVolumeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for sound, stored under KEY_IS_VOLUME; tapping Off while the volume
                // is already off writes nothing and only re-checks the box.
                if(appGlobal.isVolume())
                {
                    appGlobal.setVolume(false);
                    appGlobal.saveBoolean(Constants.KEY_IS_VOLUME,appGlobal.isVolume());
                }
                if(!checkVolumeOff.isChecked())
                {
                    checkVolumeOff.setChecked(true);
                }
                else
                {
                    checkVolumeOn.setChecked(false);
                }

            }
        });
        checkVolumeOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!appGlobal.isVolume())
                {
                    appGlobal.setVolume(true);
                    appGlobal.saveBoolean(Constants.KEY_IS_VOLUME,appGlobal.isVolume());
                }
                if(!checkVolumeOn.isChecked())
                {
                    checkVolumeOn.setChecked(true);
                }
                else
                {
                    checkVolumeOff.setChecked(false);
                }
            }
        });


    }
    /**
     * Builds a new InterstitialAd on each call, requests an ad for the unit ID string resource,
     * and shows it from onAdLoaded as soon as an ad arrives.
     */
    private void showFullScreenAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }

    private void showInterstitial() {
        // show() is only called when an ad is ready, so a call made before loading finishes does
        // nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }


    /**
     * Delegates to onBackPressed, which by default finishes the activity.
     */
    class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            onBackPressed();
        }
    }
    class ScrollShowClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Stores true under KEY_IS_SCROLL_SHOW only if the setting was false, then fixes the
            // pair's check marks.
            if(!appGlobal.isScrollShow())
            {
                appGlobal.setScrollShow(true);
                appGlobal.saveBoolean(Constants.KEY_IS_SCROLL_SHOW,appGlobal.isScrollShow());
            }
            if(!checkScrollShow.isChecked())
            {
                checkScrollShow.setChecked(true);
            }
            else
            {
                checkScrollHide.setChecked(false);
            }
        }
    }
    class ScrollHideClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Stores false under KEY_IS_SCROLL_SHOW only if the setting was true.
            if(appGlobal.isScrollShow())
            {
                appGlobal.setScrollShow(false);
                appGlobal.saveBoolean(Constants.KEY_IS_SCROLL_SHOW,appGlobal.isScrollShow());
            }
            if(!checkScrollHide.isChecked())
            {
                checkScrollHide.setChecked(true);
            }
            else
            {
                checkScrollShow.setChecked(false);
            }

        }
    }
    class KeyNameShowClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Stores true under KEY_IS_KEY_NAME when names are currently hidden; a second tap on
            // Show writes nothing and only re-checks the box.
            if(!appGlobal.isKeyName())
            {
                appGlobal.setKeyName(true);
                appGlobal.saveBoolean(Constants.KEY_IS_KEY_NAME,appGlobal.isKeyName());
            }
            if(!checkKeyNameShow.isChecked())
            {
                checkKeyNameShow.setChecked(true);
            }
            else
            {
                checkKeyNameHide.setChecked(false);
            }

        }
    }
    class KeyNameHideClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Stores false under KEY_IS_KEY_NAME only when names are currently shown.
            if(appGlobal.isKeyName())
            {
                appGlobal.setKeyName(false);
                appGlobal.saveBoolean(Constants.KEY_IS_KEY_NAME,appGlobal.isKeyName());
            }
            if(!checkKeyNameHide.isChecked())
            {
                checkKeyNameHide.setChecked(true);
            }
            else
            {
                checkKeyNameShow.setChecked(false);
            }

        }
    }
    class ColorRedClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {

            // Red is stored as 0. Because onCreate treats any ID other than 1 as red, a stored 0
            // reopens with the red box checked.
            if(appGlobal.getColorId() != 0)
            {
                appGlobal.setColorId(0);
                appGlobal.saveInteger(Constants.KEY_COLOR_ID,appGlobal.getColorId());
            }
            if(!checkColorRed.isChecked())
            {
                checkColorRed.setChecked(true);
            }
            else
            {
                checkColorBlue.setChecked(false);
            }

        }
    }
    class ColorBlueClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            // Blue is stored as 1 under KEY_COLOR_ID, the single value onCreate maps to the blue
            // box.
            if(appGlobal.getColorId() != 1)
            {
                appGlobal.setColorId(1);
                appGlobal.saveInteger(Constants.KEY_COLOR_ID,appGlobal.getColorId());
            }
            if(!checkColorBlue.isChecked())
            {
                checkColorBlue.setChecked(true);
            }
            else
            {
                checkColorRed.setChecked(false);
            }
        }
    }
    class Key7ClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {

            // Stores a scroll step of 7 under KEY_SCROLL_STEP only if the current step differs;
            // for example, a step of 1 becomes 7 and is saved once, and later taps on the same box
            // write nothing.
            if(appGlobal.getScrollStep() != 7)
            {
                appGlobal.setScrollStep(7);
                appGlobal.saveInteger(Constants.KEY_SCROLL_STEP,appGlobal.getScrollStep());

            }
            if(!checkKey7.isChecked())
            {
                checkKey7.setChecked(true);

            }
            else
            {
                checkKey1.setChecked(false);
            }

        }
    }
    class Key1ClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Stores a scroll step of 1, the only value onCreate maps to checkKey1.
            if(appGlobal.getScrollStep() != 1)
            {
                appGlobal.setScrollStep(1);
                appGlobal.saveInteger(Constants.KEY_SCROLL_STEP,appGlobal.getScrollStep());

            }
            if(!checkKey1.isChecked())
            {
                checkKey1.setChecked(true);
            }
            else
            {
                checkKey7.setChecked(false);
            }
        }
    }
    class CloseClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // Closes the screen without a save step; every choice was already saved when it was
            // tapped.
            finish();
        }
    }

    /**
     * Banner view found in onCreate and released in onDestroy.
     */
    private AdView mAdView;

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity's own teardown in super.onDestroy.
        mAdView.destroy();
        super.onDestroy();
    }




}
