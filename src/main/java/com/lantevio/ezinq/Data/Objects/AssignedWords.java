/*
 * Holds a word tied to a product column in one of two shapes, chosen by the constructor used. The
 * long constructor fills the linked shape and leaves wordTblIdNotConnectId at 0. The short one
 * fills the picked shape and leaves wordConnectItemTblId, productId and hasTranslation at their
 * defaults. getConnectedColumnId is filled in both shapes.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * A word assigned to a product column. A word read with a product carries the id of its link row
 * (word_connect_item_tbl_id) and the shown text; a word picked on the new-product screen carries
 * the word's own table id, since no link row exists yet.
 */
public class AssignedWords {
    private int wordConnectItemTblId;
    private int wordTblIdNotConnectId;
    /** The text shown on the product detail screen, which is the translation when there is one. */
    private String translation;
    private String wordItself;
    private boolean hasTranslation;
    private int productId;
    /** The table key id of the column the word belongs to. */
    private int connectedColumnId;

    public AssignedWords(int wordConnectItemTblId, String translation, String wordItself, boolean hasTranslation,
                         int productId, int connectedColumnId) {
        this.wordConnectItemTblId = wordConnectItemTblId;
        this.translation = translation;
        this.wordItself = wordItself;
        this.hasTranslation = hasTranslation;
        this.productId = productId;
        this.connectedColumnId = connectedColumnId;
    }

    public AssignedWords(int wordTblIdNotConnectId, String wordItself, int connectedColumnId) {
        this.wordTblIdNotConnectId = wordTblIdNotConnectId;
        this.wordItself = wordItself;
        // Without this copy getTranslation would return null for a picked word; with it, a picked
        // word shows its own text wherever the translation is displayed.
        this.translation = wordItself;
        this.connectedColumnId = connectedColumnId;
    }

    public int getWordConnectItemTblId() {
        return wordConnectItemTblId;
    }

    public int getWordTblIdNotConnectId() {
        return wordTblIdNotConnectId;
    }

    public String getTranslation() {
        return translation;
    }

    public String getWordItself() {
        return wordItself;
    }

    public int getConnectedColumnId() {
        return connectedColumnId;
    }
}
