/*
 * Names the single preferences file that AppPreferenceManager opens.
 */
package com.ixronix.cprofile.data.preference;

public class PreferenceKeyConstants {
    public static final String APP_PREFERENCE = "app_prefs";
}
