package com.eltetix.pianolearn;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen opened by the More button on the piano. Back returns to the piano.
 */
public class MoreActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
    }
}
