/*
 * Drives a USB link to a PAX pinpad through the commhelper USB host, behind the PinpadConnection
 * calls. iniciaConexao must run first: it creates the host, picks the device, connects with one
 * retry and checks Android USB permission. Until the host exists, enviaComando and recebeComando
 * return -7. recebeComando polls the host without blocking and copies each reply into the caller's
 * buffer, through the static bufferRecepcao shared by every instance. Results are integer codes: 0
 * or a byte count on success, negative values on failure.
 */
package br.com.talrezo.posplug.serial;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import br.com.talrezo.posplug.logs.Logs;

import com.pax.gl.commhelper.ICommUsbHost;
import com.pax.gl.commhelper.exception.CommException;
import com.pax.gl.commhelper.impl.PaxGLComm;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implementação específica da USB.
 *
 * @see PinpadConnection
 */
public final class PinpadUsbConnection implements PinpadConnection {

    /**
     * Static, so it is shared by all instances. It is reset to a fresh 2048-byte array on start
     * and after failed reads, and otherwise holds the last reply returned by the host.
     */
    public static byte[] bufferRecepcao;

    /**
     * Only a weak reference to the context is kept; iniciaConexao fails with -82 once the context
     * is gone.
     */
    public final WeakReference<Context> contextoRef;
    public final Object servicoUsb;

    public ICommUsbHost commUsbHost;
    public ICommUsbHost.IUsbDeviceInfo dispositivoUsb;

    public int codigoRetorno;
    public Boolean conectado;
    public UsbManager gerenciadorUsb = null;

    /**
     * Construtor
     *
     * @param contexto Contexto da aplicação.
     */
    public PinpadUsbConnection(Context contexto) {

        contextoRef = new WeakReference<>(contexto);
        // The context must be non-null here, since the USB service is fetched right away.
        servicoUsb = contextoRef.get().getSystemService(Context.USB_SERVICE);
    }

    @Override
    public final int iniciaConexao() {
        boolean resultado = false;
        gerenciadorUsb = (UsbManager) servicoUsb;

        bufferRecepcao = new byte[2048];

        final Context contexto = contextoRef.get();

        if (contexto != null) {
            // The host is created once and reused by later calls.
            if (commUsbHost == null) commUsbHost = PaxGLComm.getInstance(contexto).createUsbHost();

            codigoRetorno = 0;

            conectado = false;
            dispositivoUsb = null;

            final List<ICommUsbHost.IUsbDeviceInfo> dispositivos;
            dispositivos = commUsbHost.getPeerDevice();

            // Every PAX device that has a USB device and an id other than 1007 is configured in
            // turn, so the last match in the list is the one used.
            for (ICommUsbHost.IUsbDeviceInfo i : dispositivos) {
                if (i.isPaxDevice() && !(i.getDevice() == null) && i.getDevice().getDeviceId() != 1007) {
                    dispositivoUsb = i;
                    Logs.PP_Log("========================");
                    Logs.PP_Log("deviceName:" + dispositivoUsb.getDevice().getDeviceName());
                    Logs.PP_Log("deviceVid:" + dispositivoUsb.getDevice().getDeviceId());
                    Logs.PP_Log("devicePid:" + dispositivoUsb.getDevice().getProductId());
                    Logs.PP_Log("deviceManufacturerName:" + dispositivoUsb.getDevice().getManufacturerName());
                    Logs.PP_Log("vendorId:" + dispositivoUsb.getDevice().getVendorId());
                    Logs.PP_Log("========================");

                    commUsbHost.setUsbDevice(dispositivoUsb.getDevice(), null, 0);
                    commUsbHost.setPaxSpecialDevice(false);
                    commUsbHost.setConnectTimeout(10000);
                }
            }

            if (dispositivoUsb != null) {
                boolean connSuccess = false;
                // A failed connect is retried once; after two failures codigoRetorno becomes -205.
                try {
                    commUsbHost.connect();
                    Logs.PP_Log("Conexão mCommUsbHost.connect(): SUCESSO");
                    connSuccess = true;
                } catch (Exception connEx) {
                    connEx.printStackTrace();
                    Logs.PP_Log("Conexão mCommUsbHost.connect(): ERRO");
                    connSuccess = false;
                }
                if (!connSuccess) {
                    try {
                        commUsbHost.connect();
                        Logs.PP_Log("Conexão mCommUsbHost.connect(): SUCESSO");
                        connSuccess = true;
                    } catch (Exception connEx) {
                        connEx.printStackTrace();
                        Logs.PP_Log("Conexão mCommUsbHost.connect(): ERRO");
                        connSuccess = false;
                    }
                    if (!connSuccess) {
                        codigoRetorno = -205;
                    } else {
                        codigoRetorno = 0;
                    }

                } else {
                    codigoRetorno = 0;
                }
                conectado = true;

            } else {
                codigoRetorno = -205;
                conectado = true;
            }

            Logs.PP_Log("Inicia broadcast");
            // conectado has been set true on both branches above, so the loop ends on its first
            // pass, with resultado true only when codigoRetorno is 0.
            while (true) {
                if (conectado) {
                    if (codigoRetorno != 0) {
                        resultado = false;
                        break;
                    } else {
                        resultado = true;
                        break;
                    }
                } else {
                    try {
                        //noinspection MagicNumber
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Logs.PP_Log("Broadcast USB interrompido:" + e.getMessage());
                        codigoRetorno = -205;
                        resultado = false;
                        break;
                    }
                }

            }
        }
        // A true result means a device was found, so dispositivoUsb is non-null here; without USB
        // permission the start still fails.
        if (resultado) {
            if (gerenciadorUsb.hasPermission(dispositivoUsb.getDevice())) {
                final UsbDeviceConnection mConnection = gerenciadorUsb
                        .openDevice(dispositivoUsb.getDevice());
                if (mConnection == null) {
                    Logs.PP_Log("OpenUsb: mConnection é nulo.");
                }
            } else {
                Logs.PP_Log("OpenUsb: mManager sem permissão.");
                resultado = false;
            }
        }

        // Every failure path is reported as -82: no device, two failed connects, a lost context or
        // missing permission. On success codigoRetorno is 0 at this point.
        if (!resultado) {
            return -82;
        }
        bufferRecepcao = new byte[2048];
        return codigoRetorno;
    }

