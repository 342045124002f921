/*
 * Serves the requests behind employment termination records (Recisao), which set a colaborador's
 * demission date when saved. Each public method takes its inputs from named CoreRequestContext
 * attributes, casts them and hands them to the RecisaoNova or Recisao DAO, or to the
 * thirteenth-salary calculation utility. Saving runs a fixed sequence: reject a second termination
 * for the colaborador, run the stability check when pedidoDemissao is 0, flag one item for
 * accounting, persist, then update the colaborador. Deletion records the linked events first,
 * deletes the termination, removes the events dated on the payment day and, for a
 * non-complementary termination, has the DAO update the colaborador. Apart from the static logger
 * and constants the class keeps no state between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.SituacaoColaborador;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.apuracaovalordecimoterceiro.UtilCalculoPagamentoDecimoTerceiro;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ServiceRecisaoNova extends Service {

    private static Logger logger = Logger.getLogger(ServiceRecisaoNova.class);

    /**
     * Each value equals the name of one public method of this class, though a constant's name and
     * value can differ: FIND_MEDIAS_DEC_RECISAO_VARIAVEL holds "findMediasDecRecisao" and
     * FIND_MEDIAS_AVISO_INDENIZADO_VARIAVEL holds "findMediasAvisoRecisao".
     */
    public static final String FIND_MEDIA_FERIAS_RESCISAO_FIXA = "findMediaFeriasRescisaoFixa";
    public static final String FIND_MEDIAS_FERIAS_RECISAO_VARIAVEL = "findMediasFeriasRecisaoVariavel";
    public static final String FIND_MEDIAS_DEC_RECISAO_VARIAVEL = "findMediasDecRecisao";
    public static final String FIND_MEDIA_FIXA_AVISO_INDENIZADO = "findMediaFixaAvisoIndenizado";
    public static final String FIND_MEDIAS_AVISO_INDENIZADO_VARIAVEL = "findMediasAvisoRecisao";
    public static final String FIND_VALOR_ADD_DEC_RESCISAO = "findValorAddDecRescisao";
    public static final String FIND_RECISAO_COMPLEMENTAR_SEFIP = "findRecisaoComplementarSefip";
    public static final String SALVAR_RESCISAO = "salvarRescisao";
    public static final String EXCLUIR_RESCISAO = "excluirRescisao";
    public static final String BUSCAR_QTADE_FALTAS = "buscarQtdadeFaltas";
    public static final String ULTIMA_REMUNERACAO_POR_COLABORADOR = "ultimaRemuneracaoPorColaborador";
    public static final String FIND_MEDIA_FIXA_DEC = "findMediaFixaDecRescisao";
    public static final String FIND_DATA_RETORNO_FERIAS = "findDataRetornoFerias";
    public static final String VERIFICAR_PAGAMENTO_DECIMO_TERCEIRO = "verificarPagamentoDecimoTerceiro";
    public static final String FIND_VALORES_RESCISAO_ANTERIOR = "findValoresRescisaoAnterior";
    public static final String VERIFICAR_OUTRAS_BASES_MES_AFASTAMENTO = "verificarOutrasBasesMesAfastamento";
    public static final String VERIFICAR_AFASTAMENTOS_DEDUCAO_FERIAS = "verificarAfastamentosDeducaoFerias";
    public static final String VERIFICAR_ESTABILIDADE_COLABORADOR = "verificarEstabilidadeColaborador";

    /**
     * Needs only the "colaborador" attribute; no date range is passed to
     * findEventosMediaFixaFerias.
     */
    @SuppressWarnings("rawtypes")
	public List findMediaFeriasRescisaoFixa(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findEventosMediaFixaFerias(colaborador);
    }

    /**
     * Passes the dataInicio–dataFim range, the literal selector (short) 1 and the "recisao"
     * attribute to the DAO's findMediasFeriasRecisaoVariavel.
     */
    @SuppressWarnings("rawtypes")
	public List findMediasFeriasRecisaoVariavel(CoreRequestContext r) throws ExceptionService {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Recisao recisao = (Recisao) r.getAttribute("recisao");
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findMediasFeriasRecisaoVariavel(dataInicio, dataFim, (short) 1, recisao);
    }

    /**
     * Shares the DAO query findMediasRecisao with findMediasAvisoRecisao; the two differ only in
     * the selector, (short) 2 here and (short) 3 there, with the range read from "dataInicio" and
     * "dataFim".
     */
    @SuppressWarnings("rawtypes")
	public List findMediasDecRecisao(CoreRequestContext r) throws ExceptionService {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findMediasRecisao(dataInicio, dataFim, c, (short) 2);
    }

    /**
     * Same shape as findMediaFeriasRescisaoFixa but calls findEventosMediaFixaAviso.
     */
    @SuppressWarnings("rawtypes")
	public List findMediaFixaAvisoIndenizado(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findEventosMediaFixaAviso(colaborador);
    }

    /**
     * Same query and attributes as findMediasDecRecisao with selector (short) 3.
     */
    @SuppressWarnings("rawtypes")
	public List findMediasAvisoRecisao(CoreRequestContext r) throws ExceptionService {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findMediasRecisao(dataInicio, dataFim, c, (short) 3);
    }

    /**
     * Computes the discount for the termination's colaborador in the calendar year of its
     * dataAfastamento. The two event codes come from the company RH settings in StaticObjects,
     * getTipoCalculoEventoArredMesAnterior and getTipoCalculoEventoArred; each becomes 0 when that
     * setting is null, so a company with neither configured passes 0 and 0.
     */
    public Double findValorAddDecRescisao(CoreRequestContext r) throws ExceptionDatabase {
        Recisao recisao = (Recisao) r.getAttribute("recisao");
        Long arredAnt = StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior() == null ? 0L
                : StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior().getEvento().getCodigo();

        Long arredProx = StaticObjects.getEmpresaRh().getTipoCalculoEventoArred() == null ? 0L
                : StaticObjects.getEmpresaRh().getTipoCalculoEventoArred().getEvento().getCodigo();

        return new UtilCalculoPagamentoDecimoTerceiro().findValorDescontoAdiantamentoDecimoTerceiro(recisao.getColaborador(),
                DateUtil.yearFromDate(recisao.getDataAfastamento()), arredAnt, arredProx);
    }

    /**
     * Hands the dataInicio–dataFim range and the Long company id from "idEmpresa" to the DAO's
     * getRecisaoComplementar; declares no checked exception.
     */
    @SuppressWarnings("rawtypes")
	public List findRecisaoComplementarSefip(CoreRequestContext r) {
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Long idEmpresa = (Long) r.getAttribute("idEmpresa");
        return DAOFactory.getInstance().getDAORecisaoNova().getRecisaoComplementar(dataInicio, dataFim, idEmpresa);
    }

    /**
     * Expects the termination under "rescisao" (with an s), unlike the lookups that use "recisao".
     * The checks come before the save so that an ExceptionService from them stops the method
     * before anything is written, and contabilizarLiquido changes items in memory so its flag goes
     * out with this save. Returns the saved termination, not the colaborador.
     */
    public Object salvarRescisao(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Recisao recisao = (Recisao) r.getAttribute("rescisao");
        verificarExistenciaRecisao(recisao);
        verificarCadastroEstabilidade(recisao);
        contabilizarLiquido(recisao);
        recisao = (Recisao) Service.simpleSave(DAOFactory.getInstance().getDAORecisao(), recisao);
        // The colaborador is taken from the saved instance, gets dataAfastamento as its demission
        // date and the SituacaoColaborador with primary key 3, and is saved on its own.
        Colaborador colaborador = recisao.getColaborador();
        colaborador.setDataDemissao(recisao.getDataAfastamento());
        colaborador.setSituacaoColaborador((SituacaoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOSituacaoColaborador(), 3l));
        colaborador = (Colaborador) DAOFactory.getInstance().getColaboradorDAO().saveOrUpdate(colaborador);
        return recisao;
    }

    /**
     * Events are gathered from the items before the delete so they are still at hand afterwards.
     * When getRecisaoComplementar is 0 the DAO updates the colaborador's demission date and
     * situation; a complementary termination leaves the colaborador as is.
     */
    public void excluirRescisao(CoreRequestContext request) throws ExceptionService {
        Recisao recisao = (Recisao) request.getAttribute("rescisao");
        Date dataPagamento = recisao.getDataPagamento();
        List<EventoColaborador> evts = new ArrayList<EventoColaborador>();
        for (ItemMovimentoRescisao item : recisao.getItemRescisao()) {
            evts.add(item.getEventoColaborador());
        }
        Colaborador colaborador = recisao.getColaborador();
        simpleDelete(DAOFactory.getInstance().getDAORecisaoNova(), recisao);
        deletarEventoColaboradorRecisao(evts, dataPagamento);
        if (recisao.getRecisaoComplementar().equals((short) 0)) {
            DAOFactory.getInstance().getDAORecisaoNova().updateDataDemissaoColaborador(colaborador);
            DAOFactory.getInstance().getDAORecisaoNova().updateSituacaoColaborador(colaborador);
        }
    }
    
    /**
     * Returns the DAO's absence count as a Double for the colaborador between periodoInicial and
     * periodoFinal.
     */
    public Double buscarQtdadeFaltas(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getDAORecisaoNova().buscarNumeroFaltas(c, periodoInicial, periodoFinal);
    }
    
    public Double ultimaRemuneracaoPorColaborador(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisaoNova().findUltimaRemuneracaoColaborador(c);
    }
    
    /**
     * Reads the start date from "periodo", not "periodoInicial", before calling
     * findEventosMediaFixaDec.
     */
    @SuppressWarnings("rawtypes")
	public List findMediaFixaDecRescisao(CoreRequestContext request) {
    	Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodo");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getDAORecisaoNova().findEventosMediaFixaDec(c, periodo, periodoFinal);
    }
    
	/**
	 * Works in two passes: the first keeps each event whose dataInicial is non-null and whose
	 * dataInicial and dataFinal both equal dataPagamento, printing the others' event descriptions
	 * to standard error; the second deletes the kept ones. Example: with payment date D, an event
	 * from D to D is deleted, while one running from an earlier date to D, or with no dataInicial,
	 * stays.
	 */
	private void deletarEventoColaboradorRecisao(List<EventoColaborador> evts, Date dataPagamento) throws ExceptionService {
        List<EventoColaborador> aux = new ArrayList<EventoColaborador>();
        for (EventoColaborador evt : evts) {
            System.err.println(evt.getIdentificador());
            if ((evt.getDataInicial() != null) && evt.getDataInicial().equals(dataPagamento)
                    && evt.getDataFinal().equals(dataPagamento)) {
                aux.add(evt);
            } else {
                System.err.println(" Este não faz parte: " + evt.getTipoCalculoEvento().getEvento().getDescricao());
            }
        }
        for (EventoColaborador eventoColaborador : aux) {
            simpleDelete(DAOFactory.getInstance().getEventoColaboradorDAO(), eventoColaborador);

        }
    }

    /**
     * Throws only when the DAO returns exactly 1; 0 or any other value lets the save go on.
     */
    private void verificarExistenciaRecisao(Recisao r) throws ExceptionService {
        final Integer ret = DAOFactory.getInstance().getDAORecisaoNova().existeRecisaoColaborador(r);
        if (ret.equals(1))
            throw new ExceptionService("Já existe uma rescisão para este colaborador.");
    }
    
    /**
     * Uses the keys "dataInicio" and "dataFinal", unlike "dataFim" in the averages queries.
     */
    public Date findDataRetornoFerias(CoreRequestContext request){
    	Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
    	Date dataInicio = (Date) request.getAttribute("dataInicio");
    	Date dataFinal = (Date) request.getAttribute("dataFinal");
    	return DAOFactory.getInstance().getDAORecisaoNova().findDataRetornoFerias(dataInicio, dataFinal, colaborador);
    }
    
    /**
     * Uses upper-case attribute keys "COLABORADOR" and "DATA_AFASTAMENTO", unlike the rest of the
     * class; a caller setting "colaborador" gets null here.
     */
    public Integer verificarPagamentoDecimoTerceiro(CoreRequestContext request){
    	Colaborador colaborador = (Colaborador) request.getAttribute("COLABORADOR");
    	Date dataAfastamento = (Date) request.getAttribute("DATA_AFASTAMENTO");
    	return DAOFactory.getInstance().getDAORecisaoNova().findPagamentoDecimoTerceiro(colaborador, dataAfastamento);
    }
    
    /**
     * Returns the DAO's raw HashMap for the colaborador, the payment date and the
     * dataInicial–dataFinal range.
     */
    public HashMap findValoresRescisaoAnterior(CoreRequestContext request){
    	Date dataPagamento = (Date)request.getAttribute("dataPagamento");
    	Date dataInicial = (Date)request.getAttribute("dataInicial");
    	Date dataFinal = (Date)request.getAttribute("dataFinal");
    	Colaborador colaborador = (Colaborador)request.getAttribute("colaborador");
    	return DAOFactory.getInstance().getDAORecisaoNova().getValoresRescisoesAnterior(colaborador, dataPagamento, dataInicial, dataFinal);
    }
    
    /**
     * Acts only on a termination whose getRecisaoComplementar is 0 and whose afastamento and
     * payment dates give different month numbers. Then the first item whose event code is 1019
     * gets descartarContabilizacao = 1 and the method returns, so a later item with the same code
     * is left unflagged. Example: afastamento and payment both in March return at once; March and
     * April lead to the flag.
     */
    private void contabilizarLiquido(Recisao recisao) {
        if (recisao.getRecisaoComplementar().equals((short) 0)) {
            Integer mesAfastamento = DateUtil.monthFromDate(recisao.getDataAfastamento());
            Integer mesPagamento = DateUtil.monthFromDate(recisao.getDataPagamento());
            if (mesAfastamento == mesPagamento)
                return;
            for (ItemMovimentoRescisao i : recisao.getItemRescisao()) {
                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019l)) {
                    i.setDescartarContabilizacao((short) 1);
                    return;
                }
            }
        }
    }

    /**
     * Runs the DAO stability check only when the CadastroRecisao's pedidoDemissao is set and
     * equals 0; null or any other value skips it. Only an exception from the DAO call stops
     * salvarRescisao.
     */
    private void verificarCadastroEstabilidade(Recisao recisao) throws ExceptionService {
        if ((recisao.getCadastroRecisao().getPedidoDemissao() != null) && recisao.getCadastroRecisao().getPedidoDemissao().equals((short) 0)) {
            Colaborador colaborador = recisao.getColaborador();
            Date dataAfastamento = recisao.getDataAfastamento();
            DAOFactory.getInstance().getDAORecisao().verificarEstabilidadeColaborador(colaborador, dataAfastamento);
        }
    }
    
    /**
     * Goes through the Recisao DAO rather than RecisaoNova, reading "colaborador" and
     * "dataPagamento".
     */
    public HashMap verificarOutrasBasesMesAfastamento(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
    	Date dataPagamento = (Date) request.getAttribute("dataPagamento");
    	return DAOFactory.getInstance().getDAORecisao().verificarBasesMesAfastamento(colaborador, dataPagamento);
	}
    
    /**
     * Returns the DAO's Short for the colaborador over dataInicioPeriodo–dataFinalPeriodo.
     */
    public Short verificarAfastamentosDeducaoFerias(CoreRequestContext request){
    	Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
    	Date dataInicioPeriodo = (Date) request.getAttribute("dataInicioPeriodo");
    	Date dataFinalPeriodo = (Date) request.getAttribute("dataFinalPeriodo");
    	return DAOFactory.getInstance().getDAORecisaoNova().verificarAfastamentoDeducaoFerias(colaborador, dataInicioPeriodo, dataFinalPeriodo);
    }
    
    /**
     * Exposes the same DAO check that salvarRescisao runs, returning its Integer to the caller and
     * without the pedidoDemissao condition.
     */
    public Integer verificarEstabilidadeColaborador(CoreRequestContext request) throws ExceptionService{
    	Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
    	Date dataAfastamento = (Date) request.getAttribute("dataAfastamento");
    	return DAOFactory.getInstance().getDAORecisao().verificarEstabilidadeColaborador(colaborador, dataAfastamento);
    }
}
