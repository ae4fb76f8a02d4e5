/*
 * Draws one black-key slot as a FrameLayout that holds its up or down image and an optional label,
 * and turns presses into SoundPool streams that fade out on release. press starts a stream and
 * records it in listStreamData. depress either lets the recorded streams ring under sustain, or
 * gives each stream that is not yet fading its own Timer, which lowers the volume every tick and
 * finally stops and removes the stream. typeId picks the drawables and the touch and label
 * offsets, and type 0 marks an empty slot. The fade timing is stored by press and read by the next
 * depress.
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

public class KeyBlack extends Key {

    private ImageView imageBackground;
    // The StreamData to fade out. Copy-on-write, since the fade timers remove from it on their own
    // threads while the UI thread adds to it and walks it.
    public CopyOnWriteArrayList<StreamData> listStreamData = new CopyOnWriteArrayList<>();

    TextView textKeyName;
    private float touchWidth;
    private float touchHeight;
    private float touchLeft;
    private float touchTop;
    private float labelLeft;
    /**
     * Indexes KEY_BLACK_NAME and the black sound-id arrays.
     */
    private int id;
    /**
     * Indexes RESOURCE_BLACK_UP and RESOURCE_BLACK_DOWN; 0 means this slot has no key.
     */
    private int typeId;

    private AppGlobal appGlobal;
    /**
     * Delay before the first fade tick and the period between ticks, in ms, as set by the latest
     * press.
     */
    private long startInterval;
    private long interval;
    /**
     * Key height in pixels, used to turn a press force into a ratio.
     */
    private int height;

    public KeyBlack(Context context, ViewGroup parentView, AppGlobal global, int width, int height, int id, int typeId) {
        this.id = id;
        this.typeId = typeId;
        appGlobal = global;
        this.height = height;

        imageBackground = new ImageView(context);
        imageBackground.setImageResource(Constants.RESOURCE_BLACK_UP[typeId]);

        FrameLayout fl = new FrameLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = width;
        lp.height = height;
        fl.setLayoutParams(lp);
        fl.addView(imageBackground);

        // The touch area is the top 51% of the frame and 58% of its width, shifted by touchLeft
        // per type. For width 40, height 200 and type 2: x 4 to 27.2, y 0 to 102.
        touchWidth = width * 0.58f;
        touchHeight = height * 0.51f;
        touchLeft = width * 0.1f;
        touchTop = 0;
        switch (typeId) {
            case 0:
                touchLeft = 0;
                labelLeft = 0;
                break;
            case 1:
                touchLeft = 0;
                labelLeft = width * 0.08f;
                break;
            case 2:
                touchLeft = width * 0.1f;
                labelLeft = width * 0.2f;
                break;
            case 3:
                touchLeft = 0;
                labelLeft = width * 0.1f;
                break;
            case 4:
                touchLeft = width * 0.05f;
                labelLeft = width * 0.14f;
                break;
            case 5:
                touchLeft = width * 0.1f;
                labelLeft = width * 0.29f;
                break;
            default:
                break;
        }

        textKeyName = new TextView(context);
        textKeyName.setText(Constants.KEY_BLACK_NAME[id]);
        // The label sits at 44.2% of the height, horizontally at labelLeft; the default case
        // leaves labelLeft at 0.
        textKeyName.setY(height * 0.442f);
        textKeyName.setX(labelLeft);
        textKeyName.setTextColor(Color.WHITE);
        textKeyName.setGravity(Gravity.FILL_HORIZONTAL);
        float size = height * 0.055f;
        textKeyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (typeId != 0) fl.addView(textKeyName);

        parentView.addView(fl);
    }

    /**
     * Hit-tests a point against the touch rectangle. The rectangle is in the key frame's own
     * coordinates, so x and y must be relative to that frame. An empty slot never matches.
     */
    public boolean isPress(float x, float y) {
        if (typeId == 0) {
            return false;
        }

        float right = touchLeft + touchWidth;
        float bottom = touchTop + touchHeight;

        return x >= touchLeft && x <= right && y >= touchTop && y <= bottom;

    }

    @Override
    public void press(float forcePower) {
        isPressed = true;
        float keyVolume;
        // With height 200, force 40 gives ratio 0.2 and volume 0.5, and force 100 gives ratio 0.5
        // and full volume 1. At ratio 0.4 the curve reaches exactly 1, so it joins the flat part
        // without a jump.
        float forceRatio = forcePower / height;
        int streamId;

        if ((appGlobal.isVolume()) && forceRatio < 0.4) {
            keyVolume = 2.5f * forceRatio;
        } else {
            keyVolume = 1f;
        }

        // The step is 2% of the start volume, so the fade takes about 50 plus 2/volume ticks, for
        // example about 54 ticks at volume 0.5.
        float volumeStep = keyVolume * 0.02f;
        if (appGlobal.isReverb()) {
            // Plays the sample once at normal rate with priority 0; the fade timer later adjusts
            // and stops the returned stream id.
            streamId = appGlobal.getSoundPool().play(appGlobal.getSoundReverbBlackIds()[id], keyVolume, keyVolume, 0, 0, 1);
            startInterval =18;
            interval = 15;
        } else {
            streamId = appGlobal.getSoundPool().play(appGlobal.getSoundBlackIds()[id], keyVolume, keyVolume, 0, 0, 1);
            startInterval = 18;
            interval = 7;
        }
        // volume and fadeOutVolume both start at keyVolume; only fadeOutVolume changes while
        // fading.
        listStreamData.add(new StreamData(streamId, keyVolume, keyVolume,volumeStep));

        imageBackground.setImageResource(Constants.RESOURCE_BLACK_DOWN[typeId]);
    }

    @Override
    public void depress() {
        isPressed = false;
        imageBackground.setImageResource(Constants.RESOURCE_BLACK_UP[typeId]);

        // Under sustain the streams are forgotten rather than stopped, so each one rings until its
        // sample ends and no later release fades it.
        if (appGlobal.isSustain()) {
            listStreamData.clear();
        } else {
            fadeSound();
        }
    }

    public void setVisibleKeyName(boolean isVisible) {
        if (isVisible) textKeyName.setVisibility(View.VISIBLE);
        else textKeyName.setVisibility(View.GONE);
    }

    private void fadeSound() {
        // Each stream that is not yet fading gets its own Timer thread; streams from later presses
        // are left for their own release.
        for (StreamData streamData : listStreamData) {
            if (!streamData.isFade) {
                final  Timer timerFade = new Timer();
                timerFade.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        streamData.isFade=true;
                        // From 1.0 with step 0.02, volume goes 1.0, 0.98 down to -0.02 and stops
                        // at about -0.04: about 52 ticks, roughly 375 ms dry and 783 ms with
                        // reverb. A silent press has no step and stops on the first tick.
                        if (streamData.fadeOutVolume>-0.04) {
                            appGlobal.getSoundPool().setVolume(streamData.streamId, streamData.fadeOutVolume, streamData.fadeOutVolume);
                        }
                        streamData.fadeOutVolume -= streamData.stepVolume;
                        if (streamData.fadeOutVolume <= -0.04 || streamData.stepVolume == 0) {
                            // Once the volume is past the floor, ticks stop, the stream is stopped
                            // and it is dropped from the list.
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
