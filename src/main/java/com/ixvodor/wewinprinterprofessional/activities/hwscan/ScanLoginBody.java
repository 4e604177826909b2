package com.ixvodor.wewinprinterprofessional.activities.hwscan;

/**
 * Body of the scan-login requests: the encrypted code read from the web page's QR code and the
 * step it reports (scanned, confirmed, cancelled).
 */
public class ScanLoginBody {
    public static final String TYPE_SCAN = "scan";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_CANCEL = "cancel";

    private final String code;
    private final String type;

    private ScanLoginBody(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public static ScanLoginBody createScan(String code) {
        return new ScanLoginBody(code, TYPE_SCAN);
    }

    public static ScanLoginBody createLogin(String code) {
        return new ScanLoginBody(code, TYPE_LOGIN);
    }

    public static ScanLoginBody createCancel(String code) {
        return new ScanLoginBody(code, TYPE_CANCEL);
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
