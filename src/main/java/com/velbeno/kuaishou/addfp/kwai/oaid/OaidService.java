package com.velbeno.kuaishou.addfp.kwai.oaid;

import android.os.IInterface;

/**
 * The device's OpenDeviceIdentifierService, as the game reads it.
 */
public interface OaidService extends IInterface {
    /**
     * Extends IInterface, so an implementation also returns its binder through asBinder.
     */
    String getOaid();
}
