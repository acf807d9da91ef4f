// Stand-in for com.hbisoft.pickit (not served by Maven Central), for this app's build: PickiT's progress and result callbacks.
package com.hbisoft.pickit;

public interface PickiTCallbacks {
    void PickiTonStartListener();

    void PickiTonProgressUpdate(int progress);

    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);
}
