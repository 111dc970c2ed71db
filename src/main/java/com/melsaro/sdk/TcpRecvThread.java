/*
 * Runs the connection host's receive loop on its own named thread and logs its start and end. The
 * thread finishes when receiveLoop returns.
 */
package com.melsaro.sdk;

import android.util.Log;

public class TcpRecvThread extends Thread {

    public final ConnectionHost tcpClient;

    public TcpRecvThread(ConnectionHost connectionHost, String threadName) {
        super(threadName);
        tcpClient = connectionHost;
    }

    @Override
    public void run() {
        SdkLog.log(Log.DEBUG, "TcpNetwork", "[tcp_control]RcvThread start...");
        tcpClient.receiveLoop();
        SdkLog.log(Log.DEBUG, "TcpNetwork", "[tcp_control]RcvThread end!");
    }
}
