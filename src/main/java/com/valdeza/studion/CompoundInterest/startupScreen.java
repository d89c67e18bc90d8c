/*
 * Shows a themed splash screen for about one second, then opens MainActivity and closes itself. On
 * creation it starts Mobile Ads initialization and loads an interstitial. It also applies the
 * saved theme and stores the dark-mode flag in ThemeManager so later screens can read it.
 */
package com.valdeza.studion.CompoundInterest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class startupScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_startup_screen);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        InterstitialAds.loadInterstitial(this);

        ConstraintLayout startUpScreenLayout = findViewById(R.id._startUpScreenLayout);
        ImageView iconImage = findViewById(R.id._iconImage);
        // Must run before themeColors is read on the next line, since applyTheme replaces that
        // shared object.
        ThemeManager.darkModeEnabled = ThemeManager.applyTheme(this);
        ThemeColors colors = ThemeManager.themeColors;
        getWindow().setStatusBarColor(colors.primaryColor);
        startUpScreenLayout.setBackgroundColor(colors.primaryColor);
        if(ThemeManager.darkModeEnabled) {
            iconImage.setImageDrawable(getResources().getDrawable(R.drawable.dark_mode_icon));
        }

        Thread timer = new Thread(){
            public void run(){
                try {
                    // Waits on a background thread so the UI thread stays free to draw the splash.
                    sleep(1000); // time to wait in MILLISECONDS
                    Intent intent = new Intent(startupScreen.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
                catch (InterruptedException e){e.printStackTrace();}
            }
        };
        timer.start();

    }
}
