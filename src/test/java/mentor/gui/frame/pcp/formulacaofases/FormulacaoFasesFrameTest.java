/*
 * Drives the phase-formulation screen on the Swing event thread, working from its own records.
 * Each test first saves its own rows in a database work unit: a production cell and routing, plus
 * products, grades and an active grade formula in the second test. Each then registers a handler
 * for the excluded-phases dialog before opening the screen, so the dialog is answered by picking
 * one index of its list and confirming. Results are checked in a fresh work unit or in the item
 * table, and a finally block deletes the saved rows in dependency order.
 */
package mentor.gui.frame.pcp.formulacaofases;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The formulation of the phases of a production routing on its screen: a new item offers the
 * phases of the routing that have no formulation yet, the one chosen is formulated, and the
 * formulation is saved with it.
 */
public class FormulacaoFasesFrameTest {

    @Test
    public void formulaAFaseEscolhidaDoRoteiro() throws Exception {
        TelasTeste.entrar();
        // The cell is saved before the routing because every phase of the routing points at it,
        // and both phases share this one cell.
        RoteiroProducao roteiro = CoreBdUtil.getInstance().executeWork(s -> {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao("Extrusora");
            s.save(celula);
            RoteiroProducao r = new RoteiroProducao();
            r.setDescricao("Roteiro do tubo");
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            // The list is set before the loop because the loop adds each phase through the getter.
            r.setFasesProdutivas(new ArrayList<>());
            // The phases are added in this order, so Extrusão is at index 0 and Corte at index 1.
            for (String fase : Arrays.asList("Extrusão", "Corte")) {
                FaseProdutiva f = new FaseProdutiva();
                f.setCelulaProdutiva(celula);
                f.setDescricaoAuxiliar(fase);
                f.setRoteiroProducao(r);
                r.getFasesProdutivas().add(f);
            }
            s.save(r);
            return r;
        });
        // The handler is registered before the screen opens so it is in place when the new item
        // brings up the dialog. Index 1 picks the second phase listed; with neither phase
        // formulated and both listed in saved order, that is Corte, which the last assertion
        // expects.
        TelasTeste.aoAbrir(FasesProdutivasExcluidasFrame.class, w -> {
            try {
                ((ContatoList) campo(w, "lstFases")).setSelectedIndex(1);
            } catch (ReflectiveOperationException ex) {
                // The reflective lookup throws a checked exception that this lambda cannot pass
                // on, so it is wrapped unchecked.
                throw new IllegalStateException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        FormulacaoFasesFrame tela = abrir(FormulacaoFasesFrame.class);
        // A one-element array lets the event-thread lambda hand the saved identifier out, since a
        // captured local must be effectively final. It also tells the finally block whether
        // anything was saved.
        Long[] id = new Long[1];
        try {
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("Tubo de 20 mm");
                ((SearchEntityFrame) campo(tela, "pnlRoteiroProducao")).setCurrentObject(roteiro);
                ItemFormulacaoFasesFrame itens = campo(tela, "pnlItemFormulacaoFases");
                // New brings up the answered dialog, and Confirm adds the chosen phase as the
                // single item.
                itens.getToolbarItensBasicButtons1().getBtnNew().doClick();
                itens.getToolbarItensBasicButtons1().getBtnConfirm().doClick();
                // The fields are copied into the current object first, so validation and the save
                // see the description, routing and item.
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
                id[0] = ((FormulacaoFases) tela.getCurrentObject()).getIdentificador();
            });
            // The formulation is read back in a new work unit, so the assertions check what was
            // stored rather than the object on screen.
            CoreBdUtil.getInstance().executeWork(s -> {
                FormulacaoFases f = s.get(FormulacaoFases.class, id[0]);
                assertEquals(roteiro, f.getRoteiroProducao());
                assertEquals(1, f.getItemFormulacaoFases().size());
                assertEquals("Corte", f.getItemFormulacaoFases().get(0).getFaseProdutiva().getDescricaoAuxiliar());
                return null;
            });
        } finally {
            // The formulation is deleted only when one was saved, and before the routing, which it
            // references. The cell is reached through the routing's first phase before the routing
            // goes, and it is deleted last because the phases point at it.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (id[0] != null) {
                    s.delete(s.get(FormulacaoFases.class, id[0]));
                }
                RoteiroProducao r = s.get(RoteiroProducao.class, roteiro.getIdentificador());
                CelulaProdutiva celula = r.getFasesProdutivas().get(0).getCelulaProdutiva();
                s.delete(r);
                s.delete(celula);
                return null;
            });
        }
    }

    /**
     * The grades added to a phase's formulation are marked as made here when they have an active
     * formulation of their own, and as bought when they have none.
     */
    @Test
    public void gradeComFormulacaoAtivaEProducaoPropria() throws Exception {
        TelasTeste.entrar();
        // The array returns the routing, the grade that is made, the grade that is bought and the
        // formula, in that order. The casts and the cleanup read them by these indices.
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao("Montagem");
            s.save(celula);
            RoteiroProducao r = new RoteiroProducao();
            r.setDescricao("Roteiro do painel");
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            FaseProdutiva f = new FaseProdutiva();
            f.setCelulaProdutiva(celula);
            f.setDescricaoAuxiliar("Montagem");
            f.setRoteiroProducao(r);
            r.setFasesProdutivas(new ArrayList<>(Arrays.asList(f)));
            s.save(r);
            GradeCor[] grades = new GradeCor[2];
            for (int i = 0; i < 2; i++) {
                Produto p = new Produto();
                // The nanoTime suffix keeps product names unique from run to run. The prefix is
                // the label the assertion later uses.
                p.setNome((i == 0 ? "PLACA " : "PARAFUSO ") + System.nanoTime());
                p.setAtivo((short) 1);
                s.save(p);
                ProdutoGrade pg = new ProdutoGrade();
                pg.setProduto(p);
                s.save(pg);
                grades[i] = new GradeCor();
                grades[i].setProdutoGrade(pg);
                s.save(grades[i]);
            }
            // Only grade 0 gets a formula, and it is active (1), so that grade should be marked as
            // made and grade 1 as bought.
            GradeFormulaProduto formula = new GradeFormulaProduto();
            formula.setGradeCor(grades[0]);
            formula.setAtivo((short) 1);
            s.save(formula);
            return new Object[]{r, grades[0], grades[1], formula};
        });
        GradeCor fabricada = (GradeCor) criados[1];
        GradeCor comprada = (GradeCor) criados[2];
        // The routing has one phase, so index 0 is the only choice.
        TelasTeste.aoAbrir(FasesProdutivasExcluidasFrame.class, w -> {
            try {
                ((ContatoList) campo(w, "lstFases")).setSelectedIndex(0);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        FormulacaoFasesFrame tela = abrir(FormulacaoFasesFrame.class);
        ItemFormulacaoFasesFrame itens = campo(tela, "pnlItemFormulacaoFases");
        try {
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlRoteiroProducao")).setCurrentObject(criados[0]);
                itens.getToolbarItensBasicButtons1().getBtnNew().doClick();
            });
            // Each grade is chosen in the finder by its identifier and then added. The made grade
            // goes first, so the table order matches the expected list.
            for (GradeCor g : Arrays.asList(fabricada, comprada)) {
                TelasTeste.escolherNoFinder(GradeCor.class, "identificador", g.getIdentificador());
                naEdt(() -> ((javax.swing.AbstractButton) campo(itens, "btnAdicionar")).doClick());
            }
            List<String> marcadas = new ArrayList<>();
            for (Object o : ((ContatoTable) campo(itens, "tblGradeItemSelcionado")).getObjects()) {
                ItemFormFasesProdutivas it = (ItemFormFasesProdutivas) o;
                // Each row becomes its product prefix followed by its producaoPropria value. For
                // example, "PLACA 1" is the made grade and "PARAFUSO 0" the bought one.
                marcadas.add((it.getGradeCor().equals(fabricada) ? "PLACA " : "PARAFUSO ") + it.getProducaoPropria());
            }
            // The messages gathered from the screen serve as the failure text, showing why a grade
            // was marked otherwise.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("PLACA 1", "PARAFUSO 0"), marcadas);
        } finally {
            // The unsaved formulation is cancelled on screen before its rows are deleted.
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                // The formula goes first because it references grade 0. Each grade then goes
                // before its product grade, and that before its product, which the loaded grade
                // object still reaches after its own delete.
                s.delete(s.get(GradeFormulaProduto.class, ((GradeFormulaProduto) criados[3]).getIdentificador()));
                RoteiroProducao r = s.get(RoteiroProducao.class, ((RoteiroProducao) criados[0]).getIdentificador());
                CelulaProdutiva celula = r.getFasesProdutivas().get(0).getCelulaProdutiva();
                s.delete(r);
                s.delete(celula);
                for (GradeCor g : Arrays.asList(fabricada, comprada)) {
                    GradeCor gc = s.get(GradeCor.class, g.getIdentificador());
                    s.delete(gc);
                    s.delete(gc.getProdutoGrade());
                    s.delete(gc.getProdutoGrade().getProduto());
                }
                return null;
            });
        }
    }
}
