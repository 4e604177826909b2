/*
 * Gson adapter that turns a loosely typed JSON value into an int by peeking at the token kind and
 * picking one conversion for each kind. write turns a null Integer into 0, so this adapter never
 * emits JSON null.
 */
package com.base.model.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int field that the backend may send as a number (also 1.0), a numeric string, a
 * boolean or null; anything unreadable becomes 0.
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return 0;
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            case NUMBER:
                // Reading as a double lets 1.0 through. The cast truncates toward zero, so 2.9
                // gives 2 and -2.9 gives -2, and values beyond the int range clamp to
                // Integer.MAX_VALUE or MIN_VALUE.
                return (int) in.nextDouble();
            case STRING:
                String text = in.nextString().trim();
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    return 0;
                }
            default:
                // skipValue consumes a whole array or object, so the reader stays on the next
                // field.
                in.skipValue();
                return 0;
        }
    }
}
