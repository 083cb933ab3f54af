// Stand-in for com.uuzuche.lib_zxing.ZApplication of lib_zxing (not served by any registry): the
// application class the app extends; the stand-in scanner needs no set-up of its own.
package com.uuzuche.lib_zxing;

import android.app.Application;

public class ZApplication extends Application {
}
