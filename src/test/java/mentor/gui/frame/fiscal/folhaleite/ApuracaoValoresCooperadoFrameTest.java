/*
 * Seeds one member of a new member type with four titles around September 2001, plus a value
 * account, then drives the members' closing screen to calculate, save and settle. entrar also
 * changes the logged company through CadastrosFiscaisTeste and reloads it into StaticObjects.
 * apagar deletes the saved closing, its settlement groups and every seeded record, then undoes the
 * company change with restaurar. The test stores the saved closing's identifier in apuracao so
 * that apagar can find it even when a later check fails.
 */
package mentor.gui.frame.fiscal.folhaleite;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing of the cooperative members' values on the screen opened from the menu: a member's
 * open titles due in the period, what the company owes it less what it owes; saved through a
 * value account, its titles to pay and to receive settled for their balances.
 */
public class ApuracaoValoresCooperadoFrameTest {

    /**
     * Every record saved by criar, in creation order; apagar deletes them in reverse.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The same instance that changes the company in entrar restores it in apagar.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();
    private static TipoCooperado tipo;
    private static Cooperado cooperado;
    private static ContaValores conta;
    private static PlanoConta contaCooperado;
    /**
     * Identifier of the closing saved by the test; it stays null until the save succeeds, and
     * apagar deletes the closing only when it is set.
     */
    private static Long apuracao;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            CADASTROS.empresa(s, empresa, "Campinas");
            conta = new ContaValores();
            conta.setDescricao("Caixa da cooperativa");
            conta.setAtivo((short) 1);
            conta.setPlanoConta(planoConta(s, "11101", "CAIXA DA COOPERATIVA"));
            criar(s, conta);
            // All seeded titles are booked on this account.
            contaCooperado = planoConta(s, "21101", "COOPERADOS");
            tipo = new TipoCooperado();
            tipo.setDescricao("Produtor de leite");
            tipo.setDataCadastro(new Date());
            criar(s, tipo);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cooperado Leite");
            pessoa.setAtivo((short) 1);
            pessoa.setDataCadastro(new Date());
            criar(s, pessoa);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setEmpresa(empresa);
            cliente.setDataCadastro(new Date());
            criar(s, cliente);
            cooperado = new Cooperado();
            cooperado.setCliente(cliente);
            cooperado.setTipoCooperado(tipo);
            cooperado.setDataCadastro(new Date());
            criar(s, cooperado);
            // Of the seeded titles, the open 500.0 payable due 10 September and the open 150.0
            // receivable due 30 September fall in the period; the 80.0 payable has no balance and
            // the 90.0 payable is due 1 October, so neither is picked up.
            titulo(s, empresa, pessoa, (short) 0, 500.0, 500.0, data(2001, 9, 10));
            titulo(s, empresa, pessoa, (short) 1, 150.0, 150.0, data(2001, 9, 30));
            titulo(s, empresa, pessoa, (short) 0, 80.0, 0.0, data(2001, 9, 15));
            titulo(s, empresa, pessoa, (short) 0, 90.0, 90.0, data(2001, 10, 1));
            return null;
        });
        // Clears the cached statics and sets the logged company again from a session, so the
        // screen reads the company as changed above.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (apuracao != null) {
                // The settlement groups are read before the closing is deleted and removed only
                // after the flush, since the closing points to them; either group may be null.
                ApuracaoValoresCooperados a = s.get(ApuracaoValoresCooperados.class, apuracao);
                List<GrupoDeBaixa> grupos = new ArrayList<>(Arrays.asList(a.getGrupoBaixaPagamento(), a.getGrupoBaixaRecebimento()));
                s.delete(a);
                s.flush();
                for (GrupoDeBaixa g : grupos) {
                    if (g != null) {
                        s.delete(g);
                    }
                }
                s.flush();
            }
            // The reverse order deletes titles, member and client before the person, accounts and
            // type they reference.
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            // Restores the company registration changed in entrar; the statics are then cleared
            // again.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void apuraOsTitulosEmAbertoDoPeriodoEBaixaPelaConta() throws Exception {
        ApuracaoValoresCooperadoFrame tela = abrir(ApuracaoValoresCooperadoFrame.class);
        assertNotNull(tela);
        ContatoTable valores = campo(tela, "tblValoresCooperados");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "contatoDateTextField1")).setDate(data(2001, 9, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 9, 30));
            ((ContatoComboBox) campo(tela, "cmbTipoCooperado")).setSelectedItem(tipo);
            ((ContatoButton) campo(tela, "btnCalcularValores")).doClick();
        });
        // The calculation is awaited through esperar rather than read right after the click; a
        // false result fails with the screen's messages.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !valores.getObjects().isEmpty()));
        ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) valores.getObjects().get(0);
        assertEquals(cooperado.getIdentificador(), item.getCooperado().getIdentificador());
        // Only the two open titles of the period are attached, and the net is the 500.0 owed to
        // the member less the 150.0 he owes, giving 350.0.
        assertEquals(2, item.getTitulos().size());
        assertEquals(350.0, item.getValor(), 0.001);

        // The value account is the only field set before saving; the settlement runs through it.
        naEdt(() -> ((SearchEntityFrame) campo(tela, "pnlContaValor")).setCurrentObject(conta));
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // Recorded right away, so apagar removes the closing even when a later assertion fails.
        apuracao = ((ApuracaoValoresCooperados) tela.getCurrentObject()).getIdentificador();
        assertNotNull(TelasTeste.MENSAGENS.toString(), apuracao);
        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so that the closing and the titles below are read from the database.
        s.clear();
        ApuracaoValoresCooperados salva = s.get(ApuracaoValoresCooperados.class, apuracao);
        assertEquals(350.0, salva.getValoresCooperados().get(0).getValor(), 0.001);
        assertEquals(2, salva.getValoresCooperados().get(0).getTitulos().size());
        // The 500.0 payable is settled in the payment group and the 150.0 receivable in the
        // receipt group, each for its full balance.
        assertEquals(500.0, salva.getGrupoBaixaPagamento().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getValor(), 0.001);
        assertEquals(150.0, salva.getGrupoBaixaRecebimento().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0).getValor(), 0.001);
        // After saving, every title of the closing must have a zero balance.
        for (ItemTituloApuracCooperado it : salva.getValoresCooperados().get(0).getTitulos()) {
            assertEquals(0.0, s.get(Titulo.class, it.getTitulo().getIdentificador()).getValorSaldo(), 0.001);
        }
    }

    /**
     * The emission and due dates are the same day, and the value and the balance are passed
     * separately so a settled title with a 0.0 balance can be seeded.
     */
    private static void titulo(Session s, Empresa empresa, Pessoa pessoa, short pagRec, Double valor, Double saldo, Date vencimento) {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setValor(valor);
        t.setValorSaldo(saldo);
        t.setDataCadastro(new Date());
        t.setDataEmissao(vencimento);
        t.setDataVencimento(vencimento);
        t.setPlanoConta(contaCooperado);
        criar(s, t);
    }

    /**
     * The code suffix, nanoTime mod 100000, makes the code differ from run to run.
     */
    private static PlanoConta planoConta(Session s, String codigo, String descricao) {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setDescricao(descricao);
        c.setDataCadastro(new Date());
        return criar(s, c);
    }

    /**
     * Saves every object without checking the session, then records it for apagar.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }

    /**
     * GregorianCalendar months start at zero, hence mes - 1; the result is midnight of that day.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
