/*
 * Loads EMV tables into the pinpad on a background thread in a fixed order. It sends an init
 * record built from the network id and table version, then one record per AID, then per CAPK, then
 * per revoked certificate, and finally the end call. The first nonzero record status stops the
 * load and is returned. onPostExecute converts the resulting status into a return code for the
 * callback. Progress codes 0 to 3 become log lines when a logger is set.
 */
package br.com.talrezo.ppcompandroid.task;

import android.os.AsyncTask;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.TableHelper;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.RetornoHelper;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaAID;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCAPK;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCertificadosRevogados;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoTableLoad;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.util.ILogPPComp;

public class TablesLoad extends AsyncTask<EntradaComandoTableLoad, Integer, Integer> {

    private static final int NUM_REGISTROS = 10;
    private final PPComp ppComp;
    private EntradaComandoTableLoad.TableLoadCallback tableLoadCallback;
    private ILogPPComp logPPComp;
    private StringBuilder stringBuilder;

    public TablesLoad(EntradaComandoTableLoad.TableLoadCallback tableLoadCallback, PPComp ppComp){
        this.tableLoadCallback = tableLoadCallback;
        this.ppComp = ppComp;
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        // Progress codes: 0 comes before init, 3 after init with its status, 1 after all records,
        // and 2 after the end call; any other code logs dashes.
        String sLog = "";
        switch (integers[0]) {
            case 0:
                sLog = "Tabelas Desatualizadas ";
                break;
            case 1:
                sLog = "Processando Tabelas " + integers[1];
                break;
            case 2:
                sLog = "Processo concluido " + integers[1];
                break;
            case 3:
                sLog = "Tabelas Init " + integers[1];
                break;
            default:
                sLog = "----";
                break;
        }

        if (logPPComp != null)
            logPPComp.AddLog(sLog);
    }

    @Override
    protected Integer doInBackground(EntradaComandoTableLoad... entradaComandoTableLoads) {
        Integer status;
        TableHelper tableHelper = new TableHelper();
        publishProgress(0);
        // Only the first input element is used.
        status = ppComp.PP_TableLoadInit_POS(tableHelper.montaTLI(entradaComandoTableLoads[0].obtemIdentificadorRedeCredenciadora(),
                entradaComandoTableLoads[0].obtemVersaoTabelasEMV()));
        // The init status is logged but does not stop the load, and the first record call
        // overwrites it. With all three lists null or empty, status is still the init result when
        // the end check is reached.
        publishProgress(3, status);
        if (entradaComandoTableLoads[0].obtemTabelasAID() != null) {
            for (TabelaAID tabelas : entradaComandoTableLoads[0].obtemTabelasAID()) {
                // Preset for each record so that a caught NullPointerException leaves a nonzero
                // status, which the check below returns, ending the load.
                status = 11;
                try {
                    status = ppComp.PP_TableLoadRec_POS(tableHelper.montaTabelaAid(tabelas));
                } catch (NullPointerException e) {
                    // status stays 11 when the AID table can't be built
                }
                if (status != 0)
                    return status;
            }
        }
        if (entradaComandoTableLoads[0].obtemTabelasCAPK() != null) {
            for (TabelaCAPK tabelas : entradaComandoTableLoads[0].obtemTabelasCAPK()) {
                // Unlike the AID loop, exceptions from building or sending CAPK and
                // revoked-certificate records are not caught here.
                status = ppComp.PP_TableLoadRec_POS(tableHelper.montaTabelaCapk(tabelas));
                if (status != 0)
                    return status;
            }
        }
        if (entradaComandoTableLoads[0].obtemTabelasCertificadosRevogados() != null) {
            for (TabelaCertificadosRevogados tabelas : entradaComandoTableLoads[0].obtemTabelasCertificadosRevogados()) {
                status = ppComp.PP_TableLoadRec_POS(tableHelper.montaTabelaRevogados(tabelas));
                if (status != 0)
                    return status;
            }
        }

        publishProgress(1, status);
        // This is reached only when every record returned 0, or when no records were sent and
        // status still holds the init result. TableLoadEnd runs only if that status is 0; for
        // example, an init status of 5 with no tables skips the end call and 5 is returned.
        if (status == 0) {
            status = ppComp.PP_TableLoadEnd_POS();
             publishProgress(2, status);
        }

        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {
        // Runs on the main thread with the value from doInBackground: the first failing status,
        // the end-call status, or the unchanged init status.
        CodigosRetorno codigosRetorno = RetornoHelper.parseCodigoRetorno(status);
        tableLoadCallback.comandoTableLoadEncerrado(codigosRetorno);
        super.onPostExecute(status);
    }
}
