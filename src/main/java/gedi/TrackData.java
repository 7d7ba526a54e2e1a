/*
 * Holds a swiped card's three raw tracks, each starting as the empty string so that the getters
 * return "" for an absent track, plus a padded block, PAN, expiry and service code, which stay
 * null until set.
 */
package gedi;

/** Tracks of a swiped card as CardInfoReader parses them; an absent track reads as "". */
public class TrackData {
    private String track1 = "";
    private String track2 = "";
    private String track3 = "";
    private String paddedBlock;
    private String pan;
    private String expiry;
    private String serviceCode;

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    /**
     * Stores the value as given: passing null replaces the "" default, and getTrack1 then returns
     * null.
     */
    public void setTrack1Raw(String track1) {
        this.track1 = track1;
    }

    public void setTrack2Raw(String track2) {
        this.track2 = track2;
    }

    public void setTrack3Raw(String track3) {
        this.track3 = track3;
    }

    public void setPaddedBlock(String paddedBlock) {
        this.paddedBlock = paddedBlock;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
