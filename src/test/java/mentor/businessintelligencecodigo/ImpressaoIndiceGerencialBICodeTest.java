/*
 * Runs the management-index printing BI through ServiceBuildBusinessIntelligence.gerarBI, with the
 * BI record and its parameters built in memory as strings. It saves a company, one management
 * account with two entries, and an index of three lines. Every save is tracked in CRIADOS so the
 * teardown can delete them newest first. The lines' expressions refer to account codes between @
 * signs and to an earlier line as @linha_1@. Each result row carries a line's description, value
 * and bold flag.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The BI that prints a management index: its lines calculated over the management entries of the
 * company in the period (debits less credits of the account), a line naming an earlier one, and
 * the lines that come to zero left out when asked.
 */
public class ImpressaoIndiceGerencialBICodeTest {

    /**
     * Digits of nanoTime mod 10,000,000. The account code is "8" + SUFIXO + "1", and the third
     * line points at "7" + SUFIXO + "1", a code that no saved account has.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * All entries fall on 12/04/2026, inside the April period. provRealizado is 0, within the 0 to
     * 1 range asked, and tipoLancamento is 0, as TIPO_LANCAMENTO asks. Only dataPrevista is set as
     * a date.
     */
    private static void lancamento(Empresa empresa, PlanoContaGerencial conta, short debCred, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setEmpresa(empresa);
        l.setPlanoContaGerencial(conta);
        l.setDebCred(debCred);
        l.setProvRealizado((short) 0);
        l.setTipoLancamento((short) 0);
        l.setDataPrevista(DateUtil.strToDate("12/04/2026", "dd/MM/yyyy"));
        l.setValor(valor);
        salvar(l);
    }

    /**
     * Lines are not passed to salvar; they are built in memory and put in the index's list before
     * the index is saved.
     */
    private static LinhasIndiceGerencial linha(String descricao, String expressao, int negrito) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        l.setNegrito(negrito);
        return l;
    }

    /**
     * Sales 500 debited and 200 credited: 300; the second line doubles the first (600, in bold);
     * the third, over an account with no entries, is zero and left out.
     */
    @Test
    public void linhasDoIndiceCalculadasPeloBI() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA BI GERENCIAL " + SUFIXO);
        p.setComplemento(salvar(new Complemento()));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo("8" + SUFIXO + "1");
        conta.setDescricao("VENDAS " + SUFIXO);
        salvar(conta);
        // debCred is 1 for the 500 entry and 0 for the 200 entry, so the account's value is 500 -
        // 200 = 300.
        lancamento(empresa, conta, (short) 1, 500.0);
        lancamento(empresa, conta, (short) 0, 200.0);
        IndiceGerencial indice = new IndiceGerencial();
        indice.setDescricao("RESULTADO " + SUFIXO);
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha("VENDAS", "@8" + SUFIXO + "1@", 0),
                linha("DOBRO", "@linha_1@ * 2", 1), linha("SEM LANCAMENTOS", "@7" + SUFIXO + "1@", 0))));
        salvar(indice);

        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(ImpressaoIndiceGerencialBICode.class.getName());
        codigo.setNome(ImpressaoIndiceGerencialBICode.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // The index is chosen by the identifier it got when saved, passed as its decimal string.
        dado(bi, "ID_INDICE_GERENCIAL", Long.class, indice.getIdentificador().toString(), null);
        dado(bi, "DATA_INICIAL", Date.class, "2026-04-01 00:00:00", null);
        dado(bi, "DATA_FINAL", Date.class, "2026-04-30 00:00:00", null);
        // Both ends of the company range are the logged company, which gerarBI receives as
        // empresa.
        dado(bi, "ID_EMP_INICIAL", Long.class, "[empresaLogado]", "identificador");
        dado(bi, "ID_EMP_FINAL", Long.class, "[empresaLogado]", "identificador");
        dado(bi, "PROVISIONADO_INICIAL", Short.class, "0", null);
        dado(bi, "PROVISIONADO_FINAL", Short.class, "1", null);
        dado(bi, "TIPO_LANCAMENTO", Short.class, "0", null);
        dado(bi, "TIPO_DATA", Short.class, "1", null);
        dado(bi, "NAO_IMPRIMIR_VALORES_ZERADOS", Short.class, "1", null);
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(2, linhas.size());
        assertEquals("VENDAS", linhas.get(0).get("F_DESCRICAO"));
        assertEquals(300.0, (Double) linhas.get(0).get("F_VALOR"), 0.001);
        assertEquals("DOBRO", linhas.get(1).get("F_DESCRICAO"));
        assertEquals(600.0, (Double) linhas.get(1).get("F_VALOR"), 0.001);
        // This is assertEquals(Object, Object) with the int boxed to Integer, so F_NEGRITO must be
        // an Integer 1; a Short or Long 1 would fail.
        assertEquals(1, linhas.get(1).get("F_NEGRITO"));
    }

    /**
     * Same helper as in the ledger test: each parameter is mandatory, its description equals its
     * key, and metodo is null unless the value is a placeholder.
     */
    private static void dado(BusinessIntelligence bi, String chave, Class classe, String valor, String metodo) {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setChaveParametro(chave);
        d.setDescricaoParametro(chave);
        d.setClasseParametro(classe.getName());
        d.setValorParametro(valor);
        d.setMetodoPesquisa(metodo);
        d.setValorObrigatorio((short) 1);
        bi.getDadosAdicionalBI().add(d);
    }
}
