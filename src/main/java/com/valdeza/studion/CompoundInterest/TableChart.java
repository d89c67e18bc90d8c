/*
 * Second screen, which presents results in two swipeable tabs: a table fragment at position 0 and
 * a pie-chart fragment at position 1. A ViewPager holds the pages and is linked in both directions
 * to a TabLayout. onCreate re-applies the theme and shows the shared interstitial from
 * InterstitialAds if it has finished loading. It also colours the toolbar, background and status
 * bar with the theme's primary colour and requests a native ad for this layout.
 */
package com.valdeza.studion.CompoundInterest;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;

public class TableChart extends AppCompatActivity {

    /**
     * Refers to the same object held statically by InterstitialAds. No separate ad is created
     * here.
     */
    InterstitialAd interstitialAd;
    /**
     * Read from the static ThemeManager.themeColors when the activity object is constructed, and
     * again in onCreate once applyTheme has run.
     */
    ThemeColors theme = ThemeManager.themeColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the fragments copy the colours, also when this screen is restored first.
        ThemeManager.darkModeEnabled = ThemeManager.applyTheme(this);
        theme = ThemeManager.themeColors;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_chart);

        try{

            // getInterstitialAd returns null if loadInterstitial has not run. The resulting
            // exception from isLoaded is caught below and only its message is printed, so the rest
            // of the screen is still set up.
            interstitialAd = InterstitialAds.getInterstitialAd();

            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        }catch (Exception e){
            System.out.println(e.getMessage());
        }

        pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        ConstraintLayout mainLayout = findViewById(R.id._mainLayoutTableChart);

        Toolbar toolbar = findViewById(R.id._toolbarChartTable);
        toolbar.setBackgroundColor(theme.primaryColor);
        setSupportActionBar(toolbar);

        // The title is cleared and the up arrow shown. Tapping it finishes this activity, which
        // returns to whichever screen started it.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        mainLayout.setBackgroundColor(theme.primaryColor);

        getWindow().setStatusBarColor(theme.primaryColor);

        // The two listeners link the widgets in both directions: swiping a page selects the
        // matching tab, and tapping a tab moves the pager to that page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        try{
            // Same pattern as the main screen, but the ad goes into this layout's own template
            // view.
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.d("nad", "onUnifiedNativeAdLoaded: ");
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(ThemeManager.themeColors.primaryColor)).build();

                    TemplateView template = findViewById(R.id.tc_native_ad_template);

                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);

                    // If the activity was destroyed before the ad arrived, the ad is released
                    // straight away.
                    if(isDestroyed()){
                        unifiedNativeAd.destroy();
                    }
                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private ViewPager viewPager;
    private ChartPagerAdapter pagerAdapter;

    /**
     * getCount is 2, so the pager only asks for positions 0 and 1. Each call to getItem creates a
     * new fragment, and the null branch is never reached through the pager.
     */
    public class ChartPagerAdapter extends FragmentPagerAdapter {

        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch(position){
                case 0:
                    return new TableFragment();
                case 1:
                    return new PieChartFragment();

            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

}
