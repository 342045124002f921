/*
 * Runs the balance-per-person BI by creating the BI class itself and building its DataParamsBI by
 * hand. It saves one title of 100 for one person and a settlement of 30 on it, through a
 * settlement group and its forms, each saved with CoreBaseDAO.saveOrUpdate. It then fills the
 * filter flags and values, and calls setParams and processData. The row must show the 70 left open
 * and list the settlement with its days relative to the due date.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the titles' balance per person: each open title with its balance at the date, and,
 * when the settlements are printed, the settlements of each title.
 */
public class ListagemSaldoTitulosPorPessoaBICodeTest {

    /**
     * Holds what saveOrUpdate returned, in save order. apagar deletes from the end, so the
     * settlement goes before its forms, group and title.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void saldoDoTituloComSuasBaixas() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Pessoa do saldo por pessoa");
        pessoa = salvar(pessoa);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira do saldo");
        // The time is stripped so the due date, both due-date ranges and the balance date compare
        // equal to the day.
        Date hoje = DateUtil.dataSemHora(new Date());
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setCarteiraCobranca(salvar(carteira));
        // pagRec 1 on the title and on the group matches P_PAGAMENTO_RECEBIMENTO 1.
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(100.0);
        t.setDataEmissao(DateUtil.nextDays(hoje, -5));
        t.setDataVencimento(hoje);
        t.setDataVencimentoBase(hoje);
        // Reassigned to the saved result so the settlement refers to the stored title.
        t = salvar(t);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setPagRec((short) 1);
        // Liquidation is one day before the due date.
        grupo.setDataLiquidacao(DateUtil.nextDays(hoje, -1));
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        // The group is saved before the forms that point at it, and the forms are saved before the
        // settlement that points at them.
        formas.setGrupoDeBaixa(salvar(grupo));
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(t);
        baixa.setValor(30.0);
        baixa.setGrupoDeBaixaFormas(salvar(formas));
        // Balance at today: 100 - 30 = 70.
        salvar(baixa);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_FILTRAR_PESSOA", (short) 1);
        p.put("P_ID_PESSOA_INICIAL", pessoa.getIdentificador());
        p.put("P_ID_PESSOA_FINAL", pessoa.getIdentificador());
        p.put("P_FILTRAR_CARTEIRA_COBRANCA", (short) 0);
        p.put("P_FILTRAR_EMPRESA", (short) 0);
        p.put("P_FILTRAR_GRUPO_PESSOA", (short) 0);
        p.put("P_FILTRAR_TIPO_DOC_FINANCEIRO", (short) 0);
        p.put("P_DATA_POSICAO_SALDO", hoje);
        // The emission date, five days ago, is after this 30-day floor.
        p.put("P_EMITIDO_APARTIR_DE", DateUtil.nextDays(hoje, -30));
        // The due date and base due date filters are both on, each with a range of today to today,
        // which the title's two dates fall on.
        p.put("P_FILTRAR_DATA_VENCIMENTO", (short) 1);
        p.put("P_DATA_VENCIMENTO_INICIAL", hoje);
        p.put("P_DATA_VENCIMENTO_FINAL", hoje);
        p.put("P_FILTRAR_DATA_VENCIMENTO_BASE", (short) 1);
        p.put("P_DATA_VENCIMENTO_BASE_INICIAL", hoje);
        p.put("P_DATA_VENCIMENTO_BASE_FINAL", hoje);
        p.put("P_PAGAMENTO_RECEBIMENTO", (short) 1);
        p.put("P_TIPO_REL", (short) 0);
        p.put("P_ORDENACAO", "F_DATA_VENCIMENTO");
        p.put("P_QUEBRAR_RELATORIO", "F_NOME_PESSOA");
        // Settlements are printed per title, which fills F_LIST_BAIXA_POR_TITULO.
        p.put("P_IMPRIMIR_BAIXAS_DESAGRUPADAS", (short) 1);
        ListagemSaldoTitulosPorPessoaBICode bi = new ListagemSaldoTitulosPorPessoaBICode();
        bi.setParams(params);
        // Only setParams is called before processData; there is no init or isValidData call here.
        List<Map> linhas = bi.processData().getData();

        assertEquals(1, linhas.size());
        Map linha = linhas.get(0);
        assertEquals("Pessoa do saldo por pessoa", linha.get("F_NOME_PESSOA"));
        assertEquals(70.0, ((Number) linha.get("F_VALOR_SALDO")).doubleValue(), 0.001);
        List baixas = (List) linha.get("F_LIST_BAIXA_POR_TITULO");
        assertEquals(1, baixas.size());
        assertEquals(30.0, ((Number) ((Map) baixas.get(0)).get("F_VALOR")).doubleValue(), 0.001);
        // Settled the day before it fell due: one day early, not late.
        assertEquals(-1, ((Number) ((Map) baixas.get(0)).get("F_DIAS_ATRASO")).intValue());
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
