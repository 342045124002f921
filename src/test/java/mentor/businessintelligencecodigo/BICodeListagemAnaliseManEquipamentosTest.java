/*
 * Checks the maintenance-analysis BI end to end through the service bean, so the BI class is named
 * by its package and simple name and is not called directly. The test saves a company, a type,
 * three machines and five service orders, then builds the BI's parameters as text with their class
 * names and reads back three ranked rows. Every saved object goes into CRIADOS, and apagar deletes
 * them after all tests, the last saved first.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the maintenance analysis of the equipment: the cost of each equipment's service
 * orders closed in the period, its share of the total, highest first, and its level A, B or C, each
 * level taking rows until its own share (not the accumulated one) reaches its limit.
 */
public class BICodeListagemAnaliseManEquipamentosTest {

    /**
     * The last seven digits of the nanosecond clock are added to names, so that rows of an earlier
     * run still in the database are not confused with these. Example: 1234567890123 % 10000000 =
     * 7890123.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Objects in the order they were saved, kept so that apagar can delete them in reverse.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    /**
     * Runs the deletes in reverse save order, so that orders go before their equipment and the
     * company before its person and complement, and no row is removed while another still points
     * to it. Each object is merged first because the session that saved it is already closed.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in its own unit of work and records the object for cleanup, returning the same
     * instance so that calls can be nested, as in setPessoa(salvar(p)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * The code is the name's first three letters, so the name must have at least three characters
     * or substring throws. Only the name carries the suffix, and the row is matched on it.
     */
    private static Equipamento equipamento(TipoEquipamento tipo, String nome) throws Exception {
        Equipamento e = new Equipamento();
        e.setTipoEquipamento(tipo);
        e.setCodigo(nome.substring(0, 3));
        e.setNome(nome + " " + SUFIXO);
        return salvar(e);
    }

    /**
     * Each call saves one order with its closing embedded, on a closing date inside the month the
     * BI filters. fechada 1 marks the order closed, and 0 leaves it open.
     */
    private static void os(Empresa empresa, Equipamento equipamento, double custo, short fechada) throws Exception {
        FechamentoOrdemServico f = new FechamentoOrdemServico();
        f.setDataFechamento(DateUtil.strToDate("18/08/2026", "dd/MM/yyyy"));
        f.setOsFechada(fechada);
        f.setVlrCustoTotal(custo);
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setEquipamento(equipamento);
        os.setFechamentoOrdemServico(f);
        salvar(os);
    }

    /**
     * Closed costs 300 + 200, 300 and 200 of 1000 (an order still open, of 900, left out): shares
     * 50, 30 and 20; A up to 50 takes the first, B up to 20 the second, C the rest.
     */
    @Test
    public void equipamentosClassificadosPeloCustoDasOrdensFechadas() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA MANUTENCAO " + SUFIXO);
        p.setComplemento(salvar(new Complemento()));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        TipoEquipamento tipo = new TipoEquipamento();
        tipo.setNome("MAQUINAS " + SUFIXO);
        salvar(tipo);
        Equipamento moinho = equipamento(tipo, "MOINHO");
        Equipamento prensa = equipamento(tipo, "PRENSA");
        Equipamento esteira = equipamento(tipo, "ESTEIRA");
        // Moinho gets two closed orders, 300 + 200 = 500, so its row must add costs and count two
        // orders.
        os(empresa, moinho, 300.0, (short) 1);
        os(empresa, esteira, 200.0, (short) 1);
        os(empresa, moinho, 200.0, (short) 1);
        os(empresa, prensa, 300.0, (short) 1);
        // The only open order, and the largest value, so the result shows that open orders are
        // left out: esteira stays at 200, not 1100.
        os(empresa, esteira, 900.0, (short) 0);

        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(BICodeListagemAnaliseManEquipamentos.class.getName());
        codigo.setNome(BICodeListagemAnaliseManEquipamentos.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // Each parameter travels as text with its class name. Dates use the full date-and-time
        // form, and the company range is a single identifier given as both start and end.
        dado(bi, "P_FILTRAR_DATA", Short.class, "1");
        dado(bi, "P_DATA_INICIAL", Date.class, "2026-08-01 00:00:00");
        dado(bi, "P_DATA_FINAL", Date.class, "2026-08-31 00:00:00");
        dado(bi, "P_NIVEL_A", Double.class, "50");
        dado(bi, "P_NIVEL_B", Double.class, "20");
        dado(bi, "P_FILTRAR_EMPRESA", Short.class, "1");
        dado(bi, "P_ID_EMPRESA_INICIAL", Long.class, empresa.getIdentificador().toString());
        dado(bi, "P_ID_EMPRESA_FINAL", Long.class, empresa.getIdentificador().toString());
        // The BI goes through the service with the company and an empty extra map. The two nulls
        // are passed as they stand.
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(3, linhas.size());
        // Expected rows in the BI's order. Equipment, total, share of 1000, level, count of closed
        // orders.
        Object[][] esperado = {{moinho, 500.0, 50.0, "A", 2L}, {prensa, 300.0, 30.0, "B", 1L}, {esteira, 200.0, 20.0, "C", 1L}};
        for (int k = 0; k < 3; k++) {
            Map linha = linhas.get(k);
            assertEquals(((Equipamento) esperado[k][0]).getNome(), linha.get("F_NOME"));
            // Values are compared as doubles within 0.001, so rounding in the share does not fail
            // the test.
            assertEquals((Double) esperado[k][1], (Double) linha.get("F_VALOR_TOTAL"), 0.001);
            assertEquals((Double) esperado[k][2], (Double) linha.get("F_PERCENTUAL"), 0.001);
            assertEquals(esperado[k][3], linha.get("F_NIVEL"));
            assertEquals(esperado[k][4], linha.get("F_COUNT_OS"));
        }
    }

    /**
     * Every parameter is marked mandatory, and its description repeats the key.
     */
    private static void dado(BusinessIntelligence bi, String chave, Class classe, String valor) {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setChaveParametro(chave);
        d.setDescricaoParametro(chave);
        d.setClasseParametro(classe.getName());
        d.setValorParametro(valor);
        d.setValorObrigatorio((short) 1);
        bi.getDadosAdicionalBI().add(d);
    }
}
