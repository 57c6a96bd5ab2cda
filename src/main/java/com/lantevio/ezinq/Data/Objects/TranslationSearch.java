/*
 * Row holder for translation search results: each instance carries one word's translation in one
 * language, with its usage count, status and language display fields. A static row count sits
 * beside the rows and is set apart from any instance, so it describes the whole result set rather
 * than a single row.
 */
package com.lantevio.ezinq.Data.Objects;

public class TranslationSearch
{
    /**
     * Shared by all instances and kept until overwritten, so a new search must call setRowCount or
     * the previous total remains.
     */
    private static int rowCount;
    private int id, langCode, wordId, totalUsage, flagPath, translationStatus;
    private String translation, wordItself, language, country;

    /**
     * Parameter order differs from field order: translation and wordItself come right after
     * wordId, and translationStatus comes before totalUsage, so positional calls must follow this
     * list.
     */
    public TranslationSearch(int id, int langCode, int wordId, String translation,
                             String wordItself, int translationStatus, int totalUsage, int flagPath,
                             String language, String country)
    {
        this.id = id;
        this.langCode = langCode;
        this.wordId = wordId;
        this.translation = translation;
        this.wordItself = wordItself;
        this.translationStatus = translationStatus;
        this.totalUsage = totalUsage;
        this.flagPath = flagPath;
        this.language = language;
        this.country = country;
    }

    public static int getRowCount() {
        return rowCount;
    }

    public static void setRowCount(int rowCount) {
        TranslationSearch.rowCount = rowCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLangCode() {
        return langCode;
    }

    public void setLangCode(int langCode) {
        this.langCode = langCode;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getWordItself() {
        return wordItself;
    }

    public void setWordItself(String wordItself) {
        this.wordItself = wordItself;
    }

    public int getTranslationStatus() {
        return translationStatus;
    }

    public void setTranslationStatus(int translationStatus) {
        this.translationStatus = translationStatus;
    }

    public int getTotalUsage() {
        return totalUsage;
    }

    public void setTotalUsage(int totalUsage) {
        this.totalUsage = totalUsage;
    }

    public int getFlagPath() {
        return flagPath;
    }

    public void setFlagPath(int flagPath) {
        this.flagPath = flagPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
