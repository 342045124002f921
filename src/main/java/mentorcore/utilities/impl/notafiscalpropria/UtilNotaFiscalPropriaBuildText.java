package mentorcore.utilities.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import mentorcore.tools.DateUtil;

/**
 * The values of the tokens of an e-mail text for an own invoice (NF-e), named as those of the
 * CT-e's e-mail (the invoice's field followed by "NFe"); an unknown token gives an empty text.
 */
public class UtilNotaFiscalPropriaBuildText {

    private static final UtilNotaFiscalPropriaBuildText INSTANCE = new UtilNotaFiscalPropriaBuildText();

    public static UtilNotaFiscalPropriaBuildText getInstance() {
        return INSTANCE;
    }

    public String getValueEmail(String token, NotaFiscalPropria vo) {
        if (token == null || vo == null) {
            return "";
        }
        if (token.equalsIgnoreCase("chaveNFe")) {
            return texto(vo.getChaveNFE());
        }
        if (token.equalsIgnoreCase("numeroNFe")) {
            return texto(vo.getNumeroNota());
        }
        if (token.equalsIgnoreCase("serieNFe")) {
            return texto(vo.getSerie());
        }
        if (token.equalsIgnoreCase("dataEmissaoNFe")) {
            return vo.getDataEmissaoNota() != null ? DateUtil.dateToStr(vo.getDataEmissaoNota()) : "";
        }
        if (token.equalsIgnoreCase("destinatarioNFe") || token.equalsIgnoreCase("clienteNFe")) {
            return vo.getUnidadeFatCliente() != null ? vo.getUnidadeFatCliente().getCliente().getPessoa().getNome() : "";
        }
        if (token.equalsIgnoreCase("valorNFe")) {
            return vo.getValoresNfPropria() != null && vo.getValoresNfPropria().getValorTotal() != null
                    ? String.format("%.2f", vo.getValoresNfPropria().getValorTotal()) : "";
        }
        return "";
    }

    private static String texto(Object o) {
        return o == null ? "" : o.toString();
    }
}
