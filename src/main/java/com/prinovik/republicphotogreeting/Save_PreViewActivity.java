/*
 * Shows the file named by the static AppConstants.savedFilePath, so that path must be set before
 * this screen starts; the file is decoded again each time the screen is created.
 */
package com.prinovik.republicphotogreeting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the image that EditActivity saved last.
 */
public class Save_PreViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_preview);
        ImageView preview = findViewById(R.id.preview);
        preview.setImageBitmap(BitmapFactory.decodeFile(AppConstants.savedFilePath));
    }
}
