package androidx.wear.tiles;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.Map;

/**
 * Thin wrapper that reads and writes {@link SharedPreferences} data, but it also populates the
 * {@link StrictMode}'s permitted disk read/write policy for the thread of execution when it does
 * so.
 *
 * <p>Just be very clear as to why it is OK to write to disk in your provider if you use this,
 * noting that it is foolish to do disk reads or writes on your UI thread.
 *
 * @hide
 */
@SuppressWarnings("StrictModeViolation")
@RestrictTo(LIBRARY_GROUP)
final class DiskAccessAllowedPrefs {
    /**
     * Every read or write of this instance goes through a short window in which StrictMode disk
     * checks are relaxed for the calling thread.
     */
    private final SharedPreferences mPreferences;

    private DiskAccessAllowedPrefs(@NonNull SharedPreferences preferences) {
        this.mPreferences = preferences;
    }

    @Nullable
    static DiskAccessAllowedPrefs wrap(@NonNull Context ctx, @NonNull String tileTag) {
        // Allow disk reads while we get a reference to the shared preferences (in case this
        // actually causes a disk read -- and it probably does).
        StrictMode.ThreadPolicy readPolicy = StrictMode.allowThreadDiskReads();

        try {
            SharedPreferences preferences = ctx.getSharedPreferences(tileTag, Context.MODE_PRIVATE);
            // A null preferences object makes wrap return null, so callers must check the result
            // before use.
            return preferences != null ? new DiskAccessAllowedPrefs(preferences) : null;
        } finally {
            // Puts back the policy that was in force before the call, even if getSharedPreferences
            // throws, so the relaxed rule never outlives this method.
            StrictMode.setThreadPolicy(readPolicy);
        }
    }

    @NonNull
    Map<String, ?> getAll() {
        // Allow disk reads while we fetch all the shared preferences (as this could cause disk
        // reads).
        StrictMode.ThreadPolicy readPolicy = StrictMode.allowThreadDiskReads();

        try {
            Map<String, ?> r = this.mPreferences.getAll();
            // Callers always get a map, never null; with nothing stored it is empty.
            return r == null ? Collections.emptyMap() : r;
        } finally {
            StrictMode.setThreadPolicy(readPolicy);
        }
    }

    long getLong(@NonNull String key, long defaultVal) {
        StrictMode.ThreadPolicy readPolicy = StrictMode.allowThreadDiskReads();
        try {
            return this.mPreferences.getLong(key, defaultVal);
        } finally {
            StrictMode.setThreadPolicy(readPolicy);
        }
    }

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultVal) {
        StrictMode.ThreadPolicy readPolicy = StrictMode.allowThreadDiskReads();
        try {
            return this.mPreferences.getString(key, defaultVal);
        } finally {
            StrictMode.setThreadPolicy(readPolicy);
        }
    }

    void putLong(@NonNull String key, long value) {
        // Only this put runs with the write rule relaxed; the previous policy is restored
        // afterwards.
        StrictMode.ThreadPolicy writePolicy = StrictMode.allowThreadDiskWrites();
        try {
            // apply() updates the in-memory value at once and writes to disk later, so a read
            // right after sees the new value.
            this.mPreferences.edit().putLong(key, value).apply();
        } finally {
            StrictMode.setThreadPolicy(writePolicy);
        }
    }

    void putString(@NonNull String key, @NonNull String value) {
        StrictMode.ThreadPolicy writePolicy = StrictMode.allowThreadDiskWrites();
        try {
            this.mPreferences.edit().putString(key, value).apply();
        } finally {
            StrictMode.setThreadPolicy(writePolicy);
        }
    }

    boolean contains(@NonNull String key) {
        StrictMode.ThreadPolicy readPolicy = StrictMode.allowThreadDiskReads();
        try {
            return this.mPreferences.contains(key);
        } finally {
            StrictMode.setThreadPolicy(readPolicy);
        }
    }

    void remove(@NonNull String key) {
        StrictMode.ThreadPolicy writePolicy = StrictMode.allowThreadDiskWrites();
        try {
            this.mPreferences.edit().remove(key).apply();
        } finally {
            StrictMode.setThreadPolicy(writePolicy);
        }
    }
}
