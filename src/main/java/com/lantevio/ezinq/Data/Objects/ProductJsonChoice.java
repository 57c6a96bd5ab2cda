/*
 * Maps a saved JSON key to a spinner row and then applies that row on the UI thread. indexOf
 * relies on isSpecified to reject empty keys and falls back to row 0. showSavedRow checks the
 * index again against the adapter actually on the spinner when it runs.
 */
package com.lantevio.ezinq.Data.Objects;

import android.widget.Spinner;

import java.util.List;

/**
 * Confronta la chiave json (senza spazi) con le chiavi delle righe dello spinner.
 * Le chiavi {@code "0"}, {@code "null"}, vuote o assenti valgono come non specificate.
 */
public final class ProductJsonChoice {

    public static final String UNSPECIFIED_KEY = "0";

    private ProductJsonChoice() {
    }

    public static boolean isSpecified(String jsonKey) {
        if (jsonKey == null) {
            return false;
        }
        String t = jsonKey.trim();
        if (t.isEmpty() || "null".equalsIgnoreCase(t)) {
            return false;
        }
        // Keys are compared after trimming, so " 0 " counts as unspecified while "00" counts as
        // specified.
        return !UNSPECIFIED_KEY.equals(t);
    }

    public static int indexOf(List<? extends Row> rows, String jsonKeyStr) {
        // Row 0 is returned both for a real match there and for no match, so callers cannot tell
        // the two apart from the result.
        int defaultIndex = 0;
        if (rows == null || rows.isEmpty() || !isSpecified(jsonKeyStr)) {
            return defaultIndex;
        }
        String normalizedJson = jsonKeyStr.trim();
        for (int i = 0; i < rows.size(); i++) {
            String k = rows.get(i).getKey();
            if (k != null && normalizedJson.equals(k.trim())) {
                return i;
            }
        }
        return defaultIndex;
    }

    public interface Row {
        String getKey();
    }

    public static void showSavedRow(final Spinner spinner, final int selectionIndex,
                                    final Runnable beforeSelection, final Runnable afterCommit) {
        if (spinner == null) {
            return;
        }
        // Posted so the work runs later on the spinner's message queue. afterCommit still runs
        // when the adapter is missing or empty, but beforeSelection does not.
        spinner.post(() -> {
            if (spinner.getAdapter() == null || spinner.getAdapter().getCount() == 0) {
                if (afterCommit != null) {
                    afterCommit.run();
                }
                return;
            }
            int spinnerResolutionIndex = selectionIndex;
            final int last = spinner.getAdapter().getCount() - 1;
            // An out-of-range index falls back to the first row; index 5 with three rows becomes
            // 0.
            if (spinnerResolutionIndex < 0 || spinnerResolutionIndex > last) {
                spinnerResolutionIndex = 0;
            }
            if (beforeSelection != null) {
                beforeSelection.run();
            }
            // Passing false selects without animation. afterCommit is posted again, so it runs in
            // a later message than the selection change.
            spinner.setSelection(spinnerResolutionIndex, false);
            if (afterCommit != null) {
                spinner.post(afterCommit);
            }
        });
    }
}
