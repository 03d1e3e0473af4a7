// Stand-in for Firebase installations' PersistedInstallationEntry (Firebase is not served here): the
// stored installation id and its registration status.
package app.installations.store;

public abstract class StoredEntry {
    public static final int STATUS_NOT_GENERATED = 1;

    public abstract String getId();

    public abstract int getStatus();

    public boolean needsNewId() {
        return getId() == null || getStatus() == STATUS_NOT_GENERATED;
    }
}
