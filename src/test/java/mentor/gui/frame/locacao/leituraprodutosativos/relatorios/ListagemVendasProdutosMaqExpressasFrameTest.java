/*
 * Builds its own data in the model company: two sub-species, three products each with a
 * ProdutoGrade and a GradeCor, and two clients with a contract each. It adds three readings with
 * two sold-quantity items apiece. The test calls the service from
 * getServiceApuracaoLeituraProdutosAtivos directly, with filter flags set for a client filter, and
 * searches the texts of the single page it returns. Every saved object passes through criar, which
 * records it so the class teardown can delete them all in reverse order.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of the products sold in the leased machines by sub-species, asked of the service as
 * the screen asks it: the quantities of the client filtered, summed by product under its
 * sub-species; the other client's sales left out.
 */
public class ListagemVendasProdutosMaqExpressasFrameTest {

    /**
     * Objects in save order, parents before children; reversed at teardown so each child goes
     * before what it references.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The client whose sales the test filters on; its identifier gives both ends of the client
     * range.
     */
    private static Cliente filtrado;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company named Empresa Modelo becomes the logged company, which the report's
            // default parameters use later.
            Empresa empresa = s.get(Empresa.class, empresaModelo());
            StaticObjects.setLogedEmpresa(empresa);
            // Água mineral and Suco de uva go under Bebidas frias, and Barra de cereal under
            // Lanches.
            SubEspecie bebidas = criar(s, subEspecie("Bebidas frias"));
            SubEspecie lanches = criar(s, subEspecie("Lanches"));
            GradeCor agua = grade(s, empresa, "Água mineral", bebidas);
            GradeCor barra = grade(s, empresa, "Barra de cereal", lanches);
            GradeCor suco = grade(s, empresa, "Suco de uva", bebidas);
            filtrado = cliente(s, empresa, "Cliente filtrado");
            ContratoLocacao contrato = contrato(s, filtrado);
            ContratoLocacao outro = contrato(s, cliente(s, empresa, "Outro cliente"));
            // The filtered client's two readings sum to 4.0 + 1.5 = 5.50 of water and 2.0 + 0.0 =
            // 2.00 of bars, 7.50 in all. Counting the other client's reading (9.0 juice, 7.0
            // water) would make water 12.50 and add juice.
            leitura(s, empresa, contrato, agua, 4.0, barra, 2.0);
            leitura(s, empresa, contrato, agua, 1.5, barra, 0.0);
            leitura(s, empresa, outro, suco, 9.0, agua, 7.0);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reversing changes CRIADOS itself.
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                // Deleted by HQL on the entity's simple class name and the identifier the
                // persistence unit reports, so no object needs to be attached to this session.
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void somaAsVendasDoClientePorSubEspecieEProduto() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        // The flags are shorts, 1 turning a filter on and 0 off. Only the client filter is on,
        // with the first and last client both the filtered one.
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("FILTRAR_DATA_PERIODO", (short) 0);
        r.setAttribute("FILTRAR_MAQUINA", (short) 0);
        r.setAttribute("FILTRAR_CLIENTE", (short) 1);
        r.setAttribute("CLIENTE_INICIAL", filtrado.getIdentificador());
        r.setAttribute("CLIENTE_FINAL", filtrado.getIdentificador());
        r.setAttribute("FILTRAR_PRODUTO", (short) 0);
        // FECHO is passed as text, and PARAMS holds the default report parameters of the logged
        // company.
        r.setAttribute("FECHO", "Fecho da listagem");
        r.setAttribute("PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // The service is called by operation name and its result is cast to JasperPrint; all rows
        // are expected on one page.
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceApuracaoLeituraProdutosAtivos().execute(r, "findSaidaProdutosPorSubEspecie");
        assertEquals(1, jp.getPages().size());
        List<String> textos = new ArrayList<>();
        for (JRPrintElement e : jp.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            }
        }
        // Joining with | keeps cell order, so "Água mineral|5,50|" checks the name and its summed
        // quantity side by side, with a comma decimal.
        String texto = String.join("|", textos);
        assertTrue(texto, texto.contains("Sub-espécie: Bebidas frias|") && texto.contains("Água mineral|5,50|"));
        assertTrue(texto, texto.contains("Sub-espécie: Lanches|") && texto.contains("Barra de cereal|2,00|"));
        assertTrue(texto, texto.contains("Total|7,50"));
        // Juice was sold only under the other client's contract, so its absence shows that
        // client's sales are left out.
        assertFalse(texto, texto.contains("Suco de uva"));
    }

    private static SubEspecie subEspecie(String nome) {
        SubEspecie se = new SubEspecie();
        se.setNome(nome);
        return se;
    }

    /**
     * Saves the product first, then its ProdutoGrade for the company, then the GradeCor that the
     * readings point to.
     */
    private static GradeCor grade(Session s, Empresa empresa, String nome, SubEspecie subEspecie) {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setSubEspecie(subEspecie);
        criar(s, produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        criar(s, pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        return criar(s, grade);
    }

    private static Cliente cliente(Session s, Empresa empresa, String nome) {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        criar(s, pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(empresa);
        cliente.setDataCadastro(new Date());
        return criar(s, cliente);
    }

    private static ContratoLocacao contrato(Session s, Cliente cliente) {
        ContratoLocacao c = new ContratoLocacao();
        c.setCliente(cliente);
        return criar(s, c);
    }

    /**
     * The reading is saved before its two output items, one per grade with its sold quantity.
     */
    private static void leitura(Session s, Empresa empresa, ContratoLocacao contrato, GradeCor g1, Double q1, GradeCor g2, Double q2) {
        LeituraProdAtivos l = new LeituraProdAtivos();
        l.setEmpresa(empresa);
        l.setContratoLocacao(contrato);
        l.setDataCadastro(new Date());
        l.setDataHoraLeitura(new Date());
        criar(s, l);
        item(s, l, g1, q1);
        item(s, l, g2, q2);
    }

    private static void item(Session s, LeituraProdAtivos l, GradeCor grade, Double vendida) {
        LeituraProdAtivosITSaida it = new LeituraProdAtivosITSaida();
        it.setLeituraProdAtivos(l);
        it.setGradeCor(grade);
        it.setQuantidadeVendida(vendida);
        criar(s, it);
    }

    /**
     * Matches the company by its toString text and returns null when none matches.
     */
    private static Long empresaModelo() throws Exception {
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                return e.getIdentificador();
            }
        }
        return null;
    }

    /**
     * Saves the object and records it in CRIADOS so apagar removes it, then returns the same
     * instance.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }
}
