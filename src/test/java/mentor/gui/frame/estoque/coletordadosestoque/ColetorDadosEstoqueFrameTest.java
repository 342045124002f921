/*
 * Tests the stock data collector screen and service against a live database. The first test saves
 * a collector through the screen's own actions, then rereads it from a cleared session. The second
 * saves two products whose bar codes sit in different places and writes collector lines to
 * temporary files. It feeds those files to the service under each bar code type setting, reads the
 * item totals by query, deletes its data and only then asserts. The bar code type is changed on
 * the shared options object and restored in a finally block.
 */
package mentor.gui.frame.estoque.coletordadosestoque;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A stock data collector, opened from the menu and saved through the screen's own save, which goes
 * through the collector service; it is found again with its description and date.
 */
public class ColetorDadosEstoqueFrameTest {

    /**
     * Logs in once for the whole class before any test opens a screen.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void salvaOColetorPeloServico() throws Exception {
        ColetorDadosEstoqueFrame tela = abrir(ColetorDadosEstoqueFrame.class);
        assertNotNull(tela);
        ColetorDadosEstoque coletor = new ColetorDadosEstoque();
        coletor.setDescricao("CONTAGEM " + System.nanoTime());
        coletor.setDataAcerto(DateUtil.intToDate(2024, 3, 15));
        coletor.setDataCadastro(DateUtil.intToDate(2024, 3, 15));
        coletor.setEmpresa(StaticObjects.getLogedEmpresa());
        coletor.setItemColetorDadosEst(new ArrayList());
        naEdt(() -> {
            tela.newAction();
            // The collector is pushed to the fields and read back, so confirmAction saves what the
            // screen holds, just as a user's save would.
            tela.setCurrentObject(coletor);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            tela.confirmAction();
        });

        Long id = ((ColetorDadosEstoque) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session drops cached instances, so the find below reads the stored row
        // rather than the object just saved.
        CoreBdUtil.getInstance().getSession().clear();
        ColetorDadosEstoque salvo = (ColetorDadosEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOColetorDadosEstoque(), id);
        assertEquals(coletor.getDescricao(), salvo.getDescricao());
        assertEquals(DateUtil.intToDate(2024, 3, 15), salvo.getDataAcerto());
        // Deleted through the same service layer, so no test data remains.
        Service.simpleDelete(DAOFactory.getInstance().getDAOColetorDadosEstoque(), salvo);
    }

    /**
     * A collector's file, read as its screen reads it: each line's code (23 columns) and quantity
     * (13 columns) add to the item of the grade with that bar code, a code read again to the same
     * item; with bar codes by product, to the item of the product's first grade.
     */
    @Test
    public void arquivoSomaAsQuantidadesPeloCodigoDeBarras() throws Exception {
        // The nanoTime mark makes both bar codes and the description unique between runs.
        String marca = String.valueOf(System.nanoTime());
        // The leading digit distinguishes the two codes. Padding with zeros and cutting at 23
        // gives exactly the code's column width in a file line.
        String codGrade = ("7" + marca + "0000000000000000000000").substring(0, 23);
        String codProduto = ("8" + marca + "0000000000000000000000").substring(0, 23);
        List<Object> criados = new ArrayList<>();
        // The company's existing invoicing options, if any. A new row is created, and later
        // deleted, only when none exists.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        CoreBdUtil.getInstance().executeWork(s -> {
            if (opcoes == null) {
                OpcoesFaturamento o = new OpcoesFaturamento();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                criados.add(o);
            }
            Cor cor = new Cor();
            cor.setNome("VERDE");
            criados.add(cor);
            for (String cod : new String[]{codGrade, codProduto}) {
                Produto p = new Produto();
                p.setNome("PRODUTO COLETADO " + cod);
                ProdutoGrade pg = new ProdutoGrade();
                pg.setProduto(p);
                GradeCor g = new GradeCor();
                g.setProdutoGrade(pg);
                g.setCor(cor);
                // Only the first product's grade carries its code. The second product's code is
                // held in a CodigoBarras row on the product instead.
                g.setCodigoBarras(cod.equals(codGrade) ? cod : null);
                criados.addAll(Arrays.asList(p, pg, g));
                if (cod.equals(codProduto)) {
                    CodigoBarras cb = new CodigoBarras();
                    cb.setCodigoBarras(cod);
                    cb.setProduto(p);
                    p.setCodigoBarras(new ArrayList<>(Arrays.asList(cb)));
                    criados.add(cb);
                }
            }
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        ColetorDadosEstoque coletor = new ColetorDadosEstoque();
        coletor.setDescricao("CONTAGEM " + marca);
        coletor.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreBdUtil.getInstance().executeWork(s -> s.save(coletor));
        StaticObjects.clear();
        // The current bar code type is kept so the finally block can restore it on the options
        // object the test changes.
        Short tipo = StaticObjects.getOpcoesFaturamento().getTipoCodigoBarras();
        try {
            StaticObjects.getOpcoesFaturamento().setTipoCodigoBarras((short) 1);
            // Type 1 looks up by grade code. Each line is a 23-column code plus a 13-column
            // quantity: 10 spaces and "2.5". Reading the same code twice gives 2.5 + 1.5 = 4.0 on
            // one item.
            ler(coletor, codGrade + "          2.5", codGrade + "          1.5");
            StaticObjects.getOpcoesFaturamento().setTipoCodigoBarras((short) 0);
            // Type 0 looks up by product code and resolves to the product's first grade, giving
            // 3.0.
            ler(coletor, codProduto + "          3.0");
        } finally {
            StaticObjects.getOpcoesFaturamento().setTipoCodigoBarras(tipo);
        }
        // Read after both files are processed, ordered by product name. The names differ at the
        // code's first digit, 7 before 8, so the grade-coded product comes first.
        List<Object[]> itens = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select i.gradeCor.produtoGrade.produto.nome, i.quantidade"
                + " from ItemColetorDadosEstoque i where i.coletorDadosEstoque = :c order by i.gradeCor.produtoGrade.produto.nome")
                .setParameter("c", coletor).list());
        // Items are deleted by query before the collector they reference, then the created
        // entities are deleted newest first.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("delete from ItemColetorDadosEstoque i where i.coletorDadosEstoque = :c").setParameter("c", coletor).executeUpdate();
            s.delete(s.merge(coletor));
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
        // Asserted after cleanup, so a failure leaves no rows behind.
        assertEquals(2, itens.size());
        assertEquals("PRODUTO COLETADO " + codGrade, itens.get(0)[0]);
        assertEquals(4.0, (Double) itens.get(0)[1], 0.0001);
        assertEquals("PRODUTO COLETADO " + codProduto, itens.get(1)[0]);
        assertEquals(3.0, (Double) itens.get(1)[1], 0.0001);
    }

    /**
     * Writes the lines to a new ISO-8859-1 temporary file and passes it with the collector to the
     * service by operation name. Each call uses its own file.
     */
    private static void ler(ColetorDadosEstoque coletor, String... linhas) throws Exception {
        File f = Files.createTempFile("coletor", ".txt").toFile();
        Files.write(f.toPath(), Arrays.asList(linhas), StandardCharsets.ISO_8859_1);
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("file", f);
        c.setAttribute("vo", coletor);
        ServiceFactory.getServiceColetorDadosEstoque().execute(c, "adicionarArquivoAoColetor");
    }
}
