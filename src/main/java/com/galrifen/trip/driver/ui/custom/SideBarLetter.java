package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.fentanix.car.lzcxcardriver.view.SideBar;

import java.util.Arrays;

/**
 * The A–Z index bar (SideBar) with "#" first, for names without a letter initial; it reports the
 * touched letter with its index in the bar ("#" 0, "A" 1, ... "Z" 26).
 */
public class SideBarLetter extends SideBar {
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int index);
    }

    public SideBarLetter(Context context) {
        this(context, null);
    }

    public SideBarLetter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLetter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        letters = LETTERS;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        setOnTouchingLetterChangedListener(
                (SideBar.OnTouchingLetterChangedListener) letter -> listener.onTouchingLetterChanged(letter, Arrays.asList(letters).indexOf(letter)));
    }
}
