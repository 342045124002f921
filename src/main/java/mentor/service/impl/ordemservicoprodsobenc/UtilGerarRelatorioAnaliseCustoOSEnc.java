/*
 * Each report row comes from one HQL query with one correlated subquery per cost figure. Four more
 * columns follow the first four selected values: materials (4), event components (5), event hours
 * (6) and hour cost of the cells (7). The loop adds the three costs together and divides the total
 * by the foreseen quantity. The open-only filter and the code range filter are optional, and each
 * is appended only when its flag is 1.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * The cost of each made-to-order service order: the materials its events' requisitions took (at
 * their average cost), the cost components of its events, the hours of its events at the cost
 * per hour of the cells of their phases, the total and the cost of a unit produced.
 */
public class UtilGerarRelatorioAnaliseCustoOSEnc {

    /**
     * Returns one HashMap per order, in identifier order, keyed by the report field names.
     */
    public Collection processarAnaliseCustoOSSobEncomenda(Short exibirSomenteOsAberto, Short filtrarOS, Long codInicial, Long codFinal) {
        // The "where 1 = 1" lets each optional filter be appended as " and ...". The left joins
        // keep orders with no product, which then get a null PRODUTO. Every subquery is wrapped in
        // coalesce, so columns 4 to 7 are never null.
        StringBuilder hql = new StringBuilder("select o.identificador, p.nome, o.quantidadePrevProd, o.dataFechamento,"
                + " (select coalesce(sum(i.quantidadeTotal * i.valorPrecoMedioCont), 0) from ItemRequisicao i, EventoOsProdSobEnc e"
                + "   where i.requisicao = e.requisicao and e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc = o),"
                + " (select coalesce(sum(c.valorReal), 0) from ItemCompCustoEvtEnc c where c.evtOsSobEncomenda.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc = o),"
                + " (select coalesce(sum(e.horaEvento), 0) from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc = o),"
                + " (select coalesce(sum(e.horaEvento * cel.valorCustoHora), 0) from EventoOsProdSobEnc e join e.faseProdutiva f join f.celulaProdutiva cel"
                + "   where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc = o)"
                + " from OrdemServicoProdSobEnc o left join o.gradeCor g left join g.produtoGrade pg left join pg.produto p where 1 = 1");
        if (UtilGerarRelatorioPosOS.isSim(exibirSomenteOsAberto)) {
            hql.append(" and o.dataFechamento is null");
        }
        if (UtilGerarRelatorioPosOS.isSim(filtrarOS)) {
            hql.append(" and o.identificador between :codInicial and :codFinal");
        }
        hql.append(" order by o.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // The named parameters exist only when the clause at 202 was appended, so both checks must
        // test the same flag.
        if (UtilGerarRelatorioPosOS.isSim(filtrarOS)) {
            q.setLong("codInicial", codInicial).setLong("codFinal", codFinal);
        }
        List<HashMap> ret = new ArrayList<>();
        for (Object[] o : (List<Object[]>) q.list()) {
            HashMap h = new HashMap();
            h.put("ID_OS", o[0]);
            h.put("PRODUTO", o[1]);
            h.put("QUANTIDADE", o[2]);
            h.put("DATA_FECHAMENTO", o[3]);
            double materiais = ((Number) o[4]).doubleValue();
            double componentes = ((Number) o[5]).doubleValue();
            // The cells' cost is hours times cost per hour, per event: 3 hours in a cell at 50 per
            // hour adds 150.
            double celulas = ((Number) o[7]).doubleValue();
            double total = materiais + componentes + celulas;
            h.put("CUSTO_MATERIAIS", materiais);
            h.put("CUSTO_COMPONENTES", componentes);
            h.put("HORAS", ((Number) o[6]).doubleValue());
            h.put("CUSTO_CELULAS", celulas);
            h.put("CUSTO_TOTAL", total);
            // The foreseen quantity, unlike the summed columns, can be null; it counts as 0.
            double quantidade = o[2] == null ? 0.0 : ((Number) o[2]).doubleValue();
            // The unit cost is null when there is no positive quantity, for example 0 or null. A
            // total of 300 over 4 units gives 75.
            h.put("CUSTO_UNITARIO", quantidade > 0 ? total / quantidade : null);
            ret.add(h);
        }
        return ret;
    }
}
