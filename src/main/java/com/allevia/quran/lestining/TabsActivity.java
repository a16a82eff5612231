package com.allevia.quran.lestining;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen: its action bar shows its label from the manifest, and it holds nothing more.
 */
public class TabsActivity extends AppCompatActivity {
}
