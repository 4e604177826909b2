package com.ixvodor.views_editor_layout.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Builds the code images of the editor with ZXing: bar codes, QR codes, Data Matrix and PDF417.
 * <p>
 * Sizes are counted in modules (the narrowest bar, or one square of a 2D code) without quiet
 * zone, except that EAN and UPC keep theirs, where their outer digits go: the "min width" methods return the module count, the "ByMultiple" methods draw every
 * module as multiple x multiple pixels, and the "ByPixels" methods fit a requested pixel size.
 * Codes are black on white, or white on black when antiWhite is set.
 */
public class CreateCodeHelper {

    /**
     * Bar code symbologies. The first five are the ones templates store (codes "0" to "4").
     */
    public enum ShowBarCodeFormatType {
        Code128,
        Code39,
        Code93,
        Ean8,
        Ean13,
        UpcA,
        UpcE,
        Code128A,
        Code128B,
        Code128C,
        Gs1128,
        Codabar,
        Itf14,
        Itf25
    }

    /**
     * Where the human-readable text of a bar code goes.
     */
    public enum ShowBarCodeStringType {
        down,
        up,
        none
    }

    /**
     * How the human-readable text fills the bar width: centred, or spread over it character by
     * character.
     */
    public enum ShowBarCodeAlignType {
        center,
        tile
    }

    private static final int TEXT_GAP = 2;
    private static final int FNC1 = '\u00f1';

    private Paint codePaint;

    public CreateCodeHelper() {
        codePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        codePaint.setColor(Color.BLACK);
        codePaint.setTextSize(22);
    }

    public void setCodePaint(Paint paint) {
        if (paint != null) {
            codePaint = paint;
        }
    }

    public Paint getCodePaint() {
        return codePaint;
    }

    // ---------------------------------------------------------------- 2D codes

    /**
     * Module count of one side of the QR code or Data Matrix for the text; 0 when it cannot be
     * encoded.
     */
    public int GetQRCodeMapMinWidth(String content, ErrorCorrectionLevel level, BarcodeFormat format) {
        BitMatrix matrix = encode2D(content, level, format);
        return matrix == null ? 0 : matrix.getWidth();
    }

    /**
     * The 2D code with every module multiple x multiple pixels.
     */
    public Bitmap CreateQRCodeByMultiple(String content, int multiple, boolean antiWhite, ErrorCorrectionLevel level, BarcodeFormat format) {
        BitMatrix matrix = encode2D(content, level, format);
        if (matrix == null) {
            return null;
        }
        int m = Math.max(multiple, 1);
        return drawMatrix(matrix, matrix.getWidth() * m, matrix.getHeight() * m, antiWhite);
    }

    /**
     * The 2D code in a width x width square. With freeZoom the modules are stretched to fill it;
     * otherwise they stay whole pixels and the code is centred.
     */
    public Bitmap CreateQRCodeByPixels(String content, int width, boolean antiWhite, boolean freeZoom, ErrorCorrectionLevel level, BarcodeFormat format) {
        BitMatrix matrix = encode2D(content, level, format);
        if (matrix == null || width <= 0) {
            return null;
        }
        if (freeZoom) {
            return drawMatrix(matrix, width, width, antiWhite);
        }
        int m = Math.max(width / matrix.getWidth(), 1);
        Bitmap code = drawMatrix(matrix, matrix.getWidth() * m, matrix.getHeight() * m, antiWhite);
        return centerOn(code, Math.max(width, code.getWidth()), Math.max(width, code.getHeight()), antiWhite);
    }

    /**
     * Module count of the width of the PDF417 code for the text; 0 when it cannot be encoded.
     */
    public int GetPDFCodeMapMinWidth(String content) {
        BitMatrix matrix = encodePdf(content);
        return matrix == null ? 0 : matrix.getWidth();
    }

    public Bitmap CreatePDFCodeByMultiple(String content, int multiple, boolean antiWhite) {
        BitMatrix matrix = encodePdf(content);
        if (matrix == null) {
            return null;
        }
        int m = Math.max(multiple, 1);
        return drawMatrix(matrix, matrix.getWidth() * m, matrix.getHeight() * m, antiWhite);
    }

