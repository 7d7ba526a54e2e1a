/*
 * Runs one non-blocking pinpad command on a background thread and hands its result to a callback.
 * The constructor fixes the PPComp instance, the callback and the command, and execute passes the
 * command input as params[0]. doInBackground picks the matching PPComp call for the command, often
 * after dropping the first three characters of the input, and keeps the numeric return in iRet.
 * onPostExecute then runs on the UI thread. It turns that number into a CodigosRetorno, gets the
 * output text through retOutmsg, passes both to the callback, and clears PPComp's output message.
 */
package br.com.talrezo.ppcompandroid.acessodireto.task;

import android.os.AsyncTask;
import android.util.Log;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.acessodireto.RespostaPinpad;

public class Generic extends AsyncTask<String, Void, Integer> {
    private RespostaPinpad mCallbackRespostaPinpad;
    private PPComp ppComp;
    private Comandos comando;
    /**
     * Return code of the command run by doInBackground; it is also the value passed to
     * onPostExecute.
     */
    private int iRet;

    public Generic(PPComp ppComp, RespostaPinpad mCallbackRespostaPinpad, Comandos comando) {
        this.ppComp = ppComp;
        this.mCallbackRespostaPinpad = mCallbackRespostaPinpad;
        this.comando = comando;
    }

    @Override
    protected Integer doInBackground(String... params) {
        Log.d("AcessoDireto", "<<<<<<<<<< " + this.comando.identificadorComando + " >>>>>>>>>>>>>>>>>>>");
        switch(this.comando) {
            case OPEN:
                iRet = this.ppComp.PP_Open_POS();
                break;

            case CLOSE:
                iRet = this.ppComp.PP_Close_POS(params[0]);
                break;

            case DISPLAY_CMD:
                // DISPLAY_CMD never calls a PP_ method: it forwards the text to the display
                // callbacks and always reports 0.
                iRet = 0;
                this.ppComp.getDspCallbacks().enviaNotificacaoDisplay(params[0]);
                break;

            case GET_INFO:
                iRet = this.ppComp.PP_GetInfo_POS(params[0]);
                break;

            case GET_TERMINAL_INFO:
                iRet = this.ppComp.PP_GetTerminalInfo_POS();
                break;

            case GET_DUKPT:
                // substring(3) drops the leading three-character size field and sends the rest to
                // PPComp; input shorter than three characters throws
                // StringIndexOutOfBoundsException.
                iRet = this.ppComp.PP_GetDUKPT_POS(params[0].substring(3));
                break;

            case GET_TIME_STAMP:
                iRet = this.ppComp.PP_GetTimeStamp_POS(params[0].substring(3));
                break;

            case ENCRYPT_BUFFER:
                iRet = this.ppComp.PP_EncryptBuffer_POS(params[0].substring(3));
                break;

            case ENCRYPT_BUFFER_EX_108:
                iRet = this.ppComp.PP_EncryptBufferEx_POS(params[0].substring(3));
                break;

            case CHANGE_PARAMETER:
                iRet = this.ppComp.PP_ChangeParameter_POS(params[0].substring(3));
                break;

            case FINISH_CHIP:
                // 0-3 tamanho do primeiro campo
                // 3-... primeiro campo
                // ...-... tamanho do segundo campo
                // ... segundo campo

                int coCodigo = Integer.parseInt(params[0].substring(0, 3));
                // Example input "005ABCDE003XYZ": coCodigo is 5, so coConteudo is "ABCDE".
                String coConteudo = params[0].substring(3).substring(0, coCodigo);
                // Skips 3 + coCodigo + 3 characters, which is 11 in the example, giving "XYZ"; the
                // second size field is skipped without being read, so everything after it is
                // taken.
                String inPillow = params[0].substring(3 + coCodigo + 3);
                iRet = this.ppComp.PP_FinishChip_POS(coConteudo, inPillow);
                break;

            case TABLE_LOAD_INIT:
                // 0-3 tamanho
                // 3-... ...

                Log.d("TLI", "------------------------" + params[0].substring(3) + "------------------------");
                iRet = this.ppComp.PP_TableLoadInit_POS(params[0].substring(3));
                break;

            case TABLE_LOAD_REC:
                Log.d("TLR", "------------------------" + params[0] + "------------------------");
                // Unlike TABLE_LOAD_INIT, the whole input goes to PPComp with its first three
                // characters kept.
                iRet = this.ppComp.PP_TableLoadRec_POS(params[0]);
                break;

            case TABLE_LOAD_END:
                iRet = this.ppComp.PP_TableLoadEnd_POS();
                break;

            // Any other command leaves iRet unchanged, so its previous value is returned.
            default:
                // nao faz nada
        }

        return iRet;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Runs on the UI thread after doInBackground; the same integer both selects the
        // CodigosRetorno and is passed to retOutmsg.
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(integer);
        String saidaComando = this.ppComp.retOutmsg(integer);
        mCallbackRespostaPinpad.respostaRecebida(this.comando, saidaComando, codigosRetorno);
        // Reset only after the callback has received the output, so the text stored by PPComp is
        // not carried into the next command's result.
        this.ppComp.setOutmsg(null);

        super.onPostExecute(integer);
    }
}
