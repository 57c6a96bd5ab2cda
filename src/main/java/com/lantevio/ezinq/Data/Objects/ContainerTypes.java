/*
 * Holds one entry of the container type list: its inside dimensions, weights and capacity, kept as
 * the text they were read as. Only two values are read back. getValue gives the id that is sent,
 * and toString gives the label that a spinner shows.
 */
package com.lantevio.ezinq.Data.Objects;

import androidx.annotation.NonNull;

/**
 * One container type from the bundled container_types_en.json: its inside dimensions, weights,
 * capacity, the id value sent as container_type, a description and the type name.
 */
public class ContainerTypes {

    /**
     * These values are stored as strings, so no number parsing or unit conversion happens in this
     * class.
     */
    private String length;
    private String width;
    private String height;
    private String net;
    private String gross;
    private String capacity;
    private int value;
    private String description;
    private String type;

    public ContainerTypes(String length, String width, String height, String net, String gross, String capacity,
                          int value, String description, String type) {
        this.length = length;
        this.width = width;
        this.height = height;
        this.net = net;
        this.gross = gross;
        this.capacity = capacity;
        this.value = value;
        this.description = description;
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type spinner shows each entry by this text.
     */
    @NonNull
    @Override
    public String toString() {
        return type;
    }
}
