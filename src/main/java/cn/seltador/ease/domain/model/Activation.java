/*
 * Jackson model for an activation reply: a name and a VIP end time parsed as "yyyy-MM-dd HH:mm:ss"
 * in GMT+8, ignoring unknown JSON fields.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Activation {


    public String name;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public Date vipEndTime;

    public String getVipEndDate() {
        // Formats the date with a new SimpleDateFormat in the device's default time zone, and
        // returns null when no end time was set.
        return vipEndTime == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(vipEndTime);
    }

}
