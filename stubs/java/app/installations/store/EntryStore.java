// Stand-in for Firebase installations' PersistedInstallation (Firebase is not served here): holds
// the installation entry for this process, starting with no id generated.
package app.installations.store;

public final class EntryStore {
    private StoredEntry entry = new StoredEntryValue(null, StoredEntry.STATUS_NOT_GENERATED);

    public synchronized StoredEntry read() {
        return entry;
    }

    public synchronized void write(StoredEntry entry) {
        this.entry = entry;
    }
}
