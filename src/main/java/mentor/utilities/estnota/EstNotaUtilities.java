package mentor.utilities.estnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.utilities.obsfaturamento.ObsFaturamentoUtilities;

/**
 * Texts of the documents issued with an invoice.
 */
public class EstNotaUtilities {

    /**
     * The instructions of a slip or guide with the invoice's tokens filled in, as the invoice's
     * observations are; empty without instructions.
     */
    public static String getInstrucaoBoleto(String instrucao, NotaFiscalPropria nota) {
        if (instrucao == null) {
            return "";
        }
        return ObsFaturamentoUtilities.buildOBS(instrucao, nota);
    }
}
