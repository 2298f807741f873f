// Stand-in for the MMKV library (native-only, can't run on the JVM): a key-value store kept in
// SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

public final class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private static volatile MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Must run before any instance is opened. Returns the folder the data is kept in.
     */
    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
        return new File(appContext.getDataDir(), "shared_prefs").getAbsolutePath();
    }

    /** Failed writes are logged unless the level is above LevelWarning. */
    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    /**
     * The shared default store. The mode and crypt key are accepted but not applied: the data
     * lies unencrypted in one SharedPreferences file of this process.
     */
    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return commit(prefs.edit().putString(key, value), key);
    }

    public boolean encode(String key, int value) {
        return commit(prefs.edit().putInt(key, value), key);
    }

    public boolean encode(String key, long value) {
        return commit(prefs.edit().putLong(key, value), key);
    }

    public boolean encode(String key, boolean value) {
        return commit(prefs.edit().putBoolean(key, value), key);
    }

    /** Null when the key is absent. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void clearAll() {
        commit(prefs.edit().clear(), "*");
    }

    private static boolean commit(SharedPreferences.Editor editor, String key) {
        boolean ok = editor.commit();
        if (!ok && logLevel.compareTo(MMKVLogLevel.LevelWarning) <= 0) {
            Log.w(TAG, "write failed, key: " + key);
        }
        return ok;
    }
}
