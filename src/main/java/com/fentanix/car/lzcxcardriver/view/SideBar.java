/*
 * Splits the padded height into equal slots, one per entry of letters, and draws each letter
 * centred in its slot. dispatchTouchEvent maps the finger's y onto the same slots, so what is
 * drawn and what is hit line up. The field choose links the two: a touch sets it, onDraw shows
 * that letter bold and in chosenColor, and release or cancel resets it to -1.
 */
package com.fentanix.car.lzcxcardriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A–Z index bar (with "#" last, where names without a letter initial sort) drawn down the side of
 * a list. Touching or sliding over it reports the letter under the finger once per change, shows
 * that letter in the bound TextView while touched and hides it again on release.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** The letters shown, top to bottom. */
    public String[] letters = LETTERS;
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** Index of the letter under the finger, -1 when not touched. */
    public int choose = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextView textDialog;
    public int normalColor = 0xFF666666;
    public int chosenColor = 0xFF333333;
    public int touchedBackground = 0x22000000;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that shows the touched letter large; it is hidden while nothing is touched. */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        // For example, a 540 px padded height over the 27 default letters gives 20 px slots. The
        // text size is then the smaller of 12sp and 16 px, so letters shrink when the bar is
        // short.
        float singleHeight = height / (float) letters.length;
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(Math.min(maxSize, singleHeight * 0.8F));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? chosenColor : normalColor);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The baseline sits at the slot top plus half of slot height plus text size, less half
            // the descent, which roughly centres the glyph in its slot.
            float y = getPaddingTop() + singleHeight * i + (singleHeight + paint.getTextSize()) / 2F - paint.descent() / 2F;
            canvas.drawText(letters[i], width / 2F, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Same slots as onDraw: with a 540 px height, a touch 100 px below the top padding gives
        // (int)(100 / 540 * 27) = 5, the letter F. The cast truncates toward zero, so a touch just
        // above the first slot still yields 0. Touches farther out give an index outside the
        // array, and the default branch ignores it.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the highlight and hides the letter view whatever the
                // index, so the big letter never stays on screen.
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(touchedBackground);
                // The listener fires only when the slot changes, so sliding within one letter does
                // not repeat the callback.
                if (index != choose && index >= 0 && index < letters.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        // Returning true for every action keeps the whole gesture, moves and the final up, coming
        // to this view, although super is never called.
        return true;
    }
}
