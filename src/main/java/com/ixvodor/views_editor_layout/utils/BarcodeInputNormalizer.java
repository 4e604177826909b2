/*
 * Checks raw barcode text against the rules of one symbology and returns the text in the form to
 * encode, or throws IllegalArgumentException with a message. The public normalize overloads funnel
 * into one switch that hands each format to a helper. The helpers share digit, length and
 * character-range checks and a modulo-10 check-digit routine. The autoFormat flag decides whether
 * near-valid input is repaired or rejected; repair means zero padding, adding Codabar markers or
 * computing a missing check digit. GS1-128 text is split into parenthesized application
 * identifiers, and each field is checked against a length and type spec for its identifier.
 */
package com.ixvodor.views_editor_layout.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BarcodeInputNormalizer {
    /**
     * Symbologies accepted by normalize; CODE_39 and CODE_93 go through the same checks.
     */
    public enum Format {
        CODE_128_A, CODE_128_B, CODE_128_C, UPC_A, UPC_E, GS1_128, CODABAR,
        ITF_14, ITF_25, CODE_128, CODE_39, CODE_93, EAN_13, EAN_8
    }

    /**
     * Length caps apply to the normalized text, so digits added by padding and added Codabar
     * markers count toward them.
     */
    private static final int CODE128_MAX_LENGTH = 70;
    private static final int CODE39_MAX_LENGTH = 30;
    private static final int CODABAR_MAX_LENGTH = 30;
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    /**
     * Matches one element: a 2 to 4 digit identifier in parentheses, followed by every character
     * up to the next parenthesis or the end of the text; that field may be empty.
     */
    private static final Pattern GS1_ELEMENT =
            Pattern.compile("\\((\\d{2,4})\\)([^()]*)");
    /**
     * Uppercase letters, digits, space and the symbols $ % + . / -, checked after the input has
     * been upper-cased.
     */
    private static final Pattern CODE39_CHARSET =
            Pattern.compile("[0-9A-Z $%+./-]*");

    private BarcodeInputNormalizer() {
    }

    /**
     * Uses autoFormat true.
     */
    public static String normalize(String rawText, Format format) {
        return normalize(rawText, format, true);
    }

    public static String normalize(String rawText, Format format, boolean autoFormat) {
        return normalize(rawText, format, autoFormat, Calendar.getInstance());
    }

    public static String normalize(
            String rawText, Format format, boolean autoFormat, Calendar calendar) {
        // Null or empty input is rejected up front, which lets helpers such as normalizeUpcE read
        // charAt(0) without a length check.
        if (rawText == null || rawText.isEmpty()) {
            throw new IllegalArgumentException("Barcode content is required");
        }
        switch (format) {
            // Code 128 subsets are only checked, never changed. Subset A allows 0x20 to 0x5F,
            // space through underscore, so it has no lowercase letters. Subset B and plain Code
            // 128 allow printable ASCII 0x20 to 0x7E.
            case CODE_128_A:
                requireAsciiRange(rawText, 0x20, 0x5F);
                requireMaxLength(rawText, CODE128_MAX_LENGTH);
                return rawText;
            case CODE_128_B:
                requireAsciiRange(rawText, 0x20, 0x7E);
                requireMaxLength(rawText, CODE128_MAX_LENGTH);
                return rawText;
            case CODE_128:
                requireAsciiRange(rawText, 0x20, 0x7E);
                requireMaxLength(rawText, CODE128_MAX_LENGTH);
                return rawText;
            case CODE_128_C:
                return normalizeCode128C(rawText, autoFormat);
            // Code 93 input uses the Code 39 character set and length cap.
            case CODE_39:
            case CODE_93:
                return normalizeCode39(rawText);
            // Body lengths exclude the check digit: EAN-8 takes 7, EAN-13 takes 12, UPC-A takes 11
            // and ITF-14 takes 13; only ITF-14 pads short input on the left.
            case EAN_8:
                return completeModulo10CheckDigit(rawText, 7, false, autoFormat);
            case EAN_13:
                return completeModulo10CheckDigit(rawText, 12, false, autoFormat);
            case ITF_14:
                return completeModulo10CheckDigit(rawText, 13, true, autoFormat);
            case ITF_25:
                return normalizeItf25(rawText, autoFormat);
            case GS1_128:
                return normalizeGs1(rawText, autoFormat);
            case CODABAR:
                return normalizeCodabar(rawText, autoFormat);
            case UPC_A:
                return completeModulo10CheckDigit(rawText, 11, false, autoFormat);
            case UPC_E:
                return normalizeUpcE(rawText, autoFormat);
            default:
                throw new IllegalArgumentException("Unsupported barcode format: " + format);
        }
    }

    /**
     * Code 128 C packs digits in pairs, so with autoFormat odd-length input gets a trailing zero;
     * for example, "12345" becomes "123450". The length cap is applied after padding, so 71 digits
     * become 72 and are rejected.
     */
    private static String normalizeCode128C(String raw, boolean autoFormat) {
        requireDigits(raw);
        if (raw.length() % 2 != 0) {
            if (!autoFormat) {
                throw new IllegalArgumentException("Code128C requires an even number of digits");
            }
            raw = raw + "0";
        }
        requireMaxLength(raw, CODE128_MAX_LENGTH);
        return raw;
    }

    private static String normalizeCode39(String raw) {
        // Locale.ROOT keeps the case mapping independent of the device locale, so "ab-1" becomes
        // "AB-1" on every device.
        String normalized = raw.toUpperCase(Locale.ROOT);
        if (!CODE39_CHARSET.matcher(normalized).matches()) {
            throw new IllegalArgumentException(
                    "Barcode content is outside the selected character set");
        }
        requireMaxLength(normalized, CODE39_MAX_LENGTH);
        return normalized;
    }

    /**
     * Handles fixed-length numbers whose last digit is a modulo-10 check. Full-length input must
     * already carry the right check digit, and body-length input gets one appended. Shorter input
     * is padded to body length only with autoFormat. For EAN-8 "123", right padding gives
     * "1230000"; the weighted sum is 1*3+2*1+3*3 = 14, so the check digit is 6 and the result is
     * "12300006".
     */
    private static String completeModulo10CheckDigit(
            String raw, int bodyLength, boolean leftPad, boolean autoFormat) {
        requireDigits(raw);
        // A supplied check digit is verified, never replaced.
        if (raw.length() == bodyLength + 1) {
            String body = raw.substring(0, bodyLength);
            int actual = raw.charAt(bodyLength) - '0';
            if (calculateModulo10(body) != actual) {
                throw new IllegalArgumentException("Invalid complete GS1 check digit");
            }
            return raw;
        }
        if (raw.length() > bodyLength + 1) {
            throw new IllegalArgumentException("Barcode content is too long");
        }
        if (raw.length() == bodyLength) {
            return raw + calculateModulo10(raw);
        }
        if (!autoFormat) {
            throw new IllegalArgumentException("Barcode content is too short");
        }
        // Left padding keeps the numeric value of the digits (used for ITF-14 and GS1 check-digit
        // fields); right padding is used for EAN and UPC-A.
        String body = leftPad ? padLeftZeros(raw, bodyLength) : padRightZeros(raw, bodyLength);
        return body + calculateModulo10(body);
    }

    /**
     * UPC-E takes up to 8 digits: a number system digit, six data digits and a check digit. With
     * autoFormat, a missing leading 0 is inserted, and a short body is right-padded to 7 before
     * the check digit is added. Example: "654321" becomes "0654321", which expands to
     * "06510000432" and yields check digit 7, giving "06543217".
     */
    private static String normalizeUpcE(String raw, boolean autoFormat) {
        requireDigits(raw);
        if (raw.length() > 8) {
            throw new IllegalArgumentException("UPC-E supports at most 8 digits");
        }

        String normalized = raw;
        if (normalized.charAt(0) != '0' && normalized.charAt(0) != '1') {
            // An 8-digit value has no room for an inserted 0, so it is rejected even with
            // autoFormat.
            if (!autoFormat || normalized.length() == 8) {
                throw new IllegalArgumentException("UPC-E number system must be 0 or 1");
            }
            normalized = "0" + normalized;
        }

        if (normalized.length() == 8) {
            String body = normalized.substring(0, 7);
            int actual = normalized.charAt(7) - '0';
            if (upcECheckDigit(body) != actual) {
                throw new IllegalArgumentException("Invalid complete GS1 check digit");
            }
            return normalized;
        }
        if (normalized.length() == 7) {
            return normalized + upcECheckDigit(normalized);
        }
        if (!autoFormat) {
            throw new IllegalArgumentException("Barcode content is too short");
        }
        String body = padRightZeros(normalized, 7);
        return body + upcECheckDigit(body);
    }

    /**
     * The UPC-E check digit is the modulo-10 digit of the expanded 11-digit UPC-A number, not of
     * the 7 compressed digits.
     */
    private static int upcECheckDigit(String upcE7) {
        String body7 = toUpcEBody7(upcE7);
        String expandedUpcA = expandUpcEToUpcA11(body7);
        return calculateModulo10(expandedUpcA);
    }

    /**
     * Checks the number system again; both callers in this class have already made sure it is 0 or
     * 1.
     */
    private static String toUpcEBody7(String rawText) {
        char numberSystem = rawText.charAt(0);
        if (numberSystem == '0' || numberSystem == '1') {
            return rawText;
        }
        throw new IllegalArgumentException("UPC-E number system must be 0 or 1");
    }

    /**
     * Rebuilds an 11-digit UPC-A body from 7 UPC-E digits, driven by the last data digit. With
     * 0-2, that digit goes to index 3 and data digits 3-5 go to indexes 8-10. With 3, data digits
     * 1-3 fill indexes 1-3 and data digits 4-5 fill indexes 9-10. With 4, data digits 1-4 fill
     * indexes 1-4 and data digit 5 goes to index 10. With 5-9, data digits 1-5 fill indexes 1-5
     * and the pattern digit goes to index 10. Every slot not set stays '0'.
     */
    private static String expandUpcEToUpcA11(String body7) {
        char[] expanded = new char[11];
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = '0';
        }
        // Index 0 is the number system; any value other than '1' leaves it at '0'.
        if (body7.charAt(0) == '1') {
            expanded[0] = '1';
        }

        char pattern = body7.charAt(6);
        expanded[1] = body7.charAt(1);
        expanded[2] = body7.charAt(2);
        switch (pattern) {
            case '0', '1', '2' -> {
                expanded[3] = pattern;
                expanded[8] = body7.charAt(3);
                expanded[9] = body7.charAt(4);
                expanded[10] = body7.charAt(5);
            }
            case '3' -> {
                // With pattern 3, the fourth digit must be 3 to 9; the values 0, 1 and 2 are
                // rejected.
                if (body7.charAt(3) <= '2') {
                    throw new IllegalArgumentException("Invalid UPC-E zero suppression");
                }
                expanded[3] = body7.charAt(3);
                expanded[9] = body7.charAt(4);
                expanded[10] = body7.charAt(5);
            }
            case '4' -> {
                // With pattern 4, the fifth digit may not be 0.
                if (body7.charAt(4) == '0') {
                    throw new IllegalArgumentException("Invalid UPC-E zero suppression");
                }
                expanded[3] = body7.charAt(3);
                expanded[4] = body7.charAt(4);
                expanded[10] = body7.charAt(5);
            }
            default -> {
                // With patterns 5 to 9, the sixth digit may not be 0.
                if (body7.charAt(5) == '0') {
                    throw new IllegalArgumentException("Invalid UPC-E zero suppression");
                }
                expanded[3] = body7.charAt(3);
                expanded[4] = body7.charAt(4);
                expanded[5] = body7.charAt(5);
                expanded[10] = pattern;
            }
        }
        return new String(expanded);
    }

    /**
     * ITF-25 encodes digits in pairs, so with autoFormat odd-length input gets a leading zero; for
     * example, "123" becomes "0123". The 20-digit cap is checked before padding, so 19 digits can
     * grow to 20.
     */
    private static String normalizeItf25(String raw, boolean autoFormat) {
        requireDigits(raw);
        if (raw.length() > 20) {
            throw new IllegalArgumentException("ITF-25 supports at most 20 digits");
        }
        if (raw.length() % 2 == 0) {
            return raw;
        }
        if (!autoFormat) {
            throw new IllegalArgumentException("ITF-25 requires an even number of digits");
        }
        return "0" + raw;
    }

    /**
     * Zero-padding helper; like padRightZeros, it returns the input unchanged when it already
     * reaches the requested length.
     */
    private static String padLeftZeros(String raw, int length) {
        StringBuilder result = new StringBuilder(length);
        for (int i = raw.length(); i < length; i++) {
            result.append('0');
        }
        result.append(raw);
        return result.toString();
    }

    private static String padRightZeros(String raw, int length) {
        StringBuilder result = new StringBuilder(length);
        result.append(raw);
        for (int i = raw.length(); i < length; i++) {
            result.append('0');
        }
        return result.toString();
    }

    /**
     * Codabar needs start and stop markers from A to D around at least one data character. Input
     * that is already wrapped is only validated. With autoFormat, a single existing marker is
     * mirrored to the other end, and unmarked text gets A on both sides; for example, "123"
     * becomes "A123A" and "B45" becomes "B45B".
     */
    private static String normalizeCodabar(String raw, boolean autoFormat) {
        String normalized = raw.toUpperCase(Locale.ROOT);
        if (hasCodabarStartStop(normalized)) {
            requireCodabarInner(normalized);
            requireMaxLength(normalized, CODABAR_MAX_LENGTH);
            return normalized;
        }
        if (!autoFormat) {
            throw new IllegalArgumentException("Invalid Codabar content");
        }
        String withMarkers;
        if (!normalized.isEmpty() && isCodabarStartStop(normalized.charAt(0))) {
            withMarkers = normalized + normalized.charAt(0);
        } else if (!normalized.isEmpty()
                && isCodabarStartStop(normalized.charAt(normalized.length() - 1))) {
            // A char plus a String concatenates as text here; for example, "12C" gives "C12C".
            withMarkers = normalized.charAt(normalized.length() - 1) + normalized;
        } else {
            withMarkers = "A" + normalized + "A";
        }

        // Inner validation runs after markers are added, so any letter inside the data still
        // causes rejection.
        requireCodabarInner(withMarkers);
        requireMaxLength(withMarkers, CODABAR_MAX_LENGTH);
        return withMarkers;
    }

    /**
     * Start and stop markers may differ; for example, "A12B" counts as already wrapped.
     */
    private static boolean hasCodabarStartStop(String value) {
        return value.length() >= 2
                && isCodabarStartStop(value.charAt(0))
                && isCodabarStartStop(value.charAt(value.length() - 1));
    }

    private static boolean isCodabarStartStop(char value) {
        return value >= 'A' && value <= 'D';
    }

    /**
     * Requires at least one data character between the markers, and every one must be a digit or
     * one of $ : / . + -.
     */
    private static void requireCodabarInner(String value) {
        if (value.length() < 3
                || !value.substring(1, value.length() - 1).matches("[0-9$:/.+\\-]+")) {
            throw new IllegalArgumentException("Invalid Codabar content");
        }
    }

    /**
     * Walks the elements in order and requires them to sit back to back from the first character
     * to the last. Text before the first parenthesis, a missing identifier or an unmatched
     * parenthesis leaves a gap and throws. Each field is normalized by the spec for its identifier
     * and joined back in order; for example, "(01)1234567890123(10)ABC" becomes
     * "(01)12345678901231(10)ABC".
     */
    private static String normalizeGs1(String raw, boolean autoFormat) {
        Matcher matcher = GS1_ELEMENT.matcher(raw);
        StringBuilder normalized = new StringBuilder(raw.length() + 8);
        int lastEnd = 0;
        while (matcher.find()) {
            if (matcher.start() != lastEnd) {
                throw new IllegalArgumentException(
                        "GS1-128 must use parenthesized application identifiers");
            }
            String identifier = matcher.group(1);
            String field = normalizeGs1Field(identifier, matcher.group(2), autoFormat);
            normalized.append('(').append(identifier).append(')').append(field);
            lastEnd = matcher.end();
        }
        // lastEnd stays 0 when no element matched at all.
        if (lastEnd == 0 || lastEnd != raw.length()) {
            throw new IllegalArgumentException(
                    "GS1-128 must use parenthesized application identifiers");
        }
        return normalized.toString();
    }

    /**
     * Validates one field by its identifier: dates first, then numeric fields (with check digit,
     * fixed length or variable length), then alphanumeric ones. With autoFormat, only fixed-length
     * numeric fields without a check digit are left-padded; for example, AI 20 value "5" becomes
     * "05". A short variable-length field is rejected.
     */
    private static String normalizeGs1Field(String identifier, String value, boolean autoFormat) {
        Gs1AiSpec spec = lookupGs1Ai(identifier);
        if (spec == null) {
            throw new IllegalArgumentException("Invalid GS1-128 application identifier");
        }
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Barcode content is too short");
        }

        boolean variableLength = spec.minLen != spec.maxLen;
        if (spec.date) {
            return normalizeGs1Date(value, autoFormat);
        }
        if (spec.numeric) {
            requireDigits(value);
            // Check-digit fields use maxLen - 1 as the body length and pad on the left, so a
            // 13-digit value for AI 01 gets its 14th digit computed.
            if (spec.checkDigit) {
                return completeModulo10CheckDigit(
                        value, spec.maxLen - 1, true, autoFormat);
            }
            if (value.length() > spec.maxLen) {
                throw new IllegalArgumentException("Barcode content is too long");
            }
            if (value.length() >= spec.minLen) {
                return value;
            }
            if (!autoFormat || variableLength) {
                throw new IllegalArgumentException("Barcode content is too short");
            }
            return padLeftZeros(value, spec.maxLen);
        }

        if (!isGs1Alphanumeric(value)) {
            throw new IllegalArgumentException("Invalid GS1-128 application identifier");
        }
        if (value.length() < spec.minLen || value.length() > spec.maxLen) {
            throw new IllegalArgumentException(
                    value.length() > spec.maxLen
                            ? "Barcode content is too long"
                            : "Barcode content is too short");
        }
        return value;
    }

    /**
     * Maps listed identifiers to their spec; any other identifier falls through to the 4-digit
     * family rules, and null means the identifier is unknown.
     */
    private static Gs1AiSpec lookupGs1Ai(String identifier) {
        return switch (identifier) {
            case "00" -> Gs1AiSpec.numericCheck(18);
            case "01", "02" -> Gs1AiSpec.numericCheck(14);

            case "10", "21", "22" -> Gs1AiSpec.alpha(1, 20);
            case "11", "12", "13", "15", "16", "17" -> Gs1AiSpec.date();
            case "20" -> Gs1AiSpec.numericFixed(2);
            case "30", "37" -> Gs1AiSpec.numericVar(1, 8);

            case "90", "91", "92", "93", "94", "95", "96", "97", "98", "99" ->
                    Gs1AiSpec.alpha(1, 30);

            case "8001" -> Gs1AiSpec.numericFixed(14);
            case "8002" -> Gs1AiSpec.alpha(1, 20);
            case "8004", "8010" -> Gs1AiSpec.alpha(1, 30);
            case "8005" -> Gs1AiSpec.numericFixed(6);
            case "8006", "8012" -> Gs1AiSpec.alpha(1, 20);
            case "8007" -> Gs1AiSpec.alpha(1, 34);
            case "8008" -> Gs1AiSpec.numericVar(8, 12);
            case "8017", "8018" -> Gs1AiSpec.numericCheck(18);
            case "8020" -> Gs1AiSpec.alpha(1, 25);

            case "240", "241", "250", "251", "400", "401", "403" ->
                    Gs1AiSpec.alpha(1, 30);
            case "242", "243" -> Gs1AiSpec.numericVar(1, 6);
            case "402" -> Gs1AiSpec.numericCheck(17);

            case "410", "411", "412", "413", "414", "415", "416", "417" ->
                    Gs1AiSpec.numericCheck(13);
            case "420" -> Gs1AiSpec.alpha(1, 20);
            case "421" -> Gs1AiSpec.alpha(3, 12);
            case "422", "424", "426" -> Gs1AiSpec.numericFixed(3);
            case "423", "425" -> Gs1AiSpec.numericVar(3, 15);
            case "427" -> Gs1AiSpec.alpha(1, 3);

            case "7001" -> Gs1AiSpec.numericFixed(13);
            case "7002" -> Gs1AiSpec.alpha(1, 30);
            case "7003" -> Gs1AiSpec.numericFixed(10);
            case "7004" -> Gs1AiSpec.numericVar(1, 4);

            default -> lookupGs1VariableAi(identifier);
        };
    }

    /**
     * Handles 4-digit identifiers whose first three digits name a family and whose last digit is
     * an indicator. The element pattern captures digits only, so parseInt always gets a number.
     * For "3103", the family is 310 and the indicator is 3, which matches a measure family and
     * gives a fixed 6-digit field.
     */
    private static Gs1AiSpec lookupGs1VariableAi(String identifier) {
        if (identifier.length() != 4) {
            return null;
        }
        int value = Integer.parseInt(identifier);
        int family = value / 10;
        int indicator = value % 10;

        if (indicator <= 5 && isGs1MeasureFamily(family)) {
            return Gs1AiSpec.numericFixed(6);
        }
        // Families 390 and 392 take 1 to 15 digits, and 391 and 393 take 4 to 18, whatever the
        // indicator.
        if (indicator <= 9 && (family == 390 || family == 392)) {
            return Gs1AiSpec.numericVar(1, 15);
        }
        if (indicator <= 9 && (family == 391 || family == 393)) {
            return Gs1AiSpec.numericVar(4, 18);
        }
        if (indicator <= 3 && family == 394) {
            return Gs1AiSpec.numericFixed(4);
        }
        if (indicator <= 5 && family == 395) {
            return Gs1AiSpec.numericFixed(6);
        }
        return null;
    }

    /**
     * Family ranges for which indicators 0 to 5 select a fixed 6-digit value.
     */
    private static boolean isGs1MeasureFamily(int family) {
        return (family >= 310 && family <= 316)
                || (family >= 320 && family <= 337)
                || (family >= 340 && family <= 357)
                || (family >= 360 && family <= 369);
    }

    /**
     * Rule for one identifier: the allowed field length range, and whether the field is numeric,
     * ends in a modulo-10 check digit, or is a six-digit date.
     */
    private static final class Gs1AiSpec {
        final int minLen;
        final int maxLen;
        final boolean numeric;
        final boolean checkDigit;
        final boolean date;

        private Gs1AiSpec(int minLen, int maxLen, boolean numeric, boolean checkDigit, boolean date) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            this.numeric = numeric;
            this.checkDigit = checkDigit;
            this.date = date;
        }

        static Gs1AiSpec numericFixed(int length) {
            return new Gs1AiSpec(length, length, true, false, false);
        }

        static Gs1AiSpec numericCheck(int length) {
            return new Gs1AiSpec(length, length, true, true, false);
        }

        static Gs1AiSpec numericVar(int minLen, int maxLen) {
            return new Gs1AiSpec(minLen, maxLen, true, false, false);
        }

        /**
         * Dates are also flagged numeric, but normalizeGs1Field tests the date flag first, so the
         * date path wins.
         */
        static Gs1AiSpec date() {
            return new Gs1AiSpec(6, 6, true, false, true);
        }

        static Gs1AiSpec alpha(int minLen, int maxLen) {
            return new Gs1AiSpec(minLen, maxLen, false, false, false);
        }
    }

    /**
     * Accepts ASCII letters, digits and the listed punctuation; any other character, including
     * space, fails, and an empty value returns false.
     */
    private static boolean isGs1Alphanumeric(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9')
                    || (c >= 'A' && c <= 'Z')
                    || (c >= 'a' && c <= 'z')) {
                continue;
            }
            switch (c) {
                case '!':
                case '"':
                case '%':
                case '&':
                case '\'':
                case '*':
                case '+':
                case ',':
                case '-':
                case '.':
                case '/':
                case ':':
                case ';':
                case '<':
                case '=':
                case '>':
                case '?':
                case '_':
                    break;
                default:
                    return false;
            }
        }
        return !value.isEmpty();
    }

    /**
     * Weights digits alternately 3 and 1, starting with 3 at the rightmost digit, and returns the
     * amount that brings the sum up to a multiple of 10. For "4006381", the sum is 3+8+9+6+0+0+12
     * = 38, giving 2. The outer % 10 turns a sum that already ends in 0 into digit 0 rather than
     * 10. Callers must pass digits only.
     */
    private static int calculateModulo10(String value) {
        int sum = 0;
        for (int i = value.length() - 1, position = 0; i >= 0; i--, position++) {
            int digit = value.charAt(i) - '0';
            sum += (position % 2 == 0 ? 3 : 1) * digit;
        }
        return (10 - (sum % 10)) % 10;
    }

    /**
     * Only digits and length are checked; with autoFormat a shorter value is left-padded to six
     * digits, so "1231" becomes "001231".
     */
    private static String normalizeGs1Date(String raw, boolean autoFormat) {
        requireDigits(raw);
        if (raw.length() > 6) {
            throw new IllegalArgumentException("Barcode content is too long");
        }
        if (raw.length() == 6) {
            return raw;
        }
        if (!autoFormat) {
            throw new IllegalArgumentException("Barcode content is too short");
        }
        return padLeftZeros(raw, 6);
    }

    /**
     * matches() requires the whole string to be digits, so empty text also fails.
     */
    private static void requireDigits(String raw) {
        if (!DIGITS.matcher(raw).matches()) {
            throw new IllegalArgumentException("Barcode content must contain digits only");
        }
    }

    /**
     * Compares UTF-16 char values, so any non-ASCII character falls outside every range used here.
     */
    private static void requireAsciiRange(String raw, int minCode, int maxCode) {
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c < minCode || c > maxCode) {
                throw new IllegalArgumentException(
                        "Barcode content is outside the selected Code 128 character set");
            }
        }
    }

    /**
     * The check counts UTF-16 chars, and a length equal to the cap passes.
     */
    private static void requireMaxLength(String raw, int maxLength) {
        if (raw.length() > maxLength) {
            throw new IllegalArgumentException("Barcode content is too long");
        }
    }
}
