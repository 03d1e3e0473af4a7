// Stand-in for FirebaseInstallations' registration step (Firebase is not served here): with no
// backend, the published entry stays unregistered.
package app.installations;

public final class InstallationRegisterTask implements Runnable {
    public final InstallationManager manager;

    public InstallationRegisterTask(InstallationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
