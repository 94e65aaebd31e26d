/*
 * Wraps one SharedPreferences file, opened in private mode, behind a lazily created singleton.
 * Setters write through one shared editor and commit at once; getters return a fixed default when
 * a key is absent.
 */
package com.ixronix.cprofile.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {
    private static Context mContext;
    private static AppPreferenceManager appPreferenceManager;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * The Context is stored only on the first call, before the constructor reads it; later calls
     * ignore their argument and return the existing instance.
     */
    public static AppPreferenceManager getInstance(Context context) {
        if (appPreferenceManager == null) {
            mContext=context;
            appPreferenceManager = new AppPreferenceManager();
        }
        return appPreferenceManager;
    }
    private AppPreferenceManager(){
        sharedPreferences = mContext.getSharedPreferences(PreferenceKeyConstants.APP_PREFERENCE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setString(String key, String value){
        editor.putString(key,value);
        // commit writes synchronously, so the value is on disk when the setter returns.
        editor.commit();
    }
    public String  getString(String key){
        // An absent key reads as "", not null.
        return sharedPreferences.getString(key,"");
    }

    public void setBoolean(String key, boolean value){
        editor.putBoolean(key,value);
        editor.commit();
    }
    public Boolean  getBoolean(String key){
        return sharedPreferences.getBoolean(key,false);
    }

    public void setBooleanForPush(String key, boolean value){
        editor.putBoolean(key,value);
        editor.commit();
    }
    public Boolean  getBooleanForPush(String key){
        // Same storage as setBoolean; only the default differs, so a never-set key reads true here
        // but false through getBoolean.
        return sharedPreferences.getBoolean(key,true);
    }

    public void setInteger(String key, int value){
        editor.putInt(key,value);
        editor.commit();
    }
    public int  getInteger(String key){
        // An absent key reads as 0.
        return sharedPreferences.getInt(key,0);
    }
}
