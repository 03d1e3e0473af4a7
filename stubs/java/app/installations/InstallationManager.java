// Stand-in for FirebaseInstallations (Firebase is not served here): it makes the installation id
// locally; there is no backend to register it with.
package app.installations;

import app.core.AppHandle;
import app.installations.store.EntryStore;
import app.installations.store.StoredEntry;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class InstallationManager {
    public static final Object LOCK = new Object();

    public final AppHandle appHandle;
    public final EntryStore store = new EntryStore();
    public final Executor executor = Executors.newSingleThreadExecutor();
    private volatile StoredEntry published;

    public InstallationManager(AppHandle appHandle) {
        this.appHandle = appHandle;
    }

    public String resolveId(StoredEntry entry) {
        return entry.getId() != null ? entry.getId() : UUID.randomUUID().toString();
    }

    public void publishEntry(StoredEntry entry) {
        published = entry;
    }
}
