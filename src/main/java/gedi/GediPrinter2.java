/*
 * Queues print operations and replays them against a remote printer service as one print job.
 * DrawBarCode, DrawBlankLine, DrawPictureExt and DrawStringExt only append a PrintCommand holding
 * copies of their arguments. Output opens the job, runs each queued command through its lowercase
 * draw method, feeds paper, turns the native return code into a GediException and always closes
 * the job. Init drops any queued commands and closes a job, so the expected order is Init, then
 * drawing calls, then Output. Paper usage, density and status calls go straight to the service,
 * and a broadcast receiver keeps batteryLevel updated.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.RemoteException;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractPrinter;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GediPrinter2 extends AbstractPrinter {
	private GediServiceClient printer;
	/**
	 * Pending draw operations in call order. The Draw methods fill it, Output drains it from the
	 * front, and Init empties it.
	 */
	private List<PrintCommand> commands = new ArrayList<PrintCommand>();
	int batteryLevel;

	private static final Logger log = Logger.getLogger("t2");

	/**
	 * Registered for the sticky ACTION_BATTERY_CHANGED broadcast, so it gets the current level
	 * when registered and again on each change. A missing level extra stores 0.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			batteryLevel = intent.getIntExtra("level", 0);
		}
	};


	GediPrinter2(GediServiceClient printer, Context context) {
		this.printer = printer;

		context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	
	/**
	 * Reads the array as a big-endian integer of unsigned bytes, shifting each byte left by 8
	 * times its distance from the end. For {0x01, 0x02} that is (0x01 << 8) + 0x02 = 258. Null or
	 * empty gives 0. With four bytes, a first byte of 0x80 or more yields a negative int.
	 */
	private static int bytesToInt(final byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return 0;
		}

		int value = 0;

		for (int i = 0; i < bytes.length; i++) {			
			value += (bytes[i] & 0xFF) << 8 * (bytes.length - i - 1);
		}

		return value;
	}
	
	
	/**
	 * Maps the three supported alignments. Any other value ends in PRNTR_ERROR.
	 */
	private BarcodePrinter.TextAlignment toNativeAlignment(GEDI_PRNTR_e_Alignment alignment) throws GediException {
		switch (alignment) {
			case CENTER : return BarcodePrinter.TextAlignment.CENTER;
			case LEFT   : return BarcodePrinter.TextAlignment.LEFT;
			case RIGHT  : return BarcodePrinter.TextAlignment.RIGHT; 
		}

		throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid alignment: " + alignment);
	}


	/**
	 * One-to-one mapping to the native format. An unlisted type falls through to PRNTR_ERROR,
	 * which drawBarCode passes on unchanged.
	 */
	private BarcodePrinter.BarcodeFormat toNativeBarCodeType(GEDI_PRNTR_e_BarCodeType type) throws GediException {
		switch (type) {
			case AZTEC            : return BarcodePrinter.BarcodeFormat.AZTEC;
			case CODABAR          : return BarcodePrinter.BarcodeFormat.CODABAR;
			case CODE_39          : return BarcodePrinter.BarcodeFormat.CODE_39;
			case CODE_93          : return BarcodePrinter.BarcodeFormat.CODE_93;
			case CODE_128         : return BarcodePrinter.BarcodeFormat.CODE_128;
			case DATA_MATRIX      : return BarcodePrinter.BarcodeFormat.DATA_MATRIX;
			case EAN_8            : return BarcodePrinter.BarcodeFormat.EAN_8;
			case EAN_13           : return BarcodePrinter.BarcodeFormat.EAN_13;
			case ITF              : return BarcodePrinter.BarcodeFormat.ITF;
			case MAXICODE         : return BarcodePrinter.BarcodeFormat.MAXICODE;
			case PDF_417          : return BarcodePrinter.BarcodeFormat.PDF_417;
			case QR_CODE          : return BarcodePrinter.BarcodeFormat.QR_CODE;
			case RSS_14           : return BarcodePrinter.BarcodeFormat.RSS_14;
			case RSS_EXPANDED     : return BarcodePrinter.BarcodeFormat.RSS_EXPANDED;
			case UPC_A            : return BarcodePrinter.BarcodeFormat.UPC_A;
			case UPC_E            : return BarcodePrinter.BarcodeFormat.UPC_E;
			case UPC_EAN_EXTENSION: return BarcodePrinter.BarcodeFormat.UPC_EAN_EXTENSION;
		}

		throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type" + type);
	}


	@Override
	public void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String data) throws GediException {
		log.debug("[DrawBarCode]");
		// The command keeps config.clone() rather than the caller's object, so edits to the config
		// after this call do not change what Output prints.
		commands.add(new PrintCommand("DrawBarCode", config.clone(), data));
	}


	@Override
	public void DrawBlankLine(int high) throws GediException {
		log.debug("[DrawBlankLine]");
		// The height is only validated when Output runs drawBlankLine, not at queue time.
		commands.add(new PrintCommand("DrawBlankLine", high));
	}


	@Override
	public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException {
		log.debug("[DrawPictureExt]");

		if (bitmap == null) {
			throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
		}

		// Caps the pixel count before copying: 5000 x 7000 (35,000,000 pixels) passes, while 5000
		// x 7001 is rejected.
		if (bitmap.getHeight() * bitmap.getWidth() > 35000000) {
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Image too large.");
		}

		// A copy of the bitmap with the same config and mutability is queued, so the caller may
		// change or recycle its own bitmap before Output. A null config stays null and drawPicture
		// later supplies defaults.
		commands.add(new PrintCommand("DrawPictureExt", config == null ? null : config.clone(), bitmap.copy(bitmap.getConfig(), bitmap.isMutable())));
	}


	@Override
	public void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String data) throws GediException {
		log.debug("[DrawStringExt]");
		// A null config is queued as is. drawString later replaces it with a default built from a
		// new Paint.
		commands.add(new PrintCommand("DrawStringExt", config == null ? null : config.clone(), data));
	}

	
	@Override
	public int GetPaperUsage() throws GediException {
		// The service fills this four-byte buffer, which bytesToInt then reads big-endian.
		byte[] data = new byte[4];

		try {
			final int result = printer.getPaperUsage(data);

			// Only RemoteException is caught below, so this error reaches the caller with its own
			// message.
			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] getPrinterPaperUsage returned " + result);
			}

		} catch (RemoteException ex) {
			log.error("[GetPaperUsage] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] Exception.", ex);
		}

		return bytesToInt(data);
	}


	@Override
	public void Init() throws GediException {
		try {
			// Clearing first discards commands left behind by an earlier Output that failed
			// partway.
			commands.clear();
			
			// Any exception here, checked or not, becomes PRNTR_ERROR.
			printer.printFinish();

		} catch (Exception ex) {
			log.error("[Init] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Init] Exception.", ex);
		}
	}

	
	@Override
	public void Output() throws GediException {
		try {
			log.debug("[Output] Init.");

			printer.startPrint();
			// The value from getPrinterState is discarded. Printer faults surface through a draw
			// result or the paper-feed code below.
			printer.getPrinterState();
			// Each command leaves the queue once it has printed. If one throws, it and those after
			// it remain until Init or the next Output.
			while (!commands.isEmpty()) {
				commands.get(0).execute();
				commands.remove(0);
			}
			// Runs only after every queued command has succeeded. A nonzero code becomes a
			// GediException in the checks below, and the catch that follows rewraps it.
			int retorno = printer.printPaperTrade(0);
			log.debug("[Output] printPaper_Trade return=" + retorno);

			if (retorno == 0) {
				return;
			}

			if (retorno == 6) {
				throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY, "[Output] Native method returned: " + retorno);
			}

			if (retorno == 0x8a) {
				throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + retorno);
			}

			if (retorno == 0x8b) {
				throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + retorno);
			}

			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + retorno);
			
		} catch (GediException ex) {
			throw new GediException(ex.getErrorCode(), "[Output] " + ex.getMessage(), ex.getCause());

		} catch (Exception ex) {
			log.error("[Output] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Exception.", ex);

		} finally {
			// Runs on success and on every failure so the job is closed. Its own errors are only
			// printed, so they never replace the exception already being thrown.
			try {
				int retorno = printer.printFinish();
				log.debug("[Output] printFinish() return=" + retorno);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void ResetPaperUsage() throws GediException {
		try {
			// Every exception, including the GediException for a nonzero result, is caught below
			// and rethrown as PRNTR_ERROR with that exception as its cause.
			final int result = printer.resetPaperUsage();

			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] getPrinterPaperUsage returned " + result);
			}

		} catch (Exception ex) {
			log.error("[GetPaperUsage] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] Exception.", ex);
		}
	}

	@Override
	public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) throws GediException {

		try {
			int level = density.getValue();
			
			
			// On models other than GPOS700 and GPOS780 the service receives the density value plus
			// one, so a value of 2 is sent as 3. On those two models it is sent unchanged.
			if (!Build.MODEL.equals("GPOS700") && !Build.MODEL.equals("GPOS780")) {
				level = (density.getValue() + 1);
			}

			final int result = printer.setGrayLevel(level);

			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] setGrayLevel returned " + result);
			}

		} catch (Exception ex) {
			log.error("[SetPrintDensity] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] Exception.", ex);
		}
	}

	
	@Override
	public GEDI_PRNTR_e_Status Status() throws GediException {
		
		int[] statusList = new int[1];

		try {
			// Of the return value, only -101 is checked. Otherwise the state comes from the first
			// slot of the array the service fills.
			final int result = printer.getPrinterStatus(statusList);
			
			if (result == -101) {
				log.error("[Status] Exception.", result);
				throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[Status] Exception." + result);
			}

			final int state = statusList[0];

			// States 6 and 1 are thrown rather than returned, and those GediExceptions are not
			// caught below because only RemoteException is. Unlisted states fall through to
			// UNKNOWN_ERROR.
			switch (state) {
				case 0:
					return GEDI_PRNTR_e_Status.OK;

				case 6:
					throw new GediException(GEDI_e_Ret.PRNTR_ERROR);

				case 1:
					throw new GediException(GEDI_e_Ret.INVALID_PARAMETER);

				case 0x8a:
					return GEDI_PRNTR_e_Status.OUT_OF_PAPER;

				case 0x8b:
					return GEDI_PRNTR_e_Status.OVERHEAT;
			}

		} catch (RemoteException ex) {
			log.error("[getPrinterStatus] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[getPrinterStatus] Exception.", ex);
		}

		return GEDI_PRNTR_e_Status.UNKNOWN_ERROR;
	}
	
	
	/**
	 * Renders a text string image to be printed.
	 * 
	 * @param data Text to print.
	 * @param cfg Print styling configuration.
	 * 
	 * @return Bitmap image of the formated text.
	 */
	protected Bitmap renderText(String data, GEDI_PRNTR_st_StringConfig cfg) {
		// The text area is 384 pixels minus the offset, so an offset of 20 gives a 364-pixel-wide
		// bitmap. drawString then prints it shifted by that same offset.
		int width = 384 - cfg.offset;

		Layout.Alignment nativeAlignment = Layout.Alignment.ALIGN_NORMAL;
		
		// The paint's alignment is moved into the layout, and the paint is then set to LEFT
		// because StaticLayout places each line itself. This changes cfg.paint for any later use
		// of the same config.
		switch (cfg.paint.getTextAlign()) {
			case CENTER : nativeAlignment = Layout.Alignment.ALIGN_CENTER; break;
			case LEFT   : nativeAlignment = Layout.Alignment.ALIGN_NORMAL; break;
			case RIGHT  : nativeAlignment = Layout.Alignment.ALIGN_OPPOSITE; break;
		}

		cfg.paint.setTextAlign(Paint.Align.LEFT);

		// Uses a spacing multiplier of 1.0 plus cfg.lineSpace extra pixels, with includepad false.
		StaticLayout lyTxt = new StaticLayout(data, new TextPaint(cfg.paint), width, nativeAlignment, 1.0f, cfg.lineSpace, false);

		// The height adds one more lineSpace below the last line. Pixels the layout leaves undrawn
		// stay transparent as created.
		Bitmap bmTxt = Bitmap.createBitmap(width, lyTxt.getHeight() + cfg.lineSpace, Bitmap.Config.ARGB_8888);

		Canvas cv = new Canvas(bmTxt);

		lyTxt.draw(cv);

		return bmTxt;
	}

	public void drawBlankLine(int high) throws GediException {
		try {
			// Heights of zero or less are rejected, but the catch below rewraps this
			// INVALID_PARAMETER as a PRNTR_ERROR with it as the cause.
			if (high <= 0) {
				throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Height must be greater than 0.");
			}

			// A newly created bitmap is fully transparent, so printing it gives high rows with
			// nothing drawn.
			Bitmap bitmap = Bitmap.createBitmap(384, high, Bitmap.Config.ARGB_4444);

			final int result = printer.printBitmap(bitmap, 384, high, BarcodePrinter.TextAlignment.LEFT, 0);

			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Error in printImageBase ret=" + result);
			}

		} catch (Exception ex) {
			log.error("[DrawBlankLine] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Exception.", ex);
		}
	}

	public void drawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String data) throws GediException {
		try {
			if (config == null) {
				throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config is null.");
			}

			if (config.barCodeType == null) {
				throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config barCodeType is null.");
			}

			// Each branch checks its own dimension before the native call. PDF_417 needs a
			// positive width and calls printCenteredText with width, height and white_Space.
			// QR_CODE needs a positive height and calls printText with width and alignment. Every
			// other type needs a positive height and calls printBarcode at NORMAL module size.
			int result;

			if (config.barCodeType == GEDI_PRNTR_e_BarCodeType.PDF_417) {
				if (config.width <= 0) {
					throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config width is less than or equals 0.");
				}

				result = printer.printCenteredText(data, config.width, config.height, config.white_Space);

			} else if (config.barCodeType == GEDI_PRNTR_e_BarCodeType.QR_CODE) {
				if (config.height <= 0) {
					throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config height is less than or equals 0.");
				}

				result = printer.printText(data, config.width, toNativeAlignment(config.alignment));

			} else {
				if (config.height <= 0) {
					throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config height is less than or equals 0.");
				}

				result = printer.printBarcode(data, toNativeBarCodeType(config.barCodeType), BarcodePrinter.ModuleSize.NORMAL, config.height, 0);
			}

			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, String.format("[DrawBarCode] Error in native print. Type=%s; ret=%d.", config.barCodeType, result));
			}

		} catch (GediException ex) {
			ex.printStackTrace();
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBarCode] Exception.", ex);
		}
	}

	public void drawPicture(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException {
		if (bitmap == null) {
			throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
		}

		// Missing or non-positive settings fall back to defaults. A negative offset becomes 0, a
		// width or height of 0 or less takes the bitmap's own size, and a null alignment means
		// LEFT. For a 200 x 100 bitmap with width 0 and height 50, the call sends 200 x 50.
		if (config == null) {
			config = new GEDI_PRNTR_st_PictureConfig();
		}

		int offset = config.offset;
		int width = config.width;
		int height = config.height;
		GEDI_PRNTR_e_Alignment alignment = config.alignment;

		if (offset < 0) {
			offset = 0;
		}

		if (width <= 0) {
			width = bitmap.getWidth();
		}

		if (height <= 0) {
			height = bitmap.getHeight();
		}

		if (alignment == null) {
			alignment = GEDI_PRNTR_e_Alignment.LEFT;
		}

		try {
			BarcodePrinter.TextAlignment nativeAlignment;

			// Any alignment other than CENTER or RIGHT prints left-aligned, whereas
			// toNativeAlignment throws for such values.
			switch (alignment) {
				case CENTER:
					nativeAlignment = BarcodePrinter.TextAlignment.CENTER;
					break;

				case RIGHT:
					nativeAlignment = BarcodePrinter.TextAlignment.RIGHT;
					break;

				default:
					nativeAlignment = BarcodePrinter.TextAlignment.LEFT;
			}

			int ret = printer.printBitmap(bitmap, width, height, nativeAlignment, offset);
			if (ret != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Error in printBitmap ret=" + ret);
			}

		} catch (Exception ex) {
			log.error("[DrawPictureExt] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Exception.", ex);
		}
	}

	public void drawString(GEDI_PRNTR_st_StringConfig config, String data) throws GediException {
		try {
			if (config == null) {
				config = new GEDI_PRNTR_st_StringConfig(new Paint());
			}

			// Alignment is already drawn into the rendered bitmap, so it is always sent as LEFT
			// and only shifted by config.offset.
			Bitmap bitmap = renderText(data, config);

			final int result = printer.printBitmap(bitmap, bitmap.getWidth(),  bitmap.getHeight(), BarcodePrinter.TextAlignment.LEFT, config.offset);

			if (result != 0) {
				throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Error in printImageBase ret=" + result);
			}

		} catch (Exception ex) {
			log.error("[DrawStringExt] Exception.", ex);
			throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Exception.", ex);
		}
	}

	/**
	 * A queued draw call: the public method's name plus its arguments, replayed by execute through
	 * the matching lowercase draw method.
	 */
	private class PrintCommand {
		String name;
		List<Object> args;

		PrintCommand(String method, Object ... newArgs) {
			this.name = method;

			this.args = new ArrayList<Object>();

			this.args.addAll(Arrays.asList(newArgs));
		}

		/**
		 * Dispatches on the name string, and an unknown name does nothing. The casts follow the
		 * argument order each Draw method used when queuing, so the two must change together. The
		 * blank-line height was stored boxed and is unboxed here.
		 */
		void execute() throws GediException {
			switch (name) {
				case "DrawStringExt":
					log.debug("[execute] DrawStringExt_");
					drawString((GEDI_PRNTR_st_StringConfig) args.get(0), (String) args.get(1));
					break;

				case "DrawBarCode":
					log.debug("[execute] DrawBarCode_");
					drawBarCode((GEDI_PRNTR_st_BarCodeConfig) args.get(0), (String) args.get(1));
					break;

				case "DrawPictureExt":
					log.debug("[execute] DrawPictureExt_");
					drawPicture((GEDI_PRNTR_st_PictureConfig) args.get(0), (Bitmap) args.get(1));
					break;

				case "DrawBlankLine":
					log.debug("[execute] DrawBlankLine_");
					drawBlankLine((int) args.get(0));
					break;
				default:
					break;
			}
		}

	}
}
