// Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store), whose native library only
// loads on Android devices. Written from the app's own calls (util/KV.kt and its users): one
// type-tagged properties file per store id under <filesDir>/mmkv, written through on every change
// and read back when the store is first opened, so values survive a restart.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String TAG_STRING = "S:";
    private static final String TAG_INT = "I:";
    private static final String TAG_LONG = "L:";
    private static final String TAG_BOOLEAN = "Z:";

    private static String rootDir;
    private static final Map<String, MMKV> OPENED = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    /**
     * Sets the folder every store lives in (context.getFilesDir()/mmkv) and returns its path.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (OPENED) {
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    /**
     * Opens the store with this id; the same id gives the same instance until it is closed.
     */
    public static MMKV mmkvWithID(String mmapID) {
        if (mmapID == null) {
            throw new IllegalArgumentException("mmapID must not be null");
        }
        synchronized (OPENED) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = OPENED.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, fileName(mmapID)));
                OPENED.put(mmapID, kv);
            }
            return kv;
        }
    }

    private static String fileName(String mmapID) {
        try {
            return URLEncoder.encode(mmapID, "UTF-8") + ".properties";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String getString(String key, String defValue) {
        String raw = values.getProperty(key);
        return raw != null && raw.startsWith(TAG_STRING) ? raw.substring(2) : defValue;
    }

    public synchronized int getInt(String key, int defValue) {
        String raw = values.getProperty(key);
        if (raw == null || !raw.startsWith(TAG_INT)) {
            return defValue;
        }
        try {
            return Integer.parseInt(raw.substring(2));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized long getLong(String key, long defValue) {
        String raw = values.getProperty(key);
        if (raw == null || !(raw.startsWith(TAG_LONG) || raw.startsWith(TAG_INT))) {
            return defValue;
        }
        try {
            return Long.parseLong(raw.substring(2));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String raw = values.getProperty(key);
        return raw != null && raw.startsWith(TAG_BOOLEAN) ? Boolean.parseBoolean(raw.substring(2)) : defValue;
    }

    /**
     * A null value removes the key.
     */
    public synchronized boolean putString(String key, String value) {
        if (value == null) {
            return removeValueForKey(key);
        }
        return put(key, TAG_STRING + value);
    }

    public synchronized boolean putInt(String key, int value) {
        return put(key, TAG_INT + value);
    }

    public synchronized boolean putLong(String key, long value) {
        return put(key, TAG_LONG + value);
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        return put(key, TAG_BOOLEAN + value);
    }

    public synchronized boolean removeValueForKey(String key) {
        if (key == null || values.remove(key) == null) {
            return true;
        }
        return save();
    }

    /**
     * Returns null when the store is empty.
     */
    public synchronized String[] allKeys() {
        if (values.isEmpty()) {
            return null;
        }
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /**
     * Every change is already on disk; this rewrites the file, dropping any slack a stale copy had.
     */
    public synchronized void trim() {
        save();
    }

    public synchronized void sync() {
        save();
    }

    /**
     * Writes the values and forgets this instance, so the next mmkvWithID re-reads the file.
     */
    public void close() {
        synchronized (OPENED) {
            if (OPENED.get(mmapID) == this) {
                OPENED.remove(mmapID);
            }
        }
        synchronized (this) {
            save();
        }
    }

    private boolean put(String key, String tagged) {
        if (key == null) {
            return false;
        }
        values.setProperty(key, tagged);
        return save();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            values.clear();
        }
    }

    /**
     * Writes to a temporary file first and renames it, so a crash mid-write keeps the old file.
     */
    private boolean save() {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, mmapID);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
