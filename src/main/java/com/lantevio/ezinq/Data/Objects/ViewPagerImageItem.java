/*
 * Wraps a single public, mutable image path string per item.
 */
package com.lantevio.ezinq.Data.Objects;

public class ViewPagerImageItem
{
    public String imagePath;

    public ViewPagerImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
