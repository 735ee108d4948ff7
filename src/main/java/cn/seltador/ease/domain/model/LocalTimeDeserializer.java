/*
 * Jackson deserializer for LocalTime. It reads the current JSON value as a string through the
 * parser's codec, then parses it with LocalTime.parse, so it expects text such as "08:00".
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;

import e.g.a.b.k;
import e.g.a.c.d0.a0.z_2;

import java.time.LocalTime;

import java.io.IOException;

public class LocalTimeDeserializer extends z_2<LocalTime> {

    private static final long serialVersionUID = 1L;

    public LocalTimeDeserializer() {
        super(LocalTime.class);
    }

    @Override
    public LocalTime deserialize(JsonParser parser, DeserializationContext context) throws IOException, k {
        ObjectCodec codec = parser.getCodec();
        // Without a codec it throws IllegalStateException. Text that LocalTime.parse rejects, such
        // as "8:00", surfaces as a DateTimeParseException.
        if (codec != null) {
            // 以字符串读取后再解析
            return LocalTime.parse(codec.readValue(parser, String.class));
        }
        throw new IllegalStateException("No ObjectCodec defined for parser, needed for deserialization");
    }
}
