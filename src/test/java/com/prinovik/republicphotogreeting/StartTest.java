/*
 * Drives the start screen under Robolectric and tests it. pick clicks the pick button, checks that
 * MainActivity asked for an image through ACTION_GET_CONTENT, feeds it a picker result, and builds
 * the EditActivity it starts next from that same intent. The tests cover a picked PNG, a cancelled
 * pick and the editor's toolbar.
 */
package com.prinovik.republicphotogreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the pick button and answers the picker with photo, or cancels it if null; returns the editor it opens. */
    static EditActivity pick(MainActivity main, Uri photo) {
        main.findViewById(R.id.pick).performClick();
        // getNextStartedActivity removes the intent it returns, so this call takes the picker
        // request and the later call sees only what MainActivity starts in answer to the result.
        ShadowActivity shadow = shadowOf(main);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A null photo stands for a cancel: RESULT_CANCELED with no data intent; otherwise
        // RESULT_OK with the photo Uri as data.
        shadow.receiveResult(picker, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(photo));
        Intent next = shadow.getNextStartedActivity();
        // No second intent means MainActivity stayed on the start screen, which the cancel test
        // expects.
        if (next == null) {
            return null;
        }
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditActivity.class, next).setup().get();
    }

    @Test
    public void pickedPhotoIsShownInTheEditor() throws Exception {
        // The shared test photo is written out as a PNG so the picker can hand back a plain file
        // Uri.
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Editor.photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditActivity editor = pick(main, Uri.fromFile(file));
        assertTrue(Editor.shown(editor).sameAs(Editor.photo()));
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        // The static can still hold a bitmap from an earlier test, so it is cleared here so that
        // the null check below only holds if the cancel set nothing.
        Sticker.sourceBitmap = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(pick(main, null));
        assertNull(Sticker.sourceBitmap);
    }

    @Test
    public void editorShowsTitleInAssetFontAndHomeGoesBack() {
        EditActivity editor = Editor.start();
        TextView title = editor.findViewById(R.id.toolbar_title);
        assertEquals(editor.getString(R.string.app_name), title.getText().toString());
        assertTrue(title.getTypeface() != null && title.getTypeface() != Typeface.DEFAULT);
        // The action bar's own title is null, so the app name appears only in the custom title
        // view.
        assertNull(editor.getSupportActionBar().getTitle());
        // assertSame: the editor shows the very bitmap object held in Sticker.sourceBitmap.
        assertSame(Sticker.sourceBitmap, Editor.shown(editor));

        editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(editor.isFinishing());
    }
}
