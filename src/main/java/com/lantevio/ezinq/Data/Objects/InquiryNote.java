/*
 * A plain holder that takes all seven values in one constructor call; getNoteItself is its only
 * accessor, so the note's text is the one value other code can read back from it.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * The latest note of one inquiry line ("noteObj" in the page rows): its text, or the file or
 * image it carries, and which side wrote it.
 */
public class InquiryNote {

    private int specifier;
    private int textRefId;
    private boolean isItFile;
    private boolean isItImg;
    private String noteItself;
    private String thumb;
    private String path;

    /**
     * Stores every argument as given, nulls included.
     */
    public InquiryNote(int specifier, int textRefId, boolean isItFile, boolean isItImg, String noteItself, String thumb, String path) {
        this.specifier = specifier;
        this.textRefId = textRefId;
        this.isItFile = isItFile;
        this.isItImg = isItImg;
        this.noteItself = noteItself;
        this.thumb = thumb;
        this.path = path;
    }

    public String getNoteItself() {
        return noteItself;
    }
}
