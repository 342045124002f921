/*
 * Tests the title-settlement screen against the database by driving it the way a user would. The
 * class setup logs in and makes sure the logged company has its accounting, financial and options
 * records. Each test saves its entities through salvar and runs the screens' actions on the Swing
 * event thread through naEdt. It then reads the saved group back in a session to check the settled
 * value, bank movement, accounting entry and remaining balance. Every entry in criados is deleted
 * in reverse order after the class, so each test places its saved group where it will be deleted
 * before or after the rows it is tied to.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame;
import mentor.gui.frame.fiscal.folhaleite.ApuracaoValoresCooperadoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settlement of a title on its screen opened from the menu, the title handed to it as the
 * screens that link to it do: saved through a value account, with the bank movement of the
 * settled value, posted to accounting, and the title's balance brought to zero.
 */
public class BaixaTituloFrameTest {

    /**
     * Holds the saved entities in creation order, plus the groups the tests place by hand. It is
     * walked backwards on teardown, so any entry is deleted before every entry that precedes it.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in first, since StaticObjects.getLogedEmpresa only has a company after login.
        TelasTeste.entrar();
        // The screen reads the logged company's financial options and posts to its accounting.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        EmpresaContabilidade contabil = new EmpresaContabilidade();
        contabil.setEmpresa(empresa);
        EmpresaFinanceiro financeiro = new EmpresaFinanceiro();
        financeiro.setEmpresa(empresa);
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        opcoes.setEmpresa(empresa);
        // The HQL entity name comes from getSimpleName, so one query shape serves all three types.
        // A record is saved, and so deleted after the class, only when the company has none, so
        // existing setup is left as it was.
        for (Object o : new Object[]{contabil, financeiro, opcoes}) {
            if (CoreBdUtil.getInstance().getSession().createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e")
                    .setParameter("e", empresa).list().isEmpty()) {
                salvar(o);
            }
        }
        // Clears the cache and reloads the company from the current session, so the screens read a
        // fresh instance rather than the one cached before these records existed.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletes the newest entries first, so a row that references an earlier one goes before
        // it.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        // saveOrUpdate returns the persisted instance, and that instance is what is recorded and
        // returned, so callers must keep using the returned value.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    private static PlanoConta plano(String descricao) throws Exception {
        PlanoConta plano = new PlanoConta();
        // The code is "1" followed by nanoTime modulo 100000000. For example, a nanoTime of
        // 5123456789 gives 23456789 and the code "123456789", so it varies between calls in one
        // run.
        plano.setCodigo("1" + System.nanoTime() % 100000000L);
        plano.setDescricao(descricao);
        plano.setMarca(1);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(plano);
    }

    /**
     * Settles a single 250.00 receivable in full through a value account whose plan is CAIXA. It
     * then checks the settlement, the movement, the zero balance, and the single entry debiting
     * CAIXA and crediting the title's plan.
     */
    @Test
    public void baixaPorContaDeValoresZeraOSaldo() throws Exception {
        PlanoConta plano = plano("CLIENTES A RECEBER");
        PlanoConta caixa = plano("CAIXA");
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CAIXA DA BAIXA " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salvar(agencia));
        conta.setPlanoConta(caixa);
        salvar(conta);
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE DA BAIXA");
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPessoa(salvar(cliente));
        titulo.setPlanoConta(plano);
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 1);
        titulo.setValor(250.0);
        // Balance equals the value, so settling the full amount is expected to bring it to 0.
        titulo.setValorSaldo(250.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        salvar(titulo);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        naEdt(() -> {
            // Novo comes first so that the title and the account are placed on a fresh group being
            // edited before Salvar.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.exibirTitulos(titulo);
            // Picks the value account by identifier in the financial-institution panel. The
            // movement checked later must point to this same account.
            TelasTeste.procurar(tela, InstituicaoFinanceiraPanel.class).pesquisarContaValores(conta.getIdentificador());
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GrupoDeBaixa salvo = (GrupoDeBaixa) tela.getCurrentObject();
        // The captured dialog messages are the failure text, so a refused save reports the
        // screen's reason.
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Inserted just after the title, so on teardown the group is deleted before the title it
        // settled.
        criados.add(criados.indexOf(titulo) + 1, salvo);
        // Reads inside a session so the group's forms, movements and batch entries can be walked.
        // Only plain values leave the session.
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> {
            GrupoDeBaixaFormas f = s.get(GrupoDeBaixa.class, salvo.getIdentificador()).getGrupoDeBaixaFormas().get(0);
            MovimentoBancario m = f.getMovimentoBancario().get(0);
            Lancamento l = f.getLoteContabil().getLancamentos().get(0);
            return new Object[]{f.getBaixaTitulo().get(0).getValor(), m.getValor(), m.getContaValor().getIdentificador(), m.getDebCred(),
                s.get(Titulo.class, titulo.getIdentificador()).getValorSaldo(), f.getLoteContabil().getLancamentos().size(),
                l.getPlanoContaDeb().getIdentificador(), l.getPlanoContaCred().getIdentificador(), l.getValor()};
        });
        // r holds, in order, the settled value, movement value, movement account id, debit/credit
        // flag, title balance, entry count, debited plan id, credited plan id and entry value.
        assertEquals(250.0, (Double) r[0], 0.001);
        assertEquals(250.0, (Double) r[1], 0.001);
        assertEquals(conta.getIdentificador(), r[2]);
        assertEquals((short) 1, r[3]);
        assertEquals(0.0, (Double) r[4], 0.001);
        // posted: the cash account debited, the title's account credited
        assertEquals(1, r[5]);
        assertEquals(caixa.getIdentificador(), r[6]);
        assertEquals(plano.getIdentificador(), r[7]);
        assertEquals(250.0, (Double) r[8], 0.001);
    }

    /**
     * Three monthly receivables of 300.00 generated on the titles generation screen and saved, one
     * found by the settlement screen's "Adicionar Títulos" and settled in part (100.00, first saved
     * without its value account, refused): its balance is 200.00, the others' still 300.00.
     */
    @Test
    public void baixaEmParteUmaParcelaGerada() throws Exception {
        // Generates three 300.00 receivables 30 days apart, settles 100.00 of the first one, and
        // checks that the balances end as 200, 300 and 300.
        PlanoConta plano = plano("CLIENTES DAS PARCELAS");
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // nanoTime modulo 1000 gives a short suffix, e.g. "9.8.417".
        gerencial.setCodigo("9.8." + System.nanoTime() % 1000);
        gerencial.setDescricao("RECEITAS DE PARCELAS");
        gerencial.setMarca(1);
        TipoDoc doc = new TipoDoc();
        doc.setNome("CARNE " + System.nanoTime());
        doc.setObrigarLancAdicionais((short) 0);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA DAS PARCELAS " + System.nanoTime());
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setAtivo((short) 1);
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE DAS PARCELAS " + System.nanoTime());
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CAIXA DAS PARCELAS " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salvar(agencia));
        conta.setPlanoConta(plano("CAIXA DAS PARCELAS"));
        // Saved in order of the loop. The account's agency was saved just above, before the
        // account that refers to it.
        for (Object o : new Object[]{doc, carteira, cliente, conta}) {
            salvar(o);
        }
        new CoreBaseDAO().saveOrUpdate(gerencial); // kept: the titles' managerial entries stay

        GeracaoTitulosFrame geracao = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) TelasTeste.campo(geracao, "txtDescricao")).setText("MENSALIDADES " + System.nanoTime());
            ((SearchEntityFrame) TelasTeste.campo(geracao, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteira);
            ((SearchEntityFrame) TelasTeste.campo(geracao, "pnlPessoa")).setAndShowCurrentObject(cliente);
            ((SearchEntityFrame) TelasTeste.campo(geracao, "pnlPlanoConta")).setAndShowCurrentObject(plano);
            ((SearchEntityFrame) TelasTeste.campo(geracao, "pnlPlanoContaGerencial")).setAndShowCurrentObject(gerencial);
            ((ContatoComboBox) TelasTeste.campo(geracao, "cmbTipoDocFinaceiro")).setSelectedItem(doc);
            ((AbstractButton) TelasTeste.campo(geracao, "rdbRecebimento")).doClick();
            ((ContatoDateTextField) TelasTeste.campo(geracao, "txtDataEmissao")).setDate(new Date());
            ((ContatoDateTextField) TelasTeste.campo(geracao, "txtDataCompetencia")).setDate(new Date());
            ((ContatoDateTextField) TelasTeste.campo(geracao, "txtVencimentoInicial")).setDate(new Date());
            ((ContatoDoubleTextField) TelasTeste.campo(geracao, "txtValor")).setDouble(300.0);
            ((ContatoIntegerTextField) TelasTeste.campo(geracao, "txtNrDiasParcelas")).setInteger(30);
            ((ContatoIntegerTextField) TelasTeste.campo(geracao, "txtNrParcelas")).setInteger(3);
            ((AbstractButton) TelasTeste.campo(geracao, "btnGerarTitulos")).doClick();
            // "Gerar Títulos" builds the three parcels on the generation before Salvar persists
            // them with it.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GeracaoTitulos gerada = (GeracaoTitulos) geracao.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), gerada.getIdentificador());
        criados.add(gerada);
        // Checks that the generation produced three titles, one per parcel in txtNrParcelas.
        assertEquals(3, gerada.getTitulos().size());
        // The first title in the list is the one the settlement screen will search for.
        Titulo primeiro = gerada.getTitulos().get(0);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        // Arranges, before the button is pressed, for the finder to pick the first generated title
        // by its identifier.
        TelasTeste.escolherNoFinder(Titulo.class, "identificador", primeiro.getIdentificador());
        // Cleared so that the assertions below see only the messages raised by this screen.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbPagRec")).setSelectedIndex(1);
            TelasTeste.botao(tela, "Adicionar Títulos").doClick();
        });
        ContatoTable baixas = TelasTeste.campo(tela, "tblBaixas");
        // Exactly one row is expected, the title chosen in the finder.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, baixas.getObjects().size());
        naEdt(() -> {
            // Column 7 of the row gets the value to settle, 100.00 of the title's 300.00. The
            // title is left with 300 - 100 = 200.
            baixas.getModel().setValueAt(100.0, 0, 7);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The whole message list is compared, so the missing value account must be the only
        // message since the clear.
        assertEquals("[Informe a Conta de Valores.]", TelasTeste.MENSAGENS.toString());
        naEdt(() -> {
            TelasTeste.procurar(tela, InstituicaoFinanceiraPanel.class).pesquisarContaValores(conta.getIdentificador());
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GrupoDeBaixa salvo = (GrupoDeBaixa) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Placed right after the generation, so on teardown the group is deleted before the
        // generation and its titles.
        criados.add(criados.indexOf(gerada) + 1, salvo);
        // Ordered by identifier, so the list follows the order in which the parcels were saved,
        // with the settled first parcel at the head.
        List<Double> saldos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.valorSaldo from Titulo t"
                + " where t.geracaoTitulos.identificador = :g order by t.identificador").setParameter("g", gerada.getIdentificador()).list());
        assertEquals(Arrays.asList(200.0, 300.0, 300.0), saldos);
    }

    /**
     * The receivable of a cooperated members' apuração settled through its link "Baixar Titulo
     * Recebimento" (the settlement screen handed its titles) and saved: the apuração keeps the
     * group as its receiving settlement, and the title's balance is zero.
     */
    @Test
    public void baixaDaApuracaoDeCooperadosFicaNaApuracao() throws Exception {
        // Settles a 120.00 receivable tied to a cooperated members' apuração through the apuração
        // screen's first link.
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CAIXA DOS COOPERADOS " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salvar(agencia));
        conta.setPlanoConta(plano("CAIXA COOPERADOS"));
        salvar(conta);
        Pessoa cooperado = new Pessoa();
        cooperado.setNome("COOPERADO DA BAIXA");
        Titulo titulo = new Titulo();
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPessoa(salvar(cooperado));
        titulo.setPlanoConta(plano("COOPERADOS A RECEBER"));
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 1);
        titulo.setValor(120.0);
        titulo.setValorSaldo(120.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        salvar(titulo);
        ApuracaoValoresCooperados apuracao = new ApuracaoValoresCooperados();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemApuracaoValoresCooperados item = new ItemApuracaoValoresCooperados();
        item.setApuracaoValoresCooperado(apuracao);
        item.setValor(120.0);
        // Links the title to the apuração item. This link is how the apuração screen finds the
        // titles it hands over.
        ItemTituloApuracCooperado doTitulo = new ItemTituloApuracCooperado();
        doTitulo.setItemApuracaoCooperado(item);
        doTitulo.setTitulo(titulo);
        // Wrapped in ArrayList so the collections can be changed after saving, unlike the
        // fixed-size view Arrays.asList returns.
        item.setTitulos(new ArrayList<>(Arrays.asList(doTitulo)));
        apuracao.setValoresCooperados(new ArrayList<>(Arrays.asList(item)));
        salvar(apuracao);

        ApuracaoValoresCooperadoFrame origem = abrir(ApuracaoValoresCooperadoFrame.class);
        // The apuração must be the source screen's current object before processLink, so there is
        // something to hand over.
        naEdt(() -> origem.setCurrentObject(apuracao));
        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // Calls the source screen's first link with the settlement screen as its target, after
            // Novo has opened a new group.
            origem.processLink((LinkClass) origem.getLinks().get(0), tela);
            TelasTeste.procurar(tela, InstituicaoFinanceiraPanel.class).pesquisarContaValores(conta.getIdentificador());
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GrupoDeBaixa salvo = (GrupoDeBaixa) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        // Inserted before the apuração, so on teardown the apuração, which refers to the group, is
        // deleted first.
        criados.add(criados.indexOf(apuracao), salvo);
        Object[] r = CoreBdUtil.getInstance().executeWork(s -> new Object[]{
            s.get(ApuracaoValoresCooperados.class, apuracao.getIdentificador()).getGrupoBaixaRecebimento(),
            s.get(Titulo.class, titulo.getIdentificador()).getValorSaldo()});
        // Checks that the apuração now points to the saved group as its receiving settlement.
        assertEquals(salvo, r[0]);
        assertEquals(0.0, (Double) r[1], 0.001);
    }

    /**
     * A cheque of third parties picked in the cheques form of the screen (its Pesquisar, the
     * cheque chosen in the finder) that a borderô already holds is refused and left out of the
     * form.
     */
    @Test
    public void chequeDeBorderoRecusado() throws Exception {
        // Puts cheque 4711, worth 90.00, in a borderô and checks that the cheques form refuses it
        // and keeps its table empty.
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA DOS CHEQUES " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salvar(agencia));
        salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA DOS CHEQUES " + System.nanoTime());
        carteira.setContaValor(conta);
        ChequeTerceiros cheque = new ChequeTerceiros();
        cheque.setNumero(4711);
        cheque.setValor(90.0);
        cheque.setCarteiraCobranca(salvar(carteira));
        salvar(cheque);
        // Both sides of the link are set before saving, so the borderô's movement points to its
        // borderô and to the cheque.
        BorderoChequeTerceirosMovBancario item = new BorderoChequeTerceirosMovBancario();
        item.setChequeTerceiros(cheque);
        BorderoChequesTerceiros bordero = new BorderoChequesTerceiros();
        bordero.setEmpresa(StaticObjects.getLogedEmpresa());
        bordero.setChequesTerceirosMovBancarios(new ArrayList<>(Arrays.asList(item)));
        item.setBorderoChequeTerceiros(bordero);
        salvar(bordero);

        BaixaTituloFrame tela = abrir(BaixaTituloFrame.class);
        // Arranges for the finder opened by the cheques form to pick this cheque by its
        // identifier.
        TelasTeste.escolherNoFinder(ChequeTerceiros.class, "identificador", cheque.getIdentificador());
        TelasTeste.MENSAGENS.clear();
        // A one-slot array lets the lambda hand the panel back to the assertions outside it.
        ChequeTerceirosPanel[] painel = new ChequeTerceirosPanel[1];
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbForma")).setSelectedIndex(1);
            painel[0] = TelasTeste.procurar(tela, ChequeTerceirosPanel.class);
            ContatoLongTextField id = TelasTeste.campo(painel[0], "txtIdContaValor");
            id.setLong(conta.getIdentificador());
            // setLong does not move focus, so focusLost is fired by hand. This lets the field's
            // listeners load the account the form needs before a cheque is added.
            for (FocusListener l : id.getFocusListeners()) {
                l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
            painel[0].getBtnAdicionarCheque().doClick();
        });
        assertEquals("[Cheque vinculado a um Borderôs\n\n]", TelasTeste.MENSAGENS.toString());
        // The table being empty shows the refused cheque was not added to the form.
        assertTrue(painel[0].getTblChequesTerceiros().getObjects().isEmpty());
    }
}
