/*
 * Asks the user, through Unity's current activity, for a runtime permission the app does not yet
 * hold; the check counts devices below Android 6.0 as granted, because they grant permissions at
 * install time.
 */
package net.brivevio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PermissionManager {
    public static void requestPermission(String permissionStr){
        Log.i("unity ", "requestPermission");

        if (!hasPermission(permissionStr)){
            Log.i("unity ", "in if");
            // The request runs asynchronously with request code 0, so callers learn the outcome
            // only by calling hasPermission again later.
            UnityPlayer.currentActivity.requestPermissions(new String[]{permissionStr}, 0);
        }
    }

    public static boolean hasPermission(String permissionStr){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            // Outside an IPC call this checks the app's own grant.
            if (context.checkCallingOrSelfPermission(permissionStr) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }

    }
}
