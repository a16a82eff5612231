package com.allevia.quran.reading.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen: its action bar shows its label from the manifest, and it holds nothing more.
 */
public class QuranActivity extends AppCompatActivity {
}
