/*
 * Checks PermissionManager under Robolectric against a freshly built activity that is stored in
 * UnityPlayer.currentActivity before each test. Permissions are granted through the application's
 * shadow, and outcomes are read from the activity's shadow, which records the last runtime
 * permission request. The tests cover which permissions are requested, the request code, and what
 * hasPermission reports on both sides of API 23.
 */
package net.brivevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private Activity activity;

    /**
     * Each test runs on a new activity, so requests recorded by one test never reach another.
     */
    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void requestPermissionAsksForExactlyTheMissingPermissionWithCodeZero() {
        PermissionManager.requestPermission(CAMERA);

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        assertEquals(0, request.requestCode);
    }

    @Test
    public void requestPermissionAsksNothingWhenHeld() {
        grant(CAMERA);

        PermissionManager.requestPermission(CAMERA);

        // The shadow returns null when no request was made on this activity.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void hasPermissionReportsWhatIsGrantedOnApi23AndLater() {
        grant(RECORD_AUDIO);

        assertTrue(PermissionManager.hasPermission(RECORD_AUDIO));
        assertFalse(PermissionManager.hasPermission(CAMERA));
    }

    @Test
    public void hasPermissionIsTrueBelowApi23() {
        // Setting SDK_INT to 22 via reflection makes the check return true even though CAMERA was
        // never granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);

        assertTrue(PermissionManager.hasPermission(CAMERA));
    }

    /**
     * Permissions are granted at the application level, where the activity's permission checks
     * read them.
     */
    private static void grant(String permission) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(permission);
    }
}
