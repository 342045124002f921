/*
 * Tests the production packaging screen by building records in the database, driving the screen
 * and its dialogs, and then checking what was saved, the messages shown and the stock balances.
 * Records made through salvar are collected in CRIADOS, and apagar deletes them once every test
 * has run. Dialogs are scripted ahead of time with TelasTeste.aoAbrir handlers that receive the
 * window of the given class. Answers to typed prompts are queued in TelasTeste.TEXTOS, and shown
 * messages are read back from TelasTeste.MENSAGENS. Screen calls run through naEdt or
 * SwingUtilities.invokeLater.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque.EmbalagemProdTransferenciaCentroEstFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrameTest;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production packaging screen's jobs.
 */
public class EmbalagemProducaoOSFrameTest {

    /**
     * Entities saved by salvar, in the order they were saved. The list is static and never
     * cleared, so it gathers the records of every test in the class until apagar runs.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Logs in once, before any test opens a screen.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks the list backwards so that a record goes before the ones it points to: a GradeCor
        // is deleted before its ProdutoGrade, and that before its Produto.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            // Each record is fetched again by its identifier and then deleted. The identifier is
            // read by reflection because the list holds many entity types.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * Option 5 moves a closed packaging of 12 units, lying in the expedition centre where 12 were
     * set in the day before, to the deposit: one transfer of 12 of the product from expedition to
     * deposit, leaving 12 - 12 = 0 in expedition and 0 + 12 = 12 in the deposit; a later transfer
     * dated before that one is refused.
     */
    @Test
    public void transferenciaDaEmbalagemParaOutroCentro() throws Exception {
        CentroEstoque expedicao = centro("EXPEDICAO");
        CentroEstoque deposito = centro("DEPOSITO");
        Produto produto = new Produto();
        produto.setNome("CAIXA TRANSFERIDA " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc = salvar(gc);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // 86400000 ms is one day, so the 12 units are set into the expedition centre with
        // yesterday's date.
        implantacao.setDataEntradaSaida(new Date(System.currentTimeMillis() - 86400000L));
        ItemImplantaSaldo implantado = new ItemImplantaSaldo();
        implantado.setImplantacaoSaldos(implantacao);
        implantado.setCentroEstoque(expedicao);
        implantado.setProduto(produto);
        implantado.setQuantidadeTotal(12.0);
        GradeItemImpSaldo gradeImplantada = new GradeItemImpSaldo();
        gradeImplantada.setItemImplantaSaldo(implantado);
        gradeImplantada.setGradeCor(gc);
        gradeImplantada.setQuantidade(12.0);
        gradeImplantada.setDataMovimentacao(implantacao.getDataEntradaSaida());
        implantado.setGradeItem(new ArrayList<>(Arrays.asList(gradeImplantada)));
        implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(implantado)));
        salvar(implantacao);
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setDataAbertura(new Date());
        // Setting a closing date makes this a closed packaging, which is what option 5 transfers.
        embalagem.setDataFechamento(new Date());
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(embalagem);
        item.setGradeCor(gc);
        item.setCentroEstoque(expedicao);
        item.setQuantidade(12.0);
        embalagem.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item)));
        // Only the identifier is kept, so the screen can later be loaded with the row as stored.
        Long id = salvar(embalagem).getIdentificador();

        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        // The message list is shared, so it is emptied here and holds only what this transfer
        // reports.
        TelasTeste.MENSAGENS.clear();
        // Handler for the transfer dialog: it sets the deposit as the destination, writes it to
        // the screen and saves, leaving the other fields as the dialog filled them.
        TelasTeste.aoAbrir(EmbalagemProdTransferenciaCentroEstFrame.class, w -> {
            try {
                SearchEntityFrame destino = TelasTeste.campo(w, "pnlCentroDestino");
                destino.setCurrentObject(deposito);
                destino.currentObjectToScreen();
                botao(w, "Salvar").doClick();
            } catch (ReflectiveOperationException ex) {
                // The handler's lambda cannot throw a checked exception, so reflection failures
                // are wrapped.
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> {
            tela.setCurrentObject(Service.simpleFindByPrimaryKey(new CoreBaseDAO(EmbalagemProducaoOS.class), id));
            tela.currentObjectToScreen();
        });
        // Posted with invokeLater rather than run through naEdt. The test thread then waits with
        // esperar for the success text, and the assertion prints every message if that text never
        // appears.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("A Transferencia de Centro de Estoque foi gerada com sucesso!")));
        // Fetches each transfer item of this packaging together with its transfer's origin and
        // destination. The grade lines are join-fetched so they can be read after the work's
        // session ends.
        List<Object[]> transferidos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "select i, t.origem, t.destino from ItemTransfCentroEstoque i join fetch i.gradeItemTransCentroEst join i.transfCentroEstoque t where t.itemEmbalagemProdOS.embalagemProducaoOS.identificador = :e")
                .setParameter("e", id).list());
        assertEquals(1, transferidos.size());
        ItemTransfCentroEstoque t = (ItemTransfCentroEstoque) transferidos.get(0)[0];
        assertEquals(produto, t.getProduto());
        assertEquals(12.0, t.getQuantidadeTotal(), 0.0001);
        assertEquals(12.0, t.getGradeItemTransCentroEst().get(0).getQuantidade(), 0.0001);
        // Origin and destination must match on both the item and its transfer header: expedition
        // to deposit.
        assertEquals(Arrays.asList(expedicao, deposito, expedicao, deposito),
                Arrays.asList(t.getOrigem(), t.getDestino(), transferidos.get(0)[1], transferidos.get(0)[2]));
        // 12 set in minus 12 moved out leaves 0 in expedition; the deposit goes from 0 to 12.
        assertEquals(0.0, saldo(produto, gc, expedicao), 0.0001);
        assertEquals(12.0, saldo(produto, gc, deposito), 0.0001);

        // A transfer back dated the day before that last one is refused, and nothing moves.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.aoAbrir(EmbalagemProdTransferenciaCentroEstFrame.class, w -> {
            try {
                ((ContatoDateTextField) TelasTeste.campo(w, "txtDataTransferencia")).setDate(new Date(System.currentTimeMillis() - 86400000L));
                botao(w, "Salvar").doClick();
                // The refused dialog stays open, so it is cancelled to let the option return.
                botao(w, "Cancelar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
        // The refusal must be the only message, which shows that nothing else was generated.
        assertEquals(Arrays.asList("A data de Transferência deve ser maior que a ultima Transferência de Centro Estoque!"), TelasTeste.MENSAGENS);
        // The deposit still holds 12, so the refused transfer moved nothing.
        assertEquals(12.0, saldo(produto, gc, deposito), 0.0001);
    }

    /**
     * Novo packs the item the stock-centre dialog gives, 5 of the press sub-OS's product into its
     * cell's centre (1.5 of volume and 0.2 of weight each), in a new packing list: the box is sealed at once, its item's production event
     * brings the notice of the 5 with its requisition of 5 x 2 = 10 of the component out of lot
     * CH1, and the box is saved sealed, closed, in the packing; the screen then asks the next item.
     */
    @Test
    public void novoItemLacraESalvaAEmbalagem() throws Exception {
        // Registers the production records the sub-OS needs; EventoOsProdLinhaProdFrameTest.limpar
        // removes them at the end.
        EventoOsProdLinhaProdFrameTest.cadastrar();
        // The argument is built from the clock, so it differs on each run.
        SubdivisaoOSProdLinhaProd sub = EventoOsProdLinhaProdFrameTest.subOSPrensa(System.currentTimeMillis() % 1000000000L + 3);
        Produto produto = sub.getGradeCor().getProdutoGrade().getProduto();
        produto.setVolume(1.5);
        produto.setPesoUnitario(0.2);
        // Saved straight through Service rather than salvar, because the product belongs to the
        // records that limpar removes.
        Service.simpleSave(new CoreBaseDAO(), produto);
        // The target centre is the first stock centre of the cell in the first phase of the
        // sub-OS's route.
        CentroEstoque centro = sub.getRoteiroProducao().getFasesProdutivas().get(0).getCelulaProdutiva().getCentroEstoque().get(0).getCentroEstoque();
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA LACRADA");
        caixa.setPeso(0.5);
        caixa.setVolume(10.0);
        salvar(caixa);
        // A one-element array gives the handler a counter it can change from inside its lambda.
        int[] dialogos = new int[1];
        TelasTeste.aoAbrir(CentroEstoqueItemEmbalagemOSPanel.class, w -> {
            try {
                // On the first opening the handler fills in the sub-OS, centre, box and 5 units,
                // then confirms. On any later opening, when the screen asks for the next item, it
                // cancels.
                if (dialogos[0]++ == 0) {
                    ((SearchEntityFrame) TelasTeste.campo(w, "pnlSubOS")).setCurrentObject(sub);
                    ((SearchEntityFrame) TelasTeste.campo(w, "pnlCentroEstoque")).setCurrentObject(centro);
                    ((ContatoComboBox) TelasTeste.campo(w, "cmbEmbalagem")).setSelectedItem(caixa);
                    ((ContatoDoubleTextField) TelasTeste.campo(w, "txtQuantidade")).setDouble(5.0);
                    botao(w, "Confirmar").doClick();
                } else {
                    botao(w, "Cancelar").doClick();
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        abrir(EmbalagemProducaoOSFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Pressing Novo on the main toolbar starts the dialog sequence.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // A count of 2 proves that the dialog opened again after the first item was packed.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, dialogos[0]);
        // Finds the saved packing item through the sub-OS it came from; exactly one must exist.
        List<ItemEmbalagemProducaoOS> itens = CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "from ItemEmbalagemProducaoOS i where i.subOS = :s").setParameter("s", sub).list());
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
        ItemEmbalagemProducaoOS item = itens.get(0);
        EmbalagemProducaoOS embalagem = item.getEmbalagemProducaoOS();
        assertEquals(caixa, embalagem.getEmbalagem());
        assertEquals(Short.valueOf((short) 1), embalagem.getLacraEmbalagem());
        assertTrue(embalagem.getDataFechamento() != null);
        assertEquals(5.0, item.getQuantidade(), 0.0001);
        // Used volume is 5 units x 1.5 = 7.5. The box's own volume of 10 is not added.
        assertEquals("5 x 1.5", 7.5, embalagem.getVolumeUtilizado(), 0.0001);
        // Net weight is 5 x 0.2 = 1.0, leaving out the box's weight of 0.5.
        assertEquals("5 x 0.2", 1.0, embalagem.getPesoLiquido(), 0.0001);
        ItemComunicadoProducao produzido = item.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao().get(0);
        assertEquals(sub.getGradeCor().getProdutoGrade().getProduto(), produzido.getProduto());
        assertEquals(centro, produzido.getCentroEstoque());
        assertEquals(5.0, produzido.getQuantidadeTotal(), 0.0001);
        // Path to the component consumed: first requisition of the notice item, its first item,
        // then that item's first grade line.
        GradeItemRequisicao consumido = produzido.getRequisicoes().get(0).getItensRequisicao().get(0).getGradeItemRequisicao().get(0);
        assertEquals("CH1", consumido.getLoteFabricacao().getLoteFabricacao());
        // The component is consumed at 2 per unit: 5 x 2 = 10.
        assertEquals(10.0, consumido.getQuantidade(), 0.0001);
        assertTrue(TelasTeste.MENSAGENS.toString(), embalagem.getItemPackingEmbalagemProducaoOS() != null);
        // The packing, the box and the event go, with its notice, before the records they use.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The packaging is loaded again inside this session so that its links can be walked
            // and deleted there.
            EmbalagemProducaoOS e = s.get(EmbalagemProducaoOS.class, embalagem.getIdentificador());
            EventoOsProducaoLinhaProd evento = e.getItemEmbalagemProducaoOS().get(0).getEventoOSProducaoLinhaProd();
            s.delete(e.getItemPackingEmbalagemProducaoOS().getPackingEmbalagemProducaoOS());
            // The event's links to the item, and the notice's link to the event, are cleared
            // first. Without that, the deletes below would leave rows pointing at deleted ones.
            evento.setItemEmbalagemProdOS(null);
            evento.getComunicadoProducao().setEventoOsProducao(null);
            // Each flush sends the statements so far to the database, so the deletes run in the
            // order written.
            s.flush();
            s.delete(e);
            s.flush();
            s.delete(evento);
            s.flush();
            s.delete(evento.getComunicadoProducao());
            return null;
        });
        EventoOsProdLinhaProdFrameTest.limpar();
    }

    /**
     * A sealed box whose item of 0.3 has notice grade lines of 0.1 and 0.2 is not held to be
     * inconsistent.
     */
    @Test
    public void caixaLacradaComGradesEmDecimosFecha() throws Exception {
        // The shared records are registered because the screen is opened, even though nothing is
        // saved here.
        EventoOsProdLinhaProdFrameTest.cadastrar();
        GradeCor gc = new GradeCor();
        ItemComunicadoProducao produzido = new ItemComunicadoProducao();
        produzido.setGradeItemComunicadoProducao(new ArrayList<>());
        // In doubles, 0.1 + 0.2 gives 0.30000000000000004, not the item's 0.3, so an exact
        // comparison would see a mismatch.
        for (double q : new double[]{0.1, 0.2}) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setGradeCor(gc);
            g.setQuantidade(q);
            produzido.getGradeItemComunicadoProducao().add(g);
        }
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setComunicadoProducao(new ComunicadoProducao());
        evento.getComunicadoProducao().setItemComunicadoProducao(Arrays.asList(produzido));
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setGradeCor(gc);
        item.setEventoOSProducaoLinhaProd(evento);
        // Empty objects fill the item's other references so that none of them is null.
        item.setSubOS(new SubdivisaoOSProdLinhaProd());
        item.setFaseProdutiva(new FaseProdutiva());
        item.setTurnoDeTrabalho(new TurnoDeTrabalho());
        item.setLoteFabricacao(new LoteFabricacao());
        item.setQuantidade(0.3);
        EmbalagemProducaoOS caixa = new EmbalagemProducaoOS();
        caixa.setLacraEmbalagem((short) 1);
        caixa.setDataAbertura(new Date());
        // The box is sealed and closed at the instant it was opened.
        caixa.setDataFechamento(caixa.getDataAbertura());
        caixa.setEmbalagem(new Embalagem());
        caixa.setTipoEvento(new TipoEvento());
        caixa.setItemEmbalagemProducaoOS(Arrays.asList(item));
        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        try {
            TelasTeste.MENSAGENS.clear();
            // Only the validation runs; nothing is saved.
            naEdt(() -> tela.isValidBeforeSave(caixa));
            // The check looks only for the inconsistency wording; other messages may appear.
            assertFalse(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.toString().contains("inconsistência"));
        } finally {
            // The shared records are removed even if the assertion fails.
            EventoOsProdLinhaProdFrameTest.limpar();
        }
    }

    /**
     * The screen opened from the menu offers the boxes and the event types the user registered (a
     * type registered is not one of the system's fixed types).
     */
    @Test
    public void telaOfereceOsTiposDeEventoCadastrados() throws Exception {
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA PADRAO");
        salvar(caixa);
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("EMBALAGEM " + System.nanoTime());
        // Kept: the program and other tests find event types by their identifiers (production is 3).
        Service.simpleSave(new CoreBaseDAO(), tipo);
        TelasTeste.MENSAGENS.clear();
        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        // The combo is read by its field name from the opened screen.
        ContatoComboBox tipos = TelasTeste.campo(tela, "cmbTipoEvento");
        List<Object> oferecidos = new ArrayList<>();
        for (int i = 0; i < tipos.getItemCount(); i++) {
            oferecidos.add(tipos.getItemAt(i));
        }
        // The list's contains uses equals, so the item found in the combo need not be the same
        // instance.
        assertTrue(TelasTeste.MENSAGENS.toString(), oferecidos.contains(tipo));
    }

    /**
     * "Pesquisar por etiqueta" shows the packaging whose item has the product label of the id
     * typed; a text that is no number is refused.
     */
    @Test
    public void embalagemDaEtiquetaDigitada() throws Exception {
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA DA ETIQUETA");
        caixa.setPeso(0.5);
        caixa.setVolume(10.0);
        salvar(caixa);
        Produto produto = new Produto();
        produto.setNome("PRODUTO ETIQUETADO " + System.nanoTime());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setEmbalagem(caixa);
        embalagem.setDataAbertura(new Date());
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(embalagem);
        item.setGradeCor(salvar(gc));
        item.setQuantidade(3.0);
        embalagem.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item)));
        embalagem = salvar(embalagem);
        EtiqItemProdutoEmbalagem etiqueta = new EtiqItemProdutoEmbalagem();
        etiqueta.setItemEmbalagemProducaoOS(embalagem.getItemEmbalagemProducaoOS().get(0));
        etiqueta = salvar(etiqueta);
        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        // Two queued answers: first a text that is not a number, then the label's identifier.
        TelasTeste.TEXTOS.addAll(Arrays.asList("E" + etiqueta.getIdentificador(), etiqueta.getIdentificador().toString()));
        try {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // The first run reads the text starting with "E" and shows "Valor inválido."; the
                // second reads the identifier and loads the packaging that owns the label.
                tela.processOption(OptionMenu.newInstance().setIdOption(4));
                tela.processOption(OptionMenu.newInstance().setIdOption(4));
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Valor inválido."));
            // The packaging shown must equal the one whose item carries the label.
            assertEquals(embalagem, tela.getCurrentObject());
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }

    /**
     * "Remover Quantidade" on the item of an open box in edition takes the typed 4 out of its 12,
     * leaving 8.
     */
    @Test
    public void removerQuantidadeDoItemDaCaixa() throws Exception {
        Produto produto = new Produto();
        produto.setNome("PRODUTO REMOVIDO " + System.nanoTime());
        produto.setVolume(1.5);
        produto.setPesoUnitario(0.2);
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA ABERTA");
        caixa.setPeso(0.5);
        caixa.setVolume(10.0);
        salvar(caixa);
        // The screen opens only once an event type (kept as the program keeps it) and a production
        // type (one made here goes after) are registered.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from TipoEvento where tiposFixos = 0").setMaxResults(1).list().isEmpty())) {
            TipoEvento tipo = new TipoEvento();
            tipo.setDescricao("EMBALAGEM");
            Service.simpleSave(new CoreBaseDAO(), tipo);
        }
        TipoProducao propria = null;
        // propria stays null unless a type 3 was made here, so the finally block deletes only
        // that.
        if (TipoProducaoUtilities.getTipoProducao(3) == null) {
            propria = new TipoProducao();
            propria.setDescricao("PRODUCAO");
            propria.setTipo((short) 3);
            propria = (TipoProducao) Service.simpleSave(new CoreBaseDAO(), propria);
        }
        // Edition reads the company's PCP options (dates typed, not automatic); those made here go after.
        OpcoesPCP op = null;
        // op stays null unless the company had no options, so the finally block deletes only
        // options made here.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                // Only writable Short and Integer properties are set to 0; properties of other
                // types keep their defaults.
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // Each branch is cast to Object so the conditional keeps a Short a Short.
                    // Without the casts, numeric promotion would turn the short 0 into an Integer.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            op = (OpcoesPCP) Service.simpleSave(new CoreBaseDAO(), op);
            // Cleared after the options are saved, and again in the finally block once they are
            // deleted.
            StaticObjects.clear();
        }
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        embalagem.setDataAbertura(new Date());
        embalagem.setLacraEmbalagem((short) 0);
        embalagem.setEmbalagem(caixa);
        ItemEmbalagemProducaoOS item = new ItemEmbalagemProducaoOS();
        item.setEmbalagemProducaoOS(embalagem);
        item.setGradeCor(salvar(gc));
        item.setQuantidade(12.0);
        embalagem.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item)));
        Long id = salvar(embalagem).getIdentificador();
        EmbalagemProducaoOSFrame tela = abrir(EmbalagemProducaoOSFrame.class);
        ContatoTable itens = TelasTeste.campo(tela, "tblItensExpedicao");
        ItemEmbalagemProducaoOS[] escolhido = new ItemEmbalagemProducaoOS[1];
        // The answer "4" is queued for the quantity that "Remover Quantidade" asks for.
        TelasTeste.TEXTOS.add("4");
        try {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // The box is loaded from the database as the screen's only row and shown before
                // Editar is pressed.
                tela.setList(new ArrayList<>(Arrays.asList(Service.simpleFindByPrimaryKey(new CoreBaseDAO(EmbalagemProducaoOS.class), id))));
                tela.first();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
            });
            // The row is chosen, and the button pressed, in one go once the edition's own events
            // have shown the box again.
            naEdt(() -> {
                // Selecting row 0 selects the box's single item, which the button then acts on.
                itens.getSelectionModel().setSelectionInterval(0, 0);
                escolhido[0] = (ItemEmbalagemProducaoOS) itens.getSelectedObject();
                botao(tela, "Remover Quantidade").doClick();
            });
            // The item's quantity goes from 12 to 12 - 4 = 8.
            assertEquals(TelasTeste.MENSAGENS.toString(), 8.0, escolhido[0].getQuantidade(), 0.0001);
            // The box's total, which the save copies, follows the row.
            assertEquals(Double.valueOf(8.0), ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtQuantidadeTotal")).getDouble());
        } finally {
            // Editing is cancelled before the options and the production type made here are
            // deleted.
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            if (op != null) {
                Service.simpleDelete(new CoreBaseDAO(), op);
                StaticObjects.clear();
            }
            if (propria != null) {
                Service.simpleDelete(new CoreBaseDAO(), propria);
            }
            TelasTeste.TEXTOS.clear();
        }
    }

    /**
     * Stock quantity of the product's grade in the given centre for the logged company as of now,
     * with no lot given.
     */
    private static double saldo(Produto produto, GradeCor gc, CentroEstoque centro) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gc, new Date(), null, centro, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null).getQuantidade();
    }

    /**
     * Saves a stock centre for the logged company through salvar, so apagar removes it.
     */
    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        return salvar(c);
    }

    /**
     * The object that the save returns is kept and listed, because it carries the identifier that
     * apagar reads.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
