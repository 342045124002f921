/*
 * Builds account balances for a company group over a date range: per account, the previous
 * balance, the period's debits and credits and the current balance. findSaldosConta runs four
 * grouped sums over accounting entries: debits and credits before the start date, and debits and
 * credits inside the range. It then loads the accounts in the code range and joins the sums to
 * them by account id. montar rolls analytic values up into synthetic accounts, derives current
 * balances, filters the lines and sorts them. somar builds each sum query from the entry side and
 * the period condition it is given.
 */
package com.touchcomp.basementorservice.service.impl.saldoconta;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceSaldoContaImpl extends ServiceGenericImpl implements ServiceSaldoConta {

    /**
     * Marca value of analytic accounts. Any other value, including null, is treated as synthetic.
     */
    private static final int ANALITICA = 1;

    @Override
    public List<SaldoContaContabil> findSaldosConta(Long idCentroResultadoInicial, Long idCentroResultadoFinal, String contaInicial, String contaFinal,
            Date dataInicial, Date dataFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        // Result-centre mode adds a centre id range to each of the four sums; otherwise entries of
        // all centres count.
        boolean porCentro = tipoSaldo == EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO;
        // The previous balance uses entries dated strictly before dataInicial. The period sums use
        // an inclusive between, so a lot dated exactly on dataInicial falls in the period and not
        // in the previous balance.
        Map<Long, Double> debAnt = somar("planoContaDeb", "lo.dataLote < :dataInicial", dataInicial, null, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal);
        Map<Long, Double> credAnt = somar("planoContaCred", "lo.dataLote < :dataInicial", dataInicial, null, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal);
        Map<Long, Double> deb = somar("planoContaDeb", "lo.dataLote between :dataInicial and :dataFinal", dataInicial, dataFinal, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal);
        Map<Long, Double> cred = somar("planoContaCred", "lo.dataLote between :dataInicial and :dataFinal", dataInicial, dataFinal, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal);
        // Only the code bounds that are given are applied; a null bound leaves that side of the
        // range open.
        Query<PlanoConta> qc = getSession().createQuery("from PlanoConta p where 1 = 1" + (contaInicial != null ? " and p.codigo >= :contaInicial" : "")
                + (contaFinal != null ? " and p.codigo <= :contaFinal" : "") + " order by p.codigo", PlanoConta.class);
        if (contaInicial != null) {
            qc.setParameter("contaInicial", contaInicial);
        }
        if (contaFinal != null) {
            qc.setParameter("contaFinal", contaFinal);
        }
        List<PlanoConta> contas = qc.list();
        List<SaldoContaContabil> saldos = new ArrayList<>();
        for (PlanoConta p : contas) {
            SaldoContaContabil s = new SaldoContaContabil();
            s.setIdPlanoConta(p.getIdentificador());
            s.setCodigoPlanoConta(p.getCodigo());
            s.setDescricaoPlanoConta(p.getDescricao());
            s.setMarca(p.getMarca());
            // Accounts with no entries get 0 from getOrDefault. Example: debits before the start
            // of 500 and credits of 200 give a previous balance of 300.
            s.setSaldoAnterior(debAnt.getOrDefault(p.getIdentificador(), 0.0) - credAnt.getOrDefault(p.getIdentificador(), 0.0));
            s.setValorDebito(deb.getOrDefault(p.getIdentificador(), 0.0));
            s.setValorCredito(cred.getOrDefault(p.getIdentificador(), 0.0));
            saldos.add(s);
        }
        return montar(saldos, tipoRetorno, nivel, ordenacao);
    }

    /**
     * Completes the balances: synthetic accounts add up the analytic ones under their code, the
     * current balance is the previous one plus debits less credits; then the level, the accounts
     * without values (when asked) and the order are applied.
     */
    static List<SaldoContaContabil> montar(List<SaldoContaContabil> saldos, EnumConstantsTipoSaldoRetorno tipoRetorno,
            EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        for (SaldoContaContabil s : saldos) {
            // A synthetic account's own sums are replaced, not added to. This loop reads only
            // analytic values, which it never changes, so the order of the list does not affect
            // the totals.
            if (s.getMarca() == null || s.getMarca() != ANALITICA) {
                String prefixo = prefixoConta(s.getCodigoPlanoConta());
                double ant = 0;
                double deb = 0;
                double cred = 0;
                for (SaldoContaContabil a : saldos) {
                    // An analytic account counts when its code starts with the prefix that
                    // prefixoConta derives from the synthetic account's code.
                    if (a.getMarca() != null && a.getMarca() == ANALITICA && a.getCodigoPlanoConta().startsWith(prefixo)) {
                        ant += a.getSaldoAnterior();
                        deb += a.getValorDebito();
                        cred += a.getValorCredito();
                    }
                }
                s.setSaldoAnterior(ant);
                s.setValorDebito(deb);
                s.setValorCredito(cred);
            }
        }
        List<SaldoContaContabil> ret = new ArrayList<>();
        for (SaldoContaContabil s : saldos) {
            // Example: a previous balance of 300, debits of 120 and credits of 70 give a current
            // balance of 350.
            s.setSaldoAtual(s.getSaldoAnterior() + s.getValorDebito() - s.getValorCredito());
            boolean analitica = s.getMarca() != null && s.getMarca() == ANALITICA;
            boolean comValor = s.getValorDebito() != 0 || s.getValorCredito() != 0 || s.getSaldoAnterior() != 0 || s.getSaldoAtual() != 0;
            // The analytic level keeps only analytic accounts; every other level keeps both kinds.
            // The "with some value or balance" return type drops accounts whose four figures are
            // all zero.
            if ((nivel != EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO || analitica)
                    && (tipoRetorno != EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0 || comValor)) {
                ret.add(s);
            }
        }
        // nullsFirst lets accounts without a description or code be sorted without failing, and
        // places them at the top.
        ret.sort(ordenacao == EnumConstantsOrdenacao.ORDEM_ALFABETICA
                ? Comparator.comparing(SaldoContaContabil::getDescricaoPlanoConta, Comparator.nullsFirst(String::compareTo))
                : Comparator.comparing(SaldoContaContabil::getCodigoPlanoConta, Comparator.nullsFirst(String::compareTo)));
        return ret;
    }

    private Map<Long, Double> somar(String lado, String periodo, Date dataInicial, Date dataFinal, Long idGrupoEmpresa, boolean porCentro,
            Long idCentroInicial, Long idCentroFinal) {
        // lado names the Lancamento association joined as the account (planoContaDeb or
        // planoContaCred). periodo is the date condition on the lot. Both are placed directly into
        // the HQL text.
        Query<Object[]> q = getSession().createQuery("select pc.identificador, sum(l.valor) from Lancamento l join l." + lado + " pc join l.loteContabil lo"
                + " where " + periodo + " and lo.empresa.empresaDados.grupoEmpresa.identificador = :grupo"
                + (porCentro ? " and l.centroResultadoContFin.identificador between :centroInicial and :centroFinal" : "")
                + " group by pc.identificador", Object[].class);
        q.setParameter("dataInicial", dataInicial).setParameter("grupo", idGrupoEmpresa);
        // dataFinal is bound only for the in-period sums, because the "before" condition has no
        // :dataFinal placeholder and Hibernate rejects binding a name the query lacks.
        if (dataFinal != null) {
            q.setParameter("dataFinal", dataFinal);
        }
        if (porCentro) {
            q.setParameter("centroInicial", idCentroInicial).setParameter("centroFinal", idCentroFinal);
        }
        Map<Long, Double> ret = new HashMap<>();
        for (Object[] r : q.list()) {
            // A null sum becomes 0. Accounts without entries in the period are absent from the map
            // rather than stored as 0.
            ret.put((Long) r[0], r[1] == null ? 0.0 : ((Number) r[1]).doubleValue());
        }
        return ret;
    }
}
