/*
 * Covers the express machine rental contract's price loading and save checks, using unsaved grades
 * and assets passed to the screen's item panel. "Carregar" is expected to give one price row per
 * distinct grade in first-seen order, skipping items with no grade. The save test steps through
 * missing contract, nature, empty price table and a missing grade, collecting each refusal. It
 * then checks that the contract count in the database did not change.
 */
package mentor.gui.frame.cadastros.locacao;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The express machines' contract opened from the menu: "Carregar" brings one price row for each
 * grade of the assets' items, once each, the items without a grade left out.
 */
public class ContratoLocMaqExpressasFrameTest {

    /**
     * An asset item with just the given grade, which may be null.
     */
    private static ItemAtivoCentroEstoque item(GradeCor grade) {
        ItemAtivoCentroEstoque i = new ItemAtivoCentroEstoque();
        i.setGradeCor(grade);
        return i;
    }

    @Test
    public void carregarTrazUmPrecoPorGrade() throws Exception {
        TelasTeste.entrar();
        // Unsaved grades with no id, so rows can be matched only by the objects themselves.
        GradeCor a = new GradeCor();
        GradeCor b = new GradeCor();
        AtivoCentroEstoque primeiro = new AtivoCentroEstoque();
        // Grade a shows up in both assets and a null-grade item sits in between, so loading must
        // drop the null and the repeat.
        primeiro.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(item(a), item(null), item(b))));
        AtivoCentroEstoque segundo = new AtivoCentroEstoque();
        segundo.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(item(a))));
        ContratoLocMaqExpressasFrame tela = TelasTeste.abrir(ContratoLocMaqExpressasFrame.class);
        List<GradeCor> grades = new ArrayList<>();
        // Novo, the asset list, the click and reading the table all run in one event-thread task,
        // so nothing else changes the screen between them.
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.getPnlItemAtivo().setList(new ArrayList<>(Arrays.asList(primeiro, segundo)));
            ((AbstractButton) TelasTeste.campo(tela, "btnCarregarProdutos")).doClick();
            for (Object o : ((MentorTable) TelasTeste.campo(tela, "tblPrecosProdutos")).getObjects()) {
                grades.add(((PrecosProdMaqExpressas) o).getGradeCor());
            }
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, grades.size());
        // First-seen order: a from the first asset's first item, then b.
        assertEquals(a, grades.get(0));
        assertEquals(b, grades.get(1));
    }

    /**
     * Saving is refused, and nothing saved, until the contract, then the requisition nature, then
     * a price table are given, and while a grade of the assets' items (b) has no price row.
     */
    @Test
    public void salvarRecusadoSemContratoNaturezaOuPrecos() throws Exception {
        TelasTeste.entrar();
        GradeCor a = new GradeCor();
        GradeCor b = new GradeCor();
        AtivoCentroEstoque ativo = new AtivoCentroEstoque();
        ativo.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(item(a), item(b))));
        // Counted before the screen opens, to prove no failed save wrote a contract.
        long antes = contratos();
        ContratoLocMaqExpressasFrame tela = TelasTeste.abrir(ContratoLocMaqExpressasFrame.class);
        List<String> recusas = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            // Step 0 saves with nothing filled. Steps 1 and 2 add the contract, then the nature.
            // Step 3 loads prices for a and b and removes row 1, which is b. Each step should add
            // exactly one refusal.
            for (int passo = 0; passo < 4; passo++) {
                if (passo == 1) {
                    ((SearchEntityFrame) TelasTeste.campo(tela, "pnlContratoLocacao")).setCurrentObject(new ContratoLocacao());
                } else if (passo == 2) {
                    ((SearchEntityFrame) TelasTeste.campo(tela, "pnlNaturezaRequisicao")).setCurrentObject(new NaturezaRequisicao());
                } else if (passo == 3) {
                    tela.getPnlItemAtivo().setList(new ArrayList<>(Arrays.asList(ativo)));
                    ((AbstractButton) TelasTeste.campo(tela, "btnCarregarProdutos")).doClick();
                    MentorTable precos = TelasTeste.campo(tela, "tblPrecosProdutos");
                    // Row 1 is grade b, as loading keeps the order of the asset's items.
                    precos.setRowSelectionInterval(1, 1);
                    ((AbstractButton) TelasTeste.campo(tela, "btnRemoveProdutos")).doClick();
                }
                // Cleared before each save, so recusas gathers one save's messages at a time in
                // step order.
                TelasTeste.MENSAGENS.clear();
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                recusas.addAll(TelasTeste.MENSAGENS);
            }
            // Cancel leaves the screen out of edit mode for the next test.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
        });
        assertEquals(Arrays.asList("Informe o Contrato de Locaçao.", "Informe a Natureza de Requisicao.", "Tabela de Preços vazia!",
                "Produtos na tabela de Preço não correspondem aos que estão na tabela de Ativos!"), recusas);
        assertEquals(antes, contratos());
    }

    private static long contratos() throws Exception {
        // Counts every contract in the table, not just this test's, so the test relies on nothing
        // else saving contracts meanwhile.
        return CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(*) from ContratoLocMaqExpressas").uniqueResult());
    }
}
