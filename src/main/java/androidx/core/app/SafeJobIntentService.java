package androidx.core.app;

// A JobIntentService whose work queue survives the SecurityException the platform may throw when
// a job's work item is dequeued after its permission was revoked.
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
