package mentorcore.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

/**
 * The own notes (NF-e): the additional information of an item that the system writes, and the
 * undoing of the link of a note with the order it was issued from.
 */
public class ServiceNotaFiscalPropriaCore extends CoreService {

    /**
     * The text the system adds to the item ("itemNotaPropria"): one line per manufacturing lot of
     * its grades, from the billing options' text ("opcoesFaturamento": obsLoteFabItemNota, with the
     * tags @lote_fabricacao@, @data_validade@ and @data_fabricacao@) followed by the lot's quantity
     * with the options' decimals; and, for a sale to another state ("ufEmitente" not
     * "ufDestinatario") with the ICMS shared between the states (EC 87/2015), its values.
     */
    public String getObsItemNotaPropria(CoreRequestContext request) {
        UnidadeFederativa ufEmitente = (UnidadeFederativa) request.getAttribute("ufEmitente");
        UnidadeFederativa ufDestinatario = (UnidadeFederativa) request.getAttribute("ufDestinatario");
        ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) request.getAttribute("itemNotaPropria");
        OpcoesFaturamento opcoes = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        StringBuilder sb = new StringBuilder();
        String modelo = opcoes != null ? opcoes.getObsLoteFabItemNota() : null;
        if (modelo != null && !modelo.trim().isEmpty() && item.getGradesNotaFiscalPropria() != null) {
            int casas = opcoes.getNrCasasDecimaisQtdLoteObs() != null ? opcoes.getNrCasasDecimaisQtdLoteObs() : 2;
            for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                LoteFabricacao lote = g.getLoteFabricacao();
                if (lote == null) {
                    continue;
                }
                Map<String, Object> tags = new HashMap<String, Object>();
                tags.put("lote_fabricacao", lote.getLoteFabricacao());
                tags.put("data_validade", lote.getDataValidade() != null ? DateUtil.dateToStr(lote.getDataValidade()) : "");
                tags.put("data_fabricacao", lote.getDataFabricacao() != null ? DateUtil.dateToStr(lote.getDataFabricacao()) : "");
                linha(sb, ToolString.build(modelo.trim(), tags) + " Qtd: " + ContatoFormatUtil.formataNumero(g.getQuantidade() != null ? g.getQuantidade() : 0.0, casas));
            }
        }
        ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
        if (livro != null && ufEmitente != null && ufDestinatario != null && !ufEmitente.equals(ufDestinatario)
                && (positivo(livro.getValorIcmsPartilhaDest()) || positivo(livro.getValorIcmsPartilhaRem()) || positivo(livro.getValorFCP()))) {
            linha(sb, "Valor ICMS UF Destino: " + ContatoFormatUtil.formataNumero(nz(livro.getValorIcmsPartilhaDest()), 2)
                    + " Valor ICMS UF Remetente: " + ContatoFormatUtil.formataNumero(nz(livro.getValorIcmsPartilhaRem()), 2)
                    + " Valor FCP UF Destino: " + ContatoFormatUtil.formataNumero(nz(livro.getValorFCP()), 2));
        }
        return sb.toString();
    }

    /**
     * Undoes the link of the note ("notaFiscal") with the shipment of the order it was issued
     * from: the shipment no longer points at the note, the note at the shipment, and the order
     * goes to the situation the billing options ("opcoesFaturamento") give for it. The note saved.
     */
    public NotaFiscalPropria desacoplarNotaPedido(CoreRequestContext request) throws ExceptionService {
        NotaFiscalPropria nota = (NotaFiscalPropria) request.getAttribute("notaFiscal");
        OpcoesFaturamento opcoes = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        Expedicao expedicao = nota.getExpedicao();
        if (expedicao == null) {
            return nota;
        }
        if (opcoes.getSituacaoPedDesacoplar() == null) {
            throw new ExceptionService("Informe a situação de pedidos quando o mesmo é desvinculado da NF.");
        }
        CoreBaseDAO dao = new CoreBaseDAO();
        try {
            if (expedicao.getNotaFiscalPropria() != null && expedicao.getNotaFiscalPropria().equals(nota)) {
                expedicao.setNotaFiscalPropria(null);
            }
            Pedido pedido = expedicao.getPedido();
            if (pedido != null) {
                pedido.setSituacaoPedido(opcoes.getSituacaoPedDesacoplar());
                dao.saveOrUpdate(pedido);
            }
            dao.saveOrUpdate(expedicao);
            nota.setExpedicao(null);
            return (NotaFiscalPropria) dao.saveOrUpdate(nota);
        } catch (mentorcore.exceptions.ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    private static void linha(StringBuilder sb, String texto) {
        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append(texto);
    }

    private static boolean positivo(Double d) {
        return d != null && d > 0.0;
    }

    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }
}
