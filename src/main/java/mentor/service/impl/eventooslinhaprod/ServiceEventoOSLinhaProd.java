/*
 * Exposes production-line event services: two collaborator lookups delegated to the event DAO, and
 * the processing of a multi-order event. Processing first generates every sub-order's event
 * through AuxProcessEvtSubOSMult, then checks each generated event for order closing. It then
 * validates the lots and quantities of each communication and of its requisitions. The multi-order
 * event is saved only if no message was collected, and any exception raised along the way prevents
 * the save.
 */
package mentor.service.impl.eventooslinhaprod;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import mentor.dao.DAOFactory;
import mentor.service.impl.eventoosprodlinhaprod.UtilEventoOSCustoProdLinhaProd;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceEventoOSLinhaProd extends CoreService {

    /**
     * Each constant holds the exact name of the method it pairs with in this class.
     */
    public static final String FIND_ULTIMO_EVT_FECH_COLAB = "findUltEventoFechadoColaborador";
    public static final String FIND_EVT_ABERTO_COLAB_OUTRA_OS = "findEvtAbertoColabOutraOs";
    public static final String PROCESSAR_EVT_MULT_OS = "processarEvtMultOs";

    /**
     * Reads the Colaborador from the "colaborador" attribute and returns the DAO's last closed
     * event for it.
     */
    public Object findUltEventoFechadoColaborador(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Colaborador colab = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().findUltEventoFechadoColaborador(colab);
    }

    /**
     * Takes the collaborator and the "subdivisao" subdivision from the request and passes both to
     * the DAO lookup.
     */
    public Object findEvtAbertoColabOutraOs(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Colaborador colab = (Colaborador) r.getAttribute("colaborador");
        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) r.getAttribute("subdivisao");
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().findEvtAbertoColabOutraOs(colab, sub);
    }

    /**
     * Expects the multi-order event under "eventoOSProdLinMult"; it is returned as the DAO saved
     * it.
     */
    public EventoOSProdLinMult processarEvtMultOs(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        EventoOSProdLinMult eventoOSProdLinMult = (EventoOSProdLinMult) r.getAttribute("eventoOSProdLinMult");
        new AuxProcessEvtSubOSMult().processarEvtMultOs(eventoOSProdLinMult);
        // Runs only after generation succeeded, so every sub-order here has an event; a stock
        // shortage would already have thrown.
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                new UtilEventoOSCustoProdLinhaProd().verificarFecharOs(subOS.getEventoGerado());
            }
        }
        StringBuilder sb = new StringBuilder();
        // Messages from all sub-orders are collected before failing, so one exception reports
        // every problem.
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS evtSub : evento.getSubOS()) {
                if (evtSub.getEventoGerado() != null && evtSub.getEventoGerado().getComunicadoProducao() != null) {
                    validarComunicado(evtSub, evtSub.getEventoGerado().getComunicadoProducao(), sb);
                }
            }
        }
        if (sb.length() > 0) {
            throw new ExceptionService(sb.toString());
        }
        // Reached only when validation collected no message.
        return (EventoOSProdLinMult) CoreDAOFactory.getInstance().getDAOEventoOSProdLinMult().saveOrUpdate(eventoOSProdLinMult);
    }

    /**
     * Appends one line per problem to str: a missing lot, or a null or non-positive quantity,
     * checked on each communication grade and on each grade of every requisition item. Example: a
     * grade with a lot but quantity 0 adds only the quantity line, tagged with the OS code and
     * sub-order number.
     */
    private void validarComunicado(EventoOSProdLinMultSubOS evtSub, ComunicadoProducao comunicadoProducao, StringBuilder str) {
        if (comunicadoProducao == null) {
            return;
        }
        for (ItemComunicadoProducao item : comunicadoProducao.getItemComunicadoProducao()) {
            for (GradeItemComunicadoProducao gr : item.getGradeItemComunicadoProducao()) {
                if (gr.getLoteFabricacao() == null) {
                    str.append("Lote de fabricacao(Comunicado producao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                }
                if (gr.getQuantidade() == null || gr.getQuantidade() <= 0) {
                    str.append("Quantidade(Comunicado producao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                }
            }
            for (Requisicao req : item.getRequisicoes()) {
                for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                    for (GradeItemRequisicao gr : itemReq.getGradeItemRequisicao()) {
                        if (gr.getLoteFabricacao() == null) {
                            str.append("Lote de fabricacao(Requisicao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                        }
                        if (gr.getQuantidade() == null || gr.getQuantidade() <= 0) {
                            str.append("Quantidade(Requisicao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                        }
                    }
                }
            }
        }
    }
}
