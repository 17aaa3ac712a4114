package com.dalmelia.wsdk.tuku;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.model.Account;

/**
 * What the React Native side hands to the native screens at run time.
 */
public class AppRuntime {

    /**
     * The signed-in account from LoginInfoModule.init; null before it, a tourist when not signed in.
     */
    public static Account account;

    /**
     * The big-picture ad settings from the login token, e.g. {"android":1}.
     */
    public static JSONObject bigPictureAdType;

    /**
     * The last location fix as JSON, filled by MainActivity.getLocation; null until then.
     */
    public static String location;

    /**
     * The browser's ad mode for this platform: 0 off, 1 TT, 2 GDT. 0 while no settings were given.
     */
    public static int getBigPictureAdOpen() {
        if (bigPictureAdType == null) {
            return 0;
        }
        return bigPictureAdType.getIntValue("android");
    }
}
