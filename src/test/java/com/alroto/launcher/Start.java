/*
 * Resolves the launcher activity from this package's launch intent, runs it through Robolectric's
 * full setup, and prints what its toolbar and settings fragment show. It then draws the whole
 * window into a bitmap and saves that as a PNG.
 */
package com.alroto.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.launcher.notelauncher.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the host here: the manifest's Application and launcher
 * activity. Prints what the screen shows and writes target/settings.png. No test: run it by name,
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is null when the manifest declares no launcher activity, and that ends
        // here in a NullPointerException. asSubclass throws ClassCastException if the named class
        // is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start, resume and visible. By then the
        // decor view has been measured and laid out, so it has the non-zero width and height that
        // createBitmap needs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + launcher.getName());
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        PreferenceScreen screen = ((PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            System.out.println("  - " + screen.getPreference(i).getTitle());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/settings.png");
    }
}
