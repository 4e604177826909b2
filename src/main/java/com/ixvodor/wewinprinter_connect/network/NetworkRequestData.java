/*
 * Builds the discovery request that the search helper broadcasts: a fixed 58-byte big-endian
 * record. It holds its own length, a version byte, the sender's IP as zero-padded text, the port
 * replies should return to, and two reserved fields. Callers set the IP and port, then serialize
 * with toArrayByte.
 */
package com.ixvodor.wewinprinter_connect.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 请求数据结构
 */
public class NetworkRequestData {

    /**
     * Matches the serialized length: 2 (size) + 1 (version) + 48 (ip) + 2 (port) + 1 (res) + 4
     * (res1) = 58.
     */
    public final short size = 58;// 数据结构大小
    public byte version = 0x10;  // 版本号 0x10
    public final byte[] ip = new byte[48];   // 客户端IP地址，用于广播回复
    public short port;           // 客户端侦听端口，用于广播回复
    public byte res;             // 保留字节 0x00
    public int res1;             // 保留字节 0000 0000

    public byte[] getIp() {
        return ip;
    }

    public short getPort() {
        return port;
    }

    public byte getRes() {
        return res;
    }

    public int getRes1() {
        return res1;
    }

    public short getSize() {
        return size;
    }

    public byte getVersion() {
        return version;
    }

    public void setIp(String ip) {
        // Copies the string's default-charset bytes into the start of the 48-byte field; the bytes
        // must fit in it, and unused trailing bytes keep their zeros.
        System.arraycopy(ip.getBytes(),0,this.ip,0,ip.getBytes().length);
    }

    public void setPort(short port) {
        this.port = port;
    }

    public void setRes(byte res) {
        this.res = res;
    }

    public void setRes1(int res1) {
        this.res1 = res1;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    /**
     * DataOutputStream writes multi-byte fields big-endian, so port 10000 becomes the bytes 0x27
     * 0x10; the result stays null if writing fails.
     */
    public byte[] toArrayByte() {
        byte[] ret = null;
        ByteArrayOutputStream output = null;
        DataOutputStream das = null;
        try {
            output = new ByteArrayOutputStream();
            das = new DataOutputStream(output);
            das.writeShort(getSize());
            das.writeByte(getVersion());
            das.write(getIp());
            das.writeShort(getPort());
            das.writeByte(getRes());
            das.writeInt(getRes1());
            ret = output.toByteArray();
        } catch (IOException e) {
            System.out.println("数据流转字节数组异常，原因："+e.getMessage());
        } finally {
            if (das != null) {
                try {
                    das.flush();
                    das.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }
}
