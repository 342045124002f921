/*
 * Runs the yearly accounting close for a company group, with each public step taking its input
 * from a CoreRequestContext. salvarSaldosAntesFechTotalPeriodo snapshots every account balance at
 * the period's end date into SaldoContaAno rows. encerrarAnoContabilInternal turns the nonzero
 * balances of accounts with nature code "04" into a batch of closing entries against the close's
 * result account. salvarSaldosAtuais reloads the saved close, fills each snapshot row with prior
 * balance, credits and debits for the whole period, and attaches a BloqueioGeral that locks the
 * period in every module for each company of the group. estornarEncerramentoContAntigo deletes the
 * closing entries, the yearly balances and the accounting lock.
 */
package mentor.service.impl.encerramentocontabil;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;
import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.BloqueioCupomFiscal;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import com.touchcomp.basementor.model.vo.BloqueioMovFolhas;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.BloqueioRequisicao;
import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SaldoContaAno;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.SaldoContaAnoService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Stateless service: apart from the logger, nothing is kept between calls, and every step works on
 * the EncerramentoContabil or BloqueioContabil it receives.
 */
public class EncerramentoContabilService extends Service {

    private static Logger logger = Logger.getLogger(EncerramentoContabilService.class);
    /**
     * Each of these values is the exact name of a public method below, so it can be passed to
     * execute as the operation key, the same way this class calls other services with their own
     * constants.
     */
    public static final String SALVAR_SALDOS_ATUAIS_ENC = "salvarSaldosAtuais";
    public static final String GET_ENCERRAMENTO_DATA_EMPRESA = "getEncerramentoDataEmpresa";
    public static final String SALVAR_SALDOS_ANTES_FECH_PER = "salvarSaldosAntesFechTotalPeriodo";
    public static final String ENCERRAR_ANO_CONTABIL = "encerrarAnoContabilInternal";
    public static final String ESTORNAR_ENC_CONTABIL_ANTIGO = "estornarEncerramentoContAntigo";

    /**
     * Salva os saldos do período, barrando o período e gerando os bloqueios do encerramento.
     */
    public Object salvarSaldosAtuais(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        // Only the identifier of the incoming vo is used, because the next line replaces it with
        // the copy stored in the database.
        EncerramentoContabil vo = (EncerramentoContabil) request.getAttribute("vo");

        // The reloaded close must already hold its SaldoContaAno rows, such as those written by
        // salvarSaldosAntesFechTotalPeriodo, since salvarEAtualizarSaldosAnuais only updates rows
        // that exist and adds none.
        vo = (EncerramentoContabil) DAOFactory.getInstance().getEncerramentoContabilDAO().findByPrimaryKey(vo.getIdentificador());

        // Setting the flag to 1 marks the period as barred; it is saved together with the balances
        // and locks in the single saveOrUpdate below.
        vo.setBloquearPeriodo((short) 1);

        salvarEAtualizarSaldosAnuais(vo);

        // The lock is built after the balances are filled, and both changes reach the database
        // only through the saveOrUpdate call.
        vo.setBloqueioGeral(createBloqueio(vo));

        vo = (EncerramentoContabil) DAOFactory.getInstance().getEncerramentoContabilDAO().saveOrUpdate(vo);

        return vo;
    }

    /**
     * Pega o encerramento contabil de uma data em uma determinada empresa
     */
    public Object getEncerramentoDataEmpresa(CoreRequestContext request)
            throws ExceptionService, ExceptionDatabase {

        Empresa vo = (Empresa) request.getAttribute("EMPRESA");
        // The attribute keys are upper case here, unlike the lower case "vo", "ano" and "bloqueio"
        // keys read by the other methods, so callers must use these exact names.
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");

        return DAOFactory.getInstance().getEncerramentoContabilDAO().getEncerramentoDataEmpresa(vo, dataFinal);
    }

    /**
     * Salva no encerramento os saldos das contas antes do fechamento do período.
     */
    public Object salvarSaldosAntesFechTotalPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        EncerramentoContabil vo = (EncerramentoContabil) request.getAttribute("vo");

