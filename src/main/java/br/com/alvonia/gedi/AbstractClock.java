/*
 * Base clock implementation: reading the RTC converts the system calendar into the compact byte
 * fields of GEDI_CLOCK_st_RTC, and setting it converts those fields back and pushes the time
 * through AlarmManager. The scheduled-reboot getter returns null and its setter does nothing,
 * while the other clock operations throw NOT_AVAILABLE. getRtcFields and setRtcFields wrap RTCGet
 * and RTCSet for the native bridge, turning results into integer codes and one-element output
 * arrays.
 */
package br.com.alvonia.gedi;

import android.app.AlarmManager;
import android.content.Context;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_CLOCK_e_ProvidedTime;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class AbstractClock implements ICLOCK {

    private static final int RO = 10200;
    /**
     * Needed only by RTCSet; the no-argument constructor leaves it null, so RTCSet on such an
     * object ends in the wrapped CLOCK_ERROR.
     */
    protected Context context;

    protected AbstractClock() {
        Logger.getLogger("c");
    }

    protected AbstractClock(Context context) {
        Logger.getLogger("c");
        this.context = context;
    }

    @Override
    public void AutoSetTimeEnable(boolean abEnabled) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void AutoTimeZoneEnable(boolean abEnable) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCGet() throws GediException {
        GEDI_CLOCK_st_RTC rtc = new GEDI_CLOCK_st_RTC();
        try {
            Calendar systemTime = GregorianCalendar.getInstance();
            // Calendar field numbers 1, 2, 5, 7, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH,
            // DAY_OF_WEEK, HOUR_OF_DAY, MINUTE and SECOND; the year becomes an offset from 2000,
            // the zero-based month gains one, and DAY_OF_WEEK 1 (Sunday) becomes 0.
            rtc.bYear = (byte) (systemTime.get(1) - 2000);
            rtc.bMonth = (byte) (systemTime.get(2) + 1);
            rtc.bDay = (byte) systemTime.get(5);
            rtc.bDoW = (byte) (systemTime.get(7) - 1);
            rtc.bHour = (byte) systemTime.get(11);
            rtc.bMinute = (byte) systemTime.get(12);
            rtc.bSecond = (byte) systemTime.get(13);
            return rtc;
        } catch (Exception e) {
            throw new GediException(RO, "[RTCGet] Error.", e);
        }
    }

    @Override
    public void RTCSet(GEDI_CLOCK_st_RTC stRTC) throws GediException {
        try {
            Calendar c = Calendar.getInstance();
            // Undoes RTCGet's encoding with the year offset plus 2000 and the month minus one;
            // bDoW is ignored, and milliseconds keep the current value taken by getInstance.
            c.set(stRTC.bYear + 2000, stRTC.bMonth - 1, stRTC.bDay, stRTC.bHour, stRTC.bMinute, stRTC.bSecond);
            ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).setTime(c.getTimeInMillis());
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Error.", e);
        }
    }

    @Override
    public String ScheduledRebootGet() throws Exception {
        return null;
    }

    @Override
    public void ScheduledRebootSet(String aszTime) throws Exception {
    }

    @Override
    public void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime aeValue) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public boolean TimeZoneSet(TimeZone stZone) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Bridge adapter: builds the struct from raw bytes and returns 0 on success or the failing
     * exception's numeric error code.
     */
    final int setRtcFields(
            byte aYear,
            byte aMonth,
            byte aDay,
            byte aHour,
            byte aMinute,
            byte aSecond,
            byte aDoW
    ) {
        try {
            RTCSet(new GEDI_CLOCK_st_RTC(aYear, aMonth, aDay, aHour, aMinute, aSecond, aDoW));
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    /**
     * Each out-array must have at least one element; only index 0 is written, and only when RTCGet
     * succeeds.
     */
    final int getRtcFields(
            byte[] abYear,
            byte[] abMonth,
            byte[] abDay,
            byte[] abHour,
            byte[] abMinute,
            byte[] abSecond,
            byte[] abDoW) {
        try {
            GEDI_CLOCK_st_RTC stRTC = RTCGet();
            abYear[0] = stRTC.bYear;
            abMonth[0] = stRTC.bMonth;
            abDay[0] = stRTC.bDay;
            abHour[0] = stRTC.bHour;
            abMinute[0] = stRTC.bMinute;
            abSecond[0] = stRTC.bSecond;
            abDoW[0] = stRTC.bDoW;
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }
}
