/*
 * Maps the AbstractClock calls onto an SdkBridge: each method turns its arguments into one or two
 * bridge calls and reports failures as GediException with CLOCK_ERROR. RTCFGet decodes a 14-digit
 * timestamp from the bridge into GEDI_CLOCK_st_RTC, and RTCSet checks the struct and sends its
 * fields as separate ints with the year offset by 2000. AutoSetTimeEnable and SetProvidedTime both
 * go through setPrinterConfig, and AutoTimeZoneEnable and TimeZoneSet both go through
 * setSystemFlag. The reboot-time pair converts between "HH:mm" text and hour and minute values.
 */
package gedi;

import android.content.Context;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractClock;
import br.com.alvonia.gedi.enums.GEDI_CLOCK_e_ProvidedTime;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GediClock extends AbstractClock {

    private static final Logger log = Logger.getLogger(GediClock.class.getName());
    private SdkBridge clockService;

    GediClock(SdkBridge clockService, Context context) {
        super(context);
        this.clockService = clockService;
    }

    @Override
    public void AutoSetTimeEnable(boolean flag) throws GediException {
        // true maps to NETWORK and false to OFF, the same values SetProvidedTime sends for NETWORK
        // and for any mode other than GPS.
        final LocationProvider2 mode = (flag ? LocationProvider2.NETWORK : LocationProvider2.OFF);
        try {
            this.clockService.setPrinterConfig(mode);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoSetTimeEnable] Error.", e);
        }
    }

    @Override
    public void AutoTimeZoneEnable(boolean flag) throws GediException {
        try {
            this.clockService.setSystemFlag(flag);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoTimeZoneEnable] Error.", e);
        }
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        GEDI_CLOCK_st_RTC output = new GEDI_CLOCK_st_RTC();

        try {
            // The reply must be 14 digit characters laid out as yyyyMMddHHmmss; any other byte
            // left in the buffer makes the match below fail.
            byte[] systemTime = new byte[14];
            this.clockService.systemRead(systemTime);
            String time = new String(systemTime);

            // Seven two-digit groups; group 1 holds the first two digits of the year and is not
            // stored, so bYear keeps only the last two.
            Pattern pattern = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})$");
            Matcher matcher = pattern.matcher(time);

            // A mismatch, like any other exception in this block, is caught below and rethrown as
            // a bare CLOCK_ERROR, with the cause only logged.
            if (!matcher.matches()) {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
            }

            output.bYear = Byte.valueOf(matcher.group(2));
            output.bMonth = Byte.valueOf(matcher.group(3));
            output.bDay = Byte.valueOf(matcher.group(4));

            output.bHour = Byte.valueOf(matcher.group(5));
            output.bMinute = Byte.valueOf(matcher.group(6));
            output.bSecond = Byte.valueOf(matcher.group(7));

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = format.parse(time);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so bDoW is 0 to 6
            // with Sunday as 0.
            output.bDoW = (byte) (cal.get(Calendar.DAY_OF_WEEK) - 1);

            return output;
        } catch (Exception e) {
            log.error("[RTCFGet] Error={}", e);
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
        }
    }

    @Override
    public void RTCSet(GEDI_CLOCK_st_RTC pstData) throws GediException {
        log.info("[RTCSet] 730 Init");

        try {
            // bYear is an offset from 2000, so 0 to 37 allows years 2000 to 2037; each field is
            // checked alone, so a day of 31 passes here for any month.
            if (pstData.bYear < 0 || pstData.bYear > 37)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid year parameter");
            if (pstData.bMonth < 1 || pstData.bMonth > 12)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid month parameter");
            if (pstData.bDay < 1 || pstData.bDay > 31)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid day parameter");

            if (pstData.bHour < 0 || pstData.bHour > 23)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid hour parameter");
            if (pstData.bMinute < 0 || pstData.bMinute > 59)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid minute parameter");
            if (pstData.bSecond < 0 || pstData.bSecond > 59)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid second parameter");

            // Month lengths are not checked above, so day, month and four-digit year are joined as
            // dd/MM/yyyy and the call is refused when HexUtils.isValidDate returns false.
            String date = String.format("%02d/%02d/%04d", pstData.bDay,
                    pstData.bMonth, (pstData.bYear + 2000));
            if (!HexUtils.isValidDate(date)) {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                        "[RTCSet] Invalid date.");
            }

            int year = pstData.bYear + 2000;
            int month = pstData.bMonth;
            int day = pstData.bDay;
            int hour = pstData.bHour;
            int minute = pstData.bMinute;
            int second = pstData.bSecond;

            this.clockService.keyLoadSlot(year, month, day, hour, minute,
                    second);
        } catch (GediException ex) {
            throw ex;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Error.", e);
        }
    }

    @Override
    public String ScheduledRebootGet() throws GediException {
        String time;
        try {
            // The reply is read as hours, a colon, then minutes up to an optional comma; a reply
            // without a colon makes substring throw StringIndexOutOfBoundsException, unwrapped
            // because it happens outside the try.
            time = this.clockService.readSystemVersion();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                    "[GetScheduledReboot] Error.", e);
        }
        String hours = time.substring(0, time.indexOf(":")).trim();
        String minutes = time.substring(time.indexOf(":") + 1).split(",")[0].trim();
        // Each part is trimmed and zero-padded to two digits, so " 7: 30" becomes "07:30".
        if (hours.length() == 1) {
            hours = "0" + hours;
        }
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        time = hours + ":" + minutes;

        // Anything after a first comma is dropped, so "3:5,x" returns "03:05".
        String[] timeArray = time.split(",");
        return timeArray[0];
    }

    @Override
    public void ScheduledRebootSet(String time) throws GediException {
        // Only the length is checked: hours come from characters 0-1 and minutes from 3-4, so
        // "07:30" sends 7 and 30, while "7:30" fails in Integer.parseInt on "7:" with an unwrapped
        // NumberFormatException.
        if (time.length() > 5) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR,
                    "wrong time format: 'HH:mm'");
        } else {
            int hours = Integer.parseInt(time.substring(0, 2));
            int minutes = Integer.parseInt(time.substring(3, 5));
            try {
                this.clockService.systemSet(hours, minutes);
            } catch (Exception e) {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[ScheduledRebootSet] Error.",
                        e);
            }
        }
    }

    @Override
    public void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime mode) throws GediException {
        LocationProvider2 locMode;
        // GPS and NETWORK map to their own LocationProvider2 values; any other mode, null
        // included, becomes OFF.
        if (mode == GEDI_CLOCK_e_ProvidedTime.NETWORK) {
            locMode = LocationProvider2.NETWORK;
        } else if (mode == GEDI_CLOCK_e_ProvidedTime.GPS) {
            locMode = LocationProvider2.GPS;
        } else {
            locMode = LocationProvider2.OFF;
        }
        try {
            this.clockService.setPrinterConfig(locMode);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[SetProvidedTime] Error.", e);
        }
    }

    @Override
    public boolean TimeZoneSet(TimeZone tsTimeZone) throws GediException {
        try {
            // The flag is always sent as false first, the same call AutoTimeZoneEnable(false)
            // makes, before the zone's ID such as "Europe/London" goes to systemRemove.
            boolean hasSet = false;
            this.clockService.setSystemFlag(hasSet);
            String tzString = tsTimeZone.getID();
            this.clockService.systemRemove(tzString);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[TimeZoneSet] Error.", e);
        }
        // The result is true whenever no exception occurred; failures surface only as
        // GediException.
        return true;
    }

}
