package com.milavel.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public class PdfFile {

    /**
     * Number of pages in the PDF at filePath. A missing or unreadable file throws IOException.
     */
    public static int getPdfPageCount(String filePath) throws IOException {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        }
    }
}
