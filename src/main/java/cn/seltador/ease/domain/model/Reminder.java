/*
 * Holds a reminder setting read from JSON: a wake-up time parsed by LocalTimeDeserializer and an
 * integer sleep type.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Reminder {
    @JsonDeserialize(using = LocalTimeDeserializer.class)
    public LocalTime wakeUpTime;

    public int sleepType;
}
