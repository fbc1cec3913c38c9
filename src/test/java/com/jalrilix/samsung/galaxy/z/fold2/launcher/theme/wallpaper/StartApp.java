/*
 * Drives ThemesApply by hand under Robolectric and prints what a user would see. It fakes the
 * launchers named in the launchers property, opens the app, and prints the start dialog and each
 * row's name and status. It then dismisses the dialog and clicks each row named in taps. A tap
 * either starts an activity, whose action, package, data and extras are printed, or raises the
 * install prompt, which answer=yes accepts so that the store URI it opens is printed.
 */
package com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, which does the phone's part, as the README shows:
 * mvn -q test -Dtest=StartApp -Dlaunchers=PKG,PKG -Dtaps=ROW,ROW -Danswer=yes
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Resource id names of the eight launcher rows; they are resolved at run time with
     * getIdentifier, so taps use the same names.
     */
    private static final String[] ROWS = {"nova", "clancher", "apex", "smart", "adw", "solo", "go", "apus"};

    /** Puts a launcher app on the phone: an activity with a MAIN/LAUNCHER filter in its package. */
    static void installLauncher(PackageManager pm, String packageName) {
        // The activity name is made up; what matters is a component in the package plus the
        // MAIN/LAUNCHER filter below, which is what getLaunchIntentForPackage resolves.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void start() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With no property, the default splits into one empty string, which the check skips, so no
        // launcher is installed.
        for (String launcher : System.getProperty("launchers", "").split(",")) {
            if (!launcher.isEmpty()) {
                installLauncher(pm, launcher);
            }
        }
        Intent home = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so the start dialog and the
        // row statuses exist when it returns.
        ThemesApply app = Robolectric.buildActivity(ThemesApply.class, home).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("[" + shadowOf(dialog).getTitle() + "] " + shadowOf(dialog).getMessage());
        for (String row : ROWS) {
            // Each row is expected to hold the launcher name in child 0 and its status text in
            // child 1.
            ViewGroup layout = app.findViewById(app.getResources().getIdentifier(row, "id", app.getPackageName()));
            System.out.println("  " + ((TextView) layout.getChildAt(0)).getText() + ": "
                    + ((TextView) layout.getChildAt(1)).getText());
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted, such as closing the dialog,
        // before any row is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        for (String row : System.getProperty("taps", "").split(",")) {
            if (row.isEmpty()) {
                continue;
            }
            System.out.println("tap " + row);
            app.findViewById(app.getResources().getIdentifier(row, "id", app.getPackageName())).performClick();
            // Pops the activity started by the click; null means nothing was started, so for a
            // missing launcher the install prompt appeared instead.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                System.out.println("  started: action=" + started.getAction() + " package="
                        + (started.getPackage() != null ? started.getPackage() : started.getComponent().getPackageName())
                        + " data=" + started.getData() + " extras=" + started.getExtras());
                continue;
            }
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("  [" + shadowOf(prompt).getTitle() + "] " + shadowOf(prompt).getMessage());
            if ("yes".equals(System.getProperty("answer"))) {
                prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Yes on the prompt starts a view intent whose data is the store page URI.
                System.out.println("  yes: " + shadowOf(app).getNextStartedActivity().getData());
            }
        }
    }
}
