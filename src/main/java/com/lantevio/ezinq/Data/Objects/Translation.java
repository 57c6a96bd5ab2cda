/*
 * Holds one language's translation of a text together with that language's display data, and
 * defines two parallel sets of language codes. The integer codes from 1 to 16 are the stored form,
 * and the string codes are the matching two-letter language tags, paired by name, so DB_TURKISH
 * (2) goes with "tr". Instances are plain holders filled through the constructor and read or
 * changed through accessors. Nothing here converts between the two code sets, so callers do that
 * pairing themselves.
 */
package com.lantevio.ezinq.Data.Objects;

public class Translation
{
    // Language codes stored in the DB
    public static final int DB_ENGLISH = 1;
    public static final int DB_TURKISH = 2;
    public static final int DB_CHINESE = 3;
    public static final int DB_ARABIC = 4;
    public static final int DB_GERMAN = 5;
    public static final int DB_RUSSIAN = 6;
    public static final int DB_SPANISH = 7;
    public static final int DB_INDIAN = 8;
    public static final int DB_VIETNAMESE = 9;
    public static final int DB_KOREAN = 10;
    public static final int DB_JAPANESE = 11;
    public static final int DB_PORTUGUESE = 12;
    public static final int DB_INDONESIAN = 13;
    public static final int DB_URDU = 14;
    public static final int DB_ITALIAN = 15;
    public static final int DB_FRENCH = 16;


    // Language codes as string values
    public static final String VALUE_ENGLISH = "en";
    public static final String VALUE_TURKISH = "tr";
    public static final String VALUE_CHINESE = "zh";
    public static final String VALUE_ARABIC = "ar";
    public static final String VALUE_GERMAN = "de";
    public static final String VALUE_RUSSIAN = "ru";
    public static final String VALUE_SPANISH = "es";
    /**
     * DB_INDIAN pairs with the Hindi language tag, not a country code.
     */
    public static final String VALUE_INDIAN = "hi";
    public static final String VALUE_VIETNAMESE = "vi";
    public static final String VALUE_KOREAN = "ko";
    public static final String VALUE_JAPANESE = "ja";
    public static final String VALUE_PORTUGUESE = "pt";
    public static final String VALUE_INDONESIAN = "id";
    public static final String VALUE_URDU = "ur";
    public static final String VALUE_ITALIAN = "it";
    public static final String VALUE_FRENCH = "fr";

    /**
     * Static and shared by every instance; it starts empty and nothing in this class fills it.
     */
    public static int[] langCodes = {};
    /**
     * Set independently of translatedText; the class never checks the flag and the text against
     * each other.
     */
    private boolean hasTranslation;
    private int langCode;
    private int flagPath;
    private String country;
    private String language;
    private String translatedText;
    private int transTblId;

    public Translation(boolean hasTranslation, int langCode, int flagPath, String country, String language, String translatedText, int transTblId)
    {
        this.hasTranslation = hasTranslation;
        this.langCode = langCode;
        this.flagPath = flagPath;
        this.country = country;
        this.language = language;
        this.translatedText = translatedText;
        this.transTblId = transTblId;
    }

    public int getTransTblId() {
        return transTblId;
    }

    public void setTransTblId(int transTblId) {
        this.transTblId = transTblId;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public boolean isHasTranslation() {
        return hasTranslation;
    }

    public void setHasTranslation(boolean hasTranslation) {
        this.hasTranslation = hasTranslation;
    }

    public int getLangCode() {
        return langCode;
    }

    public void setLangCode(int langCode) {
        this.langCode = langCode;
    }

    public int getFlagPath() {
        return flagPath;
    }

    public void setFlagPath(int flagPath) {
        this.flagPath = flagPath;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
