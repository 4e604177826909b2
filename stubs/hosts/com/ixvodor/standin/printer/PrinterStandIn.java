/*
 * Printer stand-in: a network label printer on this machine, for the tests and the start command (it
 * is not part of the app). It answers the LAN discovery of NetworkSearchHelper on UDP (point the app
 * at it with -Dapp.printer.broadcast=127.0.0.1), takes one TCP connection at a time from the SDK
 * (com.ixvodor.wewinprinter_api), answers the frames listed in ixvodorPrinterOperateHelper as a
 * new-protocol printer with a 48-byte (384-dot, 203 DPI) head, and writes every printed label as a
 * PNG file (label-001.png, label-002.png ...) into the folder it is given. The same printer also
 * answers over a link that is not TCP (a Bluetooth socket's or USB port's byte streams, see link()).
 */
package com.ixvodor.standin.printer;

import org.anarres.lzo.LzoDecompressor1x_safe;
import org.anarres.lzo.lzo_uintp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class PrinterStandIn implements Closeable {

    /** UDP port NetworkSearchHelper sends its discovery request to. */
    public static final int DISCOVERY_PORT = 59999;
    /** Head width in bytes, dot rows per block. */
    public static final int HEAD_BYTES = 48;
    public static final int BLOCK_ROWS = 64;

    private static final byte HEAD = 0x66;

    private final File outputDir;
    private final String sn;
    private final String model;
    private final String host;
    private final int discoveryPort;
    private final List<File> printedFiles = new ArrayList<>();
    private volatile int status = 0;
    private volatile String labelTypeNumber = "L40-30";
    private volatile int pauseStatus = 0;
    private volatile boolean running = false;
    private DatagramSocket udp;
    private ServerSocket tcp;
    private volatile Socket client;

    // The label being received.
    private byte[] raster;
    private int labelHeight;
    private int labelCopies;

    public PrinterStandIn(File outputDir) {
        this(outputDir, "P51-000001", "P51", "127.0.0.1", DISCOVERY_PORT);
    }

    public PrinterStandIn(File outputDir, String sn, String model, String host, int discoveryPort) {
        this.outputDir = outputDir;
        this.sn = sn;
        this.model = model;
        this.host = host;
        this.discoveryPort = discoveryPort;
    }

    public void start() throws IOException {
        if (!outputDir.isDirectory() && !outputDir.mkdirs()) throw new IOException("cannot create " + outputDir);
        InetAddress address = InetAddress.getByName(host);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(address, discoveryPort));
        // The app reads the port as a signed 16-bit number: stay below 32768.
        for (int port = 9100; tcp == null; port++) {
            if (port >= 9200) throw new BindException("no free TCP port in 9100-9199");
            try {
                tcp = new ServerSocket(port, 4, address);
            } catch (BindException ignored) {
            }
        }
        running = true;
        thread("discovery", this::serveDiscovery);
        thread("tcp", this::serveConnections);
    }

    public String getSn() {
        return sn;
    }

    public int getPort() {
        return tcp.getLocalPort();
    }

    /**
     * PNG files of the labels printed so far, in print order.
     */
    public synchronized List<File> getPrintedFiles() {
        return new ArrayList<>(printedFiles);
    }

    /**
     * The status code the printer reports (0 ready); labels are refused while it is not 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The name of the label roll the printer reports as loaded.
     */
    public void setLabelTypeNumber(String labelTypeNumber) {
        this.labelTypeNumber = labelTypeNumber;
    }

    /**
     * A link other than TCP: the bytes the app sends are written to the returned stream, and the
     * printer's reply to each complete frame is written to replies, on the sending thread.
     */
    public OutputStream link(final OutputStream replies) {
        return new OutputStream() {
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) throws IOException {
                pending.write(b, off, len);
                byte[] data = pending.toByteArray();
                int start = 0;
                while (true) {
                    while (start < data.length && data[start] != HEAD) start++;
                    if (data.length - start < 3) break;
                    int length = Math.max((data[start + 1] & 0xFF) | ((data[start + 2] & 0xFF) << 8), 3);
                    if (data.length - start < length) break;
                    byte[] reply = answer(Arrays.copyOfRange(data, start, start + length));
                    start += length;
                    if (reply != null) {
                        replies.write(reply);
                        replies.flush();
                    }
                }
                pending.reset();
                pending.write(data, start, data.length - start);
            }
        };
    }

    /**
     * The next dot block is refused with "paused" and the given status, which the printer then
     * reports for two status queries (as if someone were loading labels) before it is ready again.
     */
    public void pauseAtNextBlock(int status) {
        pauseStatus = status;
    }

    private int pausedQueries = 0;

    @Override
    public void close() {
        running = false;
        if (udp != null) udp.close();
        try {
            if (tcp != null) tcp.close();
            Socket c = client;
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, "printer-stand-in-" + name);
        t.setDaemon(true);
        t.start();
    }

    /* Discovery: a 58-byte request (size, version, ip[48], reply port, res, res1; big-endian), answered
     * with a 120-byte reply (size, version, sn[24], mac[24], model[16], ip[48], port, type, and the first
     * byte of res1, whose second byte NetworkResponseData reads beyond the 120) sent to the ip and port
     * of the request. */
    private void serveDiscovery() {
        byte[] buffer = new byte[1024];
        while (running) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                udp.receive(request);
                if (request.getLength() < 58) continue;
                ByteBuffer in = ByteBuffer.wrap(request.getData(), request.getOffset(), request.getLength());
                in.getShort();
                in.get();
                byte[] ip = new byte[48];
                in.get(ip);
                int replyPort = in.getShort() & 0xFFFF;
                String replyIp = new String(ip, StandardCharsets.US_ASCII).trim();
                ByteBuffer out = ByteBuffer.allocate(121);
                out.putShort((short) 120).put((byte) 0x10);
                out.put(fixed(sn, 24)).put(fixed("02:00:00:00:00:51", 24)).put(fixed(model, 16)).put(fixed(host, 48));
                out.putShort((short) getPort()).putShort((short) 1).putShort((short) 0);
                udp.send(new DatagramPacket(out.array(), 120, InetAddress.getByName(replyIp), replyPort));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private static byte[] fixed(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), size);
    }

    private void serveConnections() {
        while (running) {
            try {
                final Socket socket = tcp.accept();
                if (client != null) {
                    // Held by another device: the newcomer is dropped at once.
                    socket.close();
                    continue;
                }
                client = socket;
                thread("client", () -> {
                    try {
                        serve(socket);
                    } catch (IOException ignored) {
                    } finally {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                        client = null;
                    }
                });
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (running) {
            byte[] frame = readFrame(in);
            byte[] reply = answer(frame);
            if (reply != null) {
                out.write(reply);
                out.flush();
            }
        }
    }

    private static byte[] readFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b < 0) throw new EOFException();
        } while (b != HEAD);
        int low = in.read();
        int high = in.read();
        if (low < 0 || high < 0) throw new EOFException();
        int length = low | (high << 8);
        byte[] frame = new byte[Math.max(length, 3)];
        frame[0] = HEAD;
        frame[1] = (byte) low;
        frame[2] = (byte) high;
        new DataInputStream(in).readFully(frame, 3, frame.length - 3);
        return frame;
    }

    private static int checksum(byte[] frame, int end) {
        int sum = 0;
        for (int i = 0; i < end; i++) sum += frame[i] & 0xFF;
        return sum & 0xFF;
    }

    private static byte[] reply(byte... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = HEAD;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) (frame.length >> 8);
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = (byte) checksum(frame, frame.length - 1);
        return frame;
    }

    private static int u16(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    private synchronized byte[] answer(byte[] frame) throws IOException {
        if (frame.length < 5) return null;
        boolean intact = checksum(frame, frame.length - 1) == (frame[frame.length - 1] & 0xFF);
        int command = frame[3] & 0xFF;
        byte[] p = Arrays.copyOfRange(frame, 4, frame.length - 1);
        switch (command) {
            case 0x01: // name
                return reply(fixed(model, 16));
            case 0x02: // head: 203 DPI both ways, width, rows per block, no flags, centred
                return reply((byte) 0, (byte) 0, (byte) HEAD_BYTES, (byte) BLOCK_ROWS, (byte) 0, (byte) 1);
            case 0x03: { // status
                int reported = status;
                if (pausedQueries > 0) {
                    pausedQueries--;
                    reported = pauseStatus;
                    if (pausedQueries == 0) pauseStatus = 0;
                }
                ByteBuffer out = ByteBuffer.allocate(31).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                out.put((byte) reported).put((byte) 85).put((byte) 0).put((byte) 1).put((byte) 15).put((byte) 0).put((byte) 0);
                out.putShort((short) 500).putShort((short) 1000).putShort((short) 100).putShort((short) 200);
                out.put(fixed(labelTypeNumber, 16));
                return reply(out.array());
            }
            case 0x10: { // label start
                if (!intact || status != 0) return reply(p[0], p[1], (byte) 0, (byte) (intact ? status : 14));
                labelCopies = u16(p, 2);
                labelHeight = u16(p, 6);
                raster = new byte[labelHeight * HEAD_BYTES];
                return reply(p[0], p[1], (byte) 1, (byte) 0);
            }
            case 0x11: { // block: index, block, top, rows, bytes per row, remaining, LZO data
                if (!intact) return reply(p[2], p[3], (byte) 2, (byte) 0);
                if (pauseStatus != 0 && pausedQueries == 0) {
                    pausedQueries = 2;
                    return reply(p[2], p[3], (byte) 3, (byte) pauseStatus);
                }
                int top = u16(p, 4);
                int rows = u16(p, 6);
                int rowBytes = u16(p, 8);
                byte[] dots = new byte[rows * rowBytes];
                lzo_uintp outLength = new lzo_uintp(dots.length);
                int result = new LzoDecompressor1x_safe().decompress(p, 12, p.length - 12, dots, 0, outLength);
                if (result != 0 || outLength.value != dots.length || raster == null || rowBytes != HEAD_BYTES
                        || (top + rows) * HEAD_BYTES > raster.length) {
                    return reply(p[2], p[3], (byte) 0, (byte) 14);
                }
                System.arraycopy(dots, 0, raster, top * HEAD_BYTES, dots.length);
                return reply(p[2], p[3], (byte) 1, (byte) 0);
            }
            case 0x12: { // print
                if (raster == null) return reply(p[0], p[1], (byte) 0, (byte) 14, (byte) 0, (byte) 0);
                writeLabel();
                raster = null;
                return reply(p[0], p[1], (byte) 1, (byte) 0, (byte) labelCopies, (byte) (labelCopies >> 8));
            }
            case 0x13: // RFID
                return reply((byte) 1, (byte) 0);
            case 0x27: // special parameters
                return reply((byte) 0, (byte) 0, (byte) 0, (byte) 0);
            case 0x2B: // id
                return reply(fixed(sn, 8));
            case 0x2C: // versions
                return reply("1.0;1.0.0".getBytes(StandardCharsets.US_ASCII));
            default:
                return reply((byte) (command >= 0x20 && command <= 0x32 ? 1 : 0));
        }
    }

    private void writeLabel() throws IOException {
        BufferedImage image = new BufferedImage(HEAD_BYTES * 8, Math.max(1, labelHeight), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < labelHeight; y++) {
            for (int x = 0; x < HEAD_BYTES * 8; x++) {
                boolean black = (raster[y * HEAD_BYTES + x / 8] & (0x80 >> (x % 8))) != 0;
                image.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        synchronized (this) {
            File file = new File(outputDir, String.format(Locale.US, "label-%03d.png", printedFiles.size() + 1));
            ImageIO.write(image, "png", file);
            printedFiles.add(file);
        }
    }
}
