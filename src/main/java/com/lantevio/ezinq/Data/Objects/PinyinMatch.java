/*
 * Decides whether a search query matches a text field, letting Latin-letter queries also match
 * Chinese text through its pinyin. textMatches first tries a case-insensitive substring test. Only
 * for Chinese text with a query free of Chinese does it build, through spellingFor, a full pinyin
 * string and a string of initials, then test the query against both. Spellings are kept per
 * distinct text in a static map that is never cleared.
 */
package com.lantevio.ezinq.Data.Objects;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.majiajie.tinypinyin.Pinyin;

/**
 * Minimal pinyin matching for search: plain case-insensitive substring first; text containing Chinese
 * is also matched by non-Chinese queries against its full pinyin and concatenated initials
 * (tinypinyin performs Han → Latin).
 */
public final class PinyinMatch {

    /**
     * Keyed by the exact field text; entries stay for the life of the class.
     */
    private static final Map<String, Spelling> CACHE = new HashMap<>();

    private PinyinMatch() {
    }

    public static boolean textMatches(String field, String query) {
        String text = field == null ? "" : field;
        String q = query == null ? "" : query;
        // An empty or null query matches every field, and a null field is treated as empty text.
        if (q.isEmpty()) {
            return true;
        }
        if (containsIgnoreCase(text, q)) {
            return true;
        }
        // The pinyin fallback applies only when the text has Chinese and the query has none; a
        // query containing Chinese can match only as a plain substring.
        if (!containsChinese(text) || containsChinese(q)) {
            return false;
        }
        /* Digits / romaji / model-like query. */
        String qq = q.toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
        // A query of only whitespace is empty at this point and is rejected rather than matching
        // every spelling.
        if (qq.isEmpty()) {
            return false;
        }
        Spelling sp = spellingFor(text);
        // Example: if Pinyin.toPinyin gives "HONG" and "SE" for the two Chinese characters of a
        // text ending in "Box", full is "hongsebox" and initials is "hsb", so "hongse", "sebo" and
        // "hs" all match.
        return sp.full.contains(qq) || sp.initials.contains(qq);
    }

    private static boolean containsIgnoreCase(String haystack, String needle) {
        // Lowercases both sides with the default locale, unlike the root locale used for the
        // pinyin query.
        return haystack.toLowerCase(Locale.getDefault()).contains(needle.toLowerCase(Locale.getDefault()));
    }

    private static boolean containsChinese(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (Pinyin.isChinese(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static Spelling spellingFor(String text) {
        Spelling hit = CACHE.get(text);
        if (hit != null) {
            return hit;
        }
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        StringBuilder latin = new StringBuilder();
        // Non-Chinese letters collect into a run; a Chinese character or any non-letter such as a
        // digit, space or punctuation mark ends the run, and the non-letters themselves are left
        // out of both spellings.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Pinyin.isChinese(ch)) {
                appendLatin(latin, full, initials);
                String py = Pinyin.toPinyin(ch);
                // A Chinese character with no pinyin adds nothing, although it has still ended the
                // preceding Latin run.
                if (py != null && !py.isEmpty()) {
                    py = py.toLowerCase(Locale.ROOT);
                    full.append(py);
                    initials.append(py.charAt(0));
                }
            } else if (Character.isLetter(ch)) {
                latin.append(Character.toLowerCase(ch));
            } else {
                appendLatin(latin, full, initials);
            }
        }
        // Flushes a Latin run that reaches the end of the text.
        appendLatin(latin, full, initials);
        Spelling built = new Spelling(full.toString(), initials.toString());
        CACHE.put(text, built);
        return built;
    }

    /**
     * Folds the accumulated run of non-Chinese letters into full/initials (the whole run to full, its first letter to initials).
     */
    private static void appendLatin(StringBuilder latin, StringBuilder full, StringBuilder initials) {
        if (latin.length() == 0) {
            return;
        }
        full.append(latin);
        initials.append(latin.charAt(0));
        latin.setLength(0);
    }

    private static final class Spelling {
        final String full;
        final String initials;

        Spelling(String full, String initials) {
            this.full = full;
            this.initials = initials;
        }
    }
}
