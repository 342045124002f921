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
 * Balances of the ledger accounts (before a period, its debits and credits, after it), as the
 * balance service computes them from the entries of the companies of a group.
 */
public class ServiceSaldoConta extends CoreService {

    public static final Logger logger = Logger.getLogger(ServiceSaldoConta.class);

    public static final String FIND_SALDOS_CONTA = "findSaldosConta";
    public static final String FIND_SALDO_CONTA_UNICA = "findSaldoContaUnica";

    /**
     * Balances of the accounts from "contaInicial" to "contaFinal" (all when absent) between
     * "dataInicial" and "dataFinal" for the group "grupoEmpresa" (its id), of the kind
     * "tipoSaldo" (by result centre from "idCentroResultadoInicial" to "idCentroResultadoFinal"),
     * returning "tipoSaldoRet" and the levels "nivel"; by account code.
     */
    public List<SaldoContaContabil> findSaldosConta(CoreRequestContext request) {
        EnumConstantsTipoSaldoRetorno ret = (EnumConstantsTipoSaldoRetorno) request.getAttribute("tipoSaldoRet");
        EnumConstantsNivelContaRet nivel = (EnumConstantsNivelContaRet) request.getAttribute("nivel");
        return saldos(request, (String) request.getAttribute("contaInicial"), (String) request.getAttribute("contaFinal"),
                ret != null ? ret : EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, nivel != null ? nivel : EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
    }

    /**
     * The balance of the account of code "contaContabil", with the same period, group and kind;
     * null when the account does not exist.
     */
    public SaldoContaContabil findSaldoContaUnica(CoreRequestContext request) {
        String conta = (String) request.getAttribute("contaContabil");
        List<SaldoContaContabil> l = saldos(request, conta, conta, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);
        for (SaldoContaContabil s : l) {
            if (conta != null && conta.equals(s.getCodigoPlanoConta())) {
                return s;
            }
        }
        return null;
    }

    private List<SaldoContaContabil> saldos(CoreRequestContext request, String contaInicial, String contaFinal,
            EnumConstantsTipoSaldoRetorno ret, EnumConstantsNivelContaRet nivel) {
        EnumConstantsTipoSaldo tipo = (EnumConstantsTipoSaldo) request.getAttribute("tipoSaldo");
        return ConfApplicationContext.getBean(com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta.class).findSaldosConta(
                (Long) request.getAttribute("idCentroResultadoInicial"), (Long) request.getAttribute("idCentroResultadoFinal"),
                contaInicial, contaFinal, (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                (Long) request.getAttribute("grupoEmpresa"), ret, tipo != null ? tipo : EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                nivel, EnumConstantsOrdenacao.ORDEM_NUMERICA);
    }
}