        // Start and end are both the final date, so each returned SaldoContaContabil carries the
        // balance of the account as of that day, before any closing entry exists.
        Collection saldos = getSaldosConta(vo.getDataFinal(), vo.getDataFinal(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());

        // Replaces whatever SaldoContaAno list the close had with one new row per returned
        // balance, each storing that balance as its value before the close.
        vo.setSaldoContasAno(saldosContaToSaldosContaAno(saldos, vo));

        vo = (EncerramentoContabil) DAOFactory.getInstance().getEncerramentoContabilDAO().saveOrUpdate(vo);

        return vo;
    }

    /**
     * encerra o período configurado.
     */
    public Object encerrarAnoContabilInternal(CoreRequestContext request) throws ExceptionService {
        // Only ExceptionDatabase from the save is caught and wrapped; an ExceptionService thrown
        // while reading balances or building entries propagates unchanged.
        try {

            EncerramentoContabil vo = (EncerramentoContabil) request.getAttribute("vo");

            Collection saldos = getSaldosContaResultado(vo.getDataFinal(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());

            // Gets null when no account qualifies for a closing entry, so the close is saved with
            // no result batch.
            vo.setLoteLancRes(getLoteLancResultado(saldos, vo));

            vo = (EncerramentoContabil) DAOFactory.getInstance().getEncerramentoContabilDAO().saveOrUpdate(vo);

            return vo;
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o encerramento.", ex);
        }
    }

    /**
     * Apaga os lançamentos e os saldos anuais do fechamento e o bloqueio contábil.
     */
    public boolean estornarEncerramentoContAntigo(CoreRequestContext request) throws ExceptionService {

        // Expects "ano" as a Long and "bloqueio" as the BloqueioContabil to undo; the batch to
        // delete is read from that lock's own getLoteResultado.
        Long ano = (Long) request.getAttribute("ano");
        BloqueioContabil bloqueio = (BloqueioContabil) request.getAttribute("bloqueio");

        apagarFechamentoContabil(bloqueio, ano, bloqueio.getLoteResultado());

        // The caller receives false once the deletion completes without throwing; failures arrive
        // as ExceptionService instead.
        return false;
    }

    /**
     * Builds the full lock tree in memory and persists nothing here; the caller saves it through
     * the close that it is attached to at the end.
     */
    private BloqueioGeral createBloqueio(EncerramentoContabil vo) throws ExceptionService {
        BloqueioGeral bloqueioGeral = new BloqueioGeral();
        // This description uses the group's getDescricao, while the per-company stock lock below
        // uses the group's toString.
        bloqueioGeral.setDescricao("Bloqueio gerado pelo Encerramento do Exercicio Contabil de " + vo.getAno().toString()
                + " do Grupo de Empresa " + vo.getGrupoEmpresa().getDescricao());

        List<BloqueioAlteracaoEstoque> bloqueiosAlteracaoEstoque = new ArrayList<>();
        List<BloqueioBaixaTitulos> bloqueiosBaixaTitulos = new ArrayList<>();
        List<BloqueioCTePeriodo> bloqueiosCTePeriodos = new ArrayList<>();
        List<BloqueioComProducao> bloqueiosComProducao = new ArrayList<>();
        List<BloqueioCupomFiscal> bloqueiosCupomFiscal = new ArrayList<>();
        List<BloqueioLancamentoCtrcCte> bloqueiosLancCtrc = new ArrayList<>();
        List<BloqueioMovimentoBancario> bloqueiosMovBancarios = new ArrayList<>();
        List<BloqueioMovFolhas> bloqueiosMovFolhas = new ArrayList<>();
        List<BloqueioNotaFiscalPropria> bloqueiosNotasProprias = new ArrayList<>();
        List<BloqueioNotaFiscalTerceiros> bloqueiosNotasTerceiros = new ArrayList<>();
        List<BloqueioRequisicao> bloqueiosRequisicao = new ArrayList<>();
        List<BloqueioTransfContaValor> bloqueiosTransfContaValor = new ArrayList<>();

        // For each EmpresaDados in the group, one instance of each of the twelve per-company lock
        // types is created, all linked back to the same BloqueioGeral.
        for (EmpresaDados empresaDados : vo.getGrupoEmpresa().getEmpresas()) {

            Empresa e = findEmpresaPorEmpresaDados(empresaDados);
            // EmpresaDados with no matching Empresa are skipped, so a group with none found yields
            // twelve empty lists but still gets the group-wide locks below.
            if (e != null) {

                BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque = new BloqueioAlteracaoEstoque();
                bloqueioAlteracaoEstoque.setDataCadastro(new Date());
                // Stock changes and production use a single cut-off date, the period's final date,
                // while the other per-company locks span the period's start to end date.
                bloqueioAlteracaoEstoque.setDataBloqueio(vo.getDataFinal());
                bloqueioAlteracaoEstoque.setDescricao("Bloqueio gerado pelo Encerramento Contabil do grupo de empresa: " + vo.getGrupoEmpresa().toString());
                bloqueioAlteracaoEstoque.setEmpresa(e);
                bloqueioAlteracaoEstoque.setBloqueioGeral(bloqueioGeral);
                bloqueiosAlteracaoEstoque.add(bloqueioAlteracaoEstoque);

                BloqueioBaixaTitulos bloqueioBaixaTitulos = new BloqueioBaixaTitulos();
                bloqueioBaixaTitulos.setEmpresa(e);
                bloqueioBaixaTitulos.setDataInicial(vo.getDataInicial());
                bloqueioBaixaTitulos.setDataFinal(vo.getDataFinal());
                bloqueioBaixaTitulos.setBloqueioGeral(bloqueioGeral);
                bloqueiosBaixaTitulos.add(bloqueioBaixaTitulos);

                BloqueioCTePeriodo bloqueioCTePeriodo = new BloqueioCTePeriodo();
                bloqueioCTePeriodo.setEmpresa(e);
                bloqueioCTePeriodo.setDataInicial(vo.getDataInicial());
                bloqueioCTePeriodo.setDataFinal(vo.getDataFinal());
                bloqueioCTePeriodo.setBloqueioGeral(bloqueioGeral);
                bloqueiosCTePeriodos.add(bloqueioCTePeriodo);

                BloqueioComProducao bloqueioComProducao = new BloqueioComProducao();
                bloqueioComProducao.setEmpresa(e);
                bloqueioComProducao.setDataBloqueio(vo.getDataFinal());
                bloqueioComProducao.setBloqueioGeral(bloqueioGeral);
                bloqueiosComProducao.add(bloqueioComProducao);

                BloqueioCupomFiscal bloqueioCupomFiscal = new BloqueioCupomFiscal();
                bloqueioCupomFiscal.setEmpresa(e);
                bloqueioCupomFiscal.setDataInicial(vo.getDataInicial());
                bloqueioCupomFiscal.setDataFinal(vo.getDataFinal());
                bloqueioCupomFiscal.setBloqueioGeral(bloqueioGeral);
                bloqueiosCupomFiscal.add(bloqueioCupomFiscal);

                BloqueioLancamentoCtrcCte bloqueioLancamentoCtrcCte = new BloqueioLancamentoCtrcCte();
                bloqueioLancamentoCtrcCte.setEmpresa(e);
                bloqueioLancamentoCtrcCte.setDataInicial(vo.getDataInicial());
                bloqueioLancamentoCtrcCte.setDataFinal(vo.getDataFinal());
                bloqueioLancamentoCtrcCte.setBloqueioGeral(bloqueioGeral);
                bloqueiosLancCtrc.add(bloqueioLancamentoCtrcCte);

                BloqueioMovFolhas bloqueioMovFolhas = new BloqueioMovFolhas();
                bloqueioMovFolhas.setEmpresa(e);
                bloqueioMovFolhas.setDataInicial(vo.getDataInicial());
                bloqueioMovFolhas.setDataFinal(vo.getDataFinal());
                bloqueioMovFolhas.setBloqueioGeral(bloqueioGeral);
                bloqueiosMovFolhas.add(bloqueioMovFolhas);

                BloqueioMovimentoBancario bloqueioMovimentoBancario = new BloqueioMovimentoBancario();
                bloqueioMovimentoBancario.setEmpresa(e);
                bloqueioMovimentoBancario.setDataInicial(vo.getDataInicial());
                bloqueioMovimentoBancario.setDataFinal(vo.getDataFinal());
                bloqueioMovimentoBancario.setBloqueioGeral(bloqueioGeral);
                bloqueiosMovBancarios.add(bloqueioMovimentoBancario);

                BloqueioNotaFiscalPropria bloqueioNotaFiscalPropria = new BloqueioNotaFiscalPropria();
                bloqueioNotaFiscalPropria.setEmpresa(e);
                bloqueioNotaFiscalPropria.setDataInicial(vo.getDataInicial());
                bloqueioNotaFiscalPropria.setDataFinal(vo.getDataFinal());
                bloqueioNotaFiscalPropria.setBloqueioGeral(bloqueioGeral);
                bloqueiosNotasProprias.add(bloqueioNotaFiscalPropria);

                BloqueioNotaFiscalTerceiros bloqueioNotaFiscalTerceiros = new BloqueioNotaFiscalTerceiros();
                bloqueioNotaFiscalTerceiros.setEmpresa(e);
                bloqueioNotaFiscalTerceiros.setDataInicial(vo.getDataInicial());
                bloqueioNotaFiscalTerceiros.setDataFinal(vo.getDataFinal());
                bloqueioNotaFiscalTerceiros.setBloqueioGeral(bloqueioGeral);
                bloqueiosNotasTerceiros.add(bloqueioNotaFiscalTerceiros);

                BloqueioRequisicao bloqueioRequisicao = new BloqueioRequisicao();
                bloqueioRequisicao.setEmpresa(e);
                bloqueioRequisicao.setDataInicial(vo.getDataInicial());
                bloqueioRequisicao.setDataFinal(vo.getDataFinal());
                bloqueioRequisicao.setBloqueioGeral(bloqueioGeral);
                bloqueiosRequisicao.add(bloqueioRequisicao);

                BloqueioTransfContaValor bloqueioTransfContaValor = new BloqueioTransfContaValor();
                bloqueioTransfContaValor.setEmpresa(e);
                bloqueioTransfContaValor.setDataInicial(vo.getDataInicial());
                bloqueioTransfContaValor.setDataFinal(vo.getDataFinal());
                bloqueioTransfContaValor.setBloqueioGeral(bloqueioGeral);
                bloqueiosTransfContaValor.add(bloqueioTransfContaValor);
            }
        }

        // The lists are attached only after the loop, so every company's locks are already in
        // them; lists stay empty, not null, when no company was found.
        bloqueioGeral.setBloqueioAlteracaoEstoque(bloqueiosAlteracaoEstoque);
        bloqueioGeral.setBloqueioBaixaTitulo(bloqueiosBaixaTitulos);
        bloqueioGeral.setBloqueioComProducao(bloqueiosComProducao);
        bloqueioGeral.setBloqueioCTePeriodo(bloqueiosCTePeriodos);
        bloqueioGeral.setBloqueioCupomFiscal(bloqueiosCupomFiscal);
        bloqueioGeral.setBloqueioLancamentoCtrcCte(bloqueiosLancCtrc);
        bloqueioGeral.setBloqueioMovFolhas(bloqueiosMovFolhas);
        bloqueioGeral.setBloqueioNFPropria(bloqueiosNotasProprias);
        bloqueioGeral.setBloqueioNFTerceiros(bloqueiosNotasTerceiros);
        bloqueioGeral.setBloqueioRequisicao(bloqueiosRequisicao);
        bloqueioGeral.setBloqueioTransfContaValor(bloqueiosTransfContaValor);
        bloqueioGeral.setBloqueiMovBancario(bloqueiosMovBancarios);

        // One accounting lock for the whole group, not per company, linked in both directions with
        // the BloqueioGeral.
        BloqueioContabil bloqueioContabil = new BloqueioContabil();
        bloqueioContabil.setAno(vo.getAno());
        bloqueioContabil.setDataCadastro(new Date());
        bloqueioContabil.setDataBase(vo.getDataFinal());
        bloqueioContabil.setGrupoEmpresa(vo.getGrupoEmpresa());
        bloqueioContabil.setBloqueioGeral(bloqueioGeral);
        bloqueioGeral.setBloqueioContabil(bloqueioContabil);

        // Group-wide lock on accounting entries between the close's start and end dates, also
        // linked both ways.
        BloqueioLancamentoContabil bloqueioLancamentoContabil = new BloqueioLancamentoContabil();
        bloqueioLancamentoContabil.setDataInicial(vo.getDataInicial());
        bloqueioLancamentoContabil.setDataFinal(vo.getDataFinal());
        bloqueioLancamentoContabil.setGrupoEmpresa(vo.getGrupoEmpresa());
        bloqueioLancamentoContabil.setBloqueioGeral(bloqueioGeral);
        bloqueioGeral.setBloqueioLancamentoContabil(bloqueioLancamentoContabil);

        // Closes the link back to the close, which salvarSaldosAtuais in turn points at this
        // BloqueioGeral.
        bloqueioGeral.setEncerramentoContabil(vo);

        return bloqueioGeral;

    }

    /**
     * Asks the balance service for every balance type, general balance and every account level in
     * the group between the two dates, and returns whatever collection that service produces.
     */
    private Collection getSaldosConta(Date dataIn, Date dataFim, GrupoEmpresa gr) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataIn);
        request.setAttribute("dataFinal", dataFim);
        // The group is passed by its identifier, not as an object.
        request.setAttribute("grupoEmpresa", gr.getIdentificador());
        request.setAttribute("tipoSaldoRet", EnumConstantsTipoSaldoRetorno.TODOS_SALDOS);
        request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
        request.setAttribute("nivel", EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);

