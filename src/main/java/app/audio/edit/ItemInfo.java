/*
 * Holds a name together with an integer count.
 */
package app.audio.edit;

public final class ItemInfo {
    public int count;
    public String name;
}
