package com.ralrotro.canvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralrotro.canvas.image.TSHTMLMap;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.printer.TSPrinterCanvas;
import com.ralrotro.util.TSRuntimeException;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class TSLicenseTest {

    @Test
    void printingMappingAndPaintingAreRefusedWithoutALicence() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        assertEquals("single page print is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSPrinterCanvas(TSTestGraphs.newGraphManager())).getMessage());
        assertEquals("image export is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSHTMLMap(out, false)).getMessage());
        assertEquals("image export is not licensed", assertThrows(TSRuntimeException.class,
            () -> new TSPNGImageCanvas(TSTestGraphs.newGraphManager(), out).paint()).getMessage());
        assertEquals(0, out.size());
    }
}
