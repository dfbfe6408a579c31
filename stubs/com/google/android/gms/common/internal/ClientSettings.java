// Stand-in for Google Play services' ClientSettings (outside code that can't be had here): the
// account and calling package an API client is built for.
package com.google.android.gms.common.internal;

import android.accounts.Account;

public final class ClientSettings {

    private final Account account;
    private final String realClientPackageName;

    public ClientSettings(Account account, String realClientPackageName) {
        this.account = account;
        this.realClientPackageName = realClientPackageName;
    }

    /** Null when no account was chosen. */
    public Account getAccount() {
        return account;
    }

    public String getRealClientPackageName() {
        return realClientPackageName;
    }
}
