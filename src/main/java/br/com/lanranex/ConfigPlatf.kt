package br.com.lanranex

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import androidx.core.content.edit
import br.com.alvonia.gandi.IGandi
import br.com.velmeno.core.interfaces.Apn
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.features.model.TestsManager
import br.com.talrezo.pgweblib.entidades.ConfigListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class ConfigPlatf @Inject constructor(
    @ApplicationContext private val context: Context,
) : ConfigListener {

    @Inject
    lateinit var apn: Apn

    @Inject
    lateinit var gandi: Provider<IGandi>

    @Inject
    lateinit var telemetria: Telemetria

    var dadosEnviados = 0

    private val apnUpdateMutex = Mutex()
    private var lastAppliedApnKey: String? = null

    /**
     * SupervisorJob keeps one failed operation from cancelling the scope, so later SDK calls can
     * still start.
     */
    private val sdkOperationScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    private val deviceInfoPrefs by lazy {
        context.getSharedPreferences("device_info_gedi", Context.MODE_PRIVATE)
    }

    /**
     * The mutex serialises concurrent APN updates. runBlocking blocks the calling thread for the
     * whole sequence, up to several SDK timeouts plus delays. This always returns 0, even when SDK
     * calls time out.
     */
    override fun insertApn(apn: String?, user: String?, password: String?, imsi: String?): Int =
        runBlocking {
            apnUpdateMutex.withLock {
                val apnKey = buildApnKey(apn, imsi)
                val novaApn = ContentValues().apply {
                    put("apn", apn)
                    put("name", "C6Pay")
                    // For a 5-digit numeric such as "72405", mcc is "724" and mnc is "05".
                    // SearchAPN derives mcc and mnc the same way, so both must stay in step.
                    put("mcc", imsi?.dropLast(2) ?: "")
                    put("mnc", imsi?.drop(3) ?: "")
                    put("numeric", imsi)
                    put("proxy", "")
                    put("port", "")
                    put("authtype", "1")
                    put("type", "default,supl")
                    put("user", user)
                    put("server", "")
                    put("password", password)
                    put("mmsPort", "")
                    put("mmsProxy", "")
                    put("mmsc", "")
                    put("current", "1")
                    put("protocol", "IP")
                    put("roamingProtocol", "IP")
                    put("bearer", "0")
                    put("mvnoMatchData", "")
                    put("mvnoType", "")
                    put("readOnly", "0")
                }

                val existeApn = getApnConfig(NOME_APN)

                // An existing entry is reused only when the name, apn, mcc and mnc all match.
                // Otherwise a new entry is written with ApnSet.
                if (existeApn != null && SearchAPN(apn, imsi)) {
                    // Skips the switch when the same apn|imsi pair was already applied or the
                    // entry is already current.
                    if (lastAppliedApnKey != apnKey && !isDefaultApn(existeApn)) {
                        delay(500)
                        runSdkOperationWithTimeout("Gandi.ApnSwitch($NOME_APN)", Unit) {
                            gandi.get().ApnSwitch(NOME_APN)
                        }
                    }
                } else {
                    runSdkOperationWithTimeout("Gandi.ApnSet($NOME_APN)", Unit) {
                        gandi.get().ApnSet(novaApn)
                    }

                    // The list is read again after ApnSet. The switch only happens if the entry is
                    // now present.
                    if (getApnConfig(NOME_APN) != null) {
                        delay(500)
                        runSdkOperationWithTimeout("Gandi.ApnSwitch($NOME_APN)", Unit) {
                            gandi.get().ApnSwitch(NOME_APN)
                        }
                    }
                }

                // Runs even when the SDK calls above timed out, because those failures are
                // swallowed into defaults.
                updateStoredApn(apn, imsi)
                lastAppliedApnKey = apnKey
                0
            }
        }

    override fun insertApnConnected(connected: Boolean) {
        apn.conectado = connected
        if (connected) {
            apn.nameApn = NOME_APN
        }
    }

    override fun getApnCorrect(): Int {
        val apnName = apn.nameApn
        val apnConnected = apn.conectado
        val apnConfig = getApnConfig(NOME_APN)

        // Returns 0 only when the name, connection flag, SDK entry and current flag all agree.
        // Anything else gives -1.
        return if (apnName == NOME_APN && apnConnected && apnConfig != null && isDefaultApn(apnConfig)) {
            0
        } else {
            -1
        }
    }

    /**
     * Requires apn.apn to be set, e.g. by insertApn. Otherwise the !! throws.
     */
    override fun obtemValorAPn(): String = apn.apn!!

    /**
     * Obtém a configuração da APN do SDK GEDI
     * @param apnName Nome da APN a buscar
     * @return ContentValues com a configuração ou null se não encontrada
     */
    private fun getApnConfig(apnName: String): ContentValues? {
        val apns = runSdkOperationWithTimeout("Gandi.ApnListGet", emptyList()) {
            gandi.get().ApnListGet()
        }
        return apns.firstOrNull { it.get("name") == apnName }
    }

    /**
     * Valida se a APN está configurada como padrão
     * Verifica tanto formato int (1) quanto String ("1" ou "true")
     * @param apnConfig Configuração da APN do SDK
     * @return true se a APN está em uso como padrão, false caso contrário
     */
    private fun isDefaultApn(apnConfig: ContentValues): Boolean {
        // Accepts Int 1 (via toString), "1" or "true" in any case. A missing key counts as not
        // default.
        val current = apnConfig.get("current")?.toString()
        return current == "1" || current.equals("true", ignoreCase = true)
    }

    /**
     * A null and an empty value produce the same key, e.g. (null, "72405") and ("", "72405") both
     * give "|72405".
     */
    private fun buildApnKey(apnEnviada: String?, imsi: String?): String {
        return "${apnEnviada ?: ""}|${imsi ?: ""}"
    }

    private fun updateStoredApn(apnEnviada: String?, imsi: String?) {
        apn.apn = apnEnviada
        apn.nameApn = NOME_APN
        // The imsi is stored only if it parses as Int. Non-numeric values or values over Int range
        // leave the previous apn.imsi, and leading zeros are lost.
        imsi?.toIntOrNull()?.let { apn.imsi = it }
    }

    /**
     * Valida se existe uma APN correspondente com os dados enviados
     * @param searchAPN Valor da APN a buscar
     * @param numeric IMSI para validação adicional
     * @return true se a APN foi encontrada com os parâmetros corretos
     */
    private fun SearchAPN(searchAPN: String?, numeric: String?): Boolean {
        val apns = runSdkOperationWithTimeout("Gandi.ApnListGet", emptyList()) {
            gandi.get().ApnListGet()
        }

        for (contentValue in apns) {
            if (contentValue.get("name") == NOME_APN &&
                contentValue.get("apn") == searchAPN &&
                contentValue.get("mcc") == numeric?.dropLast(2) &&
                contentValue.get("mnc") == numeric?.drop(3)
            ) {
                return true
            }
        }
        return false
    }

    override fun getFirmware(): String = Build.DISPLAY ?: ""

    /**
     * Read-and-reset: the counter is returned and zeroed, so a second call returns 0.
     * dadosEnviados holds the last value returned by any of these getters.
     */
    override fun getTelemetriaEndedSell(): Int {
        dadosEnviados = telemetria.endedSell
        telemetria.endedSell = 0
        return dadosEnviados
    }

    override fun getTelemetriaLateralMenu(): Int {
        dadosEnviados = telemetria.lateralMenu
        telemetria.lateralMenu = 0
        return dadosEnviados
    }

    override fun getTelemetriaFirstOpen(): Int {
        dadosEnviados = telemetria.firstOpen
        telemetria.firstOpen = 0
        return dadosEnviados
    }

    override fun getTelemetriaScreenView(): Int {
        dadosEnviados = telemetria.screenView
        telemetria.screenView = 0
        return dadosEnviados
    }

    /**
     * Unlike the counters above, this is not reset on read. Only setTelemetriaAppExeptionsSuccess
     * clears it.
     */
    override fun getTelemetriaAppException(): Int = telemetria.appException

    override fun setTelemetriaAppExeptionsSuccess(): Int {
        telemetria.appException = 0
        return 0
    }

    /**
     * Obtém o status da bateria como bitstring (bit flags)
     *
     * Bit flags:
     * - BIT1 (0x01): Below minimum voltage (ligado quando voltage < 3000 ou > 4400mV)
     * - BIT2 (0x02): Not charging (ligado quando status não é CHARGING nem FULL)
     * - BIT3 (0x04): Error detection (ligado quando CHARGING sem conectar na energia)
     * - BIT4 (0x08): High overheating risk (ligado quando health é OVERHEAT ou DEAD)
     * - BIT5 (0x10): Battery saturation (ligado quando cycleCount > 500, Android 14+)
     * - BIT6 (0x20): Battery at low level (ligado quando o sistema indica bateria baixa, Android 9+)
     *
     * @return Bitstring com as condições da bateria ou -1 se o status não estiver disponível
     */
    override fun getBatteryStatus(): Int {
        var batteryStatus = 0x00

        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With a null receiver this only returns the sticky battery intent and registers nothing.
        // It is null when none is available, giving -1.
        val batteryStatusIntent: Intent? = context.registerReceiver(null, ifilter)

        batteryStatusIntent?.let { intent ->
            // 1. Verificar tensão
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            // A missing extra yields -1, which also sets this bit.
            if (voltage < 3000 || voltage > 4400) {
                batteryStatus = batteryStatus or 0x01
            }

            // 2. Verificar status de carregamento
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)

            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            if (!isCharging) {
                batteryStatus = batteryStatus or 0x02
            }

            // 3. Verificar detecção de problemas
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            if (plugged == 0 && status == BatteryManager.BATTERY_STATUS_CHARGING) {
                // Falha de detecção de carregamento
                batteryStatus = batteryStatus or 0x04
            }

            // 4. Verificar saúde da bateria
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT || health == BatteryManager.BATTERY_HEALTH_DEAD) {
                batteryStatus = batteryStatus or 0x08
            }

            // 5. Verificar saturação (Android 14+)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val cycleCount = intent.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, -1)
                if (cycleCount > 500) {
                    batteryStatus = batteryStatus or 0x10
                }
            }

            // 6. Verificar nível de bateria baixo
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val isLowState = intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)
                if (isLowState) {
                    batteryStatus = batteryStatus or 0x20
                }
            }

            // Example: 2950 mV, discharging and system-low gives 0x01|0x02|0x20 = 0x23 (35).
            return batteryStatus
        } ?: return -1
    }

    override fun getBatteryTemperature(): Int {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatusIntent: Intent? = context.registerReceiver(null, ifilter)
        return batteryStatusIntent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)?.let {
            if (it != -1) {
                // EXTRA_TEMPERATURE is in tenths of °C. Integer division truncates, e.g. 325 gives
                // 32.
                it / 10
            } else {
                -1
            }
        } ?: -1
    }

    override fun getBatteryPowerSource(): Int {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatusIntent: Intent = context.registerReceiver(null, ifilter) ?: return 0

        // AC and wireless both map to 1, USB to 2, and unplugged to 3. Any other source, including
        // a missing extra, maps to 0.
        return when (batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            BatteryManager.BATTERY_PLUGGED_AC -> 1
            BatteryManager.BATTERY_PLUGGED_USB -> 2
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> 1
            0 -> 3
            else -> 0
        }
    }

    /**
     * Obtém o nível de brilho do terminal (0-100)
     * Conversão de escala 0-255 para 0-100
     * @return Nível de brilho em percentual (0-100) ou -1 se houver erro
     */
    override fun getTerminalBrightActive(): Int {
        return try {
            val settingsValue = android.provider.Settings.System.getInt(
                context.contentResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS
            )
            (settingsValue / 255.0 * 100).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Obtém o nível de volume do som do terminal
     * @return Nível de volume atual
     */
    override fun getTerminalSoundLevel(): Int {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        // Returns the raw stream index. Its range depends on the device maximum; it is not a
        // percentage.
        return audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
    }

    /**
     * Obtém o nível de cinza do terminal
     * @return Nível de cinza (valor fixo)
     */
    override fun getTerminalGraylevel(): Int {
        return 200
    }

    /**
     * Obtém o IMEI do SIM (Slot 1) usando o Gandi SDK
     *
     * Operacao: IGandi.GetIMEI(IMEI_SLOT.SLOT1)
     *
     * @return IMEI do dispositivo ou string vazia em caso de falha
     */
    override fun getTerminalIMEI(): String {
        return runSdkOperationWithTimeout("Gandi.GetIMEI", "") {
            gandi.get().GetIMEI(br.com.alvonia.gandi.enums.IMEI_SLOT.SLOT1)
        }
    }

    /**
     * Obtém o número de série do SIM (Slot 1) usando o Gandi SDK
     *
     * Operacao: IGandi.GetSimSerialNumber(IMEI_SLOT.SLOT1)
     *
     * @return Série do SIM Card ou string vazia em caso de falha
     */
    override fun getSerialNumberSimCard(): String {
        return runSdkOperationWithTimeout("Gandi.GetSimSerialNumber", "") {
            gandi.get().GetSimSerialNumber(br.com.alvonia.gandi.enums.IMEI_SLOT.SLOT1)
        }
    }

    /**
     * Obtém o espaço livre em disco externo (em bytes)
     * @return Espaço livre em bytes
     */
    override fun getEspacoDisco(): Long {
        val path = android.os.Environment.getExternalStorageDirectory().path
        val stat = android.os.StatFs(path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Example: 1000 available blocks × 4096 bytes = 4,096,000 bytes.
        return availableBlocks * blockSize
    }

    /**
     * Inicia o teste de rede móvel
     * Desativa Wi-Fi e ativa dados móveis automaticamente
     *
     * Ação 1: Salva o estado do Wi-Fi e, se estiver ligado, desliga
     * Ação 2: Salva o estado original dos dados móveis e sempre liga
     */
    override fun mobileNetworkTest() {
        // Salva o estado atual do Wi-Fi
        TestsManager.isWifiPreviousEnabled = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? android.net.wifi.WifiManager)?.isWifiEnabled ?: false

        // If this call fails or times out, false is saved. resetMobileNetworkStatTest will then
        // switch mobile data off.
        TestsManager.isMobileDataPreviousEnabled = runSdkOperationWithTimeout(
            "Gandi.IsMobileDataEnabled",
            false
        ) {
            gandi.get().IsMobileDataEnabled()
        }

        // Acao 1: Desativa Wi-Fi se estiver ligado
        if (TestsManager.isWifiPreviousEnabled) {
            runSdkOperationWithTimeout("Gandi.SetWifiEnabled(false)", Unit) {
                gandi.get().SetWifiEnabled(false)
            }
        }

        // Acao 2: Sempre ativa dados móveis (simples, sem validação)
        runSdkOperationWithTimeout("Gandi.MobileDataEnabled(true)", Unit) {
            gandi.get().MobileDataEnabled(true)
        }
    }

    /**
     * Reseta o estado da rede móvel para os valores originais
     * Restaura Wi-Fi e dados móveis aos estados anteriores
     *
     * Restaura os estados salvos por mobileNetworkTest()
     */
    override fun resetMobileNetworkStatTest() {
        // Restaura Wi-Fi para o estado anterior
        runSdkOperationWithTimeout(
            "Gandi.SetWifiEnabled(${TestsManager.isWifiPreviousEnabled})",
            Unit
        ) {
            // Always issued, so Wi-Fi is explicitly disabled when it was saved as false. This
            // relies on mobileNetworkTest having saved the states first.
            gandi.get().SetWifiEnabled(TestsManager.isWifiPreviousEnabled)
        }

        // Restaura dados móveis para o estado anterior
        runSdkOperationWithTimeout(
            "Gandi.MobileDataEnabled(${TestsManager.isMobileDataPreviousEnabled})",
            Unit
        ) {
            gandi.get().MobileDataEnabled(TestsManager.isMobileDataPreviousEnabled)
        }
    }

    /**
     * Obtém o número de série do terminal
     *
     * Operacao: Build.SERIAL
     *
     * @return Série do dispositivo ou string vazia
     */
    override fun getTerminalSerialNumber(): String {
        return getCachedDeviceInfo("terminal_serial_number", "Build.SERIAL") {
            // "unknown" is turned into "" so it is neither cached nor returned as a serial.
            Build.SERIAL?.takeIf { it != "unknown" } ?: ""
        }
    }

    /**
     * Obtém o endereço MAC do Wi-Fi
     *
     * Usa IGandi.GetWifiMacAddress() do SDK da GEDI
     *
     * @return Endereço MAC do Wi-Fi ou null se não disponível
     */
    override fun getMacAdress(): String? {
        return getCachedDeviceInfo("wifi_mac_address", "Gandi.GetWifiMacAddress") {
            gandi.get().GetWifiMacAddress()
        }.takeIf { it.isNotBlank() }
    }

    private fun getCachedDeviceInfo(
        key: String,
        operationName: String,
        operation: () -> String?
    ): String {
        val cachedValue = deviceInfoPrefs.getString(key, null)
        // Once a non-blank value is stored it is returned forever without asking the SDK again.
        if (!cachedValue.isNullOrBlank()) {
            return cachedValue
        }

        val freshValue = runSdkOperationWithTimeout(operationName, "") {
            operation() ?: ""
        }

        // Blank results are not cached, so the SDK is retried on the next call.
        if (freshValue.isNotBlank()) {
            deviceInfoPrefs.edit { putString(key, freshValue) }
        }

        return freshValue
    }

    /**
     * Runs the SDK call on the IO scope and blocks the caller for at most
     * SDK_OPERATION_TIMEOUT_MS. A timeout or an exception gives defaultValue, so callers cannot
     * tell a failure from a real default. A call that legitimately returns null is also treated as
     * a timeout.
     */
    private fun <T> runSdkOperationWithTimeout(
        operationName: String,
        defaultValue: T,
        operation: () -> T
    ): T = runBlocking {
        try {
            val deferred = sdkOperationScope.async {
                operation()
            }

            val result = withTimeoutOrNull(SDK_OPERATION_TIMEOUT_MS) {
                deferred.await()
            }

            if (result == null) {
                // Cancellation is cooperative, so a blocking SDK call keeps running on its IO
                // thread after this. Only the waiting is abandoned.
                deferred.cancel()
                Log.w("ConfigPlatf", "$operationName TIMEOUT apos ${SDK_OPERATION_TIMEOUT_MS}ms")
                return@runBlocking defaultValue
            }

            result
        } catch (e: Exception) {
            Log.w("ConfigPlatf", "$operationName FAIL ${e.message}", e)
            defaultValue
        }
    }

    companion object {
        private const val NOME_APN = "C6Pay"

        /**
         * Timeout em ms das chamadas ao SDK da Alvonia/GEDI.
         */
        private const val SDK_OPERATION_TIMEOUT_MS = 2_000L
    }
}


/**
 * Two seconds, expressed in milliseconds.
 */
private const val SDK_OPERATION_TIMEOUT_MS = 2000L
private const val APN_NAME = "C6Pay"

private const val DEVICE_INFO_GEDI_PREFS = "device_info_gedi"
private const val KEY_TERMINAL_SERIAL_NUMBER = "terminal_serial_number"
private const val KEY_WIFI_MAC_ADDRESS = "wifi_mac_address"

private const val APN_OK = 0
private const val RESULT_INVALID = -1
