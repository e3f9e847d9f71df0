/*
 * Vertical letter index view: it draws the letters array evenly down its height and maps a touch's
 * vertical position to one of those letters. onDraw and onTouchEvent share the choose and showBkg
 * fields. A press or drag sets them and calls invalidate(), and the redraw then shows the darkened
 * background and the highlighted letter. Lifting or cancelling the touch clears both fields. Each
 * time a press or drag lands on a different letter, the registered listener is called, and the
 * TextView given to setDialog, if any, shows that letter.
 */
package com.base.balibrary.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.balibrary.R;

public class SideLetterListBar extends View {
    /**
     * Index 0 holds "#" but is never reported, because touch handling accepts only indexes above
     * 0; the final "#" at index 23 can be reported.
     */
    private String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted letter, or -1 when none is highlighted. It is reset on ACTION_UP and
     * ACTION_CANCEL.
     */
    private int choose = -1;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while it is true, onDraw fills
     * the whole view with translucent black.
     */
    private boolean showBkg = false;
    private TextView dialog;
    private OnTouchingLetterChangedListener listener;

    public SideLetterListBar(Context context) {
        super(context);
    }

    public SideLetterListBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterListBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDialog(TextView mTextView) {
        dialog = mTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        int height = getHeight();
        int width = getWidth();
        // Integer division gives each letter an equal row. For example, a height of 480 split over
        // 24 letters gives 20 px per row, and any remainder pixels stay unused at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(20);
            paint.setColor(getResources().getColor(R.color.tx_black));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);

            // The highlighted letter overrides the default color set just above.
            if (choose == i) {
                paint.setColor(Color.parseColor("#40000000"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The text baseline sits at the bottom of row i, so with 20 px rows letter 0 is drawn
            // at y=20 and letter 23 at y=480.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(letters[i], xPos, yPos, paint);
            // The Paint is cleared so that the highlight settings do not carry over; the next pass
            // sets every property again.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // The previous index is captured first, so the listener fires only when the finger reaches
        // a different letter.
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = SideLetterListBar.this.listener;
        // Maps touch y to a row index. For example, y=250 on a height of 480 gives 250/480*24 =
        // 12.5, which truncates to 12, or "M". A touch below the view yields an index of 24 or
        // more, which the range checks reject.
        final int c = (int) ((y / getHeight()) * letters.length);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                showBkg = false;
                choose = -1;
                if (dialog != null) {
                    dialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // Nothing is highlighted or reported unless a listener has been registered.
                if (oldChoose != c && listener != null) {
                    if (c > 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        if (dialog != null) {
                            dialog.setText(letters[c]);
                            dialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c > 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;

                        if (dialog != null) {
                            dialog.setText(letters[c]);
                            dialog.setVisibility(View.VISIBLE);
                        }
                        invalidate();
                    }
                }
                break;

            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
