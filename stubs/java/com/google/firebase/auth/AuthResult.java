// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth is not available here).
// The app only uses it as the result type of the sign-in tasks.
package com.google.firebase.auth;

public interface AuthResult {
}
