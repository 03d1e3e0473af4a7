package multipart;

public final class MultipartForm {

    // One part of a multipart/form-data body with its Content-Disposition header.
    public static final class FormPart {
        public final String disposition;
        public final FileBody body;

        private FormPart(String disposition, FileBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        public static FormPart create(String name, String fileName, FileBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=");
            appendQuoted(disposition, name);
            if (fileName != null) {
                disposition.append("; filename=");
                appendQuoted(disposition, fileName);
            }
            return new FormPart(disposition.toString(), body);
        }

        private static void appendQuoted(StringBuilder builder, String value) {
            builder.append('"');
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '\n') {
                    builder.append("%0A");
                } else if (c == '\r') {
                    builder.append("%0D");
                } else if (c == '"') {
                    builder.append("%22");
                } else {
                    builder.append(c);
                }
            }
            builder.append('"');
        }
    }
}
