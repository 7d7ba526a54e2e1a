package br.com.alvonia.gpos780.ppcomp;

import lib.ppcomp.core.base.internal.InitializeThread;
import lib.ppcomp.core.base.internal.PPCompLogger;
import lib.ppcomp.core.base.internal.SelectLanguageThread;
import lib.ppcomp.core.base.internal.SetGPinToutThread;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gpos780.ppcomp.enums.LANGUAGE;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompParameterNullPointerException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;

public abstract class PPCompBase implements IPPCompConstants {
    public static final PPCompLogger logger = new PPCompLogger("PPComp");

    public GEDI gedi;

    /**
     * A variável mDspCallbackObject recebe o objeto do tipo IPPCompDSPCallbacks que irá implementar os métodos no 
     * DSPCallback
     */
    public IPPCompDSPCallbacks mDspCallbackObject;

    /**
     * Uma thread dedicada exclusivamente à inicialização
     */
    public Thread mInitializeThread;

    public Context mContext;

    public PPCompBase() {
        // This constructor creates the initialization thread but never starts it. Joining a thread
        // that was never started returns at once, so methods that wait on it proceed immediately.
        // mContext stays null here, and SetDirectory then fails with NullPointerException.
        mInitializeThread = new InitializeThread(this);
    }

    public PPCompBase(Context context) {
        mInitializeThread = new InitializeThread(this);
        mContext = context;
        // The thread starts only after mContext is assigned, so it sees the context. It starts
        // before any subclass constructor body runs, so subclass fields are still at their default
        // values at that point.
        mInitializeThread.start();
    }

    /**
     * Define o GEDI usado pela instância informada.
     */
    public static GEDI setGedi(PPCompBase base, GEDI gedi) {
        // Returns the stored instance, so a caller can assign and use it in one expression.
        base.gedi = gedi;
        return gedi;
    }

    public synchronized String PP_GenericCmd() throws PPCompException {
        String getString = "";

        byte[] forSessionKeyId = new byte[1050];
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_GenericCmd(forSessionKeyId, output);

        logger.log("PP_GenericCmd. res=" + res);
        if (res == 0) {
            // On success the text comes from forSessionKeyId. The output buffer is read only for
            // result 2, which is thrown as PPCompNotifyException before checkResult runs.
            getString = readCString(forSessionKeyId);
        } else if (res == 2) {
            throw new PPCompNotifyException(readCString(output));
        }

        logger.log("PP_GenericCmd. res={}; getString={}", res, getString);
        PPCompException.checkResult(res);
        return getString;
    }

