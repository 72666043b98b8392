/*
 * Robolectric tests of the editor's save step, toolbar menu and banner. A save is checked against
 * a rendering of the rlback area made just before it, and against the file's folder and name
 * prefix from AppConstants. The test also checks that a media-scanner broadcast names the file,
 * and that the preview screen opened next shows the same pixels.
 */
package com.prinovik.republicphotogreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void saveWritesTheEditorAreaAndOpensThePreview() {
        EditActivity editor = Editor.start();
        StickerTest.tapItem(editor, R.id.icabc, 0);
        Editor.idle();
        View area = editor.findViewById(R.id.rlback);
        // The area is drawn into a bitmap of its own size before Done is pressed; sameAs later
        // needs the saved file to match it in size and in every pixel.
        Bitmap drawn = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(drawn));

        editor.findViewById(R.id.icdone).performClick();
        File file = new File(AppConstants.savedFilePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName), file.getParentFile());
        assertTrue(file.getName().startsWith(AppConstants.filePrefix));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertTrue(saved.sameAs(drawn));
        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // Only the last broadcast is inspected, so the scan request must be the final broadcast
        // sent while saving.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Save_PreViewActivity.class.getName(), next.getComponent().getClassName());
        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class, next).setup().get();
        ImageView shown = preview.findViewById(R.id.preview);
        // The preview decodes AppConstants.savedFilePath on its own, so this checks it reads the
        // file just written.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(saved));
    }

    @Test
    public void menuSharesTheAppAndOpensMoreAppsAndRating() {
        EditActivity editor = Editor.start();
        ShadowActivity shadow = shadowOf(editor);
        Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu();
        editor.onOptionsItemSelected(menu.findItem(R.id.shareapp));
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is shareText directly followed by appUrl, with nothing added between
        // them.
        assertEquals(AppConstants.shareText + AppConstants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        editor.onOptionsItemSelected(menu.findItem(R.id.rateus));
        assertEquals(Uri.parse(AppConstants.appUrl), shadow.getNextStartedActivity().getData());
        editor.onOptionsItemSelected(menu.findItem(R.id.moreapp));
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(AppConstants.moreAppsUrl), more.getData());

        // With checkActivities(true), startActivity throws when no activity can handle the intent,
        // which sends the more-apps item to its toast; the expected text is compared exactly,
        // leading space included.
        shadowOf(editor.getApplication()).checkActivities(true);
        editor.onOptionsItemSelected(menu.findItem(R.id.moreapp));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnceItsAdLoads() {
        Sticker.sourceBitmap = Editor.photo();
        // Only create() runs and the looper is not yet idled, so the banner is checked before any
        // queued work; idling then lets it become visible.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).create().get();
        View banner = editor.findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.getVisibility());
        Editor.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
