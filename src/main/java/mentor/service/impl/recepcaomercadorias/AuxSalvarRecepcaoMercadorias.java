/*
 * Persists and deletes goods receptions and keeps the linked purchase orders' provisioned titles
 * in step with how much of each order has been received. Save paths write the reception, flush so
 * it is visible to queries, optionally create its accounting lot, recompute titles, then save the
 * reception again. Deletion detaches the third-party note release, deletes the reception, flushes,
 * and reloads each affected order fresh before recomputing. Recomputation measures the received
 * value against the ordered value and picks one of two title strategies from the purchasing
 * options.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.requisicao.RequisicaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreServiceFactory;

class AuxSalvarRecepcaoMercadorias {

    /**
     * Recomputes titles with isDelete false and then saves the order, returning the instance that
     * saveOrUpdate gives back.
     */
    OrdemCompra salvarOCAbertaFechada(OrdemCompra oc, OpcoesFinanceiras opcoesFinanceiras, OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase {
        oc = atualizarTitulosOrdemCompra(oc, opcoesFinanceiras, opcoesCompraSuprimentos, false);
        oc = (OrdemCompra) DAOFactory.getInstance().getDAOOrdemCompra().saveOrUpdate(oc);
        return oc;
    }

    void deletarRecepcao(RecepcaoMercadorias rm, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionDatabase, ExceptionService {
        // The affected orders are gathered before the delete, while the reception items still lead
        // to them.
        HashSet<OrdemCompra> ordens = getOrdensCompra(rm);
        if ((rm.getNotaFiscalTerceiros() != null)
                && (rm.getNotaFiscalTerceiros().getLiberacaoNFTerceiros() != null)) {
            LiberacaoNFTerceiros c = rm.getNotaFiscalTerceiros().getLiberacaoNFTerceiros();
            // Both sides of the link are cleared before the release record is deleted, so neither
            // the release nor the note still refers to the other.
            c.setNotaTerceiros(null);
            rm.getNotaFiscalTerceiros().setLiberacaoNFTerceiros(null);
            CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().delete(c);
        }
        DAOFactory.getInstance().getRecepcaoMercadoriasDAO().delete(rm);
        sleep();
        // The flush pushes the pending deletes so the per-item reception queries in the
        // recomputation no longer count this reception's items.
        CoreBdUtil.getInstance().getSession().flush();
        List<OrdemCompra> ordensReload = new LinkedList<OrdemCompra>();
        for (OrdemCompra oc : ordens) {
            // Evicting drops the cached order so findByPrimaryKey reads the current state instead
            // of the instance loaded with the deleted reception.
            CoreBdUtil.getInstance().getSession().evict(oc);
            ordensReload.add((OrdemCompra) DAOFactory.getInstance().getOrdemCompraDAO().findByPrimaryKey(oc.getIdentificador()));
        }
        atualizarTitulosOrdemCompra(ordensReload, opcoes, opcoesCompraSuprimentos, true);
    }

    /**
     * The first save and flush make the reception and its note persistent before the lot
     * integration runs. The second save stores the reception again after the order's titles were
     * changed.
     */
    RecepcaoMercadorias salvarRecepcaoMercContabiliza(RecepcaoMercadorias vo, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase {
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);
        CoreBdUtil.getInstance().getSession().flush();
        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(vo.getNotaFiscalTerceiros());
        vo.getNotaFiscalTerceiros().setLoteContabil(lote);
        CoreBdUtil.getInstance().getSession().flush();
        atualizarTitulosOrdemCompra(vo.getOrdemCompra(), opcoes, opcoesCompraSuprimentos, false);
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Requisitions are generated from the third-party note before the first save so they are
     * stored with it. The remaining steps match the accounting variant, without the lot.
     */
    RecepcaoMercadorias salvarRecepcaoMerc(RecepcaoMercadorias vo, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbRequisicaoNotFound {
        vo.getNotaFiscalTerceiros().setRequisicao(RequisicaoUtilities.gerarRequisicoes(vo.getNotaFiscalTerceiros()));
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);
        CoreBdUtil.getInstance().getSession().flush();
        atualizarTitulosOrdemCompra(vo.getOrdemCompra(), opcoes, opcoesCompraSuprimentos, false);
        vo = (RecepcaoMercadorias) DAOFactory.getInstance().getRecepcaoMercadoriasDAO().saveOrUpdate(vo);
        return vo;
    }

    OrdemCompra atualizarTitulosOrdemCompra(OrdemCompra oc, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opcoesCompraSuprimentos, boolean isDelete) throws ExceptionService {
        // Closed or cancelled orders keep no provisioned titles: the list is emptied and no
        // received percentage is computed.
        if ((oc.getStatusOrdemCompra() != null) && ((oc.getStatusOrdemCompra().getStatus().shortValue() == EnumConstOrdemCompraStatus.FECHADA.value) || (oc.getStatusOrdemCompra().getStatus().shortValue() == EnumConstOrdemCompraStatus.CANCELADO.value))) {
            oc.getTitulos().clear();
            return oc;
        }
        List<HashMap> hashProdutosRec = getHashProdutosRec(oc);
        double vlrRec = 0.0;
        double vlrProdutos = 0.0;
        for (ItemOrdemCompra h : oc.getItemOrdemCompra()) {
            Double quantidadeRec = getQuantidadeRecep(h, hashProdutosRec);
            if (quantidadeRec > 0) {
                vlrRec += quantidadeRec * h.getValorUnitario();
            }
            vlrProdutos += h.getQuantidadeTotal() * h.getValorUnitario();
        }
        // Worked value: 10 units at 5 with 4 received plus 5 units at 10 with none received give
        // vlrRec 20 and vlrProdutos 100, so 20%. This is double division, so an order with zero
        // product value yields NaN or Infinity rather than an exception.
        double percRecep = (vlrRec / vlrProdutos) * 100.0;
        // Only a tipoBaixaTitProvisionadoOC of exactly 1 selects the due-date adjustment. Missing
        // options, a missing type or any other value fall back to the proportional rebuild.
        if ((opcoesCompraSuprimentos == null) || (opcoesCompraSuprimentos.getTipoBaixaTitProvisionadoOC() == null) || (opcoesCompraSuprimentos.getTipoBaixaTitProvisionadoOC().shortValue() != 1)) {
            new AuxBaixaTitOCProporcional().atualizarTitulosOC(oc, percRecep, opcoes);
        } else {
            new AuxBaixaTitOCVencRecente().atualizarTitulosOC(oc, percRecep, opcoes, isDelete);
        }
        return oc;
    }

    void atualizarTitulosOrdemCompra(List<OrdemCompra> ordensCompra, OpcoesFinanceiras opcoes, OpcoesCompraSuprimentos opCompra, boolean isDelete) throws ExceptionService {
        for (OrdemCompra oc : ordensCompra) {
            atualizarTitulosOrdemCompra(oc, opcoes, opCompra, isDelete);
        }
    }

    /**
     * A HashSet keeps each order once even when several reception items belong to it, relying on
     * the entity's equals and hashCode.
     */
    private HashSet<OrdemCompra> getOrdensCompra(RecepcaoMercadorias rm) {
        HashSet<OrdemCompra> toRet = new HashSet<OrdemCompra>();
        for (ItemRecepcaoMercadorias item : rm.getItemRecepcao()) {
            toRet.add(item.getItemOrdemCompra().getOrdemCompra());
        }
        return toRet;
    }

    /**
     * Builds one map per ordered item, with keys "itemOC" and "quantidade", summing the quantities
     * of every stored reception item that references it. Because the query filters by the item,
     * each map collects only that item's receptions.
     */
    private List getHashProdutosRec(OrdemCompra oc) throws ExceptionService {
        List<HashMap> ret = new LinkedList<HashMap>();
        for (ItemOrdemCompra item : oc.getItemOrdemCompra()) {
            List<ItemRecepcaoMercadorias> itensRecepcao = getItemRecepcao(item);
            for (ItemRecepcaoMercadorias itemRec : itensRecepcao) {
                HashMap found = null;
                for (HashMap h : ret) {
                    if (h.get("itemOC").equals(itemRec.getItemOrdemCompra())) {
                        found = h;
                        break;
                    }
                }
                if (found == null) {
                    found = new HashMap<String, Object>();
                    found.put("itemOC", itemRec.getItemOrdemCompra());
                    found.put("quantidade", itemRec.getQuantidadeTotal());
                    ret.add(found);
                } else {
                    found.put("quantidade", (Double) found.get("quantidade") + itemRec.getQuantidadeTotal());
                }
            }
        }
        return ret;
    }

    /**
     * An item with no reception entry counts as 0 received, so it adds to the ordered value only.
     */
    private Double getQuantidadeRecep(ItemOrdemCompra prodOC, List<HashMap> hashProdutosRec) {
        for (HashMap h : hashProdutosRec) {
            ItemOrdemCompra prod = (ItemOrdemCompra) h.get("itemOC");
            if (prod.equals(prodOC)) {
                return (Double) h.get("quantidade");
            }
        }
        return 0.0;
    }

    /**
     * Blocks the calling thread for one second between the delete and the flush. An interruption
     * is only logged, and the deletion continues.
     */
    private void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(AuxSalvarRecepcaoMercadorias.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Queries the database rather than the in-memory collections, so results reflect what the
     * session has flushed.
     */
    private List<ItemRecepcaoMercadorias> getItemRecepcao(ItemOrdemCompra item) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOItemRecepcaoMercadorias().getVOClass());
        bc.and().equal("itemOrdemCompra", item);
        return Service.executeSearch(bc);
    }


}
