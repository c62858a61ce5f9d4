/*
 * Finishes itself as soon as it is created, so starting it only returns to whatever was
 * underneath.
 */
package com.fentanix.car.lzcxcardriver.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoticeBackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }
}
