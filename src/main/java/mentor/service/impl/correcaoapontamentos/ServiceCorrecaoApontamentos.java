/*
 * Applies corrected quantities from a CorrecaoApontamentos record to production-communication
 * items and their requisition items, and separately recomputes the costs of the production events
 * those items touch. Both public entry points read the "correcaoApontamentos" request attribute
 * and hand it to a private worker. The correction pass walks each CorrecaoApontCom and its items,
 * adjusting requisition quantities before communication quantities, then saves the root record
 * once. The cost pass gathers distinct line-production and made-to-order events, recomputes and
 * saves each one, and then updates the service orders that own the made-to-order events.
 */
package mentor.service.impl.correcaoapontamentos;

import com.touchcomp.basementor.model.vo.CorrecaoApontCom;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.HashSet;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.eventoosprodlinhaprod.UtilEventoOSCustoProdLinhaProd;
import mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceCorrecaoApontamentos extends CoreService {

    /**
     * These constants hold the same text as the public method names below, so callers can refer to
     * a method by name.
     */
    public static final String SALVAR_REPROCESSAR_CORRECOES_APONTAMENTOS = "salvarReprocessarCorrecoesApontamentos";
    public static final String REPROCESSAR_CUSTOS_APONTAMENTOS = "reprocessarCustosApontamentos";

    public CorrecaoApontamentos salvarReprocessarCorrecoesApontamentos(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) cq.getAttribute("correcaoApontamentos");
        return ajustarApontamentos(vo);
    }

    public CorrecaoApontamentos reprocessarCustosApontamentos(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) cq.getAttribute("correcaoApontamentos");
        return reprocessarCustosApontamentos(vo);
    }

    private CorrecaoApontamentos ajustarApontamentos(CorrecaoApontamentos vo) throws ExceptionService, ExceptionDatabase {
        // Only a flag value of exactly 1 enables correction; any other value returns vo unchanged
        // and unsaved.
        if (vo.getAjustarApontamentoOriginal() != 1) {
            return vo;
        }
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            // Sets the event's back-reference to this same comunicado instance, so both sides of
            // the link point at one object when the record is saved.
            if (correcao.getComunicadoProducao().getEventoOsProducao() != null) {
                correcao.getComunicadoProducao().getEventoOsProducao().setComunicadoProducao(correcao.getComunicadoProducao());
            }
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                // Requisition items are checked against their own flags, so they can be corrected
                // even when the communication item's flag is off.
                corrigirRequisicao(item);
                corrigirComunicado(item);
            }
        }
        // One save of the root after every item has been adjusted; the returned instance replaces
        // the argument.
        vo = (CorrecaoApontamentos) DAOFactory.getInstance().getDAOCorrecaoApontamentos().saveOrUpdate(vo);
        return vo;
    }

    private void corrigirComunicado(CorrecaoApontItemComProd item) {
        if (item.getCorrigirQuantidade() != 1) {
            return;
        }
        // The total is overwritten with the correction value rather than adjusted by a difference,
        // so a correction of 8 on an original 10 leaves 8. Grade quantities are overwritten the
        // same way, and nothing checks that they add up to the total.
        item.getItemComunicado().setQuantidadeTotal(item.getQuantidadeCorrecao());
        for (CorrecaoApontItemComProdGr gr : item.getCorrecaoApontItemComProdGr()) {
            gr.getGradeItemComunicado().setQuantidade(gr.getQuantidadeCorrecao());
        }
    }

    private void corrigirRequisicao(CorrecaoApontItemComProd item) {
        for (CorrecaoApontItemReq itemReq : item.getCorrecoesApontItemReq()) {
            corrigirItemRequisicao(itemReq);
        }

    }

    private void corrigirItemRequisicao(CorrecaoApontItemReq item) {
        if (item.getCorrigirQuantidade() != 1) {
            return;
        }
        item.getItemRequisicao().setQuantidadeTotal(item.getQuantidadeCorrecao());
        for (CorrecaoApontItemReqGr gr : item.getCorrecaoApontItemReqGr()) {
            gr.getGradeItemRequisicao().setQuantidade(gr.getQuantidadeCorrecao());
        }
    }

    /**
     * Duplicates collapse through the HashSet, so an event shared by several items is reprocessed
     * only once.
     */
    private Set<EventoOsProducaoLinhaProd> getEvtOSLinha(CorrecaoApontamentos vo) {
        Set eventos = new HashSet();
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                // The event is reached through the item's own comunicado; items whose comunicado
                // has no event contribute nothing.
                if (item.getItemComunicado().getComunicadoProducao().getEventoOsProducao() != null) {
                    eventos.add(item.getItemComunicado().getComunicadoProducao().getEventoOsProducao());
                }
            }
        }
        return eventos;
    }

    private Set<EventoOsProdSobEnc> getEvtOSEnc(CorrecaoApontamentos vo) {
        Set eventos = new HashSet();
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                // A null event-item list is skipped; each made-to-order event found is added once.
                if (item.getItemComunicado().getItemEventoOsProdSobEnc() != null) {
                    for (ItemEventoOsProdSobEnc itemEvt : item.getItemComunicado().getItemEventoOsProdSobEnc()) {
                        if (!eventos.contains(itemEvt.getEventoOSProdSobEnc())) {
                            eventos.add(itemEvt.getEventoOSProdSobEnc());
                        }

                    }
                }
            }
        }
        return eventos;
    }

    /**
     * Order matters: line events are costed and saved first, then made-to-order events, and their
     * service orders are updated only after all of those events are saved.
     */
    private CorrecaoApontamentos reprocessarCustosApontamentos(CorrecaoApontamentos vo) throws ExceptionService, ExceptionDatabase {

        Set<EventoOsProducaoLinhaProd> eventosRepCusto = getEvtOSLinha(vo);
        Set<EventoOsProdSobEnc> eventosRepCustoEnc = getEvtOSEnc(vo);

        for (EventoOsProducaoLinhaProd evt : eventosRepCusto) {
            // Costs are computed before the save, using the cost-per-hour lookup type from the PCP
            // options.
            new UtilEventoOSCustoProdLinhaProd().beforeSaveEventoOS(evt, StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel());
            evt = (EventoOsProducaoLinhaProd) DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().saveOrUpdate(evt);
            System.out.println("Evt Salvo " + evt.getIdentificador());
        }

        // Collects service orders as a set so each order is updated once; three saved events of
        // the same order give one update call.
        Set<OrdemServicoProdSobEnc> osEnc = new HashSet();

        for (EventoOsProdSobEnc evt : eventosRepCustoEnc) {
            new CustoEventoOsSobEncUtilities().avaliarValorCustoSobEncomenda(evt, false);
            evt = (EventoOsProdSobEnc) DAOFactory.getInstance().getEventoOsProdSobEncDAO().saveOrUpdate(evt);
            osEnc.add(evt.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc());
            System.out.println("Evt Salvo " + evt.getIdentificador());
        }

        for (OrdemServicoProdSobEnc os : osEnc) {
            new CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(os, false);
        }
        // Returns the input record unchanged; only the events and service orders were written.
        return vo;
    }
}
