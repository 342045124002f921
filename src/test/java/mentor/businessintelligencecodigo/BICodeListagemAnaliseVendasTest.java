/*
 * Runs the daily-sales BI directly on the class, with no service in between. The order of calls is
 * setParams, init, isValidData, then processData. Setup, salvar and cleanup come from
 * BIEngenhariaProdMatPrimaInsumosTest, so the data saved here is removed with that class's. The
 * first test feeds orders through a group of order situations, with analysis type 0. The second
 * feeds own invoices built by BIListagemCurvaABCTest's helpers, with analysis type 1. Each checks
 * 31 daily rows and their running totals.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the sales day by day in a month, beside the same day of the month and of the year
 * before, each also accumulated.
 */
public class BICodeListagemAnaliseVendasTest {

    /**
     * Database preparation is shared with the class that owns salvar.
     */
    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    /**
     * Cleanup is left to the same class, since the objects here were saved through its salvar.
     */
    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * An order with the given situation and issue date. Its total is the value the BI adds for
     * that day.
     */
    private static void pedido(Empresa empresa, SituacaoPedidos situacao, int ano, int mes, int dia, double valor) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setSituacaoPedido(situacao);
        p.setDataEmissao(DateUtil.intToDate(ano, mes, dia));
        p.setValorTotal(valor);
        salvar(p);
    }

    /**
     * March 2031: 100.00 on the 5th and 50.00 on the 20th; 30.00 on 5 February and 10.00 on
     * 5 March 2030.
     */
    @Test
    public void vendasDoDiaComAsDoMesEDoAnoAnteriores() throws Exception {
        // The orders count only through this group. Its identifier is passed as P_ID_GRUPO_SIT,
        // and the situation is tied to it by the linking row saved below.
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("VENDAS DIARIAS");
        grupo = salvar(grupo);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VENDIDO");
        situacao = salvar(situacao);
        GrupoDeSituacoesGrupo g = new GrupoDeSituacoesGrupo();
        g.setSituacaoPedidos(situacao);
        g.setGrupoDeSituacoes(grupo);
        salvar(g);
        // Uses the first company the DAO returns, so the orders belong to a company that already
        // exists.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        pedido(empresa, situacao, 2031, 3, 5, 100.0);
        pedido(empresa, situacao, 2031, 3, 20, 50.0);
        pedido(empresa, situacao, 2031, 2, 5, 30.0);
        pedido(empresa, situacao, 2030, 3, 5, 10.0);

        // An empty BusinessIntelligence is enough. The parameters go straight into the
        // additional-data map as typed values, not as text.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_DATA_INICIAL", DateUtil.intToDate(2031, 3, 1));
        p.put("P_DATA_FINAL", DateUtil.intToDate(2031, 3, 31));
        p.put("P_ID_EMPRESA_INICIAL", empresa.getIdentificador());
        p.put("P_ID_EMPRESA_FINAL", empresa.getIdentificador());
        p.put("P_ID_GRUPO_SIT", grupo.getIdentificador());
        p.put("P_TIPO_ANALISE", (short) 0);
        BICodeListagemAnaliseVendas bi = new BICodeListagemAnaliseVendas();
        bi.setParams(params);
        // isValidData is called for its effect before processData, and its result is not checked.
        bi.init();
        bi.isValidData(params);
        List<Map> dias = (List) bi.processData().getData();

        // One row for each day of the month, 31 here, so day d is at index d − 1 and day 5 is at
        // index 4.
        assertEquals(31, dias.size());
        Map dia5 = dias.get(4);
        assertEquals(5, dia5.get("F_DIA"));
        assertEquals(100.0, (Double) dia5.get("F_VALOR_ATUAL"), 0.0001);
        assertEquals(30.0, (Double) dia5.get("F_VALOR_MES_ANTERIOR"), 0.0001);
        assertEquals(10.0, (Double) dia5.get("F_VALOR_ANO_ANTERIOR"), 0.0001);
        Map dia31 = dias.get(30);
        // The running totals on the last day add up the whole month. Current month 100 + 50 = 150.
        // Previous month only the 30, and previous year only the 10.
        assertEquals(150.0, (Double) dia31.get("F_VALOR_ATUAL_ACUMULADO"), 0.0001);
        assertEquals(30.0, (Double) dia31.get("F_VALOR_MES_ANTERIOR_ACUMULADO"), 0.0001);
        assertEquals(10.0, (Double) dia31.get("F_VALOR_ANO_ANTERIOR_ACUMULADO"), 0.0001);
    }

    /**
     * Own invoices of July 2032: 100.00 on the 5th, regular, and 1,000.00 on the 20th, cancelled
     * (situation 02), left out.
     */
    @Test
    public void notasDoDiaSemAsCanceladas() throws Exception {
        // A fresh company, so only the two invoices below fall into its range.
        Empresa empresa = salvar(new Empresa());
        ModeloFiscal venda = BIListagemCurvaABCTest.modeloVenda();
        Produto produto = BIListagemCurvaABCTest.produto("LIVRO");
        BIListagemCurvaABCTest.nota(empresa, null, "00", DateUtil.intToDate(2032, 7, 5), venda, produto, 10.0, 10.0);
        BIListagemCurvaABCTest.nota(empresa, null, "02", DateUtil.intToDate(2032, 7, 20), venda, produto, 100.0, 10.0);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_DATA_INICIAL", DateUtil.intToDate(2032, 7, 1));
        p.put("P_DATA_FINAL", DateUtil.intToDate(2032, 7, 31));
        p.put("P_ID_EMPRESA_INICIAL", empresa.getIdentificador());
        p.put("P_ID_EMPRESA_FINAL", empresa.getIdentificador());
        // Analysis type 1 reads invoices, and no situation group applies, so 0 is passed.
        p.put("P_ID_GRUPO_SIT", 0L);
        p.put("P_TIPO_ANALISE", (short) 1);
        BICodeListagemAnaliseVendas bi = new BICodeListagemAnaliseVendas();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> dias = (List) bi.processData().getData();

        assertEquals(31, dias.size());
        assertEquals(100.0, (Double) dias.get(4).get("F_VALOR_ATUAL"), 0.0001);
        // Day 20 holds the cancelled invoice and stays at 0. The month's running total is
        // therefore 100, not 1,100.
        assertEquals(0.0, (Double) dias.get(19).get("F_VALOR_ATUAL"), 0.0001);
        assertEquals(100.0, (Double) dias.get(30).get("F_VALOR_ATUAL_ACUMULADO"), 0.0001);
    }
}
