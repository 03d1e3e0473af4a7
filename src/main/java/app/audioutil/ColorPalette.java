package app.audioutil;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette {

    public static final List<Integer> colors = new ArrayList<>();

    public static final List<Integer> overlayColors = new ArrayList<>();

    public static int colorAt(int position) {
        return colors.isEmpty() ? 0 : colors.get(position % colors.size());
    }
}
