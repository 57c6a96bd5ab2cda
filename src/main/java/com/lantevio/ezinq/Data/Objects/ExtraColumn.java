package com.lantevio.ezinq.Data.Objects;

/**
 * One extra column: its column name, title and note.
 */
public class ExtraColumn
{
    /**
     * Set only by the constructor; with no setters, an instance never changes after construction.
     */
    private String              columnName,

            title,

            note;

    /**
     * Holds one extra column: its column name, title and note.
     */
    public ExtraColumn(String name, String title, String note)
    {
        this.columnName = name;
        this.title      = title;
        this.note       = note;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public String getTitle()
    {
        return title;
    }

    public String getNote()
    {
        return note;
    }
}
