/*
 * Holds one int constant, 0, and loading the class also constructs an HH:mm SimpleDateFormat.
 */
package app.audioutil;

import java.text.SimpleDateFormat;

/**
 * 存放日期相关的常量
 */
public final class DateConstants {

    public static final int DEFAULT_VALUE = 0;

    static {
        new SimpleDateFormat("HH:mm");
    }

}
