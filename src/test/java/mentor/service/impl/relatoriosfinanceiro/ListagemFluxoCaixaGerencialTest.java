/*
 * Checks the managerial cash flow's grouping of open titles by due date. The one test saves a
 * company, a person, a charge situation and a wallet, then two titles due ten days from today,
 * each with one managerial entry on its own account. It calls "gerarFluxoCaixaGerencial" on the
 * financial reports service and checks the single day row. Saved objects are kept in the static
 * criados and deleted in reverse after the class.
 */
package mentor.service.impl.relatoriosfinanceiro;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managerial cash flow (ListagemFluxoGerencialFrame's "calcular"): the open titles of the
 * period, each valued by its managerial ledger entries, summed per due date into payments and
 * receipts, provisioned or realized.
 */
public class ListagemFluxoCaixaGerencialTest {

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
    public void titulosSomadosPorDataPelosLancamentosGerenciais() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Pessoa do fluxo gerencial");
        pessoa = salvar(pessoa);
        SituacaoCobranca situacao = new SituacaoCobranca();
        situacao.setTipoCobranca((short) 0);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira do fluxo");
        carteira.setSituacaoCobranca(salvar(situacao));
        carteira.setDiasCompensacao(2);
        carteira = salvar(carteira);
        // Today's date without time plus ten days; the due-date window below is one day either
        // side, so only this date is listed.
        Date vencimento = DateUtil.nextDays(DateUtil.dataSemHora(new Date()), 10);
        // a payable provisioned of 200 whose entry is 300, and a receivable realized of 80
        salvar(titulo(empresa, pessoa, carteira, vencimento, (short) 0, (short) 0, 200.0, "9.01", 300.0));
        // Receivable and realized, with an entry equal to the title value, 80.
        salvar(titulo(empresa, pessoa, carteira, vencimento, (short) 1, (short) 1, 80.0, "9.02", 80.0));

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataListagem", DateUtil.dataSemHora(new Date()));
        r.setAttribute("dataVencInicial", DateUtil.nextDays(vencimento, -1));
        r.setAttribute("dataVencFinal", DateUtil.nextDays(vencimento, 1));
        r.setAttribute("tipoRelatorio", (short) 0);
        r.setAttribute("tipoData", (short) 0);
        // Filtering on the fresh company alone keeps other titles in the database out of the
        // totals.
        r.setAttribute("filtrarEmpresa", (short) 1);
        r.setAttribute("empresaInicial", empresa.getIdentificador());
        r.setAttribute("empresaFinal", empresa.getIdentificador());
        r.setAttribute("tipoSaldo", (short) 0);
        r.setAttribute("provisaoInicial", (short) 0);
        // The provision range 0 to 1 takes in both titles; the wallet list is left empty.
        r.setAttribute("provisaoFinal", (short) 1);
        r.setAttribute("carteirasCobranca", new ArrayList());
        HashMap h = (HashMap) ServiceFactory.getServiceRelatoriosFinanceiro().execute(r, "gerarFluxoCaixaGerencial");

        // One MovimentosTitulos per due date; both titles share a date, so one row is expected.
        List titulos = (List) h.get("titulos");
        assertEquals(1, titulos.size());
        MovimentosTitulos dia = (MovimentosTitulos) titulos.get(0);
        // Rebuilt as a plain Date, because equals between a Date and a subclass of Date returned
        // by getData can fail even at the same instant.
        assertEquals(vencimento, new Date(dia.getData().getTime()));
        // 300 comes from the entry and not from the title's 200, so titles are valued by their
        // managerial entries.
        assertEquals(300.0, dia.getPagProvisionado(), 0.001);
        assertEquals(80.0, dia.getRecRealizado(), 0.001);
        assertEquals(0.0, dia.getPagRealizado() + dia.getRecProvisionado(), 0.001);
        // The first title of the day is expected to be the payable on account 9.01.
        Map linha = (Map) dia.getTitulos().get(0);
        assertEquals("9.01", linha.get("CODIGO"));
        assertEquals("Pessoa do fluxo gerencial", linha.get("NOME"));
    }

    /**
     * Builds an unsaved title; its account and entry are saved here first, and the caller saves
     * the title.
     */
    private static Titulo titulo(Empresa empresa, Pessoa pessoa, CarteiraCobranca carteira, Date vencimento, short pagRec, short provisao, Double valor,
            String conta, Double valorLancamento) throws Exception {
        PlanoContaGerencial plano = new PlanoContaGerencial();
        plano.setCodigo(conta);
        plano.setDescricao("Conta " + conta);
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setEmpresa(empresa);
        lancamento.setPlanoContaGerencial(salvar(plano));
        lancamento.setValor(valorLancamento);
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setCarteiraCobranca(carteira);
        t.setPagRec(pagRec);
        t.setProvisao(provisao);
        t.setValor(valor);
        t.setDataEmissao(DateUtil.dataSemHora(new Date()));
        t.setDataVencimento(vencimento);
        // Wrapped in an ArrayList because Arrays.asList is fixed-size, and the title's list may be
        // added to.
        t.setLancCtbGerencial(new ArrayList(Arrays.asList(salvar(lancamento))));
        return t;
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
