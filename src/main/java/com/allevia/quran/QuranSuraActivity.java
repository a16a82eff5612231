/*
 * Shows one reciter's suras as a list and plays the tapped one. onCreate requests all 114 sura
 * numbers from SuraListClass, so list rows and playlist entries share positions, and a tap hands
 * that entry's path to play. Only one MediaPlayer lives at a time: play releases the previous one
 * before making the next, and onDestroy releases the last.
 */
package com.allevia.quran;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.allevia.bnadera.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The reciter's 114 suras, built by SuraListClass.BuildPlayList from the bundle MainActivity sends;
 * the tapped one plays from the device when it is there, else from its web link.
 */
public class QuranSuraActivity extends AppCompatActivity {

    public MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        // The launch intent must carry extras; without them b is null and the next line throws.
        Bundle b = getIntent().getExtras();
        setTitle(b.getString("RecitesName"));

        // Builds "1,2,...,114", so every sura is requested and none is dropped, which keeps list
        // positions equal to playlist indexes.
        StringBuilder allSuras = new StringBuilder("1");
        for (int i = 2; i <= 114; i++) allSuras.append(',').append(i);
        ArrayList<AuthorClass> suras = new SuraListClass().BuildPlayList(b.getString("RecitesServer"), allSuras.toString(),
                getFilesDir() + File.separator, b.getString("Web_link"));

        ArrayList<String> names = new ArrayList<>();
        for (AuthorClass sura : suras) names.add(sura.SuraArabic + "\n" + sura.SuraEnglish);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> play(suras.get(position).Path));
    }

    public void play(String path) {
        if (player != null) player.release();
        player = new MediaPlayer();
        // prepareAsync returns at once, so playback starts here when preparing ends; the error
        // listener returns true, so the error counts as handled.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnErrorListener((mp, what, extra) -> {
            cannotPlay();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            // A path that cannot be set is reported with the same toast as a playback error.
            cannotPlay();
        }
    }

    private void cannotPlay() {
        Toast.makeText(this, getString(R.string.cannot_play), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (player != null) player.release();
        super.onDestroy();
    }
}
