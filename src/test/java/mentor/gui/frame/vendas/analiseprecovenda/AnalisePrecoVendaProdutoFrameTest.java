package mentor.gui.frame.vendas.analiseprecovenda;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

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
        TelasTeste.entrar();
        Produto produto = new Produto();
        produto.setNome("PARAFUSO DO KIT " + System.nanoTime());
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        KitProdutos kit = new KitProdutos();
        kit.setDescricao("KIT DE FIXACAO");
        kit.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemKitProd item = new ItemKitProd();
        item.setKitProdutos(kit);
        item.setProduto(produto);
        item.setQuantidade(3.0);
        kit.setItensKitProdutos(new ArrayList<>(Arrays.asList(item)));
        List<Object> criados = new ArrayList<>(Arrays.asList(produto, pg, grade, kit));
        // The fiscal tables the screen lists: the seeded ones, and an ST category made when missing.
        CategoriaSt categoria = new CategoriaSt();
        categoria.setNome("CATEGORIA DA ANALISE");
        // The company's PCP options, whose routings' filter the screen reads, made when it has none.
        OpcoesPCP opcoesPcp = new OpcoesPCP();
        opcoesPcp.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoesPcp.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from CategoriaSt").setMaxResults(1).list().isEmpty()) {
                criados.add(0, categoria);
            }
            if (s.createQuery("from OpcoesPCP o where o.empresa = :e").setParameter("e", opcoesPcp.getEmpresa()).list().isEmpty()) {
                criados.add(0, opcoesPcp);
            }
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        StaticObjects.clear();
        TelasTeste.escolherNoFinder(KitProdutos.class, "identificador", kit.getIdentificador());
        TelasTeste.TEXTOS.add("2");
        try {
            AnalisePrecoVendaProdutoFrame tela = abrir(AnalisePrecoVendaProdutoFrame.class);
            AnalisePrecoVendaPCPEncFrame pcp = campo(tela, "pnlAnaliseCustoPCPFrame");
            AnalisePrVendaProdCelEnc celula = new AnalisePrVendaProdCelEnc();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable celulas = campo(pcp, "tblCelulas");
                celulas.addRow(celula);
                celulas.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(pcp, "btnImportarKits")).doClick();
            });
            List<AnalisePrVendaProdCelMatEnc> materiais = celula.getItemMatCelulas();
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, materiais.size());
            assertEquals(grade, materiais.get(0).getGradeCor());
            assertEquals(6.0, materiais.get(0).getQuantidade(), 0.001);
            assertEquals("KIT DE FIXACAO", materiais.get(0).getObservacao());

            // Saved, the analysis keeps its PCP analysis with the cell and its material.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((SearchEntityFrame) campo(tela, "pnlGradeCor")).setAndShowCurrentObject(grade);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            AnalisePrecoVendaProduto salva = (AnalisePrecoVendaProduto) tela.getCurrentObject();
            assertEquals("[]", TelasTeste.MENSAGENS.toString());
            assertEquals(Long.valueOf(1), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(m) from AnalisePrVendaProdCelMatEnc m"
                    + " where m.analisePrVendaProdCelPCPEnc.analisePrVendaProdPCPEnc.analisePrecoVendaProduto.identificador = :id")
                    .setParameter("id", salva.getIdentificador()).uniqueResult()));
        } finally {
            TelasTeste.TEXTOS.clear();
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                // The analyses saved of the grade, whatever stopped the test, go before it.
                for (Object a : s.createQuery("from AnalisePrecoVendaProduto a where a.gradeCor = :g").setParameter("g", grade).list()) {
                    s.delete(a);
                }
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
