/*
 * Holds the app-wide color set and dark-mode flag, which activities and fragments read directly as
 * static fields. applyTheme rebuilds the colors from the saved preference and returns the flag
 * without storing it, so callers assign it to darkModeEnabled. saveDarkMode only persists the
 * choice, which takes effect on the next applyTheme call.
 */
package com.valdeza.studion.CompoundInterest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ThemeManager {
    static boolean darkModeEnabled;
    static ThemeColors themeColors = new ThemeColors(R.color.myGreen, R.color.myFill, R.color.myWhite, R.color.myWhite);

    static boolean applyTheme(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("theme",Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isDarkMode",false)) {
            themeColors = new ThemeColors(context.getResources().getColor(R.color.myBlack),context.getResources().getColor(R.color.myFill),context.getResources().getColor(R.color.myWhite),context.getResources().getColor(R.color.myGrey));
            Log.d("myTag", "Dark mode on");
            return true;
        }
        else{
            themeColors = new ThemeColors(context.getResources().getColor(R.color.myGreen),context.getResources().getColor(R.color.myFill),context.getResources().getColor(R.color.myWhite),context.getResources().getColor(R.color.myWhite));
            Log.d("myTag", "Dark mode off");
        }
        return false;
    }
    /**
     * apply writes asynchronously, but a following applyTheme in the same process still reads the
     * new value from memory.
     */
    static void saveDarkMode(Context context, boolean isDarkMode){
        SharedPreferences sharedPreferences = context.getSharedPreferences("theme",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDarkMode",isDarkMode);
        editor.apply();
    }
}
