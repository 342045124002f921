/*
 * Checks the service that proposes the payroll's other titles for a payment date, and the screen's
 * refusal of a date already generated. preparar builds a company of its own with its RH and
 * accounting settings, a period opening on the payment date with two payroll movements, and a
 * collaborator with a rescission and a vacation on that date. titulos calls the service by method
 * name with the same request attributes each time and turns every item into one line of text.
 * Everything saved goes into CRIADOS, and apagar deletes it newest first.
 */
package mentor.gui.frame.rh.integracoes.financeira;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoDateTextField;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The other payroll titles of a payment date, asked of the service by name as the screen asks
 * them, for a company of its own: the payroll's taxes, each to its creditor of the accounting
 * company and due on its day of the next month (the company's part of the INSS only without tax
 * relief), and a rescission and a vacation (its pay and its 13th advance) of an employee without
 * a bank account, each marked as one. The screen refuses a date the logged company already
 * generated titles for.
 */
public class GeracaoOutrosTitulosFolhaFrameTest {

    /**
     * Appended to every name and stripped again in titulos, so the names are unique to the run
     * while the expected texts stay fixed.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Months count from zero in GregorianCalendar; the expected IRRF, rescission and vacation due
     * dates are this date itself.
     */
    private static final Date PAGAMENTO = new GregorianCalendar(2019, 3, 5).getTime();
    private static Empresa empresa;
    private static EmpresaContabilidade contabil;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA TITULOS " + SUFIXO));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        // The company's share on the INSS base, the part that the relief flag leaves out.
        rh.setPercEmpresa(20.0);
        salvar(rh);
        contabil = new EmpresaContabilidade();
        contabil.setEmpresa(empresa);
        contabil.setPessoaInssFolha(pessoa("RECEITA PREVIDENCIARIA " + SUFIXO));
        // Days of the month the INSS and FGTS fall due; the IRRF gets no day and falls due on the
        // payment date.
        contabil.setDiaInssFolha((short) 20);
        contabil.setPessoaFgtsFolha(pessoa("CAIXA FGTS " + SUFIXO));
        contabil.setDiaFgtsFolha((short) 7);
        contabil.setPessoaIrrfFolha(pessoa("RECEITA FEDERAL " + SUFIXO));
        salvar(contabil);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setDataPagamento(PAGAMENTO);
        salvar(abertura);
        // Two movements with the same figures, so each expected tax is twice one movement's.
        for (int i = 0; i < 2; i++) {
            MovimentoFolha folha = new MovimentoFolha();
            folha.setAberturaPeriodo(abertura);
            folha.setEmpresa(empresa);
            folha.setBcInssSalario(1500.0);
            folha.setVrInssSalario(165.0);
            folha.setVrFgtsSalario(120.0);
            folha.setVrIrrfSalario(25.0);
            salvar(folha);
        }
        // This collaborator is given no bank account.
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("CARLOS SEM CONTA " + SUFIXO));
        colaborador.setEmpresa(empresa);
        salvar(colaborador);
        Recisao recisao = new Recisao();
        recisao.setColaborador(colaborador);
        recisao.setDataPagamento(PAGAMENTO);
        recisao.setVlrLiquido(1234.56);
        salvar(recisao);
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setColaborador(colaborador);
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setPeriodoAqFeriasColab(salvar(periodo));
        ferias.setDataPagamento(PAGAMENTO);
        ferias.setVrLiquidoFerias(2000.0);
        ferias.setVlrLiquidoAddDec(500.0);
        salvar(ferias);
    }

    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Saves the argument itself in its own session work and records it; s.save gives that instance
     * its identifier.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge first because the saved objects are detached from the sessions that saved
                // them; newest first so a person goes before its complement.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        // Each person gets a complement saved before it.
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * Every item becomes its type, its creditor's name without the suffix, its value and its due
     * date as DateUtil formats it.
     */
    private static List<String> titulos(String metodo, Short desoneracao) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataPagamento", PAGAMENTO);
        request.setAttribute("empresa", empresa);
        request.setAttribute("empresaContabilidade", contabil);
        request.setAttribute("possuiDesoneracao", desoneracao);
        List<String> ret = new ArrayList<String>();
        for (Object o : (List) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha().execute(request, metodo)) {
            ItemOutrosTitulosFolha i = (ItemOutrosTitulosFolha) o;
            ret.add(i.getTipoTitulo() + " " + i.getTitulo().getPessoa().getNome().replace(" " + SUFIXO, "") + " " + i.getTitulo().getValor()
                    + " " + DateUtil.dateToStr(i.getTitulo().getDataVencimento()));
        }
        return ret;
    }

    @Test
    public void impostosDaFolhaERecisaoEFeriasSemConta() throws Exception {
        // INSS 2 × (165 + 20% × 1500) = 930 on the 20th of the next month; FGTS 2 × 120 = 240 on
        // the 7th; IRRF 2 × 25 = 50 on the payment date; each of type 3.
        assertEquals("[3 RECEITA PREVIDENCIARIA 930.0 20/05/2019, 3 CAIXA FGTS 240.0 07/05/2019, 3 RECEITA FEDERAL 50.0 05/04/2019]",
                titulos("findValoresImpostoFolha", (short) 0).toString());
        // With relief only the employees' part is left: 2 × 165 = 330.
        assertEquals("with tax relief the company's part is not paid with the payroll", "3 RECEITA PREVIDENCIARIA 330.0 20/05/2019",
                titulos("findValoresImpostoFolha", (short) 1).get(0));
        assertEquals("[2 CARLOS SEM CONTA 1234.56 05/04/2019]", titulos("findRecisaoPorDataPagamento", (short) 0).toString());
        // The vacation's title is its pay plus its 13th advance, 2000 + 500, with type 1; the
        // rescission's is type 2.
        assertEquals("[1 CARLOS SEM CONTA 2500.0 05/04/2019]", titulos("findFeriasPorDataPagamento", (short) 0).toString());
    }

    @Test
    public void recusaDataJaGerada() throws Exception {
        // Login happens here, since only this test opens a screen.
        TelasTeste.entrar();
        GeracaoOutrosTitulosFolha geracao = new GeracaoOutrosTitulosFolha();
        // Saved for the logged company, which is the company the screen checks, not the test's
        // own.
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDataPagamento(PAGAMENTO);
        salvar(geracao);
        GeracaoOutrosTitulosFolhaFrame tela = abrir(GeracaoOutrosTitulosFolhaFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(PAGAMENTO);
            // The private search the screen runs for the date, reached by reflection.
            Method buscar = GeracaoOutrosTitulosFolhaFrame.class.getDeclaredMethod("buscarVencimentos");
            buscar.setAccessible(true);
            buscar.invoke(tela);
        });
        // Passed to esperar as a condition rather than checked once.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("J\u00e1 existe uma geracao de Titulos para esta Data.")));
    }
}
