package com.ixvodor.wewinprinterprofessional.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Build;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads the printer address from the NFC tag on a printer. While an activity is in front it gets
 * every NDEF tag as an ACTION_TECH_DISCOVERED intent in onNewIntent.
 */
public class NfcUtils {

    private static final String BLUETOOTH_OOB_MIME = "application/vnd.bluetooth.ep.oob";

    /**
     * Sends tag intents to the activity while it is resumed. Does nothing on a phone without NFC
     * or with NFC switched off.
     */
    public static void registerNFC(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        IntentFilter[] filters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        String[][] techLists = {{Ndef.class.getName()}};
        try {
            adapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
        } catch (IllegalStateException ignored) {
            // only allowed while the activity is resumed
        }
    }

    public static void unRegisterNFC(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return;
        }
        try {
            adapter.disableForegroundDispatch(activity);
        } catch (IllegalStateException ignored) {
            // not registered or not resumed
        }
    }

    /**
     * The text of NDEF record number recordIndex (counted from 1) of the tag in the intent: a text
     * record's text, a Bluetooth pairing record's address, or any other record's payload as
     * text. "" when the tag has no such record.
     */
    public static String readNFCFromTag(Intent intent, int recordIndex) {
        List<NdefRecord> records = new ArrayList<>();
        for (NdefMessage message : messages(intent)) {
            records.addAll(Arrays.asList(message.getRecords()));
        }
        if (recordIndex < 1 || recordIndex > records.size()) {
            return "";
        }
        return recordText(records.get(recordIndex - 1)).trim();
    }

    private static List<NdefMessage> messages(Intent intent) {
        List<NdefMessage> list = new ArrayList<>();
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (raw != null) {
            for (Parcelable p : raw) {
                if (p instanceof NdefMessage) {
                    list.add((NdefMessage) p);
                }
            }
        }
        if (list.isEmpty()) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = tag == null ? null : Ndef.get(tag);
            NdefMessage cached = ndef == null ? null : ndef.getCachedNdefMessage();
            if (cached != null) {
                list.add(cached);
            }
        }
        return list;
    }

    private static String recordText(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return "";
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            int languageLength = payload[0] & 0x3F;
            boolean utf16 = (payload[0] & 0x80) != 0;
            int start = Math.min(payload.length, 1 + languageLength);
            return new String(payload, start, payload.length - start, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        }
        if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA
                && BLUETOOTH_OOB_MIME.equals(new String(record.getType(), StandardCharsets.US_ASCII)) && payload.length >= 8) {
            // 2 length bytes, then the address least significant byte first
            StringBuilder address = new StringBuilder();
            for (int i = 7; i >= 2; i--) {
                address.append(String.format(Locale.US, "%02X", payload[i]));
                if (i > 2) {
                    address.append(':');
                }
            }
            return address.toString();
        }
        return new String(payload, StandardCharsets.UTF_8);
    }
}
