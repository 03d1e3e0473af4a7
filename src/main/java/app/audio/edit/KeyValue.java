/*
 * Pairs a string key with a string value, both set at construction.
 */
package app.audio.edit;

public final class KeyValue {
    public String key;
    public String value;
    public KeyValue(String key, String value) { super(); this.key = key; this.value = value; }
}
