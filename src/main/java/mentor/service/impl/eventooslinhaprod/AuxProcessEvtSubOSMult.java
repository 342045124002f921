/*
 * Builds one production-line event per sub-order of a multi-order event, each with its production
 * communication and stock requisition, then fails the whole batch if stock is short.
 * processarEvtMultOs is the entry point: it loads a stock balance snapshot into a field and walks
 * every group and sub-order through gerarEvento. gerarEvento fills the event and delegates to
 * getFaseProdutiva and gerarComunicado. Finally the entry point reads the shortage map that all
 * those calls share. processarEvtMultOs must run before the private helpers, because
 * gerarComunicado reads the snapshot field it sets.
 */
package mentor.service.impl.eventooslinhaprod;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.eventoosprodlinhaprod.UtilEventoOSCustoProdLinhaProd;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

class AuxProcessEvtSubOSMult {

    public AuxProcessEvtSubOSMult() {
    }
    /**
     * Stock balance snapshot for the company at the batch's final date; set by findSaldoEstoque
     * and handed to every requisition built in gerarComunicado, so all sub-orders of one run share
     * it.
     */
    private List<SaldoEstoqueGeralBasico> saldosEstoqueDispCache = null;
    private List<ParametrizacaoCtbComProd> paramComunicado;
    private List<ParametrizacaoCtbRequisicao> paramRequisicao;

