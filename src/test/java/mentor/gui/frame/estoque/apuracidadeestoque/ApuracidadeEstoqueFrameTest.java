package mentor.gui.frame.estoque.apuracidadeestoque;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stock accuracy check on its screen, opened from the menu: reloading the products of a stock
 * centre brings the products with a balance above zero in that centre, not those of another; the
 * file of a data collector, read by bar code (of the grade, or of the product for its main grade),
 * gives the counted quantities, a code read twice summed, an unknown code reported.
 */
public class ApuracidadeEstoqueFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Each record again from the database, the balance implantations with their items.
     */
    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object vo = criados.get(i);
            Object id = vo.getClass().getMethod("getIdentificador").invoke(vo);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(vo.getClass()), id));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return salvar(c);
    }

    /**
     * A product whose balance is implanted in the centre.
     */
    private static Produto comSaldo(String nome, CentroEstoque centro, double quantidade) throws Exception {
        Cor cor = new Cor();
        cor.setNome("UNICA");
        Produto p = new Produto();
        p.setNome(nome + " " + System.nanoTime());
        p.setLoteUnico((short) 0);
        p.setAtivo((short) 1);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        g.setCor(salvar(cor));
        g.setAtivo((short) 1);
        g = salvar(g);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 1, 10));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(p);
        item.setCentroEstoque(centro);
        GradeItemImpSaldo grade = new GradeItemImpSaldo(g);
        grade.setItemImplantaSaldo(item);
        grade.setQuantidade(quantidade);
        grade.setValorUnitario(2.0);
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);
        return p;
    }

    @Test
    public void recarregaOsProdutosComSaldoNoCentro() throws Exception {
        CentroEstoque deposito = centro("DEPOSITO DA CONTAGEM");
        CentroEstoque loja = centro("LOJA DA CONTAGEM");
        Produto contado = comSaldo("PARAFUSO", deposito, 10.0);
        Produto deOutroCentro = comSaldo("PORCA", loja, 4.0);

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        SearchEntityFrame centro = campo(tela, "entityCentroEstoque");
        ContatoDateTextField data = campo(tela, "txtDataApuracidade");
        ContatoButton recarregar = campo(tela, "btnRecarregarProduto");
        naEdt(() -> {
            centro.setCurrentObject(deposito);
            data.setDate(new Date());
            tela.actionPerformed(new ActionEvent(recarregar, ActionEvent.ACTION_PERFORMED, null));
        });

        List<Produto> produtos = new ArrayList<Produto>();
        for (Object o : ((MentorTable) campo(tela, "tblItensApuracidade")).getObjects()) {
            produtos.add((Produto) ((HashMap) o).get("PRODUTO"));
        }
        assertTrue(produtos.contains(contado));
        assertFalse(produtos.contains(deOutroCentro));
    }

    private static GradeCor grade(Produto p) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (GradeCor) s.createQuery("from GradeCor g where g.produtoGrade.produto = :p")
                .setParameter("p", p).uniqueResult());
    }

    @Test
    public void quantidadesContadasDoArquivoDoColetor() throws Exception {
        String sufixo = String.valueOf(System.nanoTime() % 1000000000L);
        CentroEstoque deposito = centro("DEPOSITO DO COLETOR");
        Produto porGrade = comSaldo("ARRUELA", deposito, 10.0);
        Produto porProduto = comSaldo("REBITE", deposito, 6.0);
        GradeCor g = grade(porGrade);
        g.setCodigoBarras("G" + sufixo);
        new CoreBaseDAO().saveOrUpdate(g);
        CodigoBarras cb = new CodigoBarras();
        cb.setProduto(porProduto);
        cb.setCodigoBarras("P" + sufixo);
        salvar(cb);
        File coletor = File.createTempFile("coletor", ".txt");
        coletor.deleteOnExit();
        Files.write(coletor.toPath(), ("G" + sufixo + ";2\nP" + sufixo + "\nG" + sufixo + ";3\nX" + sufixo + ";1\n").getBytes(StandardCharsets.UTF_8));
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(coletor);
                chooser.approveSelection();
            }
        });

        ApuracidadeEstoqueFrame tela = abrir(ApuracidadeEstoqueFrame.class);
        SearchEntityFrame centro = campo(tela, "entityCentroEstoque");
        ContatoDateTextField data = campo(tela, "txtDataApuracidade");
        ContatoButton recarregar = campo(tela, "btnRecarregarProduto");
        ContatoButton importar = campo(tela, "btnImportarDadosColetor");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            centro.setCurrentObject(deposito);
            data.setDate(new Date());
            tela.actionPerformed(new ActionEvent(recarregar, ActionEvent.ACTION_PERFORMED, null));
            tela.actionPerformed(new ActionEvent(importar, ActionEvent.ACTION_PERFORMED, null));
        });

        List<String> contados = new ArrayList<String>();
        for (Object o : ((MentorTable) campo(tela, "tblItensApuracidade")).getObjects()) {
            for (ItemApuracidadeEstoque i : (List<ItemApuracidadeEstoque>) ((HashMap) o).get("ITENS")) {
                contados.add(i.getGradeCor().getProdutoGrade().getProduto().getNome().replaceAll(" .*", "") + " " + i.getQuantidadeFinal());
            }
        }
        contados.sort(null);
        assertEquals("[ARRUELA 5.0, REBITE 1.0]", contados.toString());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Produto/grade com o código de barras não encontrado: X" + sufixo + "\n"));
    }
}
