/*
 * Builds the data of the cash flow report as a map with two keys. "saldos" holds the balances that
 * ListagemFluxoCaixaGerencial computes for the financial institutions passing the company and
 * portfolio filters. "titulos" holds a list of MovimentosTitulos, one per date. findTitulos runs
 * one HQL query that yields each title's open value at the listing date, and agrupar folds its
 * date-ordered rows into consecutive groups, so the grouping depends on the query's ordering.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * The cash flow: the balances of the accounts marked for it, and the titles still open on the
 * listing date (their value less what was settled up to it) grouped by date, payments and receipts
 * each provisioned or realized. tipoTitulos 0 takes the payables, 1 the receivables and any other
 * value both; tipoData 0 dates them by due date, 1 by due date as the compensation and any other
 * value by registration date; saldoAntecipacoes 1 keeps the titles settled in advance.
 */
class ListagemFluxoCaixa {

    /**
     * The dataIn/dataFim period restricts only the titles, and tipoSaldo reaches only putSaldos;
     * the balances are taken at dataListagem whatever the period.
     */
    public HashMap gerarFluxoCaixa(Date dataIn, Date dataFim, Short tipoTitulos, Short tipoData, Short filtrarEmpresa, Long empInicial, Long empFinal,
            Date dataListagem, Short tipoSaldo, Short saldoAntecipacoes, List<CarteiraCobranca> listCarteira) throws ExceptionService {
        ListagemFluxoCaixaGerencial gerencial = new ListagemFluxoCaixaGerencial();
        HashMap ret = new HashMap();
        ret.put("saldos", gerencial.putSaldos(gerencial.findInstituicaoFinanceiraFluxoCaixa(filtrarEmpresa, empInicial, empFinal, listCarteira), dataListagem, tipoSaldo));
        ret.put("titulos", agrupar(findTitulos(dataIn, dataFim, tipoTitulos, tipoData, filtrarEmpresa, empInicial, empFinal, dataListagem, saldoAntecipacoes, listCarteira)));
        return ret;
    }

    private List<Object[]> findTitulos(Date dataIn, Date dataFim, Short tipoTitulos, Short tipoData, Short filtrarEmpresa, Long empInicial, Long empFinal,
            Date dataListagem, Short saldoAntecipacoes, List<CarteiraCobranca> listCarteira) {
        // A null tipoData behaves like 0 and 1, so titles are dated by due date unless another
        // value is given.
        String data = tipoData == null || tipoData == 0 || tipoData == 1 ? "t.dataVencimento" : "t.dataCadastro";
        // Column 6 is the open value: a title of 1000 with settlements of 300 liquidated up to
        // dataListagem and 200 after it gives 700, and coalesce keeps the full value when there is
        // no settlement. Column 7 is the chosen date cast to date, which agrupar compares to form
        // groups.
        StringBuilder hql = new StringBuilder("select t.identificador, p.nome, t.pagRec, t.provisao, t.dataVencimento, t.valor,"
                + " t.valor - coalesce((select sum(b.valor) from BaixaTitulo b where b.titulo = t and b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao <= :dataListagem), 0)"
                + ", cast(" + data + " as date) from Titulo t join t.pessoa p where " + data + " between :dataIn and :dataFim");
        // Each optional clause is paired with a parameter set below under the same condition;
        // Hibernate fails if a named parameter is bound without its clause or left unbound with
        // it.
        if (tipoTitulos != null && (tipoTitulos == 0 || tipoTitulos == 1)) {
            hql.append(" and t.pagRec = :pagRec");
        }
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            hql.append(" and t.empresa.identificador between :empInicial and :empFinal");
        }
        // An empty or null list adds no filter and takes titles of every portfolio; binding an
        // empty list to "in" is not done.
        if (listCarteira != null && !listCarteira.isEmpty()) {
            hql.append(" and t.carteiraCobranca in (:carteiras)");
        }
        // Unless saldoAntecipacoes is exactly 1, titles marked antecipado = 1 are left out.
        if (saldoAntecipacoes == null || saldoAntecipacoes != 1) {
            hql.append(" and (t.antecipado is null or t.antecipado <> 1)");
        }
        // Ordering by the grouping date first is what lets agrupar start a new group only when the
        // date changes.
        hql.append(" order by ").append(data).append(", p.nome");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setDate("dataListagem", dataListagem).setDate("dataIn", dataIn).setDate("dataFim", dataFim);
        if (tipoTitulos != null && (tipoTitulos == 0 || tipoTitulos == 1)) {
            q.setShort("pagRec", tipoTitulos);
        }
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            // When filtrarEmpresa is 1, empInicial and empFinal are unboxed here and must not be
            // null.
            q.setLong("empInicial", empInicial).setLong("empFinal", empFinal);
        }
        if (listCarteira != null && !listCarteira.isEmpty()) {
            q.setParameterList("carteiras", listCarteira);
        }
        return q.list();
    }

    /**
     * One MovimentosTitulos per date with the open titles of that date.
     */
    private List agrupar(List<Object[]> titulos) {
        List result = new ArrayList();
        MovimentosTitulos m = null;
        for (Object[] o : titulos) {
            // Rows whose open value is 0.005 or less count as settled and are skipped before a
            // group is created, so a date whose titles are all settled gets no entry.
            double valor = o[6] == null ? 0.0 : ((Number) o[6]).doubleValue();
            if (valor <= 0.005) {
                continue;
            }
            Date data = (Date) o[7];
            // Rows dated 10, 10, 11 in that order give two groups; unordered rows would split one
            // date into several groups.
            if (m == null || !data.equals(m.getData())) {
                m = new MovimentosTitulos();
                m.setData(data);
                m.setPagProvisionado(0.0);
                m.setPagRealizado(0.0);
                m.setRecProvisionado(0.0);
                m.setRecRealizado(0.0);
                result.add(m);
            }
            // A null or zero provisao counts as provisioned; any other value counts as realized.
            boolean provisionado = o[3] == null || ((Number) o[3]).shortValue() == 0;
            // pagRec 0 adds to the payment totals and any other value to the receipt totals.
            if (((Number) o[2]).shortValue() == 0) {
                if (provisionado) {
                    m.setPagProvisionado(m.getPagProvisionado() + valor);
                } else {
                    m.setPagRealizado(m.getPagRealizado() + valor);
                }
            } else if (provisionado) {
                m.setRecProvisionado(m.getRecProvisionado() + valor);
            } else {
                m.setRecRealizado(m.getRecRealizado() + valor);
            }
            // The detail map keeps both the full title value (VALOR_TITULO) and the open value
            // used in the totals (VALOR).
            HashMap h = new HashMap();
            h.put("IDENTIFICADOR", o[0]);
            h.put("NOME", o[1]);
            h.put("PAG_REC", o[2]);
            h.put("PROVISAO", o[3]);
            h.put("DATA_VENCIMENTO", o[4]);
            h.put("VALOR_TITULO", o[5]);
            h.put("VALOR", valor);
            m.getTitulos().add(h);
        }
        return result;
    }
}
