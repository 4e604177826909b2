/*
 * Wraps the default Bluetooth adapter for a printer link: discovery, listing bonded devices,
 * pairing, an RFCOMM socket connection, and framed send and receive over the socket streams.
 * connect fills btSocket, inStream and outStream; SendData, ReceiveData and socketIsClosed read
 * them, and close clears them. A discovery run in _discoveryWorker ends only when
 * _discoveryFinished is set to true, whether by the dialog's stop actions, by connect, or by a
 * caller through set_discoveryFinished. Messages for the user are given in Chinese or English,
 * chosen from the locale language read in the constructor.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.ixvodor.dialog.DialogUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class Bluetooth {
	private BluetoothDevice btDev;
	private final BluetoothAdapter btAdapt;
	/**
	 * The standard Serial Port Profile UUID, used for the first connection attempt.
	 */
	private final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
	private final String SPP_UUID_INSECURE = "8ce255c0-200a-11e0-ac64-0800200c9a66";
	private volatile boolean isConnect;
	private List<BluetoothDevice> lstDevices = new ArrayList<BluetoothDevice>();
	private BluetoothSocket btSocket;
	private volatile boolean _discoveryFinished = true;
	private String localeLanguage;

	private OutputStream outStream = null;
	private InputStream inStream = null;

	public Boolean isConnect() {
		return isConnect;
	}

	public void set_isConnect(boolean _isConnected) {
		this.isConnect = _isConnected;
	}

	public Bluetooth() {
		btAdapt = BluetoothAdapter.getDefaultAdapter();
		localeLanguage = Locale.getDefault().getLanguage();
	}

	public Boolean hasAdapter() {
		return btAdapt != null;
	}

	public boolean isEnabled() {
		return btAdapt != null && btAdapt.isEnabled();
	}

	public BluetoothAdapter adapter() {
		return btAdapt;
	}

	public boolean is_discoveryFinished() {
		return _discoveryFinished;
	}

	public void set_discoveryFinished(boolean _discoveryFinished) {
		this._discoveryFinished = _discoveryFinished;
	}

	public enum chkType {
		Search(0), SearchByThread(1), Bound(2);

		private final int value;

		private chkType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Starts discovery, polls every 100 ms until another thread marks discovery finished, then
	 * cancels discovery if the adapter is still scanning.
	 */
	private Runnable _discoveryWorker = new Runnable() {

		@Override
		public void run() {
			set_discoveryFinished(false);
			btAdapt.startDiscovery();
			while (!is_discoveryFinished()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (btAdapt.isDiscovering())
				btAdapt.cancelDiscovery();
		}
	};

	public List<BluetoothDevice> SearchBluetooth(final Context context, chkType type) {
		try {
			if (hasAdapter()) {
				// 蓝牙正在开启或关闭时等待，未开启则一直尝试开启
				while (true) {
					// Waits 3 s whenever the adapter is changing state, then keeps calling enable
					// until isEnabled reports true; the loop has no timeout.
					if (btAdapt.getState() == BluetoothAdapter.STATE_TURNING_OFF || btAdapt.getState() == BluetoothAdapter.STATE_TURNING_ON)
						Thread.sleep(1000 * 3);
					if (!btAdapt.isEnabled()) {
						btAdapt.enable();
					} else
						break;
				}

				Thread.sleep(500);

				// Only the Bound branch writes lstDevices; for Search and SearchByThread the
				// method returns the list as it already stands while discovery goes on
				// asynchronously.
				switch (type) {
					case Search:
						CommonUtils.runInAllThread(new Runnable() {
							@Override
							public void run() {
								String title = localeLanguage.contains("zh") ? "正在搜索..." : "Searching...";
								// Passes _discoveryWorker and two identical stop actions to the
								// dialog helper; either stop action cancels scanning and sets the
								// finished flag, which ends the worker's polling loop.
								DialogUtils.progressRingCanCancelByButton(context, title, _discoveryWorker, new Runnable() {
									@Override
									public void run() {
										if (btAdapt.isDiscovering()) {
											btAdapt.cancelDiscovery();
										}
										set_discoveryFinished(true);
									}
								}, new Runnable() {
									@Override
									public void run() {
										if (btAdapt.isDiscovering()) {
											btAdapt.cancelDiscovery();
										}
										set_discoveryFinished(true);
									}
								});
							}
						}, 0);
						break;
					case SearchByThread:
						new Thread(_discoveryWorker).start();
						break;
					default:
						Set<BluetoothDevice> lst = btAdapt.getBondedDevices();
						// lstDevices is cleared first, so repeated Bound calls do not accumulate
						// devices.
						lstDevices.clear();
						lstDevices.addAll(lst);
						break;
				}
			}
		} catch (Exception e) {
			System.out.println("搜索蓝牙设备列表异常，原因：" + e.getMessage());
		}
		return lstDevices;
	}

	/**
	 * Returns an empty string when the device is already bonded or createBond returned true; in
	 * every other case it returns a localized error message.
	 */
	public String BoundDevice(String Mac) {
		if (btAdapt == null)// 获取蓝牙设备失败
			return localeLanguage.contains("zh") ? "获取蓝牙设备失败！" : "Get Bluetooth adapter failed!";
		btAdapt.cancelDiscovery();// 停止搜索
		if (!BluetoothAdapter.checkBluetoothAddress(Mac)) {
			return localeLanguage.contains("zh") ? "获取远程蓝牙设备Mac地址失败！" : "Get Mac address failed remote Bluetooth device!";
		}
		btDev = btAdapt.getRemoteDevice(Mac);
		if (btDev == null) // 创建远程蓝牙设备对象失败
		{
			return localeLanguage.contains("zh") ? "创建远程蓝牙设备对象失败！" : "Failed to create remote Bluetooth device object!";
		}

		String msg = "";
		try {
			if (btDev.getBondState() != BluetoothDevice.BOND_BONDED && !BluetoothHelper.createBond(btDev)) {
				msg = localeLanguage.contains("zh") ? "配对打印机失败！" : "Pairing printer failure!";
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			msg = localeLanguage.contains("zh") ? "系统异常，配对蓝牙设备请求失败！" : "System abnormalities, pairing Bluetooth devices request failed!";
		}
		return msg;
	}

	public boolean socketIsClosed() {
		if ((!btAdapt.isEnabled()) || (btAdapt.getState() == BluetoothAdapter.STATE_TURNING_OFF)
				|| (btAdapt.getState() == BluetoothAdapter.STATE_OFF)) {
			isConnect = false;
		}

		// The result depends only on whether the socket and both streams are non-null, and it is
		// also stored in isConnect.
		isConnect = btSocket == null || inStream == null || outStream == null ? false : true;
		return isConnect;
	}

	public boolean connect(String address) {
		boolean successful = true;
		// Setting the flag ends any running _discoveryWorker loop, and the cancelDiscovery call
		// below stops scanning before the socket connects.
		set_discoveryFinished(true);
		if (btAdapt == null) {
			successful = false;
		} else {
			btAdapt.cancelDiscovery();// 停止搜索
			if (!BluetoothAdapter.checkBluetoothAddress(address)) {
				successful = false;
			} else {
				btDev = btAdapt.getRemoteDevice(address);
				try {
					// When already connected, the connection step is skipped and true is returned
					// with the existing socket.
					if (!isConnect) {
						if (btDev == null) // 获取远程设备失败
						{
							successful = false;
						} else {
							Thread.sleep(2000);
							btAdapt.cancelDiscovery();
							System.out.println("开始连接！");
							try {
								UUID uuid;
								uuid = UUID.fromString(SPP_UUID);
								btSocket = btDev.createRfcommSocketToServiceRecord(uuid);
								btSocket.connect();
							} catch (Exception ex) {
								// Service discovery failed 时改用不安全连接重试
								if (ex.getMessage().contains("Service discovery failed")) {
									UUID uuid = UUID.fromString(SPP_UUID_INSECURE);
									btSocket = btDev.createInsecureRfcommSocketToServiceRecord(uuid);
								}
								// For any other failure message the same socket is connected
								// again. If the exception has no message, the resulting exception
								// reaches the outer catch and connect returns false.
								btSocket.connect();
							}
							outStream = btSocket.getOutputStream();
							inStream = btSocket.getInputStream();

							isConnect = true;
							System.out.println("连接成功！");
							successful = true;
							Thread.sleep(2000);
						}
					}
				} catch (Exception ex) {
					System.out.println("连接失败，原因：" + ex.getMessage());
					successful = false;
				}
			}

			// A failure releases whatever socket or streams were created, so socketIsClosed
			// reports false afterward.
			if (!successful) {
				close();
			}
		}
		return successful;
	}

	public void openBluetooth() {
		if (btAdapt != null)
			if (!btAdapt.isEnabled()) {
				btAdapt.enable();
			}
	}

	public void closeBluetooth() {
		if (btAdapt != null)
			if (btAdapt.isEnabled()) {
				btAdapt.disable();
			}
	}

	public BluetoothDevice connectDevice() {
		return btDev;
	}

	public BluetoothSocket connectObject() {
		return btSocket;
	}

	/**
	 * isConnect is cleared first; if any close throws, the flag is set back to true and the
	 * remaining references stay as they are.
	 */
	public void close() {
		isConnect = false;
		try {
			if (btAdapt != null) {
				btAdapt.cancelDiscovery();
			}
			if (btSocket != null) {
				btSocket.close();
				btSocket = null;
			}
			if (inStream != null) {
				inStream.close();
				inStream = null;
			}
			if (outStream != null) {
				outStream.close();
				outStream = null;
			}
		} catch (Exception e) {
			isConnect = true;
			System.out.println("关闭连接失败，原因：" + e);
		}
	}

	/**
	 * Reads one response packet whose second byte gives the total packet length, the two header
	 * bytes included. It waits up to 15 s for data and returns null on timeout. It then reads the
	 * header and reads the rest with 500 ms pauses until the length matches; a header of x, 0x0A
	 * gives a 10-byte packet, read as 2 + 8 bytes.
	 */
	public byte[] ReceiveData() {
		byte[] _b = null;

		try {
			Date dtStart = new Date();
			byte[] buffer = new byte[256];
			int nReadSize = 0;
			while (true) {
				// Leaves the loop once a byte has been read, or when socketIsClosed finds the
				// socket or a stream missing.
				if (nReadSize >= 1 || !socketIsClosed() || !isConnect) {
					break;
				}

				while (inStream.available() == 0) {
					Date dtNow = new Date();
					// Counts whole seconds since the call began, so the timeout covers all waiting
					// in this method rather than each wait.
					long nTime = (dtNow.getTime() - dtStart.getTime()) / 1000;
					if (nTime > 15) {
						return null;
					} else {
						Thread.sleep(50);
					}
				}

				nReadSize = inStream.read(buffer, 0, 2);
			}

			if (nReadSize > 0) {

				if (nReadSize == 1) {
					Thread.sleep(500);
					nReadSize += inStream.read(buffer, 1, 1);
				}

				// 第二个字节为整包长度
				int nTotalSize = nReadSize;
				// The 256-byte buffer holds the largest length a single unsigned byte can state
				// (255).
				int nLength = inStream.read(buffer, 2, (buffer[1] & 0xff) - 2);
				nTotalSize += nLength;
				while (nTotalSize != (buffer[1] & 0xff)) {
					Thread.sleep(500);
					nLength = inStream.read(buffer, nTotalSize, (buffer[1] & 0xff) - nTotalSize);
					nTotalSize += nLength;
				}

				_b = new byte[nTotalSize];
				System.arraycopy(buffer, 0, _b, 0, nTotalSize);
			}
		} catch (Exception e) {
			System.out.println("接收信息失败，原因：" + e);
		}

		return _b;
	}

	/**
	 * Writes raw bytes and returns msg.length, or -1 when there is no output stream or a write
	 * fails. It is synchronized so that two senders, using either overload, do not interleave
	 * their bytes.
	 */
	public synchronized int SendData(byte[] msg) {
		int nSize = -1;
		try {
			if (outStream != null) {
				// 超过4096字节时分块发送
				if (msg.length > 4096) {
					int nDataSize = msg.length;
					int nSendIndex = 0;
					// For 10000 bytes, two full 4096-byte writes leave nDataSize at 1808, which
					// the write below sends from offset 8192.
					while (nSendIndex < msg.length) {
						if (nDataSize >= 4096) {
							outStream.write(msg, nSendIndex, 4096);
							nSendIndex += 4096;
							nDataSize -= 4096;
						} else {
							break;
						}
					}

					if (nDataSize > 0) {
						outStream.write(msg, msg.length - nDataSize, nDataSize);
					}
				} else {
					outStream.write(msg);

				}
				nSize = msg.length;
				outStream.flush();
			}
		} catch (Exception e) {
			System.out.println("发送信息失败，原因：" + e);
		}
		return nSize;
	}

	/**
	 * Encodes msg in the chosen charset (UTF-8 for UTF8) and returns the encoded byte count, which
	 * can differ from msg.length() for multibyte text.
	 */
	public synchronized int SendData(String msg, charsetType ct) {
		int nSize = -1;
		try {
			if (outStream != null) {

				String charsetName = "UTF-8";
				switch (ct) {
					case GB2312:
						charsetName = "GB2312";
						break;

					case GBK:
						charsetName = "GBK";
						break;
					default:
						break;
				}
				byte[] bytes = msg.getBytes(charsetName);
				outStream.write(bytes);
				nSize = bytes.length;
				outStream.flush();
			}
		} catch (Exception e) {
			System.out.println("发送信息失败，原因：" + e);
		}
		return nSize;
	}

	/**
	 * The encoded length of msg only sets the size of the read buffer; the method returns the
	 * count that read reports, or -1 when there is no input stream or on error.
	 */
	public int ReceiveData(String msg, charsetType ct) {
		int nResult = -1;
		try {
			if (inStream != null) {
				String charsetName = "UTF-8";
				switch (ct) {
					case GB2312:
						charsetName = "GB2312";
						break;

					case GBK:
						charsetName = "GBK";
						break;
					default:
						break;
				}
				byte[] bytes = msg.getBytes(charsetName);
				nResult = inStream.read(bytes);
			}
		} catch (Exception e) {
			System.out.println("接收信息失败，原因：" + e);
		}
		return nResult;
	}

	/**
	 * 收发字符串时使用的编码
	 **/
	public enum charsetType {
		GB2312(0), GBK(1), UTF8(2);

		private final int value;

		private charsetType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
