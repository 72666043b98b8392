/*
 * Draws a centred, auto-sized TextView inside the sticker frame, with an edit control in the
 * top-left corner beside delete. setTextInfo applies the text, colour, shadow and background of a
 * TextInfo at once and keeps the object, which drags then update. Edit taps and touches both go to
 * the listener set by setTextStickerListener.
 */
package com.prinovik.republicphotogreeting.i;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A text over the photo, drawn from its TextInfo; while selected it shows an edit control.
 */
public class TextStickerView extends BaseStickerView {

    public interface TextStickerListener extends TouchListener {
        void onTextStickerEdit();

        void onReset();
    }

    private final TextView textView;
    private TextInfo textInfo;

    public TextStickerView(Context context) {
        this(context, new TextView(context));
    }

    private TextStickerView(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        textView.setGravity(Gravity.CENTER);
        // Uniform auto-size fits the text to the bounds that place gives the view, so the info's
        // width and height decide the font size.
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The edit tap casts the listener, so it must have been set through
        // setTextStickerListener.
        addControl(android.R.drawable.ic_menu_edit, Gravity.TOP | Gravity.START).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextStickerListener) touchListener).onTextStickerEdit();
            }
        });
    }

    public void setTextStickerListener(TextStickerListener listener) {
        this.touchListener = listener;
    }

    public TextInfo getTextInfo() {
        return this.textInfo;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
        place(textInfo.getX(), textInfo.getY(), textInfo.getWidth(), textInfo.getHeight(), textInfo.getRotation());
        int color = textInfo.getTextColor();
        this.textView.setText(textInfo.getText());
        // The percent becomes a byte: a textAlpha of 80 gives 80 * 255 / 100 = 204, and the
        // colour's own alpha is dropped.
        this.textView.setTextColor(Color.argb(textInfo.getTextAlpha() * 255 / 100, Color.red(color), Color.green(color), Color.blue(color)));
        this.textView.setShadowLayer(textInfo.getShadowProg(), 0, 0, textInfo.getShadowColor());
        int bgColor = textInfo.getBgColor();
        // bgAlpha is already 0 to 255 and used as it is; 0 leaves the background fully
        // transparent, whatever bgColor holds.
        this.textView.setBackgroundColor(Color.argb(textInfo.getBgAlpha(), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
    }

    @Override
    void onMoved(float x, float y) {
        this.textInfo.setX(x);
        this.textInfo.setY(y);
    }
}
