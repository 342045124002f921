/*
 * Tests of the goods reception screen and of the services and wizard steps it uses. The class
 * fixture reuses the third-party note fixture and adds a released open purchase order of that
 * supplier. receber drives the screen the way a user does: it loads the supplier, types the
 * grade's received quantity, fills the note and saves with the purchase options changed only for
 * that save. Results are read back through Hibernate sessions; other tests call services by method
 * name or drive the online import wizard's items step. limpar removes the receptions of the
 * fixture's supplier unit, then the order, then the collected accounts, and finally the note
 * fixture.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ImportarRecMercadoriasFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.ItemRecepcaoXMLFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.OrdemCompraAbertasPanel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model.ItemRecepcaoXMLTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisOrdemCompra;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reception of the goods of a released purchase order on its screen opened from the menu:
 * the supplier brings the order's open item, the quantity received of its grade makes the
 * third-party note, and the reception is saved with that note; with the purchase options sending
 * notes to conference, the note waits, locked, for the releases the options turn on.
 */
public class RecepcaoMercadoriasFrameTest {

    /**
     * The shared order is created once in cadastrar. Several tests receive from it, and limpar
     * deletes it after the receptions that point to it.
     */
    private static OrdemCompra ordem;
    /**
     * Accounts created by tests are kept here and deleted only in limpar, once the receptions and
     * notes that use them are gone.
     */
    private static final java.util.List<Object> CONTAS = new ArrayList<>();

    @BeforeClass
    public static void cadastrar() throws Exception {
        // The note fixture must exist first, because novaOrdem takes the product, nature, supplier
        // unit and payment condition from it.
        NotaFiscalTerceirosFrameTest.cadastrar();
        ordem = novaOrdem();
    }

    /**
     * A released open purchase order of the supplier: its item 1, 10 units of the product at 10.00.
     */
    private static OrdemCompra novaOrdem() throws Exception {
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setProduto(NotaFiscalTerceirosFrameTest.produto);
        item.setNaturezaOperacao(NotaFiscalTerceirosFrameTest.natureza);
        item.setUnidadeMedida(NotaFiscalTerceirosFrameTest.produto.getUnidadeMedida());
        item.setPlanoContaGerencial(NotaFiscalTerceirosFrameTest.contaGerencial);
        // The item is 10 units at 10.00, so 10 x 10.00 = 100.00. The worked values below are all
        // fractions of this: 6 units give 60.00, 4 give 40.00 and 1 gives 10.00.
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(10.0);
        item.setNrSequencial(1);
        // The fiscal calculation runs on the item for the supplier's unit, the logged company and
        // the current date before the item joins the order.
        CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItemOrdemCompra(item, NotaFiscalTerceirosFrameTest.unidade, StaticObjects.getLogedEmpresa(), new Date());
        item.getItemOrdemCompraLF().setCfop(NotaFiscalTerceirosFrameTest.cfop);
        item.setModeloFiscal(NotaFiscalTerceirosFrameTest.modeloFiscal);
        // The order and its status and release objects are built and saved in one unit of work,
        // and the saved order is returned to the callers.
        return CoreBdUtil.getInstance().executeWork(s -> {
            // The status is saved through the fixture's salvar helper and then changed to 0 on the
            // attached object.
            StatusOrdemCompra aberta = NotaFiscalTerceirosFrameTest.salvar(s, new StatusOrdemCompra());
            aberta.setStatus((short) 0);
            // Giving the order a release, with the logged user, is what makes it a released order.
            LiberacaoOrdemCompra liberacao = NotaFiscalTerceirosFrameTest.salvar(s, new LiberacaoOrdemCompra());
            liberacao.setUsuario(StaticObjects.getUsuario());
            OrdemCompra o = new OrdemCompra();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setUnidadeFatFornecedor(NotaFiscalTerceirosFrameTest.unidade);
            o.setDataEmissao(new Date());
            o.setStatusOrdemCompra(aberta);
            o.setLiberacaoOrdemCompra(liberacao);
            o.setCondicaoPagamento(NotaFiscalTerceirosFrameTest.condicao);
            item.setOrdemCompra(o);
            // The single grade carries the item's full 10 units. Its row is the one whose quantity
            // receber types on the screen.
            GradeItemOrdemCompra grade = new GradeItemOrdemCompra();
            grade.setItemOrdemCompra(item);
            grade.setGradeCor(NotaFiscalTerceirosFrameTest.gradeCor);
            grade.setQuantidade(10.0);
            // Items and grades are held in mutable lists rather than the fixed-size ones
            // Arrays.asList returns.
            item.setGradeItemOrdemCompra(new ArrayList<>(Arrays.asList(grade)));
            o.setItemOrdemCompra(new ArrayList<>(Arrays.asList(item)));
            s.save(o);
            return o;
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Receptions are found through their note's supplier unit, so this also finds those
            // saved by tests that used their own orders. Each note's release is removed before its
            // reception is deleted.
            for (Object r : s.createQuery("from RecepcaoMercadorias r where r.notaFiscalTerceiros.unidadeFatFornecedor = :u")
                    .setParameter("u", NotaFiscalTerceirosFrameTest.unidade).list()) {
                NotaFiscalTerceirosFrameTest.apagarLiberacao(s, ((RecepcaoMercadorias) r).getNotaFiscalTerceiros());
                s.delete(r);
            }
            // The flush sends the reception deletes to the database before the order, which they
            // refer to, is deleted.
            s.flush();
            if (ordem != null) {
                apagarOrdem(s, ordem);
            }
            // Each account is merged into this session first, since the instances came from
            // earlier sessions.
            for (Object c : CONTAS) {
                s.delete(s.merge(c));
            }
            return null;
        });
        // The note fixture is removed last, after everything here that refers to it.
        NotaFiscalTerceirosFrameTest.limpar();
    }

