/*
 * Retrofit uses this factory for request bodies and responses of every type, and it never declines
 * one. Outgoing values are written as Gson JSON text. Each response body is read in full and
 * parsed, and its envelope code is checked. A failing code is raised as an IOException; otherwise
 * the whole JSON is turned into the target type. Any runtime error on the way is wrapped in an
 * IOException, and the body is always closed.
 */
package com.ixvodor.wewinprinterprofessional.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.wewinprinterprofessional.api.exception.ServerResponseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter of the platform services. Request bodies go out as JSON. A response whose
 * envelope code is not 200 becomes an IOException caused by ServerResponseException and carrying
 * the server's message, so observers can tell a refused request from a network failure.
 */
public class Retrofit2ConverterFactory extends Converter.Factory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final int CODE_SUCCESS = 200;

    private final Gson gson = new Gson();

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The whole value becomes one JSON string, sent with the UTF-8 JSON media type.
        return value -> RequestBody.create(gson.toJson(value), JSON_TYPE);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                // The whole body is read into memory; malformed JSON throws a runtime error, which
                // the catch below turns into an IOException.
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject envelope = json.getAsJsonObject();
                    // Only a primitive code is checked; a reply with no code, or a non-primitive
                    // one, is treated as success. A code such as "abc" fails getAsInt and ends up
                    // wrapped as an IOException.
                    if (envelope.has("code") && envelope.get("code").isJsonPrimitive()) {
                        int code = envelope.get("code").getAsInt();
                        if (code != CODE_SUCCESS) {
                            String message = text(envelope, "message");
                            // Falls back to "msg"; if neither field is present, the message is
                            // null.
                            if (message == null) {
                                message = text(envelope, "msg");
                            }
                            // For example, {"code":404,"message":"not found"} throws
                            // IOException("not found") caused by ServerResponseException(404). It
                            // passes the RuntimeException catch unchanged.
                            throw new IOException(message, new ServerResponseException(code, message));
                        }
                    }
                }
                // The whole envelope, not a single field inside it, is mapped to the target type.
                return gson.fromJson(json, TypeToken.get(type));
            } catch (RuntimeException e) {
                throw new IOException(e);
            } finally {
                // Runs on every path, so the body is released after success, an envelope error or
                // a parse failure.
                body.close();
            }
        };
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A missing field or JSON null gives null; a primitive gives its text, so a numeric
        // message such as 5 becomes "5".
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
