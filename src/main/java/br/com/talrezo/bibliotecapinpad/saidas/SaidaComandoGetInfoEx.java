/*
 * Wraps the pinpad's reply to an extended-info request, keeping the return code, the requested
 * kind and one of three payloads chosen by that kind. The constructor reads the raw list of
 * objects only when the code is OK. It turns that list into general info, EMV table versions or a
 * key map, and records the payload's class in type. obtemInformacoes later switches on the same
 * kind and casts the stored payload with that class, so the two switches must list the same cases.
 */
package br.com.talrezo.bibliotecapinpad.saidas;

import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfoEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe que contém o resultado da requisição de informaçõe extendida de um
 * Pinpad.
 *
 */
public class SaidaComandoGetInfoEx {

    private CodigosRetorno codigosRetorno;
    private EntradaComandoGetInfoEx.TipoInfo tipoInfo;
    private VersaoTabelasEMV versaoTabelasEMV;
    private MapaDeChaves mapaDeChaves;

    private SaidaComandoGetInfo saidaComandoGetInfo;
    /**
     * Class of whichever payload the constructor filled; it stays null when the return code is not
     * OK.
     */
    private Class<?> type;

    public SaidaComandoGetInfoEx(EntradaComandoGetInfoEx.TipoInfo tipoInfo,
            List<Object> infoExtendida,
            CodigosRetorno codigoRetorno) {
        this.tipoInfo = tipoInfo;
        this.codigosRetorno = codigoRetorno;

        // On any code other than OK, all three payload fields and type stay null and infoExtendida
        // is not read.
        if (codigoRetorno == CodigosRetorno.OK) {
            switch (tipoInfo) {
                case INFO_GERAL:
                    // The general info must be the first element of the list; any further elements
                    // are ignored.
                    saidaComandoGetInfo = (SaidaComandoGetInfo) infoExtendida.get(0);
                    type = SaidaComandoGetInfo.class;
                    break;
                case INFO_VERSAO_TABELAS_EMV:
                    List<String> versaoTabela = new ArrayList<String>();
                    for (Iterator<Object> itr = infoExtendida.iterator(); itr.hasNext();) {
                        Object obj = itr.next();
                        versaoTabela.add((String) obj);
                        // Each element is removed as it is copied, so the caller's list is empty
                        // afterwards; an element that is not a String throws ClassCastException.
                        itr.remove();
                    }

                    versaoTabelasEMV = new VersaoTabelasEMV(versaoTabela);
                    type = VersaoTabelasEMV.class;
                    break;
                case INFO_KEYMAP_MKDES_PIN:
                case INFO_KEYMAP_MK3DES_PIN:
                case INFO_KEYMAP_MKDES_DATA:
                case INFO_KEYMAP_MK3DES_DATA:
                case INFO_KEYMAP_DUKPTDES_PIN:
                case INFO_KEYMAP_DUKPT3DES_PIN:
                case INFO_KEYMAP_DUKPT3DES_DATA:
                    List<InformacaoChave> listaMapaChaves = new ArrayList<InformacaoChave>();
                    // This is the same draining copy as for table versions, but every element must
                    // be an InformacaoChave.
                    for (Iterator<Object> itr = infoExtendida.iterator(); itr.hasNext();) {
                        Object obj = itr.next();
                        listaMapaChaves.add((InformacaoChave) obj);
                        itr.remove();
                    }

                    mapaDeChaves = new MapaDeChaves(listaMapaChaves);
                    type = MapaDeChaves.class;
                    break;
                default:
                    throw new IllegalArgumentException("Tipo invalido de informa\ufffd\ufffdo requisitada!");
            }
        }
    }

    public EntradaComandoGetInfoEx.TipoInfo obtemTipoInformacao() {
        return this.tipoInfo;
    }

    public CodigosRetorno obtemResultadoOperacao() {
        return this.codigosRetorno;
    }

    public <T> T obtemInformacoes(Class<T> classe) {
        T infoRetorno = null;

        // The cast uses the type recorded by the constructor, not classe; classe only fixes T. If
        // classe does not match the kind, a ClassCastException is raised where the caller uses the
        // result as T.
        switch (this.tipoInfo) {
            case INFO_GERAL:
                infoRetorno = (T) type.cast(this.saidaComandoGetInfo);
                break;
            case INFO_VERSAO_TABELAS_EMV:
                infoRetorno = (T) type.cast(this.versaoTabelasEMV);
                break;
            case INFO_KEYMAP_MKDES_PIN:
            case INFO_KEYMAP_MK3DES_PIN:
            case INFO_KEYMAP_MKDES_DATA:
            case INFO_KEYMAP_MK3DES_DATA:
            case INFO_KEYMAP_DUKPTDES_PIN:
            case INFO_KEYMAP_DUKPT3DES_PIN:
            case INFO_KEYMAP_DUKPT3DES_DATA:
                infoRetorno = (T) type.cast(this.mapaDeChaves);
                break;
            default:
                throw new IllegalStateException("Tipo de informa\ufffd\ufffdo imposs\ufffdvel de ser requisitado");
        }

        return infoRetorno;
    }

    /**
     * Holds the version strings in the order of the reply; it keeps the list it is given, not a
     * copy.
     */
    public static class VersaoTabelasEMV {

        private List<String> versaoTabelasEMV;

        public VersaoTabelasEMV(List<String> versaoTabela) {
            this.versaoTabelasEMV = versaoTabela;
        }

        public List<String> obtemVersaoTabelasEMV() {
            return this.versaoTabelasEMV;
        }
    }

    public static class MapaDeChaves {

        private List<InformacaoChave> listaMapaChaves;

        public MapaDeChaves(List<InformacaoChave> listaMapaChaves) {
            this.listaMapaChaves = listaMapaChaves;
        }

        public List<InformacaoChave> obtemListaMapaChaves() {
            return this.listaMapaChaves;
        }
    }

    /**
     * Holds one key slot's status and KSN, filled through its setters; the KSN array is stored and
     * returned by reference.
     */
    public static class InformacaoChave {

        private StatusChave statusChave;
        private byte[] KSN;

        public StatusChave obtemStatusChave() {
            return statusChave;
        }

        public byte[] obtemKSN() {
            return KSN;
        }

        public void informaStatusChave(StatusChave statusChave) {
            this.statusChave = statusChave;
        }

        public void informaKSN(byte[] KSN) {
            this.KSN = KSN;
        }

        public enum StatusChave {
            CHAVE_AUSENTE,
            CHAVE_PRESENTE,
            POSICAO_NAO_SUPORTADA
        }

    }
}
