/*
 * Static helpers for an Android printing app: hex, decimal and binary text for bytes and ints,
 * decoding hex-encoded GB2312 bytes into Chinese text, rounding sizes to multiples of eight,
 * reading files into byte arrays, and splitting paper-step distances into chunks for Pos. Most hex
 * formatters mask each byte with 0xFF so negative bytes print as 00–FF, pad to two digits and
 * upper-case the result. byte2ChineseString feeds bytes2HexString output into anycodeToChinese,
 * which walks the hex two or four digits at a time. The logging helpers pass toHexWithIndex output
 * through logLongMessage in pieces of DEFAULT_MAX_LENGTH characters.
 */
package com.milavel.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.milavel.BTPrinterManager;
import com.milavel.pos.Pos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;
import java.util.Locale;

public class Utils
{
    /**
     * Returns null for a null src or a non-positive len; otherwise prints the first len bytes as
     * two-digit hex, each followed by a space, so {0x0A, (byte) 0xFF} with len 2 gives "0A FF "
     * with a trailing space. A len larger than src.length throws ArrayIndexOutOfBoundsException.
     */
    public static String bytesToHexString(byte[] src, int len) {
        String result = "";
        if (src == null || len <= 0) {
            return null;
        }

        String temp = "";
        for (int i = 0; i < len ; i++) {
            temp = Integer.toHexString(0xFF & src[i]);
            if (temp.length() < 2) {
                temp = "0" + temp;
            }
            result += temp + " ";
        }
        return result.toUpperCase();
    }

