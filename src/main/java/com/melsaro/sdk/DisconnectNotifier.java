/*
 * Runnable that tells each registered connection listener the network has gone from connected to
 * disconnected, by calling its onDisconnected.
 */
package com.melsaro.sdk;

import android.util.Log;

import java.util.LinkedList;

/**
 * 网络变成无连接
 */
public class DisconnectNotifier implements Runnable {
    
    public final NetworkMonitor.ListenerRegistry manager;
    
    public DisconnectNotifier(NetworkMonitor.ListenerRegistry manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        LogUtil.log(Log.DEBUG,
                "SharkNetworkReceiver",
                "[conn_monitor]handleChange2DisConnected(), 有网络 -> 无网络");
        LinkedList listeners;
        // Copies the list under its lock and calls the listeners outside that lock. A listener may
        // then register or unregister during its callback without disturbing the loop.
        synchronized (NetworkMonitor.ListenerRegistry.getListeners(manager)) {
            listeners = (LinkedList) (NetworkMonitor.ListenerRegistry.getListeners(manager)).clone();
        }
        for (Object object : listeners) {
            if (object != null) {
                NetworkMonitor.ListenerRegistry.ConnectionListener connectionListener =
                        (NetworkMonitor.ListenerRegistry.ConnectionListener) object;
                connectionListener.onDisconnected();
            }
        }
    }
}
