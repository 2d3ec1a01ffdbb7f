/*
 * Asked whether it is available and limited; requestOaid answers through OaidCallback, and release
 * ends use.
 */
package com.velbeno.kuaishou.addfp.kwai.identifier;

import android.os.IInterface;

import unnamed.OaidCallback;

/**
 * A source of the device's OAID.
 */
public interface OaidProvider extends IInterface {
    boolean isLimited();

    String getOaid();

    boolean isAvailable();

    void requestOaid(OaidCallback callback);

    void release();
}
