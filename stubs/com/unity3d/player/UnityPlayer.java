// Stand-in for Unity's player class (the engine is not rebuilt). It holds only the field that the
// plug-in reads: the activity that the player sets when the game starts. The game's build brings the
// real class, so this one is left out of the plug-in jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
