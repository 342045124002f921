/*
 * preparar builds a company group with one company, a supplier with its own ledger account, and an
 * entry crediting that account. It also adds a payable title with one settlement before the
 * balance date and one after it. Both tests run the accounting-inconsistencies BI through the BI
 * build service, configured only by its additional data. The first checks one supplier's
 * accounting balance, open balance and difference. The second adds two suppliers sharing a CNPJ
 * root and checks they merge into one row. Every object is saved into CRIADOS and deleted in
 * reverse, through merge, after the class.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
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
 * The BI of the accounting inconsistencies of the suppliers: for a supplier of the range, the
 * balance of its account at the date (within the accounts of the group given) against the open
 * balance of its payable titles in the group of companies (their value less what was settled up to
 * the date), with the difference.
 */
public class BIInconsistenciasContabeisTest {

    /**
     * "9" plus four zero-padded digits of nanoTime. This five-character prefix is used for the
     * ledger codes and the P_GRUPO_CONTA parameter, and it varies between runs.
     */
    private static final String GRUPO_CONTA = "9" + String.format("%04d", System.nanoTime() % 10000L);
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Static so the tests and bi() can reach what preparar built. empresa is also the logged
     * company passed to gerarBI.
     */
    private static GrupoEmpresa grupo;
    private static Fornecedor fornecedor;
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO INCONSISTENCIAS " + GRUPO_CONTA);
        salvar(grupo);
        // The company is tied to the group only through this EmpresaDados.
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA INCONSISTENCIAS " + GRUPO_CONTA));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        PlanoConta contaFornecedor = new PlanoConta();
        // The supplier's account code starts with GRUPO_CONTA, the value passed as P_GRUPO_CONTA.
        // The stock account's code starts with 1, so it does not share that prefix.
        contaFornecedor.setCodigo(GRUPO_CONTA + "00007");
        contaFornecedor.setDescricao("FORNECEDOR INCONSISTENTE");
        contaFornecedor.setMarca(1);
        salvar(contaFornecedor);
        PlanoConta estoque = new PlanoConta();
        estoque.setCodigo("1" + GRUPO_CONTA + "01");
        estoque.setDescricao("ESTOQUE");
        estoque.setMarca(1);
        salvar(estoque);
        fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa("FORNECEDOR INCONSISTENTE " + GRUPO_CONTA));
        fornecedor.setPlanoConta(contaFornecedor);
        salvar(fornecedor);

        // One lot and one entry of 450, debiting stock and crediting the supplier's account. The
        // test compares the absolute value of the accounting balance, so either sign of this
        // credit passes.
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setDataLote(DateUtil.strToDate("05/02/2026", "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        salvar(lote);
        Lancamento compra = new Lancamento();
        compra.setLoteContabil(lote);
        compra.setPlanoContaDeb(estoque);
        compra.setPlanoContaCred(contaFornecedor);
        compra.setValor(450.0);
        compra.setDataLancamento(lote.getDataLote());
        salvar(compra);

        // A payable title of 500 for the supplier's person, issued and due before the balance
        // date.
        Titulo titulo = new Titulo();
        titulo.setEmpresa(empresa);
        titulo.setPessoa(fornecedor.getPessoa());
        titulo.setPagRec((short) 0);
        titulo.setValor(500.0);
        titulo.setDataEmissao(DateUtil.strToDate("05/02/2026", "dd/MM/yyyy"));
        titulo.setDataVencimento(DateUtil.strToDate("05/03/2026", "dd/MM/yyyy"));
        salvar(titulo);
        // Settled before the balance date, so the open balance at that date is 500 − 200 = 300.
        baixa(empresa, titulo, 200.0, "10/02/2026");
        // Settled after the date of the balance: still open at it.
        baixa(empresa, titulo, 100.0, "10/04/2026");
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
        // Saves vo itself, so its generated identifier is on the instance that bi() and the
        // asserts read.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * Each settlement gets its own group, whose liquidation date is the only date set on it, and a
     * forms record linking the group to the BaixaTitulo.
     */
    private static void baixa(Empresa empresa, Titulo titulo, Double valor, String data) throws Exception {
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setEmpresa(empresa);
        g.setPagRec((short) 0);
        g.setDataLiquidacao(DateUtil.strToDate(data, "dd/MM/yyyy"));
        salvar(g);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(g);
        salvar(formas);
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(titulo);
        b.setValor(valor);
        b.setGrupoDeBaixaFormas(formas);
        salvar(b);
    }

    @Test
    public void saldoContabilDoFornecedorContraOSaldoDosTitulos() throws Exception {
        // The same supplier starts and ends the range, and CNPJs are not joined.
        BusinessIntelligence bi = bi(fornecedor, fornecedor, "0");
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(1, linhas.size());
        Map linha = linhas.get(0);
        assertEquals("FORNECEDOR INCONSISTENTE " + GRUPO_CONTA, linha.get("F_NOME_PESSOA"));
        assertEquals(GRUPO_CONTA + "00007", linha.get("F_CODIGO_PLANO_CONTA"));
        // Compared as an absolute value, because the account was only credited.
        assertEquals(450.0, Math.abs((Double) linha.get("F_SALDO_CONTABIL")), 0.001);
        assertEquals(300.0, (Double) linha.get("F_SALDO_FINANCEIRO"), 0.001);
        // Accounting 450 against financial 300 gives 150.
        assertEquals(150.0, (Double) linha.get("F_DIFERENCA"), 0.001);
    }

    /**
     * With the CNPJs joined, the suppliers of one company (one CNPJ root, two branches) come in
     * one row, their open balances summed.
     */
    @Test
    public void fornecedoresDoMesmoCnpjAglutinados() throws Exception {
        // Both CNPJs share their first eight digits and differ in the branch digits. These
        // suppliers have no ledger account and no entries, only titles of 100 and 60.
        Fornecedor matriz = fornecedorComTitulo("FILIAL A " + GRUPO_CONTA, "12.345.678/0001-95", 100.0);
        Fornecedor filial = fornecedorComTitulo("FILIAL B " + GRUPO_CONTA, "12.345.678/0002-76", 60.0);
        BusinessIntelligence bi = bi(matriz, filial, "1");
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(1, linhas.size());
        // The merged row carries the first supplier's name. Nothing was settled, so 100 + 60 = 160
        // is open.
        assertEquals("FILIAL A " + GRUPO_CONTA, linhas.get(0).get("F_NOME_PESSOA"));
        assertEquals(160.0, (Double) linhas.get(0).get("F_SALDO_FINANCEIRO"), 0.001);
    }

    /**
     * Saves a supplier with the given CNPJ and no ledger account. It also saves one payable title
     * of valor in the class's company, with the same issue and due dates as the first title.
     */
    private static Fornecedor fornecedorComTitulo(String nome, String cnpj, Double valor) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        Fornecedor f = new Fornecedor();
        f.setPessoa(salvar(p));
        salvar(f);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(empresa);
        titulo.setPessoa(p);
        titulo.setPagRec((short) 0);
        titulo.setValor(valor);
        titulo.setDataEmissao(DateUtil.strToDate("05/02/2026", "dd/MM/yyyy"));
        titulo.setDataVencimento(DateUtil.strToDate("05/03/2026", "dd/MM/yyyy"));
        salvar(titulo);
        return f;
    }

    /**
     * The BI of type code, run by the BI build as the play screens call it: its class named by
     * package and name, its parameters from its additional data (the group of the logged company).
     */
    private static BusinessIntelligence bi(Fornecedor inicial, Fornecedor fim, String aglutinar) {
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(BIInconsistenciasContabeis.class.getName());
        codigo.setNome(BIInconsistenciasContabeis.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // Each parameter is stored as a string together with the class named for it. The balance
        // date falls after the first settlement and before the second, which is what makes the
        // open balance 300.
        dado(bi, "P_DATA_SALDO", Date.class, "2026-03-31 00:00:00", null);
        dado(bi, "P_TIPO_DE_PESSOA", Short.class, "1", null);
        dado(bi, "P_FILTRAR_CLIENTE_FORN", Short.class, "1", null);
        dado(bi, "P_ID_CLIENTE_FORN_INICIAL", Long.class, inicial.getIdentificador().toString(), null);
        dado(bi, "P_ID_CLIENTE_FORN_FINAL", Long.class, fim.getIdentificador().toString(), null);
        dado(bi, "P_AGLUTINAR_CNPJ", Short.class, aglutinar, null);
        dado(bi, "P_FILTRAR_SALDO_DIF_CONT_FIN", Short.class, "1", null);
        // The value is a placeholder, with identificador as the property read from it, so the
        // group id is taken from the logged company when the BI runs instead of being written
        // here.
        dado(bi, "P_ID_GRUPO_EMPRESA", Long.class, "[grupoEmpresaLogado]", "identificador");
        dado(bi, "P_GRUPO_CONTA", String.class, GRUPO_CONTA, null);
        return bi;
    }

    /**
     * Adds one required parameter whose description repeats its key. metodo is null except for
     * values resolved from a placeholder.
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
