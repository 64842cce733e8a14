// Stand-in for the LayaAir engine's bridge back to the game script, which can't be had here.
// A callback is written as a log line (tag "ExportJavaFunction"), so a run shows what the script would hear.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> target, String method, Object value) {
        Log.i("ExportJavaFunction", target.getSimpleName() + "." + method + " " + value);
    }
}
