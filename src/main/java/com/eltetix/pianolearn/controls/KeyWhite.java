/*
 * Draws one white key as a FrameLayout with its up or down image and a note label, and plays and
 * fades its samples the same way the black keys do. press starts a SoundPool stream and records
 * it. depress then either lets the recorded streams ring under sustain, or gives each stream that
 * is not already fading a Timer that steps its volume down, stops it and removes it. The id picks
 * the label and sample, and the type id picks the drawables.
 */
package com.eltetix.pianolearn.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.pianolearn.classes.AppGlobal;
import com.eltetix.pianolearn.classes.Constants;
import com.eltetix.pianolearn.classes.StreamData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyWhite extends Key {

    // Copy-on-write, since the fade timers remove from it on their own threads.
    public CopyOnWriteArrayList<StreamData> listStreamData = new CopyOnWriteArrayList<>();
    private ImageView imageBackground;
    private TextView textKeyName;
    private AppGlobal appGlobal;
    private int height;
    /**
     * id indexes KEY_WHITE_NAME and the white sound-id arrays; typeId indexes the RESOURCE_WHITE
     * arrays.
     */
    private int id, typeId;
    /**
     * Fade timing in ms, stored by press and read by the next depress.
     */
    private long startInterval, interval;

    public KeyWhite(Context context, ViewGroup parentView, AppGlobal global, int width, int height, int id, int typeId) {
        this.id = id;
        this.typeId = typeId;
        appGlobal = global;
        this.height = height;
        imageBackground = new ImageView(context);
        imageBackground.setImageResource(Constants.RESOURCE_WHITE_UP[typeId]);

        textKeyName = new TextView(context);
        textKeyName.setText(Constants.KEY_WHITE_NAME[id]);
        // The label sits at 80% of the key height with text 5.5% of it; for height 300 that gives
        // y 240 and a 16.5 px font.
        textKeyName.setY(height * 0.8f);
        textKeyName.setTextColor(Color.BLACK);
        textKeyName.setGravity(Gravity.CENTER_HORIZONTAL);
        float size = height * 0.055f;
        textKeyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        FrameLayout fl = new FrameLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = width;
        lp.height = height;
        fl.setLayoutParams(lp);
        fl.addView(imageBackground);
        // Unlike black keys, every white key gets its label, and setVisibleKeyName can hide it.
        fl.addView(textKeyName);

        parentView.addView(fl);
    }

    public void setVisibleKeyName(boolean isVisible) {
        if (isVisible) textKeyName.setVisibility(View.VISIBLE);
        else textKeyName.setVisibility(View.GONE);
    }

    @Override
    public void press(float forcePower) {
        isPressed = true;
        float keyVolume;
        int streamId;
        // With height 300, force 150 gives ratio 0.5 and volume 0.7, while force 210 or more, or
        // volume mode off, gives 1. At ratio 0.7 the curve reaches 0.98, just under the flat part.
        float forceRatio = forcePower / height;

        if (appGlobal.isVolume() && forceRatio < 0.7) {
            keyVolume = 1.4f * forceRatio;
        } else {
            keyVolume = 1f;
        }

        // At volume 0.7 the step is 0.014, which takes about 53 ticks to reach the floor, roughly
        // 0.39 s without reverb.
        float volumeStep = keyVolume * 0.02f;
        if (appGlobal.isReverb()) {
            streamId = appGlobal.getSoundPool().play(appGlobal.getSoundReverbWhiteIds()[id], keyVolume, keyVolume, 0, 0, 1);
            startInterval = 18;
            interval = 15;
        } else {
            streamId = appGlobal.getSoundPool().play(appGlobal.getSoundWhiteIds()[id], keyVolume, keyVolume, 0, 0, 1);
            startInterval = 18;
            interval = 7;
        }
        listStreamData.add(new StreamData(streamId, keyVolume, keyVolume, volumeStep));
        imageBackground.setImageResource(Constants.RESOURCE_WHITE_DOWN[typeId]);
    }

    @Override
    public void depress() {
        isPressed = false;
        imageBackground.setImageResource(Constants.RESOURCE_WHITE_UP[typeId]);

        // Sustain drops the streams without stopping them, so they play until their samples end.
        if (appGlobal.isSustain()) {
            listStreamData.clear();
        } else {
            fadeSound();
        }
    }

    private void fadeSound() {
        for (StreamData streamData : listStreamData) {
            if (!streamData.isFade) {
                final Timer timerFade = new Timer();
                timerFade.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        streamData.isFade = true;
                        // Stopping only at or below -0.04 lets the volume pass zero before stop()
                        // is called. A silent press has no step and stops on the first tick.
                        if (streamData.fadeOutVolume > -0.04) {
                            appGlobal.getSoundPool().setVolume(streamData.streamId, streamData.fadeOutVolume, streamData.fadeOutVolume);
                        }
                        streamData.fadeOutVolume -= streamData.stepVolume;
                        // Ends after the tick that takes the volume to -0.04 or below.
                        if (streamData.fadeOutVolume <= -0.04 || streamData.stepVolume == 0) {
                            timerFade.cancel();
                            appGlobal.getSoundPool().stop(streamData.streamId);
                            streamData.isPlay = false;
                            listStreamData.remove(streamData);
                        }
                    }
                }, startInterval, interval);
            }
        }
    }
}