    /**
     * Events are generated for every sub-order first and shortages are reported only afterwards,
     * so the message lists every missing item at once instead of stopping at the first.
     */
    void processarEvtMultOs(EventoOSProdLinMult eventoOSProdLinMult) throws ExceptionService, ExceptionDatabase {
        paramComunicado = getTodasParamComProd();
        paramRequisicao = getTodasParametrizacoes();
        // Must precede the loop, since gerarComunicado reads the field this sets.
        findSaldoEstoque(eventoOSProdLinMult.getDataFinal(), eventoOSProdLinMult.getEmpresa());
        // Shortage accumulator shared by every requisition of the batch; it is read below as
        // GradeCor keys mapping to the missing Double quantity, plus the key "detail" mapping each
        // GradeCor to a list of maps holding qtde, sub and ig.
        HashMap info = new HashMap();
        List<SaldoEstoqueGeralBasico> cacheSaldo = new LinkedList<>();
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                // gerarEvento reuses any event already attached to the sub-order, so reprocessing
                // the same batch fills those events again rather than building new ones.
                subOS.setEventoGerado(gerarEvento(subOS, evento, info, cacheSaldo));
            }
        }
        //Processa todos os eventos geraos, e verifica se falta estoque.
        String sb = "";
        Map detail = (Map) info.get("detail");
        // Only GradeCor keys produce messages; the "detail" entry is skipped by the instanceof
        // test. Relies on "detail" being present whenever any GradeCor key is.
        for (Object keySet : info.keySet()) {
            if (keySet instanceof GradeCor) {
                GradeCor gc = (GradeCor) keySet;
                Double d = (Double) info.get(keySet);
                // Example: a grade short by 0.5 whose detail lists two sub-orders needing 1.5 and
                // 1.0 yields a header showing 0.5, two indented OS/Sub lines, and a "=Total" line
                // of 2.5.
                sb += "Nao existe estoque suficiente para: " + gc.getProdutoGrade().getProduto().toString() + " Qtd falta: " + ContatoFormatUtil.formataNumero(d,6) + "\n";
                List<Map> details = (List<Map>) detail.get(gc);
                double total = 0;
                for (Map det : details) {
                    Double qtde = (Double) det.get("qtde");
                    SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) det.get("sub");
                    ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) det.get("ig");
                    sb += "       OS/Sub:"+sub.getOrdemServicoProdLinhaProd().getCodigo() +"-"+sub.getNrOrdem()+
                            " Qtde OS: " + sub.getQuantidadePrevista() + " Qtde Form: " + ig.getQuantidade() + " Total: " +qtde+ " Formulação(ID): " + ig.getGradeFormulaProduto().getIdentificador() + "\n";
                    // The total sums the per-sub-order quantities listed and is printed apart from
                    // the shortfall d shown in the header.
                    total += qtde;
                }
                sb += "       =Total: " + ContatoFormatUtil.formataNumero(total,6) +"\n";
            }
        }
        // On any shortage, every sub-order's generated event is detached before throwing, so the
        // caller's object carries no partial results; this also detaches events that existed
        // before the call.
        if(sb.toString().length() > 0){
            for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
                for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                    subOS.setEventoGerado(null);
                }
            }
            throw new ExceptionService(sb);
        }
    }

    /**
     * Loads the company's available stock per grade and stock center at dataBase into
     * saldosEstoqueDispCache, replacing any earlier snapshot.
     */
    private void findSaldoEstoque(Date dataBase, Empresa empresa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("data", dataBase);
        cq.setAttribute("produtoInicial", 0l);
        cq.setAttribute("produtoFinal", 999999999l);
        cq.setAttribute("gradeInicial", 0l);
        cq.setAttribute("gradeFinal", 999999999l);
        cq.setAttribute("centroEstInicial", 0l);
        cq.setAttribute("centroEstFinal", 999999999l);
        cq.setAttribute("tipoProdutoInicial", 0);
        cq.setAttribute("tipoProdutoFinal", 99);
        cq.setAttribute("tipoPesquisa", (short) 2);
        cq.setAttribute("idEmpresa", empresa);
        cq.setAttribute("tipoDisponibilidade", (short) 2);
        cq.setAttribute("tipoEstoqueCentroEstoque", (short) 1);
        // The company identifier is passed as both bounds of the company range, limiting the query
        // to that one company.
        saldosEstoqueDispCache = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoPorGradeCentroEstoqueBasico(null, null, dataBase, 
                empresa.getIdentificador(), empresa.getIdentificador(), null, null, null, null, 4, 2, 2, (short) 2, (short) 1, null);
    }

    /**
     * Fills an event from the parent multi-order header and the sub-order, attaches its production
     * communication and requisition, and prepares cost data; the same instance is returned whether
     * it is new or reused.
     */
    private EventoOsProducaoLinhaProd gerarEvento(EventoOSProdLinMultSubOS subOS, EventoOSProdLinMultGC evento, HashMap info, List<SaldoEstoqueGeralBasico> cacheSaldo) throws ExceptionService, ExceptionDatabase {
        EventoOsProducaoLinhaProd ev = subOS.getEventoGerado();
        if (ev == null) {
            ev = new EventoOsProducaoLinhaProd();
        }
        ev.setDataAbertura(evento.getEventoOSProdLinMult().getDataInicial());
        ev.setDataFechamento(evento.getEventoOSProdLinMult().getDataFinal());
        ev.setDataCadastro(new Date());
        ev.setEmpresa(evento.getEventoOSProdLinMult().getEmpresa());
        ev.setFaseProdutiva(getFaseProdutiva(subOS));
        // Hours come from the header's start and end dates, so sub-orders sharing a header get the
        // same duration.
        ev.setHoraEvento(DateUtil.calcularDifHoras(ev.getDataAbertura(), ev.getDataFechamento()));
        ev.setSubdivisaoOSProd(subOS.getSubDivisaoOS());
        ev.setTipoApontEvento(evento.getEventoOSProdLinMult().getTipoApontEvento());
        ev.setTipoEvento(evento.getEventoOSProdLinMult().getTipoEvento());
        ev.setTurnoDeTrabalho(evento.getEventoOSProdLinMult().getTurnoDeTrabalho());
        ev.setClassificacaoEvento(evento.getEventoOSProdLinMult().getClassificacaoEvento());
        //gerar colaborador
        if (evento.getEventoOSProdLinMult().getColaborador() != null) {
            ColabEvtOsProdLinhaProd cc = new ColabEvtOsProdLinhaProd();
            cc.setColaborador(evento.getEventoOSProdLinMult().getColaborador());
            cc.setEventoOsProducao(ev);
            List aux =  new ArrayList<ColabEvtOsProdLinhaProd>();
            aux.add(cc);
            ev.setColaboradoresEvtProd(aux);
        }else{
            ev.setColaboradoresEvtProd(new ArrayList());
        }
        //gerar comunicado
        gerarComunicado(ev, subOS, evento, info, saldosEstoqueDispCache);
        // Runs last, once the communication exists, using the PCP option that chooses how hourly
        // cell cost is looked up.
        new UtilEventoOSCustoProdLinhaProd().beforeSaveEventoOS(ev, StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel());
        return ev;
    }

    /**
     * A sub-order without a production route aborts the whole batch with an exception naming the
     * order's identifier; otherwise the route's first active phase is used.
     */
    private FaseProdutiva getFaseProdutiva(EventoOSProdLinMultSubOS subOS) throws ExceptionService {
        if (subOS.getSubDivisaoOS().getRoteiroProducao() == null) {
            throw new ExceptionService("SubOS sem roteiro de producao informado ID(OS): " + subOS.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getIdentificador());
        }
        return CompRoteiroProducao.getFirstAtiva(subOS.getSubDivisaoOS().getRoteiroProducao());
    }

    /**
     * Describes the sub-order's production as a single temporary line, with the produced quantity
     * given for both quantity arguments, then builds the communication and stock requisition from
     * it.
     */
    private void gerarComunicado(EventoOsProducaoLinhaProd ev, EventoOSProdLinMultSubOS subOS, EventoOSProdLinMultGC evento, HashMap info, List<SaldoEstoqueGeralBasico> cacheSaldo) throws ExceptionService {
        TempOSLinhaProducao item = new TempOSLinhaProducao(
                subOS.getQuantidadeProd(),
                subOS.getQuantidadeProd(),
                subOS.getCentroEstoque(),
                subOS.getLoteFabricacao(),
                TipoProducaoUtilities.getTipoProducao(3),
                ev.getSubdivisaoOSProd().getGradeFormulaProduto(),
                ev.getSubdivisaoOSProd().getGradeCor(), new ArrayList(), 0);
        // Wrapped in a one-item list because the result type holds a list of lines for the
        // subdivision.
        List l = new LinkedList();
        l.add(item);
        TempOSLinhaResultado temp = new TempOSLinhaResultado(ev.getSubdivisaoOSProd(), l);
        //fazer comunicado
        ComunicadoProducao c = OrdemServicoProdLinhaProdUtilities.getComunicadoProducaoLinhaProducao(
                ev.getComunicadoProducao(), temp, ev.getFaseProdutiva(), ev.getDataFechamento(), null, false);
        ev.setComunicadoProducao(c);
        // The back-reference ties the communication to this event.
        c.setEventoOsProducao(ev);
        // info is the shared shortage map that processarEvtMultOs inspects once every sub-order
        // has been processed.
        OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio(temp, ev.getDataFechamento(), ev.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd(), ev.getFaseProdutiva(), null, null,  cacheSaldo,  info);
    }

    /**
     * Loads every requisition accounting parametrization into the list returned.
     */
    private List<ParametrizacaoCtbRequisicao> getTodasParametrizacoes() throws ExceptionService {
        return (List<ParametrizacaoCtbRequisicao>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao());
    }

    private List<ParametrizacaoCtbComProd> getTodasParamComProd() throws ExceptionService {
        return (List<ParametrizacaoCtbComProd>) Service.simpleFindAll(DAOFactory.getInstance().getDAOParametrizacaoCtbComProd());
    }
}
