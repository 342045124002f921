/*
 * Drives the requisition screen and its item panel against a live database. The class setup makes
 * sure the logged company has invoicing options. Each test saves the records it needs and appends
 * them to the shared CRIADOS list, and the class teardown deletes that list in reverse order.
 * Screens come from TelasTeste.abrir, and component changes are made inside TelasTeste.naEdt
 * before the assertions read the outcome. The tests cover the editing lock, the totalling of grade
 * quantities, the choice of the principal grade, and the lot that expires first among lots with
 * stock.
 */
package mentor.gui.frame.estoque.requisicao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.BloqueioRequisicao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import contato.swing.ContatoTable;

/**
 * The requisition screen, opened from the menu, refuses to edit a requisition dated inside the
 * company's accounting lock of requisitions, and lets one dated outside it be edited.
 */
public class RequisicaoFrameTest {

    /**
     * Records saved by this class, in the order they were saved. The list is static because the
     * class setup and every test add to it and apagar empties it once after the last test. Setup
     * adds the invoicing options only when it created them itself, so options that were already
     * there are never deleted.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs before anything below reads StaticObjects.getLogedEmpresa for the lookup and for
        // the new options.
        TelasTeste.entrar();
        // The screen opens only when the company has its invoicing options.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            // Reached only when the lookup for the company finds nothing, so no second set of
            // options is ever saved for it.
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setTipoAmbiente((short) 2);
            o.setTipoTabelaPreco((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.save(o));
            CRIADOS.add(o);
        }
        StaticObjects.clear();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletions run in one unit of work. merge brings each instance, saved in an earlier
        // session, back into this one before delete. Walking backwards deletes records before the
        // ones they point to, for example the implantation before its lots and a grade before its
        // product grade.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            // executeWork expects the lambda to return a value, and nothing is needed from it
            // here.
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * Parses day/month/year text into a Date at local midnight. Text that does not match throws
     * ParseException, which the tests let propagate.
     */
    private static Date data(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    /**
     * Builds an unsaved requisition with only the company and the date set, so the date is the
     * only thing that can trigger the lock in editAction.
     */
    private static Requisicao requisicao(String data) throws Exception {
        Requisicao r = new Requisicao();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataRequisicao(data(data));
        return r;
    }

    @Test
    public void naoEditaARequisicaoDoPeriodoBloqueado() throws Exception {
        // The lock spans a whole month, from its first day to its last. It is saved and recorded
        // before the screen opens, so the screen can find it.
        BloqueioRequisicao bloqueio = new BloqueioRequisicao();
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        bloqueio.setDataInicial(data("01/11/2026"));
        bloqueio.setDataFinal(data("30/11/2026"));
        CoreBdUtil.getInstance().executeWork(s -> s.save(bloqueio));
        CRIADOS.add(bloqueio);
        RequisicaoFrame tela = TelasTeste.abrir(RequisicaoFrame.class);

        // A date in the middle of the locked range must make editAction throw
        // UnsupportedOperationException with exactly this message. fail is reached only if
        // editAction returns normally.
        tela.setCurrentObject(requisicao("15/11/2026"));
        try {
            tela.editAction();
            fail("edited inside the lock");
        } catch (UnsupportedOperationException ex) {
            assertEquals("Não é possivel alterar esta Requisição, pois existe um Bloqueio com esta data.", ex.getMessage());
        }
        // The day after the lock's last day falls outside it, so editAction must return without
        // throwing. Any exception here fails the test.
        tela.setCurrentObject(requisicao("01/12/2026"));
        tela.editAction();
    }

    /**
     * The item of a requisition, taken from its sub-screen, keeps the grades with a quantity and
     * totals them: a grade's 2 typed over as 4 gives the item and its screen 4 + 0 + 3.5 = 7.5;
     * the grade of 4 removed leaves 3.5 on the screen.
     */
    @Test
    public void itemSomaAsQuantidadesDasGrades() throws Exception {
        // The item panel is taken from inside the requisition screen rather than opened on its
        // own.
        ItemRequisicaoFrame item = TelasTeste.abrir(RequisicaoFrame.class).getPnlItemRequisicao();
        ContatoTable grades = TelasTeste.campo(item, "tblGradeItem");
        ItemRequisicao doItem = new ItemRequisicao();
        // The three grades hold 2, 0 and 3.5. They are wrapped in an ArrayList so the list can
        // change size, which the fixed-size list from Arrays.asList cannot.
        doItem.setGradeItemRequisicao(new ArrayList<>(Arrays.asList(grade(2.0), grade(0.0), grade(3.5))));
        // Each grade points back at doItem. That back-reference is the only way doItem is
        // connected to the panel.
        doItem.getGradeItemRequisicao().forEach(g -> g.setItemRequisicao(doItem));
        // A one-element array lets the lambda hand the quantity it reads back out, since it cannot
        // assign a local variable.
        double[] digitado = new double[1];
        TelasTeste.naEdt(() -> {
            grades.addRows(new ArrayList<>(doItem.getGradeItemRequisicao()), false);
            grades.getModel().setValueAt(4.0, 0, 7);
            // The field is read right after the cell edit and before screenToCurrentObject. The
            // 7.5 asserted below therefore comes from the edit itself: 4 + 0 + 3.5.
            digitado[0] = item.getTxtQuantidade().getDouble();
            item.screenToCurrentObject();
        });
        // doItem was never given to the panel directly. It reaches 7.5 only through the grades in
        // the table, which point back at it.
        assertEquals(7.5, doItem.getQuantidadeTotal(), 0.000001);
        assertEquals(7.5, digitado[0], 0.000001);
        ItemRequisicao vo = (ItemRequisicao) item.getCurrentObject();
        // Only 2 grades remain, because the grade with 0 is dropped. The remaining 4 and 3.5 add
        // up to 7.5.
        assertEquals(2, vo.getGradeItemRequisicao().size());
        assertEquals(7.5, vo.getQuantidadeTotal(), 0.000001);
        TelasTeste.naEdt(() -> {
            // Row 0 is the grade that was typed over as 4. Deleting it leaves only the 3.5 to
            // total.
            grades.setRowSelectionInterval(0, 0);
            ((javax.swing.AbstractButton) TelasTeste.campo(item, "btnDeleteGrades")).doClick();
            digitado[0] = item.getTxtQuantidade().getDouble();
        });
        assertEquals(3.5, digitado[0], 0.000001);
    }

    /**
     * Creates an unsaved grade with nothing set but its quantity.
     */
    private static GradeItemRequisicao grade(double quantidade) {
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setQuantidade(quantidade);
        return g;
    }
    /**
     * The product chosen on the item of a requisition brings its principal grade alone, not its
     * other active grade.
     */
    @Test
    public void produtoEscolhidoTrazSoAGradePrincipal() throws Exception {
        // One unit of work saves the product, its product grade and two active grades, in the
        // order they depend on each other. The grade with index 1 is flagged as principal; the
        // grade with index 0 is not. Every record is recorded for apagar, and the principal grade
        // is returned.
        GradeCor principal = CoreBdUtil.getInstance().executeWork(s -> {
            Produto p = new Produto();
            // The nanoTime suffix keeps the product name distinct from those left by earlier runs.
            p.setNome("BROCA " + System.nanoTime());
            p.setAtivo((short) 1);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            GradeCor outra = new GradeCor();
            outra.setProdutoGrade(pg);
            outra.setAtivo((short) 1);
            outra.setIndice(0.0);
            GradeCor g = new GradeCor();
            g.setProdutoGrade(pg);
            g.setAtivo((short) 1);
            g.setIndice(1.0);
            g.setGradePrincipal((short) 1);
            for (Object o : Arrays.asList(p, pg, outra, g)) {
                s.save(o);
                CRIADOS.add(o);
            }
            return g;
        });
        Produto produto = principal.getProdutoGrade().getProduto();
        ItemRequisicaoFrame item = TelasTeste.abrir(RequisicaoFrame.class).getPnlItemRequisicao();
        ContatoTable grades = TelasTeste.campo(item, "tblGradeItem");
        TelasTeste.naEdt(() -> {
            ((SearchEntityFrame) TelasTeste.campo(item, "pnlProduto")).setCurrentObject(produto);
            // objectFindChanged is called directly, with the product finder as the source. This
            // call is what fills the grade table.
            item.objectFindChanged(produto, TelasTeste.campo(item, "pnlProduto"));
        });
        // The messages collected by TelasTeste become the failure text, so a message shown by the
        // screen explains a wrong row count.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
        // The grades are compared by identifier, because the table holds GradeItemRequisicao rows
        // that wrap a GradeCor.
        assertEquals(principal.getIdentificador(), ((GradeItemRequisicao) grades.getObjects().get(0)).getGradeCor().getIdentificador());
    }

    /**
     * The grades searched for the item's product come each in its lot to expire first among the
     * lots with stock: a lot of 2030 before one of 2031, and an older lot with nothing left not at
     * all.
     */
    @Test
    public void gradesBuscadasVemNoLoteQueVencePrimeiro() throws Exception {
        // Saves a product with one grade and its own stock centre. It also saves three lots: C0
        // expires last, C1 expires earlier, and C2 expires earliest. An implantation gives 5 units
        // only to C0 and C1. The expected pick is C1, the earliest to expire among the lots that
        // have stock; C2 is skipped because it has none.
        Object[] criado = CoreBdUtil.getInstance().executeWork(s -> {
            Produto p = new Produto();
            p.setNome("COLA " + System.nanoTime());
            p.setAtivo((short) 1);
            p.setLoteUnico((short) 0);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            pg.setEmpresa(StaticObjects.getLogedEmpresa());
            GradeCor g = new GradeCor();
            g.setProdutoGrade(pg);
            g.setAtivo((short) 1);
            CentroEstoque almoxarifado = new CentroEstoque();
            almoxarifado.setDescricao("ALMOXARIFADO DA COLA");
            almoxarifado.setEmpresa(StaticObjects.getLogedEmpresa());
            almoxarifado.setTipoEstProprioTerceiros((short) 1);
            for (Object o : Arrays.asList(p, pg, g, almoxarifado)) {
                s.save(o);
                CRIADOS.add(o);
            }
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(data("01/02/2026"));
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(implantacao);
            item.setProduto(p);
            item.setCentroEstoque(almoxarifado);
            // The list must be mutable because the loop below adds grade lines to it.
            item.setGradeItem(new ArrayList<>());
            LoteFabricacao[] lotes = new LoteFabricacao[3];
            String[] validades = {"01/01/2031", "01/06/2030", "01/01/2029"};
            for (int i = 0; i < 3; i++) {
                lotes[i] = new LoteFabricacao();
                lotes[i].setProduto(p);
                lotes[i].setLoteFabricacao("C" + i);
                lotes[i].setDataValidade(data(validades[i]));
                s.save(lotes[i]);
                CRIADOS.add(lotes[i]);
                // Only the first two lots get a balance, so C2 is saved with no stock.
                if (i < 2) {
                    GradeItemImpSaldo comSaldo = new GradeItemImpSaldo(g);
                    comSaldo.setItemImplantaSaldo(item);
                    comSaldo.setLoteFabricacao(lotes[i]);
                    comSaldo.setQuantidade(5.0);
                    comSaldo.setValorUnitario(1.0);
                    item.getGradeItem().add(comSaldo);
                }
            }
            // The implantation is saved last, after the lots and the stock centre its lines refer
            // to.
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
            s.save(implantacao);
            CRIADOS.add(implantacao);
            // Returns the grade and lot C1, the lot the search is expected to choose.
            return new Object[]{g, lotes[1]};
        });
        GradeCor grade = (GradeCor) criado[0];
        // Given this grade's identifier before the search button is pressed, so a GradeCor chosen
        // during the search is this grade.
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", grade.getIdentificador());
        ItemRequisicaoFrame item = TelasTeste.abrir(RequisicaoFrame.class).getPnlItemRequisicao();
        ContatoTable grades = TelasTeste.campo(item, "tblGradeItem");
        TelasTeste.naEdt(() -> {
            // The table is cleared so that the single row checked below can only come from the
            // search.
            grades.clear();
            ((SearchEntityFrame) TelasTeste.campo(item, "pnlProduto")).setCurrentObject(grade.getProdutoGrade().getProduto());
            ((javax.swing.AbstractButton) TelasTeste.campo(item, "btnSearchGrades")).doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, grades.getObjects().size());
        // The lot is compared with equals against C1, the one returned by the setup.
        assertEquals(criado[1], ((GradeItemRequisicao) grades.getObjects().get(0)).getLoteFabricacao());
    }
}
