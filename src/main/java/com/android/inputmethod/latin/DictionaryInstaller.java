/*
 * Copies the bundled "main_e_en" asset byte for byte into the dictionary folder that DisplayUtils
 * names, creating that folder first and replacing any earlier copy.
 */
package com.android.inputmethod.latin;

import com.elrolia.emoji.keyboard.ImeApplication;
import com.elrolia.emoji.keyboard.utils.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the main dictionary from the app's assets into the dictionary folder.
 */
public class DictionaryInstaller {
    private static final String MAIN_DICTIONARY = "main_e_en";

    public static void install() {
        File dir = new File(DisplayUtils.getDictionaryDir());
        // The result of mkdirs() is ignored; when the folder already exists it returns false and
        // nothing changes.
        dir.mkdirs();
        try (InputStream in = ImeApplication.getInstance().getAssets().open(MAIN_DICTIONARY);
             OutputStream out = new FileOutputStream(new File(dir, MAIN_DICTIONARY))) {
            byte[] buffer = new byte[8192];
            int n;
            // read() returns -1 at the end of the asset, so the greater-than-zero test ends the
            // loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failure is only printed; install() returns normally and the caller gets no sign of
            // it.
            e.printStackTrace();
        }
    }
}
