/*
 * Shows which of eight launcher apps, identified by fixed package ids, are on the device, and lets
 * the user apply this app's theme to one of them by tapping its row. onCreate builds the screen in
 * a fixed order. It sets the layout, then the banner ad, then fills the eight status labels from
 * one package query, then finds the eight row views and attaches their click handlers, and shows
 * an instruction dialog at once. Each tap gets a Launcher from LauncherUtils and passes it, with
 * this app's package name, to LauncherUtils.applyTheme. A false result reuses the one shared
 * AlertDialog.Builder to offer a Play Store install, and the banner ad made in onCreate is
 * destroyed in onDestroy.
 */
package com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper.launchers.Launcher;
import com.jalrilix.samsung.galaxy.z.fold2.launcher.theme.wallpaper.launchers.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in fields of this activity instance and is rebuilt by onCreate. An activity that
 * is recreated, for example after a configuration change, runs the package query again and shows
 * the opening dialog again.
 */
public class ThemesApply extends AppCompatActivity {

    /**
     * Assigned while the object is being constructed, before the activity has its base context. It
     * may only be used as a Context from onCreate onward, which is when the dialog builder uses
     * it.
     */
    private final Context context = this;
    /**
     * Holds only the result of the most recent tap. Each handler overwrites it before reading it,
     * so no handler acts on another row's result. Being a boxed Boolean, it takes applyTheme's
     * result by auto-boxing and is unboxed again by the negation test.
     */
    private Boolean launcherInstalled = false;
    /**
     * Each Launcher field is assigned only inside its own row's click handler, fresh on every tap,
     * and is read only within that same handler.
     */
    private Launcher cLauncher;
    private Launcher adwLauncher;
    private Launcher soloLauncher;
    private Launcher apexLauncher;
    private Launcher novaLauncher;
    private Launcher goLauncher;
    private Launcher apusLauncher;
    private Launcher smartLauncher;
    /**
     * Built in onCreate before any click handler is attached. The opening dialog and all eight
     * install prompts produce their dialogs from this single instance.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Row views, one per launcher. Tapping a row is the only thing that starts a theme attempt for
     * that launcher.
     */
    LinearLayout cLayout;
    LinearLayout adwLayout;
    LinearLayout smartLayout;
    LinearLayout novaLayout;
    LinearLayout apexLayout;
    LinearLayout soloLayout;
    LinearLayout goLayout;
    LinearLayout apusLayout;
    /**
     * Labels written once in onCreate with "installed" or "not installed". Nothing refreshes them,
     * so a launcher installed from the store prompt keeps its old label until onCreate runs again.
     */
    TextView cStatus;
    TextView adwStatus;
    TextView smartStatus;
    TextView novaStatus;
    TextView apexStatus;
    TextView soloStatus;
    TextView goStatus;
    TextView apusStatus;
    /**
     * Kept as a field only so that onDestroy can reach the same view that onCreate created.
     */
    private AdView bannerAd;

