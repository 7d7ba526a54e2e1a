/*
 * Plain holder for clock values, one signed byte per field. It can be filled field by field after
 * the empty constructor, or all at once through the seven-argument one.
 */
package br.com.alvonia.gedi.structs;

/**
 * Real-time clock fields: the year counts from 2000, the month from 1 and the day of week from 0
 * (Sunday).
 */
public class GEDI_CLOCK_st_RTC {
    /**
     * As a Java byte each field holds -128 to 127, so a year counted from 2000 goes no higher than
     * 127.
     */
    public byte bYear;
    public byte bMonth;
    public byte bDay;
    public byte bHour;
    public byte bMinute;
    public byte bSecond;
    public byte bDoW;

    public GEDI_CLOCK_st_RTC() {
    }

    /**
     * The arguments follow field order: year, month, day, hour, minute, second, day of week.
     * Swapping two of them still compiles, because all are bytes.
     */
    public GEDI_CLOCK_st_RTC(byte bYear, byte bMonth, byte bDay, byte bHour, byte bMinute, byte bSecond, byte bDoW) {
        this.bYear = bYear;
        this.bMonth = bMonth;
        this.bDay = bDay;
        this.bHour = bHour;
        this.bMinute = bMinute;
        this.bSecond = bSecond;
        this.bDoW = bDoW;
    }
}
