package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The yearly balances of the accounts, written by the accounting closing.
 */
public class SaldoContaAnoService extends Service {

    public static final String DELETA_SALDOS_ANUAIS_FECHAMENTO = "deletaSaldosAnuaisFechamento";

    /**
     * Deletes the yearly balances of year "ano".
     */
    public Integer deletaSaldosAnuaisFechamento(CoreRequestContext request) {
        Long ano = (Long) request.getAttribute("ano");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("delete from SaldoContaAno s where s.ano = :ano").setInteger("ano", ano.intValue()).executeUpdate();
    }
}
