/*
 * Records production events against subdivisions of made-to-order service orders and deletes them,
 * keeping the costs of every event on the order current. It also offers lookups that hand request
 * attributes to the event DAO. Saving runs in a fixed order: an optional period-overlap check,
 * then the cost evaluation of the single event, then the database save, then the recalculation of
 * the whole order. Only after that does it close the subdivision, and possibly the order. The
 * public string constants repeat the method names, so callers pass them to execute on this service
 * to pick an operation, as UtilEventoOsSobEncomenda does.
 */
package mentor.service.impl.eventoossobencomenda;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.eventoossobenc.CustoEventoOsSobEncUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceEventoOSProdSobEnc extends Service {

    public static final String SALVAR_EVENTO_OS_PRODUCAO = "salvarEventoOSProducao";
    public static final String FIND_REQUISICAO_SUBDIVISAO_TP_EVENTO = "findRequisicaoSubdivisaoTpEvento";
    public static final String DELETAR_EVENTO_OS = "deletarEventoOS";
    public static final String PROCESSAR_CUSTOS_OS = "processarCustosOS";
    public static final String FIND_EVT_OS_SOB_ENC_DET = "findEvtOSSobEncDet";
    protected static final String FIND_EVT_ABERTO_COLAB_OUTRA_OS = "findEvtAbertoColabOutraOs";
    public static final String FIND_TODOS_ITEM_COMP_CUSTO_OS_SOB_ENC = "findTodosItemCompCustoOSSobEnc";
    public static final String FIND_ULTIMO_EVT_FECH_COLAB = "findUltEventoFechadoColaborador";
    public static final String GET_VALOR_TOTAL_CUSTO_INICIAL_OS = "getValorTotalCustoInicialOs";
    public static final String GET_VALOR_TOTAL_CUSTO_REAL_OS = "getValorTotalCustoRealOs";
    public static final String FIND_EVT_OS_SOB_POR_LOTE_FAB = "findEvtOSSobEncPorLoteFabricacao";

    /**
     * Expects the event under "eventoOsProd" and an optional Boolean under "validar". It returns
     * the saved instance from saveOrUpdate, with the closing dates applied, rather than the object
     * passed in.
     */
    public Object salvarEventoOSProducao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        EventoOsProdSobEnc evt = (EventoOsProdSobEnc) request.getAttribute("eventoOsProd");

        // A missing "validar" attribute counts as false, so the overlap check runs only when the
        // caller sets it to true.
        Boolean validar = (Boolean) request.getAttribute("validar");
        if ((validar != null) && (validar)) {
            validarDatasEvento(evt);
        }

        finalizarComunicadoProd(evt);

        //calcula os custos iniciais e finais.
        new CustoEventoOsSobEncUtilities().avaliarValorCustoSobEncomenda(evt, false);
        // The save comes after the single-event evaluation so the stored row carries its computed
        // costs. The reassignment matters because every later step must work on the instance the
        // DAO returns.
        evt = (EventoOsProdSobEnc) DAOFactory.getInstance().getEventoOsProdSobEncDAO().saveOrUpdate(evt);

        //recalcula o custo de todos os eventos. Passa a Req como false para não processar os custos iniciais e sim somente os custos finais.
        new CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(evt.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc(), false);

        // The subdivision is closed only when the event's close flag is exactly 1. Its closing
        // date becomes the event's closing date.
        if (evt.getFecharSubOS().equals((short) 1)) {

            evt.getSubdivisaoOSProdSobEnc().setDataFechamento(evt.getDataFechamento());

            OrdemServicoProdSobEnc os = evt.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc();
            // The subdivision was just given a date above, so it already counts as closed here.
            // The order closes only when no subdivision is left with a null closing date. For
            // example, with subdivisions A, B and C where C lacks a date, the loop stops at C and
            // the order stays open.
            Boolean todasFechadas = true;
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                if (s.getDataFechamento() == null) {
                    todasFechadas = false;
                    break;
                }
            }
            if (todasFechadas) {
                os.setDataFechamento(evt.getDataFechamento());

                // A null PCP option or a value of 1 leaves the order's planned dates alone. Any
                // other value resets the planned start to the earliest subdivision date and the
                // planned close to the latest.
                if ((StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null) && (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1)) {
                    Date max = OrdemServicoProdSobEncUtilities.getMaxDate(os.getSubDivisoesOS());
                    Date min = OrdemServicoProdSobEncUtilities.getMinDate(os.getSubDivisoesOS());
                    os.setDataPrevFechamento(max);
                    os.setDataPrevInicio(min);

                }
            }

        }

        return evt;
    }

    /**
     * The event is deleted before the order recalculation, so the remaining events are costed
     * without it. The subdivision and order are read from the deleted object, so it must still
     * have them in memory.
     */
    public Object deletarEventoOS(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        EventoOsProdSobEnc evt = (EventoOsProdSobEnc) request.getAttribute("eventoOsProd");
        simpleDelete(DAOFactory.getInstance().getEventoOsProdSobEncDAO(), evt);
        new CustoEventoOsSobEncUtilities().atualizarValorCustoComProd(evt.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc(), false);
        return null;
    }

    /**
     * The order comes from the "ordem" attribute and is handed unchanged to the DAO search.
     */
    public Object findTodosItemCompCustoOSSobEnc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        OrdemServicoProdSobEnc evt = (OrdemServicoProdSobEnc) request.getAttribute("ordem");
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findTotosItemCompCustoOSSobEnc(evt);
    }

    /**
     * Looks up an open event for the colaborador outside the given subdivision. Both the
     * "colaborador" and "subdivisao" attributes are passed straight to the DAO.
     */
    public Object findEvtAbertoColabOutraOs(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        Colaborador colab = (Colaborador) request.getAttribute("colaborador");
        SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) request.getAttribute("subdivisao");

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findEvtAbertoColabOutraOs(colab, sub);

    }

    public Object findUltEventoFechadoColaborador(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Colaborador colab = (Colaborador) request.getAttribute("colaborador");

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findUltEventoFechadoColaborador(colab);

    }

    /**
     * The total initial cost and the total real cost of the order, read from "ordem", are both
     * computed by the DAO. This method returns that value as is.
     */
    public Object getValorTotalCustoInicialOs(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        OrdemServicoProdSobEnc ordem = (OrdemServicoProdSobEnc) request.getAttribute("ordem");

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().getValorTotalCustoInicialOs(ordem);
    }

    public Object getValorTotalCustoRealOs(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        OrdemServicoProdSobEnc ordem = (OrdemServicoProdSobEnc) request.getAttribute("ordem");

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().getValorTotalCustoRealOs(ordem);

    }

    /**
     * This lookup and findEvtOSSobEncDet pass the whole request to the DAO, which reads its own
     * attributes. That is why they declare no checked exceptions.
     */
    public Object findRequisicaoSubdivisaoTpEvento(CoreRequestContext request) {

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findRequisicaoSubdivisaoTpEvento(request);
    }

    public Object findEvtOSSobEncDet(CoreRequestContext request) {
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findEvtOSSobEncDet(request);
    }

    private void finalizarComunicadoProd(EventoOsProdSobEnc evt) {
    }

    /**
     * Throws with a user message when the DAO finds another event in the same period. The save
     * then stops before any cost or database work.
     */
    private void validarDatasEvento(EventoOsProdSobEnc evt) throws ExceptionService {
        boolean existEventoSup = DAOFactory.getInstance().getEventoOsProdSobEncDAO().verificaEventoMesmoPeriodo(evt);
        if (existEventoSup) {
            throw new ExceptionService("Já existe um evento apontado no mesmo período.");
        }
    }

    /**
     * Lists events for the fabrication lot given under "lote".
     */
    public Object findEvtOSSobEncPorLoteFabricacao(CoreRequestContext request) {
        LoteFabricacao lote = (LoteFabricacao) request.getAttribute("lote");

        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().findEvtOSSobEncPorLoteFabricacao(lote);
    }
}
