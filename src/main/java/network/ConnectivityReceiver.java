/*
 * Checks the active network on each broadcast and shows a toast when there is none or it is not
 * connected; a return to online is not reported.
 */
package network;

import aistudio.aiheadshot.aiart.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.PhotoUtils;

/**
 * Told of every connectivity change while a screen is open; shows a toast when the device is
 * offline.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Context context;

    public ConnectivityReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Uses the constructor's context rather than the broadcast's; a missing service counts as
        // offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            PhotoUtils.showCustomToast(context, context.getString(R.string.no_internet_connection));
        }
    }
}