    public void PP_SetKbd(Button bt1, Button bt2, Button bt3, Button bt4, Button bt5, Button bt6,
                          Button bt7, Button bt8, Button bt9, Button bt0, Button btCorrige,
                          Button btCancela, Button btConfirma, Activity activity) {
        // Any exception, including one from a null gedi, is printed and swallowed, so the method
        // always returns normally.
        try {
            // The GEDI_KBD_st_Info constructor takes bt0 first and btConfirma before btCancela,
            // which differs from this method's parameter order. Keep the mapping intact when
            // editing either list.
            GEDI_KBD_st_Info st_info = new GEDI_KBD_st_Info(bt0, bt1, bt2, bt3,
                    bt4, bt5, bt6, bt7, bt8, bt9, btCorrige, btConfirma, btCancela, activity);
            gedi.getKBD().Set(st_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lê a partir da posição 0 (zero) até que encontre o primeiro byte com valor 0 (zero).
     *
     * @param cString Array de bytes onde será realizado a conversão para char.
     * @return String contendo os bytes lidos.
     */
    public final String readCString(byte[] cString) {
        // Decodes the whole array with the platform default charset and then cuts at the first
        // zero byte. If the array holds no zero byte, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. Every native buffer read here must therefore be
        // zero-terminated within its length.
        return new String(cString).substring(0, new String(cString).indexOf(0));
    }

    /**
     * A rotina PP_Abort cancela a operação que esteja em execução, por exemplo PP_StartGetPIN.
     *
     * @throws PPCompException see PPCompNative.PP_Abort
     */
    public void PP_Abort() throws PPCompException {
        // Unlike most calls here, this method is not synchronized. It can run while another thread
        // is still inside a synchronized call on this instance, such as PP_GetCard waiting for
        // initialization.
        Logger backend = logger.backend;
        int res = PPCompNative.PP_Abort();
        logger.log("PP_Abort. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_CheckEvent requisita um evento ao PP.
     *
     * @return String com o Output da operação
     *
     * @throws PPCompException see PPCompNative.PP_CheckEvent
     */
    public synchronized String PP_CheckEvent() throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_CheckEvent(output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * The PP_ChipDirect communicates directly with the ICC card.
     *
     * @return String with the response of the communication carried out via Chip_Direct
     *
     * @throws PPCompException see PPCompNative.PP_ChipDirect
     */
    public synchronized String PP_ChipDirect() throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_ChipDirect(output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        logger.log("PP_ChipDirect. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * Essa rotina requisita ao PP a mudança de um parâmetro de configuração.
     *
     * @param changeParameter Parâmetro a ser alterado.
     *
     * @throws PPCompException see PPCompNative.PP_ChangeParameter
     */
    public synchronized void PP_ChangeParameter(String changeParameter) throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_ChangeParameter(changeParameter);
        logger.log("PP_ChangeParameter. res=" + res);

        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_Close fecha a comunicação com o PP e em seguida o abre novamente na porta "01".
     *
     * @param port Porta a ser fechada.
     *
     * @throws PPCompException see PPCompNative.PP_Close
     */
    public synchronized void PP_Close(String port) throws PPCompException {
        Logger backend = logger.backend;

        // The port is reopened as "01" whatever this close returned, and the open result is not
        // checked. Only the close result reaches checkResult.
        int res = PPCompNative.PP_Close(port);
        logger.log("PP_Close. res=" + res);
        PPCompNative.PP_Open("01");
        PPCompException.checkResult(res);
    }

    /**
     * Essa rotina envia para o PP um texto para ser exibido.
     *
     * @param show Texto a ser mostrado
     *
     * @throws PPCompException see PPCompNative.PP_Display
     */
    public synchronized void PP_Display(String show) throws PPCompException {
        Logger backend = logger.backend;
        if (null == show) {
            throw new PPCompParameterNullPointerException();
        }
        int res = PPCompNative.PP_Display(show);
        logger.log("PP_Display. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_DisplayEx exibe mensagens no PP.
     *
     * @param show Texto a ser mostrado
     *
     * @throws PPCompException see PPCompNative.PP_DisplayEx
     */
    public synchronized void PP_DisplayEx(String show) throws PPCompException {
        Logger backend = logger.backend;
        if (null == show) {
            throw new PPCompParameterNullPointerException();
        }
        int res = PPCompNative.PP_DisplayEx(show);
        logger.log("PP_DisplayEx. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * The PP_DefineWKPAN function defines the key used for the PAN and returns data relative to the operation.
     *
     * @param parameter A string contendo parâmetros específicos desta operação
     *
     * @return A string devolvida dados relativos à operação
     *
     * @throws PPCompException see PPCompNative.PP_DefineWKPAN
     */
    public synchronized String PP_DefineWKPAN(String parameter) throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        if (null == parameter) {
            throw new PPCompParameterNullPointerException();
        }
        int res = PPCompNative.PP_DefineWKPAN(parameter, output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        logger.log("PP_DefneWKPAN. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * The function PP_EncryptBuffer encrypts data with the key preloaded
     *
     * @param buffer Data to be encrypted
     *
     * @return Return the result of the encrypted data
     *
     * @throws PPCompException see PPCompNative.PP_EncryptBuffer
     */
    public synchronized String PP_EncryptBuffer(String buffer) throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        if (null == buffer) {
            throw new PPCompParameterNullPointerException();
        }
        int res = PPCompNative.PP_EncryptBuffer(buffer, output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        logger.log("PP_EncryptBuffer. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * The PP_EncryptBufferEx encrypts data with the key preloaded
     *
     * @param buffer Data to be encrypted
     *
     * @return Return the result of the encrypted data
     *
     * @throws PPCompException see PPCompNative.PP_EncryptBufferEx
     */
    public synchronized String PP_EncryptBufferEx(String buffer) throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        if (null == buffer) {
            throw new PPCompParameterNullPointerException();
        }
        int res = PPCompNative.PP_EncryptBufferEx(buffer, output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        logger.log("PP_EncryptBufferEx. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * Abre o dispositivo PP. O parâmetro é ignorado; a porta "01" é sempre usada.
     *
     * @param port Porta (não utilizada).
     *
     * @throws PPCompException see PPCompNative.PP_Open
     */
    public synchronized void PP_Open(String port) throws PPCompException {
        Logger backend = logger.backend;
        // The port argument is ignored; the device is always opened on "01".
        PP_Open();
    }

    /**
     * Abre o dispositivo PP na porta "01".
     *
     * @throws PPCompException see PPCompNative.PP_Open
     */
    public synchronized void PP_Open() throws PPCompException {
        Logger backend = logger.backend;

        int res = PPCompNative.PP_Open("01");
        logger.log("PP_Open. res={}", res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_RemoveCard requisita ao PP a remoção do cartão.
     *
     * @throws PPCompException see PPCompNative.PP_RemoveCard
     */
    public synchronized void PP_RemoveCard() throws PPCompException {
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_RemoveCard(output);
        logger.log("PP_RemoveCard. res=" + res);

        if (res == 2) {
            throw new PPCompNotifyException(readCString(output));
        }

        PPCompException.checkResult(res);
    }

    /**
     * Esta rotina requisita ao PP a retomada do processo de leitura do cartão.
     *
     * @throws PPCompException see PPCompNative.PP_ResumeGetCard
     */
    public synchronized void PP_ResumeGetCard() throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_ResumeGetCard();
        logger.log("PP_ResumeGetCard. res=" + res);

        PPCompException.checkResult(res);
    }

    /**
     * Rotina que retorna a versão da biblioteca.
     *
     * @return A string com a versão.
     */
    public String PP_GetVersion() {
        return PPCompNative.GetVersion();
    }

    /**
     * A rotina PP_GetCard obtém os dados do cartão. Aguarda o fim da thread de inicialização.
     *
     * @return A string contendo os dados do cartão devolvidos em string
     *
     * @throws PPCompException see PPCompNative.PP_GetCard
     */
    public synchronized String PP_GetCard() throws PPCompException {
        String getString = "";

        byte[] error = new byte[1050];
        byte[] output = new byte[1050];

        /* Blocking code */
        Logger backend = logger.backend;
        try {
            // Waits for the initialization thread while holding the instance lock, so every other
            // synchronized call on this instance waits as well. An interrupt is only printed, and
            // the card read proceeds without waiting further.
            mInitializeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // On success the result text is read from the first buffer (error); the notify text for
        // result 2 is read from the second (output). Swapping them returns the wrong data.
        int res = PPCompNative.PP_GetCard(error, output);
        logger.log("PP_GetCard. res=" + res);

        if (res == 0) {
            getString = readCString(error);
        } else {
            if (res == 2) {
                throw new PPCompNotifyException(readCString(output));
            }
            PPCompException.checkResult(res);
        }
        // Only the length of the card data is logged, never its content.
        logger.log("PP_GetCard. getString length={}", getString.length());
        return getString;
    }

    /**
     * A rotina PP_GetDUKPT retorna dados relacionados ao último PIN e a DUKPT.
     *
     * @param sbParameter Parâmetro da operação.
     *
     * @return Retorna em uma String as informações obtidas.
     *
     * @throws PPCompException see PPCompNative.PP_GetDUKPT
     */
    public synchronized String PP_GetDUKPT(String sbParameter) throws PPCompException {
        String sbOutput = "";
        byte[] sbOutputCString = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_GetDUKPT(sbParameter, sbOutputCString);

        if (res == 0) {
            sbOutput = readCString(sbOutputCString);
        }

        logger.log("PP_GetDUKPT. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * Rotina que requisita informações associadas ao PP. Se o PP não estiver aberto (retorno 15), abre-o na porta 
     * "01" e tenta novamente.
     *
     * @param sbParameter Informação requisitada.
     *
     * @return Retorna uma String com as informações requisitadas.
     *
     * @throws PPCompException see PPCompNative.PP_GetInfo
     */
    public synchronized String PP_GetInfo(String sbParameter) throws PPCompException {
        String sbOutput = "";
        byte[] sbOutputCString = new byte[1050];

        Logger backend = logger.backend;
        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        try {
            mInitializeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int res = PPCompNative.PP_GetInfo(sbParameter, sbOutputCString);

        if (res == 0) {
            sbOutput = readCString(sbOutputCString);
        } else if (res == 15) {
            PPCompNative.PP_Open("01");
            res = PPCompNative.PP_GetInfo(sbParameter, sbOutputCString);
            if (res == 0) {
                sbOutput = readCString(sbOutputCString);
            }
        }

        logger.log("PP_GetInfo. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * Rotina que requisita o parâmetro associado ao PP de nome "Name".
     *
     * @param name Parâmetro para requisição.
     *
     * @return O valor do parâmetro.
     *
     * @throws PPCompException see PPCompNative.PP_GetParameter
     */
    public String PP_GetParameter(String name) throws PPCompException {
        String sbOutput = "";
        byte[] sbOutputCString = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_GetParameter(name, sbOutputCString);

        if (res == 0) {
            sbOutput = readCString(sbOutputCString);
        }

        logger.log("PP_GetParameter. res={}; sbOutput={}.", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * The PP_GetKey requests a keypress from the PP, it requires that PP_GetKey be previously initiated by the 
     * command PP_StartGetKey.
     *
     * @return The result code; 13 is returned without raising an exception.
     *
     * @throws PPCompException see PPCompNative.PP_GetKey
     */
    public synchronized int PP_GetKey() throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_GetKey();
        logger.log("PP_GetKey. res=" + res);

        // 13 is handed back as an ordinary return value, so the caller sees it without catching an
        // exception. Every other code goes through checkResult.
        if (res == 13) {
            return res;
        }

        PPCompException.checkResult(res);
        return res;
    }

    /**
     * A rotina PP_GetTimeStamp retorna o timestamp
     *
     * @param sbParameter Parâmetro da operação
     *
     * @return Retorna TimeStamp
     *
     * @throws PPCompException see PPCompNative.PP_GetTimeStamp
     */
    public synchronized String PP_GetTimeStamp(String sbParameter) throws PPCompException {
        byte[] bufMem = new byte[10];

        Logger backend = logger.backend;

        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        int res = PPCompNative.PP_GetTimeStamp(sbParameter, bufMem);
        logger.log("PP_GetTimeStamp. res=" + res);
        PPCompException.checkResult(res);
        return (new String(bufMem));
    }

    /**
     * Seleciona o idioma do PP em uma thread separada.
     *
     * @param language Idioma a ser selecionado
     */
    public void PP_SelectLanguage(LANGUAGE language) {
        // Returns at once while the language change runs on its own thread. Any failure there is
        // not reported to the caller.
        new SelectLanguageThread(this, language).start();
    }

    /**
     * Define o timeout do PIN em uma thread separada.
     *
     * @param timeout Valor do timeout
     *
     * @throws PPCompException see PPCompNative
     */
    public void PP_SetGPinTout(int timeout) throws PPCompException {
        // Returns at once while the timeout is set on its own thread. Nothing here throws, despite
        // the throws clause.
        new SetGPinToutThread(this, timeout).start();
    }

    /**
     * A rotina PP_StartCheckEvent inicia a verificação de eventos no PP.
     *
     * @param sbParameter Parâmetro da operação.
     *
     * @throws PPCompException see PPCompNative.PP_StartCheckEvent
     */
    public synchronized void PP_StartCheckEvent(String sbParameter) throws PPCompException {
        Logger backend = logger.backend;
        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        int res = PPCompNative.PP_StartCheckEvent(sbParameter);
        logger.log("PP_StartCheckEvent. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartChipDirect inicia a comunicação direta com o chip.
     *
     * @param sbParameter Formato da string de entrada. [APDUCommand]
     *
     * @throws PPCompException see PPCompNative.PP_StartChipDirect
     */
    public synchronized void PP_StartChipDirect(String sbParameter) throws PPCompException {
        int res;
        Logger backend = logger.backend;

        res = PPCompNative.PP_StartChipDirect(sbParameter);
        logger.log("PP_StartChipDirect. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartGenericCmd requisita ao PP a execução de uma rotina genérica.
     *
     * @param genericCommand Parâmetro contendo a mensagem que descreve a operação requisitada ao PP.
     *
     * @throws PPCompException see PPCompNative.PP_StartGenericCmd
     */
    public synchronized void PP_StartGenericCmd(String genericCommand) throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_StartGenericCmd(genericCommand);
        logger.log("PP_StartGenericCmd. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartGetCard requisita ao PP a leitura de um cartão. Um parâmetro nulo é tratado como vazio.
     *
     * @param sbParam Parâmetro contendo informações da leitura.
     *
     * @throws PPCompException see PPCompNative.PP_StartGetCard
     */
    public synchronized void PP_StartGetCard(String sbParam) throws PPCompException {
        // Null is sent as an empty parameter instead of raising
        // PPCompParameterNullPointerException, unlike most other Start calls.
        if (sbParam == null) {
            sbParam = "";
        }
        Logger backend = logger.backend;
        int res = PPCompNative.PP_StartGetCard(sbParam);
        logger.log("PP_StartGetCard. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * The PP_StartGetKey starts the check for keys. To request a keypress from the PP, it requires that PP_GetKey be 
     * previously initiated by the command PP_StartGetKey.
     *
     * @throws PPCompException see PPCompNative.PP_StartGetKey
     */
    public synchronized void PP_StartGetKey() throws PPCompException {
        int res;

        Logger backend = logger.backend;
        res = PPCompNative.PP_StartGetKey();
        logger.log("PP_StartGetKey. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartGetPIN inicia o processo de captura do PIN.
     *
     * @param sbParameter Parâmetro contendo os sub-parâmetros da captura do PIN.
     *
     * @throws PPCompException see PPCompNative.PP_StartGetPIN
     */
    public synchronized void PP_StartGetPIN(String sbParameter) throws PPCompException {
        int res;

        Logger backend = logger.backend;
        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        res = PPCompNative.PP_StartGetPIN(sbParameter);
        logger.log("PP_StartGetPIN. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartRemoveCard requisita ao PP a remoção do cartão.
     *
     * @param sbParameter Parâmetros de remoção do cartão.
     *
     * @throws PPCompException see PPCompNative.PP_StartRemoveCard
     */
    public synchronized void PP_StartRemoveCard(String sbParameter) throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_StartRemoveCard(sbParameter);
        logger.log("PP_StartRemoveCard. res=" + res);

        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_StartGoOnChip inicia o processamento do cartão com chip.
     *
     * @param sbParam Parâmetro contendo informações relativas à aplicação.
     *
     * @throws PPCompException see PPCompNative.PP_StartGoOnChip
     */
    public synchronized void PP_StartGoOnChip(String sbParam, String sbAppList, String encryptedData) throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_StartGoOnChip(sbParam, sbAppList, encryptedData);
        logger.log("PP_StartGoOnChip. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_FinishChip finaliza o processamento do cartão com chip.
     *
     * @param sbParameter Parâmetros relativos ao retorno do servidor
     *
     * @return Retorna os dados relativos à finalização.
     *
     * @throws PPCompException see PPCompNative.PP_FinishChip
     */
    public synchronized String PP_FinishChip(String sbParameter, String sbParameter1) throws PPCompException {
        int res;
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;

        res = PPCompNative.PP_FinishChip(sbParameter, sbParameter1, output);

        if (res == 0) {
            sbOutput = readCString(output);
        }

        logger.log("PP_FinishChip. res={}; sbOutput={}.", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    /**
     * The PP_SendCmd sends a command to the PP.
     *
     * @param sbParameter Command to be sent to the PP
     *
     * @return The output of the command.
     */
    public synchronized String PP_SendCmd(String sbParameter) {
        String sbOutput = "";
        byte[] output = new byte[1050];

        Logger backend = logger.backend;
        // The native result code is ignored and the buffer is read regardless, so it must still
        // contain a zero byte, as readCString requires.
        PPCompNative.PP_SendCmd(sbParameter, output);
        sbOutput = readCString(output);
        logger.log("PP_SendCommand. Output={}.", sbOutput);
        return sbOutput;
    }

    /**
     * A rotina PP_TableLoadEnd envia para o PP um evento para notificar o fim do carregamento da tabela.
     *
     * @throws PPCompException see PPCompNative.PP_TableLoadEnd
     */
    public synchronized void PP_TableLoadEnd() throws PPCompException {
        Logger backend = logger.backend;
        int res = PPCompNative.PP_TableLoadEnd();
        logger.log("PP_TableLoadEnd. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_TableLoadInit realiza uma requisição para inicializar o processo de atualização das tabelas do 
     * PP. Um processo de atualização consiste em uma requisição de inicialização ( PP_TableLoadInit ), 
     * requisições de gravação de registros da tabela um a um ( PP_TableLoadRec ) e uma requisição de fim do 
     * processo de atualização ( PP_TableLoadEnd ).
     *
     * @param sbParameter Parâmetro de inicialização
     *
     * @throws PPCompException see PPCompNative.PP_TableLoadInit
     */
    public synchronized void PP_TableLoadInit(String sbParameter) throws PPCompException {
        int res;
        Logger backend = logger.backend;

        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        try {
            // Table loading waits for initialization before the first native call. PP_TableLoadRec
            // and PP_TableLoadEnd do not wait, since they follow this call.
            mInitializeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        res = PPCompNative.PP_TableLoadInit(sbParameter);
        logger.log("PP_TableLoadInit. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * A rotina PP_TableLoadRec envia registros de tabela para o PinPad. O processo deve ser repetido para cada 
     * registro.
     *
     * @param sbParameter Registro a ser gravado
     *
     * @throws PPCompException see PPCompNative.PP_TableLoadRec
     */
    public synchronized void PP_TableLoadRec(String sbParameter) throws PPCompException {
        int res;
        Logger backend = logger.backend;

        if (null == sbParameter) {
            throw new PPCompParameterNullPointerException();
        }

        res = PPCompNative.PP_TableLoadRec(sbParameter);
        logger.log("PP_TableLoadRec. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * Returns the contactless version. Waits for the initialization thread first.
     *
     * @return The contactless version.
     *
     * @throws PPCompException see PPCompNative.PP_GetCtlsVersion
     */
    public String PP_GetCtlsVersion() throws PPCompException {
        byte[] output = new byte[146];
        String sbOutput = "";

        try {
            mInitializeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int res = PPCompNative.PP_GetCtlsVersion(output);

        if (res == 0) {
            // All 146 bytes are converted, with no cut at the first zero byte, so trailing zero
            // bytes stay in the string. This method and PP_GetParameter are not synchronized,
            // unlike most calls here.
            sbOutput = new String(output);
        }

        logger.log("PP_GetCtlsVersion. res={}; sbOutput={}", res, sbOutput);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    public void PP_SetDspCallbacks(IPPCompDSPCallbacks callbacks) throws PPCompException {
        Logger backend = logger.backend;
        // The callback object is stored before this instance is handed to the native registration.
        // Clear, MenuShow, MenuStart and Text forward to it, so it must be in place first. With
        // null they do nothing and return 0.
        mDspCallbackObject = callbacks;
        int res = PPCompNative.PP_DspCallbacks(this);
        logger.log("PP_SetDspCallbacks. res=" + res);
        PPCompException.checkResult(res);
    }

    /**
     * The DSP Callback "Clear" instructs PPCompLib to clear the display of the PP.
     */
    public void Clear() {
        Logger backend = logger.backend;
        if (mDspCallbackObject != null) {
            mDspCallbackObject.Clear();
        }
    }

    /**
     * The DSP Callback "MenuShow" instructs PPCompLib to display a menu to the user.
     *
     * @param timeout  Timeout for user interaction.
     * @param screens  The screens to be displayed, separated by "\r".
     * @param inactive Bitmap indicating which screens are deactivated
     *
     * @return The result of the callback, or zero (0) if no callback is set.
     */
    public int MenuShow(long timeout, byte[] screens, int inactive) {
        if (mDspCallbackObject == null) {
            return 0;
        }

        String lines = this.decodeLatin1(screens);
        // split on "\r" drops trailing empty strings: "A\rB\r" gives [A, B]. Arrays.asList returns
        // a fixed-size list, so the callback cannot add or remove entries.
        List<String> screenList = Arrays.asList(lines.split("\r"));
        return mDspCallbackObject.MenuShow(timeout, screenList, inactive);
    }

    public int MenuStart(byte[] label, long[] selection) {
        if (mDspCallbackObject != null) {
            // The label is decoded with the default charset and must contain a zero byte, or
            // substring throws. This happens before the selection check, so a bad label throws
            // even when selection is empty.
            String lines = new String(label).substring(0, new String(label).indexOf(0));

            if (selection == null || selection.length == 0) {
                return 0;
            }

            // selection[0] works as both input and output. The callback receives the current value
            // in an AtomicLong, and whatever it sets is written back into the array. A null or
            // empty selection returns 0 without calling back.
            AtomicLong atomicLong = new AtomicLong(selection[0]);
            int result = mDspCallbackObject.MenuStart(lines, atomicLong);
            selection[0] = atomicLong.get();
            return result;
        }
        return 0;
    }

    /**
     * The DSP Callback implementation for "Text"
     *
     * @param flag     Flags for the message format
     * @param message  The first message
     * @param message2 The second message
     */
    public void Text(long flag, byte[] message, byte[] message2) {
        if (mDspCallbackObject == null) {
            return;
        }

        // Null messages become empty strings, so the callback never receives null text.
        String msg1 = this.decodeLatin1(message);
        String msg2 = this.decodeLatin1(message2);

        String.format("[Text] flags=%02X; txt1=%s; txt2=%s", flag, msg1, msg2);
        Logger backend = logger.backend;
        mDspCallbackObject.Text(flag, msg1, msg2);
    }

    /**
     * Sets the library's working directory to the application's files directory.
     */
    public void SetDirectory() {
        // Requires mContext, which only the context constructor sets. The native result is logged
        // but not checked.
        String path = mContext.getFilesDir().getAbsolutePath();
        Logger backend = logger.backend;
        logger.log("PP_SetDirectory. Result: " + PPCompNative.PP_SetDirectory(path));
    }

    /**
     * Converts a byte array to string as Latin-1, up to the first zero byte.
     *
     * @param strBefore byte array to be converted to string
     *
     * @return The converted string, or an empty string for null input
     */
    public final String decodeLatin1(byte[] strBefore) {
        if (strBefore == null) {
            return "";
        }

        String converted;

        try {
            // ISO-8859-1 is a charset every Java platform must support, so the default-charset
            // fallback is not expected to run. Each byte maps to the char of the same value; for
            // example, 0xE7 becomes 'ç'.
            converted = new String(strBefore, "ISO-8859-1");
        } catch (UnsupportedEncodingException cause) {
            converted = new String(strBefore);
        }

        // Unlike readCString, an array with no zero byte is returned whole instead of throwing.
        if (converted.indexOf(0) >= 0) {
            converted = converted.substring(0, converted.indexOf(0));
        }
        return converted;
    }

    public synchronized String PP_GetPIN() throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];
        byte[] message = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_GetPIN(output, message);

        if (res == 0) {
            sbOutput = readCString(output);
        } else if (res == 2) {
            throw new PPCompNotifyException(readCString(message));
        }

        // Only the result code is logged, never the captured output.
        logger.log("PP_GetPIN. res={}", res);
        PPCompException.checkResult(res);
        return sbOutput;
    }

    public synchronized String PP_GoOnChip() throws PPCompException {
        String sbOutput = "";
        byte[] output = new byte[1050];
        byte[] message = new byte[1050];

        Logger backend = logger.backend;
        int res = PPCompNative.PP_GoOnChip(output, message);

        if (res == 0) {
            sbOutput = readCString(output);
        } else if (res == 2) {
            throw new PPCompNotifyException(readCString(message));
        }

        logger.log("PP_GoOnChip. res={}.", res);
        PPCompException.checkResult(res);
        return sbOutput;
    }
}
