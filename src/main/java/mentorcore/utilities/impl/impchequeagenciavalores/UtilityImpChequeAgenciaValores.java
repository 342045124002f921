package mentorcore.utilities.impl.impchequeagenciavalores;

import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DadosPorExtenso;
import mentorcore.tools.DateUtil;

/**
 * The text that a matrix printer prints on a cheque, from the agency's cheque model.
 */
public class UtilityImpChequeAgenciaValores {

    /**
     * The model with each @chave@ of the values replaced: dates as dd/MM/yyyy, amounts with two
     * places; @valorExt@ and @dataExt@ give the amount and the issue date written out, as the
     * receipts name them.
     */
    public String getTextoCheque(String modelo, HashMap valores) {
        Map textos = new HashMap();
        for (Object o : valores.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object v = e.getValue();
            if (v instanceof Date) {
                v = DateUtil.dateToStr((Date) v);
            } else if (v instanceof Double) {
                v = ContatoFormatUtil.formataNumero((Double) v, 2);
            }
            textos.put(e.getKey(), v);
        }
        textos.put("valorExt", DadosPorExtenso.numeroPorExtensoReais((Double) valores.get("valor")));
        if (valores.get("dataEmissao") != null) {
            textos.put("dataExt", DadosPorExtenso.dataPorExtenso((Date) valores.get("dataEmissao")));
        }
        return ToolString.build(modelo, textos);
    }
}
