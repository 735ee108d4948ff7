// Stand-in for the Umeng/agoo Huawei push channel (org.android.agoo.huawei), which no registry serves.
package org.android.agoo.huawei;

import android.app.Application;

/** Registers with Huawei's push service. There is none here, so it registers nothing. */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
