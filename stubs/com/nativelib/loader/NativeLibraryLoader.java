// Replacement for a native library loader that no registry serves: loads the named library from
// the app's native library folder, and throws UnsatisfiedLinkError when it is not there.
package com.nativelib.loader;

import android.content.Context;

import java.io.File;

public class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    public static void loadLibrary(Context context, String libraryName) {
        File library = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(libraryName));
        if (!library.isFile()) {
            throw new UnsatisfiedLinkError("no " + libraryName + " in " + library.getParent());
        }
        System.load(library.getAbsolutePath());
    }
}
