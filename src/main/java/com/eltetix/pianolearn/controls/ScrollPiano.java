/*
 * A touch strip that moves a selection image to mark which window of keys is shown. Each down or
 * move event turns the touch x into a key index from 0 to 41, slides the image to that index times
 * the key width and notifies the listener, which reads the result through getKeyRange.
 * initKeyRange places the image from a stored value without calling the listener.
 */
package com.eltetix.pianolearn.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltetix.pianolearn.R;
import com.eltetix.pianolearn.classes.AppGlobal;

public class ScrollPiano extends FrameLayout implements View.OnTouchListener {
    private ImageView imgSelect;
    private float keyWidth;
    private int keyRange;
    private int regionWidth;
    private AppGlobal appGlobal;


    public ScrollPiano(Context context, ViewGroup parentView, int left, int top, int width, int height, AppGlobal global) {
        super(context);
        // For width 1040, keyWidth is 20.02 px, and the selection image spans 11 keys, 220 px
        // after truncation.
        keyWidth = (float) (width * 0.01925);
        regionWidth = (int) (keyWidth * 11);

        appGlobal = global;
        LayoutInflater.from(context).inflate(R.layout.scroll_piano, this);
        imgSelect = findViewById(R.id.imgSelect);
        setOnTouchListener(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;

        imgSelect.getLayoutParams().height =  height;
        imgSelect.getLayoutParams().width = regionWidth;

        setColorTheme();

        parentView.addView(this, params);
    }


    public void setColorTheme() {
        // Any colorId other than 0 shows the blue image; call this again after the color setting
        // changes.
        if (appGlobal.getColorId() == 0) {
            imgSelect.setImageResource(R.drawable.scroll_red);
        }
    else {
            imgSelect.setImageResource(R.drawable.scroll_blue);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                keyRange = calcKeyRange(event.getX());
                setKeyRange(keyRange);
                if (null != changeListener) {
                    changeListener.changeScrollPiano(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                keyRange = calcKeyRange(event.getX());
                setKeyRange(keyRange);
                if (null != changeListener) {
                    changeListener.changeScrollPiano(this);
                }
                break;
        }
        // Returning true keeps move events coming; an up event leaves the last range in place.
        return true;
    }

    private int calcKeyRange(float touchPositionX) {
        // The touch x marks the centre of the window, and regionWidth / 2 is integer division.
        // With width 1040, x 500 gives regionLeft 390 and range 19 (390 / 20.02, truncated).
        // Clamping at 41 keeps the window's right edge at 52 key widths.
        int regionLeft = (int) (touchPositionX - regionWidth / 2);
        int keyRangeResult = (int) (regionLeft / keyWidth);
        if (keyRangeResult <= 0) keyRangeResult = 0;
        if (keyRangeResult >= 41 ) keyRangeResult = 41;

        return keyRangeResult;
    }

    private void setKeyRange(int keyRange) {
        float newX = keyRange * keyWidth;
        imgSelect.setX(newX);
    }

    /**
     * Unlike a touch, this sets the stored range without notifying the listener.
     */
    public void initKeyRange(int keyRange) {
        this.keyRange = keyRange;
        float newX = keyRange * keyWidth;
        imgSelect.setX(newX);
    }

    public int getKeyRange() {
        return keyRange;
    }

    public interface OnScrollPianoChangeListener {
        void changeScrollPiano(ScrollPiano scrollPiano);
    }

    OnScrollPianoChangeListener changeListener;

    public void setOnScrollPianoChangeListener(OnScrollPianoChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
