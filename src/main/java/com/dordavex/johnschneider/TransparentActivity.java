/*
 * Sets its layout and finishes in the same onCreate, so the activity closes as soon as it is
 * created.
 */
package com.dordavex.johnschneider;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        finish();
    }
}
