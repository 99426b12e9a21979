// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID is not available in
// the needed version).
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
