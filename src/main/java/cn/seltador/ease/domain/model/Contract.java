/*
 * Payment contract record bound by Jackson; nextDeductTime is parsed from "yyyy-MM-dd HH:mm:ss" in
 * GMT+8, and getNextPayDate reduces it to a date string, or null when absent.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contract {
    public long id;
    public String name;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public Date nextDeductTime;

    public String getNextPayDate() {
        if (nextDeductTime == null) {
            return null;
        }
        // SimpleDateFormat is not thread-safe, so a new one is made per call; it formats in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(nextDeductTime);
    }
}
