package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.allevia.bnadera.R;
import com.android.vending.expansion.downloader.PageTheme;

/**
 * Lists the readings; the one tapped is stored as the page-theme choice (position + 1) and the
 * Quran opens in its place.
 */
public class QuranRewayaOption extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.rewayat)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            PageTheme.setPageThemePref(this, position + 1);
            startActivity(new Intent(this, QuranActivity.class));
            finish();
        });
    }
}
