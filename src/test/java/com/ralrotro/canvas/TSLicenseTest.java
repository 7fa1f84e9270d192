/*
 * Checks that printing, image-map output and image painting are refused with a TSRuntimeException
 * whose message names the feature, and that a refused call leaves its output empty. The second
 * test covers image canvases with a display canvas set, which are refused with a message of their
 * own when painting to a file.
 */
package com.ralrotro.canvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralrotro.canvas.image.TSHTMLMap;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvas;
import com.ralrotro.canvas.printer.TSPrinterCanvas;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.util.TSRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TSLicenseTest {

    @Test
    void printingMappingAndPaintingAreRefusedWithoutALicence() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        // The printer canvas is refused as it is built, while the PNG canvas below is built and
        // refused only when paint() is called.
        assertEquals("single page print is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSPrinterCanvas(TSTestGraphs.newGraphManager())).getMessage());
        assertEquals("image export is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSHTMLMap(out, false)).getMessage());
        assertEquals("image export is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSPNGImageCanvas(TSTestGraphs.newGraphManager(), out).paint()).getMessage());
        // Zero bytes shows that every refusal came before anything reached the shared stream.
        assertEquals(0, out.size());
    }
    
    @Test
    void savingAVisibleDisplayCanvasToAFileTakesItsOwnLevel(@TempDir Path folder) throws Exception {
        TSEGraphManager manager = TSTestGraphs.newGraphManager();
        TSPNGImageCanvas png = new TSPNGImageCanvas(manager, null);
        TSSVGImageCanvas svg = new TSSVGImageCanvas(manager, null);
        png.setDisplayCanvas(new TSSwingCanvas(manager));
        // Both image canvases are given the same display canvas before either one paints.
        svg.setDisplayCanvas(png.getDisplayCanvas());
        
        try (FileOutputStream file = new FileOutputStream(folder.resolve("graph").toFile())) {
            assertEquals("display canvas image export is not licensed", assertThrows(TSRuntimeException.class,
                () -> png.paint(file, 0, 0)).getMessage());
            assertEquals("display canvas image export is not licensed", assertThrows(TSRuntimeException.class,
                () -> svg.paint(file, 0)).getMessage());
        }
        // The try block has closed the stream by now, so a size of zero shows that neither refused
        // paint wrote to the file.
        assertEquals(0, Files.size(folder.resolve("graph")));
    }
}