    /**
     * PDF417 at width x height when freeZoom; otherwise width wide with its own proportions.
     */
    public Bitmap CreatePDFCodeByPixels(String content, int width, int height, boolean antiWhite, boolean freeZoom) {
        BitMatrix matrix = encodePdf(content);
        if (matrix == null || width <= 0) {
            return null;
        }
        int h = freeZoom && height > 0 ? height : Math.max(Math.round((float) width * matrix.getHeight() / matrix.getWidth()), 1);
        return drawMatrix(matrix, width, h, antiWhite);
    }

    private BitMatrix encode2D(String content, ErrorCorrectionLevel level, BarcodeFormat format) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            if (format == BarcodeFormat.DATA_MATRIX) {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
                return new DataMatrixWriter().encode(content, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
            com.google.zxing.qrcode.encoder.ByteMatrix qr = Encoder.encode(content, level == null ? ErrorCorrectionLevel.L : level, hints).getMatrix();
            BitMatrix matrix = new BitMatrix(qr.getWidth(), qr.getHeight());
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y) == 1) {
                        matrix.set(x, y);
                    }
                }
            }
            return matrix;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private BitMatrix encodePdf(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
            return new PDF417Writer().encode(content, BarcodeFormat.PDF_417, 0, 0, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- bar codes

    /**
     * Module count of the bar code for the text; 0 when the text does not fit the symbology.
     */
    public int GetBarCodeMapMinWidth(String content, ShowBarCodeFormatType formatType) {
        boolean[] modules = encodeBars(content, formatType);
        return modules == null ? 0 : modules.length;
    }

    /**
     * The bar code with every module multiple pixels wide, height pixels high in all (the text
     * strip included when stringType is not none).
     */
    public Bitmap CreateBarCodeByMultiple(Context context, String content, int multiple, int height, ShowBarCodeStringType stringType, boolean antiWhite, ShowBarCodeFormatType formatType, ShowBarCodeAlignType alignType) {
        boolean[] modules = encodeBars(content, formatType);
        if (modules == null) {
            return null;
        }
        int width = modules.length * Math.max(multiple, 1);
        return drawBarCode(context, content, modules, width, height, stringType, antiWhite, formatType, alignType);
    }

    /**
     * The bar code width x height pixels in all. With freeZoom the bars are stretched to the
     * width; otherwise each module stays a whole number of pixels (at least one).
     */
    public Bitmap CreateBarCodeByPixels(Context context, String content, int width, int height, ShowBarCodeStringType stringType, boolean antiWhite, ShowBarCodeFormatType formatType, ShowBarCodeAlignType alignType, boolean freeZoom) {
        boolean[] modules = encodeBars(content, formatType);
        if (modules == null || width <= 0) {
            return null;
        }
        int barWidth = freeZoom ? width : modules.length * Math.max(width / modules.length, 1);
        return drawBarCode(context, content, modules, barWidth, height, stringType, antiWhite, formatType, alignType);
    }

    /**
     * The human-readable text of the bar code as a strip width pixels wide, in the code paint.
     * EAN and UPC text is set in its digit groups under the bar halves; other text is centred
     * (made smaller where it is wider than the bars) or spread over the width (tile).
     */
    public Bitmap createEncodeStringBitmap(Context context, String content, int width, ShowBarCodeFormatType formatType, ShowBarCodeAlignType alignType) {
        return createEncodeStringBitmap(content, width, formatType, alignType, false);
    }

    private Bitmap createEncodeStringBitmap(String content, int width, ShowBarCodeFormatType formatType, ShowBarCodeAlignType alignType, boolean antiWhite) {
        if (content == null || width <= 0) {
            return null;
        }
        String text = displayText(content, formatType);
        Paint paint = new Paint(codePaint);
        paint.setColor(antiWhite ? Color.WHITE : Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, textHeight + TEXT_GAP, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(antiWhite ? Color.BLACK : Color.WHITE);
        float baseline = TEXT_GAP - metrics.ascent;

        UpcEanHrtLayout.Kind kind = hrtKind(formatType);
        if (kind != null && text.length() > 1) {
            // The strip spans the quiet zones and the bars like the bar image does; the digit
            // groups sit under their bar halves and the outer digits in the quiet zones, the text
            // made smaller where a group would not fit its room.
            int[] quiet = quietZone(formatType);
            float module = (float) width / (quiet[0] + kind.moduleCount + quiet[1]);
            UpcEanHrtLayout.Group[] groups = UpcEanHrtLayout.groups(kind);
            float fit = 1f;
            for (UpcEanHrtLayout.Group group : groups) {
                float room = groupRoom(group, kind, quiet) * module;
                float need = paint.measureText(UpcEanHrtLayout.groupText(text, group));
                if (need > 0 && room > 0) {
                    fit = Math.min(fit, room / need);
                }
            }
            paint.setTextSize(paint.getTextSize() * fit);
            for (UpcEanHrtLayout.Group group : groups) {
                String part = UpcEanHrtLayout.groupText(text, group);
                if (part.isEmpty()) {
                    continue;
                }
                float partWidth = paint.measureText(part);
                float anchor = (quiet[0] + group.moduleAnchor) * module;
                float x;
                switch (group.align) {
                    case RIGHT:
                        x = anchor - module - partWidth;
                        break;
                    case LEFT:
                        x = anchor + module;
                        break;
                    default:
                        x = anchor - partWidth / 2f;
                        break;
                }
                canvas.drawText(part, Math.max(0f, Math.min(x, width - partWidth)), baseline, paint);
            }
            return bitmap;
        }
        if (alignType == ShowBarCodeAlignType.tile && text.length() > 1) {
            float cell = (float) width / text.length();
            for (int i = 0; i < text.length(); i++) {
                String c = text.substring(i, i + 1);
                canvas.drawText(c, cell * i + (cell - paint.measureText(c)) / 2f, baseline, paint);
            }
        } else {
            // Made smaller where it would not fit the bars, as the EAN/UPC groups are.
            paint.setTextSize(paint.getTextSize() * Math.min(1f, width / paint.measureText(text)));
            canvas.drawText(text, (width - paint.measureText(text)) / 2f, baseline, paint);
        }
        return bitmap;
    }

    /**
     * Draws second over first into a bitmap big enough for both at their positions; the rest is
     * white.
     */
    public Bitmap mixtureBitmap(Bitmap first, Bitmap second, PointF firstPoint, PointF secondPoint, boolean freeZoom) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        float left = Math.min(Math.min(firstPoint.x, secondPoint.x), 0f);
        float top = Math.min(Math.min(firstPoint.y, secondPoint.y), 0f);
        float right = Math.max(firstPoint.x + first.getWidth(), secondPoint.x + second.getWidth());
        float bottom = Math.max(firstPoint.y + first.getHeight(), secondPoint.y + second.getHeight());
        int width = Math.max(Math.round(right - left), 1);
        int height = Math.max(Math.round(bottom - top), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, firstPoint.x - left, firstPoint.y - top, null);
        canvas.drawBitmap(second, secondPoint.x - left, secondPoint.y - top, null);
        return bitmap;
    }

    private Bitmap drawBarCode(Context context, String content, boolean[] modules, int width, int height, ShowBarCodeStringType stringType, boolean antiWhite, ShowBarCodeFormatType formatType, ShowBarCodeAlignType alignType) {
        Bitmap text = null;
        if (stringType != null && stringType != ShowBarCodeStringType.none) {
            text = createEncodeStringBitmap(content, width, formatType, alignType, antiWhite);
        }
        int textHeight = text == null ? 0 : text.getHeight();
        int barHeight = Math.max(height - textHeight, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, barHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(antiWhite ? Color.BLACK : Color.WHITE);
        int barTop = stringType == ShowBarCodeStringType.up ? textHeight : 0;
        Paint paint = new Paint();
        paint.setColor(antiWhite ? Color.WHITE : Color.BLACK);
        paint.setAntiAlias(false);
        Rect rect = new Rect();
        for (int i = 0; i < modules.length; i++) {
            if (!modules[i]) {
                continue;
            }
            int start = i;
            while (i + 1 < modules.length && modules[i + 1]) {
                i++;
            }
            rect.set(Math.round((float) start * width / modules.length), barTop,
                    Math.round((float) (i + 1) * width / modules.length), barTop + barHeight);
            canvas.drawRect(rect, paint);
        }
        if (text != null) {
            canvas.drawBitmap(text, 0, stringType == ShowBarCodeStringType.up ? 0 : barHeight, null);
        }
        return bitmap;
    }

    /**
     * The modules of the bar code for the text (true = bar), or null when the text does not fit
     * the symbology. The text is first completed as the format asks (check digits, Codabar
     * start/stop characters, GS1 fields).
     */
    private boolean[] encodeBars(String content, ShowBarCodeFormatType formatType) {
        if (content == null || content.isEmpty() || formatType == null) {
            return null;
        }
        try {
            String normalized = BarcodeInputNormalizer.normalize(content, normalizerFormat(formatType));
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            OneDimensionalCodeWriter writer;
            String data = normalized;
            switch (formatType) {
                case Code39:
                    writer = new Code39Writer();
                    break;
                case Code93:
                    writer = new Code93Writer();
                    break;
                case Ean8:
                    writer = new EAN8Writer();
                    break;
                case Ean13:
                    writer = new EAN13Writer();
                    break;
                case UpcA:
                    // UPC-A is EAN-13 with a leading 0.
                    writer = new EAN13Writer();
                    data = "0" + normalized;
                    break;
                case UpcE:
                    writer = new UPCEWriter();
                    break;
                case Codabar:
                    writer = new CodaBarWriter();
                    break;
                case Itf14:
                case Itf25:
                    writer = new ITFWriter();
                    break;
                case Code128A:
                    writer = new Code128Writer();
                    hints.put(EncodeHintType.FORCE_CODE_SET, "A");
                    break;
                case Code128B:
                    writer = new Code128Writer();
                    hints.put(EncodeHintType.FORCE_CODE_SET, "B");
                    break;
                case Code128C:
                    writer = new Code128Writer();
                    hints.put(EncodeHintType.FORCE_CODE_SET, "C");
                    break;
                case Gs1128:
                    writer = new Code128Writer();
                    hints.put(EncodeHintType.GS1_FORMAT, true);
                    data = gs1Data(normalized);
                    break;
                default:
                    writer = new Code128Writer();
                    break;
            }
            boolean[] modules = trimQuietZone(writer.encode(data, hints));
            int[] quiet = quietZone(formatType);
            if (modules == null || (quiet[0] == 0 && quiet[1] == 0)) {
                return modules;
            }
            boolean[] padded = new boolean[quiet[0] + modules.length + quiet[1]];
            System.arraycopy(modules, 0, padded, quiet[0], modules.length);
            return padded;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text shown under the bars: the completed value, GS1 with its bracketed identifiers and
     * Codabar without its start/stop characters.
     */
    private String displayText(String content, ShowBarCodeFormatType formatType) {
        String text;
        try {
            text = BarcodeInputNormalizer.normalize(content, normalizerFormat(formatType));
        } catch (IllegalArgumentException e) {
            return content;
        }
        if (formatType == ShowBarCodeFormatType.Codabar && text.length() >= 2) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    /**
     * Quiet zone modules {left, right} of the EAN/UPC symbols, where their outer digits are
     * printed; other symbologies get none.
     */
    private static int[] quietZone(ShowBarCodeFormatType formatType) {
        switch (formatType) {
            case Ean13:
                return new int[]{11, 7};
            case Ean8:
                return new int[]{7, 7};
            case UpcA:
                return new int[]{9, 9};
            case UpcE:
                return new int[]{9, 7};
            default:
                return new int[]{0, 0};
        }
    }

    /**
     * Modules a digit group may fill: its slot less a module at each end, or the quiet zone
     * (less a module of gap) for an outer digit.
     */
    private static float groupRoom(UpcEanHrtLayout.Group group, UpcEanHrtLayout.Kind kind, int[] quiet) {
        int slot = group.slotModules();
        if (slot > 0) {
            return slot > 2 ? slot - 2 : slot;
        }
        return (group.moduleAnchor <= 0 ? quiet[0] : quiet[1]) - 1;
    }

    private static UpcEanHrtLayout.Kind hrtKind(ShowBarCodeFormatType formatType) {
        switch (formatType) {
            case Ean13:
                return UpcEanHrtLayout.Kind.EAN_13;
            case Ean8:
                return UpcEanHrtLayout.Kind.EAN_8;
            case UpcA:
                return UpcEanHrtLayout.Kind.UPC_A;
            case UpcE:
                return UpcEanHrtLayout.Kind.UPC_E;
            default:
                return null;
        }
    }

    private static BarcodeInputNormalizer.Format normalizerFormat(ShowBarCodeFormatType formatType) {
        switch (formatType) {
            case Code39:
                return BarcodeInputNormalizer.Format.CODE_39;
            case Code93:
                return BarcodeInputNormalizer.Format.CODE_93;
            case Ean8:
                return BarcodeInputNormalizer.Format.EAN_8;
            case Ean13:
                return BarcodeInputNormalizer.Format.EAN_13;
            case UpcA:
                return BarcodeInputNormalizer.Format.UPC_A;
            case UpcE:
                return BarcodeInputNormalizer.Format.UPC_E;
            case Code128A:
                return BarcodeInputNormalizer.Format.CODE_128_A;
            case Code128B:
                return BarcodeInputNormalizer.Format.CODE_128_B;
            case Code128C:
                return BarcodeInputNormalizer.Format.CODE_128_C;
            case Gs1128:
                return BarcodeInputNormalizer.Format.GS1_128;
            case Codabar:
                return BarcodeInputNormalizer.Format.CODABAR;
            case Itf14:
                return BarcodeInputNormalizer.Format.ITF_14;
            case Itf25:
                return BarcodeInputNormalizer.Format.ITF_25;
            default:
                // The element takes printable ASCII with the space (CustomView); the normalizer's
                // CODE_128 refuses the space, as its Excel column check does, and B does not.
                return BarcodeInputNormalizer.Format.CODE_128_B;
        }
    }

    /**
     * "(01)123...(10)ABC" as Code 128 GS1 data: the identifiers without brackets, and an FNC1
     * after each variable-length field that is not the last.
     */
    private static String gs1Data(String normalized) {
        StringBuilder data = new StringBuilder();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\((\\d{2,4})\\)([^()]*)").matcher(normalized);
        boolean pendingSeparator = false;
        while (matcher.find()) {
            if (pendingSeparator) {
                data.append((char) FNC1);
            }
            String identifier = matcher.group(1);
            data.append(identifier).append(matcher.group(2));
            pendingSeparator = !isPredefinedLengthAi(identifier);
        }
        return data.toString();
    }

    /**
     * Application identifiers whose fields have a fixed length by the GS1 table, so no separator
     * follows them.
     */
    private static boolean isPredefinedLengthAi(String identifier) {
        int prefix = Integer.parseInt(identifier.substring(0, 2));
        return prefix <= 4 || (prefix >= 11 && prefix <= 20) || (prefix >= 31 && prefix <= 36) || prefix == 41;
    }

    private static boolean[] trimQuietZone(boolean[] modules) {
        int start = 0;
        int end = modules.length;
        while (start < end && !modules[start]) {
            start++;
        }
        while (end > start && !modules[end - 1]) {
            end--;
        }
        if (start == 0 && end == modules.length) {
            return modules;
        }
        boolean[] trimmed = new boolean[end - start];
        System.arraycopy(modules, start, trimmed, 0, trimmed.length);
        return trimmed.length == 0 ? null : trimmed;
    }

    private static Bitmap drawMatrix(BitMatrix matrix, int width, int height, boolean antiWhite) {
        int dark = antiWhite ? Color.WHITE : Color.BLACK;
        int light = antiWhite ? Color.BLACK : Color.WHITE;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int my = (int) ((long) y * matrix.getHeight() / height);
            for (int x = 0; x < width; x++) {
                int mx = (int) ((long) x * matrix.getWidth() / width);
                pixels[y * width + x] = matrix.get(mx, my) ? dark : light;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static Bitmap centerOn(Bitmap code, int width, int height, boolean antiWhite) {
        if (code.getWidth() == width && code.getHeight() == height) {
            return code;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(antiWhite ? Color.BLACK : Color.WHITE);
        canvas.drawBitmap(code, (width - code.getWidth()) / 2f, (height - code.getHeight()) / 2f, null);
        return bitmap;
    }
}
