/*
 * Holds app-wide state for the piano screens in one Application object: display sizes and scales,
 * the chosen key range and color, playback switches the keys read on each press and release, and
 * the SoundPool with the sample ids loaded into it. The in-memory fields and the SharedPreferences
 * helpers are separate. The save and load methods never touch the fields, so callers copy values
 * between them, using the key strings from Constants. The sound-id arrays must be set before any
 * key is pressed, since KeyWhite and KeyBlack index them by key id. scaleTextSize is a standalone
 * helper that walks a view tree.
 */
package com.eltetix.pianolearn.classes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppGlobal extends Application {
    /**
     * First key of the visible keyboard window; ScrollPiano produces values from 0 to 41 for it.
     */
    private int keyRange;

    /**
     * 0 makes ScrollPiano show the red selection image, any other value the blue one.
     */
    private int colorId;
    private boolean isKeyName;
    private float screenScale;
    private float fontScale;
    private Point screenSize;
    int width;
    int height;

    /**
     * When set, the keys scale each press's volume by the force passed to press relative to the
     * key height; when clear, every press plays at 1.
     */
    private boolean isVolume;
    /**
     * Chooses the reverb sample arrays and the slower 15 ms fade tick instead of 7 ms.
     */
    private boolean isReverb;
    /**
     * When set, releasing a key drops its streams from the fade list instead of fading them, so
     * they keep playing.
     */
    private boolean isSustain;
    private int scrollStep;
    private boolean isScrollShow;
    private boolean isVibrator;

    /**
     * SoundPool sample ids, one per key id; the reverb arrays are used instead while isReverb is
     * set.
     */
    private int[] soundWhiteIds;
    private int[] soundBlackIds;
    private int[] soundReverbWhiteIds;
    private int[] soundReverbBlackIds;

    public SoundPool soundPool;

    public void setScreenSize(int width, int height) {
        this.screenSize = new Point(width, height);
        this.width=width;
        this.height = height;
    }
    public int getScreenWidth(){return width;}
    public int getScreenHeight(){return height;}


    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public float getScreenScale() {
        return screenScale;
    }

    public void setScreenScale(float screenScale) {
        this.screenScale = screenScale;
    }

    public boolean isReverb() {
        return isReverb;
    }

    public void setReverb(boolean reverb) {
        isReverb = reverb;
    }

    public boolean isSustain() {
        return isSustain;
    }

    public void setSustain(boolean sustain) {
        isSustain = sustain;
    }

    public boolean isScrollShow() {
        return isScrollShow;
    }

    public void setScrollShow(boolean scrollShow) {
        isScrollShow = scrollShow;
    }

    public int getScrollStep() {
        return scrollStep;
    }

    public void setScrollStep(int scrollStep) {
        this.scrollStep = scrollStep;
    }

    public boolean isKeyName() {
        return isKeyName;
    }

    public void setKeyName(boolean keyName) {
        isKeyName = keyName;
    }

    public boolean isVibrator() {
        return isVibrator;
    }

    public void setVibrator(boolean vibrator) {
        isVibrator = vibrator;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public boolean isVolume() {
        return isVolume;
    }

    public void setVolume(boolean volume) {
        isVolume = volume;
    }

    public int getKeyRange() {
        return keyRange;
    }

    public void setKeyRange(int keyRange) {
        this.keyRange = keyRange;
    }

    public void setSoundBlackIds(int[] soundBlackIds) {
        this.soundBlackIds = soundBlackIds;
    }

    public int[] getSoundBlackIds() {
        return soundBlackIds;
    }

    public void setSoundWhiteIds(int[] soundWhiteIds) {
        this.soundWhiteIds = soundWhiteIds;
    }

    public int[] getSoundWhiteIds() {
        return soundWhiteIds;
    }

    public void setSoundReverbBlackIds(int[] soundReverbBlackIds) {
        this.soundReverbBlackIds = soundReverbBlackIds;
    }

    public int[] getSoundReverbBlackIds() {
        return soundReverbBlackIds;
    }

    public void setSoundReverbWhiteIds(int[] soundReverbWhiteIds) {
        this.soundReverbWhiteIds = soundReverbWhiteIds;
    }

    public int[] getSoundReverbWhiteIds() {
        return soundReverbWhiteIds;
    }

    public void setSoundPool(SoundPool sp){
        this.soundPool = sp;
    }

    public SoundPool getSoundPool(){
        return this.soundPool;
    }

    /**
     * commit() writes synchronously before returning, and its success flag is ignored. Every
     * helper here opens the same preferences file named by Constants.PREFERENCES_NAME.
     */
    public void saveInteger(String key, int value) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns defValue when the key has never been saved.
     */
    public int loadInteger(String key, int defValue) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean loadBoolean(String key, boolean defValue) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String loadString(String key, String defValue) {
        SharedPreferences settings = getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    /**
     * Multiplies the current pixel size of each TextView child by ratio and recurses only into
     * LinearLayout and FrameLayout children, so text inside other ViewGroup types keeps its size.
     * A 20 px label with ratio 1.5 becomes 30 px, and a second call compounds it to 45 px.
     */
    public void scaleTextSize(ViewGroup layout,  float ratio) {
        for(int i = 0; i < layout.getChildCount(); i++)
        {
            if ((layout.getChildAt(i)) instanceof TextView)
                    {
                TextView txtChild = (TextView) (layout.getChildAt(i));
                if (txtChild != null)
                {
                        float size = txtChild.getTextSize();
                        size *= ratio;
                        // COMPLEX_UNIT_PX matches the unit getTextSize returns, so density is not
                        // applied a second time.
                        txtChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                     }
                }
                if  ((layout.getChildAt(i)) instanceof LinearLayout || (layout.getChildAt(i)) instanceof FrameLayout){
                        ViewGroup childLayout = (ViewGroup) (layout.getChildAt(i));
                        scaleTextSize(childLayout, ratio);
                    }
        }
    }


}
