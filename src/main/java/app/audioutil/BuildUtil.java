package app.audioutil;

import android.os.Build;

public final class BuildUtil {

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isScopedStorage() {
        return isAtLeastQ();
    }

    public static boolean supportsScopedStorage() {
        return isAtLeastQ();
    }

    public static boolean isSupported() {
        return isAtLeastQ();
    }

    public static boolean isTestBuild() {
        return isAtLeastQ();
    }

    public static boolean isHighSdk() {
        return isAtLeastQ();
    }

    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroidROrLater() {
        return isAndroidR();
    }

    // Android/data is reachable only through a granted document tree from R on.
    public static boolean requiresDataGrant() {
        return isAndroidR();
    }

    public static boolean requiresDocumentTree() {
        return requiresDataGrant();
    }

    public static boolean isTiramisuOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroid13OrAbove() {
        return isTiramisuOrAbove();
    }

    public static boolean useMediaPermissions() {
        return isTiramisuOrAbove();
    }

    // From 13 on, a tree can be granted per package folder only.
    public static boolean usePackageDataTree() {
        return isTiramisuOrAbove();
    }

    public static boolean usesPathTreeRoot() {
        return usePackageDataTree();
    }

    // From 14 on, the whole Android/data tree is asked for under its escaped name.
    public static boolean useAndroidDataTree() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static boolean usesDataTreeRoot() {
        return useAndroidDataTree();
    }
}
