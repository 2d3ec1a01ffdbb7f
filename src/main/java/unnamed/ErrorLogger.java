/*
 * Writes a throwable to the error log with a fixed tag and message.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", "oaid error", throwable);
    }
}
