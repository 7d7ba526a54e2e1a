/*
 * Adapts the clock interface to two device back ends: most calls go to the card-reader driver,
 * while setting the real-time clock goes through the certificate module fetched from the module
 * registry. Each method makes one driver call and turns any exception into a GediException with
 * CLOCK_ERROR, or NOT_SUPPORTED for GPS time. Date and reboot-time strings are parsed and
 * formatted here, because the driver exchanges them as fixed-layout text. The year is held as two
 * digits: RTCFGet drops the century and RTCSet adds 2000 back.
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
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GediClockImpl extends AbstractClock {
    private static final Logger log = Logger.getLogger(GediClockImpl.class.getName());
    /**
     * Receives every clock call except RTCSet, so changing the driver changes nearly all of this
     * class.
     */
    private CardReaderDriver2 clockDriver;

    /**
     * Used only by RTCSet.
     */
    private SecurityControl rtcSetter;

    GediClockImpl(CardReaderDriver2 clockDriver, Context ctx) {
        super(ctx);
        this.clockDriver = clockDriver;
        // Reads the inherited context field rather than the ctx argument.
        this.rtcSetter = ModuleRegistry.getInstance(context).getCertModule();
    }

    @Override
    public void AutoSetTimeEnable(boolean enable) throws GediException {
        try {
            clockDriver.setDebugFlag(enable);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoSetTimeEnable] Error.", e);
        }
    }

    @Override
    public void AutoTimeZoneEnable(boolean enable) throws GediException {
        try {
            clockDriver.setFlag(enable);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoTimeZoneEnable] Error.", e);
        }
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        GEDI_CLOCK_st_RTC rtc = new GEDI_CLOCK_st_RTC();
        try {
            // The driver fills the buffer with the date as yyyyMMddHHmmss
            byte[] buffer = new byte[14];
            // The driver fills the 14-byte buffer in place. A shorter reply leaves zero bytes,
            // which then fail the all-digits match.
            clockDriver.getKeyInfo(buffer);

            // Decodes with the platform default charset; the match below accepts only ASCII
            // digits.
            String datetimeStr = new String(buffer);
            // Seven two-digit groups cover the 14 characters. Group 1 holds the century digits and
            // is not stored, so only the last two year digits reach bYear.
            String pattern = "^(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})$";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(datetimeStr);

            if (m.matches()) {
                // Every group is two digits, so its value is at most 99 and always fits in a
                // signed byte.
                rtc.bYear = Byte.valueOf(m.group(2));
                rtc.bMonth = Byte.valueOf(m.group(3));
                rtc.bDay = Byte.valueOf(m.group(4));
                rtc.bHour = Byte.valueOf(m.group(5));
                rtc.bMinute = Byte.valueOf(m.group(6));
                rtc.bSecond = Byte.valueOf(m.group(7));

                Calendar cal = Calendar.getInstance();
                // Parses the whole string again only to learn the weekday; Calendar uses the
                // default time zone.
                cal.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(datetimeStr));
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for
                // Sunday through 6 for Saturday.
                rtc.bDoW = (byte) (cal.get(Calendar.DAY_OF_WEEK) - 1);
            } else {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
            }
        } catch (Exception e) {
            // Also catches the no-match exception just above, so every failure, parse errors
            // included, leaves here as a bare CLOCK_ERROR with no message or cause.
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
        }
        return rtc;
    }

    @Override
    public void RTCSet(GEDI_CLOCK_st_RTC rtc) throws GediException {
        try {
            // Adds 2000 to turn the two-digit year back into a full year before handing it to the
            // setter.
            rtcSetter.setParameters(rtc.bYear + 2000, rtc.bMonth, rtc.bDay,
                    rtc.bHour, rtc.bMinute, rtc.bSecond);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Error.", e);
        }
    }

    @Override
    public String ScheduledRebootGet() throws GediException {
        String scheduledReboot;
        try {
            scheduledReboot = clockDriver.getSerialText();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[GetScheduledReboot] Error.", e);
        }

        // Takes the text before the first colon as the hour. The reply must contain a colon,
        // because this line and the ones below run outside the try.
        String scheduledTime = scheduledReboot.substring(0, scheduledReboot.indexOf(":")).trim();
        scheduledTime = (scheduledTime.length() == 1) ? "0" + scheduledTime : scheduledTime;
        // The minute is the text after the colon, cut at the first comma. For example
        // "7:5,true,true" yields hour "07" and minute "05", returned as "07:05".
        scheduledReboot = scheduledReboot.substring(scheduledReboot.indexOf(":") + 1).split(",")[0].trim();
        scheduledReboot = (scheduledReboot.length() == 1) ? "0" + scheduledReboot : scheduledReboot;
        scheduledReboot = scheduledTime + ":" + scheduledReboot;

        return scheduledReboot.split(",")[0];
    }

    @Override
    public void ScheduledRebootSet(String scheduledReboot) throws GediException {
        // Rejects only input that is too long. Fields are then read at fixed positions, so "09:30"
        // gives hour 9 and minute 30, while "9:30" reads "9:" as the hour.
        if (scheduledReboot.length() > 5) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "wrong time format: 'HH:mm'");
        }
        scheduledReboot += ",true,true,true,true,true,true,true";
        // Parsing happens outside the try, so a NumberFormatException leaves this method
        // unwrapped.
        int hour = Integer.parseInt(scheduledReboot.substring(0, 2));
        int minute = Integer.parseInt(scheduledReboot.substring(3, 5));

        try {
            // Only the parsed hour and minute go to the driver.
            clockDriver.setCounter(hour, minute);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[ScheduledRebootSet] Error.", e);
        }
    }

    @Override
    public void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime ePT) throws GediException {
        // NETWORK turns debug mode on, GPS is refused, and every other value, null included, turns
        // it off.
        boolean debugMode = false;
        if (ePT == GEDI_CLOCK_e_ProvidedTime.NETWORK) {
            debugMode = true;
        } else if (ePT == GEDI_CLOCK_e_ProvidedTime.GPS) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED);
        }

        try {
            clockDriver.setDebugMode(debugMode);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[SetProvidedTime] Error.", e);
        }
    }

    @Override
    public boolean TimeZoneSet(TimeZone timeZone) throws GediException {
        try {
            // Sends the zone ID, such as "UTC". A null zone throws inside the try and so comes
            // back as CLOCK_ERROR.
            String TZ = timeZone.getID();
            clockDriver.setKeyName(TZ);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[TimeZoneSet] Error.", e);
        }

        // Returns true whenever the driver call does not throw.
        return true;
    }
}
