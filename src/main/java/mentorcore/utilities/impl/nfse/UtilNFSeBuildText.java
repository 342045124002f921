package mentorcore.utilities.impl.nfse;

import com.touchcomp.basementor.model.vo.Rps;
import mentorcore.tools.DateUtil;

/**
 * The values of the tokens of an e-mail text for a service invoice (RPS / NFS-e), named as those
 * of the CT-e's e-mail (the field followed by "NFSe"); an unknown token gives an empty text.
 */
public class UtilNFSeBuildText {

    private static final UtilNFSeBuildText INSTANCE = new UtilNFSeBuildText();

    public static UtilNFSeBuildText getInstance() {
        return INSTANCE;
    }

    public String getValueEmail(String token, Rps vo) {
        if (token == null || vo == null) {
            return "";
        }
        if (token.equalsIgnoreCase("numeroNFSe")) {
            return texto(vo.getNumeroNFse());
        }
        if (token.equalsIgnoreCase("numeroRpsNFSe")) {
            return texto(vo.getNumero());
        }
        if (token.equalsIgnoreCase("serieNFSe")) {
            return texto(vo.getSerie());
        }
        if (token.equalsIgnoreCase("dataEmissaoNFSe")) {
            return vo.getDataEmissao() != null ? DateUtil.dateToStr(vo.getDataEmissao()) : "";
        }
        if (token.equalsIgnoreCase("tomadorNFSe")) {
            return vo.getUnidadeTomPrestRPS() != null ? texto(vo.getUnidadeTomPrestRPS().getDescricao()) : "";
        }
        if (token.equalsIgnoreCase("valorNFSe")) {
            return vo.getValorServico() != null ? String.format("%.2f", vo.getValorServico()) : "";
        }
        if (token.equalsIgnoreCase("valorLiquidoNFSe")) {
            return vo.getValorLiquidoNfse() != null ? String.format("%.2f", vo.getValorLiquidoNfse()) : "";
        }
        return "";
    }

    private static String texto(Object o) {
        return o == null ? "" : o.toString();
    }
}
