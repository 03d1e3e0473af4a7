// Stand-in for Firebase installations' stored entry value and its builder (Firebase is not served
// here).
package app.installations.store;

public final class StoredEntryValue extends StoredEntry {
    private final String id;
    private final int status;

    StoredEntryValue(String id, int status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public static final class Builder {
        public String id;
        public int status;

        public Builder(StoredEntryValue source) {
            this.id = source.id;
            this.status = source.status;
        }

        public StoredEntryValue build() {
            return new StoredEntryValue(id, status);
        }
    }
}
