/*
 * Drives the sale price analysis screen, opened through its menu entry, in two JUnit tests. Each
 * test clicks toolbar and panel buttons inside naEdt, then reads the screen's lists and the
 * database. One test saves its own product, grade and kit, imports the kit into a PCP cell and
 * saves the analysis. The other works on the product of a new installation, pricing its
 * fiscal-model and retail rows before saving. Each test records what it created and removes it in
 * a finally block, together with any analysis saved for its grade, so a failed assertion does not
 * leave those rows behind.
 */
package mentor.gui.frame.vendas.analiseprecovenda;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdutoUF;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.NovaInstalacaoTest;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The sale price analysis screen, opened from the menu.
 */
public class AnalisePrecoVendaProdutoFrameTest {

    /**
     * "Importar Kits" of the PCP analysis puts in the cell chosen each item of the kit found, its
     * quantity of 3 times the 2 kits typed, in the first active grade of its product; the analysis
     * saved keeps them.
     */
    @Test
    public void kitImportadoNaQuantidadeDigitada() throws Exception {
        // Logs in before StaticObjects.getLogedEmpresa() is read, since the kit and the PCP
        // options take it as their company.
        TelasTeste.entrar();
        Produto produto = new Produto();
        // The nanoTime suffix makes the name differ between runs, so a product left by an earlier
        // run cannot be taken for this one.
        produto.setNome("PARAFUSO DO KIT " + System.nanoTime());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        // Marked active (1) because the import puts each kit item in the first active grade of its
        // product, and this new product has only this grade.
        grade.setAtivo((short) 1);
        KitProdutos kit = new KitProdutos();
        kit.setDescricao("KIT DE FIXACAO");
        kit.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemKitProd item = new ItemKitProd();
        item.setKitProdutos(kit);
        item.setProduto(produto);
        // This is the quantity per kit: with the 2 kits typed later, the cell's material gets 3 ×
        // 2 = 6 units.
        item.setQuantidade(3.0);
        kit.setItensKitProdutos(new ArrayList<>(Arrays.asList(item)));
        // Kept in save order, parents before children; the cleanup walks the list backwards, so
        // the kit goes before the grade, the grade before its product grade, and that before the
        // product.
        List<Object> criados = new ArrayList<>(Arrays.asList(produto, pg, grade, kit));
        // The fiscal tables the screen lists: the seeded ones, and an ST category made when missing.
        CategoriaSt categoria = new CategoriaSt();
        categoria.setNome("CATEGORIA DA ANALISE");
        // The company's PCP options, whose routings' filter the screen reads, made when it has none.
        OpcoesPCP opcoesPcp = new OpcoesPCP();
        opcoesPcp.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoesPcp.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        // One session does the lookups that decide what is missing, then saves the whole list in
        // order.
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from CategoriaSt").setMaxResults(1).list().isEmpty()) {
                // Put at the front so it is saved first and, by the reverse walk in the finally
                // block, deleted last; it is added only when no ST category exists, so a seeded
                // one is never deleted.
                criados.add(0, categoria);
            }
            // The same rule for the options: only the logged company's are looked up, and only a
            // row made here is removed later.
            if (s.createQuery("from OpcoesPCP o where o.empresa = :e").setParameter("e", opcoesPcp.getEmpresa()).list().isEmpty()) {
                criados.add(0, opcoesPcp);
            }
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        StaticObjects.clear();
        // Both are prepared before the screen opens: the finder's choice of this kit by its
        // identifier and the text "2" answer the import, which gives the 2 kits.
        TelasTeste.escolherNoFinder(KitProdutos.class, "identificador", kit.getIdentificador());
        TelasTeste.TEXTOS.add("2");
        try {
            AnalisePrecoVendaProdutoFrame tela = abrir(AnalisePrecoVendaProdutoFrame.class);
            // The PCP analysis is a panel inside the main screen, reached by its field name.
            AnalisePrecoVendaPCPEncFrame pcp = campo(tela, "pnlAnaliseCustoPCPFrame");
            AnalisePrVendaProdCelEnc celula = new AnalisePrVendaProdCelEnc();
            naEdt(() -> {
                // New is clicked first, so the cell is added to a new analysis; the cell object is
                // kept so its materials can be read after the import.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable celulas = campo(pcp, "tblCelulas");
                celulas.addRow(celula);
                // The import works on the selected cell, so row 0, the cell just added, is
                // selected before the button is pressed.
                celulas.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(pcp, "btnImportarKits")).doClick();
            });
            List<AnalisePrVendaProdCelMatEnc> materiais = celula.getItemMatCelulas();
            // MENSAGENS is the failure text, so a missing material shows any message the import
            // raised.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, materiais.size());
            assertEquals(grade, materiais.get(0).getGradeCor());
            // 3 per kit × 2 kits = 6.
            assertEquals(6.0, materiais.get(0).getQuantidade(), 0.001);
            // The kit's description is carried as the material's note.
            assertEquals("KIT DE FIXACAO", materiais.get(0).getObservacao());

