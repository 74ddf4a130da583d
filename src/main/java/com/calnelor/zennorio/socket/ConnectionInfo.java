/*
 * Value object pairing a host string with a port number. Two instances are equal only when both
 * the port and the ip string match. hashCode mixes the same two fields, ip hash times 31 plus
 * port, so equal objects always hash alike and can serve as map or set keys.
 */
package com.calnelor.zennorio.socket;

import java.io.Serializable;

public final class ConnectionInfo implements Serializable, Cloneable {

    public String mIp;
    public int mPort;


    public ConnectionInfo(String ip, int port) {
        mIp = ip;
        mPort = port;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo socketAddress = (ConnectionInfo) obj;
        if (mPort != socketAddress.mPort) {
            return false;
        }
        return mIp.equals(socketAddress.mIp);
    }

    @Override
    public int hashCode() {
        return mIp.hashCode() * 31 + mPort;
    }
}
