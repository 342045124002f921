/*
 * Checks the SPED ECF Q100 cash book, which the service calculates by operation name from an
 * unsaved SpedEcf record. The test saves a company, four accounts and a lot of four entries. It
 * names two of the accounts as the cash book's accounts and January 2020 as the period. It then
 * compares each returned row's index, date, money in, money out and running balance.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SpedEcf;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.Test;

/**
 * The cash book (Q100) of the SPED ECF, as the screen's "calcular" asks it by name of the record
 * it edits: the company's entries of the period on the cash book's accounts, a debit to one money
 * in and a credit money out, an entry between two of them left out, with the running balance.
 */
public class LivroCaixaQ100Test {

    private final List<Object> criados = new ArrayList<>();

    @After
    public void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves the object at once and records it, in order, for the reverse-order deletion.
     */
    private <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    private PlanoConta conta(String codigo) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("CONTA " + codigo);
        return salvar(p);
    }

    /**
     * The entry is only added to the lot's list. Nothing here saves it on its own.
     */
    private static void lancamento(LoteContabil lote, String data, PlanoConta deb, PlanoConta cred, double valor) {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(DateUtil.strToDate(data, "dd/MM/yyyy"));
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setHistorico("HIST " + valor);
        lote.getLancamentos().add(l);
    }

    @Test
    public void entradasESaidasDasContasDoLivroCaixa() throws Exception {
        // Runs inside the test, so the database is prepared before the first save.
        PrepararBancoDados.preparar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("EMPRESA LIVRO CAIXA");
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        salvar(empresa);
        PlanoConta caixa = conta("11101");
        PlanoConta banco = conta("11102");
        PlanoConta receita = conta("31101");
        PlanoConta despesa = conta("41101");
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        // A debit to caixa is money in: 100.0 in and a balance of 100.0.
        lancamento(lote, "10/01/2020", caixa, receita, 100.0);
        // A credit to caixa is money out: 30.0 out and a balance of 100 - 30 = 70.0.
        lancamento(lote, "15/01/2020", despesa, caixa, 30.0);
        // Both sides are cash book accounts, so the entry is left out and the balance stays 70.0.
        lancamento(lote, "20/01/2020", banco, caixa, 50.0);
        // Dated February, outside 01/01 to 31/01, so the 999.0 is left out.
        lancamento(lote, "10/02/2020", caixa, receita, 999.0);
        salvar(lote);

        // Never saved. The service receives it only through the request's "spedEcf" attribute.
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(empresa);
        sped.setDataInicial(DateUtil.strToDate("01/01/2020", "dd/MM/yyyy"));
        sped.setDataFinal(DateUtil.strToDate("31/01/2020", "dd/MM/yyyy"));
        sped.setPlanoContaLivroCaixa(new ArrayList<>());
        for (PlanoConta p : new PlanoConta[]{caixa, banco}) {
            PlanoContaLivroCaixa c = new PlanoContaLivroCaixa();
            c.setPlanoConta(p);
            c.setSpedEcf(sped);
            sped.getPlanoContaLivroCaixa().add(c);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedEcf", sped);
        List<SecfLivroCaixa> livro = (List) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularLivroCaixaQ100");

        List<String> linhas = new ArrayList<>();
        for (SecfLivroCaixa s : livro) {
            // Each row becomes "index date in out balance" in one string, so a single assertion
            // checks the whole book.
            linhas.add(s.getIndice() + " " + DateUtil.dateToStr(s.getData()) + " " + s.getValorEntrada() + " " + s.getValorSaida() + " " + s.getSaldoFinal());
        }
        assertEquals("[1 10/01/2020 100.0 0.0 100.0, 2 15/01/2020 0.0 30.0 70.0]", linhas.toString());
    }
}
