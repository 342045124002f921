/*
 * Seeds a product with its grades in the database, opens ItemImplantaSaldoFrame with TelasTeste
 * and checks what its grade table and its value fields show. The first two tests save their rows
 * inside CoreBdUtil.executeWork and add each saved object to CRIADOS, which the class teardown
 * deletes in reverse order. The third test needs no rows. Screen calls run in blocks passed to
 * naEdt. Table rows are read back as "index:quantity" strings, so one assertion checks both order
 * and quantities, with TelasTeste.MENSAGENS as the failure message.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The item of a balance implantation, on its screen opened from the menu.
 */
public class ItemImplantaSaldoFrameTest {

    /**
     * Objects saved by the tests, in save order. apagar deletes them from last to first, so an
     * implantation goes before the grades and product it points to, and a grade goes before its
     * ProdutoGrade.
     */
    private static final List<Object> CRIADOS = new ArrayList<Object>();

    /**
     * Runs TelasTeste.entrar once before the first test of the class, not before each test.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * All deletions share one executeWork call. merge gives a session-bound copy of each detached
     * object, which delete needs. StaticObjects.clear() runs only after the rows are gone.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * A saved item shows the product's other active grade, at zero, before the grade it implanted,
     * 5 units (the product has no principal grade).
     */
    @Test
    public void mostraAsOutrasGradesAntesDaImplantada() throws Exception {
        // The product has loteUnico 0 and two active grades, of indices 0 and 1. Only grade 1 is
        // implanted, with 5 units at 2.0 each.
        ItemImplantaSaldo salvo = CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeMedida un = semeado(s, UnidadeMedida.class, "sigla", "CX");
            Produto p = new Produto();
            p.setNome("GRAMPO " + System.nanoTime());
            p.setAtivo((short) 1);
            p.setLoteUnico((short) 0);
            p.setUnidadeMedida(un);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            // An array rather than two locals, so the loop below can fill both grades and the
            // implantation can pick g[1].
            GradeCor[] g = new GradeCor[2];
            // The product is saved before its ProdutoGrade, which refers to it.
            for (Object o : Arrays.asList(p, pg)) {
                s.save(o);
                CRIADOS.add(o);
            }
            for (int i = 0; i < 2; i++) {
                g[i] = new GradeCor();
                g[i].setProdutoGrade(pg);
                g[i].setAtivo((short) 1);
                // Indices 0 and 1 fix the order that the expected string checks.
                g[i].setIndice((double) i);
                s.save(g[i]);
                CRIADOS.add(g[i]);
            }
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 5, 2));
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(implantacao);
            item.setProduto(p);
            // Built from g[1], so only the grade of index 1 carries a quantity.
            GradeItemImpSaldo implantada = new GradeItemImpSaldo(g[1]);
            implantada.setItemImplantaSaldo(item);
            implantada.setQuantidade(5.0);
            implantada.setValorUnitario(2.0);
            // ArrayList copies, because Arrays.asList returns a fixed-size list.
            item.setGradeItem(new ArrayList<>(Arrays.asList(implantada)));
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
            // Only the implantation is saved explicitly. The item and its grade are expected to be
            // stored with it, since the screen later shows the 5 units.
            s.save(implantacao);
            CRIADOS.add(implantacao);
            return item;
        });

        ItemImplantaSaldoFrame tela = abrir(ItemImplantaSaldoFrame.class);
        // setCurrentObject comes before callCurrentObjectToScreen, so the screen is filled from
        // the saved item and nothing is typed.
        naEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.callCurrentObjectToScreen();
        });

        // With each row as "index:quantity", "[0.0:0.0, 1.0:5.0]" puts grade 0 first at zero,
        // since it was never implanted, and the implanted grade second with its 5.
        List<String> grades = new ArrayList<String>();
        for (Object o : ((ContatoTable) campo(tela, "tblGradeItem")).getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            grades.add(g.getGradeCor().getIndice() + ":" + g.getQuantidade());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), "[0.0:0.0, 1.0:5.0]", grades.toString());
    }

    /**
     * A product of a single lot typed by its id brings its active grades in their order, each in
     * the product's unique lot, ready for the quantities; an inactive grade is left out.
     */
    @Test
    public void produtoDigitadoTrazAsGradesAtivasNoLoteUnico() throws Exception {
        // Three grades are saved with indices 2, 1 and 0 (indice = 2 - i), and the middle one,
        // index 1, is inactive. The expected "[0.0:0.0, 2.0:0.0]" therefore checks both the
        // ascending order and that grade 1 is left out.
        Object[] criado = CoreBdUtil.getInstance().executeWork(s -> {
            // The screen shows the product as the company's billing options say.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                // Options are created only when the company has none. They are then added to
                // CRIADOS so that apagar removes them; existing options are left untouched.
                OpcoesFaturamento o = new OpcoesFaturamento();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                s.save(o);
                CRIADOS.add(o);
            }
            UnidadeMedida un = semeado(s, UnidadeMedida.class, "sigla", "RL");
            Produto p = new Produto();
            p.setNome("ETIQUETA " + System.nanoTime());
            p.setAtivo((short) 1);
            // loteUnico is 1, with one LoteFabricacao marked unico below, so every grade row must
            // carry that lot.
            p.setLoteUnico((short) 1);
            p.setUnidadeMedida(un);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            LoteFabricacao unico = new LoteFabricacao();
            unico.setProduto(p);
            unico.setLoteFabricacao("UNICO");
            unico.setUnico((short) 1);
            for (Object o : Arrays.asList(p, pg, unico)) {
                s.save(o);
                CRIADOS.add(o);
            }
            for (int i = 0; i < 3; i++) {
                GradeCor g = new GradeCor();
                g.setProdutoGrade(pg);
                g.setAtivo((short) (i == 1 ? 0 : 1));
                g.setIndice((double) (2 - i));
                s.save(g);
                CRIADOS.add(g);
            }
            return new Object[]{p, unico};
        });
        // StaticObjects is cleared after the seeding and before abrir opens the screen.
        StaticObjects.clear();
        ItemImplantaSaldoFrame tela = abrir(ItemImplantaSaldoFrame.class);
        // Messages are cleared after opening, so only those raised by New and the typed id are
        // checked.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // New comes first, giving a blank item. The product's id is then typed, and the
            // field's focus loss is passed straight to the frame's focusLost, which fills the
            // grades.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoTextField id = campo(tela, "txtIdentificadorProduto");
            id.setText(((Produto) criado[0]).getIdentificador().toString());
            tela.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
        });
        List<String> grades = new ArrayList<String>();
        for (Object o : ((ContatoTable) campo(tela, "tblGradeItem")).getObjects()) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            // Every row must hold the unique lot returned from the seeding.
            assertEquals(criado[1], g.getLoteFabricacao());
            grades.add(g.getGradeCor().getIndice() + ":" + g.getQuantidade());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), "[0.0:0.0, 2.0:0.0]", grades.toString());
    }

    /**
     * The total typed on the item gives its unit value: 150 for 3 units is 50 each; with no
     * quantity yet, the unit value is the whole 150.
     */
    @Test
    public void totalDigitadoDaOValorUnitario() throws Exception {
        // No data is saved here. Quantity 3 and total 150 give 150 / 3 = 50; quantity 0 with the
        // same total gives 150, with no division by zero.
        ItemImplantaSaldoFrame tela = abrir(ItemImplantaSaldoFrame.class);
        ContatoDoubleTextField quantidade = campo(tela, "txtQuantidade");
        ContatoDoubleTextField total = campo(tela, "txtValorTotal");
        ContatoDoubleTextField unitario = campo(tela, "txtValorUnitario");
        // An array, so the block passed to naEdt can store results that are read after it.
        double[] unitarios = new double[2];
        naEdt(() -> {
            quantidade.setDouble(3.0);
            total.setDouble(150.0);
            tela.focusLost(new FocusEvent(total, FocusEvent.FOCUS_LOST));
            unitarios[0] = unitario.getDouble();
            // The total stays at 150; only the quantity changes before the second focus loss.
            quantidade.setDouble(0.0);
            tela.focusLost(new FocusEvent(total, FocusEvent.FOCUS_LOST));
            unitarios[1] = unitario.getDouble();
        });
        assertEquals(50.0, unitarios[0], 0.0001);
        assertEquals(150.0, unitarios[1], 0.0001);
    }
}
