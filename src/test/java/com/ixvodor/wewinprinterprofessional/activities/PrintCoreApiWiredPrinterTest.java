/*
 * Tests wired connections through BaseApplication.operateApi, which is static, so tearDown stops
 * its connection after every test. The USB tests add a CDC-shaped device to Robolectric's
 * UsbManager. ShadowPrinterUsbConnection then carries bulk transfers to and from a PrinterStandIn
 * through static queues. attach() must run before connecting, and it resets the queues and the
 * slow flag left over from a previous test. The serial-port tests bind SERIAL_SERVICE to a
 * SerialService, or to nothing, then check the printer name, the status, the relayed toast and the
 * action the print guard picks. The USB permission test swaps in ShadowDenyingUsbManager to count
 * the prompts.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import static com.ixvodor.wewinprinterprofessional.activities.device.PrinterRadios.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.ixvodor.standin.printer.PrinterStandIn;
import com.ixvodor.wewinprinter2015_interface.IPrinterClient;
import com.ixvodor.wewinprinter2015_interface.IPrinterService;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardRequest;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardResult;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepositoryImpl;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainPrintUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Printers on a wire: a USB (CDC-ACM) printer, whose port Robolectric's USB manager hands out and
 * whose bulk transfers go to the printer stand-in, and the printer of the all-in-one terminal,
 * reached through the terminal's serial-port service app (bound by the SDK), played here by a
 * bound service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintCoreApiWiredPrinterTest.ShadowPrinterUsbConnection.class)
public class PrintCoreApiWiredPrinterTest {
    /**
     * The serial-port tests register their service under exactly this component, so a bind to it
     * reaches the SerialService passed in.
     */
    private static final ComponentName SERIAL_SERVICE =
            new ComponentName("com.ixvodor.wewinprinter.service", "com.ixvodor.wewinprinter.service.ixvodorPrinterService");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private PrinterStandIn printer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The printer is never started here: it is only reached through link() streams from the
        // USB shadow or the SerialService.
        printer = new PrinterStandIn(folder.newFolder("labels"));
    }

    @After
    public void tearDown() {
        // operateApi is shared by every test, so a connection left open would carry into the next
        // one.
        BaseApplication.operateApi.doStopConnection();
    }

    @Test
    public void usbPrinterIsOpenedAt2000000Baud8N1AndAnswersItsStatus() throws Exception {
        // Run before the connection opens, so toPrinter is set by the time the first bulk OUT
        // arrives; otherwise writes throw and the transfer returns -1.
        ShadowPrinterUsbConnection.attach(printer);
        UsbDevice device = usbPrinter(5840, 2174, printer.getSn());
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The true flag adds the device with permission already granted, so no prompt is involved.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);

        // With a null device object, the USB connection uses the devices the UsbManager reports,
        // here only the one just added.
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.usb, null, 5000);
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the connection attempt to end");
        assertTrue(BaseApplication.operateApi.isConnected());
        // the printer is named after the USB product
        assertEquals(printer.getSn(), BaseApplication.operateApi.getPrinterName());
        // SET_LINE_CODING: 2,000,000 baud little-endian, 1 stop bit, no parity, 8 data bits
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0x84, 0x1E, 0x00, 0, 0, 8}, ShadowPrinterUsbConnection.lineCoding);

        // replies are read on the port's own thread and handed over on the main looper
        AtomicReference<HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object>> status = new AtomicReference<>();
        // doOperateCheckPrinter blocks until a reply or its 3000 ms timeout; on the test thread it
        // would stop waitFor from idling the main looper that hands the reply over.
        new Thread(() -> status.set(BaseApplication.operateApi.doOperateCheckPrinter(Arrays.asList(
                ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus,
                ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent), 3000))).start();
        waitFor(() -> status.get() != null, "the printer status");
        assertEquals("0", String.valueOf(status.get().get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus)));
        assertEquals("85", String.valueOf(status.get().get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent)));
    }

    @Test
    public void usbRequestsTheSlowPrinterDoesNotAnswerInTimeNeitherHoldUpNorSpoilTheNextOnes() throws Exception {
        ShadowPrinterUsbConnection.attach(printer);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbPrinter(5840, 2174, printer.getSn()), true);
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.usb, null, 5000);
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the connection attempt to end");
        assertTrue(BaseApplication.operateApi.isConnected());

        // the printer is busy: each status request times out, and the next one is still sent
        ShadowPrinterUsbConnection.slow = true;
        // Each of the 20 requests gets no reply within its 50 ms, so each future completes with
        // null.
        for (int i = 0; i < 20; i++) assertNull(answerOf(requestUsbStatus(50)));
        // their replies come in late, while no request waits for them
        ShadowPrinterUsbConnection.answerLate();
        // allRead turns true once the port's reader has taken every stale reply out of
        // fromPrinter.
        waitFor(ShadowPrinterUsbConnection::allRead, "the late replies to come in");
        // meanwhile the printer's cover was opened; it takes its time to answer the next request
        printer.setStatus(3);
        ShadowPrinterUsbConnection.slow = true;
        CompletableFuture<HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object>> status = requestUsbStatus(3000);
        // answerHeld turns true once the printer's reply sits in late, which proves the request
        // was written to the printer.
        waitFor(ShadowPrinterUsbConnection::answerHeld, "the request to reach the printer");
        long answerAt = System.currentTimeMillis() + 200;
        waitFor(() -> System.currentTimeMillis() > answerAt, "the printer's answer");
        ShadowPrinterUsbConnection.answerLate();
        // A value of "3" shows the answer came from this request's reply and not from any of the
        // 20 stale ones.
        assertEquals("3", String.valueOf(answerOf(status).get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus)));
    }

    /** A status request from a worker thread, as the app makes it; null when no answer came. */
    private static CompletableFuture<HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object>> requestUsbStatus(int timeout) {
        // supplyAsync runs the blocking request on a pool thread, leaving the test thread free to
        // idle the main looper.
        return CompletableFuture.supplyAsync(() -> BaseApplication.operateApi.doOperateCheckPrinter(
                Arrays.asList(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus), timeout));
    }

    private static <T> T answerOf(CompletableFuture<T> request) throws Exception {
        // Waiting through waitFor keeps the main looper idled, so by the time get() is called it
        // returns at once.
        waitFor(request::isDone, "the request to end");
        return request.get();
    }

    @Test
    @Config(shadows = ShadowDenyingUsbManager.class)
    public void usbPrinterWhosePermissionTheUserDeniesIsAskedForOnlyAFewTimes() throws Exception {
        // asks is static, so it is reset before the device is added without permission.
        ShadowDenyingUsbManager.asks.set(0);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbPrinter(5840, 2174, printer.getSn()), false);

        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.usb, null, 2000);
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the connection attempt to end");
        assertFalse(BaseApplication.operateApi.isConnected());
        // the app asks again after each "deny", up to its retry limit, and then stops asking
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later, "the user to deny again");
        // The shadow stops answering after ten prompts, so asking without a limit would have
        // stopped at 11 instead of hanging the test; exactly 4 prompts are expected.
        assertEquals(4, ShadowDenyingUsbManager.asks.get());
    }

    @Test
    public void usbDeviceThatIsNoSerialPrinterIsNotConnected() throws Exception {
        // a USB stick: neither the printer ids nor a CDC interface
        UsbDevice stick = new UsbDevice.Builder("/dev/bus/usb/001/003", 0x0781, 0x5567, 0, 0, 0, "Maker", "Stick", "1.0",
                new UsbConfiguration[]{configuration(UsbConstants.USB_CLASS_MASS_STORAGE)}, "2", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The stick has ids other than 5840 and 2174 and only a mass-storage interface, so the USB
        // connection must not treat it as a printer.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(stick, true);

        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.usb, null, 2000);
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the connection attempt to end");
        assertFalse(BaseApplication.operateApi.isConnected());
    }

    @Test
    public void serialPortServiceConnectsTheTerminalPrinterAndAnswersItsStatus() throws Exception {
        // A null name and a working device of -1, which the test expects the SDK to treat as idle.
        SerialService service = new SerialService(null, -1);
        shadowOf(app).setComponentNameAndServiceForBindService(SERIAL_SERVICE, service);

        connectSerial();
        assertTrue(BaseApplication.operateApi.isConnected());
        // the service names no printer: the SDK falls back to the terminal's own
        assertEquals("H50_SerialPort", BaseApplication.operateApi.getPrinterName());
        HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> status = BaseApplication.operateApi.doOperateCheckPrinter(
                Arrays.asList(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus), 2000);
        assertNotNull(status);
        assertEquals("0", String.valueOf(status.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus)));
        // frames counts sendData calls, so a positive count shows the status request actually went
        // through the service.
        assertTrue("no frame reached the service", service.frames > 0);

        // what the service tells its client is shown to the user
        service.client.callIxvodorPrinterClient("Printer cover open");
        waitFor(() -> "Printer cover open".equals(ShadowToast.getTextOfLatestToast()), "the service's message");
        // the service idle: the editor's print guard lets the print go on
        assertEquals(MainPrintGuardResult.Action.PROCEED, guard().getAction());
    }

    @Test
    public void serialPortInUseByTheTerminalBlocksPrintingFromTheEditor() throws Exception {
        // A named printer and a working device of 1 rather than -1, which the SDK reports through
        // isSerialWorking as a busy port.
        shadowOf(app).setComponentNameAndServiceForBindService(SERIAL_SERVICE, new SerialService("H50-000001", 1));
        connectSerial();
        assertEquals("H50-000001", BaseApplication.operateApi.getPrinterName());
        assertTrue(BaseApplication.operateApi.isSerialWorking());
        assertEquals(MainPrintGuardResult.Action.SHOW_SERIAL_WORKING_TOAST, guard().getAction());
    }

    @Test
    public void withoutTheSerialPortServiceTheConnectionFails() throws Exception {
        // nothing on the phone answers the bind
        shadowOf(app).setComponentNameAndServiceForBindService(SERIAL_SERVICE, null);
        connectSerial();
        assertFalse(BaseApplication.operateApi.isConnected());
        assertEquals(MainPrintGuardResult.Action.SHOW_CONNECT_DIALOG, guard().getAction());
    }

    private void connectSerial() throws InterruptedException {
        // Opens a serial-port connection with a null device object and a 3000 ms timeout, then
        // waits only for the attempt to end, leaving the outcome to each test.
        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType.serialport, null, 3000);
        waitFor(() -> !BaseApplication.operateApi.isConnecting(), "the connection attempt to end");
    }

    private MainPrintGuardResult guard() {
        // Runs the editor's print guard against the app's real repository, so its action reflects
        // the connection state left in operateApi.
        return new MainPrintUseCase(new MainPrintRepositoryImpl(app)).checkGuard(new MainPrintGuardRequest(false, false));
    }

    /** A printer with a CDC control interface and a data interface with a bulk endpoint each way. */
    private static UsbDevice usbPrinter(int vendorId, int productId, String product) {
        // The control interface has class COMM, subclass 2 and protocol 1 with one interrupt IN
        // endpoint (address bit 7 set). The data interface has class CDC_DATA with bulk IN 0x81
        // and bulk OUT 0x02, which is the layout the connection checks below exercise.
        UsbConfiguration config = new UsbConfiguration(1, "printer", 0, 50);
        UsbInterface control = new UsbInterface(0, 0, "control", UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new Parcelable[]{new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 16)});
        UsbInterface data = new UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        config.setInterfaces(new Parcelable[]{control, data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "Maker", product, "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    private static UsbConfiguration configuration(int interfaceClass) {
        // A single interface of the given class with one bulk endpoint each way, so only the class
        // and the ids tell it apart from the printer.
        UsbConfiguration config = new UsbConfiguration(1, "c", 0, 50);
        UsbInterface only = new UsbInterface(0, 0, "i", interfaceClass, 6, 80);
        only.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        config.setInterfaces(new Parcelable[]{only});
        return config;
    }

    /**
     * The USB link to the printer: bulk OUT transfers go to the printer stand-in, bulk IN
     * transfers return its replies (Robolectric's own shadow only records what is sent).
     */
    @Implements(UsbDeviceConnection.class)
    public static class ShadowPrinterUsbConnection extends ShadowUsbDeviceConnection {
        /**
         * A copy of the buffer from the last SET_LINE_CODING request, for the baud and framing
         * assert.
         */
        static volatile byte[] lineCoding;
        /** While set, the printer's replies are held in late instead of coming in. */
        static volatile boolean slow;
        /**
         * Replies held back while slow is set; answerLate moves them into fromPrinter in the order
         * they were written.
         */
        private static final LinkedBlockingQueue<byte[]> late = new LinkedBlockingQueue<>();
        private static volatile OutputStream toPrinter;
        /**
         * Each element is one write from the printer, and each bulk IN transfer takes one element.
         */
        private static final LinkedBlockingQueue<byte[]> fromPrinter = new LinkedBlockingQueue<>();

        static void attach(PrinterStandIn printer) {
            fromPrinter.clear();
            slow = false;
            late.clear();
            // link returns the stream that feeds the printer; the printer's replies come back
            // through the stream given here, and each write picks its queue by the value of slow
            // at that moment.
            toPrinter = printer.link(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    (slow ? late : fromPrinter).add(Arrays.copyOfRange(b, off, off + len));
                }
            });
        }

        /**
         * Clears slow first, so replies written from then on go straight to fromPrinter, then
         * moves everything held so far.
         */
        static void answerLate() {
            slow = false;
            late.drainTo(fromPrinter);
        }

        static boolean allRead() {
            return fromPrinter.isEmpty();
        }

        static boolean answerHeld() {
            return !late.isEmpty();
        }

        @Implementation
        @Override
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // Request 0x20 is the CDC SET_LINE_CODING request; every control request reports all
            // of its bytes as transferred.
            if (request == 0x20) lineCoding = Arrays.copyOf(buffer, length);
            return length;
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Direction comes from the endpoint address, so 0x02 is OUT and 0x81 is IN; a failed
            // write, such as one made before attach, reports -1.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                try {
                    toPrinter.write(buffer, 0, length);
                    return length;
                } catch (Exception e) {
                    return -1;
                }
            }
            try {
                // Waits up to the transfer's own timeout for one reply and returns -1 when none
                // comes, as a timed-out transfer would.
                byte[] reply = fromPrinter.poll(timeout, TimeUnit.MILLISECONDS);
                if (reply == null) return -1;
                // Copies at most length bytes of the one reply; anything past that is not returned
                // by this transfer.
                int count = Math.min(length, reply.length);
                System.arraycopy(reply, 0, buffer, 0, count);
                return count;
            } catch (InterruptedException e) {
                return -1;
            }
        }
    }

    /** The USB permission prompt, which the user answers with "deny" (and stops answering after ten). */
    @Implements(UsbManager.class)
    public static class ShadowDenyingUsbManager extends ShadowUsbManager {
        static final AtomicInteger asks = new AtomicInteger();

        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            // The count is incremented before the check, so it keeps rising past ten even though
            // those prompts get no answer.
            if (asks.incrementAndGet() > 10) return;
            try {
                // Sends the request's PendingIntent with the device and the granted flag set to
                // false, as a user tapping deny would produce.
                pi.send(RuntimeEnvironment.getApplication(), 0, new Intent()
                        .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The terminal's serial-port service: every frame goes to the printer stand-in. */
    private class SerialService extends IPrinterService.Stub {
        private final String name;
        private final int workingDevice;
        /**
         * Set by register(); the serial test uses it to send the SDK a message.
         */
        IPrinterClient client;
        int frames;

        SerialService(String name, int workingDevice) {
            this.name = name;
            this.workingDevice = workingDevice;
        }

        @Override
        public String getPrinterName() {
            return name;
        }

        @Override
        public void register(IPrinterClient client) {
            this.client = client;
        }

        @Override
        public int queryWorkingDev() {
            return workingDevice;
        }

        @Override
        public synchronized byte[] sendData(byte[] data, int timeout) {
            // Synchronized, so concurrent frames each get their own counted call and their own
            // reply buffer.
            frames++;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // Each frame opens a fresh link that collects the printer's reply into a buffer and
            // closes it once written; a failure returns null.
            try (OutputStream toPrinter = printer.link(reply)) {
                toPrinter.write(data);
            } catch (Exception e) {
                return null;
            }
            // A reply is returned only when the caller gave a positive timeout and the printer
            // wrote something; otherwise the result is null.
            return timeout > 0 && reply.size() > 0 ? reply.toByteArray() : null;
        }
    }
}
