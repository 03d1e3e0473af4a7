// Stands in for zlw RecorderLib's log switch (com.zlw.main.recorderlib.utils.Logger.IsDebug).
package com.zlw.main.recorderlib.utils;

public final class LogConfig {
    public static boolean enabled = false;

    private LogConfig() {
    }
}
