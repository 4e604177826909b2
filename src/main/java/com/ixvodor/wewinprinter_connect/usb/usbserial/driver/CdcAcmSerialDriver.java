/*
 * Drives a single-port CDC-ACM serial device over an Android USB connection. The caller takes the
 * one port from getPorts and must call open with a connection before any other port call. open
 * finds the control and data interfaces and the bulk endpoints, claims them and raises DTR and
 * RTS. setParameters and the control lines go as class control transfers, while write and read use
 * the bulk endpoints. close releases everything, and the port can then be opened again.
 */
package com.ixvodor.wewinprinter_connect.usb.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * USB CDC-ACM (communications device class, abstract control model): a control interface for the
 * line settings and a data interface with a bulk endpoint each way.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

    /**
     * Request type for CDC class requests addressed to an interface and sent host to device, since
     * the direction bit is clear.
     */
    private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | 0x01;
    private static final int SET_LINE_CODING = 0x20;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int CONTROL_TIMEOUT = 5000;

    private final UsbDevice device;
    /**
     * Created once with the driver, so every getPorts call returns the same port and its open
     * state.
     */
    private final UsbSerialPort port;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new CdcAcmSerialPort();
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class CdcAcmSerialPort implements UsbSerialPort {
        /**
         * Null while closed; open and close set and clear it, and every transfer checks it first.
         */
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) throw new IOException("already open");
            if (connection == null) throw new IOException("no connection");
            this.connection = connection;
            try {
                // The first COMM-class interface becomes the control interface and the first CDC
                // data interface the data interface; later ones of the same class are ignored.
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    UsbInterface usbInterface = device.getInterface(i);
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                        controlInterface = usbInterface;
                    } else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                        dataInterface = usbInterface;
                    }
                }
                // Devices with a single interface carry data and control on it.
                if (dataInterface == null && device.getInterfaceCount() > 0) dataInterface = device.getInterface(device.getInterfaceCount() - 1);
                if (dataInterface == null) throw new IOException("no data interface");
                // Claiming with force set detaches any kernel driver holding the interface; a
                // device without a control interface claims only the data one.
                if (controlInterface != null && !connection.claimInterface(controlInterface, true)) {
                    throw new IOException("could not claim the control interface");
                }
                if (!connection.claimInterface(dataInterface, true)) throw new IOException("could not claim the data interface");
                // Only bulk endpoints count; when there are several per direction, the last one
                // listed wins.
                for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                    UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                    if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) readEndpoint = endpoint;
                    else writeEndpoint = endpoint;
                }
                if (readEndpoint == null || writeEndpoint == null) throw new IOException("no bulk endpoints");
                // Raises DTR and RTS (value 0x3); a device that rejects this request fails the
                // open.
                setControlLines(true, true);
            } catch (IOException e) {
                close();
                throw e;
            }
        }

        @Override
        public void close() throws IOException {
            // The field is cleared first so that a repeated close returns at once.
            UsbDeviceConnection c = connection;
            connection = null;
            if (c == null) return;
            try {
                if (dataInterface != null) c.releaseInterface(dataInterface);
                if (controlInterface != null) c.releaseInterface(controlInterface);
            } finally {
                // The connection is closed and the interfaces and endpoints are forgotten even if
                // releasing an interface throws.
                c.close();
                dataInterface = null;
                controlInterface = null;
                readEndpoint = null;
                writeEndpoint = null;
            }
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IOException("bad baud rate " + baudRate);
            // CDC line coding: STOPBITS_2 becomes 2 and any other value 0 (one stop bit); parity
            // and data bits pass through as given, and PARITY_NONE, ODD and EVEN match the CDC
            // codes 0, 1 and 2.
            byte stopBitsByte = (byte) (stopBits == STOPBITS_2 ? 2 : 0);
            // The rate goes little-endian in the first four bytes: 9600 (0x2580) gives 80 25 00
            // 00, and 115200 (0x1C200) gives 00 C2 01 00.
            byte[] lineCoding = {
                    (byte) (baudRate & 0xFF), (byte) ((baudRate >> 8) & 0xFF),
                    (byte) ((baudRate >> 16) & 0xFF), (byte) ((baudRate >> 24) & 0xFF),
                    stopBitsByte, (byte) parity, (byte) dataBits
            };
            control(SET_LINE_CODING, 0, lineCoding);
        }

        private void setControlLines(boolean dtr, boolean rts) throws IOException {
            control(SET_CONTROL_LINE_STATE, (dtr ? 0x1 : 0) | (rts ? 0x2 : 0), null);
        }

        private void control(int request, int value, byte[] data) throws IOException {
            if (connection == null) throw new IOException("not open");
            // Without a control interface the request goes to interface 0.
            int index = controlInterface != null ? controlInterface.getId() : 0;
            int result = connection.controlTransfer(USB_RT_ACM, request, value, index, data, data == null ? 0 : data.length, CONTROL_TIMEOUT);
            if (result < 0) throw new IOException("control transfer " + request + " failed: " + result);
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null) throw new IOException("not open");
            int offset = 0;
            // Each bulk transfer carries at most 64 packets, so with a 64-byte endpoint a
            // 10000-byte write goes as 4096, 4096 and 1808 bytes; a short transfer just resumes
            // from the new offset.
            int packet = Math.max(64, writeEndpoint.getMaxPacketSize());
            while (offset < src.length) {
                int length = Math.min(src.length - offset, packet * 64);
                byte[] chunk = new byte[length];
                System.arraycopy(src, offset, chunk, 0, length);
                int written = connection.bulkTransfer(writeEndpoint, chunk, length, timeout);
                // Zero or a negative count means nothing was sent within the timeout; the offset
                // in the message tells how much had already gone out.
                if (written <= 0) throw new IOException("USB write failed at " + offset + " of " + src.length);
                offset += written;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null) throw new IOException("not open");
            int count = connection.bulkTransfer(readEndpoint, dest, dest.length, timeout);
            // A timeout also gives -1; a closed device shows as a closed connection.
            return Math.max(count, 0);
        }

        @Override
        public EnumSet<ControlLine> getSupportedControlLines() throws IOException {
            if (connection == null) throw new IOException("not open");
            // Answers only after open, naming the two output lines raised at open.
            return EnumSet.of(ControlLine.RTS, ControlLine.DTR);
        }
    }
}
