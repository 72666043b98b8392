/*
 * Immutable pair of a thumbnail drawable and a label for one row of the effect strip.
 */
package com.prinovik.republicphotogreeting.g;

public class FilterItem {
    public final int drawableId;
    public final String name;

    public FilterItem(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }
}
