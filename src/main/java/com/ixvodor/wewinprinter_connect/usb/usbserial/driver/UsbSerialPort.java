package com.ixvodor.wewinprinter_connect.usb.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.EnumSet;

/**
 * One serial port of a USB serial device.
 */
public interface UsbSerialPort {

    int PARITY_NONE = 0;
    int PARITY_ODD = 1;
    int PARITY_EVEN = 2;

    int STOPBITS_1 = 1;
    int STOPBITS_2 = 2;

    enum ControlLine {RTS, CTS, DTR, DSR, CD, RI}

    UsbDevice getDevice();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /**
     * Writes all of src, in as many transfers as needed, each within timeout ms.
     */
    void write(byte[] src, int timeout) throws IOException;

    /**
     * Reads what arrives within timeout ms (0 waits without end); returns the count, 0 for none.
     */
    int read(byte[] dest, int timeout) throws IOException;

    EnumSet<ControlLine> getSupportedControlLines() throws IOException;
}
