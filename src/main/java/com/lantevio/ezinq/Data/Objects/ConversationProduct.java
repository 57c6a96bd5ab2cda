/*
 * Holds one message of the note conversation about an inquiry line, with attachment flags, file
 * path and thumbnail, the text, the sender id, the date and both sides' avatar paths. The values
 * are fixed when the object is built. A chat list reads the side flag, text, date and avatar paths
 * to lay out each message.
 */
package com.lantevio.ezinq.Data.Objects;

/**
 * One message of the note conversation about an inquiry line, as returned by
 * get_conversation_history. msgFromUs tells which side of the chat it belongs to.
 */
public class ConversationProduct {

    private boolean msgFromUs;
    /**
     * Being a file and being an image file are separate flags, so an attachment can be a file that
     * is not an image.
     */
    private boolean isItFile;
    private boolean isItImgFile;
    private String fileExt;
    private String filePath;
    private String thumbImg;
    private String fileName;
    private String noteItself;
    private String lastMsg;
    private int fromId;
    /**
     * The date is kept as the server's text and is not parsed.
     */
    private String date;
    private String fromIdImg;
    private String toIdImg;
    private int specifier;

    public ConversationProduct(boolean msgFromUs, boolean isItFile, boolean isItImgFile, String fileExt, String filePath,
                               String thumbImg, String fileName, String noteItself, String lastMsg, int fromId,
                               String date, String fromIdImg, String toIdImg, int specifier) {
        this.msgFromUs = msgFromUs;
        this.isItFile = isItFile;
        this.isItImgFile = isItImgFile;
        this.fileExt = fileExt;
        // The file and thumbnail paths are stored as given, unlike the container classes, which
        // make their paths absolute in the constructor.
        this.filePath = filePath;
        this.thumbImg = thumbImg;
        this.fileName = fileName;
        this.noteItself = noteItself;
        this.lastMsg = lastMsg;
        this.fromId = fromId;
        this.date = date;
        this.fromIdImg = fromIdImg;
        this.toIdImg = toIdImg;
        this.specifier = specifier;
    }

    public boolean isMsgFromUs() {
        return msgFromUs;
    }

    public String getNoteItself() {
        return noteItself;
    }

    public String getDate() {
        return date;
    }

    /**
     * Avatar path of the current user's side; the adapter shows a placeholder when it is empty.
     */
    public String getFromIdImg() {
        return fromIdImg;
    }

    /**
     * Avatar path of the contact's side; the adapter shows a placeholder when it is empty.
     */
    public String getToIdImg() {
        return toIdImg;
    }
}
