/*
 * Works out how a cooperative's surplus is split among its members in proportion to their net
 * invoiced sales. One grouped query sums the company's own-invoice values per member and per
 * operation direction. A first loop folds those rows into one item per member and keeps a running
 * net total over all of them. A second loop turns each member's net into a rounded percentage of
 * that total and a rounded share of the amount to distribute.
 */
package mentorcore.service.impl.distribuicaosobracooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.ContatoFormatUtil;

import org.hibernate.Session;

public class ServiceDistribuicaoSobraCooperado extends CoreService {

    /**
     * One item per cooperative member with own invoices of the company ("empresa") issued between
     * "dataInicial" and "dataFinal" to or from the member's client, not cancelled, denied or
     * voided: the outgoing ones are its sales, the incoming ones its returns. Each member's share
     * of "valorDistribuicao" is its sales less returns over the total of all members.
     */
    public List<ItemDistribuicaoSobraCooperado> calcularValoresDistribuicaoSobra(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Joining Cooperado through the billing unit's client drops invoices of clients who are
        // not members, and grouping by member and direction gives one row per member and direction
        // value.
        List<Object[]> totais = s.createQuery("select c.identificador, nat.entradaSaida, sum(v.valorTotal) from NotaFiscalPropria n"
                + " join n.naturezaOperacao nat join n.valoresNfPropria v left join n.situacaoDocumento sd join n.unidadeFatCliente u, Cooperado c"
                + " where c.cliente = u.cliente and n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal"
                + " and (sd is null or sd.codigo not in (:semValor)) group by c.identificador, nat.entradaSaida order by c.identificador")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameterList("semValor", Arrays.asList("02", "03", "04", "05")).list();
        // Insertion order keeps the members in the query's identifier order, so the returned list
        // follows it too.
        Map<Long, ItemDistribuicaoSobraCooperado> itens = new LinkedHashMap<>();
        Double total = 0.0;
        for (Object[] t : totais) {
            ItemDistribuicaoSobraCooperado item = itens.get((Long) t[0]);
            if (item == null) {
                item = new ItemDistribuicaoSobraCooperado();
                item.setCooperado(s.get(Cooperado.class, (Long) t[0]));
                item.setValorVenda(0.0);
                item.setValorDevolucao(0.0);
                item.setTitulos(new ArrayList<>());
                itens.put((Long) t[0], item);
            }
            // A sum whose values are all null comes back as null and counts as zero.
            Double valor = t[2] != null ? (Double) t[2] : 0.0;
            // Any direction other than 1 counts as a return, so it raises the member's returns and
            // lowers the net total.
            if (((Short) t[1]) == 1) {
                item.setValorVenda(item.getValorVenda() + valor);
                total += valor;
            } else {
                item.setValorDevolucao(item.getValorDevolucao() + valor);
                total -= valor;
            }
        }
        Double valorDistribuicao = (Double) request.getAttribute("valorDistribuicao");
        for (ItemDistribuicaoSobraCooperado item : itens.values()) {
            // Example: sales 600 and returns 100 over a net total of 1000 give (600 - 100) / 1000
            // * 100 = 50, and a distribution of 2000 then gives 1000. A net total of zero or less
            // gives every member 0. The value is taken from the unrounded percentage, not from the
            // rounded one stored on the item.
            Double perc = total > 0 ? ((item.getValorVenda() - item.getValorDevolucao()) / total) * 100 : 0.0;
            item.setPercDistribuicao(ContatoFormatUtil.arrredondarNumero(perc, 2));
            item.setValorDistribuicao(ContatoFormatUtil.arrredondarNumero((valorDistribuicao != null ? valorDistribuicao : 0.0) * perc / 100, 2));
        }
        return new ArrayList<>(itens.values());
    }
}
