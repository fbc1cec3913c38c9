/*
 * Checks ThemesApply through Robolectric: each launcher row's installed status, the start dialog
 * and the banner, the apply request or launch an installed launcher gets, and the install prompt
 * with its store links for missing ones. Launchers are faked with StartApp.installLauncher before
 * the activity is built. The open and answer helpers click a button on the latest dialog and idle
 * the main looper, so the click's effects land before the next assertion.
 */
package com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemesApplyTest {

    /**
     * The app's own package, which applyTheme is expected to send as the theme package.
     */
    private static final String APP = "com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper";
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    private ThemesApply open(String... launchers) {
        for (String launcher : launchers) {
            StartApp.installLauncher(pm, launcher);
        }
        ThemesApply app = Robolectric.buildActivity(ThemesApply.class).setup().get();
        // Dismissing the start dialog here lets getLatestAlertDialog in the tests refer to the
        // prompts that follow.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is returned so callers can assert that it closed after the click.
        return dialog;
    }

    @Test
    public void opensWithStatusOfEachLauncherTheDialogAndTheBanner() {
        StartApp.installLauncher(pm, "com.teslacoilsw.launcher");
        StartApp.installLauncher(pm, "ginlemon.flowerfree");
        // The two launchers are installed before setup, so the statuses shown reflect them.
        ThemesApply app = Robolectric.buildActivity(ThemesApply.class).setup().get();

        int[] statuses = {R.id.novatext, R.id.ctext, R.id.apexinstall, R.id.smarthtext, R.id.adwtext,
                R.id.solotext, R.id.gotext, R.id.apustext};
        for (int i = 0; i < statuses.length; i++) {
            // Index 0 is Nova and 3 is Smart, the two installed above; e.g. novatext reads
            // installed while ctext reads not installed.
            String expected = i == 0 || i == 3 ? "installed" : "not installed";
            assertEquals(expected, ((TextView) app.findViewById(statuses[i])).getText().toString());
        }
        LinearLayout banner = app.findViewById(R.id.banner_container);
        // Only the presence of an AdView as the first child is checked, not any ad content.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Action Required !", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        assertFalse(answer(AlertDialog.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void installedLauncherGetsItsApplyRequestOrIsOpened() {
        // ADW has an apply action and GO has none, so the two clicks cover both branches of
        // applyTheme.
        ThemesApply app = open("org.adw.launcher", "com.gau.go.launcherex");

        app.findViewById(R.id.adw).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("org.adw.launcher.SET_THEME", request.getAction());
        assertEquals("org.adw.launcher", request.getPackage());
        assertEquals(APP, request.getStringExtra("org.adw.launcher.theme.NAME"));

        app.findViewById(R.id.go).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // GO is opened through its launch intent, which resolves to the MAIN/LAUNCHER activity
        // that installLauncher added.
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals("com.gau.go.launcherex", opened.getComponent().getPackageName());
    }

    @Test
    public void missingLauncherPromptNamesItAndYesOpensItsStorePage() {
        ThemesApply app = open();
        // Each row holds the view id, the name expected in the prompt message and the package
        // expected in the store URI.
        Object[][] rows = {{R.id.nova, "Nova", "com.teslacoilsw.launcher"}, {R.id.clancher, "C", "com.cma.launcher.lite"},
                {R.id.apex, "Apex", "com.anddoes.launcher"}, {R.id.smart, "Smart", "ginlemon.flowerfree"},
                {R.id.adw, "ADW", "org.adw.launcher"}, {R.id.solo, "SOLO", "home.solo.launcher.free"},
                {R.id.go, "GO", "com.gau.go.launcherex"}, {R.id.apus, "APUS", "com.apusapps.launcher"}};

        app.findViewById(R.id.nova).performClick();
        assertFalse(answer(AlertDialog.BUTTON_NEGATIVE).isShowing());
        // Answering no must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        for (Object[] row : rows) {
            app.findViewById((Integer) row[0]).performClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Launcher not installed", shadowOf(prompt).getTitle().toString());
            assertTrue(shadowOf(prompt).getMessage().toString()
                    .endsWith("Do you want to install " + row[1] + " Launcher from Play Store ?"));
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(Uri.parse("market://details?id=" + row[2]), shadowOf(app).getNextStartedActivity().getData());
        }
    }

    @Test
    public void withoutAStoreAppYesOpensTheWebStorePage() {
        ThemesApply app = open();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        shadowOf(pm).addIntentFilterForActivity(browser, http);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market URI therefore fails here, and the test expects the
        // http store page instead, which the browser registered above handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        app.findViewById(R.id.apex).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.anddoes.launcher"),
                shadowOf(app).getNextStartedActivity().getData());
    }
}
