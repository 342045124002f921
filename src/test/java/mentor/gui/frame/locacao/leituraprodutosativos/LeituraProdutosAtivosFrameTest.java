/*
 * Drives the screen for reading an asset's products in two tests against the database of the
 * logged company. The class setup makes sure an OpcoesLocacao row exists for that company,
 * creating one only when none is there, and the class teardown removes only a row it created. One
 * test fills the input and output tables with rows built in memory and sets the quantity read on
 * each output row. The other saves a contract, its asset and a stock item, runs the calculation
 * through the screen, then deletes what it saved. Output rows are tied to input rows by sharing
 * the same GradeCor instance.
 */
package mentor.gui.frame.locacao.leituraprodutosativos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemEntrada;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemSaida;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDateTextField;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reading of the products of an asset on its screen: the quantity read on an output row is
 * the consumption of the input row of its grade, which is suggested (and informed) as the maximum
 * less the asset's stock plus the consumption: 10 - 4 + 3 = 9; a suggestion below zero (10 - 14 +
 * 3) is 0; without a maximum the consumption is suggested.
 */
public class LeituraProdutosAtivosFrameTest {

    /**
     * Holds the options row created by entrar, or null when the company already had one, so sair
     * never deletes a row the tests didn't create.
     */
    private static OpcoesLocacao opcoes;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The work returns null as soon as the query finds any OpcoesLocacao of the logged
        // company; otherwise it saves a new one bound to that company and hands it back.
        opcoes = CoreBdUtil.getInstance().executeWork(s -> {
            if (!s.createQuery("from OpcoesLocacao o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                return null;
            }
            OpcoesLocacao o = new OpcoesLocacao();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(o);
            return o;
        });
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        if (opcoes != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                // opcoes was saved by an earlier session, so it is merged into this one first and
                // the attached copy is what gets deleted.
                s.delete(s.merge(opcoes));
                return null;
            });
        }
        StaticObjects.clear();
    }

    @Test
    public void quantidadeLidaSugereAReposicao() throws Exception {
        LeituraProdutosAtivosFrame tela = abrir(LeituraProdutosAtivosFrame.class);
        // Each row from entrada has its own new GradeCor and a maximum of 10; semMaximo's maximum
        // is then set to 0.
        LeituraProdutosAtivosItemEntrada repor = entrada();
        LeituraProdutosAtivosItemEntrada cheio = entrada();
        LeituraProdutosAtivosItemEntrada semMaximo = entrada();
        semMaximo.setQuantidadeMaxima(0.0);
        MentorTable saidas = campo(tela, "tblLeituraProdutosAtivosSaida");
        naEdt(() -> {
            ((MentorTable) campo(tela, "tblLeituraProdutosAtivosEntrada")).addRows(Arrays.asList(repor, cheio, semMaximo), false);
            // The stocks are 4, 14 and 4, and every output's ItemAtivoCentroEstoque also has a
            // maximum of 10. Yet semMaximo expects a suggestion of 3, not 10 - 4 + 3 = 9, so the
            // input row's maximum is the one that counts.
            saidas.addRows(Arrays.asList(saida(repor, 4.0), saida(cheio, 14.0), saida(semMaximo, 4.0)), false);
            // Column 6 of the output model takes the quantity read; the same 3.0 goes on all three
            // rows, so only stock and maximum differ between them.
            saidas.getModel().setValueAt(3.0, 0, 6);
            saidas.getModel().setValueAt(3.0, 1, 6);
            saidas.getModel().setValueAt(3.0, 2, 6);
        });
        List<LeituraProdutosAtivosItemSaida> lidas = saidas.getObjects();
        // Expected per row: repor has 3 consumed and 10 - 4 + 3 = 9 suggested, informed and
        // suggested on its output. cheio has 3 consumed and 10 - 14 + 3 = -1 raised to 0 on all
        // three. semMaximo has 3 consumed and 3 suggested on both sides; its informed quantity is
        // not checked.
        assertEquals(Arrays.asList(3.0, 9.0, 9.0, 9.0, 3.0, 0.0, 0.0, 0.0, 3.0, 3.0, 3.0),
                Arrays.asList(repor.getQuantidadeConsumida(), repor.getQuantidadeSugerida(), repor.getQuantidadeInformada(), lidas.get(0).getQuantidadeSugeridaRepor(),
                        cheio.getQuantidadeConsumida(), cheio.getQuantidadeSugerida(), cheio.getQuantidadeInformada(), lidas.get(1).getQuantidadeSugeridaRepor(),
                        semMaximo.getQuantidadeConsumida(), semMaximo.getQuantidadeSugerida(), lidas.get(2).getQuantidadeSugeridaRepor()));
    }

    /**
     * The contract chosen offers the assets of its rented goods; "Calcular" on the asset chosen
     * lists its stock items, an input and an output row for the grade it holds, at the asset's
     * centre with the item's maximum.
     */
    @Test
    public void ativoDoContratoListaSeusItens() throws Exception {
        // Carries contrato, ativo, origem, naMaquina, grade and produto, in that order, out of the
        // database work into the screen steps and the cleanup, since a lambda cannot reassign a
        // local variable.
        Object[] r = new Object[6];
        CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            // System.nanoTime makes the product name differ from run to run.
            produto.setNome("COPO DESCARTAVEL " + System.nanoTime());
            produto.setLoteUnico((short) 0);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            CentroEstoque origem = new CentroEstoque();
            origem.setDescricao("DEPOSITO CENTRAL");
            origem.setTipoEstProprioTerceiros((short) 0);
            CentroEstoque naMaquina = new CentroEstoque();
            naMaquina.setDescricao("MAQUINA DO CLIENTE");
            naMaquina.setTipoEstProprioTerceiros((short) 0);
            ContratoLocacaoBem bem = new ContratoLocacaoBem();
            ItemContratoLocacao item = new ItemContratoLocacao();
            item.setContratoLocacaoBem(new ArrayList<>(Arrays.asList(bem)));
            ContratoLocacao contrato = new ContratoLocacao();
            contrato.setItensContratoLocacao(new ArrayList<>(Arrays.asList(item)));
            AtivoCentroEstoque ativo = new AtivoCentroEstoque();
            ativo.setAtivoBem(bem);
            ativo.setCentroEstoque(naMaquina);
            ativo.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemAtivoCentroEstoque itemAtivo = new ItemAtivoCentroEstoque();
            itemAtivo.setAtivoCentroEstoque(ativo);
            itemAtivo.setCentroEstoque(naMaquina);
            itemAtivo.setGradeCor(grade);
            itemAtivo.setQuantidadeMaxima(12.0);
            ativo.setItemAtivoCentroEstoque(new ArrayList<>(Arrays.asList(itemAtivo)));
            // Parents are saved first: the product and its grade chain, both centres, the rented
            // good, the contract, and last the asset that points to the good and a centre.
            for (Object o : new Object[]{produto, pg, grade, origem, naMaquina, bem, contrato, ativo}) {
                s.save(o);
            }
            System.arraycopy(new Object[]{contrato, ativo, origem, naMaquina, grade, produto}, 0, r, 0, 6);
            return null;
        });
        LeituraProdutosAtivosFrame tela = abrir(LeituraProdutosAtivosFrame.class);
        List<Object> vistos = new ArrayList<>();
        try {
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                SearchEntityFrame pnlContrato = campo(tela, "pnlContratoLocacao");
                // The contract is set on the search panel and objectFindChanged is then called
                // directly with that panel; the asset combo is read only after that call.
                pnlContrato.setCurrentObject(r[0]);
                tela.objectFindChanged(r[0], pnlContrato);
                JComboBox ativos = campo(tela, "cmbAtivoCentroEstoque");
                // Records the number of entries and whether the first one is the saved asset;
                // exactly one is expected, giving "1 true".
                vistos.add(ativos.getItemCount() + " " + ativos.getItemAt(0).equals(r[1]));
                ativos.setSelectedIndex(0);
                ((ContatoDateTextField) campo(tela, "txtDataMovimento")).setDate(new Date());
                ((SearchEntityFrame) campo(tela, "pnlCentroEstoqueOrigem")).setCurrentObject(r[2]);
                // Calcular is fired through actionPerformed with btnCalcular as source, after the
                // date and origin centre are set.
                tela.actionPerformed(new ActionEvent(campo(tela, "btnCalcular"), ActionEvent.ACTION_PERFORMED, null));
                for (Object o : ((MentorTable) campo(tela, "tblLeituraProdutosAtivosEntrada")).getObjects()) {
                    LeituraProdutosAtivosItemEntrada e = (LeituraProdutosAtivosItemEntrada) o;
                    // Each input row is expected to carry the saved grade, the asset's centre
                    // naMaquina rather than the origin centre, and the item's maximum of 12.
                    vistos.add(Arrays.asList(e.getGradeCor().equals(r[4]), e.getCentroEstoque().equals(r[3]), e.getQuantidadeMaxima()));
                }
                for (Object o : ((MentorTable) campo(tela, "tblLeituraProdutosAtivosSaida")).getObjects()) {
                    LeituraProdutosAtivosItemSaida e = (LeituraProdutosAtivosItemSaida) o;
                    vistos.add(Arrays.asList(e.getGradeCor().equals(r[4]), e.getCentroEstoque().equals(r[3])));
                }
                // Cancel ends the new record that Novo started.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
            });
        } finally {
            // The cleanup sits in finally, so the saved rows go even when a screen step throws;
            // the assertion runs only afterwards.
            CoreBdUtil.getInstance().executeWork(s -> {
                // LoteFabricacao rows of the product, which this test never saves itself, are
                // removed by query before the product is deleted.
                s.createQuery("delete from LoteFabricacao l where l.produto = :p").setParameter("p", r[5]).executeUpdate();
                // Indexes 1, 0, 2, 3 delete the asset, the contract and both centres, the asset
                // before the centre it points to; each detached object is merged first.
                for (int i : new int[]{1, 0, 2, 3}) {
                    s.delete(s.merge(r[i]));
                }
                // The merged grade gives access to its ProdutoGrade, so they go grade, then
                // ProdutoGrade, then product, each child before its parent.
                GradeCor g = (GradeCor) s.merge(r[4]);
                s.delete(g);
                s.delete(g.getProdutoGrade());
                s.delete(s.merge(r[5]));
                return null;
            });
        }
        // The screen's messages are the failure text, so a validation that stopped Calcular shows
        // up in the assertion error.
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("1 true", Arrays.asList(true, true, 12.0), Arrays.asList(true, true)), vistos);
    }

    /**
     * Every call makes a distinct GradeCor, so an output row matches only the input row whose
     * grade it was given.
     */
    private static LeituraProdutosAtivosItemEntrada entrada() {
        LeituraProdutosAtivosItemEntrada e = new LeituraProdutosAtivosItemEntrada();
        e.setGradeCor(new GradeCor());
        e.setQuantidadeMaxima(10.0);
        return e;
    }

    /**
     * The output shares the input's GradeCor instance; its stock is the value the suggestion
     * subtracts from the maximum.
     */
    private static LeituraProdutosAtivosItemSaida saida(LeituraProdutosAtivosItemEntrada entrada, Double estoque) {
        ItemAtivoCentroEstoque item = new ItemAtivoCentroEstoque();
        item.setQuantidadeMaxima(10.0);
        LeituraProdutosAtivosItemSaida s = new LeituraProdutosAtivosItemSaida(item);
        s.setGradeCor(entrada.getGradeCor());
        s.setCentroEstoque(new CentroEstoque());
        s.setQuantidadeEstoque(estoque);
        return s;
    }
}
