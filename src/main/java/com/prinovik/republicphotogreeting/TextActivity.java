/*
 * Edits a string passed in the "text" extra. On Done it returns that string in an intent carrying
 * every extra it was started with, so the caller gets its own keys back with the result. A blank
 * entry is refused with a toast.
 */
package com.prinovik.republicphotogreeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the "text" extra and returns it with the other extras it was started with; Back returns
 * no data.
 */
public class TextActivity extends AppCompatActivity {
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        this.editText = findViewById(R.id.edit_text);
        this.editText.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Text of only whitespace counts as empty, but text that is not blank is returned
                // as typed, spaces included.
                if (text.trim().isEmpty()) {
                    Toast.makeText(TextActivity.this, R.string.enter_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The starting intent's extras are copied first and "text" is then overwritten,
                // which keeps the caller's other keys in the result.
                Intent result = new Intent().putExtras(getIntent());
                result.putExtra("text", text);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
