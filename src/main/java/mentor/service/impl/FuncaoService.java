/*
 * Builds HR listings of job functions, salaries, birthdays, periodic exams and employee events,
 * and deletes a job function together with its eSocial pre-events. Most report methods share one
 * shape: they read filter values from CoreRequestContext attributes, query FuncaoDAO through
 * DAOFactory, copy the filters into a HashMap of report parameters, and hand both to
 * RelatorioService.exportDataSource with a .jasper file under
 * CoreReportUtil.getNewPathListagens(). The OPCAO or "op" attribute is passed through unchanged as
 * the export option. buscarAlteracoesSalariasFuncoes returns its query result instead of exporting
 * it. excluirFuncaoNaoEnviada works through CoreDAOFactory and deletes rows.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class FuncaoService extends Service {

    private static Logger logger = Logger.getLogger(FuncaoService.class);
    /**
     * Like the other string constants in this class, its value is the exact name of the method it
     * belongs with.
     */
    public static String GERAR_CARGOS_SALARIOS = "gerarCargosSalarios";
    public static final String BUSCAR_ANIVERSARIANTES = "buscarAniversariantes";
    public static final String BUSCAR_EXAME_PERIODICO = "buscarExamePeriodico";
    public static final String LISTAGEM_RELACAO_COLABORADORES = "listagemRelacaoColaboradores";
    public static final String BUSCAR_ALTERACOES_SALARIAS_FUNCOES_ENTRE_DATAS = "buscarAlteracoesSalariasFuncoes";

    /**
     * Attribute types must match the casts, or a ClassCastException follows. Here the cost-centre
     * bounds are read as String, while buscarAniversariantes and gerarCargosSalariosSetorRh read
     * them as Integer. The "VIZUALIZAR_AUTONOMO" key is spelled as the caller must spell it. Both
     * PERIODO_INICIAL and PERIODO_FINAL go to the query.
     */
    public void gerarCargosSalarios(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        String idCentroCustoInicial = (String) request.getAttribute("CENTRO_CUSTO_INICIAL");
        String idCentroCustoFinal = (String) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        Integer ordenacao = (Integer) request.getAttribute("ORDENACAO");
        Date periodoFinal = (Date) request.getAttribute("PERIODO_FINAL");
        Date periodoInicial = (Date) request.getAttribute("PERIODO_INICIAL");
        Short visualizarAutonomo = (Short) request.getAttribute("VIZUALIZAR_AUTONOMO");
        // When DATA_INICIAL is absent, both bounds become the current time, and any DATA_FINAL the
        // caller did send is replaced. For example, a null start with an end in some past month
        // becomes a range from now to now.
        if (dataInicial == null) {
            dataInicial = new Date();
            dataFinal = new Date();
        }
        Collection cargosSalarios = DAOFactory.getInstance().getFuncaoDAO().gerarCargosSalarios(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, filtrarDataEmissao, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa, ordenacao, periodoInicial, periodoFinal, visualizarAutonomo);

        // The report receives the filter flags and bounds as given. The start date may be the
        // defaulted one from above, and EMPRESA is passed only to the query.
        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("ORDENACAO", ordenacao);
        h.put("FECHO", (String) request.getAttribute("FECHO"));
        // Only the final period goes to the report, under the key "PERIODO". The initial period is
        // used by the query alone.
        h.put("PERIODO", periodoFinal);
        // Runs after the query, so a DAO failure stops the method before anything is exported. The
        // same LISTAGEM_CARGOS_SALARIOS layout is used by gerarCargosSalariosSetorRh.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper", h, opcao, cargosSalarios);
    }

    /**
     * There is no default for the dates here, so null DATA_INICIAL and DATA_FINAL go to the query
     * as they are. FILTRAR_DATA_ADMISSAO is read but reaches only the report parameters and is not
     * passed to buscarAniversariantes.
     */
    public void buscarAniversariantes(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        // These company bounds are Long, unlike the Integer EMPRESA. They are passed to the query
        // only and do not appear among the report parameters.
        Long empresaInicial = (Long) request.getAttribute("ID_EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("ID_EMPRESA_FINAL");

        Collection c = DAOFactory.getInstance().getFuncaoDAO().buscarAniversariantes(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa, empresaInicial, empresaFinal);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("FECHO", (String) request.getAttribute("FECHO"));
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ANIVERSARIANTES.jasper", h, opcao, c);
    }

    /**
     * Same inputs and parameter map as buscarAniversariantes, without the company range.
     * FILTRAR_DATA_ADMISSAO again goes only to the report, and null dates are not defaulted.
     */
    public void buscarExamePeriodico(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");

        Collection c = DAOFactory.getInstance().getFuncaoDAO().buscarColaboradoresExamePeriodo(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("FECHO", (String) request.getAttribute("FECHO"));
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_EXAME_PERIODICO.jasper", h, opcao, c);
    }

    /**
     * Uses lower-case attribute keys, unlike the other report methods. The query runs once, before
     * the branch, with every filter. The branch then only picks the layout and its TITULO and DATA
     * labels. An ExceptionService from the query or the export is logged and shown as an error
     * dialog instead of being thrown.
     */
    public void listagemRelacaoColaboradores(CoreRequestContext r) {
        try {
            Integer parametro = (Integer) r.getAttribute("parametros");
            Integer filtro = (Integer) r.getAttribute("filtro");
            Date dataInicial = (Date) r.getAttribute("dataInicial");
            Date dataFinal = (Date) r.getAttribute("dataFinal");
            Integer opcao = (Integer) r.getAttribute("op");
            TipoCalculoEvento tipo = (TipoCalculoEvento) r.getAttribute("evento");
            Long idEmpresa = (Long) r.getAttribute("idEmpresa");
            Short sexo = (Short) r.getAttribute("sexo");
            Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
            Long ccInicial = (Long) r.getAttribute("ccInicial");
            Long ccFinal = (Long) r.getAttribute("ccFinal");
            Integer filtrarTurno = (Integer) r.getAttribute("filtrarTurno");
            Long turnoTrabalho = (Long) r.getAttribute("turnoTrabalho");

            HashMap h = new HashMap();
            List aux = DAOFactory.getInstance().getFuncaoDAO().buscarRelacaoColaboradores(filtro, tipo, parametro, dataInicial, dataFinal, idEmpresa, sexo, filtrarCentroCusto, ccInicial, ccFinal, filtrarTurno, turnoTrabalho);
            // With filtro 1, parametro picks the listing. For example, parametro 6 uses
            // LISTAGEM_AFASTAMENTO_FERIAS titled as a vacation-departure list. Values not handled
            // below, such as 4, export nothing.
            if (filtro.equals(1)) {
                if (parametro.equals(0)) {
                    h.put("TITULO", " Listagem de Admitidos ");
                    h.put("DATA", "Data Admissão");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_ATIVOS.jasper", h, opcao, aux);
                } else if (parametro.equals(1)) {
                    h.put("TITULO", " Listagem de Demitidos ");
                    h.put("DATA", " Data Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_DEMITIDOS.jasper", h, opcao, aux);
                } else if (parametro.equals(2)) {
                    h.put("TITULO", " Listagem de Afastados Por Data de Retorno ");
                    h.put("DATA", " Data de Retorno ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                } else if (parametro.equals(3)) {
                    h.put("TITULO", " Listagem de Afastados Por Data de Afastamento ");
                    h.put("DATA", " Data de Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                } else if (parametro.equals(5)) {
                    h.put("TITULO", "Listagem de Colaboradores Ativos");
                    h.put("DATA", " Data de Admissão");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_ATIVOS.jasper", h, opcao, aux);
                } else if (parametro.equals(6)) {
                    h.put("TITULO", "Listagem de Saída de Férias");
                    h.put("DATA", "Data de Saída");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, opcao, aux);
                } else if (parametro.equals(7)) {
                    h.put("TITULO", "Listagem de Retorno de Férias");
                    h.put("DATA", "Data de Retorno");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, opcao, aux);
                } else if (parametro.equals(8)) {
                    h.put("TITULO", "Listagem Vencimento Contrato Experiência");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_VENC_CONTRATO_EXPERIENCIA.jasper", h, opcao, aux);
                } else if (parametro.equals(9)) {
                    h.put("TITULO", " Listagem de Afastados  ");
                    h.put("DATA", " Data de Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                }
            } else {
                h.put("TITULO", " Listagem de Eventos Por Colaborador ");
                h.put("EVENTO", tipo.getEvento().getDescricao().toUpperCase());
                RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_EVENTOS_POR_COLABORADOR.jasper", h, opcao, aux);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao Gerar Relatorio.");
        }
    }

    /**
     * Returns the DAO list directly with no report export. The DAO takes the period bounds first
     * and the Long company id last.
     */
    public List buscarAlteracoesSalariasFuncoes(CoreRequestContext request) {
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getFuncaoDAO().buscarAlteracaoSalarialFuncaoPorPeriodo(periodoInicial, periodoFinal, idEmpresa);
    }
    /**
     * Pairs with gerarCargosSalariosSetorRh below. Its value is that method's name.
     */
    public static String GERAR_CARGOS_SALARIOS_SETOR_RH = "gerarCargosSalariosSetorRh";

    public static final String EXCLUIR_FUNCAO_NAO_ENVIADA = "excluirFuncaoNaoEnviada";

    /**
     * Mirrors gerarCargosSalarios, including setting both dates to now when DATA_INICIAL is null.
     * It differs in reading the cost-centre bounds as Integer and a single "PERIODO" date, which
     * goes to both the query and the report. It exports into the same LISTAGEM_CARGOS_SALARIOS
     * layout.
     */
    public void gerarCargosSalariosSetorRh(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        Integer ordenacao = (Integer) request.getAttribute("ORDENACAO");
        Date periodo = (Date) request.getAttribute("PERIODO");
        Short visualizarAutonomo = (Short) request.getAttribute("VIZUALIZAR_AUTONOMO");
        if (dataInicial == null) {
            dataInicial = new Date();
            dataFinal = new Date();
        }
        Collection cargosSalarios = DAOFactory.getInstance().getFuncaoDAO().gerarCargosSalariosSetorRh(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, filtrarDataEmissao, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa, ordenacao, periodo, visualizarAutonomo);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("ORDENACAO", ordenacao);
        h.put("FECHO", (String) request.getAttribute("FECHO"));
        h.put("PERIODO", periodo);
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper", h, opcao, cargosSalarios);
    }

    /**
     * Expects a Funcao under "funcao" whose pre-event list is not null. Each pre-event is deleted
     * first, and then the function itself.
     */
    public void excluirFuncaoNaoEnviada(CoreRequestContext r) throws ExceptionDatabase {
        Funcao vo = (Funcao) r.getAttribute("funcao");

        // The original list is kept in eventos while vo gets a fresh empty list, so the loop walks
        // the old entries and vo holds no pre-events when it is deleted. Each event also has its
        // funcao cleared before its own delete.
        if (!vo.getPreEventosEsocial().isEmpty()) {
            List<EsocPreEvento> eventos = vo.getPreEventosEsocial();
            vo.setPreEventosEsocial(new ArrayList<EsocPreEvento>());
            for (EsocPreEvento e : eventos) {
                e.setFuncao(null);
                CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
            }
        }

        // Reached whether or not there were pre-events. A failing delete propagates as
        // ExceptionDatabase.
        CoreDAOFactory.getInstance().getDAOFuncao().delete(vo);
    }
}
