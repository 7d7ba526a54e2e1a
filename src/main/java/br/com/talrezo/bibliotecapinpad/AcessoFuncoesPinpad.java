/*
 * Declares one abstract method per pinpad command. Most take that command's input object and a
 * callback type nested in the same input class. All return void, so nothing comes back as a return
 * value.
 */
package br.com.talrezo.bibliotecapinpad;

import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoChipDirect;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoClose;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoEncryptBuffer;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoFinishChip;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfoEx;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoRemoveCard;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoTableLoad;

/**
 * The pinpad commands as objects. An implementation is registered through
 * RegistroBibliotecaPinpad and created by GestaoBibliotecaPinpad; every command returns at once
 * and reports through its callback.
 */
public abstract class AcessoFuncoesPinpad {

    /**
     * Each callback type is nested in its command's input class, as OpenCallback is in
     * EntradaComandoOpen, which ties a callback type to exactly one command.
     */
    public abstract void open(EntradaComandoOpen p_entrada, EntradaComandoOpen.OpenCallback callback);

    /**
     * Has no callback parameter, unlike getInfoEx below.
     */
    public abstract void getInfo(EntradaComandoGetInfo p_entrada);

    public abstract void getInfoEx(EntradaComandoGetInfoEx p_entrada, EntradaComandoGetInfoEx.GetInfoExCallback p_callback);

    /**
     * Like getInfo, takes only its input object.
     */
    public abstract void close(EntradaComandoClose p_entrada);

    /**
     * The only command with no parameters at all.
     */
    public abstract void abort();

    public abstract void checkEvent(EntradaComandoCheckEvent p_entrada, EntradaComandoCheckEvent.CheckEventCallback callback);

    public abstract void chipDirect(EntradaComandoChipDirect p_entrada, EntradaComandoChipDirect.ChipDirectCallback callback);

    public abstract void encryptBuffer(EntradaComandoEncryptBuffer p_entrada, EntradaComandoEncryptBuffer.EncryptBufferCallback p_callback);

    public abstract void getPin(EntradaComandoGetPin p_entrada, EntradaComandoGetPin.GetPinCallback callback);

    public abstract void removeCard(EntradaComandoRemoveCard p_entrada, EntradaComandoRemoveCard.RemoveCardCallback callback);

    public abstract void tableLoad(EntradaComandoTableLoad p_entrada, EntradaComandoTableLoad.TableLoadCallback p_callback);

    public abstract void getCard(EntradaComandoGetCard p_entrada, EntradaComandoGetCard.GetCardCallback callback);

    public abstract void goOnChip(EntradaComandoGoOnChip p_entrada, EntradaComandoGoOnChip.GoOnChipCallback callback);

    public abstract void finishChip(EntradaComandoFinishChip p_entrada, EntradaComandoFinishChip.FinishChipCallback callback);
}
