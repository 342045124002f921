/*
 * Turns spreadsheet rows, each a Map of column values, into payable titles with
 * management-accounting entries, and saves them only if no row reported an error. For each row,
 * getTitulos looks up the person by CPF. If that person already has a title from an earlier row,
 * verificarPessoaDuplicado adds the row to it, and verificarCentroCusto then either increases the
 * matching cost-center entry or appends a new one. Otherwise a new Titulo is built from the row
 * and the date and account parameters. The inherited error buffer is reset in onSave, filled
 * through validate, and checked before saving.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class CervelloTitulosImportBI extends ImportacaoBIListener {

    /**
     * These keys must match the keys given in getParametrosImportacao, because getTitulos reads
     * the user's values back by the same keys.
     */
    private final String DATA_EMISSAO = "dataEmissao";
    private final String DATA_COMPETENCIA = "dataCompetencia";
    private final String DATA_VENCIMENTO = "dataVencimento";
    private final String ID_PC_GERENCIAL = "idPcGer";
    private final String ID_PLANO_CONTA = "idPlanoConta";
    private static final Logger logger = Logger.getLogger(CervelloTitulosImportBI.class);

    public CervelloTitulosImportBI() {
    }

    /**
     * Only prints a message; all validation happens while onSave builds the titles.
     */
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // The error buffer is cleared first so that messages from an earlier import do not
            // block this one.
            setErros(new StringBuilder());
            List<Titulo> titulos = getTitulos(objects, parametros, empresa);
            // Rows with errors are still turned into titles; they are rejected together here, so
            // nothing is saved if any row fails.
            if (hasErrors()) {
                throw new ExceptionImportacaoBI(getErros().toString());
            }
            // The whole list is handed over in one call, and service failures are rethrown as
            // ExceptionImportacaoBI.
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    /**
     * Each of the three dates defaults to today's date as a string, which getTitulos later parses
     * with DateUtil.strToDate. The two plan IDs have no default and must be filled in; they are
     * read back as Long.valueOf of the value's text.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {

        List params = new ArrayList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Data Emissao");
        p.setKey(DATA_EMISSAO);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(true);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();

        p.setDescricao("Data Competencia");
        p.setKey(DATA_COMPETENCIA);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(true);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();

        p.setDescricao("Data Vencimento");
        p.setKey(DATA_VENCIMENTO);
        p.setValor(DateUtil.dateToStr(new Date()));
        p.setObrigatorio(true);
        p.setType(Date.class);
        params.add(p);
        p = new ParametroImportacao();

        p.setDescricao("ID. Plano Conta Gerencial");
        p.setKey(ID_PC_GERENCIAL);
        p.setObrigatorio(true);
        p.setType(Long.class);
        params.add(p);
        p = new ParametroImportacao();

        p.setDescricao("ID. Plano Conta");
        p.setKey(ID_PLANO_CONTA);
        p.setObrigatorio(true);
        p.setType(Long.class);
        params.add(p);

        return params;

    }

    @Override
    public String toString() {
        return "Importacao Titulos Cervello";

    }

    /**
     * Walks the rows in order and keeps at most one title per person found. A row whose CPF
     * matches no person always gets its own title, with a null person, and is then flagged by
     * validate.
     */
    private List<Titulo> getTitulos(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionService {

        ParametroImportacao dataEmissao = getParametroImportacao(parametros, DATA_EMISSAO);
        ParametroImportacao dataCompetencia = getParametroImportacao(parametros, DATA_COMPETENCIA);
        ParametroImportacao dataVencimento = getParametroImportacao(parametros, DATA_VENCIMENTO);

        ParametroImportacao idPcGer = getParametroImportacao(parametros, ID_PC_GERENCIAL);
        ParametroImportacao idPlanoConta = getParametroImportacao(parametros, ID_PLANO_CONTA);
        List<Titulo> aux = new LinkedList<>();
        for (Object ob : objects) {
            // EXCEL_ROW is used only to tell the user which sheet row failed.
            Map h = (Map) ob;
            Object observacaoObj = h.get("OBSERVACAO");
            Object centroCustoObj = h.get("CENTRO_CUSTO");
            Object valorObj = h.get("VALOR");
            Object bancoObj = h.get("BANCO");
            Object agenciaObj = h.get("AGENCIA");
            Object contaObj = h.get("CONTA");
            Object cpfObj = h.get("CPF");
            Integer excelRow = (Integer) h.get("EXCEL_ROW");
            String observacao = (String) tryToConvert(observacaoObj, String.class, "Observacao");
            // The cost-center name is upper-cased before being looked up by name.
            String centroCusto = ((String) tryToConvert(centroCustoObj, String.class, "Centro de Custo")).toUpperCase();
            Double valor = (Double) tryToConvert(valorObj, Double.class, "Valor");
            String banco = (String) tryToConvert(bancoObj, String.class, "Banco");
            String agencia = (String) tryToConvert(agenciaObj, String.class, "Agencia");
            String conta = (String) tryToConvert(contaObj, String.class, "Conta");
            // The CPF is passed through ClearUtil.refina before it is used as the "cnpj" lookup
            // key.
            String cpf = ClearUtil.refina((String) tryToConvert(cpfObj, String.class, "Cpf"));
            Pessoa p = (Pessoa) ServiceFactory.getPessoaService().execute(new CoreRequestContext().setAttribute("cnpj", cpf), "findPessoaPorCnpj");
            // Rows of a person already imported are merged into the existing titulo
            if (p == null || verificarPessoaDuplicado(aux, p, valor, centroCusto, Long.valueOf(idPcGer.getValor().toString()), observacao, excelRow)) {
                // Each new title is one installment of one (fields 155–156), and its base due date
                // is the same as its due date.
                Titulo t = new Titulo();
                t.setDataCadastro(new Date());
                t.setEmpresa(StaticObjects.getLogedEmpresa());
                t.setPessoa(p);
                t.setPagRec((short) 0);
                t.setProvisao((short) 1);
                t.setDataEmissao(DateUtil.strToDate(dataEmissao.getValor().toString()));
                t.setDataCompetencia(DateUtil.strToDate(dataCompetencia.getValor().toString()));
                t.setDataVencimento(DateUtil.strToDate(dataVencimento.getValor().toString()));
                t.setDataVencimentoBase(DateUtil.strToDate(dataVencimento.getValor().toString()));
                t.setNumParcTituloEstnota(Short.parseShort("1"));
                t.setNumeroParcelas(Short.parseShort("1"));
                t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
                // The account plan is looked up again for every new title, using the same ID
                // parameter each time.
                t.setPlanoConta((PlanoConta) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(idPlanoConta.getValor().toString())));
                t.setObservacao(observacao);
                t.setCarteiraCobranca(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
                t.setTipoPessoa((short) 8);
                t.setValor(valor);
                // The bank data is joined into one text, e.g. banco "001", agencia "1234", conta
                // "5678" gives "001 / 1234 / 5678".
                t.setNumeroBanco(banco + " / " + agencia + " / " + conta);
                List lista = new ArrayList();
                // The first entry carries the title's full value for this row's cost center; later
                // rows of the same person add to it or sit beside it.
                LancamentoCtbGerencial l = new LancamentoCtbGerencial();
                l.setDataCadastro(t.getDataCadastro());
                l.setDataPrevista(t.getDataVencimento());
                l.setDebCred((short) 0);
                l.setProvRealizado(t.getProvisao());
                l.setEmpresa(t.getEmpresa());
                l.setGerado((short) 1);
                // Without a person there is no name, so the history text stays unset.
                if (t.getPessoa() != null) {
                    l.setHistorico("Importacao de Titulo: " + t.getPessoa().getNome() + ". " + t.getObservacao());
                }
                l.setPlanoContaGerencial((PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), Long.valueOf(idPcGer.getValor().toString())));
                l.setCentroCusto((CentroCusto) ServiceFactory.getCentroCustoService().execute(new CoreRequestContext().setAttribute("centroCusto", centroCusto), "findCentroCustoNome"));
                l.setValor(t.getValor());
                l.setTipoLancamento((short) 0);
                lista.add(l);
                t.setLancCtbGerencial(lista);
                // The title is added before validation, so a later row with the same person can
                // still merge into it while the error is reported.
                aux.add(t);
                validate(l.getCentroCusto(), "Não foi encontrado o Centro de Custo " + centroCusto + " da linha " + excelRow);
                validate(t.getPessoa(), "Não foi encontrado a passoa do cpf  " + cpf + " da linha " + excelRow);
            }
        }
        return aux;
    }

    /**
     * Returns true when no earlier title belongs to p, which tells the caller to create one.
     * Otherwise it adds the row's value and observation to that title and returns false. Example:
     * rows for person A of 100 (center X) and 50 (center Y) give one title of 150 with entries
     * X=100 and Y=50; a third row of 30 for X makes it 180, with X=130.
     */
    private boolean verificarPessoaDuplicado(List<Titulo> aux, Pessoa p, Double valor, String centroCusto, Long idPcGer, String observacao, Integer excelRow) throws ExceptionService {
        boolean b = true;
        // The cost center is looked up before the loop, even when no title matches.
        CentroCusto c = (CentroCusto) ServiceFactory.getCentroCustoService().execute(new CoreRequestContext().setAttribute("centroCusto", centroCusto), "findCentroCustoNome");
        for (Titulo t : aux) {
            if (t.getPessoa() != null && t.getPessoa().equals(p)) {
                t.setValor(t.getValor() + valor);
                // The observation is extended before verificarCentroCusto runs, so a new entry's
                // history already holds the joined text.
                t.setObservacao(t.getObservacao() + " - " + observacao);
                verificarCentroCusto(t, c, valor, idPcGer, centroCusto, excelRow);
                b = false;
            }
        }
        return b;
    }

    /**
     * Adds the row's value to the entry whose cost center equals c. If there is none, it appends a
     * new entry for that value. When c is null nothing can match, so a new entry with no cost
     * center is added and then flagged by validate.
     */
    private void verificarCentroCusto(Titulo t, CentroCusto c, Double valor, Long idPcGer, String centroCusto, Integer excelRow) throws ExceptionService {
        boolean b = true;
        for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
            if ((l.getCentroCusto() != null && c != null) && l.getCentroCusto().equals(c)) {
                l.setValor(l.getValor() + valor);
                b = false;
            }
        }
        if (b) {
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setDataCadastro(t.getDataCadastro());
            l.setDataPrevista(t.getDataVencimento());
            l.setDebCred((short) 0);
            l.setProvRealizado(t.getProvisao());
            l.setEmpresa(t.getEmpresa());
            l.setGerado((short) 1);
            if (t.getPessoa() != null) {
                l.setHistorico("Importacao de Titulo: " + t.getPessoa().getNome() + ". " + t.getObservacao());
            }
            // The management plan is looked up by the same parameter ID that getTitulos used for
            // the first entry.
            l.setPlanoContaGerencial((PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), idPcGer));
            l.setCentroCusto(c);
            l.setValor(valor);
            l.setTipoLancamento((short) 0);
            // The list is changed in place, so the new entry is saved with the title through its
            // lancCtbGerencial collection.
            t.getLancCtbGerencial().add(l);
            validate(l.getCentroCusto(), "Não foi encontrado o Centro de Custo " + centroCusto + " da linha " + excelRow);
        }
    }
}
