/*
 * Holds one discovered device's address, port and name, as the search helper fills them from a
 * reply.
 */
package com.ixvodor.wewinprinter_connect.network;

public class NetworkResult {

    public String address;
    public int port;
    public String deviceName;

    /**
     * Defaults are empty strings and port -1 until the setters run.
     */
    public NetworkResult(){
        this.address="";
        this.port=-1;
        this.deviceName="";
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
