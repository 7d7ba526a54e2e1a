/*
 * Declares GEDI clock settings: a scheduled reboot time as a string, the time zone, the time
 * source, automatic time and zone switches, and reading and writing the RTC struct.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_CLOCK_e_ProvidedTime;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;

import java.util.TimeZone;

public interface ICLOCK {
    /**
     * Both scheduled-reboot methods declare plain Exception rather than GediException, so callers
     * need a broader catch.
     */
    void ScheduledRebootSet(String time) throws Exception;

    String ScheduledRebootGet() throws Exception;

    boolean TimeZoneSet(TimeZone tz) throws GediException;

    void SetProvidedTime(GEDI_CLOCK_e_ProvidedTime eProvidedTime) throws GediException;

    void AutoSetTimeEnable(boolean bEnable) throws GediException;

    void AutoTimeZoneEnable(boolean bEnable) throws GediException;

    void RTCSet(GEDI_CLOCK_st_RTC stRTC) throws GediException;

    GEDI_CLOCK_st_RTC RTCFGet() throws GediException;

    GEDI_CLOCK_st_RTC RTCGet() throws GediException;
}
