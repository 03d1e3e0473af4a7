/*
 * Pairs an integer id with a text label, both set in the constructor.
 */
package app.audio.edit;

public final class IdLabel {
    public String label;
    public int id;
    public IdLabel(int id, String string) { super(); this.label = string; this.id = id; }
}
