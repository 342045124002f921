/*
 * Saves a small chain of records: a company, species and sub-species, a product with a colour
 * grade, a lot, a stock centre, and a fiscal coupon whose single grade line holds 3 units. It then
 * runs the analytic ledger query for that one product over the range from yesterday to today and
 * checks the single row that comes back. Every record saved goes through salvar into the shared
 * list criados. The class teardown deletes those records from the last to the first and then
 * clears StaticObjects, where the test set the logged company.
 */
package mentor.service.impl.estoque;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.frame.estoque.listagemrazaoanalitico.model.RazaoAnalitico;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The analytic stock ledger (ListagemRazaoAnaliticoFrame): a product sold on a fiscal coupon
 * shows the coupon's move with its quantity, centre and product, and the balance it leaves.
 */
public class UtilListagemRazaoAnaliticoTest {

    /**
     * Holds the records saved by salvar, in the order they were saved. The teardown walks the list
     * backwards so that each record is deleted before anything it points to.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // Runs once, before any DAO call made by the test.
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Goes in reverse order because of the references between records. The grade line was
        // saved last and points to the coupon item, which points to the coupon. Deleting from the
        // front would remove records that later ones still refer to.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        // Runs after the deletes, because the test changed StaticObjects through setLogedEmpresa.
        StaticObjects.clear();
    }

    @Test
    public void vendaEmCupomFiscalNoRazao() throws Exception {
        Empresa empresa = salvar(new Empresa());
        StaticObjects.setLogedEmpresa(empresa);
        // Fetched through FiscalTeste.semeado rather than salvar, so the unit is not in criados
        // and the teardown leaves it in place.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "PC");
        Especie especie = new Especie();
        especie.setNome("ESPECIE DO RAZAO");
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUB DO RAZAO");
        // The species is saved inline before the sub-species that refers to it. The sub-species
        // itself is saved the same way when it is set on the product.
        sub.setEspecie(salvar(especie));
        Produto produto = new Produto();
        produto.setNome("PRODUTO DO CUPOM");
        produto.setCodigoAuxiliar("AUX-1");
        produto.setUnidadeMedida(un);
        produto.setEspecie(especie);
        produto.setSubEspecie(salvar(sub));
        // Reassigned to the saved instance, so getIdentificador is available for the query bounds
        // and for the assertions.
        produto = salvar(produto);
        Cor cor = new Cor();
        cor.setNome("VERDE");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(salvar(pg));
        gradeCor.setCor(salvar(cor));
        gradeCor = salvar(gradeCor);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("L7");
        lote.setProduto(produto);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("LOJA DO CUPOM");
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        // This date without its time is both the coupon's emission date and the upper bound of the
        // query range.
        Date hoje = DateUtil.dataSemHora(new Date());

        Cupom cupom = new Cupom();
        cupom.setEmpresa(empresa);
        cupom.setDataEmissao(hoje);
        // The COO 4321 is expected back in the row's description as "Cupom Fiscal: 4321".
        cupom.setNrCOO(4321);
        CupomFiscal cf = new CupomFiscal();
        cf.setCupom(salvar(cupom));
        ItemCupomFiscal item = new ItemCupomFiscal();
        item.setCupomFiscal(salvar(cf));
        item.setProduto(produto);
        item.setCentroEstoque(salvar(centro));
        GradeItemCupomFiscal grade = new GradeItemCupomFiscal();
        grade.setItemCupomFiscal(salvar(item));
        grade.setGradeCor(gradeCor);
        grade.setLoteFabricacao(salvar(lote));
        // This product has no other movement, so these 3 units are its only move. The test expects
        // a quantity of 3.0 and a quantitative balance of -3.0, which means this line's flags make
        // it count as an outflow.
        grade.setQuantidade(3.0);
        grade.setEntradaSaida((short) 1);
        grade.setMovimentacaoFisica((short) 1);
        grade.setProvisao((short) 1);
        // The unit cost is set here but no assertion checks it.
        grade.setValorCusto(10.0);
        salvar(grade);

        // Both product bounds are the new product's id, so only its moves can match. The dates run
        // from one day before hoje to hoje. The other filters are passed as 0 or 0L, with the
        // balance type TIPO_SALDO_QTQ_VLR_TUDO and a final (short) 9.
        Collection movimentos = new UtilListagemRazaoAnalitico().findDadosRazaoAnaliticoNovo(produto.getIdentificador(), produto.getIdentificador(),
                DateUtil.nextDays(hoje, -1), hoje, 0, 0, (short) 0, 0L, 0L, (short) 0, 0L, 0L, (short) 0, 0L, 0L, (short) 0, 0L, 0L,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9);

        // The single grade line has to yield exactly one ledger row.
        assertEquals(1, movimentos.size());
        RazaoAnalitico rz = (RazaoAnalitico) movimentos.iterator().next();
        assertEquals("Cupom Fiscal: 4321", rz.getDescricao());
        assertEquals(produto.getIdentificador(), rz.getIdProduto());
        assertEquals("PRODUTO DO CUPOM", rz.getNomeProduto());
        assertEquals("L7", rz.getLoteFabricacao());
        assertEquals("LOJA DO CUPOM", rz.getCentroEstoque());
        assertEquals(3.0, rz.getQuantidade(), 0.001);
        // The balance starts at 0 and falls by the 3 units sold: 0 - 3 = -3.0.
        assertEquals(-3.0, rz.getSaldoQuantitativo(), 0.001);
    }

    /**
     * Saves through a new CoreBaseDAO on each call and records the returned instance for the
     * teardown. The unchecked cast assumes saveOrUpdate returns the same type it was given.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
