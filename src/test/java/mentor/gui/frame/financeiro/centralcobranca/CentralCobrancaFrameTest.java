/*
 * Checks the collection screen against data it saves itself: a client with three titles, a payment
 * group that settles one title in full, and a change log on another title. Every saved entity goes
 * into `criados` through `salvar`, and `apagar` deletes them after all tests, newest first. The
 * first test runs both searches and checks each table's row fields. It then selects the open title
 * and expects the history table to fill with its change. The second test types two CNPJs and fires
 * the field's focus listeners by hand, then reads the formatted text and the recorded messages.
 */
package mentor.gui.frame.financeiro.centralcobranca;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collection centre, opened from the menu: a client's open receivable titles and the titles
 * received from them, each search from its own button; a title picked shows its change log.
 */
public class CentralCobrancaFrameTest {

    /**
     * Entities in save order, shared by both tests; a later entry may point at an earlier one,
     * such as a title at its client.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks backwards so each entity is deleted before the ones it references, for example the
        // log before its title and the title before the client.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // Records and returns the object `saveOrUpdate` hands back, not the argument, so later
        // links and deletes use that instance.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * `pagRec` selects receivable (1) or payable (0); the issue date is fixed and the parcel
     * number is always 1.
     */
    private static Titulo titulo(Pessoa pessoa, short pagRec, double valor, double saldo, Date vencimento) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setValor(valor);
        t.setValorSaldo(saldo);
        t.setDataEmissao(DateUtil.intToDate(2024, 3, 1));
        t.setDataVencimento(vencimento);
        t.setNumParcTituloEstnota((short) 1);
        return salvar(t);
    }

    @Test
    public void titulosAbertosERecebidosDoCliente() throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3509502");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setCidade(cidade);
        Pessoa cliente = new Pessoa();
        cliente.setComplemento(salvar(complemento));
        cliente.setEndereco(salvar(endereco));
        cliente.setNome("CLIENTE COBRADO " + System.nanoTime());
        cliente = salvar(cliente);
        // Receivable with value 100 and balance 60, so it is still open.
        Titulo aberto = titulo(cliente, (short) 1, 100.0, 60.0, DateUtil.intToDate(2024, 3, 10));
        // Payable title of the same client; the open search must leave it out.
        titulo(cliente, (short) 0, 40.0, 40.0, DateUtil.intToDate(2024, 3, 11));
        // Receivable with zero balance, settled by the group below with a payment of 80.
        Titulo recebido = titulo(cliente, (short) 1, 80.0, 0.0, DateUtil.intToDate(2024, 3, 5));
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataLiquidacao(DateUtil.intToDate(2024, 3, 7));
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        // Each link is set from both sides: the form points to the group and is listed by it, and
        // the payment likewise points to the form.
        formas.setGrupoDeBaixa(grupo);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setGrupoDeBaixaFormas(formas);
        baixa.setTitulo(recebido);
        baixa.setValor(80.0);
        formas.setBaixaTitulo(Arrays.asList(baixa));
        grupo.setGrupoDeBaixaFormas(Arrays.asList(formas));
        salvar(grupo);
        // A change from 90 to 100; the history table later shows the new value, 100.
        ItemLogDadosTitulo alteracao = new ItemLogDadosTitulo();
        alteracao.setValor(90.0);
        alteracao.setValorNovo(100.0);
        LogTitulos log = new LogTitulos();
        log.setTitulo(aberto);
        // the change saved and deleted with its log
        log.setItemLogDadosTitulo(alteracao);
        salvar(log);

        CentralCobrancaFrame tela = abrir(CentralCobrancaFrame.class);
        ContatoTable abertos = campo(tela, "tblTitulosAberto");
        ContatoTable recebidos = campo(tela, "tblTitulosRecebidos");
        // `cliente` was reassigned by `salvar`, so it is not effectively final and the lambda
        // cannot capture it; this copy can be captured.
        Pessoa pessoa = cliente;
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCliente")).setCurrentObject(pessoa);
            ((ContatoRadioButton) campo(tela, "rdbRecAberto")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbRecRecebimentos")).setSelected(true);
            ((ContatoButton) campo(tela, "btnFindTitulosAbertos")).doClick();
        });
        // The table may fill after the click returns, so the condition goes to `esperar` rather
        // than being checked once; on failure the recorded messages become the assertion text.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !abertos.getObjects().isEmpty()));
        naEdt(() -> ((ContatoButton) campo(tela, "btnFindTitulosRecebidos")).doClick());
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !recebidos.getObjects().isEmpty()));

        // Of the three titles only `aberto` is expected: the payable one and the one with zero
        // balance stay out.
        assertEquals("only the receivable one", 1, abertos.getObjects().size());
        HashMap a = (HashMap) abertos.getObjects().get(0);
        // The row's `ID_TITULO` must be an `Integer`, because the expected `int` is boxed and
        // compared with `equals`.
        assertEquals(aberto.getIdentificador().intValue(), a.get("ID_TITULO"));
        assertEquals(60.0, (Double) a.get("SALDO"), 0.000001);
        assertEquals(100.0, (Double) a.get("VALOR"), 0.000001);
        assertEquals(1, recebidos.getObjects().size());
        HashMap r = (HashMap) recebidos.getObjects().get(0);
        assertEquals(recebido.getIdentificador().intValue(), r.get("ID_TITULO"));
        assertEquals(80.0, (Double) r.get("VALOR_PAGO"), 0.000001);
        // `compareTo` looks only at the milliseconds, so the row's date matches even if it is a
        // different `Date` subclass.
        assertEquals(0, DateUtil.intToDate(2024, 3, 7).compareTo((Date) r.get("DATA_LIQUIDACAO")));

        // the open title picked shows the log of its changes
        ContatoTable historico = campo(tela, "tblHistoricoTitulo");
        naEdt(() -> abertos.getSelectionModel().setSelectionInterval(0, 0));
        // Checked at once with no `esperar`, so the selection handler must fill the history before
        // it returns.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, historico.getObjects().size());
        // Column 4 is expected to hold 100, the change's new value, not the old 90.
        assertEquals(100.0, (Double) historico.getModel().getValueAt(0, 4), 0.000001);
    }

    /**
     * A client's CNPJ typed on the screen is formatted on leaving the field; an invalid one is
     * refused with the screen's message.
     */
    @Test
    public void cnpjDoClienteDigitado() throws Exception {
        CentralCobrancaFrame tela = abrir(CentralCobrancaFrame.class);
        javax.swing.JFormattedTextField cnpj = campo(tela, "txtCnpjCliente");
        // Holds the field's text after each focus loss, in typing order.
        List<String> vistos = new ArrayList<>();
        // Cleared so the final check sees only this test's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            for (String digitado : new String[]{"11222333000181", "11222333000100"}) {
                cnpj.setText(digitado);
                // No real focus change happens here, so each listener is called directly, as
                // leaving the field would call it.
                for (java.awt.event.FocusListener l : cnpj.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(cnpj, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                vistos.add(cnpj.getText());
            }
        });
        assertEquals("11.222.333/0001-81", vistos.get(0));
        // The list holds exactly one message, so the first CNPJ raised none and the second, which
        // differs only in its two check digits, raised the refusal.
        assertEquals("[CPF/CNPJ inválido.]", TelasTeste.MENSAGENS.toString());
    }
}
