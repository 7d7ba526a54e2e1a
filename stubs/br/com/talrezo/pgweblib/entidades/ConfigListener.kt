// Stand-in for the payment library (br.com.talrezo.pgweblib), outside code that can't be had: the
// questions it asks the terminal platform about its network, state and telemetry.
package br.com.talrezo.pgweblib.entidades

interface ConfigListener {
    fun insertApn(apn: String?, user: String?, password: String?, imsi: String?): Int
    fun insertApnConnected(connected: Boolean)
    fun getApnCorrect(): Int
    fun obtemValorAPn(): String
    fun getFirmware(): String
    fun getTelemetriaEndedSell(): Int
    fun getTelemetriaLateralMenu(): Int
    fun getTelemetriaFirstOpen(): Int
    fun getTelemetriaScreenView(): Int
    fun getTelemetriaAppException(): Int
    fun setTelemetriaAppExeptionsSuccess(): Int
    fun getBatteryStatus(): Int
    fun getBatteryTemperature(): Int
    fun getBatteryPowerSource(): Int
    fun getTerminalBrightActive(): Int
    fun getTerminalSoundLevel(): Int
    fun getTerminalGraylevel(): Int
    fun getTerminalIMEI(): String
    fun getSerialNumberSimCard(): String
    fun getEspacoDisco(): Long
    fun mobileNetworkTest()
    fun resetMobileNetworkStatTest()
    fun getTerminalSerialNumber(): String
    fun getMacAdress(): String?
}
