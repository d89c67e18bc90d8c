/*
 * Runs MainActivity under Robolectric and checks it from the outside. Typing into the four fields
 * updates a yearly compounded balance and its grouped display. The chart button either starts
 * TableChart with the computed arrays or rejects the input. The drawer's items start share, mail
 * and web intents, or toast when nothing can open them. The dark-mode switch persists and
 * recolours, and a saved count of starts triggers a review request. The ad and review classes on
 * this classpath never deliver an ad and finish the review flow at once, and several tests rely on
 * that.
 */
package com.valdeza.studion.CompoundInterest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so the dark-mode test can fetch the activity again after the switch recreates it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, which makes this the first
        // counted start in every test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void type(int id, String text) {
        EditText field = main.findViewById(id);
        // Clearing first makes the new text replace the old rather than extend it, and it already
        // fires the field's listeners with empty text.
        field.setText("");
        // Appending one character at a time, rather than setting the whole string, lets the
        // field's filters and watchers act on every keystroke, as the rate test needs when a
        // fourth digit is refused.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private void fill(String start, String monthly, String percent, String years) {
        type(R.id._startMoney, start);
        type(R.id._monthlyMoney, monthly);
        type(R.id._percent, percent);
        type(R.id._years, years);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return main.getResources().getColor(id);
    }

    @Test
    public void fieldsShowTheYearlyCompoundedBalance() {
        // Worked: year 1 gives 1000·1.05 + 12·100 = 2250, and year 2 gives 2250·1.05 + 1200 =
        // 3562.5. The year's monthly money is added after that year's interest, and the display
        // drops the fraction.
        fill("1000", "100", "5", "2");
        assertEquals(3562.5, main.balance, 1e-9);
        assertEquals("3,562", text(R.id._frontResult1));
        // A blank field counts as 0.
        type(R.id._monthlyMoney, "");
        // With no monthly money the balance is 1000·1.05² = 1102.5, shown as 1,102.
        assertEquals("1,102", text(R.id._frontResult1));
        // Grouped text of 21 characters or more is capped.
        fill("1000000", "", "100", "30");
        // One million doubled for 30 years is 1,073,741,824,000,000, which runs to 21 characters
        // when grouped, so this fixed capped text is shown instead.
        assertEquals("1,000,000,000,000,000 +", text(R.id._frontResult1));
    }

    @Test
    public void rateFieldKeepsThreeDigitsOrFiveWithASeparatorAndClearsNonNumbers() {
        // Without a separator a fourth digit is refused, so typing 1234 leaves 123.
        type(R.id._percent, "1234");
        assertEquals("123", text(R.id._percent));
        type(R.id._percent, "1.234");
        assertEquals("1.234", text(R.id._percent));
        // Letters typed into the rate leave it empty. The rate then counts as 0, so 1000 for one
        // year stays 1,000.
        fill("1000", "", "abc", "1");
        assertEquals("", text(R.id._percent));
        assertEquals("1,000", text(R.id._frontResult1));
    }

    @Test
    public void chartButtonOpensTableChartWithTheResults() {
        fill("1000", "100", "5", "2");
        main.findViewById(R.id._chartView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TableChart.class.getName(), intent.getComponent().getClassName());
        // CHARTDATA holds the final balance and the money paid in, 1000 + 100·12·2 = 3400.
        // CHARTDATA_SI holds 1000 plus simple interest for each year, 1000 + 50·n.
        assertArrayEquals(new double[]{3562.5, 3400}, intent.getDoubleArrayExtra("CHARTDATA"), 1e-9);
        assertArrayEquals(new double[]{1050, 1100}, intent.getDoubleArrayExtra("CHARTDATA_SI"), 1e-9);
        // TABLEDATA holds each year-end balance traced in the first test.
        assertArrayEquals(new double[]{2250, 3562.5}, intent.getDoubleArrayExtra("TABLEDATA"), 1e-9);
        // TIMESCOMPOUNDED equals the two years here, and a true ISYEARORMONTH goes with the Year
        // column header that TableChartTest expects.
        assertEquals(2, intent.getIntExtra("TIMESCOMPOUNDED", 0));
        assertTrue(intent.getBooleanExtra("ISYEARORMONTH", false));
    }

    @Test
    public void chartButtonWarnsAboutTooHighValuesAndShakesFieldsThatReadZero() {
        fill("1000000", "", "100", "30");
        main.findViewById(R.id._chartView).performClick();
        // getNextStartedActivity takes intents off Robolectric's queue, so null means the rejected
        // click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.ToHighValueMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        // Start and years are blank and read 0, while monthly and rate are not. The click must
        // start nothing; the two layouts asserted non-null must gain an animation, and
        // textInputLayout3 must have none.
        fill("", "100", "5", "");
        main.findViewById(R.id._chartView).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.findViewById(R.id.textInputLayout).getAnimation());
        assertNotNull(main.findViewById(R.id.textInputLayout4).getAnimation());
        assertNull(main.findViewById(R.id.textInputLayout3).getAnimation());
    }

    @Test
    public void drawerSharesMailsOpensTheDeveloperPageAndClosesOnBack() {
        NavigationView nav = main.findViewById(R.id._navigationView);
        // performIdentifierAction fires the menu item as if it were tapped, reaching the
        // navigation listener the activity set.
        nav.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text sits in the intent wrapped by the chooser, not in the chooser itself.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.ShareText)
                + " https://play.google.com/store/apps/details?id=com.valdeza.studion.CompoundInterest",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        nav.getMenu().performIdentifierAction(R.id.email_us, 0);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        nav.getMenu().performIdentifierAction(R.id.our_apps, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=Savings+and+Finance+Studio",
                shadowOf(main).getNextStartedActivity().getDataString());

        // With nothing installed to handle them, both say so.
        shadowOf(main.getApplication()).checkActivities(true);
        nav.getMenu().performIdentifierAction(R.id.email_us, 0);
        assertEquals("Could not open", ShadowToast.getTextOfLatestToast());
        nav.getMenu().performIdentifierAction(R.id.our_apps, 0);
        assertEquals("Could not open link", ShadowToast.getTextOfLatestToast());

        DrawerLayout drawer = main.findViewById(R.id._drawerLayout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // Closing is animated, so a second of looper time runs before the settle step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The close animation settles on the next draw.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // With the drawer closed, Back leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void darkModeSwitchSavesTheChoiceAndRecolours() {
        NavigationView nav = main.findViewById(R.id._navigationView);
        Switch darkMode = nav.getMenu().findItem(R.id.switch_item).getActionView().findViewById(R.id._darkModeSwitch);
        // Unchecked at first because Robolectric gives each test fresh preferences, so no earlier
        // dark choice carries over.
        assertFalse(darkMode.isChecked());
        darkMode.setChecked(true);
        // Idling lets the recreation the switch asks for run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("isDarkMode", false));

        // The switch recreates the screen, now dark.
        main = controller.get();
        assertEquals(color(R.color.myBlack), ((ColorDrawable) main.findViewById(R.id._mainToolbar).getBackground()).getColor());
        assertEquals(color(R.color.myGrey), ((ColorDrawable) main.findViewById(R.id._mainScrollView).getBackground()).getColor());
        nav = main.findViewById(R.id._navigationView);
        assertTrue(((Switch) nav.getMenu().findItem(R.id.switch_item).getActionView().findViewById(R.id._darkModeSwitch)).isChecked());
        // Menu titles are recoloured through a span, so the colour is read from the title's first
        // ForegroundColorSpan.
        Spanned title = (Spanned) nav.getMenu().findItem(R.id.share_app).getTitle();
        assertEquals(color(R.color.myWhite), title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // getCreatedFromResId tells which drawable resource the header icon was loaded from.
        assertEquals(R.drawable.dark_mode_icon, shadowOf(((ImageView) nav.getHeaderView(0)
                .findViewById(R.id._navHeaderIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promotionsOpenTheirStorePages() {
        String[] apps = {"com.savingsandfinance.studio.EmiCalculator", "com.savingsandfinance.studio.multitool",
                "com.savingsandfinance.studio.MortgageCalculator", "com.snfs.quitbadhabits"};
        int[] promos = {R.id._promo1, R.id._promo2, R.id._promo3, R.id._promo4};
        // Each promo view, in order, must open the store page for the id at the same index in
        // apps.
        for (int i = 0; i < promos.length; i++) {
            main.findViewById(promos[i]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + apps[i],
                    shadowOf(main).getNextStartedActivity().getDataString());
        }
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id._promo1).performClick();
        assertEquals("Could not open link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFourthStartAsksForAReview() {
        // The first start was made by start().
        for (int opens = 2; opens <= 8; opens++) {
            // Cleared each round so that only this start's log lines are counted.
            ShadowLog.clear();
            // Each build is a new start that bumps the saved counter. The review Task calls its
            // listeners as soon as they are added, so any review log line is already written when
            // setup returns.
            Robolectric.buildActivity(MainActivity.class).setup();
            // Preferences are app-wide, so the first activity can read the count that the newer
            // ones wrote.
            assertEquals(opens, main.getSharedPreferences("app_opens", Context.MODE_PRIVATE).getInt("opens", 0));
            boolean asked = ShadowLog.getLogsForTag("review").stream()
                    .anyMatch(log -> log.msg.equals("ShowDialog: Review launched."));
            // Among starts 2 to 8, only starts 4 and 8 must log the review launch.
            assertEquals(opens % 4 == 0, asked);
        }
    }

    @Test
    public void nativeAdStaysHiddenWithoutAnAd() {
        // The AdLoader here never hands over a native ad, so the template has to stay GONE.
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_template).getVisibility());
    }
}
