/*
 * Checks text stickers. answer builds the TextActivity the editor started for a result from that
 * intent and checks the text already in its field. It then types and taps Done, or presses Back,
 * and passes the result back only if the activity is finishing. text reads a sticker's TextView;
 * edit taps a sticker's edit control.
 */
package com.prinovik.republicphotogreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinovik.republicphotogreeting.i.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /**
     * Opens the TextActivity that the editor started, checks the text it shows, then types text
     * and taps Done, or presses Back when text is null; hands the result back to the editor.
     */
    static TextActivity answer(EditActivity editor, String shows, String text) {
        ShadowActivity shadow = shadowOf(editor);
        // The popped request's intent is also the key receiveResult uses to find the request code
        // when the result goes back.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        EditText field = textActivity.findViewById(R.id.edit_text);
        assertEquals(shows, field.getText().toString());
        if (text == null) {
            textActivity.onBackPressed();
        } else {
            field.setText(text);
            textActivity.findViewById(R.id.done).performClick();
        }
        ShadowActivity result = shadowOf(textActivity);
        // An activity that refused the input is still open, so the editor gets no result at all.
        if (textActivity.isFinishing()) {
            shadow.receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        }
        return textActivity;
    }

    static String text(RelativeLayout stickers, int index) {
        // Child 0 of a TextStickerView holds the text.
        return ((TextView) ((TextStickerView) stickers.getChildAt(index)).getChildAt(0)).getText().toString();
    }

    /** Touches the text sticker and taps its edit control. */
    static void edit(TextStickerView sticker) {
        Editor.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        Editor.touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        // Child 2 is the edit control. The down and up at one point before it touch the sticker as
        // a tap.
        sticker.getChildAt(2).performClick();
    }

    @Test
    public void doneAddsACentredTextAndAnEmptyFieldAddsNothing() {
        EditActivity editor = Editor.start();
        RelativeLayout stickers = editor.findViewById(R.id.txt_stkr_rel);
        editor.findViewById(R.id.ictext).performClick();
        // A field of only spaces counts as empty: the TextActivity stays open, the enter_text
        // toast shows and no sticker is added.
        TextActivity empty = answer(editor, "", "  ");
        assertFalse(empty.isFinishing());
        assertEquals(editor.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getChildCount());

        editor.findViewById(R.id.ictext).performClick();
        answer(editor, "", "Happy Republic Day");
        // getWidth is 0 until layout, so the looper runs before the size checks.
        Editor.idle();
        assertEquals(1, stickers.getChildCount());
        assertEquals("Happy Republic Day", text(stickers, 0));
        TextStickerView sticker = (TextStickerView) stickers.getChildAt(0);
        // The sticker is 200 dp wide and centred across lay_main within 1 px; its vertical
        // position is not checked here.
        assertEquals(Sticker.dpToPx(editor, 200), sticker.getWidth());
        assertEquals(editor.findViewById(R.id.lay_main).getWidth() / 2f, sticker.getX() + sticker.getWidth() / 2f, 1);
    }

    @Test
    public void editChangesThatTextAndBackLeavesItForTheNextNewText() {
        EditActivity editor = Editor.start();
        RelativeLayout stickers = editor.findViewById(R.id.txt_stkr_rel);
        editor.findViewById(R.id.ictext).performClick();
        answer(editor, "", "One");
        TextStickerView one = (TextStickerView) stickers.getChildAt(0);

        Editor.touch(one, MotionEvent.ACTION_DOWN, 10, 10);
        Editor.touch(one, MotionEvent.ACTION_MOVE, 30, 10);
        // X is read after the 20 px drag, so the check below shows that editing keeps the sticker
        // where it was.
        float x = one.getX();
        edit(one);
        answer(editor, "One", "Two");
        assertEquals(1, stickers.getChildCount());
        assertSame(one, stickers.getChildAt(0));
        assertEquals("Two", text(stickers, 0));
        assertEquals(x, one.getX(), 0.01);

        edit(one);
        // Back after an edit leaves "Two" as it is. The next new text then opens with an empty
        // field and is added as a second sticker.
        answer(editor, "Two", null);
        editor.findViewById(R.id.ictext).performClick();
        answer(editor, "", "Three");
        assertEquals(2, stickers.getChildCount());
        assertEquals("Two", text(stickers, 0));
        assertEquals("Three", text(stickers, 1));
    }
}
