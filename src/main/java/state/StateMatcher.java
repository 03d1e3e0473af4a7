package state;

public final class StateMatcher {

    // True when a network type was seen before and the current one differs from it.
    public static boolean matches(int current, int last) {
        return last != 0 && current != last;
    }
}
