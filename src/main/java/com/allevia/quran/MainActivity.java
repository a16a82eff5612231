/*
 * Runs the home screen. onCreate reads counters and flags from the default shared preferences,
 * counts this launch, builds the pop-up menu on the floating button, and wires each button to the
 * screen it opens. Leaving goes through onexit, reached from the menu or from two quick back
 * presses; it counts exits and, on some counts, shows a rate, share or contact prompt instead of
 * finishing. DroppyMenuClickCallback and ExitConfirmListener reach back into the public fields and
 * methods here. The one dialog field is built on first need and reused by every later prompt.
 */
package com.allevia.quran;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.expansion.downloader.PageTheme;
import com.allevia.bnadera.R;
import com.allevia.quran.azkar_muslem.AzkaarMuslemActivity;
import com.allevia.quran.lestining.TabsActivity;
import com.allevia.quran.reading.activity.QuranActivity;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.allevia.quran.util.h;
import com.allevia.quran.werd.MyAzkaarListActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuItemInterface;
import com.shehabic.droppy.DroppyMenuPopup;
import com.shehabic.droppy.DroppyMenuSeparator;

import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {

    /**
     * Loaded from assets/fonts/naskh.ttf in onCreate; stays null if loading fails, and the prompts
     * apply it inside their own try, so their texts are still set.
     */
    public Typeface fontRegular;

    /**
     * Loaded from the keys "rate_key", "share_pressed" and "contact_pressed"; once a prompt's
     * confirm button sets its flag to true and saves it, onexit never shows that prompt again, in
     * this run or later ones.
     */
    public boolean rate_pressed = false,share_pressed=false,contact_pressed=false;

    /**
     * Tappable layouts that open Activity_offline and QuranSuraActivity; listeners are set in
     * onCreate.
     */
    public RelativeLayout online ,offline;
    /**
     * Built by the first onexit branch that needs a prompt and reused afterwards, keeping that
     * first branch's layout; ExitConfirmListener dismisses it through this field.
     */
    public Dialog dialog;
    /**
     * Set early in onCreate; savePreferences and the prompt buttons write through it, so they need
     * onCreate to have run first.
     */
    public SharedPreferences sharedPreferences;

    //var for onback
    public long exitTime = 0;

    /**
     * app_opened is stored under "app_opened" and raised on each onCreate; exit_counter is stored
     * under "exit_counter" and raised on each onexit, where its value picks which prompt appears.
     */
    public int app_opened=0,exit_counter=0;

    /**
     * Read from "athkar_counter", default 0, in onCreate; nothing in this class changes it.
     */
    public int athkar_counter;



    /**
     * Leaving takes two back presses within 2000 ms. For example, a press at 10000 ms shows the
     * toast and records 10000; a press at 11500 is 1500 ms later and calls onexit, while one at
     * 12500 would only show the toast again.
     */
    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press in a run always lands here, since the clock is
        // far past 2000.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, getString(R.string.press_to_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            onexit();
        }
    }


    /**
     * Sets the layout by API level, loads stored state, then builds the menu and the listeners;
     * the content view must be set first, since every later findViewById reads it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Devices up to API 19 get activity_main_4 and later ones activity_main; both must hold
        // the button and layout ids used below, because those lookups are not guarded and a null
        // would throw when its listener is set.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            //android 4 and below
            setContentView(R.layout.activity_main_4);
        }
        else
        {
            setContentView(R.layout.activity_main);
        }


        // The status bar color call exists only from API 21, hence the guard; translucency is
        // cleared so the black color shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // Each flag defaults to false, so on a fresh install all three prompts are possible.
        rate_pressed = sharedPreferences.getBoolean("rate_key", false);
        share_pressed = sharedPreferences.getBoolean("share_pressed",false);
        contact_pressed = sharedPreferences.getBoolean("contact_pressed",false);
        // A missing value reads as 1, so the first launch stores 2, and each later launch adds 1.
        app_opened = sharedPreferences.getInt("app_opened",1);
        exit_counter = sharedPreferences.getInt("exit_counter",0);
        app_opened = app_opened + 1 ;
        // Keeps the stored count within 2 to 999: a count that would reach 1000 restarts at 3,
        // e.g. 999 becomes 1000 and then 3.
        if(app_opened == 1000) //limited counter to 1000 times
        {
            app_opened = 3 ;
        }
        // savePreferences commits at once, so the new count is stored before the rest of onCreate
        // runs.
        savePreferences("app_opened", app_opened );

        athkar_counter = sharedPreferences.getInt("athkar_counter",0);
        // The floating button is the menu's anchor; it is shown only if the menu builds.
        final FloatingActionButton  fab = findViewById(R.id.fav);

        // Any failure in building the menu hides the button instead of stopping the screen.
        try {
            // A separator follows each item. The seven items' order must match the ids
            // DroppyMenuClickCallback switches on: settings 0, share 1, rate 2, more apps 3,
            // contact 4, help 5, exit 6; reordering here changes what each tap does.
            ArrayList<DroppyMenuItemInterface> menuItems = new ArrayList<>();
            menuItems.add(new DroppyMenuItem(getString(R.string.txtSetting), R.drawable.ic_action_settings));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.txtShare), R.drawable.ic_action_share));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.rate), R.drawable.ic_star));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.more_apps), R.drawable.ic_more_app));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.contact), R.drawable.ic_email));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.help), R.drawable.help));
            menuItems.add(new DroppyMenuSeparator());
            menuItems.add(new DroppyMenuItem(getString(R.string.exit), R.drawable.ic_menu_exit));
            menuItems.add(new DroppyMenuSeparator());

            // Item taps go to DroppyMenuClickCallback, which calls back into this activity's
            // onshare, onrate, oncontact and onexit.
            DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(MainActivity.this, fab)
                    .setOnClick(new DroppyMenuClickCallback(MainActivity.this))
                    .triggerOnAnchorClick(true);
            // Items go in one by one, in list order.
            for (DroppyMenuItemInterface menuItem : menuItems) builder.addMenuItem(menuItem);
            builder.setYOffset(25) // optional, moves your menu below your anchor
                    .setXOffset(-20) // optional, moves your menu to the left
                    .setPopupAnimation(null) // optional, force no animation
            .build();

            // Reached only when building did not throw.
            fab.show();
        } catch (Exception e) {
            fab.hide();
        }

        try{
            // A missing or unreadable font file leaves fontRegular null; the error is ignored.
            fontRegular = Typeface.createFromAsset(getAssets(), "fonts/naskh.ttf");
        }catch(Exception e){}

//Hide the Arabic section for Arabic locales
        try {
            // The default locale's string starts with its language code, so "ar" or "ar_EG" hides
            // arabic_section; any error here is ignored.
            Locale current = Locale.getDefault();
            TextView arabic_section = findViewById(R.id.arabic_section);
            if(current.toString().startsWith("ar"))
            {
                arabic_section.setVisibility(View.GONE);
            }
        }catch(Exception e){}

        Button quranButton = findViewById(R.id.quan);
        offline = findViewById(R.id.relative_offline);
        online = findViewById(R.id.relative_online);
        Button readQuranButton = findViewById(R.id.lireQuran);
        Button werdButton = findViewById(R.id.werd);
        Button hisnButton = findViewById(R.id.hisn);

//  Offline btn action
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Activity_offline with no extras.
                Intent myIntent = new Intent(MainActivity.this, Activity_offline.class);
                startActivity(myIntent);
            }
        });
//  Online btn action
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the 12 characters of "com.allevia.", e.g. "com.allevia.ghamdi"
                // gives "ghamdi". A package name shorter than 12 characters throws
                // StringIndexOutOfBoundsException. A suffix that matches no case still starts the
                // activity, but with an empty bundle.
                String appPackageName = getPackageName().substring(12);
                // QuranSuraActivity receives four string extras: RecitesServer, RecitesName,
                // Web_link and ImgUrl.
                Intent myIntent = new Intent(MainActivity.this, QuranSuraActivity.class);
                Bundle b = new Bundle();
                // Each case fills the same four keys for one reciter. ImgUrl is h.coco's result
                // for a fixed string followed by the server name and ".png", so the "ghamdi" case
                // ends in "s_gmd.png". A new reciter needs a case whose text matches the package
                // suffix.
                switch (appPackageName){
                    case "ghamdi":
                        b.putString("RecitesServer" , "s_gmd"                                                                                       ); // Server Name
                        b.putString("RecitesName"   , "سعد الغامدي"                                                             ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZUwvtolcjcubXAzcXVyYW4ubmV0L3NfZ21kVhlza.com:9350"               ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "s_gmd.png"    ); // Reciter image
                        break;
                    case "hossary":
                        b.putString("RecitesServer" , "husr"                                                                                        ); // Server Name
                        b.putString("RecitesName"   , "خليل الحصري"                                                           ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZCfruulcjEzLm1wM3F1cmFuLm5ldC9odXNyPxuic.com:9738"               ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "husr.png"     ); // Reciter image
                        break;
                    case "hazzaa":
                        b.putString("RecitesServer" , "hazza"                                                                                       ); // Server Name
                        b.putString("RecitesName"   , "هزاع البلوشي"                                                            ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZIlymylcjExLm1wM3F1cmFuLm5ldC9oYXp6YQ==Kzvbw.com:9186"          ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "hazza.png"    ); // Reciter image
                        break;
                    case "basittajweed":
                        b.putString("RecitesServer" , "basit_mjwd"                                                                                  ); // Server Name
                        b.putString("RecitesName"   , "عبدالباسط عبدالصمد  م"                                                   ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZPluxklcjEzLm1wM3F1cmFuLm5ldC9iYXNpdF9tandkXvcei.com:9912"         ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "basit_mjwd.png"    ); // Reciter image
                        break;
                    case "abdulbasittartil":
                        b.putString("RecitesServer" , "basit"                                                                                       ); // Server Name
                        b.putString("RecitesName"   , "عبدالباسط عبدالصمد"                                                      ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZPvaghlcjcubXAzcXVyYW4ubmV0L2Jhc2l0Yfhko.com:9328"               ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "basit.png"    ); // Reciter image
                        break;
                    case "menshawy":
                        b.putString("RecitesServer" , "minsh"                                                                                       ); // Server Name
                        b.putString("RecitesName"   , "محمد صديق المنشاوي"                                                      ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZPtsbzlcjEwLm1wM3F1cmFuLm5ldC9taW5zaA==Wmikk.com:9443"          ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "minsh.png"    ); // Reciter image
                        break;
                    case "hwarch":
                        b.putString("RecitesServer" , "husr_warsh"                                                                                  ); // Server Name
                        b.putString("RecitesName"   , "محمود خليل الحصري ورش"                                                   ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZKseedlcjkubXAzcXVyYW4ubmV0L2h1c3Jfd2Fyc2g=Rwdqh.com:9999"      ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "husr_warsh.png"    ); // Reciter image
                        break;
                    case "mentajweed":
                        b.putString("RecitesServer" , "minsh_mjwd"                                                                                  ); // Server Name
                        b.putString("RecitesName"   , "محمد صديق المنشاوي م"                                                    ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZVrhzglcjExLm1wM3F1cmFuLm5ldC9taW5zaF9tandkDutfp.com:9813"         ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "minsh_mjwd.png"    ); // Reciter image
                        break;
                    case "maher":
                        b.putString("RecitesServer" , "maher"                                                                                       ); // Server Name
                        b.putString("RecitesName"   , "ماهر المعيقلي"                                                           ); // Recites Real name
                        b.putString("Web_link"      , "http://qurananowo.aHR0cDovL3NlcnZOqorplcjEyLm1wM3F1cmFuLm5ldC9tYWhlcg==Auvkw.com:9620"          ); // Server link
                        b.putString("ImgUrl"        , h.coco("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874") + "maher.png"    ); // Reciter image
                        break;
                }
                // Adds whatever the bundle holds, so an unmatched suffix passes no reciter extras.
                myIntent.putExtras(b);
                startActivity(myIntent);
            }
        });

// Quran listening
        quranButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TabsActivity with no extras.
                Intent myIntent = new Intent(MainActivity.this, TabsActivity.class);
                startActivity(myIntent);
            }
        });

// Quran script
        readQuranButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored page theme below 1 sends the user to QuranRewayaOption, the same screen
                // the Settings menu item opens, before reading; 1 or more opens QuranActivity
                // directly.
                if (PageTheme.getPageThemePref(MainActivity.this) < 1){
                    Intent myIntent = new Intent(MainActivity.this, QuranRewayaOption.class);
                    startActivity(myIntent);
                }else {
                    Intent myIntent = new Intent(MainActivity.this, QuranActivity.class);
                    startActivity(myIntent);
                }
            }
        });

// Werd script
        werdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MyAzkaarListActivity with no extras.
                Intent myIntent = new Intent(MainActivity.this, MyAzkaarListActivity.class);
                startActivity(myIntent);
            }
        });
        hisnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AzkaarMuslemActivity with no extras.
                Intent myIntent = new Intent(MainActivity.this, AzkaarMuslemActivity.class);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Only calls the superclass; nothing on this screen is refreshed on return.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Counts this exit and picks by exit_counter % 5: 2 shows the rate prompt while not rated; 3
     * the share prompt and 4 the contact prompt, each while not done and below 15 exits; anything
     * else finishes the activity. Example: 7 gives rate, 8 share, 9 contact, 10 finish; 18 gives 3
     * but is not below 15, so it finishes. The rate prompt has no exit cap, so 17 and 22 still
     * show it.
     */
    public final void onexit() {

        // Pre-increment saves the new count: with nothing stored, the first exit saves 1.
        savePreferences("exit_counter", ++exit_counter);
        // The flag is tested alongside the remainder, so after rating, a count of 7 matches no
        // branch (7 % 5 is 2) and the activity simply finishes.
        if (exit_counter % 5 == 2 && !rate_pressed) {

            try {
                // Sized from the activity's mainactivity layout: 80% of its width and 40% of its
                // height, e.g. 1080 by 1920 pixels gives 864 by 768; the int casts drop any
                // fraction.
                if (dialog == null) {
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rate_dialog);
                    // Lets the dialog be cancelled, which runs the ExitOnCancelListener set below.
                    dialog.setCancelable(true);
                    LinearLayout myLayout = findViewById(R.id.mainactivity);
                    Window window = dialog.getWindow();
                    // Set the width and height of the Dialog window
                    int width = (int)(myLayout.getWidth()*.8);
                    int height = (int)(myLayout.getHeight()*.4);
                    window.setLayout(width, height);

                    // Transparent background for the window
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
            } catch (Exception e) {
                // If the dialog cannot be built, the whole process ends, not just the activity.
                System.exit(0);
            }

            try {
                // Lookups go through the dialog's window; its layout must hold these four ids,
                // since a missing one throws here and the catch ends the process.
                TextView message = dialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView title = dialog.getWindow().findViewById(R.id.exit_dialogTitle);
                title.setText(getString(R.string.rate));
                message.setText(getString(R.string.rating));
                Button confirm = dialog.getWindow().findViewById(R.id.confirm);
                Button cancel = dialog.getWindow().findViewById(R.id.cancel);
                // Font errors are ignored so the texts below are still set.
                try {
                    title.setTypeface(fontRegular);
                    confirm.setTypeface(fontRegular);
                    cancel.setTypeface(fontRegular);
                }catch(Exception e){}
                confirm.setText(getString(R.string.rate));
                cancel.setText(getString(R.string.exit));
                // Saves the rated flag with apply, which writes in the background, then opens the
                // store; the dialog is not dismissed here.
                confirm.setOnClickListener(view -> {
                    rate_pressed = true;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("rate_key", rate_pressed);
                    edit.apply();
                    // Go to google play

                    onrate();
                });
                // The exit button ends the process through ExitConfirmListener.
                cancel.setOnClickListener(new ExitConfirmListener(this));
                // Cancelling the dialog also ends the whole process.
                dialog.setOnCancelListener(new ExitOnCancelListener(this));
                dialog.show();
            } catch (Exception e) {
                System.exit(0);
            }

        } else if (exit_counter % 5 == 3 && !share_pressed && exit_counter < 15) {
            // In this branch, failures finish the activity instead of ending the process.
            try {
                if (dialog == null) {
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit_dialog);
                    LinearLayout myLayout = findViewById(R.id.mainactivity);
                    Window window = dialog.getWindow();
                    // Set the width and height of the Dialog window
                    int width = (int) (myLayout.getWidth() * .8);
                    int height = (int) (myLayout.getHeight() * .4);
                    window.setLayout(width, height);


                    // Transparent background for the window
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
            } catch (Exception e) {
                // finish only schedules the close, so the return keeps the next block from using a
                // dialog that may still be null.
                finish();
                return;
            }

            try {
                TextView message = dialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView title = dialog.getWindow().findViewById(R.id.exit_dialogTitle);
                title.setText(getString(R.string.App_Sharing));
                message.setText(getString(R.string.shaing));
                Button confirm = dialog.getWindow().findViewById(R.id.confirm);
                Button cancel = dialog.getWindow().findViewById(R.id.cancel);
                try {
                    title.setTypeface(fontRegular);
                    confirm.setTypeface(fontRegular);
                    cancel.setTypeface(fontRegular);
                }catch(Exception e){}
                confirm.setText(getString(R.string.App_Sharing));
                cancel.setText(getString(R.string.exit));
                // Saves the shared flag, then opens the share chooser; the dialog stays open.
                confirm.setOnClickListener(view -> {
                    share_pressed = true;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("share_pressed", share_pressed);
                    edit.apply();
                    onshare();
                });
                cancel.setOnClickListener(view -> {

                    // The exit button here closes the dialog and only finishes the activity, while
                    // cancelling the dialog still ends the process.
                    dialog.dismiss();
                    finish();
                });
                dialog.setOnCancelListener(new ExitOnCancelListener(this));
                dialog.show();
            } catch (Exception e) {
                // Any failure while filling or showing the dialog finishes the activity.
                finish();
            }
        } else if (exit_counter % 5 == 4 && !contact_pressed && exit_counter < 15) {
            // In this branch, failures end the process, as in the rate branch.
            try {
                if (dialog == null) {
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit_dialog);
                    LinearLayout myLayout = findViewById(R.id.mainactivity);
                    Window window = dialog.getWindow();
                    // Set the width and height of the Dialog window
                    int width = (int) (myLayout.getWidth() * .8);
                    int height = (int) (myLayout.getHeight() * .4);
                    window.setLayout(width, height);


                    // Transparent background for the window
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

                }
            } catch (Exception e) {
                System.exit(0);
            }

            try {
                TextView message = dialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView title = dialog.getWindow().findViewById(R.id.exit_dialogTitle);
                title.setText(getString(R.string.contact));
                message.setText(getString(R.string.contacting));
                Button confirm = dialog.getWindow().findViewById(R.id.confirm);
                Button cancel = dialog.getWindow().findViewById(R.id.cancel);
                try {
                    title.setTypeface(fontRegular);
                    confirm.setTypeface(fontRegular);
                    cancel.setTypeface(fontRegular);
                }catch(Exception e){}
                // The confirm button reads send_email here, not the title text.
                confirm.setText(getString(R.string.send_email));
                cancel.setText(getString(R.string.exit));
                // Saves the contacted flag, then opens the mail chooser.
                confirm.setOnClickListener(view -> {
                    contact_pressed = true;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("contact_pressed", contact_pressed);
                    edit.apply();
                    oncontact();
                });
                // Same exit and cancel listeners as the rate prompt, so either one ends the
                // process.
                cancel.setOnClickListener(new ExitConfirmListener(this));
                dialog.setOnCancelListener(new ExitOnCancelListener(this));

                dialog.show();
            } catch (Exception e) {
                System.exit(0);
            }

        } else {
            // exit app
            finish();
        }

    }


    /**
     * Builds a plain-text share: WelcomeMsg, then ShareMsg1 and qary, then app_name, then a store
     * link ending in this package name, joined by newlines; the chooser title is app_name and
     * txtShare on two lines.
     */
    public final void onshare() {

        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.WelcomeMsg) + "\n" +
                getString(R.string.ShareMsg1) + " " + getString(R.string.qary) + "\n" +
                getString(R.string.app_name) + "\n"
                + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.txtShare)));

    }

    /**
     * Opens a chooser of mail apps for a mailto URI built from a fixed address, with the fixed
     * subject "Send Email".
     */
    public final void oncontact() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@example.com", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Send Email");
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Tries the store app's market URI for this package first, and the web store page when no app
     * handles market links.
     */
    public final void onrate() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
        // MULTIPLE_TASK, with NEW_DOCUMENT from API 21, opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        try {
            startActivity(goToMarket);
        } catch (android.content.ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * commit writes synchronously and returns after saving, unlike the apply used by the prompt
     * buttons; the Integer is unboxed, so a null value would throw.
     */
    public final void savePreferences(String key, Integer value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }
}
