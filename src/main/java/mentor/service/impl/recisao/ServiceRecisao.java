/*
 * Serves termination-related lookups by sending each one to the termination DAO obtained from
 * DAOFactory. Methods come in two styles: some unpack a collaborator, dates, HR company or
 * termination record from the request and pass typed arguments, while others pass the whole
 * request and leave the DAO to read its own attributes. Each public String field holds a method
 * name, and it is the string, not the field's name, that matches a method; for example,
 * FIND_TOTAL_VALOR_MEDIA_FERIAS holds findTotalValorEvento. No state is kept between calls.
 */
package mentor.service.impl.recisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceRecisao extends Service {

    public static String FIND_TOTAL_REFERENCIA_EVENTO = "findTotalReferenciaEvento";

    /**
     * Returns 0 on every call, without reading the request or touching the DAO.
     */
    public Double findTotalReferenciaEvento(final CoreRequestContext r) {
        return 0d;
    }

    public static String FIND_TOTAL_VALOR_MEDIA_FERIAS = "findTotalValorEvento";

    /**
     * The whole request goes to findTotalValorMediaFeriasAviso, so the result depends on whichever
     * attributes that DAO method reads itself.
     */
    public Double findTotalValorEvento(final CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorMediaFeriasAviso(r);
    }

    public static String FIND_TOTAL_VALOR_MEDIA_13 = "findTotalValorMediaDec";

    public Double findTotalValorMediaDec(final CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorMedia13(r);
    }

    public static String FIND_DATA_ULTIMA_FERIAS = "findDataUltimaFerias";

    public Date findDataUltimaFerias(CoreRequestContext request) {
        // Reads the lowercase key colaborador, while findEventosFixosProventos reads COLABORADOR,
        // so callers must use the exact key each method expects.
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().findDataUltimaFerias(c);
    }

    public static String VALOR_MEDIA_FERIAS = "valorMediaFerias";

    public List valorMediaFerias(CoreRequestContext req) throws ExceptionService {
        return DAOFactory.getInstance().getDAORecisao().getItensMediaFeriasRecisao(req);
    }

    public static String FIND_EVENTOS_FIXOS_COLABORADORES = "findEventosFixosColaboradores";

    /**
     * This method is static, unlike the lookups above. Collaborator, reference date and HR company
     * are each cast and passed to the DAO as they are, including when an attribute is null.
     */
    public static List findEventosFixosColaboradores(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataParametro = (Date) r.getAttribute("dataParametro");
        EmpresaRh empresaRh = (EmpresaRh) r.getAttribute("empresaRh");
        return DAOFactory.getInstance().getDAORecisao().findEventosFixosColaboradores(c, dataParametro, empresaRh);
    }

    public static String FIND_DELIGAMENTOS_POR_PERIODO = "findDesligamentosPorPeriodo";

    public static List findDesligamentosPorPeriodo(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().getDesligamentosPeriodos(r);
    }

    public static String FIND_ARRED_MES_ANTERIOR_RESCISAO = "findArredMesAnteriorRescisao";

    public static Object findArredMesAnteriorRescisao(CoreRequestContext r) {
        // Reads the termination under the uppercase key RESCISAO, the same key used by
        // findValorAdiantamento and findPreEvtSalarioNeg.
        Recisao recisao = (Recisao) r.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().findPreEventoColaborador(recisao);
    }

    public static String FIND_DESCONTO_ADIANT_SALARIO = "findValorAdiantamento";

    /**
     * Registered under FIND_DESCONTO_ADIANT_SALARIO, although the string it holds is
     * findValorAdiantamento; the method returns whatever buscarValorPagamentoAdiantamento yields
     * for the termination.
     */
    public static Double findValorAdiantamento(CoreRequestContext r) {
        Recisao recisao = (Recisao) r.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().buscarValorPagamentoAdiantamento(recisao);
    }

    public static String FIND_VALOR_EVENTO_FERIAS = "findValorEventoFerias";

    public static Double findValorEventoFerias(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorEventoFerias(r);
    }

    public static String FIND_EVENTOS_FIXOS_PROVENTOS = "findEventosFixosProventos";

    public static List findEventosFixosProventos(CoreRequestContext r) {
        // Uses the uppercase key COLABORADOR here, in contrast to the lowercase colaborador read
        // by the other collaborator lookups in this class.
        Colaborador c = (Colaborador) r.getAttribute("COLABORADOR");
        return DAOFactory.getInstance().getDAORecisao().findEventosFixosColaboradoresProventos(c);
    }

    public static String FIND_VALOR_EVENTO_RESCISAO_INDENIZADA = "findValorRescisaoIndenizada";

    public static Double findValorRescisaoIndenizada(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().findValorEventoRecisao(r);
    }

    public static String ESCREVER_ULTIMO_TRES_SALARIOS = "escreverUltimosTresSalarios";
    /**
     * The four constants from here pair with the last four methods, in the same order;
     * ESCREVER_ULTIMO_TRES_SALARIOS pairs with the method declared directly below them.
     */
    public static final String FIND_PRE_EVT_SALARIO_NEG = "findPreEvtSalarioNeg";
    public static final String FIND_EMPRESTIMO_CONSIGNADO = "findEmprestimoConsignado";
    public static final String FIND_ATUALIZACAO_CAGED = "findAtualizacaoCaged";
    public static final String BUSCAR_QUANTIDADE_BANCO_HORAS = "buscarQuantidadeBancoHoras";

    public static List escreverUltimosTresSalarios(CoreRequestContext r) {
        return DAOFactory.getInstance().getDAORecisao().findUltimoTresSalarios(r);
    }

    public static Object findPreEvtSalarioNeg(CoreRequestContext r) {
        Recisao recisao = (Recisao) r.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().findVlrSaldoSalarioNegativo(recisao);
    }

    public List findEmprestimoConsignado(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        // The loan lookup is bounded by the collaborator together with the date read under the key
        // dataAfastamento.
        Date dataAfastamento = (Date) request.getAttribute("dataAfastamento");
        return DAOFactory.getInstance().getDAORecisao().findEmprestimoConsignadoRescisao(colaborador, dataAfastamento);
    }

    public String findAtualizacaoCaged(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().getAtualizacaoCaged(periodo, colaborador);
    }

    /**
     * Despite its name, the method returns the List produced by buscarQuantidadeHorasBd rather
     * than a single number.
     */
    public List buscarQuantidadeBancoHoras(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().buscarQuantidadeHorasBd(colaborador);
    }
}
