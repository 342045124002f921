/*
 * Exercises BIIndividualCsllIrpj by calling it directly with a DataParamsBI whose additional
 * parameters carry only the apportionment id. The first test saves a company in its own group, a
 * fiscal model with a CNAE, a customer, a supplier, three own notes and one third parties' note in
 * November 2018, and an apportionment over 1 to 30 November; it then checks the three note lists
 * in the first row. The second saves an apportionment in 2031 with one presumed CSLL row, one
 * presumed IRPJ row and no notes. The static modelo is set by the first test and read by propria,
 * so propria works only after it is set. The first test cleans up through CRIADOS after the class,
 * the second through its own criados in a finally block.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoCSLLIRPJ;
import com.touchcomp.basementor.model.vo.ApuracaoCSLLPresumido;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJPresumido;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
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
 * The BI of one CSLL/IRPJ apportionment on presumed profit: its period with the CSLL and IRPJ rows
 * of the presumed tables, each with its CNAE, and the notes of the company's group in its period: the
 * sales, with the items of a fiscal model with CNAE as their base; the returns of own notes and
 * of third parties' notes, less their IPI and ICMS ST; a cancelled sale stays out.
 */
public class BIIndividualCsllIrpjTest {

    /**
     * Appended to names so this run's people and descriptions differ from earlier runs'; the
     * supplier's name with it is compared in the expected FORNECEDOR.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Set by notasDoGrupoNoPeriodoDaApuracao before it builds any note. propria attaches it to
     * every item, giving each sale item the CNAE the base depends on.
     */
    private static ModeloFiscal modelo;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    /**
     * Every object saved through salvar, in order. Records fetched through semeado are not added,
     * so they outlive apagar.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Saves in its own unit of work and returns the same object, so calls can nest inside setters.
     */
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
        // Cleared so the list no longer holds the deleted objects.
        CRIADOS.clear();
    }

    /**
     * Months count from 0 in GregorianCalendar, so 10 is November: data(10) is 10 November 2018.
     */
    private static Date data(int dia) {
        return new GregorianCalendar(2018, 10, dia).getTime();
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + SUFIXO);
        return salvar(p);
    }

    /**
     * Looked up through semeado by code rather than saved here.
     */
    private static SituacaoDocumento situacao(String codigo) throws Exception {
        return semeado(SituacaoDocumento.class, "codigo", codigo);
    }

    /**
     * A new nature each call, its description carrying the flag and SUFIXO. The test uses 1 for
     * the sales, 2 for the own return and 0 on the third parties' item.
     */
    private static NaturezaOperacao natureza(short entradaSaida) throws Exception {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("NATUREZA " + entradaSaida + " " + SUFIXO);
        n.setEntradaSaida(entradaSaida);
        return salvar(n);
    }

    /**
     * Builds an unsaved book line. Industry IPI and ICMS ST are what the expected return bases
     * subtract; commerce IPI is zeroed.
     */
    private static ItemNotaLivroFiscal livro(Cfop cfop, double total, double ipi, double st) {
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setCfop(cfop);
        l.setValorTotal(total);
        l.setVrIpiIndustria(ipi);
        l.setVrIpiComercio(0.0);
        l.setVrIcmsSt(st);
        return l;
    }

    /**
     * Makes one item per book line, each under modelo, so modelo must be set first. valorTotal is
     * set apart from the lines, which lets the test tell the items' base from the note's total.
     */
    private static NotaFiscalPropria propria(Empresa empresa, UnidadeFatCliente cliente, int numero, NaturezaOperacao nat, SituacaoDocumento sit, double valorTotal,
            ItemNotaLivroFiscal... livros) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setUnidadeFatCliente(cliente);
        n.setNumeroNota(numero);
        n.setSerie("1");
        n.setDataEmissaoNota(data(10));
        n.setNaturezaOperacao(nat);
        n.setSituacaoDocumento(sit);
        n.setValoresNfPropria(new ValoresNfPropria());
        n.getValoresNfPropria().setValorTotal(valorTotal);
        n.setItensNotaPropria(new ArrayList<>());
        for (ItemNotaLivroFiscal l : livros) {
            ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
            i.setNotaFiscalPropria(n);
            i.setModeloFiscal(modelo);
            i.setItemNotaLivroFiscal(l);
            n.getItensNotaPropria().add(i);
        }
        return salvar(n);
    }

    @Test
    public void notasDoGrupoNoPeriodoDaApuracao() throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO CSLL " + SUFIXO);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA CSLL"));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        CNAE cnae = new CNAE();
        cnae.setCodigo("4751-2/01");
        modelo = new ModeloFiscal();
        modelo.setDescricao("VENDA CSLL " + SUFIXO);
        // The CNAE is saved before the model that points to it.
        modelo.setCnae(salvar(cnae));
        salvar(modelo);
        Cliente cl = new Cliente();
        cl.setPessoa(pessoa("CLIENTE CSLL"));
        UnidadeFatCliente cliente = new UnidadeFatCliente();
        cliente.setCliente(salvar(cl));
        salvar(cliente);
        // CFOPs come from semeado by code and are not deleted afterwards.
        Cfop venda = semeado(Cfop.class, "codigo", "5.949");
        Cfop devolucao = semeado(Cfop.class, "codigo", "1.202");
        SituacaoDocumento regular = situacao("00");
        // Note 7001 has book lines of 600 and 400 but a total of 1100. The expected base of 1000
        // is therefore the lines' sum, and VALOR_TOTAL is the note's own total.
        propria(empresa, cliente, 7001, natureza((short) 1), regular, 1100.0, livro(venda, 600.0, 0, 0), livro(venda, 400.0, 0, 0));
        // Same kind of sale but with situation 02. The test expects only 7001 among the sales, so
        // this one must be left out.
        propria(empresa, cliente, 7002, natureza((short) 1), situacao("02"), 500.0, livro(venda, 500.0, 0, 0));
        // The own return: a book line of 300 with IPI 20 and ST 15.
        propria(empresa, cliente, 7003, natureza((short) 2), regular, 345.0, livro(devolucao, 300.0, 20.0, 15.0));
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa("FORNECEDOR CSLL"));
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setFornecedor(salvar(f));
        // The third parties' note is dated by its entry date, the 12th, inside the period. Its one
        // item carries the nature and the model, with a book line of 200 less IPI 10.
        NotaFiscalTerceiros t = new NotaFiscalTerceiros();
        t.setEmpresa(empresa);
        t.setUnidadeFatFornecedor(salvar(fornecedor));
        t.setNumeroNota(8001);
        t.setSerie("2");
        t.setDataEntrada(data(12));
        t.setSituacaoDocumento(regular);
        t.setValoresNfTerceiros(new ValoresNfTerceiros());
        t.getValoresNfTerceiros().setValorTotal(210.0);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(t);
        i.setModeloFiscal(modelo);
        i.setNaturezaOperacao(natureza((short) 0));
        i.setItemNotaLivroFiscal(livro(devolucao, 200.0, 10.0, 0));
        // Wrapped in a new ArrayList so the list is resizable, unlike the fixed-size list from
        // Arrays.asList.
        t.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        salvar(t);
        ApuracaoCSLLIRPJ apuracao = new ApuracaoCSLLIRPJ();
        apuracao.setEmpresa(empresa);
        apuracao.setTipoRegime((short) 0);
        // The period of 1 to 30 November holds all four notes.
        apuracao.setDataInicial(data(1));
        apuracao.setDataFinal(data(30));
        salvar(apuracao);

        // A blank BusinessIntelligence and no extra context: the BI reads the apportionment id
        // from the additional parameters.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        params.getParameters().getParamsDadosAdicionais().put("P_ID_APURACAO_CSLL_IRPJ", apuracao.getIdentificador());
        BIIndividualCsllIrpj bi = new BIIndividualCsllIrpj();
        bi.setParams(params);
        // The first row holds the three note lists read below.
        Map r = bi.processData().getData().get(0);

        List<Map> vendas = (List<Map>) r.get("NOTAS_CSLL_IRPJ");
        assertEquals(1, vendas.size());
        assertEquals(Arrays.asList(7001, 1000.0, 1100.0), Arrays.asList(vendas.get(0).get("NUMERO"), vendas.get(0).get("BASE_CALCULO"), vendas.get(0).get("VALOR_TOTAL")));
        List<Map> devolucoes = (List<Map>) r.get("NOTAS_DEV_NOTA_PROPRIA_CSLL_IRPJ");
        // 300.00 less IPI 20.00 and ICMS ST 15.00
        assertEquals(Arrays.asList(7003, 265.0), Arrays.asList(devolucoes.get(0).get("NUMERO"), devolucoes.get(0).get("BASE_CALCULO")));
        List<Map> terceiros = (List<Map>) r.get("NOTAS_DEV_NOTA_TERCEIRO_CSLL_IRPJ");
        // 190 is 200 less the IPI of 10. The supplier's name is the one given with SUFIXO to its
        // person.
        assertEquals(Arrays.asList(8001, 190.0, "FORNECEDOR CSLL " + SUFIXO), Arrays.asList(terceiros.get(0).get("NUMERO"), terceiros.get(0).get("BASE_CALCULO"),
                terceiros.get(0).get("FORNECEDOR")));
    }

    /**
     * JUnit 4 makes a new instance for each test, so this list holds only this test's records.
     */
    private final List<Object> criados = new ArrayList<>();

    private <T> T guardar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    @Test
    public void apuracaoPresumidaComCsllEIrpj() throws Exception {
        // Prepares the database inside the test as well. Everything this test saves goes through
        // guardar and is deleted in the finally block, even when an assertion fails.
        PrepararBancoDados.preparar();
        try {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("GRUPO DA APURACAO CSLL");
            EmpresaDados dados = new EmpresaDados();
            dados.setGrupoEmpresa(guardar(grupo));
            Empresa empresa = new Empresa();
            empresa.setEmpresaDados(guardar(dados));
            guardar(empresa);
            CNAE cnae = new CNAE();
            cnae.setCodigo("4711-3/02");
            cnae.setDescricao("Comercio varejista");
            guardar(cnae);
            ApuracaoCSLLIRPJ apuracao = new ApuracaoCSLLIRPJ();
            apuracao.setEmpresa(empresa);
            apuracao.setTipoRegime((short) 0);
            // January to March 2031, a period with no notes, so the three note lists are expected
            // empty.
            apuracao.setDataInicial(new GregorianCalendar(2031, 0, 1).getTime());
            apuracao.setDataFinal(new GregorianCalendar(2031, 2, 31).getTime());
            guardar(apuracao);
            ApuracaoCSLLPresumido csll = new ApuracaoCSLLPresumido();
            csll.setApuracaoCSLLIRPJ(apuracao);
            // Only the CSLL row gets the CNAE; the IRPJ row has none, so its CODIGO_CNAE is
            // expected null.
            csll.setCnae(cnae);
            csll.setBaseCalculoCSLL(12000.0);
            csll.setAliquotaCSLL(9.0);
            // The values are stored as given (9 % of 12000 is 1080, 15 % of 8000 is 1200), and the
            // BI is expected to report them unchanged.
            csll.setValorCSLL(1080.0);
            guardar(csll);
            ApuracaoIRPJPresumido irpj = new ApuracaoIRPJPresumido();
            irpj.setApuracaoCSLLIRPJ(apuracao);
            irpj.setBaseCalculoIRPJ(8000.0);
            irpj.setAliquotaIRPJ(15.0);
            irpj.setValorIRPJ(1200.0);
            guardar(irpj);

            DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
            params.getParameters().getParamsDadosAdicionais().put("P_ID_APURACAO_CSLL_IRPJ", apuracao.getIdentificador());
            BIIndividualCsllIrpj bi = new BIIndividualCsllIrpj();
            bi.setParams(params);
            // Here init and isValidData run before processData, in that order; the validation
            // result is not checked.
            bi.init();
            bi.isValidData(params);
            List<Map> linhas = bi.processData().getData();

            assertEquals(1, linhas.size());
            Map l = linhas.get(0);
            // The row names the group of the apportionment's company.
            assertEquals(grupo.getIdentificador(), l.get("ID_GRUPO_EMPRESA"));
            Map c = (Map) ((List) l.get("CSLL")).get(0);
            assertEquals(Arrays.asList(12000.0, 9.0, 1080.0, "4711-3/02"), Arrays.asList(c.get("BASE_CALCULO"), c.get("ALIQUOTA_CSLL"), c.get("VALOR_CSLL"), c.get("CODIGO_CNAE")));
            Map i = (Map) ((List) l.get("IRPJ")).get(0);
            assertEquals(Arrays.asList(8000.0, 15.0, 1200.0, null), Arrays.asList(i.get("BASE_CALCULO"), i.get("ALIQUOTA_IRPJ"), i.get("VALOR_IRPJ"), i.get("CODIGO_CNAE")));
            assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(((List) l.get("NOTAS_CSLL_IRPJ")).size(), ((List) l.get("NOTAS_DEV_NOTA_PROPRIA_CSLL_IRPJ")).size(),
                    ((List) l.get("NOTAS_DEV_NOTA_TERCEIRO_CSLL_IRPJ")).size()));
        } finally {
            // Newest first, merging each detached object back before delete, as apagar does.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
