package clubs.zerotwo.com.miclubapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.geo.GeoCheckActivity;

public class Utils {

    public static final String TAG_BACKGROUND_COLOR = "bgcolor";
    public static final String TAG_TEXT_COLOR = "textcolor";

    /**
     * Gives the club colour to every view under view that asks for it by its tag: "bgcolor" for
     * the background, "textcolor" for a text. A null or empty colour changes nothing.
     */
    public static void setColor(View view, String color) {
        if (view == null || TextUtils.isEmpty(color)) {
            return;
        }
        int value = Color.parseColor(color);
        if (TAG_BACKGROUND_COLOR.equals(view.getTag())) {
            view.setBackgroundColor(value);
        } else if (TAG_TEXT_COLOR.equals(view.getTag()) && view instanceof TextView) {
            ((TextView) view).setTextColor(value);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setColor(group.getChildAt(i), color);
            }
        }
    }

    /**
     * The server's flags are strings: "S", "SI", "1" or "true" (any case) mean yes; anything else,
     * null included, means no.
     */
    public static boolean checkShowServiceField(String field) {
        if (field == null) {
            return false;
        }
        String value = field.trim();
        return value.equalsIgnoreCase("S") || value.equalsIgnoreCase("SI") || value.equals("1")
                || value.equalsIgnoreCase("true");
    }

    /**
     * The server's label when it sent one, else the app's own text.
     */
    public static String getStringText(String defaultText, String label) {
        return TextUtils.isEmpty(label) ? defaultText : label;
    }

    /**
     * The GPS check to start for a result: RESULT_OK with PARAM_LATITUDE and PARAM_LONGITUDE, or
     * RESULT_CANCELED when the device has no location.
     */
    public static Intent getGeoCheckActivity(Activity activity) {
        return new Intent(activity, GeoCheckActivity.class);
    }
}