    // Package names of all apps that have a launcher entry
    protected List<String> getLauncherPackages() {

        // An ACTION_MAIN intent with CATEGORY_LAUNCHER matches every activity that appears as an
        // app-drawer entry. The result therefore covers ordinary apps as well, and the checks in
        // onCreate simply look for specific ids among them.
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PackageManager pm = this.getPackageManager();
        // A flags value of 0 asks for no extra match options. If nothing matches, the list is
        // empty and the method returns an empty list, so every label in onCreate reads "not
        // installed".
        List<ResolveInfo> launchers = pm.queryIntentActivities(i, 0);
        List<String> launcherPackages = new ArrayList<String>();

        // A package that has two launcher activities is added twice. The duplicates do no harm,
        // because the only caller tests membership with contains.
        for (ResolveInfo resolveInfo : launchers) {
            launcherPackages.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }

        return launcherPackages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below. Without it those lookups find
        // no views, and the later addView and setText calls fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_apply);
        // The ad SDK is initialized before the AdView is built. The view is added to its container
        // before loadAd, so it is already in the layout when the request starts.
        AudienceNetworkAds.initialize(this);
        bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Labels must be found before the checks below, because each check writes straight into
        // one of them.
        apexStatus = this.findViewById(R.id.apexinstall);
        cStatus = this.findViewById(R.id.ctext);
        novaStatus = this.findViewById(R.id.novatext);
        adwStatus = this.findViewById(R.id.adwtext);
        smartStatus = this.findViewById(R.id.smarthtext);
        soloStatus = this.findViewById(R.id.solotext);
        goStatus = this.findViewById(R.id.gotext);
        apusStatus = this.findViewById(R.id.apustext);

        // One query serves all eight checks. Take a result of three package ids in which only the
        // id tested for novaStatus is present: novaStatus reads "installed" and the other seven
        // labels read "not installed".
        List<String> listPackages = getLauncherPackages();

        // Each if pairs one hard-coded package id with one label. The same id is written again, on
        // its own, in that launcher's two store links below, so changing one copy leaves the
        // others as they were.
        if (listPackages.contains("com.anddoes.launcher")) {
            apexStatus.setText("installed");
        } else {
            apexStatus.setText("not installed");
        }
        if (listPackages.contains("com.teslacoilsw.launcher")) {
            novaStatus.setText("installed");
        } else {
            novaStatus.setText("not installed");
        }
        if (listPackages.contains("org.adw.launcher")) {
            adwStatus.setText("installed");
        } else {
            adwStatus.setText("not installed");
        }
        if (listPackages.contains("ginlemon.flowerfree")) {
            smartStatus.setText("installed");
        } else {
            smartStatus.setText("not installed");
        }
        if (listPackages.contains("com.cma.launcher.lite")) {
            cStatus.setText("installed");
        } else {
            cStatus.setText("not installed");
        }
        if (listPackages.contains("com.gau.go.launcherex")) {
            goStatus.setText("installed");
        } else {
            goStatus.setText("not installed");
        }
        if (listPackages.contains("home.solo.launcher.free")) {
            soloStatus.setText("installed");
        } else {
            soloStatus.setText("not installed");
        }
        if (listPackages.contains("com.apusapps.launcher")) {
            apusStatus.setText("installed");
        } else {
            apusStatus.setText("not installed");
        }

        // Row lookups must precede the setOnClickListener calls that use them. Finding them after
        // the status checks has no effect on the checks.
        novaLayout = findViewById(R.id.nova);
        cLayout = findViewById(R.id.clancher);
        apexLayout = findViewById(R.id.apex);
        smartLayout = findViewById(R.id.smart);
        adwLayout = findViewById(R.id.adw);
        soloLayout = findViewById(R.id.solo);
        goLayout = findViewById(R.id.go);
        apusLayout = findViewById(R.id.apus);

        // The opening dialog carries only an OK button, which cancels it. With no cancel listener
        // set, cancelling just closes the dialog.
        dialogBuilder = new AlertDialog.Builder(context)
                .setTitle("Action Required !")
                .setIcon(R.mipmap.launcher50)
                .setMessage("To apply this theme, choose one of the following launchers.")
                .setNegativeButton(R.string.dialogue_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // show creates and displays a new dialog from the builder's current settings. That is why
        // the same builder can later produce further dialogs once its text has been changed.
        dialogBuilder.show();

        // Handlers are attached only after dialogBuilder exists, so a tap can never reach a null
        // builder.
        soloLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // LauncherUtils supplies the launcher description, and applyTheme receives it
                // together with this activity and this app's package name. A false return is the
                // only path to the install prompt. On a true return this handler does nothing
                // further.
                soloLauncher = LauncherUtils.getSoloLauncher();
                launcherInstalled = LauncherUtils.applyTheme(soloLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    // dialogBuilder is shared by the opening dialog and every click handler, and an
                    // AlertDialog.Builder keeps whatever was set on it last. Each handler must
                    // therefore set the title, message, icon and both buttons itself, or values
                    // from an earlier dialog carry over into the next one. This call, for example,
                    // replaces the opening dialog's OK button with "No" for every later dialog.
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install SOLO launcher from Google play in order to apply this theme. Do you want to install SOLO Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Yes tries the market: link first. If no installed activity
                                    // handles that scheme, startActivity throws
                                    // ActivityNotFoundException and the catch opens the web
                                    // address of the same store listing instead.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "home.solo.launcher.free")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "home.solo.launcher.free")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same flow as the solo row. Only the Launcher fetched, the message and the package id in
        // the two store links differ.
        apusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new Launcher through LauncherUtils and keeps it in the field
                // only for this call.
                apusLauncher = LauncherUtils.getApusLauncher();
                launcherInstalled = LauncherUtils.applyTheme(apusLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install APUS launcher from Google play in order to apply this theme. Do you want to install APUS Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "com.apusapps.launcher")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.apusapps.launcher")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same sequence again: fetch the Launcher, try the theme, and on false offer the store
        // listing for this row's package id.
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goLauncher = LauncherUtils.getGoLauncher();
                launcherInstalled = LauncherUtils.applyTheme(goLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install GO launcher from Google play in order to apply this theme. Do you want to install GO Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "com.gau.go.launcherex")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.gau.go.launcherex")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same flow. The extra setCancelable(true) here equals the builder's default, so the
        // prompts from rows that omit it can also be cancelled by back or an outside touch.
        apexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                apexLauncher = LauncherUtils.getApexLauncher();
                // The result overwrites launcherInstalled before the test below, so a previous
                // row's outcome never decides this prompt.
                launcherInstalled = LauncherUtils.applyTheme(apexLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install Apex launcher from Google play in order to apply this theme. Do you want to install Apex Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "com.anddoes.launcher")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.anddoes.launcher")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same flow, with the package id repeated in the market: link and in its web fallback.
        novaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                novaLauncher = LauncherUtils.getNovaLauncher();
                launcherInstalled = LauncherUtils.applyTheme(novaLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install Nova launcher from Google play in order to apply this theme. Do you want to install Nova Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "com.teslacoilsw.launcher")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.teslacoilsw.launcher")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same flow. The No button has a null listener, so tapping it only closes the dialog,
        // which an AlertDialog button does by default.
        adwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adwLauncher = LauncherUtils.getAdwLauncher();
                launcherInstalled = LauncherUtils.applyTheme(adwLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install ADW launcher from Google play in order to apply this theme. Do you want to install ADW Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "org.adw.launcher")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "org.adw.launcher")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // Same flow, without setCancelable. The dialog stays cancelable through the builder's
        // default, since no handler ever sets it to false.
        smartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                smartLauncher = LauncherUtils.getSmartLauncher();
                launcherInstalled = LauncherUtils.applyTheme(smartLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install Smart launcher from Google play in order to apply this theme. Do you want to install Smart Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "ginlemon.flowerfree")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "ginlemon.flowerfree")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });

        // The last of the eight rows, following the same fetch, apply and prompt sequence as the
        // others.
        cLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cLauncher = LauncherUtils.getCLauncher();
                launcherInstalled = LauncherUtils.applyTheme(cLauncher, ThemesApply.this,
                        ThemesApply.this.getPackageName());

                if (!launcherInstalled) {
                    dialogBuilder.setTitle("Launcher not installed")
                            .setMessage("You have to install C launcher from Google play in order to apply this theme. Do you want to install C Launcher from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The market: link and the web fallback below must name
                                        // the same package id, or the two paths open different
                                        // listings.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + "com.cma.launcher.lite")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.cma.launcher.lite")));
                                    }
                                }
                            })
                            .setNegativeButton("No",null)
                            .show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity's own teardown runs, releasing the ad view while
        // its host still exists. bannerAd is assigned near the start of onCreate, ahead of the
        // view lookups and status checks.
        bannerAd.destroy();
        super.onDestroy();
    }
}
