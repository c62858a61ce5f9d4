/*
 * Replaces the shown text with a Mask that reads its length from the live source text, so the
 * count of stars follows each edit while every character reads as '*'. For example, "abc" shows as
 * "***".
 */
package com.galrifen.trip.driver.ui.custom;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a password field's text as one "*" for each character typed.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Mask(source);
    }

    private static final class Mask implements CharSequence {
        private final CharSequence source;

        Mask(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A sub-range stays masked, because it wraps the matching part of the source.
            return new Mask(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Built from length(), so the string has one star per source character.
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                mask.append('*');
            }
            return mask.toString();
        }
    }
}
