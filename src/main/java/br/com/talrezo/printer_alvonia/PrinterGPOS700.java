/*
 * Drives a GEDI thermal printer: each print method turns its input into a bitmap (text, HTML, a
 * barcode or the caller's image), then runs Init, DrawPictureExt and Output on the IPRNTR fetched
 * from the shared IGEDI instance. After output, checkStatus reads the printer status and reports
 * it to the listener with one callback mapped to a PrinterError, and writes a line to the log file
 * through Util. Any exception is caught, logged and reported as PrinterError.ERROR. The IGEDI
 * handle is filled in on a background thread that the constructor starts.
 */
package br.com.talrezo.printer_alvonia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.talrezo.printer.IPrinter;
import br.com.talrezo.printer.IPrinterListener;
import br.com.talrezo.printer.PrinterError;
import br.com.talrezo.printer.Util.SymbolCodeUtil;
import br.com.talrezo.printer.Util.Util;
import br.com.talrezo.printer.enums.PrinterSymbolCode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class PrinterGPOS700 implements IPrinter, IPrinterListener {
	/**
	 * Text size passed to the HTML renderer; printLine passes its own value of 15 instead.
	 */
	private static final int FONT_SIZE = 17;


	/**
	 * Width in pixels of the bitmaps rendered from text and HTML; images and symbol codes are
	 * drawn at whatever size they arrive.
	 */
	private static final int RECEIPT_WIDTH = 384;
	/**
	 * Assigned by the constructor's thread and null until GEDI.getInstance returns; a print call
	 * made before then throws inside its try block and ends with PrinterError.ERROR.
	 */
	private IGEDI iGedi = null;
	/**
	 * Fetched again from iGedi at the start of every operation and inside checkStatus, so it only
	 * holds the last handle obtained.
	 */
	private IPRNTR iprntr = null;
	private final String MODULE_NAME = "PrinterGPOS700";

	private Util util;

	public PrinterGPOS700(Context context) {
		util = new Util(context);
		// GEDI.init runs on the calling thread before the thread below starts, so the library is
		// initialised before getInstance is called.
		GEDI.init(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				iGedi = br.com.alvonia.gedi.GEDI.getInstance(context);
			}
		}).start();
		util.extractLogToFile(MODULE_NAME, "----INIT PRINTER----");
	}

	@Override
	public void printLine(final String msg, final IPrinterListener listener) {
		try {
			// Renders the text into a bitmap RECEIPT_WIDTH pixels wide with text size 15.
			Bitmap bitmap = util.generatePrintBitmap(msg, RECEIPT_WIDTH, 0, 15);

			iprntr = iGedi.getPRNTR();
			GEDI_PRNTR_st_PictureConfig st_pictureConfig = new GEDI_PRNTR_st_PictureConfig();

			// Init starts the job, DrawPictureExt queues the bitmap and Output sends it to paper;
			// the status is read only after output.
			iprntr.Init();
			iprntr.DrawPictureExt(st_pictureConfig, bitmap);
			iprntr.Output();
			checkStatus(listener);
			util.extractLogToFile(MODULE_NAME, "PrintLine: OK");
		} catch (Exception e) {
			Log.d("Printer Alvonia", "Falha no printLine: " + e.getMessage());
			// The listener receives ERROR for any failure here, including a null iGedi or a
			// listener callback inside checkStatus that throws.
			listener.onError(PrinterError.ERROR);
			util.extractLogToFile(MODULE_NAME, "PrintLine: ERROR - " + Arrays.toString(e.getStackTrace()));
		}
	}

	@Override
	public void printImage(final Bitmap img, final IPrinterListener listener) {
		try {
			iprntr = iGedi.getPRNTR();
			GEDI_PRNTR_st_PictureConfig st_pictureConfig = new GEDI_PRNTR_st_PictureConfig();
			iprntr.Init();
			iprntr.DrawPictureExt(st_pictureConfig, img);
			iprntr.Output();
			checkStatus(listener);
			util.extractLogToFile(MODULE_NAME, "PrintImage: OK");
		} catch (Exception e) {
			Log.d("Printer Alvonia", "Falha no printImage: " + e.getMessage());
			util.extractLogToFile(MODULE_NAME, "PrintImage: ERROR - " + Arrays.toString(e.getStackTrace()));
			listener.onError(PrinterError.ERROR);
		}
	}

	@Override
	public void printFormFeed(final IPrinterListener listener) {
		try {
			iprntr = iGedi.getPRNTR();
			iprntr.Init();
			// Advances the paper with a blank area of 120 instead of drawing a picture.
			iprntr.DrawBlankLine(120);
			iprntr.Output();
			checkStatus(listener);
			util.extractLogToFile(MODULE_NAME, "PrintFormFeed: OK");
		} catch (final Exception e) {
			// Unlike the other methods, this failure path reads the status again first, so the
			// listener can get a specific callback such as NO_PAPER followed by the generic ERROR;
			// an exception from that read is only printed.
			try {
				checkStatus(listener);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Log.d("Alvonia Printer", "Falha no PrintFormFeed: " + e.getMessage());
			listener.onError(PrinterError.ERROR);
			util.extractLogToFile(MODULE_NAME, "PrintFormFeed: ERROR - " + Arrays.toString(e.getStackTrace()));
		}
	}

	@Override
	public void printHtml(final String html, final IPrinterListener listener) {
		try {
			Bitmap bitmap = util.generateBitmapHtml(html, RECEIPT_WIDTH, 0, FONT_SIZE);

			iprntr = iGedi.getPRNTR();
			GEDI_PRNTR_st_PictureConfig st_pictureConfig = new GEDI_PRNTR_st_PictureConfig();

			iprntr.Init();
			iprntr.DrawPictureExt(st_pictureConfig, bitmap);
			iprntr.Output();
			checkStatus(listener);
			util.extractLogToFile(MODULE_NAME, "PrintHtml: OK");
		} catch (Exception e) {
			Log.d("Printer Alvonia", "Falha no printHtml: " + e.getMessage());
			listener.onError(PrinterError.ERROR);
			util.extractLogToFile(MODULE_NAME, "PrintHtml: ERROR - " + Arrays.toString(e.getStackTrace()));
		}
	}

	@Override
	public void printStatus(IPrinterListener printerListener) {
		try {
			checkStatus(printerListener);
		} catch (Exception e) {
			e.printStackTrace();
			printerListener.onError(PrinterError.ERROR);
		}
	}

	@Override
	public void printSymbolCode(final String content, final PrinterSymbolCode symbolCode, final IPrinterListener listener) {
		try {
			iprntr = iGedi.getPRNTR();
			GEDI_PRNTR_st_PictureConfig st_pictureConfig = new GEDI_PRNTR_st_PictureConfig();
			SymbolCodeUtil symbolCodeUtil = new SymbolCodeUtil();
			// SymbolCodeUtil builds the symbol bitmap from the content and requested symbology,
			// and it is sent to the printer at that size.
			Bitmap bitmapSymbol = symbolCodeUtil.createSymbolCode(content, symbolCode);
			iprntr.Init();
			iprntr.DrawPictureExt(st_pictureConfig, bitmapSymbol);
			iprntr.Output();
			checkStatus(listener);
			util.extractLogToFile(MODULE_NAME, "PrintSymbolCode: OK - SymbolCode: " + symbolCode);
		} catch (Exception e) {
			Log.d("Printer Alvonia", "Falha no printImage: " + e.getMessage());
			util.extractLogToFile(MODULE_NAME, "PrintSymbolCode: ERROR - " + Arrays.toString(e.getStackTrace()));
			listener.onError(PrinterError.ERROR);
		}
	}


	/**
	 * Nothing is printed and the listener is not used: the image is compressed to PNG at quality
	 * 100 and returned as Base64 text with default flags (0), or null if that throws.
	 */
	public String printBase64Bmp(final Bitmap img, IPrinterListener listener) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			img.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			return Base64.encodeToString(b, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reverse of printBase64Bmp: decodes the Base64 text, then the image bytes; BitmapFactory
	 * returns null for bytes that are not an image, and malformed Base64 makes Base64.decode throw
	 * IllegalArgumentException.
	 */
	public Bitmap decodedBase64(String data) {
		byte[] decodedString = Base64.decode(data, 0);
		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		return decodedByte;
	}

	/**
	 * Maps the status to one listener callback: OK to onSuccess, OVERHEAT and OUT_OF_PAPER to
	 * their PrinterError values, every other status to ERROR; each case also writes a log line.
	 */
	private void checkStatus(IPrinterListener listener) throws Exception {
		iprntr = iGedi.getPRNTR();
		switch (iprntr.Status()) {
			case OK:
				listener.onSuccess();
				util.extractLogToFile(MODULE_NAME, "PrintStatus: OK");
				break;
			case OVERHEAT:
				listener.onError(PrinterError.OVERHEAT);
				util.extractLogToFile(MODULE_NAME, "PrintStatus: ERROR - OVERHEAT");
				break;
			case OUT_OF_PAPER:
				listener.onError(PrinterError.NO_PAPER);
				util.extractLogToFile(MODULE_NAME, "PrintStatus: ERROR - OUT OF PAPER");
				break;
			default:
				listener.onError(PrinterError.ERROR);
				util.extractLogToFile(MODULE_NAME, "PrintStatus: ERROR - UNKNOWN ERROR");
				break;
		}
	}

	@Override
	public void onSuccess() {
		Log.d("Printer Alvonia", "SUCESSO");
	}

	@Override
	public void onError(PrinterError printerError) {
		Log.d("Printer Alvonia", "Erro na impressora: " + printerError.toString());
	}


}
