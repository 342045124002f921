/*
 * Imports accounting entries (Lancamento) into accounting lots (LoteContabil) for a company. The
 * entry point onSave runs three steps in order: normalizarDados attaches each entry to a lot,
 * validarDados collects every rule violation into one message, and salvarDados persists the lots
 * and flushes the session. The lot-grouping mode and the single-lot date come from the two import
 * parameters built by getParametrosImportacao, looked up by the two key constants. Every failure
 * inside those steps is rethrown as ExceptionImportacaoBI with the original message appended.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.tools.CoreTextValidation;
import mentorcore.tools.DateUtil;

public class LancamentosContabeisImportBI extends ImportacaoBIListener {

    /**
     * Keys that tie the parameters declared in getParametrosImportacao to the lookups in onSave,
     * so both sides must use the same constants.
     */
    private final String KEY_GERAR_LOTE_UNICO = "keyGerarLoteUnico";
    private final String KEY_DATA_LOTE_UNICO = "keyDataLoteUnico";

    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // Builds two required parameters: the grouping mode as a Short defaulting to 0, and the
        // single-lot date.
        List l = new LinkedList();

        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Gerar Lote Unico? (0 - Não, 1 - Sim, 2 -Respeitar Lote Arquivo)");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Short.class);
        p.setKey(KEY_GERAR_LOTE_UNICO);
        p.setValor((short) 0);
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Data lote unico");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        p.setKey(KEY_DATA_LOTE_UNICO);
        // The date default is stored as a formatted string, not a Date, because normalizarDados
        // casts the value to String and parses it with DateUtil.strToDate.
        p.setValor(DateUtil.dateToStr(new Date()));
        l.add(p);

        return l;
    }

    @Override
    public String toString() {
        return "Importação Lancamentos Contabeis";
    }

    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        // Only the first element is type-checked. An empty or null list skips the check.
        if ((entity != null) && (entity.size() > 0)) {
            Object o = entity.get(0);
            if (!(o instanceof Lancamento)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }
        ParametroImportacao gerarLoteUnico = getParametroImportacao(parametros, KEY_GERAR_LOTE_UNICO);
        ParametroImportacao dataLoteUnico = getParametroImportacao(parametros, KEY_DATA_LOTE_UNICO);
        try {
            // Normalization must run before validation, because the date check reads the lot that
            // normalization assigns to each entry.
            entity = normalizarDados(entity, empresa, gerarLoteUnico, dataLoteUnico);
            validarDados(entity);
            salvarDados(entity);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao clientees:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Runs every entry through validarLancamentos and concatenates the messages, so the user sees
     * all problems at once. Nothing is saved unless the combined text is empty.
     */
    private void validarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        for (Object o : entity) {
            Lancamento vo = (Lancamento) o;
            sb.append(validarLancamentos(vo));
        }
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }
    }

    /**
     * Returns one line per failed rule, tagged with the entry's historico (or its valor when
     * historico is the missing field). For example, a null valor yields both of the first two
     * messages.
     */
    private StringBuilder validarLancamentos(Lancamento vo) throws ExceptionValidationImportacaoBI {

        StringBuilder sb = new StringBuilder();
        boolean retValue;

        retValue = CoreTextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            sb.append("Valor é obrigatório para lancamento ").append(vo.getHistorico());
            sb.append("\n");
        }

        // Catches zero and negative amounts. An entry with valor 0 gets the "greater than 0"
        // message.
        retValue = vo.getValor() != null && vo.getValor().doubleValue() > 0;
        if (!retValue) {
            sb.append("Valor é obrigatório para lancamento e deve ser maior que 0 ").append(vo.getHistorico());
            sb.append("\n");
        }

        // Fails only when both the debit and the credit account are missing. One side alone is
        // accepted.
        retValue = (vo.getPlanoContaDeb() == null) && (vo.getPlanoContaCred() == null);
        if (retValue) {
            sb.append("Lancamento deve possuir ao menos uma conta credito ou debito ").append(vo.getHistorico());
            sb.append("\n");
        }

        retValue = CoreTextValidation.validateRequired(vo.getLoteContabil().getDataLote());
        if (!retValue) {
            sb.append("Data do lançamento/Lote é obrigatório ").append(vo.getHistorico());
            sb.append("\n");
        }

        retValue = CoreTextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            sb.append("Historico é obrigatório para lancamento ").append(vo.getValor());
            sb.append("\n");
        }

        return sb;
    }

    /**
     * Entries are never passed to a DAO here. Only their lots are saved.
     */
    private void salvarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        // The set gathers the lots referenced by the entries, so a lot shared by many entries is
        // passed to saveOrUpdate once per distinct set member.
        HashSet lotes = new HashSet();
        for (Object o : entity) {
            Lancamento vo = (Lancamento) o;
            lotes.add(vo.getLoteContabil());
        }

        for (Object o : lotes) {
            DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(o);
        }
        // Flushing inside onSave's try block makes database errors surface here, where they are
        // wrapped as ExceptionImportacaoBI.
        CoreBdUtil.getInstance().getSession().flush();
    }

    private List normalizarDados(List<Object> entity, Empresa emp, ParametroImportacao gerarLoteUnico, ParametroImportacao dataLoteUnico) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        List lancamentos = new LinkedList();
        LoteContabil loteUnico = null;
        // Only mode 1 builds a single shared lot dated from the date parameter. Any other value,
        // including 0 and 2, falls through to grouping by the lot number read from the file.
        if (new Short(gerarLoteUnico.getValor().toString()) == 1) {
            loteUnico = new LoteContabil();
            loteUnico.setDataCadastro(new Date());
            loteUnico.setDataLote(DateUtil.strToDate((String) dataLoteUnico.getValor()));
            loteUnico.setEmpresa(emp);
            loteUnico.setIndicador(0);
            loteUnico.setUsuario(StaticObjects.getUsuario());
        }

        for (Object o : entity) {

            Lancamento f = (Lancamento) o;

            // The list passed in holds the entries processed so far, which lets
            // normalizarLancamento find a lot that was already used for the same number.
            f = normalizarLancamento(f, emp, loteUnico, lancamentos);
            lancamentos.add(f);
        } // fim for

        return lancamentos;
    }

    /**
     * Stamps the entry and resolves its lot. The lot is then the source of the entry's date and
     * results centre, and the entry is added to that lot's lancamentos collection.
     */
    private Lancamento normalizarLancamento(Lancamento f, Empresa emp, LoteContabil loteContabil, List<Lancamento> lancamentos) throws ExceptionDatabase, ExceptionService {
        f.setDataCadastro(new Date());
        f.setGerado((short) 0);

        if (loteContabil != null) {
            f.setLoteContabil(loteContabil);
        } else {
            // Searches earlier entries for the same lot number, using Objects.equals so two null
            // numbers also match. For rows A (lot 5), B (lot 5) and C (lot 7), A keeps its own
            // lot, B joins A's lot and C keeps its own.
            Optional<Lancamento> found = lancamentos.stream().filter(l -> Objects.equals(l.getLoteContabil().getNumeroLote(), f.getLoteContabil().getNumeroLote())).findFirst();
            if (found.isPresent()) {
                loteContabil = found.get().getLoteContabil();
            } else {
                loteContabil = f.getLoteContabil();
            }

            // These stamps go on the entry's own parsed lot even when a matching lot was found, so
            // the first entry of each number sets company, user and indicator on the lot that
            // later entries reuse.
            f.getLoteContabil().setDataCadastro(new Date());
            f.getLoteContabil().setEmpresa(emp);
            f.getLoteContabil().setIndicador(0);
            f.getLoteContabil().setUsuario(StaticObjects.getUsuario());
        }
        f.setLoteContabil(loteContabil);
        // The entry's date always equals its lot's date, so in mode 1 every entry gets the date
        // parameter.
        f.setDataLancamento(f.getLoteContabil().getDataLote());
        // Reads the results centre from the lot's company data. The lot's company was set to emp
        // either here or when the lot was created.
        f.setCentroResultadoContFin(f.getLoteContabil().getEmpresa().getEmpresaDados().getCentroResultadoContFin());
        // Adding the entry to the lot's collection is how it is linked to the lot that salvarDados
        // saves.
        loteContabil.getLancamentos().add(f);
        return f;
    }

}
