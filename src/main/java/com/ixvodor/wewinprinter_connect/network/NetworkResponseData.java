/*
 * Decodes a printer's discovery reply from raw bytes at fixed offsets into a record of text and
 * numeric fields. toStruct fills the record from the received bytes, and the string getters then
 * strip the zero padding that the fixed-width text fields carry.
 */
package com.ixvodor.wewinprinter_connect.network;

import com.ixvodor.wewinprinter_api.entry_configure.ExceptionLogger;

import java.nio.ByteBuffer;

/**
 * 回复数据结构
 */
public class NetworkResponseData {
    public int size = 120;// 数据结构大小
    public String version = "";  // 版本号
    public String sn = "";   // SN 号码
    public String mac = "";
    public String model = "";
    public String ip = "";
    public int port;             //打印机侦听端口
    public int type;             //设备类型
    public int res1;             //保留字节

    /**
     * 结构体转实体类
     * @param buf byte[] 结构体
     * @return NetworkResponseData
     */
    public static NetworkResponseData toStruct(byte[] buf){
        // 结构体转实体类
        NetworkResponseData data = new NetworkResponseData();

        // A null buffer yields a record with only default values: empty strings, size 120 and zero
        // numbers.
        if (buf == null) {
            return data;
        }

        // Byte offsets read below: size 0-1, version 2, sn 3-26, mac 27-50, model 51-66, ip
        // 67-114, port 115-116, type 117-118, reserved 119-120. Numbers are read big-endian, as
        // ByteBuffer does by default, and text is decoded with the platform charset.
        try {

            byte[] size = {buf[0], buf[1]};
            data.size = ByteBuffer.wrap(size).getShort();

            byte[] version = {buf[2]};
            data.version = new String(version);

            byte[] sn = new byte[24];
            System.arraycopy(buf, 3, sn, 0, sn.length);
            data.sn = new String(sn);

            byte[] mac = new byte[24];
            System.arraycopy(buf, 27, mac, 0, mac.length);
            data.mac = new String(mac);

            byte[] model = new byte[16];
            System.arraycopy(buf, 51, model, 0, model.length);
            data.model = new String(model);

            byte[] ip = new byte[48];
            System.arraycopy(buf, 67, ip, 0, ip.length);
            data.ip = new String(ip);

            byte[] port = new byte[2];
            System.arraycopy(buf, 115, port, 0, port.length);
            data.port = ByteBuffer.wrap(port).getShort();

            byte[] type = new byte[2];
            System.arraycopy(buf, 117, type, 0, type.length);
            data.type = ByteBuffer.wrap(type).getShort();

            byte[] res = new byte[2];
            System.arraycopy(buf, 119, res, 0, res.length);
            data.res1 = ByteBuffer.wrap(res).getShort();
        } catch (Exception e) {
            // A buffer too short for an offset throws before this point; fields parsed earlier
            // keep their values and the rest keep their defaults.
            ExceptionLogger.printMessage(e, new StringBuilder("解析数据结构异常，原因："), System.out);
        }

        return data;
    }

    public int getSize() {
        return size;
    }

    public String getVersion(byte[] buf) {
        // trim drops every character at or below space, which includes the NUL bytes padding each
        // fixed-width field.
        return version == null ? "" : version.trim();
    }

    public String getSn() {
        return sn == null ? "" : sn.trim();
    }

    public int getPort() {
        return port;
    }

    public String getIp() {
        return ip == null ? "" : ip.trim();
    }

    public String getMac() {
        return mac == null ? "" : mac.trim();
    }

    public String getModel() {
        return model == null ? "" : model.trim();
    }

    public int getType() {
        return type;
    }

    public int getRes1() {
        return res1;
    }
}
