/*
 * Checks third parties' cheques for compensation against the database, both through the service
 * and on the compensation screen. preparar builds one company, one settlement group and its form,
 * and four cheques tied to that form, one of them with a compensation record. Every entity saved
 * goes through salvar into CRIADOS, and apagar deletes them in reverse order. The screen tests run
 * their clicks through TelasTeste.naEdt, read the dialogs shown from MENSAGENS and take typed
 * answers from TEXTOS. Each screen test ends by clicking Cancelar on the main toolbar.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The third parties' cheques to compensate, asked of the service by name as the compensation
 * screen asks them on filtering, for a company of its own: those received by the company's
 * settlements and due in the period, by due date; a compensated one and one due later left out.
 */
public class CompensacaoChequeTerceirosFrameTest {

    /**
     * Every entity saved by salvar, in save order. apagar walks it backwards so each row is
     * deleted before the rows it references, for example the cheques before their form and the
     * form before its group.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    /**
     * Links the cheques to the company through its GrupoDeBaixa. apagar also uses it to find this
     * class's cheques.
     */
    private static GrupoDeBaixaFormas forma;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        // The nanoTime suffix gives each run's company a different name.
        p.setNome("EMPRESA CHEQUES " + System.nanoTime());
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        GrupoDeBaixa baixa = new GrupoDeBaixa();
        baixa.setEmpresa(empresa);
        baixa.setPagRec((short) 1);
        salvar(baixa);
        forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(baixa);
        salvar(forma);
        // The cheques are saved out of due-date order (503 before 501), so the test's expected
        // order can only come from the query sorting by due date. Cheque 504 falls due in January
        // 2027, outside the December period.
        cheque(503, "20/12/2026");
        cheque(501, "10/12/2026");
        cheque(504, "15/01/2027");
        // Cheque 502 falls due inside the period, so only its compensation keeps it out of the
        // result.
        ChequeTerceiros compensado = cheque(502, "12/12/2026");
        CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
        c.setCheque(compensado);
        c.setDataCompensacao(DateUtil.strToDate("12/12/2026", "dd/MM/yyyy"));
        // The compensation needs the saved cheque first. The cheque's link back to the
        // compensation is then set and merged in a second unit of work.
        compensado.setCompensacaoCheque(salvar(c));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(compensado));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Cheque 502 points at its compensation, which is the last entry in CRIADOS and so is
            // deleted first. Clearing the link beforehand keeps that delete from hitting a row
            // still referenced.
            s.createQuery("update ChequeTerceiros c set c.compensacaoCheque = null where c.grupoDeBaixaFormasRec = :f").setParameter("f", forma).executeUpdate();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The entities are detached from the sessions that saved them, so each is merged
                // into this session before it is deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves the object in its own unit of work, records it for apagar and returns it, so calls can
     * nest as in setComplemento(salvar(new Complemento())).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static ChequeTerceiros cheque(int numero, String vencimento) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setNumero(numero);
        // The value is derived from the number, e.g. cheque 501 is worth 50100.0.
        c.setValor(100.0 * numero);
        c.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        c.setGrupoDeBaixaFormasRec(forma);
        return salvar(c);
    }

    @Test
    public void chequesAVencerNoPeriodoNaoCompensados() throws Exception {
        CoreRequestContext parametros = new CoreRequestContext();
        parametros.setAttribute("dataVencimentoInicial", DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataVencimentoFinal", DateUtil.strToDate("31/12/2026", "dd/MM/yyyy"));
        parametros.setAttribute("empresa", empresa);
        List<Integer> numeros = new ArrayList<>();
        // The service is called by method name, with the filter passed as attributes of the
        // request context.
        for (Object o : (List) ServiceFactory.getServiceChequeTerceiros().execute(parametros, "findChquesTerceirosByDataVencimento")) {
            numeros.add(((ChequeTerceiros) o).getNumero());
        }
        // 501 (due 10/12) comes before 503 (due 20/12). 502 is missing because it is compensated,
        // and 504 because it falls due in January 2027.
        assertEquals("[501, 503]", numeros.toString());
    }

    /**
     * A final date typed before the initial one on the screen opened from the menu is refused and
     * cleared when the field is left.
     */
    @Test
    public void dataFinalAntesDaInicialApagada() throws Exception {
        TelasTeste.entrar();
        CompensacaoChequeTerceirosFrame tela = TelasTeste.abrir(CompensacaoChequeTerceirosFrame.class);
        ContatoDateTextField inicial = TelasTeste.campo(tela, "txtDataInicial");
        ContatoDateTextField fim = TelasTeste.campo(tela, "txtDataFinal");
        // Clearing here leaves only this test's messages for the assertion.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // Novo puts the screen into editing, so the date fields take input.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            inicial.setDate(DateUtil.strToDate("20/03/2029", "dd/MM/yyyy"));
            fim.setDate(DateUtil.strToDate("10/03/2029", "dd/MM/yyyy"));
            // No real focus change happens in the test, so each focus listener of the final date
            // is called directly with a FOCUS_LOST event.
            for (FocusListener l : fim.getFocusListeners()) {
                l.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("[A data inicial não pode ser maior que a data final!]", TelasTeste.MENSAGENS.toString());
        assertNull(fim.getDate());
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
    }

    /**
     * "Data Compensação" on the screen opened from the menu gives every cheque listed the date
     * typed; a date that does not exist is refused and asked again.
     */
    @Test
    public void dataDigitadaEmTodosOsChequesListados() throws Exception {
        TelasTeste.entrar();
        CompensacaoChequeTerceirosFrame tela = TelasTeste.abrir(CompensacaoChequeTerceirosFrame.class);
        List<CompensacaoChequeTerceiros> cheques = new ArrayList<>();
        // Two blank compensation rows. The button must fill both of them.
        for (int i = 0; i < 2; i++) {
            cheques.add(new CompensacaoChequeTerceiros());
        }
        // Answers to the screen's input prompts, in order. The first is 31 February, a date that
        // does not exist, and the second is valid, for the prompt asked again.
        TelasTeste.TEXTOS.addAll(Arrays.asList("31/02/2027", "05/02/2027"));
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTable) TelasTeste.campo(tela, "tblCheques")).addRows(cheques, false);
                ((AbstractButton) TelasTeste.campo(tela, "btnDataCompensacao")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Data inválida: 31/02/2027"));
            Date data = DateUtil.strToDate("05/02/2027", "dd/MM/yyyy");
            assertEquals(Arrays.asList(data, data), Arrays.asList(cheques.get(0).getDataCompensacao(), cheques.get(1).getDataCompensacao()));
        } finally {
            TelasTeste.TEXTOS.clear();
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }
}
