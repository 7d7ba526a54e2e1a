package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

@SuppressWarnings("unchecked")
class GandiImpl3 implements IGandi {

	private String logTag = GandiImpl3.class.getName();

	private Context context;

	private Class controlClass;

	private Object controlInstance;

	private String allowedMethodsJson = null;

	private boolean enabled = false;

	private List<String> allowedMethods = new ArrayList<String>();

	private PermissionChecker bridge;

	private DeviceManagerClient configBridge;


	private BatteryVoltageReader batteryReader;
	private String cachedName;

	GandiImpl3(Context ctx) {
		this.context = ctx.getApplicationContext();

		try {
			loadAllowedMethods();// Load allow list methods
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			this.controlClass = Class.forName("android.os.WangPosManager");
			this.controlInstance = controlClass.newInstance();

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
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int index = 0;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int blue = data[index] & 0xFF;
				int green = data[index + 1] & 0xFF;
				int red = data[index + 2] & 0xFF;

				bitmap.setPixel(x, y, 0xFF000000 | (red << 16) | (green << 8) | blue);
				index += 3;
			}
		}

		return bitmap;
	}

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

	private BatteryVoltageReader.DeviceModule toModuleType(MODULE module){

		switch (module) {
			case MAG:
				return BatteryVoltageReader.DeviceModule.MAG;

			case ICC:
				return BatteryVoltageReader.DeviceModule.ICC;

			case PED:
				return BatteryVoltageReader.DeviceModule.PED;

			case PICC:
				return BatteryVoltageReader.DeviceModule.PICC;

			case PRINTER:
				return BatteryVoltageReader.DeviceModule.PRINTER;

			default:
				return null;
		}

	}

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
			cur = this.context.getContentResolver().query(uri, projection, null, null, null);
			int column_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String pictureForDeletion = "";
			while (cur.moveToNext()) {
				pictureForDeletion = cur.getString(column_index);
				File f = new File(pictureForDeletion);
				Log.d(logTag, "delete image: " + pictureForDeletion);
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

	private void deleteRecursive(File folder) {
		try {
			if (folder.isDirectory() && folder.canRead()) {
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
		List<PackageInfo> packages = this.context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);

			if ((((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) && !matchesAnyPattern(regexList, packageInfo.packageName))
					|| packageInfo.packageName.equals(currentPackage)) {
				Log.d(logTag, "skip clear: " + packageInfo.packageName);
				continue;
			}

			try {
				Log.d(logTag, "clearing: " + packageInfo.packageName);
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

		int padding = (width * 3) % 4;
		byte[] pad = null;
		if (padding > 0) {
			padding = 4 - padding;
			pad = new byte[padding];
			for (int i = 0; i < padding; i++) {
				pad[i] = (byte) 255;
			}
		}

		int size = width * height;

		int[] rgbs = new int[size];

		bmp.getPixels(rgbs, 0, width, 0, 0, width, height);

		final int rowPadding = padding != 0 ? pad.length : 0;

		final int offset = 54;
		final int bpp = 24;
		final int bytesOfRow = width * 3;

		final int bytesOfImage = (bytesOfRow + rowPadding) * height;

		final int bfSize = bytesOfImage + offset;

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
		loadAllowedMethods();
		if (allowedMethods.isEmpty())
			return false;

		if (allowedMethods.contains("ALLOWALL"))
			return false;

		return !allowedMethods.contains(method.toUpperCase());
	}

	private void wipeSdCard() {
		Log.d(logTag, "[START] wipeSDCard");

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

	private void invokeSetDefaultLauncher(String method, String packageName) throws Exception {
		if (isMethodDenied("setDefaultLauncher")) {
			throw new Exception("[setDefaultLauncher] App not permitted to use this method");
		}

		this.controlClass.getMethod("setDefaultLauncher", String.class, String.class).invoke(this.controlInstance, method, packageName);
	}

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

				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(mode);
			}
		}

		return sb.toString();
	}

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

	private List<String> loadAllowedMethods() {
		Log.i(logTag, "[ListMethodsAllowed]");

		if (!enabled && !isFactorySignature()) {
			try {
				Log.i(logTag, "ListMethodsAllowedFast");
				String str = "content://br.com.alvonia.service.listmethodsallowedprovider";
				Uri fullUri = Uri.parse(str);
				Bundle result = context.getContentResolver().call(fullUri, "ListMethodsAllowed", "", null);
				this.allowedMethodsJson = result.getString("return");
			} catch (IllegalArgumentException e) {
				Log.e(logTag, e.getMessage());
			}

			enabled = true;
			Log.i(logTag, "[ListMethodsAllowed] loaded");
		}

		if (allowedMethodsJson != null) {
			String sub = allowedMethodsJson.substring(1, allowedMethodsJson.length() - 1);
			allowedMethods = Arrays.asList(sub.replaceAll("\"", "").toUpperCase().split(","));
		}
		return allowedMethods;
	}
	/******************************
	 * HELPERS
	 *******************************/
	private void initNetworkAndSystemHelpersAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (GandiImpl3.this) {
					bridge = new PermissionChecker(context);
					configBridge = new DeviceManagerClient(context);
				}
			}
		}).start();
	}

	private void initModuleServiceAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (GandiImpl3.this) {
					batteryReader = new BatteryVoltageReader(context);
				}
			}
		}).start();
	}

	private List<ResolveInfo> queryHomeActivities(PackageManager pm) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return pm.queryIntentActivities(intent, 0);
	}

	private static void deleteFileIfExists(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	private void readDeviceId() {
		try {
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
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (value & 0xff);
		bytes[1] = (byte) ((value & 0xff00) >> 8);
		bytes[2] = (byte) ((value & 0xff0000) >> 16);
		bytes[3] = (byte) ((value & 0xff000000) >> 24);
		return bytes;
	}

	private static byte[] shortToBytes(short value) {
		byte[] bytes = new byte[2];
		bytes[0] = (byte) (value & 0xff);
		bytes[1] = (byte) ((value & 0xff00) >> 8);
		return bytes;
	}

	// Read raw file into byte array
	private static byte[] readRawFile(String filePath, int width, int height) {
		File file = new File(filePath);
		long expectedFileSize = width * height * 3;

		if (file.length() != expectedFileSize) {
			System.err.println("File size does not match expected size.");
			return null;
		}

		byte[] rowColorData = new byte[(int) file.length()];

		try (FileInputStream fis = new FileInputStream(file)) {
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
		String buildDisplay = Build.DISPLAY;
		String forceDebug = getSystemProperty("persist.sys.usertest", "false");
		return buildDisplay.contains("userdebug") || forceDebug.equals("true");
	}

	private String getSystemProperty(String key, String def) {
		try {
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
		return readInstallKey().toUpperCase().contains("FACTORY") || readInstallKey().toUpperCase().contains("SYSTEM") ? true : false;
	}

	private boolean isEnhancedSignature() {
		return readInstallKey().toUpperCase().contains("ENHANCED") ? true : false;
	}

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
			int clientUid = Binder.getCallingUid();
			String funName = "getInstallKey";
			final String packagename = pm.getNameForUid(clientUid);
			installKey = (String) pm.getClass().getMethod(funName, String.class).invoke(pm, packagename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installKey;
	}

	/********************************
	 * END LOCAL METHODS
	 ********************************/

	@Override
	@SneakyThrows
	public void AdbLogEnabled(boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (isMethodDenied("AdbLogEnabled")) {
			throw new Exception("[AdbLogEnabled] App not permitted to use this method");
		}

		Log.i(logTag, "AdbLogEnabled " + state);

		if (isCustomerSignature()) {
			throw new Exception("Application signature is not enhanced");
		}

		this.controlClass.getMethod("setAdbLogEnabled", boolean.class).invoke(this.controlInstance, state);
	}

	@Override
	@SneakyThrows
	public boolean AdbGetMode() {
		throw new Exception("[AdbGetMode] Method not available");
	}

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

	@Override
	@Deprecated
	@SneakyThrows
	public void AlowModifyingSystemSettings(boolean state) {
		throw new Exception("[AlowModifyingSystemSettings] Method not available");
	}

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
}
