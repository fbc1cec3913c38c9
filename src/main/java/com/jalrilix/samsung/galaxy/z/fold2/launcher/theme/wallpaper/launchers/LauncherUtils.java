/*
 * Builds a new Launcher on each call for every supported launcher, and applies a theme through one
 * of them. applyTheme first uses the launcher's launch intent to check that it is installed. It
 * then either sends an apply intent that is bound to the launcher's package and carries the theme
 * package, or, where the action is null, simply starts the launcher.
 */
package com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper.launchers;

import android.content.Context;
import android.content.Intent;

/**
 * The launchers ThemesApply offers, and the way a theme is applied through each of them.
 */
public class LauncherUtils {

    public static Launcher getNovaLauncher() {
        return new Launcher("com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME",
                "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE");
    }

    public static Launcher getCLauncher() {
        // No action or extra, so applyTheme only opens this launcher, as it does for GO and APUS.
        return new Launcher("com.cma.launcher.lite", null, null);
    }

    public static Launcher getApexLauncher() {
        return new Launcher("com.anddoes.launcher", "com.anddoes.launcher.SET_THEME",
                "com.anddoes.launcher.THEME_PACKAGE_NAME");
    }

    public static Launcher getSmartLauncher() {
        // Smart Launcher reads the theme package from an extra named plainly "package".
        return new Launcher("ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLTHEME", "package");
    }

    public static Launcher getAdwLauncher() {
        return new Launcher("org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME");
    }

    public static Launcher getSoloLauncher() {
        return new Launcher("home.solo.launcher.free", "home.solo.launcher.free.APPLY_THEME",
                "EXTRA_PACKAGENAME");
    }

    public static Launcher getGoLauncher() {
        return new Launcher("com.gau.go.launcherex", null, null);
    }

    public static Launcher getApusLauncher() {
        return new Launcher("com.apusapps.launcher", null, null);
    }

    /**
     * Sends the launcher its request to apply the theme of themePackage, or opens the launcher
     * where it takes no such request, so that the user picks the theme there. Returns false when
     * the launcher is not installed.
     */
    public static boolean applyTheme(Launcher launcher, Context context, String themePackage) {
        // getLaunchIntentForPackage gives null when the package is absent or has no MAIN/LAUNCHER
        // activity, so this doubles as the installed check; the tests install launchers exactly
        // that way.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(launcher.packageName);
        if (launch == null) {
            return false;
        }
        if (launcher.applyAction == null) {
            context.startActivity(launch);
        } else {
            Intent apply = new Intent(launcher.applyAction);
            // Binding the request to the launcher's package keeps another app that declares the
            // same action from receiving it.
            apply.setPackage(launcher.packageName);
            // The theme package travels under each launcher's own extra name, e.g.
            // org.adw.launcher.theme.NAME for ADW.
            apply.putExtra(launcher.themePackageExtra, themePackage);
            context.startActivity(apply);
        }
        // True only says that a request or launch was started, not that the theme took effect.
        return true;
    }
}
