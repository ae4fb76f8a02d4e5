/*
 * Shows a drawable resource stretched to the screen width with its aspect ratio kept, and adds
 * itself to the given parent at the given left and top offsets; the computed height can be read
 * back afterwards.
 */
package com.eltetix.pianolearn.controls;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltetix.pianolearn.R;
import com.eltetix.pianolearn.classes.AppGlobal;

public class Texture2D extends FrameLayout {

	ImageView imgTexture;
	private int height = 0;
	AppGlobal appGlobal;

	public Texture2D(Context context, ViewGroup parent,
			int paddingLeft, int paddingTop, int texture, AppGlobal appGlobal) {
		super(context);

		this.appGlobal = appGlobal;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.texture, this);
		imgTexture = this.findViewById(R.id.imgTexture);
		
		imgTexture.setImageResource(texture);

		// The cast requires the resource to decode to a BitmapDrawable; the bitmap's pixel size
		// drives the scaling below.
		BitmapDrawable bd = (BitmapDrawable) this.getResources().getDrawable(
				texture);
		int w = bd.getBitmap().getWidth();
		int h = bd.getBitmap().getHeight();

		// Stretch the texture to the screen width, keeping its aspect ratio
		int parentWidth = appGlobal.getScreenWidth();
		// Float division keeps the ratio exact; for example, a 200x50 bitmap on a 1080-wide screen
		// gives 1080/200 = 5.4, times 50 = 270.
		height = (int) (((float) parentWidth / w) * h);
		
		imgTexture.getLayoutParams().width = parentWidth;
		imgTexture.getLayoutParams().height = height;

		// The FILL_PARENT values are overwritten at once by the explicit size below.
		LayoutParams lParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		
		lParams.width = parentWidth;
		lParams.height = height;
		lParams.leftMargin = paddingLeft;
		lParams.topMargin = paddingTop;

		parent.addView(this, lParams);

	}
	
	public int getTextureHeight(){
		return height;
	}

	/**
	 * Only the picture changes; the size computed from the constructor's texture stays.
	 */
	public void setImage(int res) {
		imgTexture.setImageResource(res);
	}
}
