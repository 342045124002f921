package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The goals of a managerial control taken from the average of past balances: the balances of the
 * managerial accounts asked of the service by name exactly as the screen asks them (its whole code
 * range, realized entries of the logged company, by accrual and registration date), the debits
 * less the credits of the period per account.
 */
public class MetaControleGerencialFrameTest {

    private static final String SUFIXO = String.format("%09d", System.nanoTime() % 1000000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static PlanoContaGerencial vendas;
    private static PlanoContaGerencial despesas;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        vendas = conta("500001", "VENDAS");
        despesas = conta("500002", "DESPESAS");
        lancamento(vendas, (short) 0, 1000.0, "10/03/2026", (short) 0, (short) 1);
        lancamento(vendas, (short) 1, 250.0, "15/03/2026", (short) 0, (short) 1);
        // Settlement, provisioned and out-of-period entries stay out of the accrual balance.
        lancamento(vendas, (short) 0, 400.0, "12/03/2026", (short) 1, (short) 1);
        lancamento(vendas, (short) 0, 30.0, "12/03/2026", (short) 0, (short) 0);
        lancamento(vendas, (short) 0, 70.0, "10/05/2026", (short) 0, (short) 1);
        lancamento(despesas, (short) 1, 90.0, "20/03/2026", (short) 0, (short) 1);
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

    private static PlanoContaGerencial conta(String prefixo, String descricao) throws Exception {
        PlanoContaGerencial c = new PlanoContaGerencial();
        c.setCodigo(prefixo + SUFIXO);
        c.setDescricao(descricao);
        c.setMarca(1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        CRIADOS.add(c);
        return c;
    }

    private static void lancamento(PlanoContaGerencial conta, short debCred, Double valor, String data, short tipoLancamento, short realizado) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setPlanoContaGerencial(conta);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDebCred(debCred);
        l.setValor(valor);
        l.setDataCadastro(DateUtil.strToDate(data, "dd/MM/yyyy"));
        l.setDataPrevista(l.getDataCadastro());
        l.setTipoLancamento(tipoLancamento);
        l.setProvRealizado(realizado);
        l.setHistorico("LANCAMENTO " + valor);
        CoreBdUtil.getInstance().executeWork(s -> s.save(l));
        CRIADOS.add(l);
    }

    @Test
    public void saldosDasContasNoPeriodoComoATelaPede() throws Exception {
        Long empresa = StaticObjects.getLogedEmpresa().getIdentificador();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", DateUtil.strToDate("01/03/2026", "dd/MM/yyyy"));
        cq.setAttribute("dataFim", DateUtil.strToDate("31/03/2026", "dd/MM/yyyy"));
        cq.setAttribute("idEmpIn", empresa);
        cq.setAttribute("idEmpFim", empresa);
        cq.setAttribute("provisaoInicial", (short) 1);
        cq.setAttribute("provisaoFinal", (short) 1);
        cq.setAttribute("codigoIn", "010000000000000");
        cq.setAttribute("codigoFim", "999999999999999");
        cq.setAttribute("tipoLancamento", (short) 0);
        cq.setAttribute("tipoData", (short) 0);
        List saldos = (List) CoreServiceFactory.getServiceSaldoContaGerencial().execute(cq, "findSaldoCtbGerencial");

        List<String> nossos = new ArrayList<>();
        for (Object o : saldos) {
            SaldoContaGerencial s = (SaldoContaGerencial) o;
            if (s.getCodigo().endsWith(SUFIXO)) {
                nossos.add(s.getCodigo().substring(0, 6) + " " + s.getValorDebito() + "-" + s.getValorCredito() + "=" + s.getSaldoAtual());
            }
        }
        assertEquals("[500001 1000.0-250.0=750.0, 500002 0.0-90.0=-90.0]", nossos.toString());
    }
}
