// Stand-in for Google Play services' sign-in callbacks interface (outside code that can't be had
// here); the code only names it as the type of a sign-in result.
package com.google.android.gms.signin.internal;

public interface ISignInCallbacks {
}
