/*
 * Holds one language choice as a value, image source, display text, description and a separate
 * database value. All five are set once in the constructor and read through getters.
 */
package com.lantevio.ezinq.Data.Objects;

public class LanguageItem {

    private String value;
    private String imageSrc;
    private String text;
    private String description;

    public String getDbValue() {
        return dbValue;
    }

    /**
     * Set in the constructor like the other four fields.
     */
    private String dbValue;

    public LanguageItem(String value, String imageSrc, String text, String description, String dbValue) {
        this.value = value;
        this.imageSrc = imageSrc;
        this.text = text;
        this.description = description;
        this.dbValue = dbValue;
    }


    public String getValue() {
        return value;
    }
    public String getImageSrc() {
        return imageSrc;
    }
    public String getText() {
        return text;
    }
    public String getDescription() {
        return description;
    }
}