	/**
	 * @param hexString 112233 字符
	 * @return 11 22 33 字节数组
	 */
	public static byte[] HexString2Bytes(String hexString) {
		// Two characters make one byte, so "1A2B" gives {0x1A, 0x2B}; with an odd length the last
		// character is ignored, since both the array size and the loop count use length / 2.
		byte[] ret = new byte[hexString.length() / 2];
		byte[] tmp = hexString.getBytes();
		for (int i = 0; i < tmp.length / 2; i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}

	/**
	 * Byte.decode reads each ASCII character as one hex digit; the first is shifted into the high
	 * nibble and XOR joins the low nibble, so '1','A' gives 0x10 ^ 0x0A = 0x1A. A non-hex
	 * character throws NumberFormatException.
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		b0 = (byte) (b0 << 4);
		byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		return (byte) (b0 ^ b1);
	}

    /**
     * Appends each char's code in lower-case hex with no padding or separator, so "A\n" gives
     * "41a" and each character can take a different number of digits.
     */
    public static String toHexString(String s)
    {
        String str="";
        for (int i=0;i<s.length();i++)
        {
            int ch = s.charAt(i);
            String hex = Integer.toHexString(ch);
            str = str + hex;
        }
        return str;
    }

	public static String intToHex(int n) {
		return Integer.toHexString(n).toUpperCase();
	}

	/**
	 * Masking gives a value from 0 to 255, so (byte) -1 prints "FF".
	 */
	public static String byteToHex(byte b) {
		return String.format("%02X", b & 0xFF);
	}

	/**
	 * Unsigned decimal: (byte) -1 gives "255".
	 */
	public static String byteToIntString(byte b) {
		return String.valueOf(b & 0xFF);
	}

	/**
	 * Splits res into little-endian bytes, lowest first, so 0x12345678 gives {0x78, 0x56, 0x34,
	 * 0x12}; each byte is also printed to standard output.
	 */
	public static byte[] intToByte(int res) {
		byte[] targets = new byte[4];

		targets[0] = (byte) (res & 0xff);// 最低位
		targets[1] = (byte) ((res & 0xff00) >> 8);// 次低位
		targets[2] = (byte) ((res & 0xff0000) >> 16);// 次高位
		targets[3] = (byte) (res >>> 24);// 最高位,无符号右移。
		for (int i = 0; i < 4; i++) {
			System.out.println(targets[i]);
		}
		return targets;
	}

	/**
	 * The dialog is cancelable and is shown only while the activity is not finishing, but it is
	 * returned either way, so the caller must dismiss it.
	 */
	public static ProgressDialog showSpinnerDialog(Activity context)
	{
		ProgressDialog mSpinnerDialog = new ProgressDialog(context);
		mSpinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mSpinnerDialog.setCancelable(true);
		mSpinnerDialog.setMessage("\u52aa\u529b\u52a0\u8f7d\ufffd?..."); //"努力加载"
		if(!context.isFinishing()) {
			mSpinnerDialog.show();
		}
		return mSpinnerDialog;
	}


	/**
	 * The range is from start inclusive to end exclusive. Any exception gives "".
	 */
	public static String byte2ChineseString(byte[] bytes, int start, int end)
	{
		// Bytes below 0x10 add only one digit, because toHexString drops the leading zero that
		// bytes2HexString added: 0x0A adds "a" and 0x4F adds "4f".
		String code="";
		try {
			for (int i=start;i<end;i++)
			{
				String paddedHex= Utils.bytes2HexString(bytes[i]);
				int value = Integer.parseInt(paddedHex,16);
				String hex= Integer.toHexString(value);
				code = code+hex;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		System.out.println("===\u6536\u5230\u7684\u6587\u5b57\u8f6c\u6210\u7684\u5b57\u8282===\ufffd?"+code);
		String chinese = Utils.anycodeToChinese(code);
		System.out.println(chinese);
		return chinese;
	}

	/**
	 * Wraps the single byte in an array so the array overload formats it, e.g. (byte) 0x05 gives
	 * "05".
	 */
	public static String bytes2HexString(byte bytes)
	{
		byte[] by = new byte[1];
		by[0] = bytes;
		return bytes2HexString(by);
	}

	/**
	 * Same formatting as bytesToHexString but with no separator: {0x0A, (byte) 0xFF} gives "0AFF".
	 * A null array throws NullPointerException.
	 */
	public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }
    /**
     * 将十六进制编码按 GB2312 解码为字符串
     *
     * @param code 十六进制编码
     * @return 解码后的字符串
     */
    public static String anycodeToChinese(String code) {
		System.out.println("code==>"+code.length());
        String chinese = "";//接收转码的变量
		String newCode = "";
		// Each step first tries four digits as one two-byte GB2312 character.
		for (int a = 0;a<code.length();a+=4)
		{
    	 //单个字节数组，用于接收单个字符串进行解码
			byte[] bytes = new byte[1];
			if (a+4<=code.length()){
				byte[] by = new byte[2];
				by[0] = (byte) (Integer.parseInt(code.substring(a, a + 2), 16));
				by[1] = (byte) (Integer.parseInt(code.substring(a + 2, a + 4), 16));
				try {
					chinese = new String(by, "GB2312");//GB2312
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					chinese = "";
				}
				// Decoding malformed bytes puts in a replacement character that GB2312 cannot
				// encode, so only the first byte is decoded and a moves back by 2, making the next
				// step start at the second byte. For "41B0A1", 0x41 0xB0 fails, "A" is emitted,
				// and the next step reads B0A1 as one two-byte character.
				if (isGb2312Encodable(chinese)){
					System.out.println("==是gb2312==>"+chinese);
				}else {
					//单个字节数组，用于接收单个字符串进行解码
					bytes[0] = by[0];
					try {
						chinese = new String(bytes, "GB2312");
						// 只消耗一个字节
						a -= 2;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				newCode+=chinese;
				System.out.println("====222>"+newCode);
			}else {
				//单个字节数组，用于接收单个字符串进行解码
				if (a+2<=code.length()){
					bytes[0] = (byte) (Integer.parseInt(code.substring(a, a + 2), 16));
					try {
						chinese = new String(bytes, "GB2312");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						chinese = "";
					}
					newCode+=chinese;
					System.out.println("====>"+newCode);
				}
			}
		}
        return newCode;
    }

    /**
     * Returns false for any character outside GB2312, which includes the replacement character
     * produced when decoding fails.
     */
    public static boolean isGb2312Encodable(String chineseStr) {
        Charset charset = Charset.forName("GB2312");
        CharsetEncoder encoder = charset.newEncoder();
        return encoder.canEncode(chineseStr);
    }

	/**
	 * A null buf gives null and an empty one gives "". Bytes are joined by sep, and the final
	 * substring removes the trailing separator, so {0x01, (byte) 0xAB} with ":" gives "01:AB". A
	 * null or empty sep gives no separators.
	 */
	public static String toHex(byte[] buf, String sep) {
		if (buf == null) {
			return null;
		} else if (buf.length == 0) {
			return "";
		} else {
			StringBuilder result = new StringBuilder();
			for (byte value : buf) {
				int b = value & 0xFF;
				String hex = Integer.toHexString(b);
				if (hex.length() < 2) {
					result.append(0);
				}

				result.append(hex);
				if (!TextUtils.isEmpty(sep)) {
					result.append(sep);
				}
			}
			String hexString = result.toString().toUpperCase(Locale.ENGLISH);
			return !TextUtils.isEmpty(sep) ? hexString.substring(0, hexString.length() - sep.length()) : hexString;
		}
	}

	/**
	 * end is a count, not an index: it is clamped to buf.length - offset, so with 5 bytes, offset
	 * 3 and end 10 only bytes 3 and 4 are printed. A negative or too-large offset, or a count of
	 * zero or less, gives "".
	 */
	public static String toHex(byte[] buf, String sep, int offset, int end) {
		if (buf == null) {
			return null;
		} else if ((buf.length == 0 || offset < 0 || end <= 0 || offset >= buf.length)) {
			return "";
		} else {
			end = Math.min(end, buf.length - offset);
			StringBuilder result = new StringBuilder();
			int index = offset;
			for (int limit = offset + end; index < limit; index++) {
				int b = buf[index] & 0xFF;
				String hex = Integer.toHexString(b);
				if (hex.length() < 2) {
					result.append(0);
				}

				result.append(hex);
				if (!TextUtils.isEmpty(sep)) {
					result.append(sep);
				}
			}

			String hexString = result.toString().toUpperCase(Locale.ENGLISH);
			return !TextUtils.isEmpty(sep) && hexString.length() > 0 ? hexString.substring(0, hexString.length() - sep.length()) : hexString;
		}
	}

	/**
	 * Each byte is prefixed with its position counted from offset, e.g. "[0]-0A [1]-FF". sep is
	 * added only between bytes, so nothing needs trimming. Range rules match toHex.
	 */
	public static String toHexWithIndex(byte[] buf, String sep, int offset, int end) {
		if (buf == null) {
			return null;
		} else if ((buf.length == 0 || offset < 0 || end <= 0 || offset >= buf.length)) {
			return "";
		} else {
			end = Math.min(end, buf.length - offset);
			StringBuilder result = new StringBuilder();
			int index = offset;
			for (int limit = offset + end; index < limit; index++) {
				int b = buf[index] & 0xFF;
				result.append("[").append(index - offset).append("]-");
				String hex = Integer.toHexString(b);
				if (hex.length() < 2) {
					result.append(0);
				}

				result.append(hex);
				if (!TextUtils.isEmpty(sep) && index < (limit - 1)) {
					result.append(sep);
				}
			}

			return result.toString().toUpperCase(Locale.ENGLISH);
		}
	}

	/**
	 * A run of zero bytes collapses into one "0", and a one-digit byte right after that run is not
	 * padded. Separators are still added for the skipped zeros, so {0x00, 0x00, 0x05, 0x1F} with "
	 * " gives "0  5 1F" with two spaces.
	 */
	public static String toHexOnly0(byte[] buf, String sep, int offset, int end) {
		if (buf == null) {
			return null;
		} else if ((buf.length == 0 || offset < 0 || end <= 0 || offset >= buf.length)) {
			return "";
		} else {
			end = Math.min(end, buf.length - offset);
			StringBuilder result = new StringBuilder();
			int index = offset;
			boolean prevIs0 = false;
			for (int limit = offset + end; index < limit; index++) {
				int b = buf[index] & 0xFF;
				if (b == 0){
					// 连续的 0x00 只输出一个 "0"
					if (!prevIs0){
						result.append("0");
						prevIs0 = true;
					}
				}else {
					String hex = Integer.toHexString(b);
					if (hex.length() < 2 && !prevIs0) {
						result.append("0");
					}

					prevIs0 = false;
					result.append(hex);
				}

				if (!TextUtils.isEmpty(sep) && index < (limit - 1)) {
					result.append(sep);
				}
			}

			return result.toString().toUpperCase(Locale.ENGLISH);
		}
	}

	/**
	 * Most significant bit first: (byte) 0x85 gives "10000101"; the & 1 keeps sign extension out
	 * of each bit.
	 */
	public static String convertToBinary(byte b) {
		StringBuilder binary = new StringBuilder();
		for (int i = 7; i >= 0; i--) {
			int bit = (b >> i) & 1;
			binary.append(bit);
		}
		return binary.toString();
	}

	/**
	 * i counts bits from the left starting at 1, so i = 1 reads bit 7 and i = 8 reads bit 0, e.g.
	 * 0x85 with i = 8 gives 1. An i of zero or less gives -1, and an i above 8 throws
	 * StringIndexOutOfBoundsException.
	 */
	public static int intFromByteByIndex(byte b, int i) {
		if (i<=0){
			i=-1;
		}else
			i = Integer.valueOf(convertToBinary(b).substring(i - 1,i));
		return i;
	}


	/**
	 * Multiples of 8, including 0 and negatives, come back unchanged. Any other value up to 8
	 * gives 8, so -3 gives 8. Otherwise the nearer multiple wins, and a tie goes down: 12 gives 8
	 * and 13 gives 16.
	 */
	public static int closestNumberDivisibleBy8(int num) {
		int rs;
		if (num % 8 == 0){
			rs = num;
		}else if (num <= 8){
			rs = 8;
		}else if (Math.abs(num - num / 8*8) <= Math.abs(num - (num / 8+1)*8)) {
			rs = num / 8*8;
		}else {
			rs = (num / 8+1)*8;
		}
		return rs;
	}

	/**
	 * Same rule for doubles; 12.5 is 4.5 above 8 and 3.5 below 16, so it gives 16, and 0.0 gives
	 * 0.
	 */
	public static int closestNumberDivisibleBy8(double num) {
		int rs;
		if (num % 8.0 == 0){
			rs = (int)num;
		}else if (num <= 8){
			rs = 8;
		}else if (Math.abs(num - (num - num % 8.0)) <= Math.abs(num - (num - num % 8.0 + 8.0))) {
			rs = (int)(num - num % 8.0);
		}else {
			rs = (int)(num - num % 8.0 + 8.0);
		}
		return rs;
	}

	/**
	 * With Java's signed remainder, 12 gives 8, 13 gives 16, 16 gives 24, and -3 has remainder -3,
	 * so it gives 0.
	 */
	public static int roundToNearestMultipleOfEight(int n) {
		// 计算 n 除以 8 的余数
		int remainder = n % 8;

		// 判断余数是否小于等于 4 且不为 0
		if (remainder <= 4&&remainder!=0) {
			// 余数小于等于 4，向下取整到最接近的 8 的倍数
			return n - remainder;
		} else {
			// 余数为 0 或大于 4，向上取到下一个 8 的倍数
			return n + (8 - remainder);
		}
	}

	/**
	 * The whole file is read into memory in 1 KB chunks. Errors from opening or reading still
	 * reach the caller after the finally block closes both streams, while errors on close are only
	 * printed.
	 */
	public static byte[] readFileToByteArray(File file) throws IOException {
		byte[] byteArray = null;
		FileInputStream fileInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;

		try {
			fileInputStream = new FileInputStream(file);
			byteArrayOutputStream = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int bytesRead;

			while ((bytesRead = fileInputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, bytesRead);
			}

			byteArray = byteArrayOutputStream.toByteArray();
		} finally {
			// 关闭流
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return byteArray;
	}

	/**
	 * Copies len bytes starting at index; Arrays.copyOfRange pads with zero bytes past the end of
	 * data, and throws if index is outside data or len is negative.
	 */
	public static byte[] Write(byte[] data, int index, int len) {
		return Arrays.copyOfRange(data, index, index + len);
	}

	/**
	 * Each Pos call gets at most 255, so 600 is sent as 255, 255 and 90; zero or a negative value
	 * sends nothing.
	 */
	public static void handleStepAnyValue(int value) {
		while (value > 0) {
			if (value >= 255) {
				Pos.POS_N_LINES_STEP(255);
				value -= 255;
			} else {
				Pos.POS_N_LINES_STEP(value);
				value = 0;
			}
		}
	}

	/**
	 * Same 255-step chunking as handleStepAnyValue, sending step-back commands instead.
	 */
	public static void handleStepBackAnyValue(int value) {
		while (value > 0) {
			if (value >= 255) {
				Pos.POS_N_LINES_STEP_BACK(255);
				value -= 255;
			} else {
				Pos.POS_N_LINES_STEP_BACK(value);
				value = 0;
			}
		}
	}

	/**
	 * Only resets the stored step-back count in the shared print config; no command is sent to the
	 * printer.
	 */
	public static void clearStepBackAnyValue() {
		BTPrinterManager.getInstance().getPrintConfig().setStepBackNum(0);
	}

	/**
	 * Largest piece that logLongMessage writes in one Log.d call.
	 */
	private static final int DEFAULT_MAX_LENGTH = 4000;

	// 将 byte 数组转换为十六进制格式的字符串，用于日志输出
	public static void logHexBytes(String TAG, byte[] byteArray, String sep, int offset, int len) {
		// offset and len follow the count rules of toHexWithIndex, so an out-of-range offset gives
		// "" and is logged as "Empty or null message".
		if (byteArray == null || byteArray.length == 0) {
			Log.d(TAG, "Empty or null byte array");
			return;
		}
		// 使用 toHexWithIndex 方法将 byte 数组转换为十六进制字符串
		String hexString = Utils.toHexWithIndex(byteArray, sep, offset, len);

		// 调用方法分割并输出字符串
		logLongMessage(TAG, hexString, DEFAULT_MAX_LENGTH);
	}

	// 分割长字符串并使用 Log 输出
	public static void logLongMessage(String TAG, String message, int maxLength) {
		// A message of 9000 characters with maxLength 4000 is written as three entries of 4000,
		// 4000 and 1000 characters.
		if (message == null || message.isEmpty()) {
			Log.d(TAG, "Empty or null message");
			return;
		}

		for (int i = 0; i < message.length(); i += maxLength) {
			Log.d(TAG, message.substring(i, Math.min((i + maxLength), message.length())));
		}
	}

	public static void toastStringLong(Context activity, String content) {
	}

	public static void logHexBytes(String TAG, byte[] byteArray) {
		// A null array is passed with length 0, and the overload's null check then logs it.
		logHexBytes(TAG, byteArray, " ", 0,byteArray != null?byteArray.length:0);
	}

	public static boolean checkWifi(Activity activity) {
		return true;//已屏蔽
	}
}
