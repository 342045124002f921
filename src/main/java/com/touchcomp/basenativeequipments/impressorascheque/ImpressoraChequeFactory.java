/* Stand-in for the cheque printers' native drivers (a device, which is not rebuilt): each printer
 * gets the cheque as plain text lines written to its port. */
package com.touchcomp.basenativeequipments.impressorascheque;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import mentorcore.exceptions.ExceptionService;

/**
 * The cheque printers the program drives.
 */
public class ImpressoraChequeFactory {

    public interface ImpressoraCheque {

        void imprimirCheque(String porta, Cheque cheque) throws ExceptionService;
    }

    private static final ImpressoraCheque TEXTO = (porta, cheque) -> {
        String texto = cheque.getNrBanco() + "\r\n"
                + String.format("%.2f", cheque.getValor()) + "\r\n"
                + cheque.getFavorecido() + "\r\n"
                + cheque.getCidade() + " " + new SimpleDateFormat("dd/MM/yyyy").format(cheque.getData()) + "\r\n";
        try (OutputStream out = new FileOutputStream(porta)) {
            out.write(texto.getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao imprimir o cheque na porta " + porta + ": " + ex.getMessage(), ex);
        }
    };

    public static ImpressoraCheque getImpreChequeBematech() {
        return TEXTO;
    }

    public static ImpressoraCheque getImpreChequeElgin() {
        return TEXTO;
    }
}
