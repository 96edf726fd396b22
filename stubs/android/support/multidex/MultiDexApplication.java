// Stand-in for the support library's MultiDexApplication: a plain Application, as the JVM loads every class.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
