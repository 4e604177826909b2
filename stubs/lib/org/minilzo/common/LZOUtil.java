// Stand-in for the miniLZO Java binding (org.minilzo), which the registry does not serve: lzo1xCompress only, handing on to org.anarres.lzo.
package org.minilzo.common;

import org.anarres.lzo.LzoAlgorithm;
import org.anarres.lzo.LzoCompressor;
import org.anarres.lzo.LzoLibrary;
import org.anarres.lzo.lzo_uintp;

import java.util.Arrays;

public class LZOUtil {

    /** Compresses {@code src} into one raw LZO1X-1 block (no header), as miniLZO's lzo1x_1_compress does. */
    public static byte[] lzo1xCompress(byte[] src) {
        if (src == null) {
            return null;
        }
        LzoCompressor compressor = LzoLibrary.getInstance().newCompressor(LzoAlgorithm.LZO1X, null);
        byte[] out = new byte[src.length + compressor.getCompressionOverhead(src.length)];
        lzo_uintp outLen = new lzo_uintp(out.length);
        int rc = compressor.compress(src, 0, src.length, out, 0, outLen);
        if (rc != 0) {
            throw new IllegalStateException("lzo1x compress failed: " + rc);
        }
        return Arrays.copyOf(out, outLen.value);
    }
}
