/*
 * Plain value holder that LauncherUtils builds and applyTheme reads; the fields are
 * package-private, so only this package sees them.
 */
package com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper.launchers;

/**
 * One third-party launcher app: its package and, where it takes one, the request that applies a
 * theme (an intent action and the extra that names the theme's package).
 */
public class Launcher {

    final String packageName;
    /**
     * Null for launchers that take no apply request, and applyTheme then only opens them.
     */
    final String applyAction;
    final String themePackageExtra;

    Launcher(String packageName, String applyAction, String themePackageExtra) {
        this.packageName = packageName;
        this.applyAction = applyAction;
        this.themePackageExtra = themePackageExtra;
    }
}
