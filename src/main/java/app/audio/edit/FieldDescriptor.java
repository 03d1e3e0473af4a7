/*
 * Describes a named field by type, string value and position, which starts at 0.
 */
package app.audio.edit;

public final class FieldDescriptor {
    public int type;
    public int position = 0;
    public String name;
    public String value;
}
