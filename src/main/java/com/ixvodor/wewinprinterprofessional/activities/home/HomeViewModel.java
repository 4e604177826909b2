/*
 * Holds the home screen's printer connection status as LiveData and passes the firmware-upgrade
 * flag through to FirmwareUpgradeAvailabilityChecker. The show methods build an immutable
 * ConnectionDisplayState and send it through one synchronized update, which drops duplicates and
 * picks setValue or postValue according to the calling thread. Disconnecting clears the firmware
 * flag. A disconnect with a message gets a fresh token, so that message can later be cleared by
 * token without removing a newer one.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData<ConnectionDisplayState> connectionDisplayState =
            new MutableLiveData<>(ConnectionDisplayState.disconnected(""));
    /**
     * Starts at 1 so that no message token equals the 0 carried by message-free states.
     */
    private long nextConnectionMessageToken = 1L;
    /**
     * Last state handed to the LiveData. postValue delivers later, so getValue can lag behind, and
     * duplicate checks compare against this field instead.
     */
    @Nullable
    private ConnectionDisplayState latestConnectionDisplayState;

    public LiveData<ConnectionDisplayState> getConnectionDisplayState() {
        return connectionDisplayState;
    }

    public LiveData<Boolean> getFirmwareUpgradeAvailable() {
        return FirmwareUpgradeAvailabilityChecker.getAvailable();
    }

    public void setFirmwareUpgradeAvailable(boolean available) {
        FirmwareUpgradeAvailabilityChecker.setAvailable(available);
    }

    public void showConnectingState() {
        updateConnectionDisplayState(ConnectionDisplayState.connecting());
    }

    public void showConnectedState(String deviceName) {
        updateConnectionDisplayState(ConnectionDisplayState.connected(deviceName));
    }

    /**
     * Clears the firmware flag before publishing, as the disconnect-with-message path also does.
     */
    public void showDisconnectedState(String deviceName) {
        setFirmwareUpgradeAvailable(false);
        updateConnectionDisplayState(ConnectionDisplayState.disconnected(deviceName));
    }

    /**
     * Synchronized so that two concurrent callers never read the same token before it is
     * incremented.
     */
    public synchronized void showDisconnectedStateWithMessage(String deviceName, int messageResId) {
        setFirmwareUpgradeAvailable(false);
        updateConnectionDisplayState(ConnectionDisplayState.disconnectedWithMessage(
                deviceName,
                messageResId,
                nextConnectionMessageToken++
        ));
    }

    /**
     * Clears only when the token matches. After messages with tokens 1 and then 2,
     * clearConnectionMessage(1) leaves message 2 shown.
     */
    public void clearConnectionMessage(long messageToken) {
        ConnectionDisplayState current = connectionDisplayState.getValue();
        if (current != null && current.hasMessage() && current.getMessageToken() == messageToken) {
            updateConnectionDisplayState(current.withoutMessage());
        }
    }

    private synchronized void updateConnectionDisplayState(@NonNull ConnectionDisplayState nextState) {
        ConnectionDisplayState current = latestConnectionDisplayState != null
                ? latestConnectionDisplayState
                : connectionDisplayState.getValue();
        // Compares the message and token as well, so the same text raised again with a new token
        // is still published.
        if (current != null && current.sameAs(nextState, true)) {
            return;
        }
        latestConnectionDisplayState = nextState;
        // setValue is only allowed on the main thread, so other threads must use postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            connectionDisplayState.setValue(nextState);
        } else {
            connectionDisplayState.postValue(nextState);
        }
    }

    /**
     * Immutable snapshot of status, printer name and an optional message resource with its token.
     * States built without a message carry token 0.
     */
    public static final class ConnectionDisplayState {
        private static final int STATUS_DISCONNECTED = 0;
        private static final int STATUS_CONNECTING = 1;
        private static final int STATUS_CONNECTED = 2;

        private final int status;
        private final String printerName;
        @Nullable
        private final Integer messageResId;
        private final long messageToken;

        private ConnectionDisplayState(int status, String printerName,
                                       @Nullable Integer messageResId, long messageToken) {
            this.status = status;
            this.printerName = printerName;
            this.messageResId = messageResId;
            this.messageToken = messageToken;
        }

        public static ConnectionDisplayState connecting() {
            return new ConnectionDisplayState(STATUS_CONNECTING, "", null, 0L);
        }

        public static ConnectionDisplayState connected(String printerName) {
            return new ConnectionDisplayState(STATUS_CONNECTED, printerName, null, 0L);
        }

        public static ConnectionDisplayState disconnected(String printerName) {
            return new ConnectionDisplayState(STATUS_DISCONNECTED, printerName, null, 0L);
        }

        public static ConnectionDisplayState disconnectedWithMessage(String printerName,
                                                                     int messageResId,
                                                                     long messageToken) {
            return new ConnectionDisplayState(
                    STATUS_DISCONNECTED,
                    printerName,
                    messageResId,
                    messageToken
            );
        }

        public boolean isConnecting() {
            return status == STATUS_CONNECTING;
        }

        public boolean isConnected() {
            return status == STATUS_CONNECTED;
        }

        public String getPrinterName() {
            return printerName;
        }

        public boolean hasMessage() {
            return messageResId != null;
        }

        @Nullable
        public Integer getMessageResId() {
            return messageResId;
        }

        public long getMessageToken() {
            return messageToken;
        }

        @NonNull
        public ConnectionDisplayState withoutMessage() {
            if (!hasMessage()) {
                return this;
            }
            // Keeps the status and name but resets the token to 0, to match the message-free
            // factories.
            return new ConnectionDisplayState(status, printerName, null, 0L);
        }

        /**
         * Ignores the message, so a state and its cleared copy count as the same connection state.
         */
        public boolean sameAs(@NonNull ConnectionDisplayState other) {
            return status == other.status
                    && printerName.equals(other.printerName);
        }

        public boolean sameAs(@NonNull ConnectionDisplayState other, boolean includeMessage) {
            if (!sameAs(other)) {
                return false;
            }
            if (!includeMessage) {
                return true;
            }
            // Compares the resource IDs with null handled, then requires an exact token match.
            return (messageResId == null ? other.messageResId == null : messageResId.equals(other.messageResId))
                    && messageToken == other.messageToken;
        }
    }
}
