/*
 * Jackson deserializers that turn color strings into Android color ints through Color.parseColor,
 * used by annotated fields such as CourseContent's colors. Both return null instead of failing the
 * parse when a string is not a recognised color, printing the stack trace.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StringArrayDeserializer;

import java.io.IOException;

public class ColorDeserializers {
    public static class ColorDeserializer
            extends JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(com.fasterxml.jackson.core.JsonParser p,
                                   com.fasterxml.jackson.databind.DeserializationContext ctxt)
                throws IOException, com.fasterxml.jackson.core.JsonProcessingException {
            String colorString = p.getValueAsString();
            try {
                int color = Color.parseColor(colorString);
                return color;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    public static class ColorArrayDeserializer
            extends JsonDeserializer<int[]> {
        public StringArrayDeserializer stringArrayDeserializer = new StringArrayDeserializer();

        @Override
        public int[] deserialize(com.fasterxml.jackson.core.JsonParser p,
                                 com.fasterxml.jackson.databind.DeserializationContext ctxt)
                throws IOException, com.fasterxml.jackson.core.JsonProcessingException {
            String[] strings = stringArrayDeserializer.deserialize(p, ctxt);
            // A missing or empty array yields null rather than an empty int array.
            if (strings == null || strings.length <= 0) {
                return null;
            }
            try {
                int[] colorInts = new int[strings.length];
                // All or nothing: one bad entry, such as the second of three, makes the whole
                // result null instead of a partial array.
                for (int i = 0; i < strings.length; i++) {
                    colorInts[i] = Color.parseColor(strings[i]);
                }
                return colorInts;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
