package multipart;

import java.util.Locale;

// A media type such as "application/json", as sent in a Content-Type header.
public final class ContentType {

    public final String type;
    public final String subtype;
    public final String value;

    private ContentType(String value, String type, String subtype) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
    }

    public static ContentType of(String value) {
        String trimmed = value.trim();
        String essence = trimmed.split(";", 2)[0].trim();
        int slash = essence.indexOf('/');
        if (slash <= 0 || slash == essence.length() - 1) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + "\"");
        }
        return new ContentType(trimmed, essence.substring(0, slash).toLowerCase(Locale.US),
                essence.substring(slash + 1).toLowerCase(Locale.US));
    }

    public static ContentType parse(String value) {
        try {
            return of(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
