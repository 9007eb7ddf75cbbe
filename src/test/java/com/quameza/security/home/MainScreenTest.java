/*
 * Starts MainActivity under Robolectric and checks its three bottom tabs, the install-source line
 * it logs, its receiver for the close-system-dialogs broadcast and its camera permission request.
 * It also checks that the activity leaves only on a second back press within 2 seconds. Log checks
 * go through ShadowLog and match on message text, so they depend on the exact wording the activity
 * logs. The receiver check ends by destroying the activity and asserting that the receiver is
 * gone.
 */
package com.quameza.security.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.view.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.PrefUtils;

/** The main screen: tabs, install-source event, receiver, camera request, leaving with a double press. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertTab(MainActivity a, int index, String text, boolean selected, int icon) {
        // Each tab is checked through its custom view: the label is btn_blue_dark when selected
        // and tab_text_color otherwise, and the icon must come from the given drawable resource.
        TextView label = a.homeBottom.getTabAt(index).getCustomView().findViewById(R.id.text);
        ImageView image = a.homeBottom.getTabAt(index).getCustomView().findViewById(R.id.tab_image);
        assertEquals(text, label.getText().toString());
        assertEquals(app.getResources().getColor(selected ? R.color.btn_blue_dark : R.color.tab_text_color),
                label.getCurrentTextColor());
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static boolean logged(String text) {
        // True when any captured log message contains the text anywhere within it.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void tabsRestyleAndScreenWiresUp() {
        // Stored before setup so the values exist when the activity starts; the log line below
        // repeats them as install type, then media source.
        PrefUtils.putString(app, "APPFSLYER_MEDIA_SOURCE", "facebook_ads");
        PrefUtils.putString(app, "APPFSLYER_INSTALL_TYPE", "Non-organic");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        assertEquals(3, a.homeBottom.getTabCount());
        assertTab(a, 0, "Home", true, R.drawable.tab_icon_home_selected);
        assertTab(a, 1, "Tools", false, R.drawable.tab_icon_power);

        // Selecting tab 2 must move the pager to page 2 and swap icons and colours on both the new
        // and the previously selected tab.
        a.homeBottom.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.homeVp.getCurrentItem());
        assertTab(a, 2, "Me", true, R.drawable.tab_icon_cooling_selected);
        assertTab(a, 0, "Home", false, R.drawable.tab_icon_home);

        assertTrue(logged("install Non-organic facebook_ads"));
        // The receiver logs the reason extra once the looper has run.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("event homekey"));
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        controller.pause().stop().destroy();
        // Destroying the activity must unregister that receiver.
        shadowOf(app).assertNoBroadcastListenersOfActionRegistered(a, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    @Test
    public void secondPressWithin2sCleansUpAndLeaves() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One other process, so the clean-up on leaving has a package to stop.
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                "com.example.other", 42, new String[] {"com.example.other"})));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // other keys are not taken for leaving
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertFalse(a.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only stamps lastBackPressTime.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Moving the stamp 2.1 s back makes the next press too late to leave. That press counts as
        // a new first press and must restamp, because the third press is measured against its
        // stamp.
        a.lastBackPressTime -= 2100;
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        // 1.9 s is within the 2 s window, so the activity finishes and stops the other app's
        // background processes.
        a.lastBackPressTime -= 1900;
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        assertEquals("com.example.other", shadowOf(am).getBackgroundPackage());
    }
}
