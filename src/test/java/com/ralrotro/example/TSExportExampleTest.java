/*
 * Runs TSExportExample.main on a temporary folder and checks that the folder then holds only the
 * JPEG preferences file, with a quality option of 0.9.
 */
package com.ralrotro.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TSExportExampleTest {

    @Test
    void writesThePreferencesAndLeavesNoRefusedExport(@TempDir Path folder) throws Exception {
        TSExportExample.main(new String[] {folder.toString()});
        
        // The listing must be exactly this one name, so any other file the example writes fails
        // the test.
        assertArrayEquals(new String[] {"jpeg-preferences.xml"}, folder.toFile().list());
        assertTrue(Files.readString(folder.resolve("jpeg-preferences.xml"))
            .contains("<option name=\"JPEGImageCanvas:quality\" type=\"double\" value=\"0.9\"/>"));
    }
}
