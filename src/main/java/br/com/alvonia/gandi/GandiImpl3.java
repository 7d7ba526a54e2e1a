/*
 * Implements the IGandi device-control API, mostly by calling methods by name through reflection
 * on a platform control class that the constructor loads. Some calls go instead to three bound
 * client objects, to content providers, to broadcasts or to marker files under external storage.
 * Most public methods first call isMethodDenied, which re-parses an allow list of method names
 * fetched from a provider. Many then check Build.MODEL and the caller's install key before doing
 * any work. The clients bridge, configBridge and batteryReader are built on background threads at
 * construction, or on demand by ensureHelpers; both paths use the instance lock and null checks.
 * Unsupported operations throw a checked Exception, which leaves undeclared through Lombok's
 * SneakyThrows or the rethrow helper.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APP_INFO_ICON;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_STATE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.CONNECTED_DEVICES_OPTION;
import br.com.alvonia.gandi.enums.CONNECTION_PREFERENCE_OPTION;
import br.com.alvonia.gandi.enums.CUSTOMIZE_BUTTON;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.F1_BUTTON_FUNCTION;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.INTERVAL_TYPE_APP_USAGE_STATS;
import br.com.alvonia.gandi.enums.LOCATION_OPTION;
import br.com.alvonia.gandi.enums.LOCATION_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.NETWORK_INTERNET_OPTION;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.PRINT_SETTING_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.PROP_SYSTEM;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SCHEDULED_REBOOT_OPTION;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SECURITY_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SIM_CARD_STATUS;
import br.com.alvonia.gandi.enums.SLIDER_SIDE;
import br.com.alvonia.gandi.enums.SOUND_OPTION;
import br.com.alvonia.gandi.enums.SOUND_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_SLIDER_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_ICON_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.SYSTEM_OPTION;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU_ANDROID13;
import br.com.alvonia.gandi.enums.WIFI_MODE;
import br.com.alvonia.gandi.enums.WIFI_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION_ANDROID13;
import br.com.alvonia.gandi.modal.APP_USAGE_BATTERY;
import br.com.alvonia.gandi.modal.APP_USAGE_STATUS;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lombok.SneakyThrows;

@SuppressWarnings("unchecked")
class GandiImpl3 implements IGandi {

	/**
	 * Tag for most Log calls in this class; it holds the fully qualified class name. A few calls
	 * pass their own literal tag instead.
	 */
	private String logTag = GandiImpl3.class.getName();

	/**
	 * Application context kept from the constructor. It is used for content resolver calls,
	 * package queries, broadcasts and system services. Keeping the application context means a
	 * passed Activity is not held by this object.
	 */
	private Context context;

	/**
	 * Class loaded by name in the constructor; every reflective call looks up its target method
	 * here by name and exact parameter types. If loading fails, the constructor only prints the
	 * trace and this stays null.
	 */
	private Class controlClass;

	/**
	 * Receiver passed to every reflective invoke, created with the control class's no-argument
	 * constructor.
	 */
	private Object controlInstance;

	/**
	 * Raw allow-list text returned by the provider. loadAllowedMethods re-splits it on each call;
	 * it stays null until a fetch succeeds.
	 */
	private String allowedMethodsJson = null;

	/**
	 * Set after the first successful allow-list fetch. From then on loadAllowedMethods skips the
	 * provider and only re-parses allowedMethodsJson.
	 */
	private boolean enabled = false;

	/**
	 * Upper-cased method names parsed from allowedMethodsJson. It starts as an empty ArrayList
	 * and, after the first parse, is the fixed-size list returned by Arrays.asList.
	 */
	private List<String> allowedMethods = new ArrayList<String>();

	/**
	 * True when the last provider call threw IllegalArgumentException. While the list is empty,
	 * isMethodDenied uses this flag to refuse every method, unless the caller has a factory or
	 * system install key.
	 */
	private boolean allowedMethodsUnavailable = false;

	/**
	 * Client for the card-check command and for setMode, and the lock object for both. Volatile,
	 * so a value written by an init thread is visible to callers that read it without the instance
	 * lock.
	 */
	private volatile PosApiClient bridge;

	/**
	 * Client whose setAutoLock(true) is sent just before bridge.setMode in UnnecessaryLogsEnable.
	 */
	private volatile DeviceManagerClient configBridge;


	/**
	 * Client used for the battery voltage read, module enable state, the side print button flag
	 * and the device id read, despite its name.
	 */
	private volatile PosSdkClient batteryReader;
	/**
	 * Text read by readDeviceId and returned by GetDeviceVersion. While it is null or empty, every
	 * GetDeviceVersion call tries the read again.
	 */
	private String cachedName;

    /**
     * Provider URI used for the ListMethodsAllowed and GetJson calls; loadAllowedMethods and
     * SetJson parse the same text from their own literals.
     */
    private static final String LISTMETHODSALLOWED_PROVIDER_AUTHORITY = "content://br.com.alvonia.service.listmethodsallowedprovider";
    /**
     * Provider URI for GetConfigFile; SetConfigFile parses the same text inline.
     */
    private static final String CONFIGFILE_AUTHORITY = "content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider";
    /**
     * Bundle key under which the config provider returns its JSON text.
     */
    private static final String CONFIGFILE_JSON = "json";

	/**
	 * Loads the allow list first, then the control class and instance, each step in its own try. A
	 * failed allow-list load therefore still lets the control class load. The helper threads start
	 * only after controlInstance exists, so a reflection failure leaves the clients to be built
	 * later by ensureHelpers.
	 */
	GandiImpl3(Context ctx) {
		this.context = ctx.getApplicationContext();

		// A failure here is only printed. isMethodDenied calls loadAllowedMethods again on every
		// check, so a missed load is retried then.
		try {
			loadAllowedMethods();// Load allow list methods
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Loading by name avoids a compile-time dependency on the platform class. newInstance
			// needs an accessible no-argument constructor and throws otherwise, which the catch
			// below prints.
			this.controlClass = Class.forName("android.os.WangPosManager");
			this.controlInstance = controlClass.newInstance();

			// Both calls return at once: the clients are built on their own threads, so the
			// constructor does not wait for them.
			initNetworkAndSystemHelpersAsync();
			initModuleServiceAsync();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/********************************
	 * Start Local Methods
	 ********************************/

	private static Bitmap bytesToBitmap(byte[] data, int width, int height) {
		// Converts packed 3-byte pixels into an ARGB_8888 bitmap, with rows read top to bottom and
		// each pixel stored blue, green, red. data must hold at least width*height*3 bytes or the
		// loop throws ArrayIndexOutOfBoundsException. For 720x1280 that is 2,764,800 bytes.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int index = 0;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int blue = data[index] & 0xFF;
				int green = data[index + 1] & 0xFF;
				int red = data[index + 2] & 0xFF;

				// Alpha is forced to opaque. Example: bytes 0x10, 0x20, 0x30 are blue, green and
				// red, giving pixel 0xFF302010.
				bitmap.setPixel(x, y, 0xFF000000 | (red << 16) | (green << 8) | blue);
				index += 3;
			}
		}

		return bitmap;
	}

	/**
	 * Returns true as soon as any pattern finds a match anywhere in input, ignoring case. Because
	 * it uses find rather than matches, an unanchored pattern such as browser matches
	 * com.android.browser. Each pattern is compiled on every call, an empty list returns false,
	 * and an invalid regex throws PatternSyntaxException.
	 */
	private boolean matchesAnyPattern(List<String> patterns, String input) {
		for (String pattern : patterns) {
			Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(input);
			if (m.find()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps the public MODULE enum to the client's DeviceModule; any other value yields null. A
	 * null module makes the switch itself throw NullPointerException, as for any enum switch in
	 * Java.
	 */
	private PosSdkClient.DeviceModule toModuleType(MODULE module){

		switch (module) {
			case MAG:
				return PosSdkClient.DeviceModule.MAG;

			case ICC:
				return PosSdkClient.DeviceModule.ICC;

			case PED:
				return PosSdkClient.DeviceModule.PED;

			case PICC:
				return PosSdkClient.DeviceModule.PICC;

			case PRINTER:
				return PosSdkClient.DeviceModule.PRINTER;

			default:
				return null;
		}

	}

	/**
	 * Resolves the single activity the system would start for a HOME intent in the DEFAULT
	 * category. It returns that activity's package, or null when nothing resolves.
	 */
	private String getHomePackage(PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		String packageName = null;
		ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (info != null && info.activityInfo != null)
			packageName = info.activityInfo.packageName;

		return packageName;
	}

	/**
	 * 
	 * delete all images on the SDCARD
	 * 
	 */
	private void deleteAllImages() {
		Cursor cur = null;
		Log.d(logTag, "[START] deleteAllImages");
		try {
			Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };
			// Reads the file path and bucket name of every image row in external storage. The
			// cursor is closed in finally on both the success and the failure path.
			cur = this.context.getContentResolver().query(uri, projection, null, null, null);
			// getColumnIndexOrThrow throws IllegalArgumentException when the DATA column is
			// absent; the catch below logs it and ends the loop.
			int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String pictureForDeletion = "";
			while (cur.moveToNext()) {
				pictureForDeletion = cur.getString(column_index);
				File f = new File(pictureForDeletion);
				Log.d(logTag, "delete image: " + pictureForDeletion);
				// The result of delete is ignored, and the scan broadcast is sent either way,
				// asking the media scanner to look at the path again.
				f.delete();
				this.context
						.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pictureForDeletion))));
			}
		} catch (Exception e) {
			if (cur != null) {
				cur.close();
			}
			Log.d(logTag, "[ERROR] deleteAllImages");
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		Log.d(logTag, "[END] deleteAllImages");

	}

	/**
	 * Works depth first: children are deleted before their folder, because File.delete only
	 * removes empty directories. A directory that cannot be read is not descended into, so its own
	 * delete fails unless it is already empty.
	 */
	private void deleteRecursive(File folder) {
		try {
			if (folder.isDirectory() && folder.canRead()) {
				// listFiles returns null on an I/O error; the loop then throws
				// NullPointerException, which the outer catch prints, and the folder's delete is
				// skipped.
				for (File child : folder.listFiles()) {
					deleteRecursive(child);
				}
			}

			try {
				folder.delete();
			} catch (Exception e) {
				Log.i(logTag, "DeleteFilesRecursive file ignored:" + folder.getName());
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * clears the data of installed apps, except this app; system apps are
	 * cleared only when they match one of the given patterns
	 * 
	 * @param applications patterns of system packages to clear as well
	 */
	private void clearInstalledApps(String... applications) {
		Log.d(logTag, "[START] clearInstalledApps");
		String currentPackage = context.getApplicationInfo().packageName;
		Log.d(logTag, "currentPackage: " + currentPackage);
		List<String> regexList = Arrays.asList(applications);
		// Flag 0 asks for every installed package without extra metadata.
		List<PackageInfo> packages = this.context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);

			// Skips a package when it is a system app that no pattern matches, or when it is this
			// app. User apps are therefore always cleared, and system apps only on a match.
			// Example: with the pattern browser, a system package com.android.browser is cleared
			// while com.android.phone is skipped.
			if ((((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) && !matchesAnyPattern(regexList, packageInfo.packageName))
					|| packageInfo.packageName.equals(currentPackage)) {
				Log.d(logTag, "skip clear: " + packageInfo.packageName);
				continue;
			}

			try {
				Log.d(logTag, "clearing: " + packageInfo.packageName);
				// clearApp runs its own allow-list check for every package. A failure for one
				// package is printed and the loop moves on to the next.
				clearApp(packageInfo.packageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Log.d(logTag, "[END] clearInstalledApps");

	}

	/**
	 * 
	 * save bitmap as 24-bit bmp file
	 * 
	 * @return false if the bitmap or the file name is null
	 */
	public static boolean saveBitmapAsBmp(Bitmap bmp, String filename) throws IOException {
		long startime = System.currentTimeMillis();

		if (bmp == null) {
			return false;
		}

		if (filename == null) {
			return false;
		}

		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// Each BMP row must be a multiple of 4 bytes. Example: width 5 gives 15 bytes, 15 % 4 = 3,
		// so 4 - 3 = 1 pad byte; width 720 gives 2160 bytes, remainder 0, no padding.
		int padding = (width * 3) % 4;
		byte[] pad = null;
		if (padding > 0) {
			padding = 4 - padding;
			pad = new byte[padding];
			for (int i = 0; i < padding; i++) {
				// Pad bytes are filled with 0xFF. BMP readers skip them, so the value does not
				// affect the image.
				pad[i] = (byte) 255;
			}
		}

		int size = width * height;

		int[] rgbs = new int[size];

		// Copies all pixels in row-major order, top row first; the write loop below walks this
		// array backwards one row at a time.
		bmp.getPixels(rgbs, 0, width, 0, 0, width, height);

		final int rowPadding = padding != 0 ? pad.length : 0;

		// 54 is the 14-byte file header plus the 40-byte info header; no palette follows at 24
		// bits per pixel.
		final int offset = 54;
		final int bpp = 24;
		final int bytesOfRow = width * 3;

		// Example: 720x1280 gives (2160 + 0) * 1280 = 2,764,800 bytes of pixel data, so bfSize is
		// 2,764,854.
		final int bytesOfImage = (bytesOfRow + rowPadding) * height;

		final int bfSize = bytesOfImage + offset;

		// ByteBuffer is big-endian by default, so the little-endian BMP fields are written with
		// intToBytes and shortToBytes rather than putInt or putShort.
		ByteBuffer buffer = ByteBuffer.allocate(bfSize);

		// BMP file header
		// bfType
		buffer.put((byte) 0x42);
		buffer.put((byte) 0x4D);
		// bfSize
		buffer.put(intToBytes(bfSize));
		// bfReserved1
		buffer.put(shortToBytes((short) 0));
		// bfReserved2
		buffer.put(shortToBytes((short) 0));
		// bfOffBits
		buffer.put(intToBytes(offset));

		// bmp information

		// biSize
		buffer.put(intToBytes(40));
		// biWidth
		buffer.put(intToBytes(width + (rowPadding == 3 ? 1 : 0)));
		// biHeight
		buffer.put(intToBytes(height));
		// biPlanes
		buffer.put(shortToBytes((short) 1));
		// biBitCount
		buffer.put(shortToBytes((short) bpp));
		// biCompression
		buffer.put(intToBytes(0));
		// biSizeImage
		buffer.put(intToBytes(bytesOfImage));
		// biXPelsPerMeter
		buffer.put(intToBytes(0));
		// biYPelsPerMeter
		buffer.put(intToBytes(0));
		// biClrUsed
		buffer.put(intToBytes(0));
		// biClrImportant
		buffer.put(intToBytes(0));

		int k = (height - 1) * width;// rows are stored bottom-up, start at the last line

		// Each pass writes the pixels from index k up to size, then moves both one row up.
		// Example: width 3, height 2 starts at k=3, size=6, writing indices 3..5, then writes
		// 0..2. Each pixel is written blue, green, red, dropping alpha.
		for (int i = height; i > 0; i--) {
			for (int j = k; j < size; j++) {
				buffer.put((byte) (rgbs[j] & 0x000000FF));
				buffer.put((byte) ((rgbs[j] & 0x0000FF00) >> 8));
				buffer.put((byte) ((rgbs[j] & 0x00FF0000) >> 16));
			}

			if (padding != 0) {
				buffer.put(pad);
			}
			size = k;
			k = k - width;
		}

		// FileOutputStream truncates any existing file at filename, and the whole buffer goes out
		// in a single write.
		FileOutputStream fos = new FileOutputStream(filename);
		fos.write(buffer.array());
		fos.close();

		long endtime = System.currentTimeMillis();
		Log.v("AndroidBmpUtil", (endtime - startime) + " ms");
		return true;
	}

	/**
	 * check if a method is denied
	 */
	private boolean isMethodDenied(String method) {
		Log.i(logTag, "CheckMethodPermission size: " + allowedMethods.size());
		// Runs on every check, so a provider that failed earlier is asked again until one fetch
		// succeeds; after that the cached text is only re-parsed.
		loadAllowedMethods();
		// An empty list is denied only when the last provider call failed and the caller's install
		// key holds neither FACTORY nor SYSTEM; in every other case the method is allowed.
		if (allowedMethods.isEmpty())
			return allowedMethodsUnavailable && !isFactorySignature();

		// A list entry ALLOWALL grants every method name.
		if (allowedMethods.contains("ALLOWALL"))
			return false;

		// Names were upper-cased when parsed, so the lookup upper-cases as well. Example: the list
		// text ["ApnSet"] becomes APNSET, so isMethodDenied("ApnSet") returns false and
		// isMethodDenied("ApnList") returns true.
		return !allowedMethods.contains(method.toUpperCase());
	}

	private void wipeSdCard() {
		Log.d(logTag, "[START] wipeSDCard");

		// Passes the storage root itself, so after its contents are removed, deleteRecursive also
		// tries to delete the root directory.
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		deleteRecursive(new File(rootPath));

		Log.d(logTag, "[END] wipeSDCard");

	}

	private void unpairAllBluetoothDevices() {

		Log.d(logTag, "[START] unpairAllBluetoothDevices");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
		if (pairedDevices != null && pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				Log.d(logTag, "unpair Bluetooth device: " + device.getName());
				try {
					// removeBond is not public API, so it is looked up on the device object's
					// runtime class. A failure for one device is logged and printed, and the loop
					// continues with the rest.
					device.getClass().getMethod("removeBond").invoke(device);
				} catch (Exception e) {
					Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + device.getName());
					e.printStackTrace();
				}
			}
		}
		Log.d(logTag, "[END] unpairAllBluetoothDevices");
	}

	private void resetWallpaper() {
		Log.d(logTag, "[START] resetWallpaper");

		WallpaperManager wm = WallpaperManager.getInstance(this.context);

		try {
			// From API 28, clearWallpaper is used; below that, the bundled raw resource is set as
			// the wallpaper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				wm.clearWallpaper();
			} else {
				wm.setResource(R.raw.default_wallpaper_w);
			}
		} catch (Exception e) {
			Log.d(logTag, "[ERROR] resetWallpaper");
			e.printStackTrace();
		}
		Log.d(logTag, "[END] resetWallpaper");

	}

	/**
	 * Checks the allow list under setDefaultLauncher, then forwards both strings unchanged to the
	 * control method of that name. LauncherEnabled passes a package name first and an activity
	 * class name second.
	 */
	private void invokeSetDefaultLauncher(String method, String packageName) throws Exception {
		if (isMethodDenied("setDefaultLauncher")) {
			throw new Exception("[setDefaultLauncher] App not permitted to use this method");
		}

		this.controlClass.getMethod("setDefaultLauncher", String.class, String.class).invoke(this.controlInstance, method, packageName);
	}

	/**
	 * Builds the comma-separated option text for setKeepRadiosinAirPlaneMode. A list holding both
	 * WIFI and BLUETOOTH produces a fixed string on the first pass and stops. Otherwise each entry
	 * is mapped and joined in list order. A null or empty list throws, as does an enum value with
	 * no case.
	 */
	private String radiosToOptionString(List<RADIOS_AIRPLANE_MODE> list) throws Exception {
		if (list == null || list.isEmpty())
			throw new Exception("The list cannot be empty");

		StringBuilder sb = new StringBuilder();

		for (RADIOS_AIRPLANE_MODE radio : list) {

			// WIFI and BLUETOOTH together: the option string is only "cell,wimax"
			if (list.contains(RADIOS_AIRPLANE_MODE.WIFI) && list.contains(RADIOS_AIRPLANE_MODE.BLUETOOTH)) {
				sb.append("cell,wimax");
				break;
			} else {
				String mode = "";
				switch (radio) {
				case WIFI:
					mode = "bluetooth";
					break;
				case BLUETOOTH:
					mode = "wifi";
					break;
				case DEFAULT:
					mode = "default";
					break;
				default:
					throw new Exception("Option not available");
				}

				// The comma goes before every entry after the first. Example: [DEFAULT, DEFAULT]
				// yields default,default, because duplicates are not removed.
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(mode);
			}
		}

		return sb.toString();
	}

	/**
	 * Uses a fixed 720x1280 frame, so readRawFile rejects a raw file of any other length. A read
	 * or write failure is printed and returns false.
	 */
	private static boolean convertRawToBmp(String inputFilePath, String outputFilePath) {
		int width = 720;
		int height = 1280;

		byte[] rowColorData = readRawFile(inputFilePath, width, height);

		if (rowColorData == null) {
			System.err.println("Failed to read the raw file.");
			return false;
		}

		Bitmap bmp = bytesToBitmap(rowColorData, width, height);
		try {
			saveBitmapAsBmp(bmp, outputFilePath);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Fetches the allow list from the provider until one fetch succeeds, then only re-parses the
	 * cached text on later calls. A caller whose install key counts as factory never fetches, so
	 * for them allowedMethodsJson stays null and the list is returned as it was.
	 */
	private List<String> loadAllowedMethods() {
		Log.i(logTag, "[ListMethodsAllowed]");

		if (!enabled && !isFactorySignature()) {
			try {
				Log.i(logTag, "ListMethodsAllowedFast");
				String str = "content://br.com.alvonia.service.listmethodsallowedprovider";
				Uri fullUri = Uri.parse(str);
				// Calls the provider's ListMethodsAllowed method. A provider that cannot be found
				// makes call throw IllegalArgumentException, which marks the list unavailable and
				// returns the list unchanged.
				Bundle result = context.getContentResolver().call(fullUri, "ListMethodsAllowed", "", null);
				this.allowedMethodsJson = result.getString("return");
				allowedMethodsUnavailable = false;
			} catch (IllegalArgumentException e) {
				Log.e(logTag, e.getMessage());
				allowedMethodsUnavailable = true;
				return allowedMethods;
			}

			enabled = true;
			Log.i(logTag, "[ListMethodsAllowed] loaded");
		}

		if (allowedMethodsJson != null) {
			// The reply is handled as a JSON array without a parser: drop the first and last
			// characters, remove quotes, upper-case, then split on commas. Example:
			// ["ApnSet","RebootModem"] becomes [APNSET, REBOOTMODEM].
			String sub = allowedMethodsJson.substring(1, allowedMethodsJson.length() - 1);
			// Arrays.asList returns a fixed-size view, so this list is replaced on each parse
			// rather than added to.
			allowedMethods = Arrays.asList(sub.replaceAll("\"", "").toUpperCase().split(","));
		}
		return allowedMethods;
	}
	/******************************
	 * HELPERS
	 *******************************/
	private void initNetworkAndSystemHelpersAsync() {
		// Builds bridge and configBridge on a new thread under the instance lock, skipping any
		// that is already set. ensureHelpers uses the same lock and null checks, so neither client
		// is built twice.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (GandiImpl3.this) {
					if (bridge == null) bridge = new PosApiClient(context);
					if (configBridge == null) configBridge = new DeviceManagerClient(context);
				}
			}
		}).start();
	}

	private void initModuleServiceAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (GandiImpl3.this) {
					// Same lock and null check as the other init thread, so a batteryReader
					// already built by ensureHelpers is kept.
					if (batteryReader == null) batteryReader = new PosSdkClient(context);
				}
			}
		}).start();
	}

	private void ensureHelpers() throws RemoteException {
		// This fast path takes no lock; the fields are volatile, so once all three are set, every
		// thread sees them.
		if (bridge != null && configBridge != null && batteryReader != null)
			return;
		// The clients' binds wait for onServiceConnected, which comes on the main thread: there,
		// waiting for the init threads (or binding here) would never end.
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RemoteException("[Gandi] services not connected yet");
		// Off the main thread, builds any missing client under the same lock the init threads use.
		// If an init thread holds the lock, this waits for it and then finds those clients already
		// set.
		synchronized (this) {
			if (bridge == null) bridge = new PosApiClient(context);
			if (configBridge == null) configBridge = new DeviceManagerClient(context);
			if (batteryReader == null) batteryReader = new PosSdkClient(context);
		}
	}

	/**
	 * Lists every activity that handles a HOME intent. Flag 0 means results are not limited to
	 * DEFAULT-category matches, unlike the resolve in getHomePackage.
	 */
	private List<ResolveInfo> queryHomeActivities(PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return pm.queryIntentActivities(intent, 0);
	}

	/**
	 * Whether the delete succeeds is not checked.
	 */
	private static void deleteFileIfExists(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	private void readDeviceId() {
		try {
			// sendCommandWithStatus fills result and writes the byte count into lenOut[0]. Only
			// status 0 updates cachedName, taking exactly that many bytes decoded with the
			// platform default charset. Any exception is only printed, leaving cachedName
			// unchanged.
			byte[] result = new byte[256];
			int[] lenOut = new int[1];

			int status = batteryReader.sendCommandWithStatus(result, lenOut);

			if (status == 0) {
				cachedName = new String(Arrays.copyOf(result, lenOut[0]));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private static byte[] intToBytes(int value) {
		// Little-endian, lowest byte first. Example: 54 gives 36 00 00 00, and 2,764,854
		// (0x002A3036) gives 36 30 2A 00.
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (value & 0xff);
		bytes[1] = (byte) ((value & 0xff00) >> 8);
		bytes[2] = (byte) ((value & 0xff0000) >> 16);
		bytes[3] = (byte) ((value & 0xff000000) >> 24);
		return bytes;
	}

	private static byte[] shortToBytes(short value) {
		// Little-endian. Example: 24 (0x18) gives 18 00, and 1 gives 01 00.
		byte[] bytes = new byte[2];
		bytes[0] = (byte) (value & 0xff);
		bytes[1] = (byte) ((value & 0xff00) >> 8);
		return bytes;
	}

	// Read raw file into byte array
	private static byte[] readRawFile(String filePath, int width, int height) {
		File file = new File(filePath);
		// The product is computed in int before widening to long; 720*1280*3 = 2,764,800 fits
		// easily.
		long expectedFileSize = width * height * 3;

		// The size must match exactly. A missing file has length 0, so it is rejected here as
		// well.
		if (file.length() != expectedFileSize) {
			System.err.println("File size does not match expected size.");
			return null;
		}

		byte[] rowColorData = new byte[(int) file.length()];

		try (FileInputStream fis = new FileInputStream(file)) {
			// A single read call must fill the whole array; a short read returns null rather than
			// looping for the rest.
			int bytesRead = fis.read(rowColorData);
			if (bytesRead != rowColorData.length) {
				System.err.println("Failed to read the entire file.");
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return rowColorData;
	}

	private boolean isUserDebugBuild() {
		// True when the build display string contains userdebug, or when persist.sys.usertest
		// reads exactly true.
		String buildDisplay = Build.DISPLAY;
		String forceDebug = getSystemProperty("persist.sys.usertest", "false");
		return buildDisplay.contains("userdebug") || forceDebug.equals("true");
	}

	private String getSystemProperty(String key, String def) {
		try {
			// SystemProperties is a hidden class, reached by reflection. Its get method is static,
			// so the receiver passed to invoke is ignored.
			Class<?> c = Class.forName("android.os.SystemProperties");
			return (String) c.getMethod("get", String.class, String.class).invoke(c, key, "unknown");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// other errors fall back to the default silently
		}
		return def;
	}

	/**
	 * Check if the signature is factory
	 */
	private boolean isFactorySignature() {
		// Reads the install key twice and upper-cases it. A key containing FACTORY or SYSTEM
		// anywhere counts. Example: a key factory_v2 matches through FACTORY.
		return readInstallKey().toUpperCase().contains("FACTORY") || readInstallKey().toUpperCase().contains("SYSTEM") ? true : false;
	}

	/**
	 * Case-insensitive substring test: any install key containing ENHANCED counts.
	 */
	private boolean isEnhancedSignature() {
		return readInstallKey().toUpperCase().contains("ENHANCED") ? true : false;
	}

	/**
	 * Methods that only refuse customer-signed callers use this test. An install key containing
	 * none of the known words therefore passes those checks, since only CUSTOMER is refused.
	 */
	private boolean isCustomerSignature() {
		return readInstallKey().toUpperCase().contains("CUSTOMER") ? true : false;
	}

	/**
	 * Read the install key of the calling application
	 * 
	 * @return the install key, or an empty string on error
	 */
	private String readInstallKey() {
		String installKey = "";
		try {

			PackageManager pm = context.getPackageManager();
			// Inside an incoming binder call, this is the caller's uid; outside one, getCallingUid
			// returns this process's own uid.
			int clientUid = Binder.getCallingUid();
			String funName = "getInstallKey";
			final String packagename = pm.getNameForUid(clientUid);
			// getInstallKey is not a public PackageManager method, so it is looked up on the
			// runtime class. If it is missing or fails, the trace is printed and the initial value
			// is returned.
			installKey = (String) pm.getClass().getMethod(funName, String.class).invoke(pm, packagename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installKey;
	}

	/**
	 * The unchecked cast to the inferred T lets any Throwable, checked or not, leave a method that
	 * does not declare it. The RuntimeException return value is never produced; callers write
	 * throw rethrow(e) only so the compiler sees the branch end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/********************************
	 * END LOCAL METHODS
	 ********************************/

	@Override
	@SneakyThrows
	public void AdbLogEnabled(boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Checks the allow list, then the install key; only a key containing CUSTOMER is refused.
		// SneakyThrows lets the plain checked Exception leave although the throws clause lists
		// only reflection exceptions.
		if (isMethodDenied("AdbLogEnabled")) {
			throw new Exception("[AdbLogEnabled] App not permitted to use this method");
		}

		Log.i(logTag, "AdbLogEnabled " + state);

		if (isCustomerSignature()) {
			throw new Exception("Application signature is not enhanced");
		}

		// boolean.class, not Boolean.class, is needed for getMethod to find the
		// primitive-parameter signature. Any exception thrown by the target arrives wrapped in
		// InvocationTargetException.
		this.controlClass.getMethod("setAdbLogEnabled", boolean.class).invoke(this.controlInstance, state);
	}

	/**
	 * Always throws, so the boolean result is never produced.
	 */
	@Override
	@SneakyThrows
	public boolean AdbGetMode() {
		throw new Exception("[AdbGetMode] Method not available");
	}

	/**
	 * Returns the control method's result cast to String; a result of any other type fails with
	 * ClassCastException.
	 */
	@Override
	@SneakyThrows
	public String ApnGetConnectedId() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (isMethodDenied("ApnGetConnectedId")) {
			throw new Exception("[ApnGetConnectedId] App not permitted to use this method");
		}

		Log.i(logTag, "ApnGetConnectedId");
		Method m = this.controlClass.getMethod("getConnectedApnId");

		String value = (String) m.invoke(this.controlInstance);
		return value;
	}

	/**
	 * Copies each row's _id value into an extra id key, so callers can read either name. The rows
	 * are changed in place inside the list returned by the control method.
	 */
	@Override
	@SneakyThrows
	public List<ContentValues> ApnListGet() {
		if (isMethodDenied("ApnListGet")) {
			throw new Exception("[ApnListGet] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("getApnList");
		List<ContentValues> values = (List<ContentValues>) m.invoke(this.controlInstance);

		for (ContentValues contentValues : values) {
			String id = contentValues.getAsString("_id");
			contentValues.put("id", id);
		}

		return values;
	}

	/**
	 * Restores APNs, waits 100 ms, then sends the modem reboot. RebootModem runs its own
	 * allow-list check, so a caller allowed ApnRestore but not RebootModem gets an exception after
	 * the restore has already been applied.
	 */
	@Override
	@SneakyThrows
	public void ApnRestore() throws IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
		if (isMethodDenied("ApnRestore")) {
			throw new Exception("[ApnRestore] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("restoreApn");
		m.invoke(this.controlInstance);

		Thread.sleep(100);
		RebootModem();
	}

	/**
	 * The incoming values are rebuilt through an ApnConfig before they reach setCustomerApn. The
	 * restore, then sleep, then modem reboot order of ApnRestore applies here too, including the
	 * separate RebootModem check.
	 */
	@Override
	@SneakyThrows
	public void ApnSet(ContentValues apn) {
		if (isMethodDenied("ApnSet")) {
			throw new Exception("[ApnSet] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("setCustomerApn", ContentValues.class);

		ApnConfig config = new ApnConfig();
		config.fromContentValues(apn);

		m.invoke(this.controlInstance, config.toContentValues());

		Thread.sleep(100);
		RebootModem();
	}

	/**
	 * Sleeps 100 ms after the switch and before RebootModem. An interrupt during the sleep throws
	 * InterruptedException through SneakyThrows, and the reboot broadcast is then not sent.
	 */
	@Override
	@SneakyThrows
	public void ApnSwitch(String apnId) {
		if (isMethodDenied("ApnSwitch")) {
			throw new Exception("[ApnSwitch] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("switchApn", String.class);
		m.invoke(this.controlInstance, apnId);

		Thread.sleep(100);
		RebootModem();
	}

	/**
	 * A false result from apnUpdate throws before any switch. On success ApnSwitch runs with its
	 * own allow-list check, sleep and modem reboot, so this needs ApnSwitch and RebootModem
	 * allowed as well to finish.
	 */
	@Override
	@SneakyThrows
	public void ApnUpdate(String apnId, ContentValues apnStr) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (isMethodDenied("ApnUpdate")) {
			throw new Exception("[ApnUpdate] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("apnUpdate", String.class, ContentValues.class);
		boolean value = (boolean) m.invoke(this.controlInstance, apnId, apnStr);

		if (!value) {
			throw new Exception("ApnUpdateString failed.");
		}

		this.ApnSwitch(apnId);
	}

	/**
	 * Unlike ApnRestore, no modem reboot follows; only a false result from the control method
	 * becomes an exception.
	 */
	@Override
	@SneakyThrows
	public void ApnRestoreId(String apnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (isMethodDenied("ApnRestoreId")) {
			throw new Exception("[ApnRestoreId] App not permitted to use this method");
		}

		Method m = this.controlClass.getMethod("apnRestoreId", String.class);
		boolean value = (boolean) m.invoke(this.controlInstance, apnId);

		if (!value) {
			throw new Exception("ApnRestoreId failed.");
		}
	}

	/**
	 * This spelling and AllowModifyingSystemSettings both only throw.
	 */
	@Override
	@Deprecated
	@SneakyThrows
	public void AlowModifyingSystemSettings(boolean state) {
		throw new Exception("[AlowModifyingSystemSettings] Method not available");
	}

	/**
	 * The public flag says enable while the control method takes a disable flag, hence the
	 * negation. The model is checked before the signature here, so on another model even a
	 * customer key gets Method not available.
	 */
	@Override
	@SneakyThrows
	public void AndroidInternalDnsCache(boolean enable) {
		if (isMethodDenied("AndroidInternalDnsCache")) {
			throw new Exception("[AndroidInternalDnsCache] App not permitted to use this method");
		}

		if (!Build.MODEL.equals("GPOS780")) {
			throw new Exception("[AndroidInternalDnsCache] Method not available");
		}

		if (isCustomerSignature()) {
			throw new Exception("Application signature is not enhanced");
		}

		try {
			this.controlClass.getMethod("disableDNSCache", boolean.class).invoke(this.controlInstance, !enable);
		} catch (Exception e) {
			throw new Exception("[AndroidInternalDnsCache]  error:" + e.getMessage());
		}

	}

	@Override
	@SneakyThrows
	public void AllowModifyingSystemSettings(boolean enable) {
		throw new Exception("[AllowModifyingSystemSettings] Method not available");
	}

    /**
     * Passes !enable, so enabling the dialog sends false. The try covers the whole body, and
     * rethrow passes every Throwable out unchanged, including the reflection exceptions in the
     * throws clause.
     */
    @Override
    public void AppErrorDialogEnabled(boolean enable) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "AppErrorDialogEnabled")) {
                throw new Exception("[AppErrorDialogEnabled] App not permitted to use this method");
            }

            Method setAppErrorDialogEnabled = controlClass.getMethod("setAppErrorDialogEnabled", boolean.class);
            setAppErrorDialogEnabled.invoke(controlInstance, !enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rejects a null or empty package name before any reflective call. The inner catch turns any
     * reflection failure into a plain Exception holding only its message, which rethrow then
     * passes out.
     */
    @Override
    public void AppPermissionEnabled(String pkgName, boolean enabled) {
        try {
            if (isMethodDenied( "AppPermissionEnabled")) {
                throw new Exception("[AppPermissionEnabled] App not permitted to use this method");
            }

            Log.i(logTag, "AppPermissionEnabled");

            if (pkgName == null || pkgName.isEmpty()) {
                Log.e(logTag, "[AppPermissionEnabled] Invalid packageName.");
                throw new Exception("[AppPermissionEnabled] Invalid packageName.");
            }

            try {
                controlClass.getMethod("appPermissionEnabled", String.class, boolean.class)
                        .invoke(controlInstance, pkgName, enabled);
            } catch (Exception ex) {
                Log.e(logTag, "[AppPermissionEnabled]  error:" + ex.getMessage());
                throw new Exception("[AppPermissionEnabled]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The int argument is inverted: AppPowerSaveEnabled(pkg, false) calls
     * setPowerSaveWhitelistApp(pkg, 1), and true sends 0.
     */
    @Override
    public void AppPowerSaveEnabled(String pkgName, boolean enable) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "AppPowerSaveEnabled")) {
                throw new Exception("[AppPowerSaveEnabled] App not permitted to use this method");
            }

            Method setPowerSaveWhitelistApp = controlClass.getMethod("setPowerSaveWhitelistApp", String.class, int.class);
            setPowerSaveWhitelistApp.invoke(controlInstance, pkgName, !enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AutoAllowPermissions(boolean enable) {
        try {
            throw new Exception("[AutoAllowPermissions] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AutoCheckCard(CHECK_CARD_TYPE cardType) {
        try {
            throw new Exception("[AutoCheckCard] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    /**
     * Sends one command code; only the parameter follows the flag, contact-and-mag when enabled
     * and mag only when disabled. ensureHelpers runs first and throws RemoteException on the main
     * thread if the clients are not built yet.
     */
    @Override
    public void AutoCheckCard(boolean enable) throws RemoteException {
        try {
            if (isMethodDenied("AutoCheckCard")) {
                throw new Exception("[AutoCheckCard] App not permitted to use this method");
            }

            // The command code is the same for both states; only param below changes.
            int cmd = CHECK_CARD_STATE.EVERY_TIME_CHECK.getValue();
            int param;
            if(enable){
                param = CHECK_CARD_TYPE.CONTACT_AND_MAG.getValue();
            }else{
                param = CHECK_CARD_TYPE.MAG.getValue();
            }

            ensureHelpers();
            // Locking bridge serializes commands from concurrent callers on this client.
            // UnnecessaryLogsEnable locks the same object, so the two never interleave.
            synchronized (bridge) {
                try {
                    bridge.sendCommand(cmd, param);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Maps true to 1 and false to 0, with no negation, unlike the inverted int toggles elsewhere
     * in this class.
     */
    @Override
    public void BatteryPercentEnabled(boolean enable){
        try {
            if(isMethodDenied( "BatteryPercentEnabled")) {
                throw new Exception("[BatteryPercentEnabled] App not permitted to use this method");
            }
            Method setBatteryPercentMode = controlClass.getMethod("setBatteryPercentMode", int.class);
            setBatteryPercentMode.invoke(controlInstance, enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void BlockHomeButtonEffect(String id, boolean enable) {
        try {
            throw new Exception("[BlockHomeButtonEffect] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Requires a factory, system or enhanced install key. Unlike the customer-only checks
     * elsewhere, a key containing none of these words is refused here.
     */
    @Override
    public void BootAnimationSet(String id) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        try {
            if (isMethodDenied( "BootAnimationSet")) {
                throw new Exception("[BootAnimationSet] App not permitted to use this method");
            }

            boolean result = isFactorySignature() || isEnhancedSignature();
            if (!result) {
                throw new Exception("Application signature is not factory or enhanced.");
            }
            Method setBootAnimation = controlClass.getMethod("setBootAnimation", String.class);
            setBootAnimation.invoke(controlInstance, id);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * On the checked model, the input is read as a raw 720x1280 frame, converted to a temporary
     * BMP, applied with retries, and the temporary file is removed. On other models the path goes
     * straight to the control method in a single call.
     */
    @Override
    public void BootFirstAnimation(String imagePath) throws
            IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "BootFirstAnimation")) {
                throw new Exception("[BootFirstAnimation] App not permitted to use this method");
            }

            Log.i("GANDI", "BootFirstAnimation " + imagePath);

            boolean result = isFactorySignature() || isEnhancedSignature();
            if (!result) {
                throw new Exception("Application signature is not factory or enhanced.");
            }

            // No GPOS780 a imagem é convertida para um BMP temporário antes de ser aplicada
            if (Build.MODEL.equals("GPOS780")) {
                String model = "/sdcard/splashXYZ.bmp";

                // Removing any leftover first lets the conversion write into a fresh file.
                deleteFileIfExists(model);

                result = convertRawToBmp(imagePath, model);
                if (!result)
                    throw new Exception("BootFirstAnimation error!");

                // Passo o caminho da imagem
                Method setBootFirstAnimation = controlClass.getMethod("setBootFirstAnimation", String.class);
                // colocar até 10 tentativas
                for (int i = 1; i <= 10; i++) {
                    // Up to 10 attempts, 100 ms apart, so at most about one second of sleeping
                    // before the loop ends.
                    result = (boolean) setBootFirstAnimation.invoke(controlInstance, model);
                    if (result) {
                        Log.i("GANDI", "BootFirstAnimation ok");
                        break;
                    }
                    Log.i("GANDI", "BootFirstAnimation attemp" + i);
                    Thread.sleep(100);
                }

                // The temporary file is deleted after the loop, whether or not an attempt
                // succeeded.
                deleteFileIfExists(model);

                return;
            }

            // passo o caminho da imagem
            Method setBootFirstAnimation = controlClass.getMethod("setBootFirstAnimation", String.class);
            setBootFirstAnimation.invoke(controlInstance, imagePath);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Applies one flag to a fixed batch of menus in order: the special menus, two notification
     * menus, the storage click flag, then nine named entries. Nothing is undone on failure, so an
     * exception part way through leaves the earlier calls applied.
     */
    @Override
    public void C1VisibleMenusConfiguration(Boolean enable) {
        try {
            if (isMethodDenied( "C1VisibleMenusConfiguration")) {
                throw new Exception("[C1VisibleMenusConfiguration] App not permitted to use this method");
            }

            Log.i(logTag, "C1VisibleMenusConfiguration " + enable);
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[C1VisibleMenusConfiguration] Method not available");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            try {
                controlClass.getMethod("setSpecialVisibleMenusConfiguration", boolean.class)
                        .invoke(controlInstance, enable);

                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class,
                                boolean.class)
                        .invoke(controlInstance, "manage", enable);

                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class,
                                boolean.class)
                        .invoke(controlInstance, "settings", enable);

                // Here true becomes 1, the same int form SetNavigationOptionStorage sends to this
                // control method.
                controlClass.getMethod("disableClickEventOfStorageListItem", int.class)
                        .invoke(controlInstance, enable ? 1 : 0);

                // So chamar o getMethod uma vez
                Method systemConfigurationMenuVisibilitySet = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_DATA_WARNING_LIMIT", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_APP_DATA_USAGE", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_NETWORK_CATEGORY", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_ACCESS_POINT_NAMES", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_USER_CONTROLLED_PLMN", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "WIFI_PRIVACY", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "WIFI_NETWORK_USAGE", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "ACCESSIBILITY_SCREEN_READERS", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "APPS_FORCE_STOP_BUTTON", enable);
            } catch (Exception ex) {
                Log.e(logTag, "C1VisibleMenusConfiguration  error:" + ex.getMessage());
                throw new Exception("[C1VisibleMenusConfiguration]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Passes the flag straight through; only the allow list is checked.
     */
    @Override
    public void CaNotificationEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CaNotificationEnable")) {
                throw new Exception("[CaNotificationEnable] App not permitted to use this method");
            }

            Method setCaNotificationEnable = controlClass.getMethod("setCaNotificationEnable", boolean.class);
            setCaNotificationEnable.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The model test is reversed here: the call is refused on the checked model and allowed on
     * every other.
     */
    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraDoubleTapPowerEnabled")) {
                throw new Exception("[CameraDoubleTapPowerEnabled] App not permitted to use this method");
            }

            if (Build.MODEL.equals("GPOS780")) {
                throw new Exception("[CameraDoubleTapPowerEnabled] Method not available");
            }

            Method setCameraDoubleTapPowerEnabled = controlClass.getMethod("setCameraDoubleTapPowerEnabled", boolean.class);
            setCameraDoubleTapPowerEnabled.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The int argument is 1 to disable and 0 to enable. Example: CameraEnabled(true) sends 0.
     */
    @Override
    public void CameraEnabled(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraEnabled")) {
                throw new Exception("[CameraEnabled] App not permitted to use this method");
            }

            Method setSnapdragonCameraEnabled = controlClass.getMethod("setSnapdragonCameraEnabled", int.class);
            setSnapdragonCameraEnabled.invoke(controlInstance, !enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Enables / disables camera at the hardware level.
     */
    @Override
    public void CameraHardwareEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraHardwareEnable")) {
                throw new Exception("[CameraHardwareEnable] App not permitted to use this method");
            }

            Log.i(logTag, "CameraHardwareEnable");
            Method setCameraDisabledEx = controlClass.getMethod("setCameraDisabledEx", boolean.class);
            // The control method takes a disabled flag, so enable is negated.
            setCameraDisabledEx.invoke(controlInstance, !enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Permite que um aplicativo instale aplicativos de fontes desconhecidas
     *
     * @param packageName Nome do pacote a receber a autorização
     * @param enable      habilita ou desabilita a autorização
     */
    @Override
    public void CanInstallUnknownAppsEnabled(String packageName, boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CanInstallUnknownAppsEnabled")) {
                throw new Exception("[CanInstallUnknownAppsEnabled] App not permitted to use this method");
            }

            Log.d(logTag, "CanInstallUnknownAppsEnabled enable: " + enable + " | " + packageName);
            Method setCanInstallUnknownApps = controlClass.getMethod("setCanInstallUnknownApps", String.class, boolean.class);
            setCanInstallUnknownApps.invoke(controlInstance, packageName, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION enable) {
        try {
            throw new Exception("[ChangeFunctionButtonBehavior] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Deprecated.
     */
    @Override
    @Deprecated
    public void ChangeFunctionButtonBehavior(boolean enable) {
        try {
            throw new Exception("[ChangeFunctionButtonBehavior] method has been deprecated");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeLabelStatusAboutDevice(String label) {
        try {
            throw new Exception("[ChangeLabelStatusAboutDevice] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeLabelSubTitleStatusAboutDevice(String subTitle) {
        try {
            throw new Exception("[ChangeLabelSubTitleStatusAboutDevice] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The allow-list lookup upper-cases names, so this check and the one in the lower-case
     * clearApp use the same entry. Both forward to clearAppUserData.
     */
    @Override
    public void ClearApp(String packageName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "clearApp")) {
                throw new Exception("[clearApp] App not permitted to use this method");
            }

            Method clearAppUserData = controlClass.getMethod("clearAppUserData", String.class);
            clearAppUserData.invoke(controlInstance, packageName);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Runs a wipe in a fixed order: media images, the external storage tree, wallpaper, saved
     * Wi-Fi networks, Bluetooth pairings, the APN restore, then app data. The private helpers
     * swallow their own errors, but ForgetAllWiFi and ApnRestore throw, and a throw there stops
     * the sequence before any app is cleared.
     */
    @Override
    public void ClearUserData(String... packages) throws IllegalAccessException,
            InterruptedException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "ClearUserData")) {
                throw new Exception("[ClearUserData] App not permitted to use this method");
            }

            Log.d(logTag, "[START] ClearUserData");

            deleteAllImages();
            wipeSdCard();
            resetWallpaper();

            ForgetAllWiFi();
            unpairAllBluetoothDevices();
            // ApnRestore ends with a modem reboot broadcast, which goes out before app data is
            // cleared.
            ApnRestore();

            // packages are regex patterns for system apps to clear as well. With none given, only
            // non-system apps other than this one are cleared.
            clearInstalledApps(packages);

            Log.d(logTag, "[END] ClearUserData");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int ClearUserDataGS(String... packages) {
        try {
            throw new Exception("[ClearUserDataGS] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ConfigureGlobalProxy(String ip, int port) {
        try {
            throw new Exception("[ConfigureGlobalProxy] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Retrieves the APN which is currently in use.
     */
    @Override
    public ContentValues CurrentApnGet() throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("CurrentApnGet")) {
                throw new Exception("[CurrentApnGet] App not permitted to use this method");
            }

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[CurrentApnGet] Method not available");
            }

            Log.i(logTag, "CurrentApnGet");

            // Two calls, each with its own allow-list check, so the caller also needs ApnListGet
            // and ApnGetConnectedId allowed.
            List<ContentValues> all = ApnListGet();
            String id = ApnGetConnectedId();

            for (ContentValues item : all) {
                // Compares _id as text and returns the first matching row; null is returned when
                // no row has the connected id.
                if (item.getAsString("_id").equals(id)) {
                    return item;
                }
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON button, String iconPath) {
        try {
            throw new Exception("[CustomizeNavigationButtons] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DarkThemeEnabled(boolean enable) {
        try {
            throw new Exception("[DarkThemeEnabled] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * component is passed as text, in whatever form setActiveDream accepts.
     */
    @Override
    public void DaydreamActiveSet(String component) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamActiveSet")) {
                throw new Exception("[DaydreamActiveSet] App not permitted to use this method");
            }

            Method setActiveDream = controlClass.getMethod("setActiveDream", String.class);
            setActiveDream.invoke(controlInstance, component);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DaydreamEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamEnable")) {
                throw new Exception("[DaydreamEnable] App not permitted to use this method");
            }

            Method setDreamsEnabled = controlClass.getMethod("setDreamsEnabled", boolean.class);
            setDreamsEnabled.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends the mode's getValue number as the int argument. A null mode throws
     * NullPointerException inside the try, which leaves through rethrow.
     */
    @Override
    public void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamModeSet")) {
                throw new Exception("[DaydreamModeSet] App not permitted to use this method");
            }

            Method setWhenToDaydream = controlClass.getMethod("setWhenToDaydream", int.class);
            setWhenToDaydream.invoke(controlInstance, mode.getValue());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Both enums are reduced to their getValue codes; LongTapButtonActionSet does the same for the
     * long-tap control method.
     */
    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DoubleTapButtonActionSet")) {
                throw new Exception("[DoubleTapButtonActionSet] App not permitted to use this method");
            }

            final int buttonCode = button.getValue();
            final int actionCode = action.getValue();

            Method setDoubleTapButtonBehavior = controlClass.getMethod("setDoubleTapButtonBehavior", int.class, int.class);
            setDoubleTapButtonBehavior.invoke(controlInstance, buttonCode, actionCode);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Checks the signature before the model. toBluetoothOptions turns the list into
     * comma-separated text and throws for an empty list, or for DEFAULT or BLOCK_ALL mixed with
     * other values.
     */
    @Override
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> devices) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "EnableBluetoothDevices")) {
                throw new Exception("[EnableBluetoothDevices] App not permitted to use this method");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnableBluetoothDevices] Method not available");
            }

            Method setBluetoothDevicesType = controlClass.getMethod("setBluetoothDevicesType", String.class);
            setBluetoothDevicesType.invoke(controlInstance, toBluetoothOptions(devices));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Has no model check: it runs on any model for a caller whose key is not a customer key.
     */
    @Override
    public void EnableBluetoothFileTransfer(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "EnableBluetoothFileTransfer")) {
                throw new Exception("[EnableBluetoothFileTransfer] App not permitted to use this method");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            Method enableBluetoothFileTransfer = controlClass.getMethod("enableBluetoothFileTransfer", boolean.class);
            enableBluetoothFileTransfer.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Both EnableBrightnessReduction overloads only throw; the second one's message uses a
     * lower-case name.
     */
    @Override
    public void EnableBrightnessReduction(boolean enabled) {
        try {
            throw new Exception("[EnableBrightnessReduction] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableBrightnessReduction(boolean enable, int value) {
        try {
            throw new Exception("[enableBrightnessReduction] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableClipboardOverlay(boolean enabled) {
        try {
            throw new Exception("[EnableClipboardOverlay] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Checks the signature before the model, and the log line sits between them, so a customer
     * caller is refused before anything is logged.
     */
    @Override
    public void EnableDebugInstallMode(boolean enable) {
        try {
            if (isMethodDenied( "EnableDebugInstallMode")) {
                throw new Exception("[EnableDebugInstallMode] App not permitted to use this method");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced.");
            }

            Log.i(logTag, "EnableDebugInstallMode " + enable);
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnableDebugInstallMode] Method not available");
            }

            try {
                controlClass.getMethod("enableDebugInstallMode", boolean.class)
                        .invoke(controlInstance, enable);
            } catch (Exception ex) {
                Log.e(logTag, "EnableDebugInstallMode  error:" + ex.getMessage());
                throw new Exception("[EnableDebugInstallMode]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableNightLight(boolean enable) {
        try {
            throw new Exception("[EnableNightLight] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Checked under the lower-case name; because the lookup upper-cases, this is the same list
     * entry as EnablePermissionsChange.
     */
    @Override
    public void EnablePermissionsChange(boolean enable) {
        try {
            if (isMethodDenied( "enablePermissionsChange")) {
                throw new Exception("[EnablePermissionsChange] App not permitted to use this method");
            }

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnablePermissionsChange] Method not available");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            try {
                controlClass.getMethod("enablePermissionsChange", boolean.class).invoke(controlInstance, enable);
            } catch (Exception ex) {
                throw new Exception("[EnablePermissionsChange]  error: " + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Declared to return int but only throws; throw rethrow(...) lets it compile without a return
     * statement.
     */
    @Override
    public int EnableScreenRotation(boolean enabled) {
        try {
            throw new Exception("[EnableScreenRotation] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Forwards to enableStorageLowNotification on the control class. The public
     * EnableStorageLowNotification method only throws.
     */
    @Override
    @SneakyThrows
    public void EnableStorageFullNotification(boolean isEnable){
        String methodName = "EnableStorageFullNotification";

        if (isMethodDenied(methodName)) {
            throw new Exception ("[" + methodName + "] App not permitted to use this method");
        }

        String deviceModel = Build.MODEL;

        if (!deviceModel.equals("GPOS780")) {
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        try {
            java.lang.reflect.Method method = controlClass.getMethod("enableStorageLowNotification", new Class[]{boolean.class});
            method.invoke(controlInstance, isEnable);
        } catch (Exception e) {
            throw new Exception("[" + methodName + "]  error:" + e.getMessage());
        }

    }


    @Override
    @SneakyThrows
    public void EnableStorageLowNotification(boolean disable){
        String methodName = "EnableStorageLowNotification";
        throw new Exception("[" + methodName + "] Method not available");

    }

    /**
     * Sends 0 to enable and 1 to disable; GalleryEnabled uses the same inverted int form.
     */
    @Override
    @SneakyThrows
    public void FileManagerEnable(boolean val) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "FileManagerEnable";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int val2 = (val) ? 0 : 1;
        Method m = controlClass.getMethod("setFileManagerMode", new Class[]{int.class});
        m.invoke(controlInstance, val2);
    }

    /**
     * Sends the mode's string value and leaves that mode in place. SetWifiEnabled instead returns
     * to DEFAULT after 100 ms.
     */
    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "ForceWifiMode";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "SetWifiEnabled: " + mode.getStringValue());
        Method m = controlClass.getMethod("setWifiMode", new Class[]{String.class});
        m.invoke(controlInstance, mode.getStringValue());
    }

    /**
     * ClearUserData calls this too, where this allow-list check applies as well.
     */
    @Override
    @SneakyThrows
    public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "ForgetAllWiFi";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Method m = controlClass.getMethod("resetWifi");
        m.invoke(controlInstance);
        Log.i(logTag,"ForgetAllWiFi()");
    }

    @Override
    @SneakyThrows
    public void GalleryEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GalleryEnabled";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int enable2 = (enable) ? 0 : 1;
        Method m = controlClass.getMethod("setGalleryEnabled", new Class[]{int.class});
        m.invoke(controlInstance, enable2);
    }

    /**
     * Reads three ASCII digits and inserts a decimal point after the first. Example: the bytes 4,
     * 1, 2 give the text 4.12 and the result 4.12f.
     */
    @Override
    @SneakyThrows
    public Float GetBatteryLevel() throws RemoteException {
        String methodName = "GetBatteryLevel";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        byte[] data = new byte[3];
        StringBuffer mStringBuffer = new StringBuffer();

        ensureHelpers();
        // Serializes reads on this client, so concurrent callers do not overlap on the shared
        // command exchange.
        synchronized (batteryReader){

            try {
                // A non-zero return from sendCommand counts as failure, and the buffer is
                // not parsed.
                if(batteryReader.sendCommand(data) != 0){
                    throw new Exception("Failed to Get Battery Level Voltage");
                }else{
                    String data_getted = new String(data);
                    if(!data_getted.isEmpty()){
                        // substring(0,1) is the whole-volt digit and substring(1,3) the two digits
                        // after the point.
                        mStringBuffer.append(data_getted.substring(0, 1)).append(".").append(data_getted.substring(1,3));
                        return Float.parseFloat(mStringBuffer.toString());
                    }else{
                        throw new Exception("Failed to Get Battery Level Voltage");
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }

        }
    }


    /**
     * The control method returns a boxed Double, which is unboxed and then narrowed to float; a
     * null result throws NullPointerException.
     */
    @Override
    @SneakyThrows
    public float GetBatteryUsage(final String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetBatteryUsage";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetBatteryUsage");
        float result = 0.0f;
        Method m = controlClass.getMethod("getBatteryUsage", new Class[]{String.class});
        result = (float) (double) (Double) m.invoke(controlInstance, packageName);
        return result;
    }

    /**
     * Each map from getBatteryUsageList supplies pkgname and totalPowerMah and becomes one
     * APP_USAGE_BATTERY, in the service's order.
     */
    @Override
    @SneakyThrows
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetBatteryUsageOfEachApp";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(logTag, "[START] " + methodName);
        List<APP_USAGE_BATTERY> resultList = new ArrayList<>();
        ArrayList<HashMap> res0 = null;
        Method m = controlClass.getMethod("getBatteryUsageList");
        res0 = (ArrayList<HashMap>) m.invoke(controlInstance);

        for (final HashMap map : res0) {
            final APP_USAGE_BATTERY app = new APP_USAGE_BATTERY();
            app.setPackageName(String.valueOf(map.get("pkgname")));
            // The value goes through String.valueOf into BigDecimal. A missing key becomes the
            // text null, which throws NumberFormatException.
            app.setBatteryUsage(new BigDecimal(String.valueOf(map.get("totalPowerMah"))));
            resultList.add(app);
        }

        return resultList;
    }

    @Override
    @SneakyThrows
    public boolean GetCameraDisabled(final ComponentName admin) {
        String methodName = "GetCameraDisabled";
        throw new Exception("[" + methodName + "] Method not available");

    }

    /**
     * Returns the raw register string unchanged and logs it.
     */
    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetChargerPmicRegisterValue";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        final Method m = controlClass.getMethod("getChargerPmicRegisterValue");
        String result = (String) m.invoke(controlInstance);
        Log.i(logTag, "getChargerPmicRegisterValue: " + result);
        return result;
    }

    /**
     * Unlike most methods here, provider failures do not throw: an error key, a null Bundle or any
     * exception is logged and null is returned. On success it returns the text under
     * CONFIGFILE_JSON, or null when that key is absent.
     */
    @Override
    @SneakyThrows
    public String GetConfigFile() {
        String methodName = "GetConfigFile";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        String deviceModel = Build.MODEL;

        if(!deviceModel.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        String jsonResult = null;

        try {
            Log.i(logTag, "GetConfigFile");

            Uri uri = Uri.parse(CONFIGFILE_AUTHORITY);
            Bundle response = context.getContentResolver().call(uri, "GetConfigFile", "", null);

            if (response != null) {
                if (response.containsKey("error")) {
                    String error = response.getString("error");
                    Log.e(logTag, "Erro recebido do ContentProvider: " + error);
                } else {
                    jsonResult = response.getString(CONFIGFILE_JSON, null);
                    Log.i(logTag, "Versão da config recebida: " + jsonResult);
                }
            } else {
                Log.w(logTag, "Bundle retornado é nulo.");
            }

        } catch (Exception e) {
            Log.e(logTag, "Exceção ao obter config: " + e.getMessage(), e);
        }
        return jsonResult;
    }

    /**
     * Asks the control class for the serial, and falls back to the platform serial only when the
     * method itself is missing.
     */
    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        String methodName = "GetDeviceSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        String serial;
        try {
            Method method = controlClass.getMethod("getDeviceSN");
            serial = (String) method.invoke(controlInstance);
        } catch (NoSuchMethodException e) {
            // Fall back to the platform serial when the service lacks getDeviceSN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Build.getSerial from API 26 is permission-checked and throws SecurityException
                // when the caller lacks access; below that, Build.SERIAL is read.
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Exception e) {
            // Any other exception, including InvocationTargetException from the service,
            // propagates unchanged.
            throw e;
        }
        return serial;
    }

    /**
     * Reads the device text on the first call, and again whenever the cache is still null or
     * empty. It returns the cache as it stands, which is null if no read has succeeded.
     */
    @Override
    @SneakyThrows
    public String GetDeviceVersion() {
        String methodName = "GetDeviceVersion";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(cachedName == null || cachedName.isEmpty()){
            readDeviceId();
        }
        return cachedName;
    }

    /**
     * Unboxes the Integer result; any failure is rewrapped with its message.
     */
    @Override
    @SneakyThrows
    public int GetDisplayDensityDpi() {
        String methodName = "GetDisplayDensityDpi";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int densityDpi;
        Log.i(logTag, "GetDisplayDensityDpi");
        try {
            Method method = controlClass.getMethod("getDisplayDensityDpi");
            densityDpi = (Integer) method.invoke(controlInstance);
        } catch (Exception e) {
            Log.e(logTag,"getDisplayDensityDpi:"+e.getMessage());
            throw new Exception("[" + methodName + "]  error:" + e.getMessage());
        }

        return densityDpi;
    }

    @Override
    @SneakyThrows
    public boolean GetFactoryResetEnabled() {
        String methodName = "GetFactoryResetEnabled";

        throw new Exception("[" + methodName + "] Method not available");
    }

    /**
     * Accepts only slot numbers 1 and 2, passed unchanged to getImei; anything else throws Unknown
     * slot.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(int simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetIMEI: " + simSlot);

        if (simSlot == 1 || simSlot == 2) {
            Method m = controlClass.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(controlInstance, simSlot);
        } else {
            throw new Exception("Unknown slot.");
        }
    }

    /**
     * Uses getValue as it is, so only a value of 1 or 2 reaches getImei.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT imeiSlot){
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int slot = imeiSlot.getValue();
        Log.i(logTag, "GetIMEI: " + slot);
        if(slot == 1 || slot == 2)
        {
            Method m = controlClass.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(controlInstance, slot);
        }else{
            throw new Exception("Unknown slot.");
        }
    }


    /**
     * Adds 1 to the enum value. Example: a SIM_CARD value of 0 calls getImei(1), while a value of
     * 2 becomes 3 and throws Unknown slot.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(SIM_CARD simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int slot = simSlot.getValue() + 1;
        Log.i(logTag, "GetIMEI: " + slot);
        if(slot == 1 || slot == 2)
        {
            Method m = controlClass.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(controlInstance, slot);
        }else{
            throw new Exception("Unknown slot.");
        }
    }

    @Override
    @SneakyThrows
    public String GetIMSI(int simSlot) {
        String methodName = "GetIMSI";
        throw new Exception("[" + methodName + "] Method not available");
    }

    /**
     * Subtracts 1 from the slot value, so getIMSI gets a zero-based index, unlike getImei.
     * Example: slot value 1 passes 0. There is no range check.
     */
    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMSI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetIMSI");
        String result = null;
        Method m = controlClass.getMethod("getIMSI", new Class[]{int.class});

        result = (String) m.invoke(controlInstance, simSlot.getValue()-1);

        return result;
    }

    /**
     * There is no allow-list check here, only the customer signature test. It returns the text
     * under return from the provider's GetJson; an IllegalArgumentException is logged and null is
     * returned.
     */
    @Override
    @SneakyThrows
    public String GetJson() {
        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced.");
        }

        String result = null;

        try {
            Log.i(logTag, "SetJson");
            Uri uri = Uri.parse(LISTMETHODSALLOWED_PROVIDER_AUTHORITY);
            Bundle response = context.getContentResolver().call(uri, "GetJson", "", null);
            result = response.getString("return");
        } catch (IllegalArgumentException e) {
            Log.e(logTag, e.getMessage());
        }

        return result;
    }

    @Override
    @SneakyThrows
    public String GetLcdId() {
        String methodName = "GetLcdId";
        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetMemoryCapacity() {
        String methodName = "GetMemoryCapacity";
        throw new Exception("[" + methodName + "] Method not available");
    }

    /**
     * Estimates CPU use from two snapshots of getStringOfProcStat taken 100 ms apart. Busy time is
     * the change in total minus the change in idle, as a percentage of the change in total.
     */
    @Override
    @SneakyThrows
    public double GetProcessingStatus() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetProcessingStatus";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetProcessingStatus");
        long previousTotal = 0;
        long previousIdle = 0;

        long currentTotal;
        long currentIdle;

        long totalDiff;
        long idleDiff;

        double usage;

        String procStat;

        Method getStatMethod = controlClass.getMethod("getStringOfProcStat");
        procStat = (String) getStatMethod.invoke(controlInstance);

        Scanner scanner = new Scanner(procStat);

        String line;
        String[] tokens;

        while (scanner.hasNextLine()) {
            line = scanner.nextLine();
            // Only the leading lines starting with cpu are read; the first other line ends the
            // loop. The aggregate line and each per-core line are all added, so total and idle
            // both count every tick twice, and the ratio is unchanged.
            if (!line.startsWith("cpu")) break;

            tokens = line.split("\\s+");
            for (int i = 1; i < tokens.length; i++) {
                previousTotal += Long.parseLong(tokens[i]);
            }
            // tokens[4] is the fourth numeric field after the label, the idle column in this line
            // format.
            previousIdle += Long.parseLong(tokens[4]);
        }
        scanner.close();

        try {
            // An interrupt during the wait is swallowed, and the second sample is taken at once.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }

        procStat = (String) getStatMethod.invoke(controlInstance);

        scanner = new Scanner(procStat);

        currentTotal = 0;
        currentIdle = 0;

        while (scanner.hasNextLine()) {
            line = scanner.nextLine();
            if (!line.startsWith("cpu")) break;

            tokens = line.split("\\s+");
            for (int i = 1; i < tokens.length; i++) {
                currentTotal += Long.parseLong(tokens[i]);
            }
            currentIdle += Long.parseLong(tokens[4]);
        }
        scanner.close();

        totalDiff = currentTotal - previousTotal;
        idleDiff = currentIdle - previousIdle;

        // Example: total grows by 400 and idle by 300, giving (400 - 300) / 400 * 100 = 25.0. If
        // total does not change, the division is 0.0 / 0 and the result is NaN.
        usage = (double) (totalDiff - idleDiff) / totalDiff * 100;

        return usage;
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats() {
        String methodName = "GetQueryAppUsageStats";
        throw new Exception("[" + methodName + "] method has been deprecated");
    }

    /**
     * Maps each row into APP_USAGE_STATUS. The time fields arrive as text and go through
     * Long.parseLong, so a missing key throws NumberFormatException. lastTimeUsed goes to
     * setLastUsage and lastTimeStamp to setLastTimeUsage.
     */
    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats(INTERVAL_TYPE_APP_USAGE_STATS interval, long beginTime, long endTime) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetQueryAppUsageStats";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(logTag, "[START] " + methodName);
        List<APP_USAGE_STATUS> resultList = new ArrayList<>();
        Method m = controlClass.getMethod("queryAppUsageStats", int.class, long.class, long.class);
        // interval is sent as its getValue code; the begin and end times pass through unchanged.
        List<ContentValues> res0 = (List<ContentValues>) m.invoke(controlInstance, interval.getValue(), beginTime, endTime);

        for (final ContentValues cv : res0) {
            final APP_USAGE_STATUS data = new APP_USAGE_STATUS();
            data.setPackageName(cv.getAsString("packageName"));
            data.setFirstUsageTimeStamp(Long.parseLong(cv.getAsString("firstTimeStamp")));
            data.setLastUsage(Long.parseLong(cv.getAsString("lastTimeUsed")));
            data.setTimeInForeground(Long.parseLong(cv.getAsString("totalTimeInForeground")));
            data.setLastTimeUsage(Long.parseLong(cv.getAsString("lastTimeStamp")));
            data.setLaunchCount(cv.getAsInteger("launchCount"));
            resultList.add(data);
        }
        return resultList;
    }

    /**
     * Passes simSlot unchanged, whereas the IMEI_SLOT overload subtracts 1 first.
     */
    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetSimSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetSimSerialNumber");
        String result = null;
        final Method m = controlClass.getMethod("getSimSerialNumber", new Class[]{int.class});
        result = (String) m.invoke(controlInstance, simSlot);
        Log.d(logTag, result);
        return result;
    }

    /**
     * Subtracts 1 from the slot value, the same numbering GetIMSI uses.
     */
    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT simSlot) {
        String methodName = "GetSimSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetSimSerialNumber");
        String result = null;
        final Method m = controlClass.getMethod("getSimSerialNumber", new Class[]{int.class});
        result = (String) m.invoke(controlInstance, simSlot.getValue() - 1);
        Log.d(logTag, result);
        return result;
    }

    @Override
    @SneakyThrows
    public float GetTransitionAnimationScale() {
        String methodName = "GetTransitionAnimationScale";
        throw new Exception("[" + methodName + "] Method not available");
    }

    /**
     * Adds entries to the list object returned by the control method, so that list must support
     * add. The result holds the service's entries first, then matching system packages in
     * installed-package order.
     */
    @Override
    @SneakyThrows
    public List<String> GetUndeletableAppList() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetUndeletableAppList";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        List<String> resultList;
        Method m = controlClass.getMethod("getUndeletableAppList");
        resultList = (List<String>) m.invoke(controlInstance);

        // System apps from the vendor are also treated as undeletable
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Only packages flagged as system whose name contains "alvonia" in any letter case are
            // appended. Duplicates already in the service list are not filtered.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                if (info.packageName.toLowerCase().contains("alvonia")) {
                    resultList.add(info.packageName);
                }
            }
        }
        return resultList;
    }

    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        String methodName = "GetWifiMacAddress";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(logTag, "GetWifiMacAddress");
        String MacAdress = "";

        Method m = controlClass.getMethod("getWifiMacAddress");
        String resStr = (String) m.invoke(controlInstance);

        // Insert a colon after every second hex digit, except at the end
        int i = 0;
        // Example: 001A2B3C4D5E becomes 00:1A:2B:3C:4D:5E. A colon follows each odd index except
        // the last character.
        while(i < resStr.length()){
            MacAdress += resStr.substring(i, i+1);
            if(i % 2 == 1){
                if(i != (resStr.length() - 1)){
                    MacAdress += ":";
                }
            }
            ++i;
        }

        return MacAdress;
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() {
        String methodName = "ImgCommercialVersionGet";
        throw new Exception("[" + methodName + "] Method not available");
    }

    /**
     * TYPE_SYSTEM_CA goes to installCAcertificate, and every other type to
     * installUserCAcertificate. Result 0 is success; 2, 3 and 4 get named errors, and any other
     * code, 1 included, gets ERROR_UNKNOWN.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE type, String fileName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int res;
        if (isMethodDenied("InstallCAcertificate"))
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");

        Log.i(logTag, "InstallCAcertificate [2]");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        Method method = null;
        if(type == CA_TYPE.TYPE_SYSTEM_CA)  {
            method = controlClass.getMethod("installCAcertificate", String.class);
        } else {
            method = controlClass.getMethod("installUserCAcertificate", String.class);
        }

        // The result is cast to Integer and unboxed, so a null result throws NullPointerException.
        res = (Integer) method.invoke(controlInstance, fileName);
        Log.i(logTag, "InstallCAcertificate res="+res);

        switch (res) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
        }
    }


    /**
     * Same result codes as the typed overload, but it always installs through
     * installCAcertificate.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(String fileName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int res;
        if (isMethodDenied("InstallCAcertificate"))
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");

        Log.i(logTag, "InstallCAcertificate [1]");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        Method method = controlClass.getMethod("installCAcertificate", String.class);

        res = (Integer) method.invoke(controlInstance, fileName);
        Log.i(logTag, "InstallCAcertificate res="+res);

        switch (res) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
        }
    }


    /**
     * Returns the control method's answer for packageName; any failure is rewrapped with its
     * message.
     */
    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName)
    {
        if (isMethodDenied("IsAppForeground"))
            throw new Exception("[IsAppForeground] App not permitted to use this method");

        Log.i(logTag, "IsAppForeground "+packageName);

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsAppForeground] Method not available");

        boolean result = false;
        try {
            Method method = this.controlClass.getMethod("isForeground", String.class);
            result = (boolean) method.invoke(controlInstance, packageName);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "IsAppForeground  error:"+ex.getMessage());
            throw new Exception("[IsAppForeground]  error:"+ex.getMessage());
        }
        return result;
    }


    @Override
    @SneakyThrows
    public boolean IsBackKeyEnabled()
    {
        throw new Exception("[IsBackKeyEnabled] Method not available");
    }


    /**
     * Does not ask the service. It reports disabled whenever the blockDevice marker that
     * SwitchDeviceEnable(false) creates exists in the .TAMPER folder.
     */
    @Override
    @SneakyThrows
    public boolean IsDeviceEnabled()
    {
        boolean isEnabled;
        if (isMethodDenied("IsDeviceEnabled"))
            throw new Exception("[IsDeviceEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsDeviceEnabled] Method not available");

        File file = new File("/sdcard/.TAMPER", "blockDevice.alvonia");

        isEnabled = !file.exists();

        return isEnabled;
    }


    @Override
    @SneakyThrows
    public boolean IsHomeKeyEnabled()
    {
        throw new Exception("[IsHomeKeyEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean IsMenuKeyEnabled()
    {
        throw new Exception("[IsMenuKeyEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled()
    {
        boolean result;
        if (isMethodDenied("IsMobileDataEnabled"))
            throw new Exception("[IsMobileDataEnabled] App not permitted to use this method");

        Log.i(logTag, "IsMobileDataEnabled");
        try {
            Method method = this.controlClass.getMethod("isMobileDataEnabled");
            result = (boolean) method.invoke(controlInstance);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "isMobileDataEnabled  error:"+ex.getMessage());
            throw new Exception("[IsMobileDataEnabled]  error:"+ex.getMessage());
        }
        return result;
    }


    /**
     * module is mapped with toModuleType before ensureHelpers, so an unmapped value reaches
     * isModuleEnabled as null.
     */
    @Override
    @SneakyThrows
    public boolean IsModuleEnabled(MODULE module) throws RemoteException
    {
        boolean isEnabled = false;
        if (isMethodDenied("IsModuleEnabled"))
            throw new Exception("[IsModuleEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsModuleEnabled] Method not available");

        Log.d(logTag, "[START] IsModuleEnabled");
        PosSdkClient.DeviceModule moduleType = toModuleType(module);
        ensureHelpers();
        isEnabled = batteryReader.isModuleEnabled(moduleType);
        return isEnabled;
    }


    /**
     * On the checked model it first picks a candidate launcher and, when the current default is
     * the launcher3 package, makes that candidate the default. setLauncherEnabled then runs on
     * every model.
     */
    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LauncherEnabled"))
            throw new Exception("[LauncherEnabled] App not permitted to use this method");

        Log.i(logTag, "LauncherEnabled(): " + enable);
        String theFirstApp_packageName = null;
        String theFirstApp_name = null;

        if(Build.MODEL.equals("GPOS780")) {
            PackageManager manager = this.context.getPackageManager();

            // List possible activities
            List<ResolveInfo> landingActivities = queryHomeActivities(manager);

            //Get default launcher
            String defaultLauncherPkg = getHomePackage(manager);

            // Built launcher list
            for (ResolveInfo ri : landingActivities) {
                // Keeps the last eligible activity in query order, skipping the Quickstep launcher
                // class and the settings fallback home.
                String name = ri.activityInfo.name;

                if(name.equals("com.android.launcher3.uioverrides.QuickstepLauncher") || name.equals("com.android.settings.FallbackHome"))
                    continue;

                theFirstApp_packageName = ri.activityInfo.packageName;
                theFirstApp_name = ri.activityInfo.name;
            }

            Log.d(logTag, "Default launcher: " + defaultLauncherPkg);

            // With no eligible candidate this throws before setLauncherEnabled, so on this path
            // the toggle never runs.
            if (theFirstApp_packageName == null) {
                throw new Exception("There is no other launcher app.");
            }

            if (defaultLauncherPkg.equals("com.android.launcher3")) {
                // invokeSetDefaultLauncher checks its own allow-list entry, setDefaultLauncher, so
                // both names must be allowed for this branch.
                invokeSetDefaultLauncher(theFirstApp_packageName, theFirstApp_name);
            }
        }
        Method method = controlClass.getMethod("setLauncherEnabled", boolean.class);
        method.invoke(controlInstance, enable);
    }


    @Override
    @SneakyThrows
    public void LocationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LocationEnable"))
            throw new Exception("[LocationEnable] App not permitted to use this method");

        Method method = controlClass.getMethod("setLocationEnabled", boolean.class);
        method.invoke(controlInstance, enable);
    }


    /**
     * Refused on the checked model and allowed elsewhere, like CameraDoubleTapPowerEnabled.
     */
    @Override
    @SneakyThrows
    public void LockScreenCameraVisibility(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LockScreenCameraVisibility"))
            throw new Exception("[LockScreenCameraVisibility] App not permitted to use this method");

        if(Build.MODEL.equals("GPOS780"))
            throw new Exception("[LockScreenCameraVisibility] Method not available");

        Method method = controlClass.getMethod("setKeyguardCameraVisibility", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LongTapButtonActionSet"))
            throw new Exception("[LongTapButtonActionSet] App not permitted to use this method");

        int buttonID = button.getValue();
        int actionID = action.getValue();
        Method method = controlClass.getMethod("setLongTapButtonBehavior", int.class, int.class);

        method.invoke(controlInstance, buttonID, actionID);
    }


    /**
     * Checked under the name SetVolumePercent, not under its own name. The percentage is scaled to
     * the music stream's steps, and flag 0 shows no volume UI and plays no sound.
     */
    @Override
    @SneakyThrows
    public void MediaVolumeSet(int percentage)
    {
        if (isMethodDenied("SetVolumePercent"))
            throw new Exception("[SetVolumePercent] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[SetVolumePercent] Method not available");

        if(percentage < 0 || percentage > 100)
            throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");

        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: with a maximum of 15, 50 percent gives round(7.5) = 8.
        int desiredVolume = Math.round((percentage / 100.0f) * maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume, 0);
    }


    @Override
    @SneakyThrows
    public void MobileDataEnabled(boolean enabled)
    {
        if (isMethodDenied("MobileDataEnabled"))
            throw new Exception("[MobileDataEnabled] App not permitted to use this method");

        Method method = controlClass.getMethod("setMobileDataEnabled", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public void NTPCommunicationEnable(boolean disable)
    {
        throw new Exception("[NTPCommunicationEnable] Method not available");
    }


    /**
     * Chooses the control method by button. For any button outside the three cases, method stays
     * null and invoke throws NullPointerException.
     */
    @Override
    @SneakyThrows
    public void NavigationButtonEnable(NAVIGATION_BUTTON button, boolean enable)
    {
        if (isMethodDenied("NavigationButtonEnable"))
            throw new Exception("[NavigationButtonEnable] App not permitted to use this method");

        Method method = null;
        switch (button)
        {
            case BACK_BUTTON:
                method = controlClass.getMethod("setPropForControlBackKey", boolean.class);
                break;

            case HOME_BUTTON:
                method = controlClass.getMethod("setPropForControlHomeKey", boolean.class);
                break;

            case MENU_BUTTON:
                method = controlClass.getMethod("setPropForControlMenuKey", boolean.class);
                break;
        }
        // The system property disables the key, so the flag is inverted
        method.invoke(controlInstance, !enable);
    }


    /**
     * Passes the type code unchanged; the boolean overload sends 1 or 0 to the same control
     * method.
     */
    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(int type)
    {
        boolean res;
        if (isMethodDenied("OptimizeBatteryCharging"))
            throw new Exception("[OptimizeBatteryCharging] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryCharging] Method not available");

        try
        {
            Method method = controlClass.getMethod("optimizeBatteryCharging", int.class);
            res = (boolean) method.invoke(controlInstance, type);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "OptimizeBatteryCharging  error:"+ex.getMessage());
            throw new Exception("[OptimizeBatteryCharging]  error:"+ex.getMessage());
        }
        return res;
    }


    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(boolean enabled)
    {
        boolean res;
        if (isMethodDenied("OptimizeBatteryCharging"))
            throw new Exception("[OptimizeBatteryCharging] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryCharging] Method not available");

        try
        {
            Method method = controlClass.getMethod("optimizeBatteryCharging", int.class);
            res = (boolean) method.invoke(controlInstance, enabled ? 1 : 0);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "OptimizeBatteryCharging  error:"+ex.getMessage());
            throw new Exception("[OptimizeBatteryCharging]  error:"+ex.getMessage());
        }
        return res;
    }


    /**
     * The control method name here keeps the public method's upper-case first letter.
     */
    @Override
    @SneakyThrows
    public void OptimizeBatteryChargingMenuVisibilitySet(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("OptimizeBatteryChargingMenuVisibilitySet"))
            throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available");

        Method method = controlClass.getMethod("OptimizeBatteryChargingMenuVisibilitySet", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    /**
     * Converts the list with toStatusbarIconNames before invoking, so an unsupported icon throws
     * and nothing is sent. It returns 0 whenever the call goes through.
     */
    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR> icons) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("OrderIconsOfStatusBar"))
            throw new Exception("[OrderIconsOfStatusBar] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OrderIconsOfStatusBar] Method not available");

        if(icons == null || icons.isEmpty())
            throw new Exception("[OrderIconsOfStatusBar] The list cannot be empty");

        Method method = controlClass.getMethod("orderIconsOfStatusBar", List.class);
        List<String> iconsToStr = toStatusbarIconNames(icons);

        method.invoke(controlInstance, iconsToStr);
        return 0;
    }


    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> list)
    {
        throw new Exception("[OrderIconsOfStatusBarAndroid13] Method not available");
    }


    /**
     * Passes the text straight to setSettingsPassword without logging it.
     */
    @Override
    @SneakyThrows
    public void PasswordSet(String Password) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("PasswordSet"))
            throw new Exception("[PasswordSet] App not permitted to use this method");

        Method method = controlClass.getMethod("setSettingsPassword", String.class);
        method.invoke(controlInstance, Password);
    }


    @Override
    @SneakyThrows
    public void PhysicalKeySounds(boolean enableSounds)
    {
        throw new Exception("[PhysicalKeySounds] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean PowerDeliverySupported()
    {
        throw new Exception("[PowerDeliverySupported] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean PowerSaveModeSet(boolean enabled)
    {
        throw new Exception("[PowerSaveModeSet] Method not available");
    }


    @Override
    @SneakyThrows
    public void PreferredTTSEngineSet(String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("PreferredTTSEngineSet"))
            throw new Exception("[PreferredTTSEngineSet] App not permitted to use this method");

        Method method = controlClass.getMethod("setPreferredTTSEngine", String.class);
        method.invoke(controlInstance, packageName);
    }


    @Override
    @SneakyThrows
    public String ProductImgVersion()
    {
        throw new Exception("[ProductImgVersion] Method not available");
    }


    /**
     * Unboxes the control method's boolean result.
     */
    @Override
    @SneakyThrows
    public boolean RebootDevice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        boolean res;
        if (isMethodDenied("RebootDevice"))
            throw new Exception("[RebootDevice] App not permitted to use this method");

        Log.i(logTag, "rebootDevice");
        Method method = controlClass.getMethod("rebootDevice");
        res = (boolean) method.invoke(controlInstance);
        return res;
    }


    /**
     * Uses no reflection: it sends a broadcast with a fixed action and no extras and returns once
     * the broadcast is queued. ApnRestore, ApnSet and ApnSwitch all end here.
     */
    @Override
    @SneakyThrows
    public void RebootModem()
    {
        if (isMethodDenied("RebootModem"))
            throw new Exception("[RebootModem] App not permitted to use this method");

        Log.i(logTag, "RebootModem");
        Intent intent = new Intent("com.wiseasy.status.REBOOT_MODEM");
        context.sendBroadcast(intent);
    }


    @Override
    @SneakyThrows
    public void RemoveAnimationVisibilitySet(boolean enabled)
    {
        throw new Exception("[RemoveAnimationVisibilitySet] Method not available");
    }


    /**
     * Reports a missing control method or a failed call as an exception, with the text chosen
     * below.
     */
    @Override
    @SneakyThrows
    public void RemoveDeviceOwner(String PackageName)
    {
        if (isMethodDenied("RemoveDeviceOwner"))
            throw new Exception("[RemoveDeviceOwner] App not permitted to use this method");

        Log.i(logTag, "RemoveDeviceOwner "+PackageName);
        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RemoveDeviceOwner] Method not available");

        try
        {
            Method method = this.controlClass.getMethod("removeDeviceOwner", String.class);
            method.invoke(controlInstance, PackageName);
        }
        catch(Exception ex)
        {
            // A null message, as from an InvocationTargetException that wraps the service's
            // failure, is reported as an invalid or non-owner package.
            if(ex.getMessage() == null)
            {
                Log.e(logTag, "RemoveDeviceOwner  error: packageName is invalid or not Owner");
                throw new Exception("[RemoveDeviceOwner]  error: packageName is invalid or not Owner");
            }
            Log.e(logTag, "RemoveDeviceOwner  error:" + ex.getMessage());
            throw new Exception("[RemoveDeviceOwner]  error:" + ex.getMessage());
        }
    }


    @Override
    @SneakyThrows
    public void RescuePartyEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RescuePartyEnabled"))
            throw new Exception("[RescuePartyEnabled] App not permitted to use this method");

        Method method = controlClass.getMethod("setRescuePartyEnabled", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    /**
     * Passes the SIM_CARD value unchanged as the int slot argument.
     */
    @Override
    @SneakyThrows
    public void RoamingEnabled(SIM_CARD ct, boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RoamingEnabled"))
            throw new Exception("[RoamingEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RoamingEnabled] Method not available");

        Method method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        method.invoke(controlInstance, ct.getValue(), state);
    }


    /**
     * Applies the state to index 0 and then index 1; if the first call throws, the second slot is
     * left unchanged.
     */
    @Override
    @SneakyThrows
    public void RoamingEnabled(boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RoamingEnabled"))
            throw new Exception("[RoamingEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RoamingEnabled] Method not available");

        Method method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        method.invoke(controlInstance, 0, state);

        method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        method.invoke(controlInstance, 1, state);
    }


    @Override
    @SneakyThrows
    public void SIMCardEnabled(SIM_CARD ct, boolean state)
    {
        if (isMethodDenied("SIMCardEnabled"))
            throw new Exception("[SIMCardEnabled] App not permitted to use this method");

        Log.i(logTag, "SIMCardEnabled:"+ct+" | "+state);

        try
        {
            // Passes the SIM_CARD value unchanged as the slot, whereas SetPreferredNetworkType
            // adds 1 first.
            Method method = this.controlClass.getMethod("setSimStatus", int.class, boolean.class);
            method.invoke(controlInstance, ct.getValue(), state);
        }
        catch(Exception ex)
        {
            // A failure of the reflective call, including a missing method, reaches the caller.
            ex.printStackTrace();
            throw new Exception("[SIMCardEnabled]  error:" + ex.getMessage());
        }
    }

    @Override
    public SIM_CARD_STATUS SIMConnectivityDetection() {
        try{
            throw new Exception("[SIMConnectivityDetection] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScheduleReboot(boolean handleBySrv) {
        try{
            throw new Exception("[ScheduleReboot] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Accepts 10 through 255 inclusive; 9 or 256 throws before any call is made.
     */
    @Override
    public void ScreenBrightnessSet(int value) {
        try {
            if (isMethodDenied("ScreenBrightnessSet"))
                throw new Exception("[ScreenBrightnessSet] App not permitted to use this method");

            Log.i(logTag, "ScreenBrightnessSet " + value);
            if (!(value<=255&&value>=10))
                throw new Exception("[ScreenBrightnessSet] Screen brightness value must be greater than or equal to 10 and less than or equal to 255");
            try {
                Method method = controlClass.getMethod("setBrightness", int.class);
                method.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "ScreenBrightnessSet  error:" + ex.getMessage());
                throw new Exception("[ScreenBrightnessSet]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("ScreenLockSet"))
                throw new Exception("[ScreenLockSet] App not permitted to use this method");

            Method method = controlClass.getMethod("setScreenLock", int.class,String.class);
            method.invoke(controlInstance,type.getValue(),"");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Only the lower bound is checked, so any positive value goes through, in whatever unit
     * setScreenTimeOut uses.
     */
    @Override
    public void ScreenTimeOutSet(int value) {
        try {
            if (isMethodDenied("ScreenTimeOutSet"))
                throw new Exception("[ScreenTimeOutSet] App not permitted to use this method");

            Log.i(logTag, "ScreenTimeOutSet " + value);
            if (!(value>0))
                throw new Exception("[ScreenTimeOutSet] Screen timeout value must be greater than 0");
            try {
                Method method = controlClass.getMethod("setScreenTimeOut", int.class);
                method.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "ScreenTimeOutSet  error:" + ex.getMessage());
                throw new Exception("[ScreenTimeOutSet]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetAirplaneMode(boolean value) {
        try {
            if (isMethodDenied("SetAirplaneMode"))
                throw new Exception("[SetAirplaneMode] App not permitted to use this method");

            Log.i(logTag, "SetAirplaneMode");
            try {
                Method method = controlClass.getMethod("setAirplaneMode", boolean.class);
                method.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "setAirplaneMode  error:" + ex.getMessage());
                throw new Exception("[SetAirplaneMode]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetAirplaneModeVisibility(boolean value) {
        try {
            if (isMethodDenied("SetAirplaneModeVisibility"))
                throw new Exception("[SetAirplaneModeVisibility] App not permitted to use this method");

            Log.i(logTag, "SetAirplaneModeVisibility " + value);
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetAirplaneModeVisibility] Method not available");

                try {
                    Method method = controlClass.getMethod("SetAirplaneModeVisibility", boolean.class);
                    method.invoke(controlInstance, value);
                } catch (Exception ex) {
                    Log.e(logTag, "SetAirplaneModeVisibility  error:" + ex.getMessage());
                    throw new Exception("[SetAirplaneModeVisibility]  error:" + ex.getMessage());
                }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Checks the model first, then the allow list under the lower-case name, then the signature.
     */
    @Override
    public void SetAnimatorDurationScale(ANIMATION_SCALE value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException  {
        try {
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[setAnimatorDurationScale] Method not available");

            if (isMethodDenied("setAnimatorDurationScale"))
                throw new Exception("[setAnimatorDurationScale] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("[setAnimatorDurationScale] Method not allowed");

            Method method = controlClass.getMethod("setAnimatorDurationScale", float.class);
            method.invoke(controlInstance, value.getValue());
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the provider's Bundle as it is. If call throws, the prepared Bundle gets success
     * false and an error text; a null returned by the provider is passed back as null.
     */
    @Override
    public Bundle SetConfigFile(String file) {
        try {
            if (isMethodDenied("SetConfigFile"))
                throw new Exception("[SetConfigFile] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetConfigFile] Method not available");

            Bundle resultBundle = new Bundle();

            try {
                Uri uri = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
                // file travels as the call's string argument, not inside a Bundle.
                resultBundle = this.context.getContentResolver().call(uri, "SetConfigFile", file, null);

            }catch (Exception e){
                resultBundle.putBoolean("success", false);
                resultBundle.putString("error", "Exceção ao chamar ContentProvider: " + e.getMessage());
            }

            return resultBundle;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Has no allow-list or signature check; only the model test guards switchLanguage.
     */
    @Override
    public void SetDefaultLanguage(String language) {
        try {
            Log.d(logTag, "[START] SetDefaultLanguage");
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetDefaultLanguage] Method not available");

            try {
                Method method = controlClass.getMethod("switchLanguage", String.class);
                method.invoke(controlInstance, language);
            } catch (Exception ex) {
                Log.e(logTag, "SetDefaultLanguage  error:" + ex.getMessage());
                throw new Exception("[SetDefaultLanguage]  error:" + ex.getMessage());
            }
            Log.d(logTag, "[END] SetDefaultLanguage");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetDeviceOwner(ComponentName name) {
        try {
            if (isMethodDenied("SetDeviceOwner"))
                throw new Exception("[SetDeviceOwner] App not permitted to use this method");

            Log.i(logTag, "SetDeviceOwner");
            try {
                Method method = controlClass.getMethod("setDeviceOwner", ComponentName.class);
                method.invoke(controlInstance, name);
            } catch (Exception ex) {
                Log.e(logTag, "setDeviceOwner  error:" + ex.getMessage());
                throw new Exception("[SetDeviceOwner]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * There is no range check; the value goes straight to setDisplayDensityDpi.
     */
    @Override
    public void SetDisplayDensityDpi(int value) {
        try {
            if (isMethodDenied("SetDisplayDensityDpi"))
                throw new Exception("[SetDisplayDensityDpi] App not permitted to use this method");

            Log.i(logTag, "GetDisplayDensityDpi");

                try {
                    Method method = controlClass.getMethod("setDisplayDensityDpi", int.class);
                    method.invoke(controlInstance, value);
                } catch (Exception ex) {
                    Log.e(logTag, "setDisplayDensityDpi  error:" + ex.getMessage());
                    throw new Exception("[GetDisplayDensityDpi]  error:" + ex.getMessage());
                }
            }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetDrawOverlay(String packagePath, boolean value) {
        try {
            throw new Exception("[SetDrawOverlay] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends json to the allow-list provider's SetJson method. This object fetches its own allow
     * list only until the first success, so an instance that has already loaded does not re-read
     * text stored here.
     */
    @Override
    public void SetJson(String json) {
        try {

            Log.i(logTag, "[SetJson]") ;

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced.");
            } else {
                try {
                    Log.i(logTag, "SetJson");
                    Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    Bundle bundle = this.context.getContentResolver().call(uri, "SetJson", json, null);
                    String retorno = bundle.getString("return");
                } catch (IllegalArgumentException e) {
                    Log.e(logTag, e.getMessage());
                }
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Converts the radios with radiosToOptionString, which throws for a null or empty list before
     * any call.
     */
    @Override
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> radios) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("SetKeepRadiosinAirPlaneMode"))
                throw new Exception("[SetKeepRadiosinAirPlaneMode] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetKeepRadiosinAirPlaneMode] Method not available");

            Method method = controlClass.getMethod("setKeepRadiosinAirPlaneMode", String.class);
            method.invoke(controlInstance, radiosToOptionString(radios));
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Only STORAGE_OPTION.ALL is handled, sent as the click-disable flag with true as 1; any other
     * type throws.
     */
    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION type, boolean value) {
        try {
            if (isMethodDenied("SetNavigationOptionStorage"))
                throw new Exception("[SetNavigationOptionStorage] App not permitted to use this method");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetNavigationOptionStorage] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            if (type==STORAGE_OPTION.ALL) {
                try {
                    Method method = controlClass.getMethod("disableClickEventOfStorageListItem", int.class);
                    method.invoke(controlInstance, value ? 1 : 0);
                } catch (Exception ex) {
                    throw new Exception("[SetNavigationOptionStorage]  error:" + ex.getMessage());
                }
            } else
                throw new Exception("[SetNavigationOptionStorage] type not available");

        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 type, boolean value) {
        try {
            throw new Exception("[SetNavigationOptionStorage] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Maps the enum to a fixed int code, and the SIM value plus 1 to the slot.
     */
    @Override
    public boolean SetPreferredNetworkType(SIM_CARD sim, NETWORK_TYPE networkType) {
        try {
            if (isMethodDenied("SetPreferredNetworkType"))
                throw new Exception("[SetPreferredNetworkType] App not permitted to use this method");

            boolean retorno = false;

            Log.i(logTag, "SetPreferredNetworkType " + sim + " | " + networkType);
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetPreferredNetworkType] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            int type = 0;
            switch (networkType) {
                case NETWORK_MODE_2G_3G:
                    type = 0;
                    break;
                case NETWORK_MODE_2G_ONLY:
                    type = 1;
                    break;
                case NETWORK_MODE_3G_ONLY:
                    type = 2;
                    break;
                case NETWORK_MODE_2G_3G_4G:
                    type = 9;
                    break;
                case NETWORK_MODE_4G_ONLY:
                    type = 11;
                    break;
                default:
                    throw new Exception("[SetPreferredNetworkType] networkType not available");
            }

            // Example: NETWORK_MODE_4G_ONLY on a SIM value of 0 calls setPreferredNetworkType(1,
            // 11).
            try {
                Method method = controlClass.getMethod("setPreferredNetworkType", int.class, int.class);
                // The service numbers SIM slots from 1
                retorno = (boolean) method.invoke(controlInstance, sim.getValue() + 1, type);
            } catch (Exception ex) {
                Log.e(logTag, "SetPreferredNetworkType  error:" + ex.getMessage());
                throw new Exception("[SetPreferredNetworkType]  error:" + ex.getMessage());
            }

            return retorno;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetSchedulePowerSavingMode(int value) {
        try {
            throw new Exception("[SetSchedulePowerSavingMode] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetSystemProperty(PROP_SYSTEM prop, String value) {
        try {
            throw new Exception("[SetSystemProperty] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean SetTamperScreen(String PathFileImage) throws InterruptedException {
        try{
            boolean retorno = false;

            if (isMethodDenied("SetTamperScreen")) {
                throw new Exception("[SetTamperScreen] App not permitted to use this method");
            }

            String model = Build.MODEL;
            if (!model.equals("GPOS780")) {
                throw new Exception("[SetTamperScreen] Method not available");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            // The tamper screen uses one of two files under /sdcard/.TAMPER: img.png or the
            // QRCODE.alvonia marker. Each branch deletes the other file so that at most one is
            // present. A null path clears both and returns true whether or not the deletes
            // succeed.
            if (PathFileImage == null) {
                File f = new File("/sdcard/.TAMPER", "img.png");
                if (f.exists()) {
                    f.delete();
                }

                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                if (a.exists()) {
                    a.delete();
                }

                Thread.sleep(500);

                return true;
            }else if (PathFileImage.equals("$QRCODE")){
                File dir = new File("/sdcard/.TAMPER");
                if (!dir.exists()) {
                    boolean created = dir.mkdirs();
                    if (!created) {
                        throw new Exception("[SetTamperScreen] Check the file permission.");
                    }
                }

                File f = new File("/sdcard/.TAMPER", "img.png");
                if (f.exists()){
                    f.delete();
                }

                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                try{
                    a.createNewFile();
                    Thread.sleep(500);
                }catch (IOException e){
                    e.printStackTrace();
                }

                return true;
            } else {
                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                if (a.exists()) {
                    a.delete();
                }

                try {
                    File imgDir = new File("/sdcard/.TAMPER");
                    if (!imgDir.exists()) {
                        if (!imgDir.mkdirs()) {
                            throw new Exception("[SetTamperScreen] Could not create " + imgDir.getAbsolutePath()
                                    + " directory (Does the app have all necessary permissions?)");
                        }
                    }

                    File img = new File(imgDir, "img.png");
                    if (img.exists()) {
                        if (!img.delete()) {
                            throw new Exception("[SetTamperScreen] Could not delete previous Tamper Image "
                                    + img.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                        }
                    }

                    File pathFile = new File(PathFileImage);
                    // The source file is read fully into memory, then written to img.png. Any
                    // failure in this branch is printed and returns false rather than throwing.
                    byte[] data = Files.readAllBytes(pathFile.toPath());

                    // Escreve o conteúdo no novo arquivo de saída.
                    try (OutputStream os = Files.newOutputStream(img.toPath())) {
                        os.write(data);
                        if (img.exists()) {
                            retorno = true;
                            Log.i("I", "[SetTamperScreen] Image was successfully saved as Tamper Image");
                        } else {
                            throw new Exception("[SetTamperScreen] Could not save image as Tamper Image: "
                                    + img.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                        }
                    }

                    Thread.sleep(500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }

            return retorno;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Any reflection failure, not only a rejected value, is reported as Invalid value.
     */
    @Override
    public void SetTransitionAnimationScale(float value) {
        try{
            if (isMethodDenied("SetTransitionAnimationScale"))
                throw new Exception("[SetTransitionAnimationScale] App not permitted to use this method");

            try {
                Method method = this.controlClass.getMethod("setTransitionAnimationScale", float.class);
                method.invoke(this.controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "[SetTransitionAnimationScale] Invalid value.");
                throw new Exception("[SetTransitionAnimationScale] Invalid value.");
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Refused first on userdebug builds, or when persist.sys.usertest reads true, before the allow
     * list is consulted.
     */
    @Override
    public void SetUSBCommunicationMode(USB_MODE mode) {
        try {
            if( isUserDebugBuild())
                throw new Exception("[SetUSBCommunicationMode] Method not available for userdebug image");

            if (isMethodDenied("SetUSBCommunicationMode"))
                throw new Exception("[SetUSBCommunicationMode] App not permitted to use this method");

            Log.i(logTag, "SetUSBCommunicationMode " + mode);
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetUSBCommunicationMode] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            int type = 0;
            // Example: BLOCK_ALL_EXCEPT_HID sends 3, and UNBLOCK_ALL sends 0.
            switch (mode) {
                case UNBLOCK_ALL:
                    type = 0;
                    break;

                case BLOCK_ALL:
                    type = 1;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER:
                    type = 2;
                    break;

                case BLOCK_ALL_EXCEPT_HID:
                    type = 3;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER_AND_HID:
                    type = 4;
                    break;

                case BLOCK_ALL_EXCEPT_ETHERNET:
                    type = 5;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER_HID_AND_ETHERNET:
                    type = 6;
                    break;

                default:
                    throw new Exception("[SetUSBCommunicationMode] mode not available");
            }

            try {
                Method method = controlClass.getMethod("setUSBCommunicationMode", int.class);
                method.invoke(controlInstance, type);

            } catch (Exception ex) {
                Log.e(logTag, "SetUSBCommunicationMode  error:" + ex.getMessage());
                throw new Exception("[SetUSBCommunicationMode]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleClock(boolean value) {
        try {
            throw new Exception("[SetVisibleClock] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleIconAppInfo(APP_INFO_ICON type, boolean value) {
        try {
            throw new Exception("[SetVisibleIconAppInfo] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION type, boolean value) {
        try {
            throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION_ANDROID13 type, boolean value) {
        try {
            throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Not supported here. The throw sits inside the try, so it takes the same rethrow path as
     * real failures and callers see one error shape.
     */
    @Override
    public void SetVisibleRecentAppsIcon(boolean available) {
        try {
            throw new Exception("[SetVisibleRecentAppsIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the enum's text to setVisibleMenusConfiguration. Unlike the option methods below,
     * this one has no model check, no signature check and no inner catch, so reflection errors
     * reach rethrow unwrapped.
     */
    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean visibility) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("SetVisibleMenusSettings")) {
                throw new Exception("[SetVisibleMenusSettings] App not permitted to use this method");
            }

            if (type.getValue() == 18) {
                throw new Exception("[WALLPAPER] Option not available");
            }

            Log.d(logTag, "SetVisibleMenusSettings enable: " + visibility + " | " + type);

            Method method = controlClass.getMethod("setVisibleMenusConfiguration", String.class, boolean.class);
            // type.toString() is the enum constant's name unless the enum overrides toString.
            method.invoke(controlInstance, type.toString(), visibility);
        } catch (Throwable thrown) {
            // This catch also takes the checked reflection exceptions declared in the throws
            // clause, so they leave through rethrow like everything else.
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSettings( VISIBLE_SETTINGS_MENU_ANDROID13 type, boolean visibility ) {
        try {
            throw new Exception("[SetVisibleMenusSettings] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleSliderOptions(SOUND_SLIDER_OPTION type, boolean visibility) {
        try {
            throw new Exception("[SetVisibleSliderOptions] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION statusOption, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionStatus] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStatus( STATUS_OPTION_ANDROID13 statusOption, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionStatus] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION storageIconOption, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionStorageIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps PRIVACY and NETWORK_USAGE to menu keys; any other value throws before a call is made.
     */
    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION option, boolean visible) {
        try {
            if (isMethodDenied("SetVisibleOptionSavedNetwork")) {
                throw new Exception("[SetVisibleOptionSavedNetwork] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionSavedNetwork " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
            }

            String callParameter = "";
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case PRIVACY:
                        callParameter = "WIFI_PRIVACY";
                        break;
                    case NETWORK_USAGE:
                        callParameter = "WIFI_NETWORK_USAGE";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionSavedNetwork] type not available");
                }
            }
            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                Log.e(logTag, "SetVisibleOptionSavedNetwork  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionSavedNetwork]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION_ANDROID13 option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Follows the same sequence as SetVisibleOptionSavedNetwork. The difference is that reflection
     * errors are not caught and rewrapped here; they go straight to rethrow.
     */
    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION option, boolean visible) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionWifi " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionWifi] Method not available");
            }

            String callParameter = "MESSAGE_SCANNING";

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case MESSAGE_SCANNING:
                        callParameter = "WIFI_OFF_LABEL";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionWifi] type not available");
                }
            }

            Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
            method.invoke(controlInstance, callParameter, visible);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionWifi( WIFI_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionWifi] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionConnectionPreferences(CONNECTION_PREFERENCE_OPTION option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionConnectionPreferences] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps FORCE_STOP and INSTALL_UNKNOWN_APPS to keys. C1VisibleMenusConfiguration also sets the
     * force-stop key.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION option, boolean visible) {
        try {
            if (isMethodDenied("SetVisibleOptionAppInfoIcon")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionAppInfoIcon " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");
            }

            String callParameter = "";

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case FORCE_STOP:
                        callParameter = "APPS_FORCE_STOP_BUTTON";
                        break;
                    case INSTALL_UNKNOWN_APPS:
                        callParameter = "INSTALL_UNKNOWN_APPS";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionAppInfoIcon] type not available");
                }
            }
            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                Log.e(logTag, "SetVisibleOptionAppInfoIcon  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionAppInfoIcon]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The allow-list check runs before the fixed refusal, so a denied caller gets the permission
     * error instead.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon( APP_INFO_ICON_OPTION_ANDROID13 option, boolean visible ) {
        try {
            if (isMethodDenied("SetVisibleOptionAppInfoIcon")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");
            }
            throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionBatteryUsage( BATTERY_USAGE_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * CHOOSE_NETWORK and AUTOMATICALLY_SELECT send the same key, so either call sets the
     * visibility for both.
     */
    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION option, boolean visible) {
        try {
            if (isMethodDenied("SetVisibleOptionMobileNetwork")) {
                throw new Exception("[SetVisibleOptionMobileNetwork] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionMobileNetwork " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
            }

            String callParameter = "";

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case ROAMING:
                        callParameter = "MOBILE_NETWORK_ROAMING";
                        break;
                    case DATA_WARNING_LIMIT:
                        callParameter = "MOBILE_NETWORK_DATA_WARNING_LIMIT";
                        break;
                    case APP_DATA_USAGE:
                        callParameter = "MOBILE_NETWORK_APP_DATA_USAGE";
                        break;
                    case CHOOSE_NETWORK:
                        callParameter = "MOBILE_NETWORK_NETWORK_CATEGORY";
                        break;
                    case ACCESS_POINT_NAMES:
                        callParameter = "MOBILE_NETWORK_ACCESS_POINT_NAMES";
                        break;
                    case USER_CONTROLLED_PLMN:
                        callParameter = "MOBILE_NETWORK_USER_CONTROLLED_PLMN";
                        break;
                    case DATA_USED:
                        callParameter = "MOBILE_NETWORK_DATA_USED";
                        break;
                    case AUTOMATICALLY_SELECT:
                        callParameter = "MOBILE_NETWORK_NETWORK_CATEGORY";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionMobileNetwork] type not available");
                }
            }

            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                Log.e(logTag, "SetVisibleOptionMobileNetwork  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionMobileNetwork]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleOptionMobileNetwork( MOBILE_NETWORK_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Menus
    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusPrintSetting(PRINT_SETTING_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrintSetting] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusStorage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusStorage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusBattery] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION_ANDROID13 menu, boolean visible  ) {
        try {
            throw new Exception("[SetVisibleMenusBattery] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusConnectedDevices(CONNECTED_DEVICES_OPTION menu, boolean visible) {
        try {
            throw new Exception("[setVisibleMenusConnectedDevices] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusNetworkInternet(NETWORK_INTERNET_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusNetworkInternet] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSecurity] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSecurity] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrivacy] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrivacy] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusScheduledReboot(SCHEDULED_REBOOT_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusScheduledReboot] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSystem(SYSTEM_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSystem] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSound(SOUND_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSound] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSound(SOUND_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSound] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusDisplay] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusDisplay] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusLocation] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusLocation] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only TEXT_SPEECH_OUTPUT is handled, sent as the screen-readers key that
     * C1VisibleMenusConfiguration also sets.
     */
    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION menu, boolean visible) {
        try {
            if (isMethodDenied("SetVisibleMenusAccessibility")) {
                throw new Exception("[SetVisibleMenusAccessibility] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleMenusAccessibility " + String.valueOf(menu));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleMenusAccessibility] Method not available");
            }
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                String param = "";
                switch (menu) {
                    case TEXT_SPEECH_OUTPUT:
                        param = "ACCESSIBILITY_SCREEN_READERS";
                        break;
                    default:
                        throw new Exception("[SetVisibleMenusAccessibility] type not available");
                }
                try {
                    Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                    method.invoke(controlInstance, param, visible);
                } catch (Exception error) {
                    Log.e(logTag, "SetVisibleMenusAccessibility  error:" + error.getMessage());
                    throw new Exception("[SetVisibleMenusAccessibility]  error:" + error.getMessage());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAccessibility] Method not available");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @SneakyThrows
    public void SetWifiEnabled(boolean bEnabled) {

        if (isMethodDenied("SetWifiEnabled")) {
            throw new Exception("[SetWifiEnabled] App not permitted to use this method");
        }

        Log.i(logTag, "SetWifiEnabled: " + bEnabled);

        // Force the requested state, then hand control back to the default mode
        if (bEnabled) {
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.ALWAYS_ON.getStringValue());
            // If the thread is interrupted during this pause, the exception leaves through
            // SneakyThrows and the forced mode stays set.
            Thread.sleep(100);
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.DEFAULT.getStringValue());
        } else {
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.ALWAYS_OFF.getStringValue());
            Thread.sleep(100);
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.DEFAULT.getStringValue());
        }
    }

    /**
     * Same order as SetAnimatorDurationScale: model, then the allow list under the lower-case
     * name, then the signature.
     */
    @Override
    @SneakyThrows
    public void SetWindowAnimationScale(ANIMATION_SCALE enumAnimationScale) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SetWindowAnimationScale] Method not available");
        }

        if (isMethodDenied("setWindowAnimationScale")) {
            throw new Exception("[SetWindowAnimationScale] App not permitted to use this method");
        }

        if (isCustomerSignature()) {
            throw new Exception("[SetWindowAnimationScale] Method not allowed");
        }

        controlClass.getMethod("setWindowAnimationScale", float.class).invoke(controlInstance, enumAnimationScale.getValue());

    }

    @Override
    @SneakyThrows
    public void ShowClockInStatusbarRight(boolean bEnabled) {

        if (isMethodDenied("ShowClockInStatusbarRight")) {
            throw new Exception("[ShowClockInStatusbarRight] App not permitted to use this method");
        }

        Log.i(logTag, "ShowClockInStatusbarRight");
        try {
            controlClass.getMethod("showClockInStatusbarRight", boolean.class).invoke(controlInstance, bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "ShowClockInStatusbarRight  error:" + e.getMessage());
            throw new Exception("[ShowClockInStatusbarRight]  error:" + e.getMessage());
        }

    }

    @Override
    @SneakyThrows
    public boolean ShutdownDevice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        if (isMethodDenied("ShutdownDevice")) {
            throw new Exception("[ShutdownDevice] App not permitted to use this method");
        }

        Log.i(logTag, "ShutdownDevice");
        return (boolean) controlClass.getMethod("shutdownDevice").invoke(controlInstance);
    }

    @Override
    @SneakyThrows
    public void ShutdownWhileBatteryBelow(int level) {
        throw new Exception("[ShutdownWhileBatteryBelow] Method not available");
    }

    /**
     * Goes through batteryReader, not the reflected class; a sendFlagCommand failure is rewrapped
     * with its message.
     */
    @Override
    @SneakyThrows
    public void SidePrintButton(boolean bEnabled) {

        if (isMethodDenied("SidePrintButton")) {
            throw new Exception("[SidePrintButton] App not permitted to use this method");
        }

        Log.i(logTag, "SidePrintButton " + bEnabled);

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SidePrintButton] Method not available");
        }

        ensureHelpers();
        try {
            batteryReader.sendFlagCommand(bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "SidePrintButton  error:" + e.getMessage());
            throw new Exception("[SidePrintButton]  error:" + e.getMessage());
        }
    }

    /**
     * 1 << 0 is 1, so disabling sends 1 and enabling sends 0, the same inverted int form as
     * FileManagerEnable.
     */
    @Override
    @SneakyThrows
    public void StatusBarEnable(boolean bEnable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isMethodDenied("StatusBarEnable")) {
            throw new Exception("[StatusBarEnable] App not permitted to use this method");
        }

        controlClass.getMethod("setStatusbarMode", int.class).invoke(controlInstance, !bEnable ? 1 << 0 : 0);

    }

    @Override
    @SneakyThrows
    public void SwitchAppEnable(String strPackage, boolean bEnabled) {

        if (isMethodDenied("SwitchAppEnable")) {
            throw new Exception("[SwitchAppEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchAppEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        try {
            controlClass.getMethod("switchAppEnable", String.class, boolean.class).invoke(controlInstance, strPackage, bEnabled);
        } catch (Exception e) {
            throw new Exception("[SwitchAppEnable]  error:" + e.getMessage());
        }

    }

    /**
     * The state lives in a marker file that IsDeviceEnabled checks: enabling deletes it and
     * disabling creates it. Each path then waits 500 ms and broadcasts the new state in the
     * enabled extra.
     */
    @Override
    @SneakyThrows
    public void SwitchDeviceEnable(boolean bEnabled) throws InterruptedException {

        if (isMethodDenied("SwitchDeviceEnable")) {
            throw new Exception("[SwitchDeviceEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchDeviceEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        if (bEnabled) {
            File dirFile = new File("/sdcard/.TAMPER", "blockDevice.alvonia");
            if (dirFile.exists()) {
                dirFile.delete();
            }
            Thread.sleep(500);
            Intent intent = new Intent("br.com.alvonia.blockdevice");
            intent.putExtra("enabled", true);
            context.sendBroadcast(intent);
        } else {
            File dirFile = new File("/sdcard/.TAMPER");
            if (!dirFile.exists()) {
                if (!dirFile.mkdirs()) {
                    throw new Exception("[SwitchDeviceEnable] Device cannot be blocked (Does the app have all necessary permissions?)");
                }
            }

            dirFile = new File("/sdcard/.TAMPER", "blockDevice.alvonia");
            try {
                // createNewFile returns false when the file already exists, and that result is not
                // checked, so disabling twice still broadcasts. An IOException is printed and the
                // broadcast is skipped.
                dirFile.createNewFile();
                Thread.sleep(500);
                Intent intent = new Intent("br.com.alvonia.blockdevice");
                intent.putExtra("enabled", false);
                context.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @SneakyThrows
    public void SwitchModuleEnable(MODULE module, boolean bEnabled) throws RemoteException {

        if (isMethodDenied("SwitchModuleEnable")) {
            throw new Exception("[SwitchModuleEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchModuleEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(logTag, "[START] SwitchModuleEnable");

        // The MODULE value is converted to the batteryReader's DeviceModule before any call to the
        // batteryReader.
        PosSdkClient.DeviceModule deviceModule = toModuleType(module);
        ensureHelpers();
        batteryReader.setModuleEnabled(deviceModule, bEnabled);

    }

    @Override
    @SneakyThrows
    public void SwitchVolumeSliderSide(SLIDER_SIDE enumSlider) {
        throw new Exception("[SwitchVolumeSliderSide] Method not available");
    }

    @Override
    @SneakyThrows
    public void SystemChangeEnable(boolean bEnabled) {
        throw new Exception("[SystemChangeEnable] Method not available");
    }

    /**
     * Requires a factory, system or enhanced install key. Most entries go to
     * setSystemConfigurationMenus with a short text key. The location and airplane entries go by
     * getValue to setSystemComponentsVisibility, and the notification entries go to
     * setVisibleStatusBarNotificationMenu.
     */
    @Override
    @SneakyThrows
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU systemConfigurationMenu, boolean bVisible) {

        if (isMethodDenied("SystemConfigurationMenuVisibilitySet")) {
            throw new Exception("[SystemConfigurationMenuVisibilitySet] App not permitted to use this method");
        }

        boolean allow = false;

        if (isFactorySignature() || isEnhancedSignature()) {
            allow = true;
        }

        if (!allow) {
            throw new Exception("Application signature is not factory or enhanced.");
        }

        switch (systemConfigurationMenu) {
            case WIFI:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "WIFI", bVisible);
                break;
            case BLUETOOTH:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "BT", bVisible);
                break;
            case MOBILE_DATA:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "MOBILE_DATA", bVisible);
                break;
            case LOCATION:
            case AIRPLANE:
            case LOCATION_AND_AIRPLANE:
                // These three entries pass their getValue number instead of a text key.
                controlClass.getMethod("setSystemComponentsVisibility", int.class, boolean.class).invoke(controlInstance, systemConfigurationMenu.getValue(), bVisible);
                break;
            case HOTSPOT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "HOTSPOT", bVisible);
                break;
            case CAST:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "CAST", bVisible);
                break;
            case FLASHLIGHT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "FLASHLIGHT", bVisible);
                break;
            case NIGHT_LIGHT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "NIGHT_LIGHT", bVisible);
                break;
            case DO_NOT_DISTURB:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DO_NOT_DISTURB", bVisible);
                break;
            case DATA_SAVER:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DATA_SAVER", bVisible);
                break;
            case MENU_EDITOR:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "MENU_EDITOR", bVisible);
                break;
            case DARK_THEME:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DARK_THEME", bVisible);
                break;
            case INVERT_COLORS:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "INVERT_COLORS", bVisible);
                break;
            case BATTERY_SAVER:
                throw new Exception("[BATTERY_SAVER] Option not available");
            case MEDIA_VOLUME_BAR:
                throw new Exception("[MEDIA_VOLUME_BAR] Option not available");
            case SETTINGS:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "SETTINGS", bVisible);
                break;
            case SILENT:
            case MANAGE:
                // SILENT falls through to MANAGE, so both send the manage key.
                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class, boolean.class).invoke(controlInstance, "manage", bVisible);
                break;
            case SETTINGS_NOTIFICATIONS:
                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class, boolean.class).invoke(controlInstance, "settings", bVisible);
                break;
            case NOTIFICATIONS:
                throw new Exception("[NOTIFICATIONS] Option not available");
            default:
                throw new Exception("Option not available");
        }

    }

    @Override
    @SneakyThrows
    public void TalkbackEnable(boolean bEnabled) {
        throw new Exception("[TalkbackEnable] Method not available");
    }

    /**
     * Sends the constant's name(), which no toString override can change.
     */
    @Override
    @SneakyThrows
    public void TetheringSet(TETHERING_OPTION enumTethering, boolean bSet) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isMethodDenied("TetheringSet")) {
            throw new Exception("[TetheringSet] App not permitted to use this method");
        }

        controlClass.getMethod("setTetheringEnabled", String.class, boolean.class).invoke(controlInstance, enumTethering.name(), bSet);

    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssi24Set(int iThresholdRSSI) {
        throw new Exception("[ThresholdLowRssi24Set] Method not available");
    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssi5Set(int iThresholdRSSI) {
        throw new Exception("[ThresholdLowRssi5Set] Method not available");
    }

    /**
     * Sets the same threshold through both methods. && short-circuits, so a false from the first
     * means the second is never called. A false from either throws.
     */
    @Override
    @SneakyThrows
    public void ThresholdLowRssiSet(int iThresholdRSSI) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isMethodDenied("ThresholdLowRssiSet")) {
            throw new Exception("[ThresholdLowRssiSet] App not permitted to use this method");
        }

        Method meh5 = controlClass.getMethod("setThresholdLowRssi5", int.class);
        Method mehF = controlClass.getMethod("setThresholdLowRssi34", int.class);
        if ((Boolean) meh5.invoke(controlInstance, iThresholdRSSI) && (Boolean) mehF.invoke(controlInstance, iThresholdRSSI)) {
            return;
        }

        throw new Exception("ThresholdLowRssiSet failed");

    }

    @Override
    @SneakyThrows
    public void TransitionAnimationEnabled(boolean bEnabled) {
        throw new Exception("[TransitionAnimationEnabled] Method not available");
    }

    /**
     * Sets a per-package flag through setBlockUninstallApp; the boolean-only overload sets a
     * global flag through setUninstallApp. Both share one allow-list entry.
     */
    @Override
    @SneakyThrows
    public void UninstallApp(String strPackage, boolean bEnabled) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isMethodDenied("UninstallApp")) {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }

        controlClass.getMethod("setBlockUninstallApp", String.class, boolean.class).invoke(controlInstance, strPackage, bEnabled);

    }

    @Override
    @SneakyThrows
    public void UninstallApp(boolean bEnabled) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isMethodDenied("UninstallApp")) {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }

        controlClass.getMethod("setUninstallApp", boolean.class).invoke(controlInstance, bEnabled);

    }

    /**
     * Result 0 is success, 1 means the certificate is absent, 2 an invalid type, and anything else
     * an unknown error. The int cast unboxes an Integer result.
     */
    @Override
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE enumCaType, String strCaCertificate) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isMethodDenied("UninstallCustomerCaCertificate")) {
            throw new Exception("[UninstallCustomerCaCertificate] App not permitted to use this method");
        }

        Log.i(logTag, "UninstallCustomerCaCertificate");

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        int res = (int) controlClass.getMethod("uninstallCustomerCaCertificate", int.class, String.class).invoke(controlInstance, enumCaType.getValue(), strCaCertificate);
        Log.i(logTag, "UninstallCustomerCaCertificate res=" + res);

        switch (res) {
            case 0:
                break;
            case 1:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail fot CA certificate is not exists");
            case 2:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for invalid catype");
            default:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for unknown error");
        }

    }

    @Override
    @SneakyThrows
    public void UnnecessaryLogsEnable(boolean bEnable) throws RemoteException {

        if (isMethodDenied("UnnecessaryLogsEnable")) {
            throw new Exception("[UnnecessaryLogsEnable] App not permitted to use this method");
        }

        Log.i(logTag, "UnnecessaryLogsEnable: " + bEnable);

        // Locking on bridge serializes concurrent calls, so setAutoLock and setMode from
        // two callers never interleave. setAutoLock(true) is always sent before the mode change. A
        // RemoteException is printed and rethrown unchanged.
        ensureHelpers();
        synchronized (bridge) {
            try {
                configBridge.setAutoLock(true);
                bridge.setMode(bEnable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }

    }

    /**
     * The control method blocks, so the flag is negated: UseOfSDCards(false) sends true.
     */
    @Override
    @SneakyThrows
    public void UseOfSDCards(boolean bEnabled) {

        if (isMethodDenied("UseOfSDCards")) {
            throw new Exception("[UseOfSDCards] App not permitted to use this method");
        }

        Log.i(logTag, "UseOfSDCards " + bEnabled);

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[UseOfSDCards] Method not available");
        }

        try {
            controlClass.getMethod("blockUseOfSDCards", boolean.class).invoke(controlInstance, !bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "UseOfSDCards  error:" + e.getMessage());
            throw new Exception("[UseOfSDCards]  error:" + e.getMessage());
        }

    }

    @Override
    @SneakyThrows
    public void UssdMessagesEnabled(boolean bEnabled) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isMethodDenied("UssdMessagesEnabled")) {
            throw new Exception("[UssdMessagesEnabled] App not permitted to use this method");
        }

        Log.i(logTag, "UssdMessagesEnabled(): " + bEnabled);

        controlClass.getMethod("setUssdMessagesEnabled", boolean.class).invoke(controlInstance, bEnabled);

    }

    /**
     * Returns a fixed build string after the allow-list check.
     */
    @Override
    @SneakyThrows
    public String VersionGet() {

        if (isMethodDenied("VersionGet")) {
            throw new Exception("[VersionGet] App not permitted to use this method");
        }

        return "2.1.19-668c185a";
    }

    /**
     * Example: [PRINTER, HEADSET] gives printer,audio and [DEFAULT] gives all, while [DEFAULT,
     * PRINTER] throws before any mapping. Duplicates such as [PRINTER, PRINTER] are kept.
     */
    public String toBluetoothOptions(List<ENABLE_BLUETOOTH_DEVICES> optionsArray) throws Exception {
        String stringOptions;
        String options = "";
        if (optionsArray == null || optionsArray.isEmpty())
            throw new Exception("The list cannot be empty");

        if ((optionsArray.contains(ENABLE_BLUETOOTH_DEVICES.DEFAULT) ||
                optionsArray.contains(ENABLE_BLUETOOTH_DEVICES.BLOCK_ALL)) && optionsArray.size() > 1)
            throw new Exception("Options 'DEFAULT' and 'BLOCK_ALL' must be used alone.");

        for (ENABLE_BLUETOOTH_DEVICES option : optionsArray) {

            switch (option) {
                case DEFAULT:
                    stringOptions = "all";
                    break;
                case BLOCK_ALL:
                    stringOptions = "invisible";
                    break;
                case PRINTER:
                    stringOptions = "printer";
                    break;
                case HEADSET:
                    stringOptions = "audio";
                    break;
                default:
                    throw new Exception("Option not available");
            }

            if (options.length() > 0) {
                options += ",";
            }
            options += stringOptions;

        }

        return options;
    }

    /**
     * Maps each icon to its short key in list order. Example: [WIFI, BLUETOOTH, MOBILE_DATA] gives
     * [wifi, bt, cell]. BATTERY_SAVER or any unmapped value throws, discarding the names built so
     * far, and a null list throws at size().
     */
    public List<String> toStatusbarIconNames(List<ORDER_ICON_STATUSBAR> listIcons) throws Exception {
        List<String> listIconsStringNames = new ArrayList<String>();

        for (int i = 0; i < listIcons.size(); i++) {
            String name;

            switch (listIcons.get(i)) {
                case LOCATION:
                    name = "location";
                    break;
                case AIRPLANE:
                    name = "airplane";
                    break;
                case WIFI:
                    name = "wifi";
                    break;
                case BLUETOOTH:
                    name = "bt";
                    break;
                case MOBILE_DATA:
                    name = "cell";
                    break;
                case HOTSPOT:
                    name = "hotspot";
                    break;
                case CAST:
                    name = "cast";
                    break;
                case FLASHLIGHT:
                    name = "flashlight";
                    break;
                case NIGHT_LIGHT:
                    name = "night";
                    break;
                case DO_NOT_DISTURB:
                    name = "dnd";
                    break;
                case DATA_SAVER:
                    name = "saver";
                    break;
                case BATTERY_SAVER:
                    throw new Exception("[BATTERY_SAVER] Option not available");
                case INVERT_COLORS:
                    name = "inversion";
                    break;
                case DARK_THEME:
                    name = "dark";
                    break;
                default:
                    throw new Exception("Option not available");
            }

            listIconsStringNames.add(name);

        }

        return listIconsStringNames;
    }

    /**
     * Same allow-list entry and control call as ClearApp. clearInstalledApps uses this method for
     * each package.
     */
    @Override
    @SneakyThrows
    public void clearApp(String strPackage) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isMethodDenied("clearApp")) {
        	throw new Exception("[clearApp] App not permitted to use this method");
        }

        controlClass.getMethod("clearAppUserData", String.class).invoke(controlInstance, strPackage);

    }
}
