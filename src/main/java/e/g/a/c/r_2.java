/*
 * ObjectMapper with two shorthand calls: k writes a value to a JSON string, and j reads one from a
 * string by TypeReference. Both throw k in place of Jackson's JsonProcessingException.
 */
package e.g.a.c;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;

import e.g.a.b.k;

/**
 * Obfuscated label of com.fasterxml.jackson.databind.ObjectMapper; its failures come as the
 * JsonProcessingException label {@link k}.
 */
public class r_2 extends ObjectMapper {
    public r_2(JsonFactory factory, DefaultSerializerProvider serializers, DefaultDeserializationContext deserializers) { super(factory, serializers, deserializers); }

    public String k(Object value) throws k {
        try { return writeValueAsString(value); } catch (JsonProcessingException e) { throw new k(e); }
    }

    /**
     * JsonMappingException is a subclass of JsonProcessingException, so mapping errors such as a
     * type mismatch also arrive as k, with the Jackson exception as cause.
     */
    public <T> T j(String content, TypeReference<T> type) throws k {
        try { return readValue(content, type); } catch (JsonProcessingException e) { throw new k(e); }
    }
}
