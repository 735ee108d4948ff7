/*
 * Rewraps a Jackson failure, keeping its location and the failure as cause; it passes
 * getOriginalMessage because getMessage already appends the location.
 */
package e.g.a.b;

import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Obfuscated label of com.fasterxml.jackson.core.JsonProcessingException: wraps the one Jackson threw.
 */
public class k extends JsonProcessingException {
    public k(JsonProcessingException cause) { super(cause.getOriginalMessage(), cause.getLocation(), cause); }
}
