package net.brivevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * Does Unity's part and no more: starts an activity as the player does, then calls the plug-in for
 * each permission of -Dpermissions=, as a game script would. -Dgranted= names those the user allowed.
 * Its name keeps it out of the plain test run; start it with -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String permission : list("granted")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        ShadowActivity activity = shadowOf(UnityPlayer.currentActivity);

        for (String permission : list("permissions")) {
            PermissionsRequest before = activity.getLastRequestedPermission();
            boolean held = PermissionManager.hasPermission(permission);
            PermissionManager.requestPermission(permission);
            PermissionsRequest asked = activity.getLastRequestedPermission();

            System.out.println(permission + ": hasPermission=" + held + ", " + (asked == before
                    ? "nothing asked"
                    : "asked for " + Arrays.toString(asked.requestedPermissions)
                            + " with request code " + asked.requestCode));
        }
    }

    private static String[] list(String property) {
        String value = System.getProperty(property, "").trim();
        return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }
}
