package backpress;

public interface BackPressHandler {

    // True when the press was consumed.
    boolean onBackPressed();
}
