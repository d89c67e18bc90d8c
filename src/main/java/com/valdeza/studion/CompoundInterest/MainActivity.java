/*
 * Drives the main calculator screen. After every edit to any of the four input fields, readInputs
 * parses all of them into fields, and calculateCompound turns those values into the formatted
 * result. calculateCompound also refills the shared chartValues and tableValues lists. The chart
 * button converts those lists, together with a simple-interest series, into Intent extras for
 * TableChart. onCreate applies ThemeManager's colours, wires the navigation drawer, requests a
 * native ad and sets up the promotion cards. The fields keep the state of the last calculation, so
 * the chart button acts on whatever the most recent edit produced.
 */
package com.valdeza.studion.CompoundInterest;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Both values are set by calculateCompound and passed to TableChart as ISYEARORMONTH and
     * TIMESCOMPOUNDED.
     */
    boolean isYearOrMonth;
    /**
     * These hold the values parsed by the last readInputs call, and balance holds the last
     * compound result. The chart button and its validation read these fields rather than parsing
     * the text again.
     */
    int startMoney, monthlyMoney, years, timesCompounded;
    double balance, annualContribution, percent;
    EditText startMoneyInput, monthlyMoneyInput, percentInput, yearsInput;
    TextView frontResult;
    Button chartButton;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;

    /**
     * After calculateCompound runs, chartValues holds exactly two entries: the final balance, then
     * the total amount invested. tableValues holds one balance per year.
     */
    ArrayList<Double> chartValues = new ArrayList<>();
    ArrayList<Double> tableValues = new ArrayList<>();

    String shareSubject, shareText, shareWith;

    int primaryColor, surfaceColor, backgroundColor;


    Switch darkModeSwitch;
    String toHighValueMessage;

    /**
     * Returns true for a missing field or for text that is only whitespace. readInputs treats such
     * a field as 0.
     */
    private Boolean isEmpty(EditText et){
        if((et == null || et.getText().toString().trim().length() == 0))
            return true;
        return false;
    }

    /**
     * DecimalFormat "#,###" drops the fraction, rounding half-even, and groups digits in threes.
     * For example, 3562.5 becomes "3,562".
     */
    public String formatAmount(double amount){
        Math.round(amount);

        DecimalFormat formatter = new DecimalFormat("#,###");
        // Twenty-one characters is the length of "1,000,000,000,000,000", which is 10^15. So
        // 999,999,999,999,999 (19 characters) is still printed as is, while 10^15 and above show
        // the capped text.
        if(formatter.format(amount).trim().length() >= 21){
            return "1,000,000,000,000,000 +";
        }

        return formatter.format(amount);
    }

    /**
     * Parses all four fields on every call, so each watcher recomputes from the full current input
     * no matter which field changed. The integer fields go through Integer.parseInt, which throws
     * NumberFormatException for text that is not a whole number within int range. That exception
     * is not caught here.
     */
    public void readInputs(){

        if(!isEmpty(startMoneyInput))
            startMoney = Integer.parseInt(startMoneyInput.getText().toString());
        else
            startMoney = 0;
        if(!isEmpty(monthlyMoneyInput))
            monthlyMoney = Integer.parseInt(monthlyMoneyInput.getText().toString());
        else
            monthlyMoney = 0;
        // Only the rate is guarded. Unparsable text sets percent to 0 and empties the field.
        if(!isEmpty(percentInput)){
            try {
                percent = Float.parseFloat(percentInput.getText().toString());
            }catch (NumberFormatException e){
                e.printStackTrace();
                percent = 0;
                // Clearing the text fires the field's TextWatcher again. That pass reads an empty
                // field, so percent stays 0.
                percentInput.setText("");
            }

        }
        else
            percent = 0;
        if(!isEmpty(yearsInput))
            years = Integer.parseInt(yearsInput.getText().toString());
        else
            years = 0;
    }

    /**
     * Compounds the whole balance once per year at p percent, then adds twelve monthly payments.
     * Worked example with sm 1000, mm 100, p 5 and y 2: year 1 gives 1000 × 1.05 + 1200 = 2250,
     * and year 2 gives 2250 × 1.05 + 1200 = 3562.5. The invested total is 1000 + 100 × 2 × 12 =
     * 3400. If y is 0 or negative, the loop does not run, the result equals sm and tableValues is
     * left empty.
     */
    public double calculateCompound(int sm, int mm, double p, int y) {

        double r = 1.0 + (p / 100.0);
        // Multiplying by 12.0 makes the product a double, so a large monthly amount cannot
        // overflow int.
        annualContribution = mm * 12.0;

        // Clearing both lists first means each call replaces the previous results instead of
        // appending to them.
        chartValues.clear();
        tableValues.clear();
        balance = sm;

        // Compounds once a year, then adds the year's contributions
        for(int i = 0; i < y; ++i){
            balance *= r;
            balance += annualContribution;

            tableValues.add(balance);
            System.out.println(tableValues.get(i));
        }

        // The cast to double comes before the multiplications, so mm × y × 12 is computed in
        // double and cannot wrap around as an int product would.
        double investedMoney = startMoney + (double) mm * y * 12;

        // years here is the field filled by readInputs. Every caller passes that same field as y,
        // so the count sent to TableChart matches the number of table rows.
        isYearOrMonth = true;
        timesCompounded = years;
        double[] chartValues_ = new double[2];
        chartValues_[0] = balance;
        chartValues_[1] = investedMoney;

        for(int i = 0; i < chartValues_.length; ++i){
            chartValues.add(chartValues_[i]);
        }

        return balance;
    }

    /**
     * Builds a separate list and leaves the activity's fields untouched. Interest is computed
     * once, from the starting amount only, and added every year. Monthly payments are ignored.
     * Example: sm 1000, p 5 and y 2 give 50 per year, producing [1050, 1100].
     */
    public ArrayList<Double> calculateSimpleInterest(int sm, double p, int y){
        ArrayList<Double> tableValuesLocal = new ArrayList<>();
        double balanceLocal = sm, interestEarned = ((p / 100) + 1.0 ) * balanceLocal - balanceLocal;

        for(int i = 0; i < y; ++i){
            balanceLocal += interestEarned;

            tableValuesLocal.add(balanceLocal);
            Log.d("mytag", balanceLocal + " simple interest");
        }

        return tableValuesLocal;
    }

    /**
     * Sends a prefilled feedback email through a system chooser. If no app can handle it, a toast
     * is shown instead of the exception propagating.
     */
    public void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on Compound Interest app.");

        // Intent.setType clears any data set earlier. The chooser therefore lists apps by the
        // message/rfc822 type rather than by the mailto URI.
        intent.setType("message/rfc822");

        try{
            startActivity(Intent.createChooser(intent, "Mail via"));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "Could not open", Toast.LENGTH_LONG).show();
        }
    }

    public void promptReview(){

        ReviewRequester requester = new ReviewRequester();
        requester.setLaunchInterval(4);

        requester.promptReview(this);

    }

    /**
     * shareSubject, shareText and shareWith are loaded in onCreate, so this works only after
     * onCreate has run. Unlike the other launchers, it has no catch for a missing handler.
     */
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + " https://play.google.com/store/apps/details?id=com.valdeza.studion.CompoundInterest");
        startActivity(Intent.createChooser(sendIntent, shareWith));
    }

    /**
     * Opens the store's web URL with ACTION_VIEW. If no app handles the URL, the user gets a toast
     * instead of a crash. openAppPage below follows the same pattern for a single package.
     */
    public void openDeveloperPage(){
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Savings+and+Finance+Studio");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        }catch (ActivityNotFoundException anfe){
            Toast.makeText(this, "Could not open link", Toast.LENGTH_LONG).show();
        }

    }

    public void openAppPage(String packageName){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        }catch (ActivityNotFoundException anfe){
            Toast.makeText(this, "Could not open link", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returning true marks the item as handled and selected in the drawer. Any other item only
     * logs and returns false, so it is not shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()){

            case R.id.share_app:{
                shareApp();
                return true;
            }

            case R.id.email_us:{
               sendFeedbackEmail();
               return true;
            }

            case R.id.our_apps:{
                openDeveloperPage();
                return true;
            }

            default:{
                Log.d("myTag", "Pressed nav");

            }

        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed; otherwise Back takes the default handling.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * The order of steps matters. The layout has to be set before any findViewById call. The theme
     * colours have to be read before views are coloured, and before the dark-mode menu styling and
     * the switch state use ThemeManager.darkModeEnabled.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.inspo_layout);

        // Any exception from the review prompt is only printed, so a failure there does not stop
        // the rest of onCreate.
        try{
            promptReview();

        }catch (Exception e){
            System.out.println(e.getMessage());
        }

        // applyTheme's result is stored in the static flag. Later code here and TableChart both
        // read that flag and ThemeManager.themeColors.
        ThemeManager.darkModeEnabled = ThemeManager.applyTheme(this);

        primaryColor = getResources().getColor(R.color.myGreen);
        surfaceColor = getResources().getColor(R.color.myWhite);
        backgroundColor = getResources().getColor(R.color.myWhite);

        ThemeColors themeColors = ThemeManager.themeColors;

        primaryColor = themeColors.primaryColor;
        surfaceColor = themeColors.surfaceColor;
        backgroundColor = themeColors.backgroundColor;


        CardView card = findViewById(R.id._mainCard);
        card.setBackgroundColor(primaryColor);

        RelativeLayout relativeLayout = findViewById(R.id._mainRelative);
        relativeLayout.setBackgroundColor(backgroundColor);

        ScrollView scrollView = findViewById(R.id._mainScrollView);
        scrollView.setBackgroundColor(backgroundColor);

        Log.d("myTag", "OnCreate");

        getWindow().setStatusBarColor(primaryColor);

        getResources().getString(R.string.CalculateFirstMessage);
        toHighValueMessage = getResources().getString(R.string.ToHighValueMessage);

        startMoneyInput = findViewById(R.id._startMoney);
        monthlyMoneyInput = findViewById(R.id._monthlyMoney);
        percentInput = findViewById(R.id._percent);
        yearsInput = findViewById(R.id._years);
        frontResult = findViewById(R.id._frontResult1);
        toolbar = findViewById(R.id._mainToolbar);
        toolbar.setBackgroundColor(primaryColor);
        navigationView = findViewById(R.id._navigationView);
        navigationView.getHeaderView(0).setBackgroundColor(primaryColor);
        navigationView.setBackgroundColor(surfaceColor);

        // In dark mode, the header icon is swapped and every menu title is wrapped in a span that
        // recolours its whole length with the theme's text colour.
        if(ThemeManager.darkModeEnabled){
            ImageView headerIcon = navigationView.getHeaderView(0).findViewById(R.id._navHeaderIcon);
            headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.dark_mode_icon));

            for(int i = 0; i < navigationView.getMenu().size(); ++i){
                MenuItem mi = navigationView.getMenu().getItem(i);

                SpannableString s = new SpannableString(mi.getTitle().toString());
                s.setSpan(new ForegroundColorSpan(themeColors.textColor), 0, s.length(), 0);

                mi.setTitle(s);
            }
        }

        shareSubject = getString(R.string.ShareSubject);
        shareText = getString(R.string.ShareText);
        shareWith = getString(R.string.ShareWith);

        // All four fields share the same pattern: after any change, every input is re-read and the
        // result text is recomputed. An empty field counts as 0.
        startMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                readInputs();
                frontResult.setText(formatAmount(calculateCompound(
                        startMoney, monthlyMoney, percent, years)));

            }

        });
        monthlyMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                readInputs();
                frontResult.setText(formatAmount(calculateCompound(
                        startMoney, monthlyMoney, percent, years)));
            }

        });
        percentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A value that Double.valueOf rejects empties the field, which fires the watcher
                // again. afterTextChanged overwrites percent through readInputs in any case.
                if(s.length() > 0){
                    try{
                        percent = Double.valueOf(s.toString());
                    }catch (NumberFormatException nfe){
                        percentInput.getText().clear();
                    }

                }

                // A decimal separator allows one more character in the rate
                if(s.toString().contains(".") || s.toString().contains(",")) {
                    percentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
                } else {
                    percentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

                    // The new filter only limits later typing, so text that is already too long is
                    // cut here. For example, "1234" with no separator is reset to "123", and that
                    // setText runs this watcher again. With a separator, up to five characters
                    // such as "12.75" are kept.
                    if(s.toString().length() >= 4){
                        percentInput.setText(s.toString().substring(0, s.toString().length() - 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                readInputs();
                frontResult.setText(formatAmount(calculateCompound(
                        startMoney, monthlyMoney, percent, years)));
            }

        });
        yearsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                readInputs();
                frontResult.setText(formatAmount(calculateCompound(
                        startMoney, monthlyMoney, percent, years)));
            }

        });

        // Requests a native ad and shows it in the template view, styled with the primary colour.
        // Any exception while building or loading the ad is only printed, so the screen works
        // without the ad.
        try{
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.d("nad", "onUnifiedNativeAdLoaded: ");
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(ThemeManager.themeColors.primaryColor)).build();

                    TemplateView template = findViewById(R.id.native_ad_template);

                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);

                    // If the activity was destroyed before the ad arrived, the ad is destroyed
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



        final Animation missingFieldAnimation = AnimationUtils.loadAnimation(this, R.anim.missing_field);
        final Animation tapFailAnimation = AnimationUtils.loadAnimation(this, R.anim.button_tap_fail);
        chartButton = findViewById(R.id._chartView);
        chartButton.setTextColor(primaryColor);
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chart opens only for a positive balance of at most 10^12 after at least one
                // year. A balance that is positive but larger shows the too-high message. Anything
                // else, such as balance 0 or years 0, shakes the empty fields.
                if(balance > 0 && balance <= 1000000000000d && years > 0) {

                    chartButton.startAnimation(missingFieldAnimation);

                    // The lists are copied into double arrays because Intent extras accept
                    // primitive arrays and not ArrayList<Double>.
                    double[] chartValuesConverted = new double[chartValues.size()];
                    for (int i = 0; i < chartValues.size(); ++i) {
                        chartValuesConverted[i] = chartValues.get(i);
                    }
                    double[] tableValuesConverted = new double[tableValues.size()];
                     for (int i = 0; i < tableValues.size(); ++i) {
                        tableValuesConverted[i] = tableValues.get(i);
                    }

                    // The simple-interest series is computed from the same start, rate and years
                    // as the compound series, giving TableChart a comparison series of equal
                    // length.
                    ArrayList<Double> simpleInterestValues = calculateSimpleInterest(startMoney, percent, years);
                    double[] simpleInterestValuesConverted = new double[simpleInterestValues.size()];
                    for (int i = 0; i < simpleInterestValues.size(); ++i) {
                        simpleInterestValuesConverted[i] = simpleInterestValues.get(i);
                    }

                    Intent intent = new Intent(MainActivity.this, TableChart.class);
                    intent.putExtra("CHARTDATA", chartValuesConverted);
                    intent.putExtra("CHARTDATA_SI", simpleInterestValuesConverted);
                    intent.putExtra("TIMESCOMPOUNDED", timesCompounded);
                    intent.putExtra("TABLEDATA", tableValuesConverted);
                    intent.putExtra("ISYEARORMONTH", isYearOrMonth);
                    startActivity(intent);


                }
                else if(balance > 0 && years > 0){
                    chartButton.startAnimation(tapFailAnimation);
                    Toast toast = Toast.makeText(MainActivity.this, toHighValueMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else{
                    // The animation plays forward, back and forward again (two reverse repeats).
                    // Only fields whose parsed value is 0 are shaken. For example, a start of 0
                    // with years 0 shakes both layouts.
                    final Animation a = AnimationUtils.loadAnimation(MainActivity.this, R.anim.missing_field);
                    a.setRepeatMode(Animation.REVERSE);
                    a.setRepeatCount(2);

                    TextInputLayout startMoneyLayout = findViewById(R.id.textInputLayout);
                    TextInputLayout monthlyMoneyLayout = findViewById(R.id.textInputLayout3);
                    TextInputLayout yearsLayout = findViewById(R.id.textInputLayout4);

                    if(startMoney == 0){
                        startMoneyLayout.startAnimation(a);
                    }
                    if(years == 0){
                        yearsLayout.startAnimation(a);
                    }

                }

            }
        });

        toolbar.setTitle("");
        drawerLayout = findViewById(R.id._drawerLayout);
        setSupportActionBar(toolbar);

        // The toggle links the toolbar's navigation button to the drawer. syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(themeColors.backgroundColor);
        // Moves the drawer to the top of its parent's child order so it draws over the main
        // content.
        navigationView.bringToFront();

        darkModeSwitch = navigationView.getMenu().findItem(R.id.switch_item)
                .getActionView().findViewById(R.id._darkModeSwitch);

        // The switch state is set before the listener is attached, so restoring it does not save
        // the setting or recreate the activity.
        darkModeSwitch.setChecked(ThemeManager.darkModeEnabled);

        darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ThemeManager.saveDarkMode(MainActivity.this, b);
                Log.d("myTag", "Pressed switch item");
                // Recreating the activity runs onCreate again, which re-applies the theme that
                // saveDarkMode just stored.
                recreate();
            }
        });

        findViewById(R.id._promotionCard).setBackgroundColor(primaryColor);

        // Each promotion card opens its app's store page through openAppPage, which shows a toast
        // if no app can open the link.
        findViewById(R.id._promo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.savingsandfinance.studio.EmiCalculator");
            }
        });

        findViewById(R.id._promo2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.savingsandfinance.studio.multitool");
            }
        });

        findViewById(R.id._promo3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.savingsandfinance.studio.MortgageCalculator");
            }
        });

        findViewById(R.id._promo4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.snfs.quitbadhabits");
            }
        });

    }

}
