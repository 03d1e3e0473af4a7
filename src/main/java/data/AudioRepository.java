package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Factory for the thread-safe lists the managers and screens keep; callers lock the list while
 * they iterate it.
 */
public final class AudioRepository {

    private AudioRepository() {
    }

    public static <T> List<T> createList() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    public static <T> List<T> newList() {
        return createList();
    }

    public static <T> List<T> getAudioFiles() {
        return createList();
    }

    public static <T> List<T> getGroups() {
        return createList();
    }
}
