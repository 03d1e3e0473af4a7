/*
 * Name-value pair with an enabled flag and a suffix that defaults to empty.
 */
package app.audio.edit;

public final class NameValue {
    public String value;
    public String name, suffix = "";
    public boolean enabled;
    public NameValue(String name, String value) { super(); this.name = name; this.value = value; }
}
