package com.obvovex.robert.ofwenygiroho;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A keypad key that draws its own big label, the bigText attribute given in the layout, whatever
 * its button text is: Search clears the text of every key.
 */
public class BigTextButton extends Button {
    private final String bigText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The layout must give bigText: onDraw passes the field to drawText as it is.
     */
    public BigTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BigTextButton);
        bigText = a.getString(R.styleable.BigTextButton_bigText);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getCurrentTextColor());
        // Half the key's height, so the label grows and shrinks with the key.
        paint.setTextSize(getHeight() / 2f);
        // ascent is negative, so this centres the glyphs: height 100, ascent -40 and descent 10
        // give baseline 65, text from 25 to 75.
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(bigText, getWidth() / 2f, baseline, paint);
    }
}
