// Stand-in for the support library's MultiDex: install does nothing, as the JVM loads every class.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