            // Saved, the analysis keeps its PCP analysis with the cell and its material.
            TelasTeste.MENSAGENS.clear();
            // Messages are cleared first, so the save's assertion sees only what Salvar raises.
            // The analysis then gets the kit's grade, which is also what the cleanup looks
            // analyses up by.
            naEdt(() -> {
                ((SearchEntityFrame) campo(tela, "pnlGradeCor")).setAndShowCurrentObject(grade);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // Read after the save to get the identifier the database gave the analysis.
            AnalisePrecoVendaProduto salva = (AnalisePrecoVendaProduto) tela.getCurrentObject();
            // "[]" means the save raised no message.
            assertEquals("[]", TelasTeste.MENSAGENS.toString());
            // Counts materials through their cell and PCP analysis up to this analysis; exactly
            // one shows that the cell and its material were saved with it.
            assertEquals(Long.valueOf(1), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(m) from AnalisePrVendaProdCelMatEnc m"
                    + " where m.analisePrVendaProdCelPCPEnc.analisePrVendaProdPCPEnc.analisePrecoVendaProduto.identificador = :id")
                    .setParameter("id", salva.getIdentificador()).uniqueResult()));
        } finally {
            // Emptied so that a text not used here cannot answer a prompt in a later test.
            TelasTeste.TEXTOS.clear();
            // Cancel ends whatever edit the test left open on the screen, whether it stopped early
            // or ran to the end.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                // The analyses saved of the grade, whatever stopped the test, go before it.
                for (Object a : s.createQuery("from AnalisePrecoVendaProduto a where a.gradeCor = :g").setParameter("g", grade).list()) {
                    s.delete(a);
                }
                for (int i = criados.size() - 1; i >= 0; i--) {
                    // Each object was saved in another session, so it is merged into this one and
                    // the instance returned is the one deleted.
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * A new installation's product and its sale's fiscal model for SP (ICMS 18 %, PIS/COFINS 9.25 % at the
     * product's rates), registered on their screens: the price analysis of its grade, cost 10.00 and margin 30 %,
     * its UFs loaded (the company's PCP options saved on their screen first): the SP fiscal-model row edited and
     * confirmed is priced (10 / 0.70 / 0.7275), keeps its PIS rate per quantity and stays one row; a retail row
     * confirmed without its ICMS incidence is refused and none is kept; three retail rows (ICMS 18 %, 7 % and 12 %)
     * confirmed are priced and the last deleted; the analysis saved is read back with the fiscal-model row and the
     * two retail rows left.
     */
    @Test
    public void linhasEditadasEConfirmadasSalvasComAAnalise() throws Exception {
        TelasTeste.entrar();
        // Returns the mark that the installation's product name is built from; it is used below to
        // find that product's grade.
        String marca = NovaInstalacaoTest.instalacaoComModeloDeVenda();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Checked before anything else, so the finally block deletes the company's PCP options
        // only when this test registered them.
        boolean semOpcoesPcp = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from OpcoesPCP o where o.empresa = :e").setParameter("e", empresa)
                .list().isEmpty());
        // uniqueResult expects at most one grade for the marked product name.
        GradeCor grade = CoreBdUtil.getInstance().executeWork(s -> (GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto.nome = :n")
                .setParameter("n", "CHAPA DE ACO " + marca).uniqueResult());
        try {
            // The screen reads the company's PCP options: registered on their screen when missing.
            if (semOpcoesPcp) {
                // Registered through their own screen, New then Salvar, as a user would.
                abrir(OpcoesPCPFrame.class);
                naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
                naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            }
            AnalisePrecoVendaProdutoFrame tela = abrir(AnalisePrecoVendaProdutoFrame.class);
            AnalisePrecoVendaModFiscalFrame linhas = campo(tela, "pnlAnaliseCustoProdModFiscalFrame");
            AnalisePrecoVendaCPFiscalFrame cupons = campo(tela, "pnlAnaliseCustoProdCPFiscalFrame");
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                SearchEntityFrame grades = campo(tela, "pnlGradeCor");
                // Typing the identifier and calling searchEntityId loads the grade the way the
                // lookup field does.
                grades.getTxtIdentificadorCodigo().setValue(grade.getIdentificador());
                grades.searchEntityId();
                ((ContatoRadioButton) campo(tela, "rdbValorInformado")).setSelected(true);
                ((ContatoDoubleTextField) campo(tela, "txtValorInformado")).setDouble(10.0);
                ((ContatoDoubleTextField) campo(tela, "txtMargemLucro")).setDouble(30.0);
                // With the typed value of 10.00 and a 30 % margin, every other percentage is
                // zeroed, so only the margin, ICMS and PIS/COFINS enter the price: 10 / (1 − 0.30)
                // / (1 − 0.18 − 0.0925) = 10 / 0.70 / 0.7275 ≈ 19.637.
                for (String campo : new String[]{"txtPercFrete", "txtPercSeguro", "txtPercComissao", "txtOutrosValores", "txtPercDespAcess", "txtPercEncargos",
                    "txtNrDiasEncargosFinanceiros", "txtPercIRPJ", "txtPercSimples", "txtPercContSocial"}) {
                    ((ContatoDoubleTextField) campo(tela, campo)).setDouble(0.0);
                }
                ((AbstractButton) campo(tela, "btnCarregarUFS")).doClick();
                // After the UFs are loaded, each entry in the list carries its own fiscal-model
                // rows.
                ContatoList ufs = campo(tela, "listUfs");
                // Finds SP, sets a PIS rate per quantity on its first fiscal-model row and selects
                // it, so the edit below works on that row and a later assertion can check that the
                // rate survives the edit and confirm.
                for (int i = 0; i < ufs.getModel().getSize(); i++) {
                    if ("SP".equals(((AnalisePrecoVendaProdutoUF) ufs.getModel().getElementAt(i)).getUf().getSigla())) {
                        ((AnalisePrecoVendaProdutoUF) ufs.getModel().getElementAt(i)).getAnalisePrecoVendProdModFiscal().get(0).setPercPisQtde(0.25);
                        ufs.setSelectedIndex(i);
                    }
                }
                // Edit, a new description, then Confirm on the selected row; the confirmed row is
                // the one priced.
                linhas.getToolbar().getBtnEdit().doClick();
                ((ContatoTextField) campo(linhas, "txtDescricao")).setText("VENDA EM SP REVISTA");
                linhas.getToolbar().getBtnConfirm().doClick();
            });
            assertEquals("[]", TelasTeste.MENSAGENS.toString());
            // Still one row: confirming the edited row did not add a copy.
            assertEquals(1, linhas.getList().size());
            AnalisePrecoVendaProdModFiscal sp = (AnalisePrecoVendaProdModFiscal) linhas.getList().get(0);
            assertEquals("VENDA EM SP REVISTA", sp.getDescricao());
            assertEquals(0.25, sp.getPercPisQtde(), 0.0001);
            // 10 / 0.70 / 0.7275 ≈ 19.637, and the ICMS below is 18 % of that, ≈ 3.535.
            assertEquals(10.0 / 0.7 / 0.7275, sp.getValorVenda(), 0.0001);
            assertEquals(10.0 / 0.7 / 0.7275 * 0.18, sp.getValorICMS(), 0.0001);

            // A blank retail row is confirmed: it is refused with the single message below, and
            // nothing is added.
            naEdt(() -> {
                cupons.getContatoToolbar().getBtnNew().doClick();
                cupons.getContatoToolbar().getBtnConfirm().doClick();
            });
            assertEquals(Arrays.asList("Campo Incidência ICMS é obrigatório."), TelasTeste.MENSAGENS);
            assertTrue(cupons.isListEmpty());
            TelasTeste.MENSAGENS.clear();
            // Three rows at 18, 7 and 12 %, each with the seeded ICMS incidence "000" and
            // PIS/COFINS "01"; each description carries its rate.
            for (double icms : new double[]{18.0, 7.0, 12.0}) {
                naEdt(() -> {
                    // New is clicked only in state 0; otherwise the entry left open, as by the
                    // refused confirm above, is filled in instead of a second one being started.
                    if (cupons.getContatoToolbar().getState() == 0) {
                        cupons.getContatoToolbar().getBtnNew().doClick();
                    }
                    ((ContatoTextField) campo(cupons, "txtDescricao")).setText("CUPOM ICMS " + (int) icms);
                    ((ContatoComboBox) campo(cupons, "cmbIncidenciaIcms")).setSelectedItem(FiscalTeste.semeado(IncidenciaIcms.class, "codigo", "000"));
                    ((ContatoComboBox) campo(cupons, "cmbIncidenciaPisCofins")).setSelectedItem(FiscalTeste.semeado(IncidenciaPisCofins.class, "codigo", "01"));
                    ((ContatoDoubleTextField) campo(cupons, "txtPercICMS")).setDouble(icms);
                    cupons.getContatoToolbar().getBtnConfirm().doClick();
                });
            }
            assertEquals("[]", TelasTeste.MENSAGENS.toString());
            // Delete removes the selected row, the 12 % one confirmed last, after the confirmation
            // question, which leaves 2 rows.
            naEdt(() -> cupons.getContatoToolbar().getBtnDelete().doClick());
            assertEquals("[Deseja realmente excluir o registro?]", TelasTeste.MENSAGENS.toString());
            assertEquals(2, cupons.getList().size());
            TelasTeste.MENSAGENS.clear();

            // Saved with the SP row and the two retail rows still held by the panels.
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            assertEquals("[]", TelasTeste.MENSAGENS.toString());
            Long id = ((AnalisePrecoVendaProduto) tela.getCurrentObject()).getIdentificador();
            // Read back through the UF up to this analysis: the fiscal-model row kept its edited
            // description and its price.
            List<Object[]> modelos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.descricao, m.valorVenda from AnalisePrecoVendaProdModFiscal m"
                    + " where m.analisePrecoVendaProdUF.analisePrecoVendaProd.identificador = :id").setParameter("id", id).list());
            assertEquals(1, modelos.size());
            assertEquals("VENDA EM SP REVISTA", modelos.get(0)[0]);
            assertEquals(10.0 / 0.7 / 0.7275, (Double) modelos.get(0)[1], 0.0001);
            // Ordered by description descending, "CUPOM ICMS 7" comes before "CUPOM ICMS 18"
            // because the character 7 sorts after 1.
            List<Object[]> varejo = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select c.descricao, c.valorVenda from AnalisePrecoVendaProdCPFiscal c"
                    + " where c.analisePrecoVendaProd.identificador = :id order by c.descricao desc").setParameter("id", id).list());
            assertEquals(2, varejo.size());
            assertEquals("CUPOM ICMS 7", varejo.get(0)[0]);
            // For the 7 % row, 1 − 0.07 − 0.0925 = 0.8375, so 10 / 0.70 / 0.8375 ≈ 17.058.
            assertEquals(10.0 / 0.7 / 0.8375, (Double) varejo.get(0)[1], 0.0001);
            assertEquals("CUPOM ICMS 18", varejo.get(1)[0]);
            // The 18 % retail row has the same divisor, 0.7275, as the SP fiscal-model row, and so
            // the same price.
            assertEquals(10.0 / 0.7 / 0.7275, (Double) varejo.get(1)[1], 0.0001);
        } finally {
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                // Any analysis this test saved for the grade is removed here, before the
                // installation is restored.
                for (Object a : s.createQuery("from AnalisePrecoVendaProduto a where a.gradeCor = :g").setParameter("g", grade).list()) {
                    s.delete(a);
                }
                if (semOpcoesPcp) {
                    for (Object o : s.createQuery("from OpcoesPCP o where o.empresa = :e").setParameter("e", empresa).list()) {
                        s.delete(o);
                    }
                }
                return null;
            });
            // Paired with instalacaoComModeloDeVenda above and called last, once the analyses and
            // options that point at its records are gone.
            NovaInstalacaoTest.restaurar();
        }
    }
}
