/*
 * Checks the BI that lists own-note grades for the cost of goods sold, calling the class directly
 * with setParams, init and processData. Two companies are saved, each with one note. The filter is
 * one company and one month. The test expects only that company's grades dated inside the month,
 * each row carrying the note's and the product's descriptive fields. Every saved object is
 * recorded and deleted in reverse after the class.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the cost of goods sold of own notes: one row for each grade of the company's notes
 * that moved in the period, with the note's client unit, nature and the item's fiscal model and
 * product; a grade moved after the period and another company's note stay out.
 */
public class BIContabilizacaoCpvNotasPropriasTest {

    /**
     * Eight digits of the nanosecond clock make the names unique for this run, and the rows are
     * checked by them.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    /**
     * Save order, reversed by apagar so that dependent rows go first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        // Emptied so that a second run in the same JVM does not merge objects that are already
        // deleted.
        CRIADOS.clear();
    }

    /**
     * The month is 1-based. GregorianCalendar counts months from 0, hence mes − 1. Example:
     * data(5, 31) is the 31st of May of the fixed year.
     */
    private static Date data(int mes, int dia) {
        return new GregorianCalendar(2018, mes - 1, dia).getTime();
    }

    /**
     * Each call makes a new company with its own named person, so the second company in the test
     * is distinct.
     */
    private static Empresa empresa() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA CPV " + SUFIXO);
        Empresa e = new Empresa();
        e.setPessoa(salvar(p));
        return salvar(e);
    }

    /**
     * A note of the company with one item of the product, its grades moved on the dates.
     */
    private static void nota(Empresa empresa, int numero, Produto produto, ModeloFiscal modelo, NaturezaOperacao nat, UnidadeFatCliente cliente, Date... datas) throws Exception {
        // One grade per date, each with physical movement 1 and quantity 1. Saving the note relies
        // on the item and grades hanging off it.
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setNumeroNota(numero);
        n.setNaturezaOperacao(nat);
        n.setUnidadeFatCliente(cliente);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(n);
        i.setProduto(produto);
        i.setModeloFiscal(modelo);
        i.setGradesNotaFiscalPropria(new ArrayList<>());
        for (Date d : datas) {
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            g.setItemNotaFiscalPropria(i);
            g.setDataEntradaSaida(d);
            g.setMovimentacaoFisica((short) 1);
            g.setQuantidade(1.0);
            i.getGradesNotaFiscalPropria().add(g);
        }
        n.setItensNotaPropria(new ArrayList<>(Arrays.asList(i)));
        salvar(n);
    }

    @Test
    public void gradesDasNotasDaEmpresaNoPeriodo() throws Exception {
        Empresa empresa = empresa();
        Especie especie = new Especie();
        especie.setNome("MERCADORIAS " + SUFIXO);
        SubEspecie sub = new SubEspecie();
        sub.setNome("PAPELARIA " + SUFIXO);
        Produto produto = new Produto();
        produto.setNome("CADERNO CPV " + SUFIXO);
        produto.setEspecie(salvar(especie));
        produto.setSubEspecie(salvar(sub));
        salvar(produto);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("VENDA CPV " + SUFIXO);
        modelo.setCompoeFluxoVenda((short) 1);
        modelo.setOpcaoContabilizacao((short) 1);
        salvar(modelo);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("VENDA CPV " + SUFIXO);
        salvar(nat);
        UnidadeFatCliente cliente = new UnidadeFatCliente();
        cliente.setDescricao("LOJA CENTRO " + SUFIXO);
        salvar(cliente);
        // Three grades. The 3rd and the 31st of May fall inside the range, and the 31st shows that
        // the end date counts. The 1st of June falls outside.
        nota(empresa, 501, produto, modelo, nat, cliente, data(5, 3), data(5, 31), data(6, 1));
        // Another company's note, dated inside May, which P_ID_EMPRESA must keep out.
        nota(empresa(), 502, produto, modelo, nat, cliente, data(5, 10));

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_DATA_INICIAL", data(5, 1));
        p.put("P_DATA_FINAL", data(5, 31));
        p.put("P_ID_EMPRESA", empresa.getIdentificador());
        BIContabilizacaoCpvNotasProprias bi = new BIContabilizacaoCpvNotasProprias();
        bi.setParams(params);
        bi.init();
        // Here processData runs after init without isValidData.
        List<Map> linhas = bi.processData().getData();

        // Two rows, the two May grades of note 501.
        assertEquals(2, linhas.size());
        for (Map l : linhas) {
            // Every row repeats the same note, client, nature, product and model. F_CONTABILIZACAO
            // is the model's opcaoContabilizacao, 1. Subspecies and species come through the
            // product.
            assertEquals(Arrays.asList(501, "LOJA CENTRO " + SUFIXO, nat.getDescricao(), produto.getNome(), modelo.getDescricao(), (short) 1, sub.getNome(), especie.getNome()),
                    Arrays.asList(l.get("F_NUMERO_NOTA"), l.get("F_CLIENTE"), l.get("F_NATUREZA_OPERACAO"), l.get("F_PRODUTO"), l.get("F_MODELO"), l.get("F_CONTABILIZACAO"),
                            l.get("F_SUBESPECIE"), l.get("F_ESPECIE")));
        }
    }
}
