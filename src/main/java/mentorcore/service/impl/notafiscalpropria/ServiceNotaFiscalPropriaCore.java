package mentorcore.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceNotaFiscalPropriaCore extends CoreService {

    /**
     * The additional information the system writes on an own note's item
     * ("itemNotaPropria"), from the billing options ("opcoesFaturamento"): the manufacturing lot
     * of each grade, by the options' lot text (tags @lote_fabricacao@, @data_validade@ and
     * @data_fabricacao@) and its quantity with the options' decimal places; the unit conversion,
     * unless the options hide it; and, between different states ("ufEmitente",
     * "ufDestinatario"), the ICMS shared with the destination state. Parts joined by "; ".
     */
    public String getObsItemNotaPropria(CoreRequestContext request) {
        ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) request.getAttribute("itemNotaPropria");
        OpcoesFaturamento opcoes = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        UnidadeFederativa ufEmitente = (UnidadeFederativa) request.getAttribute("ufEmitente");
        UnidadeFederativa ufDestinatario = (UnidadeFederativa) request.getAttribute("ufDestinatario");
        List<String> partes = new ArrayList<>();
        int casas = opcoes != null && opcoes.getNrCasasDecimaisQtdLoteObs() != null ? opcoes.getNrCasasDecimaisQtdLoteObs().intValue() : 2;
        String modelo = opcoes != null && opcoes.getObsLoteFabItemNota() != null && !opcoes.getObsLoteFabItemNota().trim().isEmpty()
                ? opcoes.getObsLoteFabItemNota() : "Lote: @lote_fabricacao@";
        if (item.getGradesNotaFiscalPropria() != null) {
            for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                LoteFabricacao lote = g.getLoteFabricacao();
                if (lote != null) {
                    String texto = modelo.replace("@lote_fabricacao@", valor(lote.getLoteFabricacao()))
                            .replace("@data_validade@", data(lote.getDataValidade()))
                            .replace("@data_fabricacao@", data(lote.getDataFabricacao()));
                    partes.add(texto + " Qtd: " + BigDecimal.valueOf(g.getQuantidade() != null ? g.getQuantidade() : 0.0).setScale(casas, RoundingMode.HALF_UP).toPlainString());
                }
            }
        }
        boolean mostrarConversao = opcoes == null || opcoes.getNaoExibirMensagemConversaoItemNota() == null || opcoes.getNaoExibirMensagemConversaoItemNota() != 1;
        if (mostrarConversao && item.getFatorConversao() != null && item.getFatorConversao() != 1.0 && item.getUnidadeMedida() != null) {
            partes.add("Unidade " + item.getUnidadeMedida().getSigla() + " com fator de conversão " + BigDecimal.valueOf(item.getFatorConversao()).stripTrailingZeros().toPlainString());
        }
        if (ufEmitente != null && ufDestinatario != null && !ufEmitente.equals(ufDestinatario) && item.getItemNotaLivroFiscal() != null
                && item.getItemNotaLivroFiscal().getValorIcmsPartilhaDest() != null && item.getItemNotaLivroFiscal().getValorIcmsPartilhaDest() > 0) {
            partes.add("ICMS partilha " + ufDestinatario.getSigla() + ": "
                    + BigDecimal.valueOf(item.getItemNotaLivroFiscal().getValorIcmsPartilhaDest()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return String.join("; ", partes);
    }

    private static String valor(String s) {
        return s != null ? s : "";
    }

    private static String data(Date d) {
        return d != null ? new SimpleDateFormat("dd/MM/yyyy").format(d) : "";
    }
}
