/*
 * Inflates the check_control layout into a FrameLayout that shows one image, starting with the
 * uncheck drawable. It adds itself to the given parent at a fixed pixel size and at an offset set
 * through margins. setImage only swaps the drawable, so callers keep track of the checked state
 * themselves.
 */
package com.eltetix.pianolearn.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltetix.pianolearn.R;

public class CheckControl extends FrameLayout {
    private ImageView imgCheck;

    public CheckControl(Context context, ViewGroup parentView, int left, int top, int width, int height) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.check_control, this);
        imgCheck = findViewById(R.id.imgCheck);
        imgCheck.setImageResource(R.drawable.uncheck);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;

        parentView.addView(this, params);
    }

    public void setImage(int resourceId){
        imgCheck.setImageResource(resourceId);
    }
}
