package com.dravitec.supplyapply;

import android.content.Context;

/**
 * The shop module's way to the process's application context: the one SupplyApply set up.
 */
public class ApplicationContext {

    public static Context get() {
        // Returns the companion's value as it stands; nothing is cached here.
        return SupplyApply.Companion.getAppContext();
    }
}
