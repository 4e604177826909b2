/*
 * Maps each supported barcode format to the integer symbology code that ZintNativeEncoder sends to
 * native code in place of the enum itself.
 */
package com.ixvodor.views_editor_layout.barcode;

public enum ZintBarcodeFormat {
    CODE39(8),
    CODE93(25),
    EANX(13),
    EANX_CHK(14),
    CODE128(20),
    GS1_128(16),
    CODABAR(18),
    UPCA(34),
    UPCA_CHK(35),
    UPCE(37),
    UPCE_CHK(38),
    ITF14(89),
    ITF25(3),
    PDF417(55),
    QR_CODE(58),
    DATA_MATRIX(71),
    CODE128_AB(60);

    private final int symbology;

    ZintBarcodeFormat(int symbology) {
        this.symbology = symbology;
    }

    public int getSymbology() {
        return symbology;
    }
}
