/*
 * Lets the user pick an image with the system content picker and decodes it into the static
 * Sticker.sourceBitmap. EditActivity reads that shared field, so the image is not passed in the
 * intent, and the editor starts only after a decode succeeds. The pick comes back through
 * onActivityResult, matched by the PICK_IMAGE request code.
 */
package com.prinovik.republicphotogreeting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks a photo and opens the editor with it.
 */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks stop here, so data.getData() below is reached
        // only for a successful pick.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Sticker.sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // decodeStream gives null when the content cannot be decoded as an image, and the editor
        // is then not opened.
        if (Sticker.sourceBitmap != null) {
            startActivity(new Intent(this, EditActivity.class));
        }
    }
}
