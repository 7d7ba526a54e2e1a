/*
 * Implements AbstractClock by forwarding clock settings to a GediServiceClient and time-zone
 * changes to Android's AlarmManager. Driver failures are rethrown as GediException with
 * CLOCK_ERROR, except in TimeZoneSet, which reports failure by returning false. RTCFGet turns a
 * 14-digit driver reply into an RTC struct. The scheduled-reboot pair converts between "HH:mm" and
 * the driver's "H:m" text followed by comma-separated day flags.
 */
package gedi;

import android.app.AlarmManager;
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

public class ClockService extends AbstractClock {
    private static final Logger log = Logger.getLogger(ClockService.class.getName());
    /**
     * Backend for every call except TimeZoneSet; it is set once by the constructor.
     */
    private GediServiceClient clockDriver;
    private Context context;

    ClockService(GediServiceClient clockDriver, Context context) {
        super(context);
        this.clockDriver = clockDriver;
        this.context = context;
    }

    @Override
    public void AutoSetTimeEnable(boolean bEnable) throws GediException {
        try {
            this.clockDriver.setNetworkTimeEnabled(bEnable);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoSetTimeEnable] Error.", e);
        }
    }

    @Override
    public void AutoTimeZoneEnable(boolean bEnable) throws GediException {
        try {
            this.clockDriver.setAutoTimeZoneEnabled(bEnable);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[AutoTimeZoneEnable] Error.", e);
        }
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        GEDI_CLOCK_st_RTC val = new GEDI_CLOCK_st_RTC();
        try {
            // The driver fills 14 bytes that must read as seven two-digit groups in yyyyMMddHHmmss
            // order; the first group, the century, is not stored.
            byte[] res = new byte[14];
            this.clockDriver.pinPadCommandBytes(res);
            String dateStr = new String(res);
            Pattern pattern = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})$");
            Matcher matcher = pattern.matcher(dateStr);
            if (!matcher.matches()) {
                throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
            }
            val.bYear = Byte.valueOf(matcher.group(2));
            val.bMonth = Byte.valueOf(matcher.group(3));
            val.bDay = Byte.valueOf(matcher.group(4));
            val.bHour = Byte.valueOf(matcher.group(5));
            val.bMinute = Byte.valueOf(matcher.group(6));
            val.bSecond = Byte.valueOf(matcher.group(7));
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateFormatInISO = new SimpleDateFormat("yyyyMMddHHmmss");
            c.setTime(dateFormatInISO.parse(dateStr));
            // Calendar field 7 is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
            // bDoW runs from 0 for Sunday to 6.
            val.bDoW = (byte) (c.get(7) - 1);
            return val;
        } catch (Exception e) {
            log.error("[RTCFGet] Error={}", e);
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR);
        }
    }

    @Override
    public String ScheduledRebootGet() throws GediException {
        String reboot;
        try {
            reboot = this.clockDriver.getScheduledReboot();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[GetScheduledReboot] Error.", e);
        }
        // The hour is the text before the first colon, and the minutes are the text between it and
        // the first comma. Each is trimmed and left-padded to two digits, so "7:5,true,..."
        // becomes "07:05".
        String hour = reboot.substring(0, reboot.indexOf(":")).trim();
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        String minutes = reboot.substring(reboot.indexOf(":") + 1).split(",")[0].trim();
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        return (hour + ":" + minutes).split(",")[0];
    }

    @Override
    public void ScheduledRebootSet(String value) throws GediException {
        // Only the length is checked: a value of up to five characters goes to the driver
        // unchanged, followed by the seven day flags.
        if (value.length() > 5) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "wrong time format: 'HH:mm'");
        }
        // Reboot is scheduled for every day of the week
        String atTime = value + ",true,true,true,true,true,true,true";
        try {
            this.clockDriver.setScheduledReboot(atTime);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[ScheduledRebootSet] Error.", e);
        }
    }

    @Override
    public void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime val) throws GediException {
        // NETWORK turns network time on and GPS is rejected; any other value, null included, turns
        // network time off.
        boolean autoTime = false;
        if (val == GEDI_CLOCK_e_ProvidedTime.NETWORK) {
            autoTime = true;
        } else if (val == GEDI_CLOCK_e_ProvidedTime.GPS) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[SetProvidedTime] Error: Does not support GPS provided time mode.");
        }
        try {
            this.clockDriver.setNetworkTimeEnabled(autoTime);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[SetProvidedTime] Error.", e);
        }
    }

    @Override
    public boolean TimeZoneSet(TimeZone val) {
        try {
            ((AlarmManager) this.context.getSystemService("alarm")).setTimeZone(val.getID());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
