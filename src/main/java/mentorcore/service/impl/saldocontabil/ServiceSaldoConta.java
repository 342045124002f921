/*
 * Answers ledger balance requests by passing request attributes to the balance service bean taken
 * from the application context. Both public methods go through findSaldos, which reads the
 * result-centre range, dates, company group and balance kind from the request and always asks for
 * numeric order. The two methods differ only in the account bounds, return kind and level they
 * pass. The class holds no per-call state, only constants.
 */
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

import java.util.Date;
import java.util.List;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * The ledger accounts' balances, as the balance bean (ServiceSaldoConta of basementorservice)
 * sums them, for the request's dates, company group and accounts.
 */
public class ServiceSaldoConta extends CoreService {

    public static final Logger logger = Logger.getLogger(ServiceSaldoConta.class);

    /**
     * Each constant holds the exact name of one of the two public methods below.
     */
    public static final String FIND_SALDOS_CONTA = "findSaldosConta";
    public static final String FIND_SALDO_CONTA_UNICA = "findSaldoContaUnica";

    /**
     * The balances of the accounts from "contaInicial" to "contaFinal" (open bounds when absent).
     */
    public List<SaldoContaContabil> findSaldosConta(CoreRequestContext request) {
        // The return kind and the level are taken from the request as they are, so either may
        // reach the balance service as null.
        return findSaldos(request, (String) request.getAttribute("contaInicial"), (String) request.getAttribute("contaFinal"),
                (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet"), (EnumConstantsNivelContaRet) request.getAttribute("nivel"));
    }

    /**
     * The balance of the account "contaContabil" (all its balances, at every level), null when it
     * has none.
     */
    public SaldoContaContabil findSaldoContaUnica(CoreRequestContext request) {
        // A single account is asked for as a range whose two ends are that same account.
        String conta = (String) request.getAttribute("contaContabil");
        List<SaldoContaContabil> saldos = findSaldos(request, conta, conta, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
        // Only the first balance of the list is returned, in the numeric order asked for below.
        return saldos.isEmpty() ? null : saldos.get(0);
    }

    private List<SaldoContaContabil> findSaldos(CoreRequestContext request, String contaInicial, String contaFinal, EnumConstantsTipoSaldoRetorno tipoRetorno,
            EnumConstantsNivelContaRet nivel) {
        // tipoSaldo is passed as the request holds it, null included, and the order is always
        // ORDEM_NUMERICA. Every attribute is cast, so a value of another type fails with
        // ClassCastException.
        return ConfApplicationContext.getBean(com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta.class).findSaldosConta(
                (Long) request.getAttribute("idCentroResultadoInicial"), (Long) request.getAttribute("idCentroResultadoFinal"), contaInicial, contaFinal,
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"), (Long) request.getAttribute("grupoEmpresa"),
                tipoRetorno, (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo"), nivel, EnumConstantsOrdenacao.ORDEM_NUMERICA);
    }

    private List<SaldoContaContabil> saldos(CoreRequestContext request, String contaInicial, String contaFinal,
            EnumConstantsTipoSaldoRetorno ret, EnumConstantsNivelContaRet nivel) {
        // Makes the same call as findSaldos, except that a missing tipoSaldo becomes
        // TIPO_SALDO_GERAL.
        EnumConstantsTipoSaldo tipo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
        return ConfApplicationContext.getBean(com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta.class).findSaldosConta(
                (Long) request.getAttribute("idCentroResultadoInicial"), (Long) request.getAttribute("idCentroResultadoFinal"),
                contaInicial, contaFinal, (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                (Long) request.getAttribute("grupoEmpresa"), ret, tipo != null ? tipo : EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                nivel, EnumConstantsOrdenacao.ORDEM_NUMERICA);
    }
}
