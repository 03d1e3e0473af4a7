package com.android.ralletia.musicedit.loader;

import app.audio.edit.AudioSelection;

import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.service.AudioSaveService;

/**
 * Save-queue work for AudioSaveService, run off the service's thread. Kind 1 cancels a task: a
 * running save is stopped, the partial output is deleted, the task leaves the queue, and the next
 * task starts.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        AudioSaveService service = (AudioSaveService) target;
        AudioSelection task = (AudioSelection) first;
        AudioSelection currentTask = (AudioSelection) second;
        if (task == null) {
            return;
        }
        AudioTaskManager manager = AudioTaskManager.getInstance();
        boolean running = task == currentTask;
        if (running) {
            service.resetSaver();
        }
        manager.deleteTaskOutput(task);
        int index = -1;
        synchronized (manager.tasks) {
            for (int i = 0; i < manager.tasks.size(); i++) {
                if (manager.tasks.get(i) == task) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                if (index < manager.currentIndex) {
                    manager.currentIndex--;
                }
                manager.tasks.remove(index);
            }
        }
        if (index >= 0) {
            manager.notifyTaskChanged(task);
        }
        if (running) {
            service.startSaveTask();
        }
    }
}
