package velnenix.com.flyy.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's look: its typefaces (null keeps the system one), the theme's colour list (primary
 * first, then accent; empty keeps the layouts' own colours) and the dark-theme colours that are
 * saved under preference keys.
 */
public class FlyyTheme {

    /**
     * These are static and shared by every SDK screen, so a change shows on all of them.
     */
    public static Typeface typeface;
    public static Typeface primaryTypeface;
    public static Typeface secondaryTypeface;
    public static Typeface headingTypeface;

    /**
     * Index 0 is the primary colour and index 1 the accent. A single entry serves as both.
     */
    public static List<Integer> colorList = new ArrayList<>();

    public static void applyPrimaryBackground(View view) {
        if (!colorList.isEmpty()) {
            view.setBackgroundColor(colorList.get(0));
        }
    }

    /** Text takes the accent colour; other views take it as their background. */
    public static void applyAccentStyle(View view) {
        if (colorList.isEmpty()) {
            return;
        }
        // [red] gives red, and [red, blue] gives blue. Entries past index 1 are never read.
        int accent = colorList.get(colorList.size() > 1 ? 1 : 0);
        // Subclasses of TextView, such as Button and EditText, also get the text colour, not a
        // background.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(accent);
        } else {
            view.setBackgroundColor(accent);
        }
    }

    /**
     * Nothing changes when the key holds no colour. The saved string must be one Color.parseColor
     * reads, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public static void applyDarkThemeBackground(View view, String prefKey) {
        String color = darkThemeColor(view.getContext(), prefKey);
        if (color != null) {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    public static void applyDarkThemeTextColor(TextView view, String prefKey) {
        String color = darkThemeColor(view.getContext(), prefKey);
        if (color != null) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This reads the private "flyy" preferences file and returns null for a key never saved.
     */
    private static String darkThemeColor(Context context, String prefKey) {
        return context.getSharedPreferences("flyy", Context.MODE_PRIVATE).getString(prefKey, null);
    }
}
