/*
 * Rewrites a template JSON so that layers carrying inline base64 image data point to image files
 * on disk instead. normalize first normalizes and parses the JSON through ExcelRebindHelper. It
 * then hands each qualifying layer to persistImage, which decodes and checks the bytes, names the
 * file after their SHA-256 hash and writes it under the app's files directory. Files created
 * during a call are tracked in a list so a failure can delete them. Callers of the package-level
 * overload receive that list on success and can clean it up later with discardCreatedImages.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Converts embedded template image payloads to persistent local image references.
 */
public final class TemplateImageNormalizer {
    private static final String TAG = "TemplateImageNormalizer";

    private TemplateImageNormalizer() {
    }

    /**
     * Does not report which files were created, so they stay after the call.
     */
    public static String normalize(Context context, String templateJson) throws IOException {
        return normalize(context, templateJson, null);
    }

    /**
     * Throws IOException for empty or unparseable JSON. Only layers of type 0 or 2 with non-empty
     * base64 are converted: data becomes the absolute file path and base64 is blanked. If nothing
     * was converted, the normalized text is returned as is rather than serialised again.
     */
    static String normalize(Context context, String templateJson, List<File> createdImages) throws IOException {
        String normalizedJson = ExcelRebindHelper.normalizeTemplateJson(templateJson);
        if (TextUtils.isEmpty(normalizedJson)) {
            throw new IOException("Empty template JSON");
        }
        TemplateDetailBean detail = ExcelRebindHelper.parseTemplateDetail(normalizedJson);
        if (detail == null) {
            throw new IOException("Invalid template JSON");
        }

        // Local list, so files reach the caller only on success and are rolled back on failure.
        List<File> createdImageList = new ArrayList<>();
        try {
            int embeddedCount = 0;
            long embeddedChars = 0;

            List<TemplateDetailBean.LayersDTO> layers = detail.getLayers();
            if (layers != null) {
                for (TemplateDetailBean.LayersDTO layer : detail.getLayers()) {
                    if (layer == null
                            || TextUtils.isEmpty(layer.getBase64Data())
                            || (layer.getType() != 0 && layer.getType() != 2)) {
                        continue;
                    }
                    String base64Data = layer.getBase64Data();
                    embeddedChars += base64Data.length();
                    File imageFile = persistImage(context, base64Data, createdImageList);
                    layer.setData(imageFile.getAbsolutePath());
                    layer.setBase64Data("");
                    embeddedCount++;
                }
            }

            String result = embeddedCount > 0 ? GsonUtils.toJson(detail) : normalizedJson;
            if (createdImages != null) {
                createdImages.addAll(createdImageList);
            }
            Log.i(TAG, "layers=" + (detail.getLayers() != null ? detail.getLayers().size() : 0)
                    + " embeddedImages=" + embeddedCount
                    + " embeddedChars=" + embeddedChars);
            return result;
        } catch (IOException | RuntimeException e) {
            discardCreatedImages(createdImageList);
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("Cannot normalize template images", e);
        }
    }

    /**
     * Deletes each file, logs and continues when a delete fails, then empties the list so a second
     * call does nothing.
     */
    static void discardCreatedImages(List<File> createdImages) {
        for (File file : createdImages) {
            if (!file.delete()) {
                Log.w(TAG, "Cannot discard unused template image");
            }
        }
        createdImages.clear();
    }

    private static File persistImage(Context context, String imageData, List<File> createdImages) throws IOException {
        // A data URI prefix is cut at its first comma, for example "data:image/png;base64,AAAA"
        // leaves "AAAA". A string without the "data:" prefix is decoded whole.
        int commaIndex = imageData.indexOf(',');
        String base64Payload = imageData.startsWith("data:") && commaIndex >= 0
                ? imageData.substring(commaIndex + 1)
                : imageData;
        byte[] bytes;
        try {
            // Base64.DEFAULT throws IllegalArgumentException on malformed input; it is rethrown as
            // IOException so that normalize's rollback handles it.
            bytes = Base64.decode(base64Payload, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("Invalid embedded image", e);
        }
        if (bytes.length == 0) {
            throw new IOException("Empty embedded image");
        }

        String extension;
        // SVG is recognised by its text header and then checked as XML. Anything else must decode
        // to positive bounds with BitmapFactory, which reads only the dimensions without
        // allocating pixels.
        if (looksLikeSvg(bytes)) {
            validateSvg(bytes);
            extension = ".svg";
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Unsupported embedded image");
            }
            // A leading 0xFF 0xD8 marks JPEG; every other decodable raster gets .png whatever its
            // format.
            extension = bytes.length > 3
                    && (bytes[0] & 0xff) == 0xff
                    && (bytes[1] & 0xff) == 0xd8 ? ".jpg" : ".png";
        }
        File directory = new File(context.getFilesDir(), "template_images");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create template image directory");
        }

