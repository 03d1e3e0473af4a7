/*
 * Stand-in for the device's job scheduler, which Robolectric's host leaves out: it records a job and
 * drops the work enqueued for it. This shadow runs each enqueued work item the way the system does
 * for a JobIntentService: it creates the service once and hands it the items in order, one at a
 * time, on a background thread.
 */
package host;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final Map<String, Service> services = new HashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        try {
            String name = job.getService().getClassName();
            Service service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
                services.put(name, service);
            }
            Method onHandleWork = findOnHandleWork(service.getClass());
            onHandleWork.setAccessible(true);
            Service target = service;
            Intent intent = work.getIntent();
            worker.execute(() -> {
                try {
                    onHandleWork.invoke(target, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return android.app.job.JobScheduler.RESULT_SUCCESS;
    }


    @Resetter
    public static void reset() {
        services.clear();
    }

    private static Method findOnHandleWork(Class<?> cls) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("onHandleWork", Intent.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException("onHandleWork");
    }
}
