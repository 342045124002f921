package mentorcore.service.impl.saldocontabil;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.List;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * The ledger accounts' balances as the screens and services ask them by name: the request holds
 * the period, the company group's identifier, the account range or one account's code and, for
 * balances by result centre, the range of centres.
 */
public class ServiceSaldoConta extends CoreService {

    public static final Logger logger = Logger.getLogger(ServiceSaldoConta.class);

    public static final String FIND_SALDOS_CONTA = "findSaldosConta";

    public static final String FIND_SALDO_CONTA_UNICA = "findSaldoContaUnica";

    public List<SaldoContaContabil> findSaldosConta(CoreRequestContext request) {
        EnumConstantsTipoSaldoRetorno tipoRetorno = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
        EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
        return find(request, (String) request.getAttribute("contaInicial"), (String) request.getAttribute("contaFinal"),
                tipoRetorno != null ? tipoRetorno : EnumConstantsTipoSaldoRetorno.TODOS_SALDOS,
                nivel != null ? nivel : EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
    }

    /**
     * The balance of the account whose code is "contaContabil"; zero values when it has none.
     */
    public SaldoContaContabil findSaldoContaUnica(CoreRequestContext request) {
        String conta = (String) request.getAttribute("contaContabil");
        List<SaldoContaContabil> saldos = find(request, conta, conta, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
        if (saldos.isEmpty()) {
            SaldoContaContabil s = new SaldoContaContabil();
            s.setCodigoPlanoConta(conta);
            return s;
        }
        return saldos.get(0);
    }

    private List<SaldoContaContabil> find(CoreRequestContext request, String contaInicial, String contaFinal,
            EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsNivelContaRet nivel) {
        EnumConstantsTipoSaldo tipoSaldo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
        EnumConstantsOrdenacao ordenacao = (EnumConstantsOrdenacao) request.getAttribute("ordenacao");
        return ConfApplicationContext.getBean(com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta.class).findSaldosConta(
                (Long) request.getAttribute("idCentroResultadoInicial"), (Long) request.getAttribute("idCentroResultadoFinal"),
                contaInicial, contaFinal, (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                (Long) request.getAttribute("grupoEmpresa"), tipoRetorno,
                tipoSaldo != null ? tipoSaldo : EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, nivel,
                ordenacao != null ? ordenacao : EnumConstantsOrdenacao.ORDEM_NUMERICA);
    }
}