        // The name is derived from the content, so identical bytes always map to one file and
        // repeated images share it. An existing file is reused only after a byte-for-byte match;
        // any other entry at that path is a conflict.
        File targetFile = new File(directory, contentHash(bytes) + extension);
        if (targetFile.isFile()) {
            if (targetFile.length() != bytes.length || !sameContent(targetFile, bytes)) {
                throw new IOException("Conflicting template image file");
            }
            return targetFile;
        }
        if (targetFile.exists()) {
            throw new IOException("Conflicting template image file");
        }

        // Bytes go to a uniquely named temp file, are synced to disk and then renamed, so the
        // final name never refers to a partly written file.
        File tempFile = new File(directory, UUID.randomUUID().toString() + ".tmp");
        try {
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                outputStream.write(bytes);
                outputStream.getFD().sync();
            }
            if (!tempFile.renameTo(targetFile)) {
                // A failed rename is accepted when a file of the same length now sits at the
                // target, as when another writer finished first. It is not recorded as created, so
                // a rollback will not delete it.
                if (!targetFile.isFile() || targetFile.length() != bytes.length) {
                    throw new IOException("Cannot finalize template image");
                }
            } else {
                createdImages.add(targetFile);
            }
            return targetFile;
        } finally {
            // Removes the temp file after a failed write or rename; after a successful rename the
            // file no longer exists and this has no effect.
            tempFile.delete();
        }
    }

    /**
     * Reads in 8 KB chunks and returns false early when the file runs longer than expected or a
     * byte differs; at the end the total length must match exactly.
     */
    private static boolean sameContent(File file, byte[] expected) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int offset = 0;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                if (offset + read > expected.length) {
                    return false;
                }
                for (int index = 0; index < read; index++) {
                    if (buffer[index] != expected[offset + index]) {
                        return false;
                    }
                }
                offset += read;
            }
            return offset == expected.length;
        }
    }

    /**
     * Yields 64 lowercase hex digits from the 32-byte digest. Each byte widens with sign
     * extension, and the mask keeps only one nibble: byte 0xAB (-85) becomes int 0xFFFFFFAB, >>> 4
     * gives 0x0FFFFFFA, & 0x0f gives 10, written as 'a', then the low nibble gives 'b'.
     */
    private static String contentHash(byte[] content) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                builder.append(Character.forDigit((value >>> 4) & 0x0f, 16));
                builder.append(Character.forDigit(value & 0x0f, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("Cannot hash template image", e);
        }
    }

    /**
     * Skips the prolog, comments and doctype up to the first start tag, which must be svg in any
     * letter case. Another root element, or no element at all, is rejected.
     */
    private static void validateSvg(byte[] bytes) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8.name());
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("svg".equalsIgnoreCase(parser.getName())) {
                        return;
                    }
                    break;
                }
                eventType = parser.next();
            }
            throw new IOException("Unsupported embedded vector image");
        } catch (XmlPullParserException e) {
            throw new IOException("Invalid embedded SVG", e);
        }
    }

    private static boolean looksLikeSvg(byte[] bytes) {
        // Only the first 256 bytes are decoded; this may cut a multibyte character, but only the
        // leading prefix is tested. trim does not remove the byte order mark U+FEFF, so it is
        // stripped separately and the text is trimmed again.
        String header = new String(bytes, 0, Math.min(bytes.length, 256), StandardCharsets.UTF_8).trim();
        if (header.startsWith("\uFEFF")) {
            header = header.substring(1).trim();
        }
        // Accepts an svg root, an XML declaration, a comment or a doctype; validateSvg then
        // decides whether such XML really is SVG.
        return header.startsWith("<")
                && (header.startsWith("<svg")
                || header.startsWith("<?xml")
                || header.startsWith("<!--")
                || header.startsWith("<!DOCTYPE"));
    }
}