    /**
     * The order goes with its payables, and then the management entries of the fixture's account
     * that no payable holds any more.
     */
    private static void apagarOrdem(org.hibernate.Session s, OrdemCompra o) {
        // The order is loaded again by identifier, so the delete works on its current database
        // state rather than on the detached instance.
        s.delete(s.get(OrdemCompra.class, o.getIdentificador()));
        // The flush runs the delete before the native SQL. The SQL then removes only the fixture
        // account's management entries that no title row links to any more; entries still linked
        // are kept.
        s.flush();
        s.createNativeQuery("delete from lancamento_ctb_gerencial l where l.id_plano_conta_gerencial = :p and not exists"
                + " (select 1 from titulo_lanc_ctb_gerencial t where t.id_lancamento_ctb_gerencial = l.id_lancamento_ctb_gerencial)")
                .setParameter("p", NotaFiscalTerceirosFrameTest.contaGerencial.getIdentificador()).executeUpdate();
    }

    /**
     * clicar finds the main frame's operation toolbar button by its tooltip text and clicks it on
     * the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * A reception of the order's item saved from the screen, as the user does it: the quantity
     * received of its grade and the note's number typed; with conferir, the purchase options send
     * every note to conference, by stock and fiscal releases.
     */
    private static RecepcaoMercadorias receber(RecepcaoMercadoriasFrame tela, double quantidade, int numero, boolean conferir) throws Exception {
        // tela is null when the menu did not open the screen; the messages are then shown with the
        // failure.
        assertNotNull("opened from the menu: " + TelasTeste.MENSAGENS, tela);
        clicar("Novo [Alt + 1]");
        ContatoTable itens = campo(tela, "tblItensRecepcao");
        naEdt(() -> {
            // Typing the supplier's identifier and firing focus loss is what loads that supplier's
            // open order items into the items table.
            ContatoLongTextField fornecedor = campo(tela, "txtIdentificadorFornecedor");
            fornecedor.setLong(NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getIdentificador());
            for (FocusListener l : fornecedor.getFocusListeners()) {
                l.focusLost(new FocusEvent(fornecedor, FocusEvent.FOCUS_LOST));
            }
        });
        // Exactly one open item is expected, which is the order's item. A test that adds its own
        // order hides the class order first so that this count still holds.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getObjects().size());
        // The quantity goes to column 2 of the first grade row. Selecting the note tab is what the
        // next assert relies on to find a note object in the note frame.
        naEdt(() -> {
            ((ContatoTable) campo(tela, "tblGradeItemRecepcao")).getModel().setValueAt(quantidade, 0, 2);
            ((ContatoTabbedPane) campo(tela, "tabbedDadosRecepcao")).setSelectedComponent((ContatoScrollPane) campo(tela, "pnlNota"));
        });
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela.getNotaFiscalTerceirosFrame().getCurrentObject());
        NotaFiscalTerceirosFrame nota = tela.getNotaFiscalTerceirosFrame();
        // Number, series, situation and document model are set on the embedded note frame's
        // fields, as the user would type them.
        naEdt(() -> {
            ((ContatoIntegerTextField) campo(nota, "txtNumeroNota")).setInteger(numero);
            ((ContatoTextField) campo(nota, "txtSerie")).setText("1");
            ((MentorComboBox) campo(nota, "cmbSituacaoDocumento")).setSelectedItem(NotaFiscalTerceirosFrameTest.situacao);
            ((MentorComboBox) campo(nota, "cmbModeloDocFiscal")).setSelectedItem(NotaFiscalTerceirosFrameTest.modeloDoc);
        });
        // These changes are made on the cached options object and only in memory. The save reads
        // them from there.
        OpcoesCompraSuprimentos opcoes = StaticObjects.getOpcoesCompraSuprimentos();
        // When conferir is true the note goes to conference; otherwise it does not.
        opcoes.setConferirNFTerceiros((short) (conferir ? 1 : 0));
        // Stock and fiscal releases are switched on and no financial release is set, which is why
        // recepcaoSalvaComANota expects that release to be null.
        opcoes.setTipoConfNFTerceirosItens((short) 0);
        opcoes.setLiberacaoEstoque((short) 1);
        opcoes.setLiberacaoFiscal((short) 1);
        // the order partly received stays open
        opcoes.setStatusOCRecepParc(ordem.getStatusOrdemCompra());
        try {
            clicar("Salvar [Alt + 3]");
        } finally {
            // Clearing the cache in finally drops the changed options even when the save throws,
            // so later tests do not inherit them.
            StaticObjects.clear();
        }

