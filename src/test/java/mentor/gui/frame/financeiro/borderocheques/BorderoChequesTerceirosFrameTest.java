package mentor.gui.frame.financeiro.borderocheques;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The third-party cheques offered to a bordero, through the service the screen calls by name with
 * the request it builds: those of the origin wallet that entered and fall due in the periods and
 * were not given in a payment.
 */
public class BorderoChequesTerceirosFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static CarteiraCobranca origem;
    private static ChequeTerceiros oferecido;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        origem = carteira("CARTEIRA CHEQUES " + System.nanoTime());
        CarteiraCobranca outra = carteira("OUTRA CARTEIRA " + System.nanoTime());
        oferecido = cheque(1, origem, "03/09/2026", "20/09/2026");
        cheque(2, outra, "03/09/2026", "20/09/2026");
        cheque(3, origem, "03/09/2026", "20/11/2026");
        cheque(4, origem, "03/07/2026", "20/09/2026");
        GrupoDeBaixaFormas pagamento = salvar(new GrupoDeBaixaFormas());
        ChequeTerceiros dadoEmPagamento = cheque(5, origem, "03/09/2026", "20/09/2026");
        dadoEmPagamento.setGrupoDeBaixaFormasPag(pagamento);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(dadoEmPagamento));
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

    private static CarteiraCobranca carteira(String nome) throws Exception {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setNome(nome);
        return salvar(c);
    }

    private static ChequeTerceiros cheque(int numero, CarteiraCobranca carteira, String entrada, String vencimento) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setNumero(numero);
        c.setValor(100.0 * numero);
        c.setCarteiraCobranca(carteira);
        c.setDataEntrada(DateUtil.strToDate(entrada, "dd/MM/yyyy"));
        c.setDataVencimento(DateUtil.strToDate(vencimento, "dd/MM/yyyy"));
        return salvar(c);
    }

    @Test
    public void chequesDaCarteiraNosPeriodosAindaNaoDadosEmPagamento() throws Exception {
        CoreRequestContext parametros = new CoreRequestContext();
        parametros.setAttribute("dataEmissaoInicial", DateUtil.strToDate("01/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataEmissaoFinal", DateUtil.strToDate("30/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataVencimentoInicial", DateUtil.strToDate("01/09/2026", "dd/MM/yyyy"));
        parametros.setAttribute("dataVencimentoFinal", DateUtil.strToDate("31/10/2026", "dd/MM/yyyy"));
        parametros.setAttribute("tipo", ((short) 1));
        parametros.setAttribute("carteira", origem);
        List cheques = (List) ServiceFactory.getServiceBorderoChequesTerceiros().execute(parametros, "findChequesTerceiros");
        assertEquals(1, cheques.size());
        assertEquals(oferecido.getIdentificador(), ((ChequeTerceiros) cheques.get(0)).getIdentificador());
    }
}
