/*
 * Jackson sets vip from the JSON key of the same name; a missing key leaves it false, and other
 * keys are ignored.
 */
package cn.seltador.ease.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * VIP state of this device while no one is signed in (a device-claimed free card), as the
 * server reports it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceVipInfo {
    public boolean vip;

    public boolean isVip() {
        return vip;
    }
}
