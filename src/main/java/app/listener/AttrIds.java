/*
 * Holds one shared table of four attribute resource ids.
 */
package app.listener;

public final class AttrIds {
    // Attribute resource ids.
    public static final int[] attrIds = {2130969276, 2130969279, 2130969844, 2130969845};
}
