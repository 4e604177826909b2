/*
 * Part of the backend stand-in: files and web pages. Under "res.example" it serves the catalogue's
 * font and sticker files and draws label previews, template covers and font covers from the catalogue; under
 * the other "*.example" hosts it serves uploaded objects by key (e.g. the avatar URLs of FileUploadUtils),
 * the help, agreement and tutorial pages of the catalogue, and the survey page, whose answers it keeps.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class WebContent {
    private static final int PX_PER_MM = 8;

    private final BackendState state;
    private final Catalogue catalogue;

    WebContent(BackendState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
        System.setProperty("java.awt.headless", "true");
    }

    void handle(BackendStandIn.Call call, String host, List<String> rest, ObjectStore objects) throws IOException {
        String path = String.join("/", rest);
        String lang = call.q("languageType").isEmpty() ? Catalogue.ENGLISH : call.q("languageType");
        if (host.equals(Catalogue.FILES_HOST)) {
            byte[] png = rendered(rest);
            byte[] file = png != null ? png : catalogue.file(path);
            if (file == null) {
                call.text(404, "text/plain", "no file " + path);
            } else {
                call.bytes(200, png != null || path.endsWith(".png") ? "image/png" : path.endsWith(".ttf") ? "font/ttf" : "application/octet-stream", file);
            }
            return;
        }
        if (objects.serve(call, path)) {
            return;
        }
        if ((host + "/" + path).equals("help.example/survey")) {
            survey(call, lang);
            return;
        }
        JsonObject pages = catalogue.data.getAsJsonObject("pages");
        JsonElement page = pages.get(host + "/" + path);
        if (page == null) {
            page = pages.get(host + "/" + path + "/");
        }
        if (page == null) {
            call.text(404, "text/html", html("404", "<p>No page at " + escape(host + "/" + path) + "</p>"));
            return;
        }
        call.text(200, "text/html", page(page.getAsJsonObject(), lang, call.base()));
    }

    private String page(JsonObject page, String lang, String base) {
        if (page.has("agreement")) {
            JsonObject a = Catalogue.byField(catalogue.list("agreements"), "agreementType", Catalogue.str(page, "agreement"));
            String l = Catalogue.str(page, "lang");
            return html(Catalogue.text(a.get("title"), l), Catalogue.text(a.get("content"), l));
        }
        if (page.has("issues")) {
            StringBuilder body = new StringBuilder();
            for (JsonObject i : catalogue.list("issues")) {
                body.append("<h3>").append(escape(Catalogue.text(i.get("issue"), lang))).append("</h3>")
                        .append(Catalogue.text(i.get("solution"), lang));
            }
            return html("Help", body.toString());
        }
        if (page.has("version")) {
            JsonObject v = catalogue.data.getAsJsonObject("version");
            return html("Download", "<p>Version " + escape(Catalogue.str(v, "versionNum")) + "</p><p>"
                    + escape(Catalogue.text(v.get("note"), lang)) + "</p>");
        }
        return html(Catalogue.text(page.get("title"), lang), Catalogue.text(page.get("body"), lang));
    }

    private void survey(BackendStandIn.Call call, String lang) throws IOException {
        if ("POST".equals(call.method)) {
            JsonObject answer = call.json();
            if (Catalogue.str(answer, "answer").trim().isEmpty()) {
                call.text(400, "text/html", html("Survey", "<p>Please write an answer.</p>"));
                return;
            }
            answer.addProperty("createTime", BackendState.now());
            state.data.surveys.add(answer);
            call.text(200, "text/html", html("Survey", "<p>Thank you. " + state.data.surveys.size() + " answers so far.</p>"));
            return;
        }
        call.text(200, "text/html", html("Survey", "<form method=\"post\"><p>How can labels be made easier for you?</p>"
                + "<textarea name=\"answer\" rows=\"4\" cols=\"40\"></textarea><input type=\"hidden\" name=\"languageType\" value=\""
                + escape(lang) + "\"><p><button type=\"submit\">Send</button></p></form>"));
    }

    /**
     * label/<labelId>.png, template/<templateId>.png and font-cover/<fontId>.png, drawn from the catalogue.
     */
    private byte[] rendered(List<String> rest) throws IOException {
        if (rest.size() != 2 || !rest.get(1).endsWith(".png")) {
            return null;
        }
        String id = rest.get(1).substring(0, rest.get(1).length() - 4);
        switch (rest.get(0)) {
            case "label": {
                JsonObject label = catalogue.label(id);
                return label == null ? null : png(drawLabel(label, Catalogue.str(label, "labelName")));
            }
            case "template": {
                JsonObject t = Catalogue.byField(catalogue.list("templates"), "templateId", id);
                return t == null ? null : png(drawTemplate(t));
            }
            case "font-cover": {
                JsonObject font = Catalogue.byField(catalogue.list("fonts"), "fontId", id);
                return font == null ? null : png(drawFontCover(font));
            }
            default:
                return null;
        }
    }

    private static BufferedImage canvas(JsonObject label) {
        int w = Math.round(label.get("width").getAsFloat() * PX_PER_MM);
        int h = Math.round(label.get("height").getAsFloat() * PX_PER_MM);
        BufferedImage img = new BufferedImage(w + 4, h + 4, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(label.has("printBackground") ? new Color(255, 236, 150) : Color.WHITE);
        g.fillRoundRect(2, 2, w, h, 16, 16);
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(2));
        g.drawRoundRect(2, 2, w, h, 16, 16);
        g.dispose();
        return img;
    }

    private static BufferedImage drawLabel(JsonObject label, String caption) {
        BufferedImage img = canvas(label);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(10, img.getHeight() / 6)));
        int width = g.getFontMetrics().stringWidth(caption);
        g.drawString(caption, Math.max(4, (img.getWidth() - width) / 2), img.getHeight() / 2);
        g.dispose();
        return img;
    }

    /**
     * The label with each layer's text, or a frame where the layer is a code, line, picture or sticker.
     */
    private BufferedImage drawTemplate(JsonObject template) throws IOException {
        JsonObject layout = catalogue.layout(template, "");
        JsonObject label = catalogue.label(Catalogue.str(template, "labelId"));
        BufferedImage img = canvas(label);
        // the app lays the layers out inside the label's margins (editLeft and editTop, in mm)
        int marginLeft = 2 + Math.round(label.getAsJsonArray("margins").get(2).getAsFloat() * PX_PER_MM);
        int marginTop = 2 + Math.round(label.getAsJsonArray("margins").get(0).getAsFloat() * PX_PER_MM);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.BLACK);
        for (JsonElement e : layout.getAsJsonArray("layers")) {
            JsonObject layer = e.getAsJsonObject();
            // the layers are in dots, 8 a mm, the cover's own pixels
            int x = marginLeft + Math.round(layer.get("x").getAsFloat());
            int y = marginTop + Math.round(layer.get("y").getAsFloat());
            int w = Math.round(layer.get("width").getAsFloat());
            int h = Math.max(2, Math.round(layer.get("height").getAsFloat()));
            int type = layer.get("type").getAsInt();
            if (type == 4 || type == 3 || type == 12) {
                // as the app draws a text whose box keeps its width: in the layer's font at its size
                // (in dots), aligned in the box, its line centred on the box's centre; a date in the
                // app's format of the catalogue's date layers (formatter 5, MM/dd/yyyy)
                JsonObject text = layer.getAsJsonObject("textAttribution");
                g.setFont(face(Catalogue.str(text, "fontId")).deriveFont(text.has("isBold") ? Font.BOLD : Font.PLAIN, text.get("fontSize").getAsFloat()));
                String words = type == 3 ? new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()) : Catalogue.str(layer, "data");
                LineMetrics line = g.getFont().getLineMetrics(words, g.getFontRenderContext());
                float left = x + (w - g.getFontMetrics().stringWidth(words)) * Math.min(2, text.get("alignment").getAsInt()) / 2f;
                g.drawString(words, left, y + h / 2f + (line.getAscent() - line.getDescent()) / 2);
            } else if (type == 2 && layer.has("stickerId")) {
                JsonObject sticker = Catalogue.byField(catalogue.list("stickers"), "stickerId", Catalogue.str(layer, "stickerId"));
                BufferedImage icon = sticker == null ? null : ImageIO.read(new ByteArrayInputStream(catalogue.file(Catalogue.str(sticker, "file"))));
                if (icon != null) {
                    g.drawImage(icon, x, y, w, h, null);
                }
            } else if (type == 10) {
                g.fillRect(x, y, w, Math.max(2, h));
            } else {
                g.drawRect(x, y, w, h);
                for (int i = x + 3; i < x + w - 3; i += 4 + (i % 3)) {
                    g.drawLine(i, y + 3, i, y + h - 3);
                }
            }
        }
        g.dispose();
        return img;
    }

    private BufferedImage drawFontCover(JsonObject font) throws IOException {
        BufferedImage img = new BufferedImage(240, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(face(Catalogue.str(font, "fontId")).deriveFont(26f));
        g.setColor(Color.BLACK);
        g.drawString(Catalogue.str(font, "fontName"), 4, 34);
        g.dispose();
        return img;
    }

    /**
     * The catalogue's font of that id.
     */
    private Font face(String fontId) throws IOException {
        JsonObject font = Catalogue.byField(catalogue.list("fonts"), "fontId", fontId);
        try {
            return Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(catalogue.file(Catalogue.str(font, "file"))));
        } catch (java.awt.FontFormatException e) {
            throw new IOException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }
}
