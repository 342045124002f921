/*
 * Checks how the settlement service sums payments and receipts abroad for the SPED ECF. The setup
 * builds a company group and a company. It then builds clients whose address chains lead to a
 * foreign country, a national country and a country without an IBGE code, and settles their
 * titles. Each settlement gets its own group carrying the payment form and date. The test asks the
 * service for January to March and compares one sorted line per country and form.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payments and receipts abroad of the SPED ECF, through the settlement service the screen
 * calls by name with the request it builds: the settlements of the company group in the period
 * whose title's person lives outside Brazil, summed by payment form and country; a country without
 * its IBGE code is not known to be outside Brazil.
 */
public class BaixasPagRecExteriorTest {

    /**
     * The suffix keeps this run's group, people and country names apart from data left in the
     * database.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * The helpers add objects in the order they are saved, and apagar deletes them in reverse, so
     * children go before the rows they reference.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static GrupoEmpresa grupo;
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        // Prepares the database without logging in. The company used here is built by the test
        // rather than taken from a session.
        PrepararBancoDados.preparar();
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO EXTERIOR " + SUFIXO);
        salvar(grupo);
        // The group reaches the company only through EmpresaDados, so the empresaDados row is
        // saved before the empresa row.
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA EXTERIOR " + SUFIXO, null));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        // Any non-empty code other than the national one marks the country as foreign. The suffix
        // also keeps the country name unique to this run.
        Pessoa estrangeiro = pessoa("CLIENTE EXTERIOR " + SUFIXO, cidade("3" + SUFIXO, "ARGENTINA " + SUFIXO));
        Pessoa nacional = pessoa("CLIENTE NACIONAL " + SUFIXO, cidade("1058", "BRASIL"));
        Titulo t1 = titulo(estrangeiro, 1000.0);
        Titulo t2 = titulo(nacional, 800.0);
        // The first two settlements are form 1 in February, so ARGENTINA form 1 sums to 300 + 200
        // = 500.0.
        baixa(t1, 300.0, (short) 1, "10/02/2026");
        baixa(t1, 200.0, (short) 1, "20/02/2026");
        // A different form, so it becomes its own line: ARGENTINA 2 100.0.
        baixa(t1, 100.0, (short) 2, "25/02/2026");
        // This 10 June settlement lies outside 01/01 to 31/03, so it must not raise the form 1
        // total to 900.0.
        baixa(t1, 400.0, (short) 1, "10/06/2026");
        // This settlement is in period, but the person's country is BRASIL, so it must be left
        // out.
        baixa(t2, 800.0, (short) 1, "10/02/2026");
        // The country's code is null, so this 50.0 is not known to be abroad and must be left out.
        baixa(titulo(pessoa("CLIENTE SEM PAIS " + SUFIXO, cidade(null, "SEM CODIGO " + SUFIXO)), 50.0), 50.0, (short) 1, "10/02/2026");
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
     * Saves the chain country → federative unit → city, so a person's country is reached through
     * address, city and unit.
     */
    private static Cidade cidade(String codIbgePais, String nomePais) throws Exception {
        Pais pais = new Pais();
        pais.setCodIbge(codIbgePais);
        pais.setDescricao(nomePais);
        salvar(pais);
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setPais(pais);
        uf.setSigla("EX");
        salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + nomePais);
        cidade.setUf(uf);
        return salvar(cidade);
    }

    /**
     * A complement is saved for every person. An address is saved only when a city is given, so
     * the company's own person has none.
     */
    private static Pessoa pessoa(String nome, Cidade cidade) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        if (cidade != null) {
            Endereco e = new Endereco();
            e.setCidade(cidade);
            p.setEndereco(salvar(e));
        }
        return salvar(p);
    }

    private static Titulo titulo(Pessoa pessoa, Double valor) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setPagRec((short) 1);
        t.setValor(valor);
        t.setDataEmissao(DateUtil.strToDate("01/02/2026", "dd/MM/yyyy"));
        t.setDataVencimento(DateUtil.strToDate("01/03/2026", "dd/MM/yyyy"));
        return salvar(t);
    }

    /**
     * Each settlement has its own GrupoDeBaixa, which carries the company, payment form and
     * liquidation date. The title and value sit on BaixaTitulo, linked through GrupoDeBaixaFormas.
     */
    private static void baixa(Titulo titulo, Double valor, short forma, String data) throws Exception {
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setEmpresa(empresa);
        g.setPagRec((short) 1);
        g.setFormaPagamento(forma);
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
    public void baixasDePessoasDoExteriorPorFormaEPais() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoEmpresa", grupo);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/01/2026", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2026", "dd/MM/yyyy"));
        // The request carries only the group and the two dates, under the attribute names that the
        // service reads.
        List<Map> baixas = (List) ServiceFactory.getServiceBaixaTitulo().execute(r, ServiceBaixaTitulo.FIND_BAIXAS_PAG_REC_EXTERIOR);
        List<String> linhas = new ArrayList<>();
        for (Map h : baixas) {
            linhas.add(h.get("PAIS") + " " + (Short) h.get("TIPO_PAGAMENTO") + " " + (Double) h.get("VALOR"));
        }
        // Sorted because the service's row order is not what is being checked.
        linhas.sort(null);
        assertEquals("[ARGENTINA " + SUFIXO + " 1 500.0, ARGENTINA " + SUFIXO + " 2 100.0]", linhas.toString());
    }
}
