/*
 * Builds the GEDI facade around one CardReaderDriver2, created from the application context and
 * shared by every device component; the getters hand these components out unchanged. The
 * constructor registers this object with GediNative before any component exists. It calls
 * initManagers only after every component holds the shared driver. VersionGet returns a fixed
 * string, and EnterEng does nothing.
 */
package gedi;

import android.content.Context;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.GediNative;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISYS;

public class GediImpl2 extends GEDI {
   private static final Logger LOG = Logger.getLogger(GediImpl2.class.getName());
   
   private CardReaderDriver2 baseStore;
   private MagneticCardReader2 msrImpl;
   private Context appContext;
   private RngAdapter cryptoImpl;
   private KeyboardInput keyboardImpl;
   private LedController4 ledImpl;
   private SmartCardReader2 smartImpl;
   private ContactlessImpl clImpl;
   private KeyManagerImpl kmsImpl;
   private AudioImpl3 audioImpl;
   private GediBufferedPrinter printerImpl;
   private GediClockImpl clockImpl;
   private AppManager pmImpl;
   private DeviceInfoProvider infoImpl;
   private GediLoggedComponent sysImpl;

   public GediImpl2(Context context) {
      // The object keeps the application context rather than the context passed in.
      this.appContext = context.getApplicationContext();
      GediNative.getInstance(this);
      this.baseStore = new CardReaderDriver2(this.appContext);
      this.ledImpl = new LedController4(this.baseStore);
      this.keyboardImpl = new KeyboardInput();
      // The keyboard and crypto components are built before the key manager, because the key
      // manager receives both.
      this.cryptoImpl = new RngAdapter(this.baseStore);
      this.msrImpl = new MagneticCardReader2(this.baseStore, this.appContext);
      this.smartImpl = new SmartCardReader2(this.baseStore, this.appContext);
      this.clImpl = new ContactlessImpl(this.baseStore, this.appContext);
      this.kmsImpl = new KeyManagerImpl(this.baseStore, this.keyboardImpl, this.cryptoImpl);
      this.audioImpl = new AudioImpl3(this.baseStore);
      this.printerImpl = new GediBufferedPrinter(this.baseStore);
      this.clockImpl = new GediClockImpl(this.baseStore, this.appContext);
      this.pmImpl = new AppManager(this.baseStore, this.appContext);
      this.infoImpl = new DeviceInfoProvider(this.baseStore, this.appContext);
      this.sysImpl = new GediLoggedComponent(this.baseStore);
      // Called last, once every component has been constructed around baseStore.
      this.baseStore.initManagers();
   }

   public String VersionGet() {
      return "2.1.14-0c437c0";
   }

   public void EnterEng(String value) throws GediException {
   }

   /**
    * Each getter returns the same instance made in the constructor; none of them creates or resets
    * a component.
    */
   public br.com.alvonia.gedi.AbstractContactless getCL() {
      return this.clImpl;
   }

   public br.com.alvonia.gedi.AbstractClock getCLOCK() {
      return this.clockImpl;
   }

   public br.com.alvonia.gedi.CryptoBase getCRYPT() {
      return this.cryptoImpl;
   }

   public br.com.alvonia.gedi.InfoBase getINFO() {
      return this.infoImpl;
   }

   public br.com.alvonia.gedi.KeyboardBase getKBD() {
      return this.keyboardImpl;
   }

   public IAUDIO getAUDIO() {
      return this.audioImpl;
   }

   public IPM getPM() {
      return this.pmImpl;
   }

   public IPRNTR getPRNTR() {
      return this.printerImpl;
   }

   public ISYS getSYS() {
      return this.sysImpl;
   }

   public br.com.alvonia.gedi.KmsBase getKMS() {
      return this.kmsImpl;
   }

   public br.com.alvonia.gedi.LedBase getLED() {
      return this.ledImpl;
   }

   public br.com.alvonia.gedi.MsrBase getMSR() {
      return this.msrImpl;
   }

   public br.com.alvonia.gedi.AbstractSmart getSMART() {
      return this.smartImpl;
   }
}
