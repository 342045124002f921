/*
 * Exercises the balance implantation screen in two ways: typing items for two products with their
 * grade quantities, then checking the stock position screen, and importing items from an XML file.
 * Setup logs in, makes sure the company has billing options, and creates two single-lot products
 * and a stock centre shared by the first test. Records saved through salvar, and implantations
 * saved by the screen, are kept in CRIADOS and deleted in reverse order after the class. Screen
 * work runs on the event thread through naEdt, and messages are collected in TelasTeste.MENSAGENS.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A balance implantation made on its screen opened from the menu: 100 and 50 units of two
 * products in a stock centre, an item confirmed first with no quantity refused; saved, the
 * implantation is found again with its items, and the stock position shows the balances.
 */
public class ImplantacaoSaldosFrameTest {

    /**
     * Objects to delete after the class, in saving order and without repeats.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The two products whose balances the first test implants.
     */
    private static final Produto[] PRODUTOS = new Produto[2];
    /**
     * The centre where the first test puts the balances, and the only one the stock position may
     * show for them.
     */
    private static CentroEstoque centro;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Billing options are created only when the company has none.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            salvar(o);
        }
        // Clears cached statics so screens read the options again.
        StaticObjects.clear();
        for (int i = 0; i < 2; i++) {
            // Index 0 gives the screw, index 1 the nut; produto adds a unique suffix to each name.
            PRODUTOS[i] = produto(i == 0 ? "PARAFUSO " : "PORCA ");
        }
        centro = new CentroEstoque();
        centro.setDescricao("ALMOXARIFADO IMPLANTACAO");
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 1);
        centro = salvar(centro);
    }

    /**
     * A product of a single lot, with its grade and its lot.
     */
    private static Produto produto(String nome) throws Exception {
        Cor cor = new Cor();
        cor.setNome("UNICA");
        // Each product gets its own saved colour.
        salvar(cor);
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setAtivo((short) 1);
        p.setLoteUnico((short) 1);
        p.setEntradaSaida(1);
        // The first UN unit by identifier; keeping one row keeps uniqueResult from failing when
        // there are several.
        p.setUnidadeMedida(CoreBdUtil.getInstance().executeWork(s -> (UnidadeMedida) s.createQuery("from UnidadeMedida u where u.sigla = 'UN' order by u.identificador")
                .setMaxResults(1).uniqueResult()));
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(pg);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(cor);
        g.setAtivo((short) 1);
        salvar(g);
        // The single lot named UNICO matches the product's single-lot flag.
        LoteFabricacao unico = new LoteFabricacao();
        unico.setProduto(p);
        unico.setLoteFabricacao("UNICO");
        unico.setUnico((short) 1);
        salvar(unico);
        return p;
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            // Reverse order deletes implantations and lots before the products, grades and centres
            // they refer to.
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        // Saves or updates through a new DAO; contains uses equals, so saving an object again does
        // not add it twice.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }

    @Test
    public void implantaOsSaldosDeDoisProdutos() throws Exception {
        ImplantacaoSaldosFrame tela = abrir(ImplantacaoSaldosFrame.class);
        // New puts the screen in insert mode before any item is added.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        ItemImplantaSaldoFrame itens = campo(tela, "pnlItens");
        ContatoToolbarItens barra = campo(itens, "toolbarItensBasicButtons1");
        ContatoTable grades = campo(itens, "tblGradeItem");
        TelasTeste.MENSAGENS.clear();
        // The implantation is dated today.
        naEdt(() -> ((ContatoDateTextField) campo(tela, "txtDataImplantacao")).setDate(new Date()));
        double[] quantidades = {100.0, 50.0};
        for (int i = 0; i < 2; i++) {
            Produto p = PRODUTOS[i];
            double quantidade = quantidades[i];
            naEdt(() -> {
                // For each product: a new item, the product identifier typed, and a focus-lost
                // event fired so the panel loads the product and its grades; then the centre and a
                // unit value of 2.0 are set.
                barra.getBtnNew().doClick();
                ContatoTextField id = campo(itens, "txtIdentificadorProduto");
                id.setText(p.getIdentificador().toString());
                itens.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
                ((SearchEntityFrame) campo(itens, "pnlCentroEstoque")).setAndShowCurrentObject(centro);
                ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(2.0);
            });
            // The product has one grade, so one grade row is loaded; the messages are shown if
            // this fails.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
            if (i == 0) {
                // Confirmed before any quantity is typed: refused, the item stays in editing.
                naEdt(() -> barra.getBtnConfirm().doClick());
                assertEquals(Arrays.asList("Informe ao menos uma grade para o produto!"), TelasTeste.MENSAGENS);
                TelasTeste.MENSAGENS.clear();
            }
            naEdt(() -> {
                // Types the quantity into model column 2 of the single grade row, then confirms
                // the item.
                grades.getModel().setValueAt(quantidade, 0, 2);
                barra.getBtnConfirm().doClick();
            });
        }
        // Both items must be in the panel's list before saving.
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, itens.getList().size());
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        ImplantacaoSaldos salva = (ImplantacaoSaldos) tela.getCurrentObject();
        // A saved implantation has an identifier; on failure the messages shown explain why.
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        // The screen saved this implantation, so it is added here for cleanup.
        CRIADOS.add(salva);
        // Reloading by key checks what was stored, not the screen's copy.
        salva = (ImplantacaoSaldos) Service.simpleFindByPrimaryKey(tela.getDAO(), salva.getIdentificador());
        assertEquals(2, salva.getItemImplantaSaldo().size());

        ConsultaPosicaoEstoqueFrame posicao = abrir(ConsultaPosicaoEstoqueFrame.class);
        for (int i = 0; i < 2; i++) {
            Produto p = PRODUTOS[i];
            // Loads the product's balances into the stock position screen.
            naEdt(() -> posicao.preencherProduto(p));
            List<Object> saldos = ((ContatoTable) campo(posicao, "tblGrades")).getObjects();
            double noCentro = 0;
            for (Object o : saldos) {
                SaldoEstoqueGeral s = (SaldoEstoqueGeral) o;
                // Every balance row must belong to the test's centre.
                assertTrue(String.valueOf(s.getCentroEstoque()), centro.equals(s.getCentroEstoque()));
                noCentro += s.getQuantidade();
            }
            // The sum over the rows must equal the quantity implanted: 100 for the screw, 50 for
            // the nut.
            assertEquals(quantidades[i], noCentro, 0.0001);
        }
    }

    /**
     * The items of an implantation file, 7 and 8 of two products, brought into a new implantation
     * in the company's default centre and saved with it; asked for before New, it is refused.
     */
    @Test
    public void importaOsItensDeUmArquivo() throws Exception {
        Produto[] produtos = {produto("ARRUELA "), produto("REBITE ")};
        // A centre of type 1 is created for the company only when it has none, so the import has
        // one to use.
        if (CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from CentroEstoque c where c.empresa = :e and c.tipoCentroEstoque = 1")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list()).isEmpty()) {
            CentroEstoque padrao = new CentroEstoque();
            padrao.setDescricao("ALMOXARIFADO PADRAO");
            padrao.setEmpresa(StaticObjects.getLogedEmpresa());
            padrao.setTipoEstProprioTerceiros((short) 1);
            padrao.setTipoCentroEstoque((short) 1);
            salvar(padrao);
        }
        // A temporary XML file, removed when the JVM exits.
        File arquivo = File.createTempFile("implantacao", ".xml");
        arquivo.deleteOnExit();
        // Today's date in yyyy-MM-dd and two items: 7 units at unit value 3, and 8 units with no
        // unit value.
        Files.write(arquivo.toPath(), ("<raiz><implantacaoSaldos><data>" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "</data><itens>"
                + "<item><idProd>" + produtos[0].getIdentificador() + "</idProd><quantidade>7</quantidade><valorUnitario>3</valorUnitario></item>"
                + "<item><idProd>" + produtos[1].getIdentificador() + "</idProd><quantidade>8</quantidade></item>"
                + "</itens></implantacaoSaldos></raiz>").getBytes(StandardCharsets.UTF_8));
        // When the file chooser opens, it selects the XML file and approves.
        TelasTeste.aoAbrir(javax.swing.JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        ImplantacaoSaldosFrame tela = abrir(ImplantacaoSaldosFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Option 1 before New must be refused with the message checked below.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        assertEquals(Arrays.asList("Primeiro, inclua ou edite uma implantação."), TelasTeste.MENSAGENS);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // After New, option 1 imports the file chosen through the dialog.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        ImplantacaoSaldos salva = (ImplantacaoSaldos) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());
        CRIADOS.add(salva);
        salva = (ImplantacaoSaldos) Service.simpleFindByPrimaryKey(tela.getDAO(), salva.getIdentificador());
        List<String> itens = new ArrayList<>();
        // Each item becomes "name:quantity" from its first grade, such as a name ending ":7.0",
        // since doubles print with one decimal.
        for (com.touchcomp.basementor.model.vo.ItemImplantaSaldo i : salva.getItemImplantaSaldo()) {
            itens.add(i.getProduto().getNome() + ":" + i.getGradeItem().get(0).getQuantidade());
        }
        // Both lists are sorted, so the check does not depend on item order.
        itens.sort(null);
        List<String> esperados = new ArrayList<>(Arrays.asList(produtos[0].getNome() + ":7.0", produtos[1].getNome() + ":8.0"));
        esperados.sort(null);
        assertEquals(esperados, itens);
    }
}
