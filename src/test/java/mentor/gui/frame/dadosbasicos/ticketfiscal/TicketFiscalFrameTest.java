/*
 * Class setup saves a stock centre, a ticket nature, a client with its billing unit, a carrier and
 * two open tickets that differ only by plate. They are kept in static fields and used by every
 * test. Each test opens the ticket screen, drives it on the event thread, and usually reads the
 * result back from a cleared session. The tests cover closing a ticket by weighing, finding a
 * billing unit by client number, typing the scale weight, cancelling with a reason, and the lot
 * balance in the grade table. Every row saved, by setup or by a test, goes into CRIADOS so that
 * limpar can delete everything after the last test.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import contato.swing.ContatoTable;
import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Date;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.database.mentor.CoreBdUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The weighing ticket screen opened from the menu: two trucks' tickets are open; weighing one
 * out closes its ticket with its net weight, and the list of open tickets keeps only the other.
 */
public class TicketFiscalFrameTest {

    /**
     * The deletion order for limpar. Setup appends dependent rows before what they reference, and
     * tests insert theirs at the front, so each row is deleted before the rows it points to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * primeiro is the ticket that the closing test weighs out; its references also feed the cancel
     * test.
     */
    private static TicketFiscal primeiro;
    /**
     * segundo must stay open through the closing test, and its centre and nature are reused by the
     * grade test.
     */
    private static TicketFiscal segundo;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Everything in setup is saved in one unit of work, in reference order: the centre before
        // the nature that uses it, each person before its client or carrier, and the client before
        // its unit.
        CoreBdUtil.getInstance().executeWork(s -> {
            CentroEstoque centro = new CentroEstoque();
            centro.setEmpresa(StaticObjects.getLogedEmpresa());
            centro.setDescricao("PATIO DA BALANCA");
            centro.setTipoEstProprioTerceiros((short) 1);
            s.save(centro);
            NaturezaOperacaoTicketFiscal natureza = new NaturezaOperacaoTicketFiscal();
            natureza.setDescricao("ENTRADA DE GRAOS");
            natureza.setEmpresa(StaticObjects.getLogedEmpresa());
            natureza.setAtivo((short) 1);
            natureza.setMvEstoque((short) 1);
            natureza.setSerie("1");
            natureza.setCentroEstoque(centro);
            s.save(natureza);
            Pessoa pessoaCliente = new Pessoa();
            pessoaCliente.setNome("CLIENTE DA BALANCA");
            s.save(pessoaCliente);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoaCliente);
            s.save(cliente);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setDescricao("MATRIZ");
            s.save(unidade);
            Pessoa pessoaTransp = new Pessoa();
            pessoaTransp.setNome("TRANSPORTES DA BALANCA");
            s.save(pessoaTransp);
            Transportador transportador = new Transportador();
            transportador.setPessoa(pessoaTransp);
            s.save(transportador);
            // Both tickets share the nature, unit, carrier and centre, so they differ only in
            // plate, which is how the open-tickets list tells them apart.
            primeiro = ticket("ABC1D23", natureza, unidade, transportador, centro);
            segundo = ticket("XYZ9F87", natureza, unidade, transportador, centro);
            s.save(primeiro);
            s.save(segundo);
            // Added from the tickets down to the centre, the reverse of how they were saved.
            CRIADOS.add(segundo);
            CRIADOS.add(primeiro);
            CRIADOS.add(transportador);
            CRIADOS.add(pessoaTransp);
            CRIADOS.add(unidade);
            CRIADOS.add(cliente);
            CRIADOS.add(pessoaCliente);
            CRIADOS.add(natureza);
            CRIADOS.add(centro);
            return null;
        });
    }

    /**
     * Builds an unsaved open ticket (status 0) with a tare of 15000 and an estimated gross weight
     * of 40000, so the estimated net weight is 40000 − 15000 = 25000. Its grade and observation
     * lists start empty, and the caller does the saving.
     */
    private static TicketFiscal ticket(String placa, NaturezaOperacaoTicketFiscal natureza, UnidadeFatCliente unidade,
            Transportador transportador, CentroEstoque centro) {
        TicketFiscal t = new TicketFiscal();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setDataAbertura(new Date());
        t.setStatus((short) 0);
        t.setNaturezaOperacaoTicketFiscal(natureza);
        t.setSerie("1");
        t.setUnidadeFatCliente(unidade);
        t.setPesoVeiculo(15000.0);
        t.setPesoEstimado(40000.0);
        t.setPesoLiquidoEstimado(25000.0);
        t.setPlaca(placa);
        t.setPlacaCarreta("CAR0R11");
        t.setTransportador(transportador);
        t.setCentroEstoque(centro);
        t.setGradeItemTicketFiscal(new ArrayList<>());
        t.setObsTicketFiscal(new ArrayList<>());
        return t;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                // merge attaches each detached row to this session before it is deleted.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    /**
     * The ticket's client typed by its number in the billing unit field: the only unit of an
     * active client is taken; an inactive client is refused with its message and the field left
     * empty.
     */
    @Test
    public void unidadeDoClienteDigitadoSoAtivo() throws Exception {
        // Index 0 holds the active client and index 1 the inactive one; the arrays carry both out
        // of the unit of work.
        Cliente[] clientes = new Cliente[2];
        UnidadeFatCliente[] unidades = new UnidadeFatCliente[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                Pessoa pessoa = new Pessoa();
                pessoa.setNome("PRODUTOR " + i + " DA BALANCA");
                // 1 − i sets the first person active (1) and the second inactive (0).
                pessoa.setAtivo((short) (1 - i));
                s.save(pessoa);
                com.touchcomp.basementor.model.vo.ClienteFaturamento faturamento = new com.touchcomp.basementor.model.vo.ClienteFaturamento();
                // The billing record is saved before the client that references it.
                s.save(faturamento);
                clientes[i] = new Cliente();
                clientes[i].setPessoa(pessoa);
                clientes[i].setFaturamento(faturamento);
                unidades[i] = new UnidadeFatCliente();
                unidades[i].setCliente(clientes[i]);
                unidades[i].setDescricao("SITIO " + i);
                // The unit is only placed in the client's unit list; no separate save is made for
                // it here.
                clientes[i].setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidades[i])));
                s.save(clientes[i]);
                // Inserting at the front puts each client before its billing record and person in
                // the deletion order, and the second client's rows before the first's.
                CRIADOS.add(0, pessoa);
                CRIADOS.add(0, faturamento);
                CRIADOS.add(0, clientes[i]);
            }
            return null;
        });
        TicketFiscalFrame tela = TelasTeste.abrir(TicketFiscalFrame.class);
        mentor.gui.components.swing.entityfinder.SearchEntityFrame unidade = TelasTeste.campo(tela, "pnlUnidadeFaturamentoCliente");
        List<Object> vistos = new ArrayList<>();
        // The active client is tried first and the inactive one second; this order fixes the
        // positions checked at the end.
        for (Cliente c : clientes) {
            // Messages are cleared for each client so that each one's messages are captured
            // separately.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                unidade.clearScreen();
                // The client's identificador is typed into the unit field's code box, and
                // searchEntityId then resolves it as if the user had entered it.
                unidade.getTxtIdentificadorCodigo().setText(c.getIdentificador().toString());
                unidade.searchEntityId();
                vistos.add(unidade.getCurrentObject());
                // Each pass appends two entries, the found object and a copy of the messages, so
                // vistos ends up as [unit0, messages0, object1, messages1]. The copy is needed
                // because MENSAGENS is cleared on the next pass.
                vistos.add(new ArrayList<>(TelasTeste.MENSAGENS));
            });
        }
        // Only the unit at position 0 is checked for the active client; its messages at position 1
        // are not.
        assertEquals(unidades[0], vistos.get(0));
        // Positions 2 and 3 must be a null object and exactly the one "Cliente inativo!" message.
        assertEquals(Arrays.asList(null, Arrays.asList("Cliente inativo!")), vistos.subList(2, 4));
    }

    /**
     * Gives the identificadores of the tickets the table lists at the moment of the call, so that
     * later calls see any change to its rows.
     */
    private static List<Long> abertos(ContatoTable tabela) {
        List<Long> ret = new ArrayList<>();
        for (Object o : tabela.getObjects()) {
            ret.add(((TicketFiscal) o).getIdentificador());
        }
        return ret;
    }

    @Test
    public void fecharOTicketPesaOCaminhaoETiraODaListaDosAbertos() throws Exception {
        TicketFiscalFrame tela = abrir(TicketFiscalFrame.class);
        ContatoTable tabela = campo(tela, "tblPlacasTicketFiscalAberto");
        // Both shared tickets have to be listed as open before anything changes.
        assertTrue(abertos(tabela).contains(primeiro.getIdentificador()));
        assertTrue(abertos(tabela).contains(segundo.getIdentificador()));

        naEdt(() -> {
            // The ticket is read from the current session, not taken from the static field, so the
            // screen edits a managed instance.
            tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(TicketFiscal.class, primeiro.getIdentificador()));
            tela.callCurrentObjectToScreen();
            // editAction puts the loaded ticket into edit before any weight is changed.
            tela.editAction();
            // The tara corrected on the scale: both net weights follow it.
            ContatoLeitorBalanca tara = campo(tela, "txtPesoTara");
            // The tare goes from 15000 to 15500, and the focus-lost event on the field's text box
            // makes the screen react as if the user had left the field.
            tara.setPeso(15500.0);
            tela.focusLost(new FocusEvent(tara.getTxtPeso(), FocusEvent.FOCUS_LOST));
            ContatoLeitorBalanca total = campo(tela, "txtPesoTotal");
            // A gross weight of 41500 gives a net weight of 41500 − 15500 = 26000, and the
            // estimated net weight becomes 40000 − 15500 = 24500.
            total.setPeso(41500.0);
            tela.focusLost(new FocusEvent(total.getTxtPeso(), FocusEvent.FOCUS_LOST));
            // The screen is read back after both focus events, so the derived net weights are
            // included in the saved ticket.
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });

        // Clearing the session makes the next read come from the database, not from the instance
        // the screen just saved.
        CoreBdUtil.getInstance().getSession().clear();
        TicketFiscal salvo = CoreBdUtil.getInstance().getSession().get(TicketFiscal.class, primeiro.getIdentificador());
        // Status 1 is what a closed ticket holds here, compared with 0 when it was created.
        assertEquals(Short.valueOf((short) 1), salvo.getStatus());
        assertNotNull(salvo.getDataFechamento());
        assertEquals(41500.0, salvo.getPesoTotal(), 0.001);
        assertEquals(15500.0, salvo.getPesoVeiculo(), 0.001);
        assertEquals(24500.0, salvo.getPesoLiquidoEstimado(), 0.001);
        assertEquals(26000.0, salvo.getPesoLiquidoTotal(), 0.001);
        // The same table is read after the save: the closed ticket is gone from it, and the other
        // one is still listed.
        assertFalse(abertos(tabela).contains(primeiro.getIdentificador()));
        assertTrue(abertos(tabela).contains(segundo.getIdentificador()));
    }


    /**
     * The scale's button of the tara asks the weight the scale shows: a text that is no number is
     * refused and asked again; the weight typed, with its decimal comma, is the tara.
     */
    @Test
    public void pesoDaBalancaDigitadoNaTara() throws Exception {
        // The field's scale button is found inside the field's own component.
        TicketFiscalFrame tela = abrir(TicketFiscalFrame.class);
        ContatoLeitorBalanca tara = campo(tela, "txtPesoTara");
        // Two texts are queued for the weight prompt: the first is not a number and is expected to
        // be refused, and the second, with its decimal comma, is expected to be read as 15500.5.
        TelasTeste.TEXTOS.addAll(Arrays.asList("quinze mil", "15500,5"));
        try {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // Novo is clicked before the scale button, so the weight goes into a new ticket.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(tara, "btnPesar")).doClick();
            });
            // Passing the message list as the assertion text shows what was displayed if the
            // refusal message is absent.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Valor inválido: quinze mil"));
            assertEquals(15500.5, tara.getPeso(), 0.001);
        } finally {
            // Clearing the queue keeps any unused text from answering a later prompt.
            TelasTeste.TEXTOS.clear();
            // Cancelar in the finally block discards the new ticket whatever the assertions did.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }
    /**
     * "Cancelar Ticket" of the screen's options, confirmed with a reason, cancels the open ticket
     * with that reason; without a reason the ticket stays open.
     */
    @Test
    public void cancelarOTicketGuardaOMotivo() throws Exception {
        // A separate ticket is used, so cancelling it leaves the two shared tickets as the other
        // tests expect them.
        TicketFiscal ticket = ticket("CAN0C12", primeiro.getNaturezaOperacaoTicketFiscal(), primeiro.getUnidadeFatCliente(),
                primeiro.getTransportador(), primeiro.getCentroEstoque());
        CoreBdUtil.getInstance().executeWork(s -> s.save(ticket));
        // Inserted at the front so that it is deleted before the nature, unit, carrier and centre
        // it shares with primeiro.
        CRIADOS.add(0, ticket);
        TicketFiscalFrame tela = abrir(TicketFiscalFrame.class);
        // A one-element array lets the listener read whatever reason the current loop pass has
        // set.
        String[] motivo = {""};
        AWTEventListener digitar = e -> {
            // Only a window that has just opened is searched for an option pane; any other window
            // event yields null.
            JOptionPane pane = e.getID() == WindowEvent.WINDOW_OPENED ? TelasTeste.procurar(((WindowEvent) e).getWindow(), JOptionPane.class) : null;
            // Only a pane that asks for input gets the reason; the screen's other option panes are
            // left as they are.
            if (pane != null && pane.getWantsInput()) {
                pane.setInputValue(motivo[0]);
            }
        };
        // The listener is registered for window events of the whole application, so the finally
        // block has to remove it or it would answer later tests' dialogs.
        Toolkit.getDefaultToolkit().addAWTEventListener(digitar, AWTEvent.WINDOW_EVENT_MASK);
        try {
            // The empty reason is tried first, so the ticket is still open when the real reason
            // cancels it.
            for (String m : new String[]{"", "PLACA ERRADA"}) {
                motivo[0] = m;
                TelasTeste.MENSAGENS.clear();
                naEdt(() -> {
                    tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(TicketFiscal.class, ticket.getIdentificador()));
                    tela.callCurrentObjectToScreen();
                    // The first entry of the screen's options is the one the test uses as
                    // "Cancelar Ticket".
                    tela.processOption((OptionMenu) tela.getOptions().get(0));
                });
                // The session is cleared so that the status is read from the database after each
                // attempt.
                CoreBdUtil.getInstance().getSession().clear();
                TicketFiscal lido = CoreBdUtil.getInstance().getSession().get(TicketFiscal.class, ticket.getIdentificador());
                if (m.isEmpty()) {
                    assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Não foi informado o Motivo do Cancelamento!"));
                    // Without a reason, the status stays at 0, as the ticket was created.
                    assertEquals(Short.valueOf((short) 0), lido.getStatus());
                } else {
                    // With a reason, the status becomes 2 and the reason is stored as typed.
                    assertEquals(Short.valueOf((short) 2), lido.getStatus());
                    assertEquals("PLACA ERRADA", lido.getMotivoCancelamento());
                }
            }
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(digitar);
        }
    }

    /**
     * Choosing product, grade, lot and centre on the screen shows the stock grade row with the
     * lot's balance in that centre.
     */
    @Test
    public void aGradeDoTicketMostraOSaldoDoLoteNoCentro() throws Exception {
        // The centre of the second shared ticket is used, so its nature, selected below, fits the
        // centre.
        CentroEstoque centro = segundo.getCentroEstoque();
        Produto p = new Produto();
        p.setNome("SOJA " + System.nanoTime());
        // A loteUnico of 0 lets the product have lots of its own.
        p.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(p);
        lote.setLoteFabricacao("SAFRA");
        ImplantacaoSaldos imp = new ImplantacaoSaldos();
        imp.setEmpresa(StaticObjects.getLogedEmpresa());
        // The opening balance is dated 86400000 ms, one day, before now.
        imp.setDataEntradaSaida(new Date(System.currentTimeMillis() - 86400000L));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(imp);
        item.setProduto(p);
        item.setCentroEstoque(centro);
        GradeItemImpSaldo gi = new GradeItemImpSaldo(grade);
        gi.setItemImplantaSaldo(item);
        gi.setLoteFabricacao(lote);
        // This quantity of 120 is the lot balance the grade table is expected to show.
        gi.setQuantidade(120.0);
        gi.setDataMovimentacao(imp.getDataEntradaSaida());
        item.setGradeItem(new ArrayList<>(Arrays.asList(gi)));
        imp.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
        CoreBdUtil.getInstance().executeWork(s -> {
            // Only these five are saved directly; the item and its grade row are reached only
            // through imp's list. Each one is inserted at the front of CRIADOS, so imp is deleted
            // first and p last.
            for (Object o : new Object[]{p, pg, grade, lote, imp}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            return null;
        });
        TicketFiscalFrame tela = abrir(TicketFiscalFrame.class);
        ContatoTable tabela = campo(tela, "tblGradeItemTicketFiscal");
        naEdt(() -> {
            // The session is cleared before the product is read, so the screen sees the product as
            // saved, with its grades and lot.
            CoreBdUtil.getInstance().getSession().clear();
            Produto lido = CoreBdUtil.getInstance().getSession().get(Produto.class, p.getIdentificador());
            Object pnl = campo(tela, "pnlProduto");
            ((mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame) pnl).setCurrentObject(lido);
            // objectFindChanged tells the screen that the product panel changed, as a search in
            // that panel would.
            tela.objectFindChanged(lido, pnl);
            ((MentorComboBox) campo(tela, "cmbNaturezaOperacaoTicketFiscal")).setSelectedItem(segundo.getNaturezaOperacaoTicketFiscal());
            ((MentorComboBox) campo(tela, "cmbCentroEstoque")).setSelectedItem(centro);
            ((MentorComboBox) campo(tela, "cmbLoteFabricacao")).setSelectedIndex(0);
            ((MentorComboBox) campo(tela, "cmbGradeCor")).setSelectedIndex(0);
        });
        // Exactly one grade row is expected; the message list is shown as the failure text.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, tabela.getObjects().size());
        // Each row is a HashMap, and its "SALDO" entry must hold the 120 that was entered for the
        // lot in that centre.
        assertEquals(120.0, (Double) ((HashMap) tabela.getObjects().get(0)).get("SALDO"), 0.001);
    }
}
