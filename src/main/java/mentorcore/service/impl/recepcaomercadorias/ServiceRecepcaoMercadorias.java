/*
 * Builds a goods reception and its third-party note, without saving either, from a supplier's
 * electronic note whose items are already matched to purchase order grades. Quantities are grouped
 * by purchase order item into reception items, and each reception item holds one grade line per
 * matched grade plus their summed total. The note takes its number, series, key, date and manifest
 * from the request, its document model from a lookup by code, and its supplier billing unit from
 * the first grouped order item, or from the supplier's units when nothing was grouped.
 */
package mentorcore.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The reception of the goods of a supplier's electronic note.
 */
public class ServiceRecepcaoMercadorias extends CoreService {

    /**
     * A reception of "empresa" by "usuario" of the quantities that the note's items ("itensXML",
     * each with its "itens": the purchase order grade "gradeItemOrdemCompra" and the quantity
     * "qtdeItemOrdemCompra" it takes) bring to the orders, one item a purchase order item; its note
     * carries the number, series, key, issue date, model and manifest of the note, from the supplier
     * unit of the orders (else the supplier's main unit). The screen builds the note's items and
     * taxes from the reception.
     */
    public RecepcaoMercadorias importarRecepcao(CoreRequestContext request) {
        RecepcaoMercadorias recepcao = new RecepcaoMercadorias();
        recepcao.setEmpresa((Empresa) request.getAttribute("empresa"));
        recepcao.setUsuario((Usuario) request.getAttribute("usuario"));
        recepcao.setDataCadastro(new Date());
        recepcao.setDataEntradaSaida(new Date());
        // The map keyed by purchase order item keeps one reception item per order item, and keeps
        // the order in which the order items first appear, so the list built later follows the
        // note's order.
        Map<ItemOrdemCompra, ItemRecepcaoMercadorias> itens = new LinkedHashMap<>();
        Fornecedor fornecedor = null;
        for (HashMap itemXML : (List<HashMap>) request.getAttribute("itensXML")) {
            // The supplier comes from the first note item that carries one; later items never
            // replace it.
            fornecedor = fornecedor != null ? fornecedor : (Fornecedor) itemXML.get("fornecedor");
            for (HashMap h : (List<HashMap>) itemXML.get("itens")) {
                GradeItemOrdemCompra g = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
                Double quantidade = (Double) h.get("qtdeItemOrdemCompra");
                // Entries with a missing, zero or negative quantity are skipped, so they add
                // neither a grade line nor a reception item.
                if (quantidade == null || quantidade <= 0) {
                    continue;
                }
                // A reception item already in the map means that another grade of the same order
                // item came first; e.g. grades of 2.0 and 3.0 on one order item give one reception
                // item with two grade lines and a total of 5.0.
                ItemRecepcaoMercadorias item = itens.get(g.getItemOrdemCompra());
                if (item == null) {
                    item = new ItemRecepcaoMercadorias();
                    item.setItemOrdemCompra(g.getItemOrdemCompra());
                    item.setRecepcaoMercadoria(recepcao);
                    item.setGradeItemRecMercadorias(new ArrayList<GradeItemRecepcaoMercadorias>());
                    // The total starts at 0.0 so that the addition below always has a value to add
                    // to.
                    item.setQuantidadeTotal(0.0);
                    itens.put(g.getItemOrdemCompra(), item);
                }
                GradeItemRecepcaoMercadorias grade = new GradeItemRecepcaoMercadorias();
                grade.setItemRecepcaoMercadoria(item);
                grade.setGradeItemOrdemCompra(g);
                grade.setQuantidade(quantidade);
                item.getGradeItemRecMercadorias().add(grade);
                item.setQuantidadeTotal(item.getQuantidadeTotal() + quantidade);
            }
        }
        recepcao.setItemRecepcao(new ArrayList<>(itens.values()));

        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(recepcao.getEmpresa());
        nota.setDataCadastro(new Date());
        nota.setNumeroNota((Integer) request.getAttribute("nrNFe"));
        nota.setSerie((String) request.getAttribute("serieNFe"));
        nota.setChaveNFE((String) request.getAttribute("chaveNFe"));
        nota.setDataEmissao((Date) request.getAttribute("dataEmissaoNFe"));
        nota.setEvtNFeManifestoDest((EvtNFeManifestoDest) request.getAttribute("evtNFeManifestoDest"));
        // With at most one result, uniqueResult gives the first model with that code, or null when
        // no model has it.
        nota.setModeloDocFiscal(CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloDocFiscal m where m.codigo = :codigo", ModeloDocFiscal.class)
                .setParameter("codigo", request.getAttribute("modeloDocFiscalNFe")).setMaxResults(1).uniqueResult());
        if (!itens.isEmpty()) {
            // Only the purchase order of the first grouped item decides the note's billing unit.
            nota.setUnidadeFatFornecedor(itens.keySet().iterator().next().getOrdemCompra().getUnidadeFatFornecedor());
        } else if (fornecedor != null) {
            // With no grouped items, the supplier's default unit comes first (a null flag counts
            // as 0), and ties go to the lowest identifier; when no supplier was found, the unit
            // stays unset.
            nota.setUnidadeFatFornecedor(CoreBdUtil.getInstance().getSession()
                    .createQuery("from UnidadeFatFornecedor u where u.fornecedor = :fornecedor order by coalesce(u.unidadeFatPadrao, 0) desc, u.identificador",
                            UnidadeFatFornecedor.class)
                    .setParameter("fornecedor", fornecedor).setMaxResults(1).uniqueResult());
        }
        recepcao.setNotaFiscalTerceiros(nota);
        return recepcao;
    }
}
