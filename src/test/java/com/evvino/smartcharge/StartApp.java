/*
 * Launches the splash screen under Robolectric with native graphics on a 360x640 dp xhdpi screen
 * and lets its delayed work run. It then builds a HomeActivity from the intent the splash started,
 * whatever component that intent names. Battery values come from JVM system properties. Results go
 * to standard output and a PNG under target, and nothing is asserted, so the test passes whenever
 * no step throws.
 */
package com.evvino.smartcharge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Activity.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric (README: mvn test -Dtest=StartApp -Dlevel=...): the host's part
 * only. It sets the device's battery from the command line, launches the splash, opens the screen
 * the splash asks for, prints what it shows and writes it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads -Dlevel and the like and falls back to the second argument when
        // a property is missing or not a number. The defaults are 73%, 4123 mV and 31.5 °C, with
        // status 2 (BATTERY_STATUS_CHARGING) and health 2 (BATTERY_HEALTH_GOOD).
        Device.battery(Integer.getInteger("level", 73), Integer.getInteger("voltage", 4123),
                Integer.getInteger("temperature", 315), Integer.getInteger("status", 2),
                Integer.getInteger("health", 2), true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by 1.3 s, so the splash's delayed posts run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Peeking leaves the intent queued for the next line. waitFor's result is not checked.
        Device.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 6000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getShortClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TextView level = (TextView) home.findViewById(R.id.level);
        // Waits up to 3 s for the level text. The other views are printed as they stand at that
        // point.
        Device.waitFor(() -> level.length() > 0, 3000);
        for (int id : new int[]{R.id.level, R.id.voltage, R.id.temperature, R.id.status, R.id.health}) {
            System.out.println(((TextView) home.findViewById(id)).getText());
        }

        View root = home.getWindow().getDecorView();
        // Width and height come from the decor view as setup() laid it out.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative, so the file lands in target under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to target/home.png");
    }
}
