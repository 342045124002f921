/*
 * Fills six read-only fields with totals over a person's Titulo records, all computed by one HQL
 * query in analiseFinanceiraPessoa: total value, open balance, overdue balance, settled value, and
 * first and last issue date. Each instance shows a single side, chosen by tipo, so
 * EstatisticasGlobaisPessoaFrame builds one per side.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;

import java.awt.GridBagLayout;
import java.util.Date;

import mentor.gui.components.swing.Celulas;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

/**
 * A person's standing in the titles: as a client (tipo 0, the titles to receive from it) or as a
 * supplier (tipo 1, the titles to pay it), the value of its titles, what is open, what is overdue
 * today, what was settled, and its first and last issue dates.
 */
public class EstatisticasFinanceirasPessoaFrame extends ContatoPanel {

    private final ContatoDoubleTextField txtValorTitulos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorAberto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorVencido = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorQuitado = new ContatoDoubleTextField();
    private final ContatoDateTextField txtPrimeiraEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtUltimaEmissao = new ContatoDateTextField();

    public EstatisticasFinanceirasPessoaFrame() {
        setLayout(new GridBagLayout());
        Celulas.add(this, "Valor dos Títulos", txtValorTitulos, 0, 0, 120);
        Celulas.add(this, "Em Aberto", txtValorAberto, 1, 0, 120);
        Celulas.add(this, "Vencido", txtValorVencido, 2, 0, 120);
        Celulas.add(this, "Quitado", txtValorQuitado, 0, 1, 120);
        Celulas.add(this, "Primeira Emissão", txtPrimeiraEmissao, 1, 1, 120);
        Celulas.add(this, "Última Emissão", txtUltimaEmissao, 2, 1, 120);
        // The fields only display; their values come from the query.
        for (ContatoDoubleTextField t : new ContatoDoubleTextField[]{txtValorTitulos, txtValorAberto, txtValorVencido, txtValorQuitado}) {
            t.setReadOnly();
        }
        txtPrimeiraEmissao.setReadOnly();
        txtUltimaEmissao.setReadOnly();
    }

    public void analiseFinanceiraPessoa(Pessoa pessoa, short tipo) {
        // tipo 0 queries titles with pagRec 1 and any other tipo those with pagRec 0. coalesce
        // makes the sums 0 when the person has no titles, while min and max then come back null
        // and clear the date fields. The overdue sum counts the balance of titles whose due date
        // is before today.
        Object[] r = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(t.valor), 0), coalesce(sum(t.valorSaldo), 0),"
                        + " coalesce(sum(case when t.dataVencimento < :hoje then t.valorSaldo else 0 end), 0),"
                        + " min(t.dataEmissao), max(t.dataEmissao)"
                        + " from Titulo t where t.pessoa = :pessoa and t.pagRec = :pagRec")
                .setParameter("hoje", DateUtil.getCurrentDate()).setParameter("pessoa", pessoa)
                .setParameter("pagRec", tipo == 0 ? (short) 1 : (short) 0).uniqueResult();
        double valor = ((Number) r[0]).doubleValue();
        double aberto = ((Number) r[1]).doubleValue();
        txtValorTitulos.setDouble(valor);
        txtValorAberto.setDouble(aberto);
        txtValorVencido.setDouble(((Number) r[2]).doubleValue());
        // Settled is derived rather than queried, as total minus open balance: titles of 1000.00
        // with 300.00 still open give 700.00 settled.
        txtValorQuitado.setDouble(valor - aberto);
        txtPrimeiraEmissao.setDate((Date) r[3]);
        txtUltimaEmissao.setDate((Date) r[4]);
    }
}