    @Override
    public final int desconecta() {
        // A CommException is only printed, so this always returns 0.
        try {
            if (commUsbHost != null) {
                commUsbHost.disconnect();
            }
        } catch (CommException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public final int enviaComando(int p_lendoStatus /*não usado*/,
                                  byte[] request) {


        // This is the case where iniciaConexao has not yet created the host.
        if (commUsbHost == null) {
            Logs.PP_Log("enviaComandoPinpad com mCommUsbHost nulo");
            return -7;
        }

        try {
            commUsbHost.send(request);
        } catch (Exception e) {
            // Any exception from send maps to -205; a completed send returns 0.
            ExceptionLogger.registraErro(e, new StringBuilder("enviaComandoPinpad USB bulkTransfer erro: "));
            return -205;
        }

        return 0;
    }

    @Override
    public final int recebeComando(long p_tempo, int p_lendoStatus /*não usado*/,
                                   byte[] resposta) {
        int respLength = 0;
        int ret = 0;

        // Timeouts under 100 ms are raised to 100; for example, 30 becomes a deadline 100 ms from
        // now.
        if (p_tempo < 100) {
            p_tempo = 100;
            Logs.PP_Log("rxBlk novo timeout- " + p_tempo);
        }
        final long tEnd = System.currentTimeMillis() + p_tempo;

        if (commUsbHost == null) {
            Logs.PP_Log("recebeComandoPinpad com mCommUsbHost nulo");
            return -7;
        }


        //Polling: ret 0 mantém a espera até chegar dado, erro ou fim do tempo
        try {
            // Loops while ret is 0. A non-empty read leaves at once; an empty read keeps polling
            // until the deadline passes, and then ret becomes -81.
            do {
                bufferRecepcao = commUsbHost.recvNonBlocking();
                respLength = bufferRecepcao.length;
                if (respLength != 0) {
                    Logs.PP_Log("paxUsb.read ret: " + respLength);
                }
                if (respLength > 0) {
                    break;
                } else if (respLength == -1) {
                    ret = -82;
                } else {
                    if (tEnd < System.currentTimeMillis()) {
                        ret = -81;
                    } else {
                        ret = 0;
                    }
                }

            } while (ret == 0);
            if (ret != 0) {
                bufferRecepcao = new byte[2048];
                return ret;
            }
        } catch (Exception e) {
            // Any exception raised while polling is reported as -82.
            return -82;
        }


        if (bufferRecepcao.length != 0) {
            // resposta must be at least as long as the reply. This copy sits outside the try, so a
            // shorter buffer throws instead of returning a code.
            System.arraycopy(bufferRecepcao, 0, resposta, 0, bufferRecepcao.length);
            for (byte aResposta : resposta) {
                String.format("[0x%02X]", aResposta);
            }
        } else {
            Logs.PP_Log("EMPTY USB RX!");
            ret = -81;
            return ret;
        }

        // Success returns the number of bytes copied into resposta.
        return bufferRecepcao.length;

    }

    @Override
    public final int limpa() {
        // Nothing is flushed; this always reports 0.
        return 0;
    }
}
