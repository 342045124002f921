/*
 * Builds payable titles, each carrying one managerial entry, for the payroll sheets of an opening
 * period; the titles are built in memory and not saved here. gerarTituloPorColaborador first asks
 * verificarFolhasAbertas whether every sheet is finished. It then reads the sheets again through
 * findMovimentos and hands each sheet it keeps to criarTitulo. Both reads run the same search on
 * aberturaPeriodo. Each title takes its document type, billing portfolio and company from the
 * StaticObjects state of the session.
 */
package mentor.utilities.titulos;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The titles that pay the employees the net salary of a closed payroll period.
 */
public class GeracaoTitulosFolhaUtilities {

    /**
     * One payable title for each sheet of the opening (of the employee, or of all when null) with
     * a net salary, due on the payment date, with its managerial entry; none while a sheet of the
     * opening is still open.
     */
    public static List<Titulo> gerarTituloPorColaborador(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<Titulo>();
        // An opening with any unfinished sheet gives an empty list, not an exception, the same
        // result as an opening where no sheet has a net salary.
        if (!verificarFolhasAbertas(abertura)) {
            return titulos;
        }
        // This is a second search, separate from the one run inside verificarFolhasAbertas.
        for (MovimentoFolha mov : findMovimentos(abertura)) {
            // When a colaborador is given, sheets of other employees are passed over through
            // equals. A null, zero or negative net salary gives no title: 0.0 and -120.5 are
            // skipped, while 0.01 gets one.
            if ((colaborador != null && !colaborador.equals(mov.getColaborador())) || mov.getVrSalarioLiquido() == null || mov.getVrSalarioLiquido() <= 0) {
                continue;
            }
            titulos.add(criarTitulo(abertura, mov));
        }
        return titulos;
    }

    /**
     * True when every sheet of the opening is finished.
     */
    public static boolean verificarFolhasAbertas(AberturaPeriodo abertura) throws ExceptionService {
        for (MovimentoFolha mov : findMovimentos(abertura)) {
            // Only a finalizado of exactly 1 counts as finished. A value of 0, any other value or
            // null returns false at the first such sheet.
            if (!Short.valueOf((short) 1).equals(mov.getFinalizado())) {
                return false;
            }
        }
        // An opening with no sheets also passes, and gerarTituloPorColaborador then returns an
        // empty list from its loop.
        return true;
    }

    private static List<MovimentoFolha> findMovimentos(AberturaPeriodo abertura) throws ExceptionService {
        // The search targets the entity class of the MovimentoFolha DAO and matches its
        // aberturaPeriodo association against the given opening.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getMovimentoFolhaDAO().getVOClass());
        b.and().equal("aberturaPeriodo", abertura);
        return Service.executeSearch(b);
    }

    /**
     * The employee with its pessoa, and the opening's tipoCalculo, must be non-null because each
     * is dereferenced. The name is read once and used in both texts.
     */
    private static Titulo criarTitulo(AberturaPeriodo abertura, MovimentoFolha mov) {
        String nome = mov.getColaborador().getPessoa().getNome();
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao("Folha Colab.: " + nome);
        t.setValor(mov.getVrSalarioLiquido());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(mov.getColaborador().getPessoa());
        t.setTipoPessoa((short) 9);
        // The emission, due, base due, competence and registration dates all take the opening's
        // payment date, so the title falls due on the day it is issued.
        t.setDataEmissao(abertura.getDataPagamento());
        t.setDataVencimento(abertura.getDataPagamento());
        t.setDataVencimentoBase(abertura.getDataPagamento());
        t.setDataCompetencia(abertura.getDataPagamento());
        t.setDataCadastro(abertura.getDataPagamento());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setCarteiraCobranca(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        // Both the plain account and the managerial account come from the opening's tipoCalculo,
        // not from the employee.
        t.setPlanoConta(abertura.getTipoCalculo().getPlanoConta());

        LancamentoCtbGerencial lanc = new LancamentoCtbGerencial();
        lanc.setGerado((short) 1);
        lanc.setTipoLancamento((short) 0);
        lanc.setDebCred((short) 0);
        lanc.setProvRealizado((short) 1);
        lanc.setPlanoContaGerencial(abertura.getTipoCalculo().getPlanoContaGerencial());
        // The entry carries the same net salary as the title, for example 2500.00 on both.
        lanc.setValor(mov.getVrSalarioLiquido());
        lanc.setHistorico("Titulo referente à Folha do Colaborador: " + nome);
        lanc.setEmpresa(StaticObjects.getLogedEmpresa());
        lanc.setDataCadastro(abertura.getDataPagamento());
        lanc.setDataPrevista(abertura.getDataPagamento());
        // A new list holding only this entry is set on the title.
        List<LancamentoCtbGerencial> lancs = new ArrayList<LancamentoCtbGerencial>();
        lancs.add(lanc);
        t.setLancCtbGerencial(lancs);
        return t;
    }
}
