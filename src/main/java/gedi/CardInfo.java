package gedi;

/**
 * Card data reported by a search; array fields may be null when absent.
 */
public class CardInfo {
        public int extra;		    /*!< Card specific type, 1 for Ultralight C, 2 for Ultralight EV1 */
        public byte status;		    /*!< Card current status */
        public byte[] uid;			/*!< Uid */
        public byte sak;		 		/*!< Card sak*/
        public byte[] atqa;            /*!< Card ATQA/B*/
        public byte[] ats;		        /*!< Card ats */
    }