        // The screen's current object after the save is returned. Its identifier stays null when
        // the save was refused.
        return (RecepcaoMercadorias) tela.getCurrentObject();
    }

    /**
     * Saving is refused, and no reception saved, without a note (nothing received) and with a
     * received quantity whose note has no number yet.
     */
    @Test
    public void recepcaoRecusadaSemNotaDataOuNumero() throws Exception {
        RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
        // The number of receptions is counted before the test, so it can be checked afterwards
        // that no refused save added one.
        long antes = CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(*) from RecepcaoMercadorias").uniqueResult());
        java.util.List<String> recusas = new ArrayList<>();
        // Pass 0 saves a new reception with nothing filled in, so there is no note. Pass 1 loads
        // the supplier, types 2.0 on the grade and opens the note tab, but types no note number.
        for (int passo = 0; passo < 2; passo++) {
            clicar("Novo [Alt + 1]");
            int p = passo;
            naEdt(() -> {
                if (p == 1) {
                    ContatoLongTextField fornecedor = campo(tela, "txtIdentificadorFornecedor");
                    fornecedor.setLong(NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getIdentificador());
                    for (FocusListener l : fornecedor.getFocusListeners()) {
                        l.focusLost(new FocusEvent(fornecedor, FocusEvent.FOCUS_LOST));
                    }
                    ((ContatoTable) campo(tela, "tblGradeItemRecepcao")).getModel().setValueAt(2.0, 0, 2);
                    ((ContatoTabbedPane) campo(tela, "tabbedDadosRecepcao")).setSelectedComponent((ContatoScrollPane) campo(tela, "pnlNota"));
                }
            });
            // Messages are cleared before each save so that only that save's refusal is collected.
            TelasTeste.MENSAGENS.clear();
            clicar("Salvar [Alt + 3]");
            recusas.addAll(TelasTeste.MENSAGENS);
            // Cancelling resets the screen, so the next pass starts with Novo on a clean state.
            clicar("Cancelar [Alt + 4]");
        }
        // The list must be exact and in order, with one refusal per pass: no note data for pass 0
        // and no note number for pass 1.
        assertEquals(Arrays.asList("Informe os dados da Nota Fiscal.", "Informe o Número da Nota."), recusas);
        assertEquals(antes, (long) CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(*) from RecepcaoMercadorias").uniqueResult()));
    }

    @Test
    public void recepcaoSalvaComANota() throws Exception {
        RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
        // 6 of the order's 10 units are received at 10.00, so 6 x 10.00 = 60.00 is the note item's
        // product value. With conferir on, both releases exist but are not yet conferred (0), and
        // the note is not wholly conferred.
        RecepcaoMercadorias salva = receber(tela, 6.0, 815, true);
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        // The reception is read back from a new session, so the assertions see what was stored and
        // not the screen's objects.
        CoreBdUtil.getInstance().executeWork(s -> {
            RecepcaoMercadorias r = s.get(RecepcaoMercadorias.class, salva.getIdentificador());
            assertNotNull(TelasTeste.MENSAGENS.toString(), r);
            assertEquals(1, r.getItemRecepcao().size());
            assertEquals(6.0, r.getItemRecepcao().get(0).getQuantidadeTotal(), 0.001);
            assertNotNull(r.getNotaFiscalTerceiros().getIdentificador());
            assertEquals(1, r.getNotaFiscalTerceiros().getItemNotaTerceiros().size());
            assertEquals(60.0, r.getNotaFiscalTerceiros().getItemNotaTerceiros().get(0).getVrProduto(), 0.001);
            LiberacaoNFTerceiros lib = r.getNotaFiscalTerceiros().getLiberacaoNFTerceiros();
            assertEquals(Short.valueOf((short) 0), lib.getLiberacaoEstoque().getConferida());
            assertEquals(Short.valueOf((short) 0), lib.getLiberacaoFiscal().getConferida());
            assertNull(lib.getLiberacaoFinanceira());
            assertEquals(Short.valueOf((short) 0), lib.getConferidaTotalmente());
            return null;
        });
    }

    /**
     * With the accounting company set to account third-party notes (lancNotaTerceiros 0), the
     * reception is saved with its note's batch: the received item of the accounted fiscal model
     * from the order item's debit account to the supplier's account, 1 unit at 10.00.
     */
    @Test
    public void recepcaoContabilizadaComOLoteDaNota() throws Exception {
        // The one-element array lets the lambda hand back the supplier's former account, which the
        // finally block restores.
        com.touchcomp.basementor.model.vo.PlanoConta[] contaFornecedor = new com.touchcomp.basementor.model.vo.PlanoConta[1];
        com.touchcomp.basementor.model.vo.PlanoConta[] contas = CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.PlanoConta[] c = new com.touchcomp.basementor.model.vo.PlanoConta[2];
            // Two accounts are made: c[0] becomes the order item's debit account and c[1] the
            // supplier's account.
            for (int i = 0; i < 2; i++) {
                c[i] = NotaFiscalTerceirosFrameTest.salvar(s, new com.touchcomp.basementor.model.vo.PlanoConta());
                c[i].setCodigo("9180" + i);
                c[i].setDescricao("RECEPCAO " + i);
            }
            s.get(ItemOrdemCompra.class, ordem.getItemOrdemCompra().get(0).getIdentificador()).setPlanoContaDeb(c[0]);
            com.touchcomp.basementor.model.vo.Fornecedor f = s.get(com.touchcomp.basementor.model.vo.Fornecedor.class,
                    NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getIdentificador());
            // The supplier's current account is kept before it is replaced, so it can be put back
            // afterwards.
            contaFornecedor[0] = f.getPlanoConta();
            f.setPlanoConta(c[1]);
            (s.get(com.touchcomp.basementor.model.vo.ModeloFiscal.class,
                    NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador())).setOpcaoContabilizacao((short) 1);
            return c;
        });
        try {
            RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
            // The accounting flag is set on the cached company. receber clears the cache after its
            // save, so the flag applies to that one save only.
            StaticObjects.getEmpresaContabil().setLancNotaTerceiros((short) 0);
            // Receiving 1 unit without conference gives one entry of 1 x 10.00 = 10.00, from c[0]
            // (debit) to c[1] (credit).
            RecepcaoMercadorias salva = receber(tela, 1.0, 817, false);
            assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
            Long id = salva.getNotaFiscalTerceiros().getIdentificador();
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, id);
                assertNotNull(TelasTeste.MENSAGENS.toString(), n.getLoteContabil());
                assertEquals(1, n.getLoteContabil().getLancamentos().size());
                com.touchcomp.basementor.model.vo.Lancamento l = n.getLoteContabil().getLancamentos().get(0);
                assertEquals(contas[0], l.getPlanoContaDeb());
                assertEquals(contas[1], l.getPlanoContaCred());
                assertEquals(10.0, l.getValor(), 0.001);
                return null;
            });
        } finally {
            // The item's debit account, the supplier's account and the fiscal model's option are
            // restored. The option is taken from the fixture object, which still holds its
            // original value.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.get(ItemOrdemCompra.class, ordem.getItemOrdemCompra().get(0).getIdentificador()).setPlanoContaDeb(null);
                (s.get(com.touchcomp.basementor.model.vo.Fornecedor.class,
                        NotaFiscalTerceirosFrameTest.unidade.getFornecedor().getIdentificador())).setPlanoConta(contaFornecedor[0]);
                (s.get(com.touchcomp.basementor.model.vo.ModeloFiscal.class,
                        NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador())).setOpcaoContabilizacao(NotaFiscalTerceirosFrameTest.modeloFiscal.getOpcaoContabilizacao());
                return null;
            });
            // gone with the receptions' notes and titles that use them
            CONTAS.addAll(Arrays.asList(contas));
        }
    }

    /**
     * A reception whose note went to no conference deleted from its screen, as the toolbar's
     * delete does: it goes, and with it its note.
     */
    @Test
    public void recepcaoExcluidaComSuaNota() throws Exception {
        RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
        // The reception is saved without conference before deleteAction runs on the event thread.
        RecepcaoMercadorias salva = receber(tela, 3.0, 816, false);
        TelasTeste.MENSAGENS.clear();
        naEdt(tela::deleteAction);
        CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes get read the database instead of returning instances
            // already cached in it.
            s.clear();
            assertNull(TelasTeste.MENSAGENS.toString(), s.get(RecepcaoMercadorias.class, salva.getIdentificador()));
            assertNull(s.get(NotaFiscalTerceiros.class, salva.getNotaFiscalTerceiros().getIdentificador()));
            return null;
        });
    }

    /**
     * A note already in stock conference: saving its reception checks, as the screen asks the
     * service, that the note's quantity of each grade (by the conversion factor) is the one the
     * conference counts.
     */
    @Test
    public void notaDiferenteDaConferenciaDeEstoqueNaoPassa() throws Exception {
        // The note is built in memory only: one item with conversion factor 12 and one grade of 2,
        // so 2 x 12 = 24.
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setFatorConversao(12.0);
        GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
        grade.setGradeCor(NotaFiscalTerceirosFrameTest.gradeCor);
        grade.setQuantidade(2.0);
        item.setGrade(new ArrayList<>(Arrays.asList(grade)));
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        // The stock conference is marked as conferred, with 24 units counted on the same grade
        // colour.
        ConferenciaNFTerceiros conferencia = new ConferenciaNFTerceiros();
        conferencia.setConferida((short) 1);
        ItemConfNFTerceiros conferido = new ItemConfNFTerceiros();
        conferido.setGradeCor(NotaFiscalTerceirosFrameTest.gradeCor);
        conferido.setQuantidadeAConferir(24.0);
        conferencia.setItemConfNFTerceiros(new ArrayList<>(Arrays.asList(conferido)));
        nota.setLiberacaoNFTerceiros(new LiberacaoNFTerceiros());
        nota.getLiberacaoNFTerceiros().setLiberacaoEstoque(conferencia);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("notaTerceiros", nota);
        // The service is called by method name. With 24 against 24 it must return without an
        // exception.
        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(request, "validarQtdeItensNFTerceirosConferida");

        // Changing the same grade to 3 gives 3 x 12 = 36 against 24 conferred, so the second call
        // must throw.
        grade.setQuantidade(3.0);
        try {
            CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(request, "validarQtdeItensNFTerceirosConferida");
            fail("36 in the note against 24 conferred");
        } catch (ExceptionService ex) {
            // The check matches the message fragment that quotes both quantities, 36.0 and 24.0.
            assertTrue(ex.getMessage(), ex.getMessage().contains("(36.0) difere da quantidade conferida (24.0)"));
        }
    }

    /**
     * A supplier's note brought by the online reception (the import asked of the service by name,
     * as its wizard step asks it, then shown and saved on the reception screen as that step does):
     * the quantity the note gives to the order's grade is received, and the reception is saved
     * with a note of the supplier's number, series and key.
     */
    @Test
    public void recepcaoImportadaDaNotaDoFornecedor() throws Exception {
        // Raw maps are used with the keys the import reads. The order's grade is loaded again by
        // identifier and paired with 4 units received.
        HashMap grade = new HashMap();
        grade.put("gradeItemOrdemCompra", Service.simpleFindByPrimaryKey(new CoreBaseDAO(GradeItemOrdemCompra.class),
                ordem.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador()));
        grade.put("qtdeItemOrdemCompra", 4.0);
        HashMap itemXML = new HashMap();
        itemXML.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
        itemXML.put("itens", new ArrayList<>(Arrays.asList(grade)));
        // The request carries the same attributes the wizard step gives the import: the XML, an
        // empty mapping list, company, user, the note's number, series, key, date and model, and
        // the per-supplier items.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("xml", "<nfeProc/>");
        r.setAttribute("dePara", new ArrayList<>());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("nrNFe", 4321);
        r.setAttribute("serieNFe", "2");
        r.setAttribute("chaveNFe", "35191211222333000181550020000043211000043210");
        r.setAttribute("dataEmissaoNFe", DateUtil.dataSemHora(new Date()));
        r.setAttribute("modeloDocFiscalNFe", NotaFiscalTerceirosFrameTest.modeloDoc.getCodigo());
        r.setAttribute("itensXML", new ArrayList<>(Arrays.asList(itemXML)));
        // The import returns the reception built from these attributes. It is only saved later,
        // through the screen.
        RecepcaoMercadorias importada = (RecepcaoMercadorias) CoreServiceFactory.getServiceRecepcaoMercadorias().execute(r, "importarRecepcao");
        assertEquals(1, importada.getItemRecepcao().size());
        assertEquals(NotaFiscalTerceirosFrameTest.unidade, importada.getNotaFiscalTerceiros().getUnidadeFatFornecedor());

        RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            // The screen is filled the way the wizard step does it: supplier unit first, then the
            // imported reception shown, then the online flag set.
            tela.setUnidadeFatForn(importada.getNotaFiscalTerceiros().getUnidadeFatFornecedor());
            tela.unidadeFatFornToScreen();
            tela.setCurrentObject(importada);
            tela.callCurrentObjectToScreen();
            tela.setRecepcaoOnLine(true);
            ((ContatoTabbedPane) campo(tela, "tabbedDadosRecepcao")).setSelectedComponent((ContatoScrollPane) campo(tela, "pnlNota"));
            ((MentorComboBox) campo(tela.getNotaFiscalTerceirosFrame(), "cmbSituacaoDocumento")).setSelectedItem(NotaFiscalTerceirosFrameTest.situacao);
        });
        // The purchase options send every note to conference, by stock and fiscal releases.
        OpcoesCompraSuprimentos opcoes = StaticObjects.getOpcoesCompraSuprimentos();
        opcoes.setConferirNFTerceiros((short) 1);
        opcoes.setTipoConfNFTerceirosItens((short) 0);
        opcoes.setLiberacaoEstoque((short) 1);
        opcoes.setLiberacaoFiscal((short) 1);
        // the order partly received stays open
        opcoes.setStatusOCRecepParc(ordem.getStatusOrdemCompra());
        try {
            clicar("Salvar [Alt + 3]");
        } finally {
            StaticObjects.clear();
        }

        // 4 units at 10.00 give 4 x 10.00 = 40.00 as the note item's value. Number, series and key
        // must come back exactly as they were passed.
        RecepcaoMercadorias salva = (RecepcaoMercadorias) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        CoreBdUtil.getInstance().executeWork(s -> {
            RecepcaoMercadorias lida = s.get(RecepcaoMercadorias.class, salva.getIdentificador());
            assertEquals(4.0, lida.getItemRecepcao().get(0).getQuantidadeTotal(), 0.001);
            assertEquals(Integer.valueOf(4321), lida.getNotaFiscalTerceiros().getNumeroNota());
            assertEquals("2", lida.getNotaFiscalTerceiros().getSerie());
            assertEquals("35191211222333000181550020000043211000043210", lida.getNotaFiscalTerceiros().getChaveNFE());
            assertEquals(40.0, lida.getNotaFiscalTerceiros().getItemNotaTerceiros().get(0).getVrProduto(), 0.001);
            return null;
        });
    }

    /**
     * The online reception wizard's items step, as the wizard shows it with the supplier and the
     * note the earlier steps gave, for a note of one item.
     */
    private static ItemRecepcaoXMLFrame passoItens(String prod) throws Exception {
        // This opens the wizard frame and takes its items step from the frame's components list;
        // if several match, the last one is kept.
        ImportarRecMercadoriasFrame tela = abrir(ImportarRecMercadoriasFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        ItemRecepcaoXMLFrame passo = null;
        for (Object c : (java.util.List) campo(tela, "components")) {
            if (c instanceof ItemRecepcaoXMLFrame) {
                passo = (ItemRecepcaoXMLFrame) c;
            }
        }
        XMLNfeTerceiros xml = new XMLNfeTerceiros();
        // The XML is a minimal note with an emitter and one item. The prod argument is spliced
        // inside that item's prod element, so callers can add fields or close it and open a second
        // item.
        xml.setConteudoXML("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe>"
                + "<emit><CNPJ>44555666000199</CNPJ><IE>9012345678</IE></emit>"
                + "<det nItem=\"1\"><prod><cEAN>SEM GTIN</cEAN><xProd>PRODUTO DO FORNECEDOR</xProd><uCom>UN</uCom>" + prod + "</prod></det>"
                + "</infNFe></NFe></nfeProc>");
        // The map holds what the earlier steps give this one: the three flags off, the note and
        // the supplier.
        HashMap p = new HashMap();
        p.put("respeitarValoresXML", (short) 0);
        p.put("respeitarLoteFabricacao", (short) 0);
        p.put("formatarCodigoBarras", (short) 0);
        p.put("xml", xml);
        p.put("fornecedor", NotaFiscalTerceirosFrameTest.unidade.getFornecedor());
        ItemRecepcaoXMLFrame itens = passo;
        // showPanel is called with 1 on the event thread, which fills the step's tables from the
        // map.
        naEdt(() -> itens.showPanel(p, 1));
        return passo;
    }

    /**
     * This clears the cache, deletes the given order with its orphaned management entries, and
     * removes every supplier mapping row of the fixture's supplier.
     */
    private static void apagar(OrdemCompra minha) throws Exception {
        StaticObjects.clear();
        CoreBdUtil.getInstance().executeWork(s -> {
            apagarOrdem(s, minha);
            s.createQuery("delete from DeParaFornecedor d where d.fornecedor = :f").setParameter("f", NotaFiscalTerceirosFrameTest.unidade.getFornecedor()).executeUpdate();
            return null;
        });
    }

    /**
     * The items step reading a note whose item names the purchase order and its item (xPed,
     * nItemPed): that open order line is offered with the quantity still to receive, at most the
     * note's; 12 units against an order line of 10 give 10 (first, before the other open lines of
     * the product that may take the rest).
     */
    @Test
    public void itemDaNotaLigadoAoItemDaOrdemNomeadoNoXML() throws Exception {
        // The test creates its own order so that the note's xPed can name its identifier.
        OrdemCompra minha = novaOrdem();
        // the purchase options query no NF-e of the company automatically: the wizard starts at the download
        StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 0);
        try {
            // The note item has 12 units and names this order's item 1. The open line has 10, so
            // the link gets min(12, 10) = 10.
            ItemRecepcaoXMLFrame passo = passoItens("<cProd>FORN-1</cProd><qCom>12.0000</qCom><xPed>" + minha.getIdentificador() + "</xPed><nItemPed>1</nItemPed>");

            java.util.List<HashMap> linhas = ((ContatoTable) campo(passo, "tblItensXML")).getObjects();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, linhas.size());
            // Each note row's "itens" list holds its links to order grades; the named line is
            // expected first.
            java.util.List<HashMap> ligados = (java.util.List<HashMap>) linhas.get(0).get("itens");
            assertEquals(minha.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador(),
                    ((GradeItemOrdemCompra) ligados.get(0).get("gradeItemOrdemCompra")).getIdentificador());
            assertEquals(10.0, (Double) ligados.get(0).get("qtdeItemOrdemCompra"), 0.001);
        } finally {
            apagar(minha);
        }
    }

    /**
     * Two items of the note of one product, the first naming the order line (xPed, nItemPed) and
     * taking its 10 units: the second, matched by the product, gets nothing more of that line.
     */
    @Test
    public void linhaDaOrdemNaoRecebidaDuasVezes() throws Exception {
        OrdemCompra minha = novaOrdem();
        StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 0);
        // The identifier of the order's grade is kept so that links to it can be summed across all
        // note rows.
        Long grade = minha.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador();
        try {
            // The first item takes the line's 10 units and then closes its own prod and det. The
            // second item, with 1000 units of the same supplier code, is left open, and passoItens
            // closes it.
            ItemRecepcaoXMLFrame passo = passoItens("<cProd>FORN-1</cProd><qCom>10.0000</qCom><xPed>" + minha.getIdentificador() + "</xPed><nItemPed>1</nItemPed></prod></det>"
                    + "<det nItem=\"2\"><prod><cEAN>SEM GTIN</cEAN><xProd>PRODUTO DO FORNECEDOR</xProd><uCom>UN</uCom><cProd>FORN-1</cProd><qCom>1000.0000</qCom>");
            // This sums what every row links to this grade. Links the second item may get to other
            // open lines of the product, such as the class order's, are not counted.
            double recebido = 0;
            for (Object linha : ((ContatoTable) campo(passo, "tblItensXML")).getObjects()) {
                for (HashMap h : (java.util.List<HashMap>) ((HashMap) linha).get("itens")) {
                    if (grade.equals(((GradeItemOrdemCompra) h.get("gradeItemOrdemCompra")).getIdentificador())) {
                        recebido += (Double) h.get("qtdeItemOrdemCompra");
                    }
                }
            }
            // The total must be exactly 10: the named line's 10 units and nothing more for the
            // second item.
            assertEquals(TelasTeste.MENSAGENS.toString(), 10.0, recebido, 0.001);
        } finally {
            apagar(minha);
        }
    }

    /**
     * The items step's "O.C." button on a note item that names no order: the supplier's open order
     * lines are listed, the one chosen is linked with the note's 3 units.
     */
    @Test
    public void itemDaNotaLigadoAOrdemEscolhidaNaLista() throws Exception {
        OrdemCompra minha = novaOrdem();
        StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 0);
        Long grade = minha.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador();
        java.util.List<Long> listadas = new ArrayList<>();
        // The handler runs when the open orders panel appears. It records every listed grade,
        // selects the row of this order's grade and confirms; the panel is disposed even on
        // failure, and reflection errors are rethrown unchecked.
        TelasTeste.aoAbrir(OrdemCompraAbertasPanel.class, w -> {
            try {
                ContatoTable abertas = campo(w, "tblItens");
                for (int i = 0; i < abertas.getObjects().size(); i++) {
                    listadas.add(((GradeItemOrdemCompra) abertas.getObjects().get(i)).getIdentificador());
                    if (grade.equals(listadas.get(i))) {
                        abertas.setRowSelectionInterval(i, i);
                    }
                }
                ((javax.swing.AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            } finally {
                w.dispose();
            }
        });
        try {
            // The note item names no order: FORN-2, 3 units.
            ItemRecepcaoXMLFrame passo = passoItens("<cProd>FORN-2</cProd><qCom>3.0000</qCom>");
            ContatoTable itens = campo(passo, "tblItensXML");
            // Calling the action on row 0, column 4, is the O.C. button. It opens the panel
            // handled above.
            naEdt(() -> ((ItemRecepcaoXMLTableModel) itens.getModel()).action(itens, 0, 4));

            assertTrue(TelasTeste.MENSAGENS.toString(), listadas.contains(grade));
            java.util.List<HashMap> ligados = (java.util.List<HashMap>) ((HashMap) itens.getObjects().get(0)).get("itens");
            // Exactly one link is expected, to the chosen grade, carrying the note's 3 units.
            assertEquals(1, ligados.size());
            assertEquals(grade, ((GradeItemOrdemCompra) ligados.get(0).get("gradeItemOrdemCompra")).getIdentificador());
            assertEquals(3.0, (Double) ligados.get(0).get("qtdeItemOrdemCompra"), 0.001);
        } finally {
            apagar(minha);
        }
    }

    /**
     * A note item of 0.3 units split by the user over two open order lines, 0.1 and 0.2 typed on
     * them: the lines add up to the note's quantity, so the wizard goes on to its next step.
     */
    @Test
    public void quantidadeFracionadaRepartidaEntreDuasOrdensAvanca() throws Exception {
        OrdemCompra primeira = novaOrdem();
        OrdemCompra segunda = novaOrdem();
        StaticObjects.getOpcoesCompraSuprimentos().setConsultarAutoNfeDest((short) 0);
        // Each time the panel opens it takes the next grade from the queue, so the first button
        // press links the first order and the second press links the second.
        java.util.Queue<Long> escolhidas = new java.util.LinkedList<>(Arrays.asList(
                primeira.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador(),
                segunda.getItemOrdemCompra().get(0).getGradeItemOrdemCompra().get(0).getIdentificador()));
        TelasTeste.aoAbrir(OrdemCompraAbertasPanel.class, w -> {
            try {
                ContatoTable abertas = campo(w, "tblItens");
                Long grade = escolhidas.poll();
                for (int i = 0; i < abertas.getObjects().size(); i++) {
                    if (grade.equals(((GradeItemOrdemCompra) abertas.getObjects().get(i)).getIdentificador())) {
                        abertas.setRowSelectionInterval(i, i);
                    }
                }
                ((javax.swing.AbstractButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            } finally {
                w.dispose();
            }
        });
        try {
            ItemRecepcaoXMLFrame passo = passoItens("<cProd>FORN-3</cProd><qCom>0.3000</qCom>");
            ContatoTable itens = campo(passo, "tblItensXML");
            ContatoTable ordens = campo(passo, "tblItensOrdemCompra");
            TelasTeste.MENSAGENS.clear();
            boolean[] avanca = new boolean[1];
            // Everything runs in one event-thread block, and isValidNext is read there into the
            // array so that the result is visible afterwards.
            naEdt(() -> {
                ((ItemRecepcaoXMLTableModel) itens.getModel()).action(itens, 0, 4);
                ((ItemRecepcaoXMLTableModel) itens.getModel()).action(itens, 0, 4);
                // Reselecting row 0 shows its linked order lines in the lower table, where
                // quantities are typed in column 9.
                itens.clearSelection();
                itens.setRowSelectionInterval(0, 0);
                // 0.1 + 0.2 is typed over the two lines, matching the note's 0.3, so the step lets
                // the wizard go on.
                ordens.getModel().setValueAt(0.1, 0, 9);
                ordens.getModel().setValueAt(0.2, 1, 9);
                avanca[0] = passo.isValidNext();
            });
            // Both chosen order lines must appear under the note item.
            assertEquals(2, ordens.getObjects().size());
            assertTrue(TelasTeste.MENSAGENS.toString(), avanca[0]);
        } finally {
            apagar(primeira);
            apagar(segunda);
        }
    }

    /**
     * With the purchase options lowering the order's payables from the earliest due date: the
     * order of 100.00 in two payables of 50.00 (01/10 and 01/11), 6 of its 10 units received, keeps
     * 40.00 to pay, all on the later date; the reception deleted, the payables are 50.00 and 50.00
     * again.
     */
    @Test
    public void titulosDaOrdemBaixadosPeloVencimentoMaisProximo() throws Exception {
        OrdemCompra minha = novaOrdem();
        // The class order's release identifier is kept so that the finally block can put it back.
        Long liberacao = ordem.getLiberacaoOrdemCompra().getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            // the class's order leaves the supplier's open orders meanwhile
            s.createNativeQuery("update ordem_compra set id_liberacao_ordem_compra = null where id_ordem_compra = :id")
                    .setParameter("id", ordem.getIdentificador()).executeUpdate();
            OrdemCompra o = s.get(OrdemCompra.class, minha.getIdentificador());
            // Two due dates of 50% each on the 100.00 order give two payables of 50.00. Each is
            // created by the titles utility from its due date and the financial options.
            o.setVencimentosOrdemCompra(new ArrayList<>());
            o.setTitulos(new ArrayList<>());
            for (String data : Arrays.asList("01/10/2031", "01/11/2031")) {
                com.touchcomp.basementor.model.vo.OrdemCompraVencimentos v = new com.touchcomp.basementor.model.vo.OrdemCompraVencimentos();
                v.setOrdemCompra(o);
                v.setDataVencimento(mentorcore.tools.DateUtil.strToDate(data));
                v.setPercPagOrdemCompra(50.0);
                o.getVencimentosOrdemCompra().add(v);
                o.getTitulos().add(mentorcore.utilities.CoreUtilityFactory.getUtilityTitulos().criarTitulo(v, StaticObjects.getOpcaoFinanceira()));
            }
            s.update(o);
            return null;
        });
        try {
            RecepcaoMercadoriasFrame tela = abrir(RecepcaoMercadoriasFrame.class);
            // Option 1 lowers the payables starting with the earliest due date.
            StaticObjects.getOpcoesCompraSuprimentos().setTipoBaixaTitProvisionadoOC((short) 1);
            // Receiving 6 units lowers 6 x 10.00 = 60.00: the earlier payable's 50.00 entirely and
            // 10.00 of the later one, leaving 40.00 on the later date.
            RecepcaoMercadorias salva = receber(tela, 6.0, 817, false);
            assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
            assertEquals("[40.0 01/11/2031]", titulos(minha));

            // The option is set again because receber cleared the cache after its save.
            StaticObjects.getOpcoesCompraSuprimentos().setTipoBaixaTitProvisionadoOC((short) 1);
            try {
                naEdt(tela::deleteAction);
            } finally {
                StaticObjects.clear();
            }
            // Deleting the reception must restore both payables to 50.00.
            assertEquals(TelasTeste.MENSAGENS.toString(), "[50.0 01/10/2031, 50.0 01/11/2031]", titulos(minha));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The class order gets its release back. This order's receptions are then deleted
                // along with their note releases, before the order itself goes in apagar.
                s.createNativeQuery("update ordem_compra set id_liberacao_ordem_compra = :l where id_ordem_compra = :id")
                        .setParameter("l", liberacao).setParameter("id", ordem.getIdentificador()).executeUpdate();
                for (Object r : s.createQuery("select r from RecepcaoMercadorias r join r.ordemCompra o where o.identificador = :id")
                        .setParameter("id", minha.getIdentificador()).list()) {
                    NotaFiscalTerceirosFrameTest.apagarLiberacao(s, ((RecepcaoMercadorias) r).getNotaFiscalTerceiros());
                    s.delete(r);
                }
                return null;
            });
            apagar(minha);
        }
    }

    /**
     * The order's payables to pay, by due date, as kept.
     */
    private static String titulos(OrdemCompra o) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            // Clearing the session makes the query read stored values rather than instances
            // already cached.
            s.clear();
            java.util.List<String> r = new ArrayList<>();
            // Only payables with a value above zero are listed, sorted by due date, so a payable
            // lowered to nothing drops out of the text.
            for (Object t : s.createQuery("from Titulo t where t.ordemCompra = :o and t.valor > 0 order by t.dataVencimento").setParameter("o", s.get(OrdemCompra.class, o.getIdentificador())).list()) {
                r.add(((com.touchcomp.basementor.model.vo.Titulo) t).getValor() + " " + mentorcore.tools.DateUtil.dateToStr(((com.touchcomp.basementor.model.vo.Titulo) t).getDataVencimento()));
            }
            // Each entry is the value and the formatted due date, joined by the list's toString
            // into the bracketed form that the assertions compare.
            return r.toString();
        });
    }
}
