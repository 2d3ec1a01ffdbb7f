/*
 * Records what happens to one ad request. Every status change also goes into the events list, and
 * every entry is logged. As an example, load success, open success, a click and then close produce
 * events loadSuccess, openSuccess, click, closed, with status left at "closed". Fields are public
 * and are read directly by callers.
 */
package com.brilavan.ad.common;

import android.util.Log;

import com.brilavan.ad.nat.NativeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ad request: its id and ad code, and what the ad agent reports about it. The status, the last
 * error, the loaded native data and the events reported so far are kept for the caller to read.
 */
public class ADParam implements Serializable {
    private static final String TAG = "ADParam";

    /**
     * Only passed to splashTrack, which logs it and keeps nothing.
     */
    public enum EVENTStatus {
        LOADSUCC, LOADFAIL
    }

    public int id;
    public String code;
    /**
     * This stays "idle" until the first status call. "idle" itself never appears in events.
     */
    public String status = "idle";
    /**
     * Set only on load or open failure and never cleared, so a later success leaves the old error
     * readable.
     */
    public String errorCode;
    public String errorMsg;
    public List<String> events = new ArrayList<>();
    /**
     * transient, so it is skipped when the param is serialized, and a deserialized copy has it
     * null.
     */
    public transient NativeData nativeData;

    public ADParam(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public static void splashTrack(String platform, EVENTStatus status, String code) {
        Log.i(TAG, "splash track: platform=" + platform + ", event=" + status + ", code=" + code);
    }

    private void event(String event) {
        events.add(event);
        Log.i(TAG, "id=" + id + ", code=" + code + ": " + event);
    }

    /**
     * The status and the event always carry the same word, so status equals the last status entry
     * in events.
     */
    private void status(String status) {
        this.status = status;
        event(status);
    }

    public void setStatusLoadFail(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        status("loadFail");
    }

    public void setStatusLoadSuccess() {
        status("loadSuccess");
    }

    /**
     * Stores the data first, so it is already set when the loadSuccess event is logged.
     */
    public void setNativeDataLoadSuccess(NativeData data) {
        nativeData = data;
        status("loadSuccess");
    }

    /**
     * Adds an event only; the status stays what it was.
     */
    public void onDataLoaded() {
        event("dataLoaded");
    }

    public void openSuccess() {
        status("openSuccess");
    }

    public void openFail(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        status("openFail");
    }

    public void setStatusClosed() {
        status("closed");
    }

    public void onADShow() {
        event("show");
    }

    public void onClicked() {
        event("click");
    }

    public void onADReward() {
        event("reward");
    }
}
