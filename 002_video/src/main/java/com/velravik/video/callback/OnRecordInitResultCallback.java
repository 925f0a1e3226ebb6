/*
 * Two no-argument methods, one for each outcome, with no details passed.
 */
package com.velravik.video.callback;

/**
 * Tells whether a recording could be started.
 */
public interface OnRecordInitResultCallback {
    void onRecordInitSucess();

    void onRecordInitFailure();
}
