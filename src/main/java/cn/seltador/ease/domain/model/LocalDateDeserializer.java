/*
 * Jackson deserializer for LocalDate. It reads the current JSON value as a string through the
 * parser's codec, then parses it with LocalDate.parse, so it expects year-month-day text.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;

import e.g.a.b.k;
import e.g.a.c.d0.a0.z_2;

import java.time.LocalDate;

import java.io.IOException;

public class LocalDateDeserializer extends z_2<LocalDate> {

    private static final long serialVersionUID = 1L;

    public LocalDateDeserializer() {
        super(LocalDate.class);
    }

    @Override
    public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException, k {
        ObjectCodec codec = parser.getCodec();
        // Without a codec it throws IllegalStateException. Text that LocalDate.parse rejects
        // surfaces as a DateTimeParseException rather than an IOException.
        if (codec != null) {
            // 以字符串读取后再解析
            return LocalDate.parse(codec.readValue(parser, String.class));
        }
        throw new IllegalStateException("No ObjectCodec defined for parser, needed for deserialization");
    }
}
