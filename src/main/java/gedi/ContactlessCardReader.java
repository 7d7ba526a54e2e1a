/*
 * Drives contactless cards through a GediServiceClient, implementing AbstractContactless by
 * turning reader return codes into GediException. The constructor starts a background open loop
 * and registers screen-on and battery broadcast receivers on the given Context. ISO_Polling asks
 * the reader for a card and maps its type byte to mifareType. getPollingInfo then reads the card
 * data, parses it into a polling-info struct and stores the type in the static cardType. Most MF_*
 * methods switch on that cardType, so they depend on a prior poll, and PowerOff resets it to 0.
 * Only resetEmvInto reports failures as int codes instead of exceptions.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractContactless;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

import java.util.Arrays;

public class ContactlessCardReader extends AbstractContactless{
	private static final Logger logger = Logger.getLogger(ContactlessCardReader.class.getName());
	private GediServiceClient reader;
	/**
	 * Card type code from the last poll, set in getPollingInfo and reset to 0 by PowerOff; being
	 * static, it is shared by every instance, so a poll on one instance changes how the MF_*
	 * methods of all others branch.
	 */
	private static int cardType;
	/**
	 * Card sub-type from the last ISO_Polling: UNKNOWN when the type byte carries no sub-type, and
	 * null after PowerOn or PowerOff until the next poll.
	 */
	private GEDI_CL_e_MF_Type mifareType;
	/**
	 * Last battery level taken from ACTION_BATTERY_CHANGED broadcasts; 0 when the intent carries
	 * no "level" extra.
	 */
	int batteryLevel;
	
	/**
	 * On every screen-on broadcast, cycles the reader with (2, 2) as PowerOff does and then (2, 1)
	 * as PowerOn does, so the reader is reopened after the device wakes.
	 */
	BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(final Context context, Intent intent) {
	        logger.debug("Received Screen On broadcast.");
	        // The calls run on a new thread so that onReceive, which runs on the app's main
	        // thread, returns at once.
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                try {
	                    reader.transceiveWithModelFix(2, 2);
	                    reader.transceiveWithModelFix(2, 1);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                    try {
	                        logger.error("Error opening/Close card reader.");
	                        // If the cycle fails, the receiver unregisters itself, so later
	                        // screen-on broadcasts no longer reopen the reader; a failure to
	                        // unregister is only logged.
	                        context.unregisterReceiver(screenOnReceiver);
	                    } catch (Exception r) {
	                        r.printStackTrace();
	                        logger.error("Error unregisterReceiver");
	                    }
	                }
	            }
	        }).start();
	    }
	};
	
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			batteryLevel = intent.getIntExtra("level", 0);
		}
	};
	
	/**
	 * Keeps the client, starts the open retry loop without waiting for it and registers both
	 * receivers on ctx, so the constructor returns before the reader is open.
	 */
	ContactlessCardReader(GediServiceClient reader, Context ctx) {
		this.reader = reader;
		this.openReaderAsync();
		
		// get notified when the screen is awakened and open the contactless reader
		ctx.registerReceiver(this.screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		
		// get notified when battery level changes
		IntentFilter battFilt = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		ctx.registerReceiver(this.batteryReceiver, battFilt);
	}


	/**
	 * NFC polling function
	 * @throws GediException gedi exception
	 */
	private GEDI_CL_st_ISO_PollingInfo getPollingInfo(int cardType) throws GediException{
		// Makes two reader calls, a serial-number read and a card-info read, failing with CL_ERROR
		// if either throws. On a zero return the info buffer is parsed as type A or type B;
		// otherwise an empty struct is used. The cardType argument then overrides peType for the
		// known codes.
		logger.debug("[getPollingInfo] start");
		GEDI_CL_st_ISO_PollingInfo info = null;

		// get card SN and ATT info
		byte[] abCardSN = new byte[100];
		int[] iLen = new int[1];
		try {
			// A thrown exception here aborts polling with CL_ERROR before the card info is read.
			reader.pinPadCommandRes(abCardSN, iLen);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("[getPollingInfo] getCardSNFunction() error: " + e);
			throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] getCardSNFunction error.", e);
		}
		byte[] abReadInfo = new byte[200];
		int[] iNumByte = new int[1];
		int ret = -1;
		try {
		    // ResetEMV and resetEmvInto use the same card-info call; here its return code, not an
		    // exception, decides whether the buffer is parsed below.
		    ret = reader.securityDataOpAlt(abReadInfo, iNumByte);
		} catch (Exception e) {
		    e.printStackTrace();
		    logger.error("[getPollingInfo] readContactlessInfo() error: " + e);
		    throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] readContactlessInfo error.", e);
		}

		// Stored before parsing, so the MF_* methods see the polled type even if the parsing below
		// throws.
		this.cardType = cardType;
		logger.debug("[getPollingInfo] captured info: " + HexUtils.toHex(Arrays.copyOf(abReadInfo, iNumByte[0])));

		if (ret == 0) {
			// abReadInfo[0] is a signed byte holding the payload length, and the payload starts at
			// offset 3. The bound keeps the copy inside the 200-byte buffer: length 197 copies
			// bytes 3..199, while 198, or a byte of 0x80 or above read as negative, is rejected.
			int atrLen = abReadInfo[0];
			if (atrLen < 0 || atrLen > abReadInfo.length - 3) {
				logger.error("[getPollingInfo] invalid card info length: " + atrLen);
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] invalid card info length: " + atrLen);
			}
			byte[] abATR = new byte[atrLen];
			System.arraycopy(abReadInfo, 3, abATR, 0, atrLen);
			
			// abReadInfo[3] is also abATR[0], so each parser sees the type marker as its first
			// byte. A length byte inside the payload that is negative or points past its end
			// throws and is reported as CL_ERROR.
			try {
				// 'A' marks a type A card
				if (abReadInfo[3] == 65)
					info = parseTypeA(abATR);
				
				// 'Q' marks a type B card
				if (abReadInfo[3] == 81)
					info = parseTypeB(abATR);
			} catch (IndexOutOfBoundsException | NegativeArraySizeException e) {
				logger.error("[getPollingInfo] malformed card info: " + e);
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] malformed card info.", e);
			}
		}
		else
			info = new GEDI_CL_st_ISO_PollingInfo();


		// Known type codes overwrite the parsed peType: 71 (logged as M1-S70) gives A_4, and 87,
		// 135 or 55 give A_3. Code 7 keeps what the parser set, and any other code marks the
		// result ERR.
		switch (cardType) {
		case 87:
			logger.debug("[IsoPolling]: MIFARE ULTRALIGHT");
			info.peType = GEDI_CL_e_ISO_Type.A_3;
			break;
		case 135:
			logger.debug("[IsoPolling]: MIFARE DESFIRE");
			info.peType = GEDI_CL_e_ISO_Type.A_3;
			break;
		case 55:
			logger.debug("[IsoPolling]: M1-S50");
			info.peType = GEDI_CL_e_ISO_Type.A_3;
			break;
		case 71:
			logger.debug("[IsoPolling]: M1-S70");
			info.peType = GEDI_CL_e_ISO_Type.A_4;
			break;
		case 7:
			logger.debug("[IsoPolling]: NON-CONTACT IC");
			break;
		default:
			info.peType = GEDI_CL_e_ISO_Type.ERR;
			break;
		}

		return info;
	}

		/**
		 * Checks if the given block is formatted as a value block.
		 * @param block block data.
		 * @return true if the block is formatted as a value block, false otherwise.
		 */
		private boolean isValueBlock(byte[] block) {
			// Accepts only this layout: bytes 0..3 equal bytes 8..11, bytes 4..7 are their bitwise
			// inverse, bytes 12 and 14 are equal, and bytes 13 and 15 are the inverse of byte 12.
			// For example, value bytes 01 00 00 00 need FE FF FF FF at 4..7, and a byte 05 at 12
			// and 14 needs FA at 13 and 15. block must hold at least 16 bytes, or the copies and
			// indexing throw.
			byte[] FirstValue = new byte[4];
			byte[] FirstValueInverted = new byte[4];
			byte[] SecondValue = new byte[4];

			System.arraycopy(block, 0, FirstValue, 0, 4);
			System.arraycopy(block, 8, SecondValue, 0, 4);
			if (!Arrays.equals(FirstValue, SecondValue)) {
				return false;
			}

			System.arraycopy(block, 4, FirstValueInverted, 0, 4);
			for (int i = 0; i < 4; i++) {
				// XOR with the all-ones int flips all eight bits of each byte before the compound
				// assignment narrows the result back to byte.
				FirstValueInverted[i] ^= 0xFFFFFFFF;
			}
			if (!Arrays.equals(FirstValue, FirstValueInverted)) {
				return false;
			}

			byte firstValueBackup = block[12];
			byte firstInvertedValueBackup = (byte) ~block[13];
			byte secondValueBackup = block[14];
			byte secondInvertedValueBackup = (byte) ~block[15];

			if (firstValueBackup != secondValueBackup) {
				return false;
			}
			if (firstValueBackup != firstInvertedValueBackup) {
				return false;
			}
			if (firstValueBackup != secondInvertedValueBackup) {
				return false;
			}

			return true;
		}


		/**
		 * Reads a fixed layout: ATQA from bytes 2..3, SAK from byte 6, then at offset 8 a
		 * length-prefixed ATS, one skipped byte and a length-prefixed UID. Trace with resp[8] = 5:
		 * ATS is bytes 9..13, pos moves to 14 and then skips to 15, resp[15] gives the UID length,
		 * and the UID starts at 16. peType starts as A_4, but getPollingInfo may overwrite it.
		 */
		private GEDI_CL_st_ISO_PollingInfo parseTypeA(byte[] resp) {
		GEDI_CL_st_ISO_PollingInfo info = new GEDI_CL_st_ISO_PollingInfo();

		info.peType = GEDI_CL_e_ISO_Type.A_4;
		info.abATQA = new byte[2];
		info.abATQA[0] = resp[2];
		info.abATQA[1] = resp[3];
		info.bSAK = resp[6];

		int pos = 8;
		int len;

		// Length bytes are signed, so a value of 0x80 or more gives a negative size and a
		// NegativeArraySizeException.
		len = resp[pos++];
		info.abATS = new byte[len];
		System.arraycopy(resp, pos, info.abATS, 0, len);
		pos += len;
		pos++;

		len = resp[pos++];
		info.abUID = new byte[len];
		System.arraycopy(resp, pos, info.abUID, 0, len);
		return info;
	}
		/**
		 * Retries the (2, 1) call on a background thread until it returns 0, pausing 500 ms before
		 * each attempt, with no limit on attempts; a thrown exception counts as a failed attempt
		 * and is only logged.
		 */
		private void openReaderAsync() {
			new Thread() {
				public void run() {
					int openRetVal = -1;
					// retry every 500 ms until the reader opens
					do {
						try {
							Thread.sleep(500);
							openRetVal = reader.transceiveWithModelFix(2, 1);
						} catch (Exception e) {
							logger.debug("Error opening card reader.");
						}
					} while(openRetVal != 0);
				}
			}.start();
		}

	/**
	 * Walks a layout from offset 1: a length-prefixed ATQB, two skipped bytes, a fixed 4-byte
	 * PUPI, one skipped byte and a length-prefixed ATTRIB response. Trace with resp[1] = 11: ATQB
	 * is bytes 2..12, and pos goes to 13 and then 15. PUPI is bytes 15..18, pos skips to 20, and
	 * resp[20] gives the ATTRIB length, with the data starting at 21.
	 */
	private GEDI_CL_st_ISO_PollingInfo parseTypeB(byte[] resp){
			GEDI_CL_st_ISO_PollingInfo info  = new GEDI_CL_st_ISO_PollingInfo();

			info.peType = GEDI_CL_e_ISO_Type.B;

			int pos = 1;
			int len;

			len = resp[pos++];
			info.abATQB = new byte[len];
			System.arraycopy(resp, pos, info.abATQB, 0, len);
			pos += len;
			pos++;
			pos++;

			info.abPUPI = new byte[4];
			System.arraycopy(resp, pos, info.abPUPI, 0, 4);
			pos += 4;
			pos++;

			len = resp[pos++];
			info.abATTRIBResp = new byte[len];
			System.arraycopy(resp, pos, info.abATTRIBResp, 0, len);
			return info;
	}

	/**
	 * Resets mifareType to UNKNOWN, asks the reader for a card into a 1024-byte buffer and reads
	 * byte 0 as the card type and, for type 87, byte 1 as the sub-type. Only after that succeeds
	 * does getPollingInfo fetch and parse the card data.
	 */
	@Override
	public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int ucSlot) throws GediException {
		byte abBufferR[] = new byte[1024];
		int[] iLenR = new int[1];
		int ret = 0;
		int cardtype;
		this.mifareType = GEDI_CL_e_MF_Type.UNKNOWN;

		GEDI_CL_st_ISO_PollingInfo info = null;

		try {
			// A nonzero return fails the poll: -101 is reported as POWER_NO_BATTERY and any other
			// value as CL_ERROR.
			ret = this.reader.transceiveCard((byte) 0, 0x0200, ucSlot, abBufferR, iLenR, "Gedi");
			if (ret != 0) {
				if (ret == -101){
					throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[ISO_Polling] readCard returned " + ret);
				}
				else {
					throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readCard returned " + ret);
				}
			}

			// Masking makes the type byte unsigned, so byte 0x87, read as -121, becomes 135 and
			// maps to DESFIRE.
			cardtype = abBufferR[0] & 0xFF;
			switch(cardtype){
				case 87:
					// Sub-type bytes 1 to 4 select ULTRALIGHT, ULTRALIGHT_EV1, ULTRALIGHT_C or
					// MINI; any other value leaves UNKNOWN.
					if (abBufferR[1] == (byte)1)
						mifareType = GEDI_CL_e_MF_Type.ULTRALIGHT;
					else if (abBufferR[1] == (byte)2)
						mifareType = GEDI_CL_e_MF_Type.ULTRALIGHT_EV1;
					else if (abBufferR[1] == (byte)3)
						mifareType = GEDI_CL_e_MF_Type.ULTRALIGHT_C;
					else if (abBufferR[1] == (byte)4)
						mifareType = GEDI_CL_e_MF_Type.MINI;
					break;

				case 135:
					mifareType = GEDI_CL_e_MF_Type.DESFIRE;
					break;

				case 7:
					break;

				// Type 39 is reported as a collision with code 11602, type 1 as CL_ERROR and any
				// unlisted type as code 11601, all before any card data is read.
				case 39:
					throw new GediException(11602, "[ISO_Polling] collision.");
				case 1:
					throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] error.");
				case 55:
					mifareType = GEDI_CL_e_MF_Type.CLASSIC_1K;
					break;

				case 71:
					mifareType = GEDI_CL_e_MF_Type.CLASSIC_4K;
					break;

				default:
					throw new GediException(11601, "[ISO_Polling] generic error.");
			}

		} catch (GediException e) {
			// GediExceptions from the checks above pass through unchanged and keep their specific
			// codes instead of being rewrapped as CL_ERROR.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] Error.", e);
		}

		// Called outside the try, so its own GediExceptions are not rewrapped; it also stores the
		// type in cardType for later MF_* calls.
		info = getPollingInfo(abBufferR[0] & 0xFF);

		return info;
	}

	/**
	 * Branches on the polled cardType: 87 authenticates with a password, 55 and 71 with keyed
	 * block authentication, and any other type returns with no reader call and no error.
	 */
	@Override
	public void MF_Authentication(int blkNo, GEDI_CL_st_MF_Key pstKey, byte[] abUID) throws GediException {
		int ret = -1;
		switch (cardType){
			case 87:
				byte[] password = pstKey.abValue;
				byte[] pack = new byte[100];
				int[] n = new int[1];
				int i = 0;
				// The condition reduces to i < 2, so the password is sent at most twice and the
				// loop stops at the first zero return; a RemoteException ends it at once as
				// SYS_ERROR.
				MAIN_LOOP: while (1 == 1 & i < 2) {
					try {
						ret = reader.securityCommandLen(password, password.length, pack, n);
					} catch (RemoteException e) {
						e.printStackTrace();
						throw new GediException(GEDI_e_Ret.SYS_ERROR, "M0CardKeyAuth: " + e);
					}
					if (ret == 0) {
						break MAIN_LOOP;
					} else {
						i++;
					}
				}
				// Success is judged by the reader having reported PACK bytes in n[0], not by ret,
				// so a zero n[0] fails with CL_MF_AUTHENTICATE even when ret was 0.
				if (n[0] == 0) {
					logger.debug("password verification failed.");
					throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "M0CardKeyAuth: " + ret);
				}
				logger.debug("OK. PACK: " + String.format("%02x", pack[0]) );
				break;

			case 55: // M1-S50
			case 71: // M1-S70
				try {
					// KEY_A selects mode 0x41 and any other key type selects 0x42; the key and UID
					// are passed with their lengths, and a nonzero return throws
					// CL_MF_AUTHENTICATE.
					if (pstKey.eType.equals(GEDI_CL_e_MF_KeyType.KEY_A)) {
						ret = reader.securityCommandBytes(0x41, blkNo, pstKey.abValue.length, pstKey.abValue, abUID.length, abUID);
					} else {
						ret = reader.securityCommandBytes(0x42, blkNo, pstKey.abValue.length, pstKey.abValue, abUID.length, abUID);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_ERROR, "m1CardKeyAuth:" + e.toString());
				}
				if (0 != ret) {
					throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "m1CardKeyAuth: " + ret);
				}
		}

	}

	/**
	 * Reads one block with the call that matches the polled cardType and drops the reader's
	 * leading response byte. Type 135 and unlisted types are refused with CL_MF_ERROR, whose
	 * message carries the initial ret of -1.
	 */
	@Override
	public byte[] MF_BlockRead(int blkNo) throws GediException {
		byte abData[] = new byte[128];
		int[] len = new int[1];
		byte ClassicBuffer[] = new byte[100];
		int ClassicLen[] = new int[1];
		byte[] result = null;
		int ret = -1;

		switch(cardType){
			case 55: // M1-S50
			case 71: // M1-S70
				try {
					ret = reader.securityDataOp(blkNo, ClassicBuffer, ClassicLen);
					if (ret != 0) {
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(ret));
					}

					// Keeps bytes 1 to ClassicLen[0]-1, so a reported length of 17 yields 16 data
					// bytes.
					result = Arrays.copyOfRange(ClassicBuffer, 1,ClassicLen[0]);

				} catch (Exception e) {
					// Catching Exception also rewraps the nonzero-return GediException above, so
					// callers see the generic read message with the code only in the cause.
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData exception: ", e);
				}
				break;

			case 7:

				// Same call as the Classic branch, but only RemoteException is caught, so a
				// nonzero-return GediException reaches the caller with the code as its message.
				try {
					ret = reader.securityDataOp(blkNo, ClassicBuffer, ClassicLen);
					if (ret != 0) {
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(ret));
					}

					result = Arrays.copyOfRange(ClassicBuffer, 1, ClassicLen[0]);
				} catch (RemoteException e) {
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData exception: ", e);

				}
				break;

			case 87:
				try {
					ret = reader.securityCommandArrayAlt(blkNo, abData, len);
					if (0 != ret) {
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock ret: " + ret);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock exception: ", e);
				}
				// A zero reported length returns null instead of an empty array; otherwise the
				// leading byte is dropped, as in the other branches.
				if (len[0] != 0) {
					result = Arrays.copyOfRange(abData, 1, len[0]);
				}
				else
					result = null;
				break;

			case 135:
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported " + ret);

			default:
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported " + ret);

		}
		return result;

	}

	/**
	 * Writes abData to blkNo with the call that matches the polled cardType: types 55 and 71 pass
	 * the data length explicitly, 87 passes only the array, and every other type is refused with
	 * CL_MF_ERROR.
	 */
	@Override
	public void MF_BlockWrite(int blkNo, byte[] abData) throws GediException {
		int ret = -1;
		// Other card types are rejected.
		switch (cardType){
			case 55: // M1-S50
			case 71: // M1-S70
				try {
						// Only RemoteException is caught here, so the nonzero-return exception
						// keeps its message, while a RemoteException's message carries ret, still
						// at -1.
						ret = reader.securityCommandBuf(blkNo, abData.length, abData);
						if (ret != 0) {
							throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardWriteBlockData:" + ret);

						}
					logger.debug("m1CardWriteBlockData success.");
				} catch (RemoteException e) {
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardWriteBlockData: " + ret);

				}
				break;

			case 87:
				try {
					ret = reader.securityCommandKey(blkNo, abData);
					if (0 != ret) {
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock ret: " + ret);

					}
				} catch (Exception e) {
					// Catching Exception here also rewraps the nonzero-return exception, so its
					// text ends up inside the NFCTagWriteBlock exception message.
					e.printStackTrace();
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock exception: " + e.toString(), e);

				}
				break;

			default:
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported " + ret);

		}
	}

	/**
	 * Only the Classic types 55 and 71 call the reader; any other cardType returns silently and
	 * leaves the card unchanged.
	 */
	@Override
	public void MF_Decrement(int blkNo, int value) throws GediException {
		int ret = -1;
		switch (cardType) {
			case 55: // M1-S50
			case 71: // M1-S70
				try {
					// Passes blkNo as both source and destination, so the decremented value is
					// stored back in the same block; the operation code 45 here and 43 in
					// MF_Increment are the only difference between the two methods.
					ret = reader.valueOperation(45, blkNo, value,blkNo);
					if(ret != 0){
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + ret);
					}
					logger.debug("m1CardValueOperation success.");
				} catch (RemoteException e) {
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
				}
				break;
		}
	}

	/**
	 * Mirrors MF_Decrement with operation code 43: the Classic types write the result back to
	 * blkNo, and other types return with no reader call.
	 */
	@Override
	public void MF_Increment(int blkNo, int value) throws GediException {
		int ret = -1;
		switch (cardType) {
			case 55: // M1-S50
			case 71: // M1-S70

				try {
					ret = reader.valueOperation(43, blkNo, value, blkNo);
					if (0 != ret) {
						throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + ret);
					}
					logger.debug("m1CardValueOperation success.");
				} catch (RemoteException e) {
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
				}
				break;
		}
	}

	/**
	 * Copies a value block by reading fromBlkNo, checking its layout with isValueBlock and writing
	 * the same bytes to dstBlkNo. Types 135 and 87 are refused, and any other cardType, including
	 * 7 and the 0 left by PowerOff, returns without action.
	 */
	@Override
	public void MF_Restore(int fromBlkNo, int dstBlkNo) throws GediException {
		switch (cardType) {
			case 55: // M1-S50
			case 71: // M1-S70

				byte[] valueBlockData = MF_BlockRead(fromBlkNo);
				// The read has already dropped the reader's leading byte, so isValueBlock sees
				// only the data; a result shorter than 16 bytes throws from isValueBlock instead
				// of failing this check.
				if (valueBlockData == null || !isValueBlock(valueBlockData)) {
					throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Origin block not formatted as value block.");
				}
				MF_BlockWrite(dstBlkNo, valueBlockData);
				break;
			case 135:
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not yet supported.");
			case 87:
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not supported.");
		}
	}

	/**
	 * Passes abData to the reader unchanged, whatever the cardType, and returns its reply; every
	 * failure becomes CL_MF_ERROR, and the original exception is dropped.
	 */
	@Override
	public byte[] MF_Transceive(byte[] abData) throws GediException {
		try {
			byte[] result = reader.securityDecrypt(abData);
			return result;
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Error performing transceive");
		}
	}

	/**
	 * Always throws CL_ERROR; no transfer reaches the reader.
	 */
	@Override
	public void MF_Transfer(int incrementBlkNo) throws GediException {
		throw new GediException(GEDI_e_Ret.CL_ERROR);
	}

	/**
	 * Clears cardType and mifareType before closing, so later MF_* calls are refused or skipped
	 * even if the close fails. A nonzero return is rewrapped by the catch and reported as the
	 * generic PowerOff error, with the code in the cause.
	 */
	@Override
	public void PowerOff() throws GediException {
		int ret = -1;
		try {
			this.cardType = 0;
			this.mifareType = null;
			ret = reader.transceiveWithModelFix(2, 2);
			logger.debug("[PowerOff] openCloseCardReader: " + ret);
			if (ret != 0) {
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] openCloseCardReader ret=" + ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] Error.", e);
		}
	}

	@Override
	public void PowerOn() throws GediException {
		int ret = -1;
		try {
			// Only mifareType is cleared; cardType is left as it is, which is 0 after PowerOff and
			// the previously polled type otherwise.
			mifareType = null;
			ret = reader.transceiveWithModelFix(2, 1);
			logger.debug("[PowerOn] openCloseCardReader: " + ret);
			if (ret != 0) {
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] openCloseCardReader ret=" + ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] Error.", e);
		}
	}

	/**
	 * Returns the whole card-info response as the ATR, whereas getPollingInfo copies from offset
	 * 3; a nonzero return and any exception both surface as SYS_ERROR.
	 */
	@Override
		public GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException {
		GEDI_CL_st_ResetEMVInfo resetInfo = new GEDI_CL_st_ResetEMVInfo();
		try {
			byte[] resp = new byte[1024];
			int[] len = new int[1];
			int ret = reader.securityDataOpAlt(resp, len);
			if (ret != 0) {
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[ResetEMV] readContactlessInfo ret=" + ret);
			}
			// A len[0] above the 1024-byte buffer makes the copy throw, which also ends as
			// SYS_ERROR.
			resetInfo.abATR = new byte[len[0]];
			System.arraycopy(resp, 0, resetInfo.abATR, 0, len[0]);
			return resetInfo;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error.", e);
		}
	}
	/**
	 * Sends the command with a 270-byte response buffer and returns exactly nRBuf[0] bytes. A
	 * nonzero return and a thrown exception both reach the caller as SYS_ERROR, because the catch
	 * rewraps the CL_ERROR thrown inside.
	 */
	@Override
	public byte[] SendAPDU(byte[] abSBuf) throws GediException {
		try {
			logger.debug("[SendAPDU] abSBuf={}", HexUtils.toHex(abSBuf));
			byte abRBuf[] = new byte[270];
			int nRBuf[] = new int[1];

			int ret;
			ret = reader.transceiveWithModelFixBuf(512, abSBuf, abSBuf.length, abRBuf, nRBuf);
			if (ret != 0) {
				logger.error("[SendAPDU] error. Return: " + ret);
				throw new GediException(GEDI_e_Ret.CL_ERROR, "[SendAPDU] sendAPDU ret=" + ret);
			}
			byte[] respBuffer = new byte[nRBuf[0]];
			System.arraycopy(abRBuf, 0, respBuffer, 0, nRBuf[0]);
			logger.debug("[SendAPDU] ret={}", HexUtils.toHex(respBuffer));
			return respBuffer;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.", e);
		}
	}

	/**
	 * Makes the same card-info call as ResetEMV but reports through codes: 0 with atr and len
	 * filled, 11600 on a nonzero reader return and 11400 on any exception. Either argument may be
	 * null to skip it, but a non-null atr must hold the returned length, or the copy throws and
	 * 11400 is returned.
	 */
	@Override
	public int resetEmvInto(byte[] atr, int[] len) {
		byte buf[] = new byte[1024];
		int retBufferSize[] = new int[1];
		try {
			int ret = reader.securityDataOpAlt(buf, retBufferSize);
			if (ret == 0x00) {

				if (atr != null) {
					System.arraycopy(buf, 0, atr, 0, retBufferSize[0]);
				}

				if (len != null) {
					len[0] = retBufferSize[0];
				}
				return 0;

			} else {
				return 11600;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 11400;
		}
	}

	/**
	 * Reads the block into a 64-byte buffer, retrying on nonzero returns, and returns the first
	 * len[0] bytes; a RemoteException stops the loop at once without a retry.
	 */
	@Override
	public byte[] MF_SignatureGet(int block) throws GediException {
		byte[] abData = new byte[64];
		int[] len = new int[1];
		boolean needRepeat = true;
		int retCode = -1;
		int numRetried = 0;
		while (needRepeat && numRetried < 15) { // em caso de erro, tenta no maximo 15x
			try {
				retCode = reader.securityCommandArray(block, abData, len);
				if (retCode == 0)
					needRepeat = false;
				else {
					numRetried++;
					needRepeat = true;
					logger.error("[MF_SignatureGet] Error, retVal: " + retCode + ", numRetries: " + numRetried);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] SDK exception:" + e);
			}
		}

		// needRepeat still being set means all 15 attempts returned nonzero, and the last return
		// code goes into the message.
		if (needRepeat) {
			throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] Error, retVal: " + retCode);
		}
		return Arrays.copyOf(abData, len[0]);

	}
	/**
	 * Returns the sub-type from the last ISO_Polling without contacting the reader; it is null
	 * after PowerOn or PowerOff.
	 */
	@Override
	public GEDI_CL_e_MF_Type getMifareType() throws GediException{
		return this.mifareType;
	}

}