        Collection saldosContas = (Collection) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDOS_CONTA);
        return saldosContas;
    }

    /**
     * Runs an HQL query on the current session for accounts whose nature-of-operation code is
     * "04"; the query adds no group or company filter.
     */
    public List findContasAnaliticaResultado() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from PlanoConta p where p.naturezaOperacaoPC.codigo=:resultado");
        q.setString("resultado", "04");

        return q.list();
    }

    /**
     * Builds one single-account balance request per account from findContasAnaliticaResultado, all
     * at the final date, and collects the results in account order.
     */
    private Collection getSaldosContaResultado(Date dataFim, GrupoEmpresa grupo) throws ExceptionService {
        // One request object is reused for every account; each pass overwrites all five attributes
        // before the call, so no value carries over from the previous account.
        CoreRequestContext request = new CoreRequestContext();
        List aux = new ArrayList();
        List contas = findContasAnaliticaResultado();
        for (Object o : contas) {
            PlanoConta c = (PlanoConta) o;
            request.setAttribute("contaContabil", c.getCodigo());
            request.setAttribute("dataInicial", dataFim);
            request.setAttribute("dataFinal", dataFim);
            request.setAttribute("grupoEmpresa", grupo.getIdentificador());
            request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);

            SaldoContaContabil s = (SaldoContaContabil) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDO_CONTA_UNICA);
            aux.add(s);
            System.out.println("\nId Plano Conta: " + c.getIdentificador() + ": " + c.getCodigo() + "=" + s.getSaldoAtual() + "\n");

        }
        return aux;
    }

    /**
     * Pairs each SaldoContaAno of the close with the period balance of the same account by
     * comparing PlanoConta identifiers as long values.
     */
    private void salvarEAtualizarSaldosAnuais(EncerramentoContabil vo) throws ExceptionService {
        try {
            // Unlike the snapshot step, this covers the whole period from start to end, so the
            // balances carry prior balance, credit and debit totals for the year.
            Collection saldosAtuais = getSaldosConta(vo.getDataInicial(), vo.getDataFinal(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());

            System.gc();

            for (Object obj : vo.getSaldoContasAno()) {
                SaldoContaAno saldo = (SaldoContaAno) obj;
                PlanoConta pc = saldo.getConta();
                SaldoContaContabil saldoAtual = null;
                int counter = 0;
                for (Object o : saldosAtuais) {
                    SaldoContaContabil aux = (SaldoContaContabil) o;
                    if (aux.getIdPlanoConta().longValue() == pc.getIdentificador().longValue()) {
                        saldoAtual = aux;
                        break;
                    }
                    counter++;
                }

                // A matched balance is removed so later rows search a shorter collection and
                // cannot reuse it.
                saldosAtuais.remove(saldoAtual);

                // If an account has no balance in the collection, saldoAtual stays null and this
                // line throws; the catch below turns that into the generic ExceptionService.
                saldo.setSaldoAnterior(saldoAtual.getSaldoAnterior());
                saldo.setValorCredito(saldoAtual.getValorCredito());
                saldo.setValorDebito(saldoAtual.getValorDebito());
                saldo.setEncerramentoContabil(vo);
            }

        } catch (Exception e) {
            System.out.println("");
            logger.error(e.getMessage(), e);
            throw new ExceptionService("Erro ao gravar os saldos anuais no banco");
        }
    }

    /**
     * Does nothing when the lock is null; otherwise the same request carrying year and batch is
     * handed first to the entry deletion and then to the yearly balance deletion, and the lock
     * itself is removed last.
     */
    private void apagarFechamento(BloqueioContabil bloqueio, long ano, LoteContabil lote) throws ExceptionService {
        if (bloqueio != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ano", ano);
            request.setAttribute("lote", lote);
            ServiceFactory.getLancamentoService().execute(request, "deleteLancamentosFechamento");
            ServiceFactory.getSaldoContaAnoService().execute(request, SaldoContaAnoService.DELETA_SALDOS_ANUAIS_FECHAMENTO);
            simpleDelete(DAOFactory.getInstance().getBloqueioContabilDAO(), bloqueio);
        }
    }

    /**
     * Only delegates to apagarFechamento with the same arguments.
     */
    private void apagarFechamentoContabil(BloqueioContabil bloqueio, long ano, LoteContabil lote) throws ExceptionService {
        apagarFechamento(bloqueio, ano, lote);
    }

    /**
     * Creates one closing entry per balance whose account has marca 1 and a nonzero current
     * balance; balances without an account identifier are skipped.
     */
    private List gerarLancamentoResultado(Collection saldos, PlanoConta contaResultado, LoteContabil lote, HistoricoPadrao historico,
            String complHistorico) throws ExceptionService {
        LinkedList l = new LinkedList();
        for (Object o : saldos) {
            SaldoContaContabil s = (SaldoContaContabil) o;
            if (s.getIdPlanoConta() != null) {

                System.out.println("\n\n Id Plano Conta: " + s.getIdPlanoConta() + "\n\n");
                if (s.getIdPlanoConta().longValue() == 2467L) {
                    System.out.println("teste");
                }
                // The account is loaded by primary key for each balance, one lookup per item in
                // the collection.
                PlanoConta pc = (PlanoConta) simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPlanoConta(), s.getIdPlanoConta());
                // Zero balances are skipped because they need no transfer, so every entry created
                // has a strictly positive value.
                if (pc.getMarca().intValue() == 1 && s.getSaldoAtual().doubleValue() != 0.0D) {
                    Lancamento lanc = new Lancamento();
                    lanc.setGerado((short) 1);
                    lanc.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
                    lanc.setDataCadastro(new Date());
                    lanc.setLoteContabil(lote);
                    // The entry date is copied from the batch, so the batch date must be set
                    // before this method runs; getLoteLancResultado sets it to the period's final
                    // date.
                    lanc.setDataLancamento(lanc.getLoteContabil().getDataLote());
                    lanc.setHistoricoPadrao(historico);
                    lanc.setHistorico(complHistorico);
                    // saldo positivo: debita a conta de resultado e credita a conta; negativo: o inverso
                    if (s.getSaldoAtual().doubleValue() > 0.0D) {
                        lanc.setPlanoContaDeb(contaResultado);
                        lanc.setPlanoContaCred(pc);
                        // For example, a balance of 1500.00 debits the result account and credits
                        // the account for 1500.00.
                        lanc.setValor(s.getSaldoAtual().doubleValue());
                    } else {
                        lanc.setPlanoContaDeb(pc);
                        lanc.setPlanoContaCred(contaResultado);
                        // For example, a balance of -300.00 debits the account and credits the
                        // result account for 300.00, because the sign is flipped.
                        lanc.setValor(s.getSaldoAtual().doubleValue() * -1.0D);
                    }
                    l.add(lanc);
                }
            }
        }
        return l;
    }

    /**
     * Wraps the closing entries in a new batch dated at the period's final date and marked with
     * indicator 1.
     */
    private LoteContabil getLoteLancResultado(Collection saldos, EncerramentoContabil vo) throws ExceptionService {
        LoteContabil lote = novoLote(vo);
        lote.setDataLote(vo.getDataFinal());
        lote.setIndicador(1);
        List lancResultado = gerarLancamentoResultado(saldos, vo.getContaResultado(), lote, vo.getHistoricoPadrao(), vo.getHistorico());
        lote.setLancamentos(lancResultado);
        // An empty batch is discarded and null returned, so no batch without entries is attached
        // to the close.
        if (lote.getLancamentos().isEmpty()) {
            return null;
        }
        return lote;
    }

    /**
     * Maps each balance to a new SaldoContaAno holding year, base date, account, the current
     * balance as the value before the close, the close itself and the company's group.
     */
    private List<SaldoContaAno> saldosContaToSaldosContaAno(Collection saldos, EncerramentoContabil vo) throws ExceptionService {
        try {
            System.gc();

            List result = new ArrayList();

            for (Object obj : saldos) {
                SaldoContaContabil saldoAntesFech = (SaldoContaContabil) obj;
                // Each balance's account is loaded by primary key, one database lookup per
                // balance.
                PlanoConta pc = (PlanoConta) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPlanoConta(), saldoAntesFech.getIdPlanoConta());

                SaldoContaAno saldoAno = new SaldoContaAno();
                saldoAno.setAno(vo.getAno());
                saldoAno.setDataBase(vo.getDataFinal());
                saldoAno.setConta(pc);
                saldoAno.setSaldoAntesEnc(saldoAntesFech.getSaldoAtual());
                saldoAno.setEncerramentoContabil(vo);
                // The group comes from the close's company here, while createBloqueio reads
                // vo.getGrupoEmpresa directly.
                saldoAno.setGrupoEmpresa(vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());

                result.add(saldoAno);
            }

            return result;
        } catch (Exception e) {
            System.out.println("");
            logger.error(e.getMessage(), e);
            throw new ExceptionService("Erro ao gravar os saldos anuais no banco");
        }

    }

    /**
     * Builds an unsaved batch for the close's company with today's registration date, the period's
     * final date and indicator 1; the caller fills in the entries.
     */
    private LoteContabil novoLote(EncerramentoContabil vo) {
        LoteContabil l = new LoteContabil();
        l.setDataCadastro(new Date());
        l.setDataLote(vo.getDataFinal());
        l.setEmpresa(vo.getEmpresa());
        l.setIndicador(1);

        return l;
    }

    /**
     * Busca a empresa vinculada aos dados de empresa informados.
     */
    private Empresa findEmpresaPorEmpresaDados(EmpresaDados empresaDados) throws ExceptionService {
        // Searches Empresa by an equality criterion on its empresaDados field and expects a single
        // result; createBloqueio treats a null result as no company for those data.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOEmpresa().getVOClass());
        b.and().equal("empresaDados", empresaDados);

        final Empresa empresa = (Empresa) Service.executeSearchUniqueResult(b);

        return empresa;
    }
}
