package network;

public final class NetworkTypeNames {

    public static String nameOf(int networkType) {
        switch (networkType) {
            case 1:
                return "mobile";
            case 2:
                return "wifi";
            case 3:
                return "none";
            case 4:
                return "switched";
            default:
                return "unknown";
        }
    }
}
