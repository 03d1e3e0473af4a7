package app.lyric;

import java.util.ArrayList;
import java.util.List;

/**
 * A timed transcript: the audio's title and duration, and its lines in order, each with the text
 * and the formatted time it starts at.
 */
public final class LyricInfo {
    public String title = "";
    public long duration;
    public final List<Line> lines = new ArrayList<>();

    public static final class Line {
        public final String text;
        public final String time;

        public Line(String text, String time) {
            this.text = text;
            this.time = time;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ti:").append(title).append("]\n");
        for (Line line : lines) {
            builder.append('[').append(line.time).append(']').append(line.text).append('\n');
        }
        return builder.toString();
    }
}
