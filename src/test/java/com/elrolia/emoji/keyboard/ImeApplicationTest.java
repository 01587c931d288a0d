/*
 * Checks the application startup that Robolectric runs before the test: the instance is set, the
 * ad config is loaded, Fresco and Fabric are initialised, and the main dictionary is copied into
 * the dictionary directory.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elnetro.adloadhelper.AdLoadingHelper;
import com.elrolia.emoji.keyboard.utils.DisplayUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImeApplicationTest {
    @Test
    public void applicationStartsEverything() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ImeApplication.getInstance());
        assertTrue(AdLoadingHelper.adNodeMap.containsKey("YOUR_AD_VIEW_PLACEMENT_ID"));
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(Fabric.isInitialized());
        File dictionary = new File(DisplayUtils.getDictionaryDir() + "main_e_en");
        assertTrue(new String(Files.readAllBytes(dictionary.toPath())).contains("keyboard\n"));

        // Overwriting the copy and then running onCreate again shows that an existing dictionary
        // file is kept, not copied over, on later starts.
        try (FileWriter writer = new FileWriter(dictionary)) {
            writer.write("kept");
        }
        ImeApplication.getInstance().onCreate();
        assertEquals("kept", new String(Files.readAllBytes(dictionary.toPath())));
    }
}
