// Stand-in for com.tencent:mmkv, whose native library cannot load on this JVM. It keeps what
// MMKV.initialize(Context) gives a caller: the root directory under the app's files folder.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static String rootDir;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
