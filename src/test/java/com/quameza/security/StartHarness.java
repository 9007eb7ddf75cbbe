/*
 * A Robolectric test that boots the app as a user would. It serves the files under
 * stubs/apistub/data on port 18080, launches the manifest's launcher activity and runs the
 * services that start queued. It then lets the main looper work for about two seconds, renders the
 * window to a PNG and prints the visible texts. Its only assertion is that a launcher activity
 * exists, and the server is stopped in finally even when a step throws.
 */
package com.quameza.security;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): does the host's part and no more. Robolectric creates MyApplication from the
 * manifest; this starts the API stand-in, launches the manifest's launcher activity, saves the
 * screen as target/screens/start.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(18080, new File("stubs/apistub/data"));
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // The launcher is looked up rather than named, so the test follows whichever activity
            // the manifest marks MAIN/LAUNCHER; the first match is used.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            assertTrue("no launcher activity in the manifest", !found.isEmpty());
            String name = found.get(0).activityInfo.name;
            launch.setClassName(app, name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
            // setup() runs create, start, postCreate, resume and visible, so the first screen is
            // up before the queued services run.
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            runStartedServices(app);
            // Twenty rounds of a 100 ms sleep followed by a looper idle give background threads
            // time to post and the main thread time to handle those posts.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            View decor = activity.getWindow().getDecorView();
            // Uses the decor's laid-out size; a zero width or height would make createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target/screens/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("started " + name + ", screen saved as " + out);
            printTexts(decor);
        } finally {
            server.stop();
        }
    }

    /** Robolectric records the services that the app starts; the host runs them. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices(android.content.Context app) throws Exception {
        Intent started;
        // Keeps going until the queue is empty, so a service started by another service also runs.
        while ((started = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
            Class<?> service = Class.forName(started.getComponent().getClassName());
            System.out.println("running service " + service.getSimpleName());
            // IntentService work runs through handleIntent on this thread; other services get
            // onStartCommand with flags 0 and start id 1.
            if (IntentService.class.isAssignableFrom(service)) {
                Robolectric.buildIntentService((Class<IntentService>) service, started).create().handleIntent();
            } else {
                Robolectric.buildService((Class<Service>) service, started).create().startCommand(0, 1);
            }
        }
    }

    private static void printTexts(View view) {
        // shown and on the screen (the pager's other pages are laid out beside it)
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, and the depth-first walk prints the texts in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
