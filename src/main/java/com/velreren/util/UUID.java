/*
 * Produces a per-install identifier and keeps it in memory (sID) and in an INSTALLATION file under
 * Util.getSavePath. The first call with no file derives an id from the device id and CPU serial,
 * falls back to a random "install-" id, and writes it. Later calls read the file instead. Once sID
 * is set, the disk is not touched again, so the id lasts as long as the file does.
 */
package com.velreren.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;

public class UUID {
	private static String sID = null;
	private static final String INSTALLATION = "INSTALLATION";

	public static String getUUID(Context context) {
		if (sID == null) {
			String savePath = Util.getSavePath(context);
			File installation = new File(savePath, INSTALLATION);
			try {
				if (!installation.exists()) {
					String id = getUDID(context);
					if (id == null || id.isEmpty()) {
						id = getRandomUUID();
					}
					sID = id;
					writeInstallationFile(installation, id);
				} else
					sID = readInstallationFile(installation);
			} catch (Exception e) {
				// Any I/O failure while reading or writing is rethrown unchecked; by then sID may
				// already hold a new id whose write failed.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	// UUID 格式为：8-4-4-4-12 位数字
	public static String getUDID(Context context) {
		String ret = null;
		String device_id = readDeviceID(context);
		String cpu_serial_no = readCPUSerial();
		// Null when either source is empty, which sends getUUID to the random fallback.
		if (!device_id.isEmpty() && !cpu_serial_no.isEmpty()) {
			int code1 = device_id.hashCode();
			int code2 = cpu_serial_no.hashCode();
			// Both halves come from the two 32-bit hashes: the high bits are their int sum,
			// widened to long, and the low bits their bitwise OR. Hashes 1 and 2 give 3 and 3, so
			// the text is 00000000-0000-0003-0000-000000000003.
			java.util.UUID uuid = new java.util.UUID(code1 + code2, code1 | code2);
			ret = uuid.toString().replace(" ", "");
		}
		return ret;
	}

	private static String getRandomUUID(){
		return "install-" + java.util.UUID.randomUUID().toString();
	}

	/**
	 * 获取设备的DeviceId(IMEI)
	 * 
	 * @return 设备的DeviceId
	 */
	public static String readDeviceID(Context context) {
		String ret = "";
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Without READ_PHONE_STATE, ret stays "", which is not null, so the ANDROID_ID
			// fallback in finally is skipped. That fallback applies only when getDeviceId returns
			// null.
			if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
				ret = telephonyManager.getDeviceId();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ret = "";
		}finally{
			if (ret == null){
				ret = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		}
		return ret;
	}

	/**
	 * 读入CPU的序列号
	 * 
	 * @return 设备的CPU序列号
	 */
	public static String readCPUSerial() {
		String ret = "";
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader isr = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(isr);
			String line;
			// Scans at most 999 lines for the first one containing Serial and keeps the trimmed
			// text after its first colon: "Serial : 00ab" gives "00ab". With no such line the
			// result is "".
			for (int i = 1; i < 1000; i++) {
				line = input.readLine();
				if (line == null) {
					break;
				}
				if (line.contains("Serial")) {
					ret = line.substring(line.indexOf(":") + 1, line.length()).trim();
					break;
				}
			}
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return ret;
	}


	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// Reads the whole file and decodes it with the platform default charset, the same one
		// writeInstallationFile's getBytes uses.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation, String id) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		out.write(id.getBytes());
		out.close();
	}

}
