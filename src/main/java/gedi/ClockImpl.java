/*
 * Adapts the clock operations of AbstractClock onto a GediFacade backend. Each public method
 * checks or converts its input, makes one backend call and turns backend failures into a
 * GediException with CLOCK_ERROR; TimeZoneSet instead reports failure by returning false. Time
 * sources are mapped onto LocationProvider values for setCallback. RTC values travel as a
 * GEDI_CLOCK_st_RTC whose year is a two-digit offset from 2000, read back from a 14-digit string
 * and written as separate numeric fields.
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

public class ClockImpl extends AbstractClock {

    private static final Logger log = Logger.getLogger(ClockImpl.class.getName());
    /**
     * Receives every backend call; it is set once in the constructor and shared by all methods.
     */
    private GediFacade backend;

    ClockImpl(GediFacade backend, Context context) {
        super(context);
        this.backend = backend;
    }

    /**
     * true selects LocationProvider.NETWORK and false selects OFF, through the same setCallback
     * call that SetProvidedTime uses.
     */
    @Override
    public void AutoSetTimeEnable(boolean value) throws GediException {
        LocationProvider provider = value ? LocationProvider.NETWORK : LocationProvider.OFF;
        try {
            backend.setCallback(provider);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoSetTimeEnable] Error.", ex);
        }
    }

    /**
     * Passes the flag straight to the backend; any exception is wrapped with CLOCK_ERROR and kept
     * as the cause.
     */
    @Override
    public void AutoTimeZoneEnable(boolean value) throws GediException {
        try {
            backend.setAutoTimeZoneFlag(value);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoTimeZoneEnable] Error.", ex);
        }
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        GEDI_CLOCK_st_RTC st = new GEDI_CLOCK_st_RTC();
        try {
            // The backend fills 14 bytes, decoded with the platform default charset and expected
            // to be 14 decimal digits in yyyyMMddHHmmss order.
            byte[] b = new byte[14];
            backend.readRtc(b);
            String ret = new String(b);
            // Seven two-digit groups; group 1 holds the century digits and is not stored, so bYear
            // receives only the last two digits of the year.
            Pattern pattern = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})$");
            Matcher matcher = pattern.matcher(ret);
            if (matcher.matches()) {
                // Byte.valueOf parses in base 10, so a leading zero as in "08" gives 8, and every
                // group fits a byte because it is at most 99.
                st.bYear = Byte.valueOf(matcher.group(2));
                st.bMonth = Byte.valueOf(matcher.group(3));
                st.bDay = Byte.valueOf(matcher.group(4));
                st.bHour = Byte.valueOf(matcher.group(5));
                st.bMinute = Byte.valueOf(matcher.group(6));
                st.bSecond = Byte.valueOf(matcher.group(7));

                // The day of week is recomputed from the whole string; Calendar numbers Sunday 1
                // through Saturday 7, so subtracting one gives Sunday 0 through Saturday 6.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date dt = sdf.parse(ret);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dt);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                st.bDoW = (byte) (dayOfWeek - 1);
            } else {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
            }

        } catch (Exception ex) {
            // Every failure ends here, including the no-match case above. It is logged and
            // replaced by a new GediException(GEDI_e_Ret.CLOCK_ERROR) without the cause attached.
            log.error("[RTCFGet] Error={}", ex);
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
        }

        return st;
    }

    /**
     * Sets date and time into RTC driver.
     *
     * @param st date and time values
     * @throws GediException if an error occurred.
     */
    @Override
    public void RTCSet(GEDI_CLOCK_st_RTC st) throws GediException {
        log.info("[RTCSet] 760 Init");
        try {
            // bYear is an offset from 2000, so the range 0..37 limits the year to 2000..2037.
            if (st.bYear < 0 || st.bYear > 37)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid year parameter");

            // 01 is an octal literal equal to 1; these checks only bound each field, and month
            // lengths are left to the date check below.
            if (st.bMonth < 01 || st.bMonth > 12)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid month parameter");

            if (st.bDay < 01 || st.bDay > 31)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid day parameter");

            if (st.bHour < 0 || st.bHour > 23)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid hour parameter");

            if (st.bMinute < 0 || st.bMinute > 59)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid minute parameter");
            if (st.bSecond < 0 || st.bSecond > 59)
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid second parameter");
            int year = st.bYear + 2000;
            // Day and month are zero-padded to two digits and the year to four, joined by slashes
            // in day/month/year order, the form handed to HexUtil3.isValidDate.
            String shortDate = String.format("%02d/%02d/%04d", st.bDay, st.bMonth, year);
            if (!HexUtil3.isValidDate(shortDate)) {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Invalid date.");
            }
            // Reached only after every check above passed; the full four-digit year goes to the
            // backend with the other fields unchanged.
            backend.setRtc(st.bYear + 2000, st.bMonth, st.bDay,
                    st.bHour, st.bMinute, st.bSecond);
        } catch (GediException ge) {
            // Rethrown as is, so the specific validation messages are not wrapped by the generic
            // handler below.
            throw ge;
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Error.", ex);
        }
    }

    /**
     * Gets the scheduled daily reboot.
     *
     * @return Scheduled reboot time, expressed with HH:mm.
     * @throws GediException if an error occurred.
     */
    @Override
    public String ScheduledRebootGet() throws GediException {
        // The schedule text comes from backend.getSerialNumber() and is read as hour, colon,
        // minute, then optional comma-separated fields.
        String ret = "";
        try {
            ret = backend.getSerialNumber();
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[GetScheduledReboot] Error.", ex);
        }

        // Without a colon indexOf returns -1 and substring throws StringIndexOutOfBoundsException;
        // this runs outside the try, so it is not turned into a GediException.
        String hour = ret.substring(0, ret.indexOf(":")).trim();
        // Only single digits are padded; an empty or longer part is kept as it is.
        if (hour.length() == 1)
            hour = "0" + hour;

        String minute = ret.substring(ret.indexOf(":") + 1).split(",")[0].trim();
        if (minute.length() == 1)
            minute = "0" + minute;

        ret = hour + ":" + minute;
        // Cuts everything after the first comma; the minute was already cut there, so e.g.
        // "7:30,true,true" is padded to "07:30" and stays "07:30".
        ret = ret.split(",")[0];

        return ret;
    }

    /**
     * Sets the scheduled daily reboot.
     *
     * @param daily Scheduled reboot time, expressed with HH:mm.
     * @throws GediException if an error occurred.
     */
    @Override
    public void ScheduledRebootSet(String daily) throws GediException {
        // Only the length is bounded here: "7:30" passes, and its slice "7:" makes parseInt throw
        // NumberFormatException outside the try, so it is not wrapped.
        if (daily.length() > 5) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "wrong time format: 'HH:mm'");
        }
        daily = daily + ",true,true,true,true,true,true,true";
        // Characters 0-1 and 3-4 are read as hour and minute, so "07:30" gives 7 and 30; the
        // character between them is not checked, and only these two numbers reach setSecurityPair.
        int hour = Integer.parseInt(daily.substring(0, 2));
        int minute = Integer.parseInt(daily.substring(3, 5));

        try {
            backend.setSecurityPair(hour, minute);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[ScheduledRebootSet] Error.", ex);
        }
    }

    /**
     * Selects GPS, NETWORK or no source for the time.
     *
     * @param value time source
     * @throws GediException if an error occurred.
     */
    @Override
    public void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime value) throws GediException {
        LocationProvider provider;

        // Any other value, including null, turns the time source off.
        if (value == GEDI_CLOCK_e_ProvidedTime.NETWORK) {
            provider = LocationProvider.NETWORK;
        } else if (value == GEDI_CLOCK_e_ProvidedTime.GPS) {
            provider = LocationProvider.GPS;
        } else {
            provider = LocationProvider.OFF;
        }

        try {
            backend.setCallback(provider);
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[SetProvidedTime] Error.", ex);
        }
    }

    /**
     * Reports failure by return value instead of an exception: any exception from the backend
     * prints its stack trace and yields false.
     */
    @Override
    public boolean TimeZoneSet(TimeZone pTimeZone) {

        try {
            backend.setTimeZone(pTimeZone);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
