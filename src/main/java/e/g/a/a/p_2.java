/*
 * Annotation bundle: through @JacksonAnnotationsInside, Jackson treats a class marked with it as
 * marked with @JsonIgnoreProperties(ignoreUnknown = true), so JSON properties without a matching
 * field or setter are skipped instead of failing deserialization.
 */
package e.g.a.a;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Obfuscated label of com.fasterxml.jackson.annotation.JsonIgnoreProperties as the code uses it,
 * with ignoreUnknown = true: Jackson reads the real annotation this one carries.
 */
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotationsInside
@JsonIgnoreProperties(ignoreUnknown = true)
public @interface p_2 {
    boolean ignoreUnknown() default true;
}
