/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onInstalled();

    void onDownloadFailed();
}
