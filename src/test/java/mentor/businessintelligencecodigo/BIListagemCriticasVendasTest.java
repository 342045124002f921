/*
 * Builds a client classification with one invoicing unit, a sale operation, a sales forecast bound
 * to that classification and four products. It then runs the sales-criticism BI through the
 * application's BI service and checks the three product lists returned for the classification. The
 * static fields hold the records that the product helper reads, so the test must fill them before
 * calling it. Every record is saved through one helper that logs it, and the class teardown
 * deletes that log newest first. Names carry a per-run suffix so rows left by other runs do not
 * match.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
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
 * The BI of the sales criticisms: per client classification, the products invoiced against its
 * sales forecast: the forecast ones sold up to the goal (in quantity), the ones sold out of the
 * forecast and the forecast ones not sold.
 */
public class BIListagemCriticasVendasTest {

    /**
     * At most the last seven decimal digits of the nano clock, appended to names so this run's
     * records are told apart from those of earlier runs.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Every saved record in save order; the teardown walks it backwards so a record is deleted
     * before the records it refers to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Shared with the product helper, which builds each sale note and forecast line from these;
     * they stay null until the test assigns them.
     */
    private static Empresa empresa;
    private static UnidadeFatCliente cliente;
    private static Cfop venda;
    private static NaturezaOperacao saida;
    private static PrevVendasProduto previsao;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletes run in one unit of work; merge yields the instance bound to this session,
        // since each record was saved in an earlier unit of work.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in a unit of work of its own and logs the record for teardown, returning the same
     * object so saves can nest inside setter calls.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + SUFIXO);
        // The complement is saved first, so the person refers to a stored row.
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    /**
     * The product, sold in the month by an item of a sale note (quantity at 10.00 each), forecast
     * for the classification when a quantity is given (at 10.00 each).
     */
    private static Produto produto(String nome, double vendida, double prevista) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome + " " + SUFIXO);
        salvar(produto);
        // A sold quantity of zero or less makes no note, as for sugar; the note falls inside the
        // emission period the test later gives the BI.
        if (vendida > 0) {
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            livro.setCfop(venda);
            ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
            i.setProduto(produto);
            // The line is worth quantity times 10.00: rice 40 gives 400 and oil 7 gives 70, the
            // values the test checks.
            i.setQuantidadeTotal(vendida);
            i.setValorUnitario(10.0);
            i.setItemNotaLivroFiscal(livro);
            NotaFiscalPropria n = new NotaFiscalPropria();
            n.setEmpresa(empresa);
            n.setUnidadeFatCliente(cliente);
            n.setNaturezaOperacao(saida);
            n.setDataEmissaoNota(DateUtil.strToDate("14/09/2026", "dd/MM/yyyy"));
            i.setNotaFiscalPropria(n);
            n.setItensNotaPropria(new ArrayList<>(List.of(i)));
            salvar(n);
        }
        // A forecast quantity of zero or less leaves the product out of the forecast, as for oil;
        // the forecast total is quantity times 10.00, so rice's 50 gives 500.
        if (prevista > 0) {
            PrevVendasProdutoProduto pp = new PrevVendasProdutoProduto();
            pp.setPrevVendasProduto(previsao);
            pp.setProduto(produto);
            pp.setQuantidade(prevista);
            pp.setValorTotal(prevista * 10.0);
            salvar(pp);
        }
        return produto;
    }

    /**
     * Goal 80%: rice 40 of 50 forecast (80%) is kept; beans 10 of 20 (50%) falls below it and is
     * listed nowhere; oil, sold and not forecast, and sugar, forecast and not sold, go to their
     * lists.
     */
    @Test
    public void vendasDaClassificacaoContraAPrevisao() throws Exception {
        // These assignments fill the static fields the product helper reads, so they must come
        // before its first call.
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA CRITICAS"));
        salvar(empresa);
        ClassificacaoClientes varejo = new ClassificacaoClientes();
        varejo.setDescricao("VAREJO " + SUFIXO);
        salvar(varejo);
        Cliente c = new Cliente();
        c.setPessoa(pessoa("MERCEARIA"));
        c.setClassificacaoClientes(varejo);
        cliente = new UnidadeFatCliente();
        cliente.setCliente(salvar(c));
        salvar(cliente);
        // The sale CFOP is looked up by its code, not created, so it is not in the teardown log
        // and outlives the test.
        venda = semeado(Cfop.class, "codigo", "5.102");
        saida = new NaturezaOperacao();
        saida.setDescricao("VENDA " + SUFIXO);
        saida.setEntradaSaida((short) 1);
        salvar(saida);
        previsao = new PrevVendasProduto();
        previsao.setDescricao("PREVISAO " + SUFIXO);
        previsao.setEmpresa(empresa);
        salvar(previsao);
        // The per-classification forecast and its item tie the forecast to the retail
        // classification of the client.
        PrevVendasClassCliente porClasse = new PrevVendasClassCliente();
        porClasse.setPrevVendasProduto(previsao);
        salvar(porClasse);
        ItemPrevVendasClassCliente item = new ItemPrevVendasClassCliente();
        item.setPrevVendasClassCliente(porClasse);
        item.setClassificacaoClientes(varejo);
        salvar(item);
        // Against the 80% goal: rice 40/50 = 80% meets it, beans 10/20 = 50% misses it and appears
        // in no list, oil is sold without forecast and sugar is forecast without a sale.
        Produto arroz = produto("ARROZ", 40.0, 50.0);
        produto("FEIJAO", 10.0, 20.0);
        Produto oleo = produto("OLEO", 7.0, 0);
        Produto acucar = produto("ACUCAR", 0, 30.0);

        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        // The BI runs the class named here, given by its qualified name and its simple name.
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(BIListagemCriticasVendas.class.getName());
        codigo.setNome(BIListagemCriticasVendas.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // Parameters travel as text together with the name of their type; the period spans the
        // month of the notes and the company range holds only this company.
        dado(bi, "P_DATA_EMISSAO_INICIAL", Date.class, "2026-09-01 00:00:00");
        dado(bi, "P_DATA_EMISSAO_FINAL", Date.class, "2026-09-30 00:00:00");
        dado(bi, "P_FILTRAR_EMPRESA", Short.class, "1");
        dado(bi, "P_EMPRESA_INICIAL", Long.class, empresa.getIdentificador().toString());
        dado(bi, "P_EMPRESA_FINAL", Long.class, empresa.getIdentificador().toString());
        // The percentage of its forecast quantity that a product's sold quantity must reach to be
        // listed as sold with forecast.
        dado(bi, "P_PERCENTUAL_META", Double.class, "80");
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        // Only the retail classification's row is expected.
        assertEquals(1, linhas.size());
        Map r = linhas.get(0);
        assertEquals(varejo.getDescricao(), r.get("F_CLASSIFICACAO_CLIENTES"));
        List<Map> comTabela = (List<Map>) r.get("F_LIST_PRODUTOS_VENDIDOS_COM_TABELA");
        assertEquals(1, comTabela.size());
        assertEquals(arroz.getNome(), comTabela.get(0).get("F_PRODUTO"));
        // 40 sold of 50 forecast is 80%, and 40 at 10.00 is 400.
        assertEquals(80.0, (Double) comTabela.get(0).get("F_PERCENTUAL_QUANTIDADE"), 0.001);
        assertEquals(400.0, (Double) comTabela.get(0).get("F_VALOR_VENDIDA"), 0.001);
        List<Map> semTabela = (List<Map>) r.get("F_LIST_PRODUTOS_VENDIDOS_SEM_TABELA");
        assertEquals(1, semTabela.size());
        assertEquals(oleo.getNome(), semTabela.get(0).get("F_PRODUTO"));
        assertEquals(70.0, (Double) semTabela.get(0).get("F_VALOR_VENDIDA"), 0.001);
        List<Map> naoVendidos = (List<Map>) r.get("F_LIST_PRODUTOS_TABELA_NAO_VENDIDOS");
        assertEquals(1, naoVendidos.size());
        assertEquals(acucar.getNome(), naoVendidos.get(0).get("F_PRODUTO"));
        // Sugar appears with its forecast quantity of 30 and no sale.
        assertEquals(30.0, (Double) naoVendidos.get(0).get("F_QUANTIDADE_PREVISTA"), 0.001);
    }

    /**
     * Adds one mandatory parameter; the key doubles as its description and the type is stored by
     * class name next to the text value.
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
