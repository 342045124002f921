/*
 * Three purchase-cost queries share one HQL filter on product and company. valor binds both
 * parameters, keeps at most one row and turns an empty or null result into 0.0.
 */
package com.touchcomp.basementorservice.components.notaterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Purchase costs of a product from the invoices received by the company.
 */
public class CompNotaTerceiros {

    /**
     * Named parameters :produto and :empresa are bound in valor; each query prepends its own
     * select.
     */
    private static final String FROM = " from ItemNotaTerceiros i where i.produto = :produto and i.notaFiscalTerceiros.empresa = :empresa";

    public static Double getCustoMedioProd(Produto produto, Empresa empresa) {
        return valor("select avg(i.valorUnitario)" + FROM, produto, empresa);
    }

    public static Double getMenorCustoProd(Produto produto, Empresa empresa) {
        return valor("select min(i.valorUnitario)" + FROM, produto, empresa);
    }

    /**
     * The unit value of the latest entry of the product.
     */
    public static Double getUltimoCustoProd(Produto produto, Empresa empresa) {
        // Entry date orders first, and the identifier breaks ties between entries of the same
        // date; valor keeps only the top row.
        return valor("select i.valorUnitario" + FROM + " order by i.notaFiscalTerceiros.dataEntrada desc, i.identificador desc", produto, empresa);
    }

    private static Double valor(String hql, Produto produto, Empresa empresa) {
        List<Double> ret = CoreBdUtil.getInstance().getSession().createQuery(hql, Double.class)
                .setParameter("produto", produto).setParameter("empresa", empresa).setMaxResults(1).list();
        // No matching entries and a null aggregate both give 0.0, so callers cannot tell "never
        // bought" from a zero cost.
        return ret.isEmpty() || ret.get(0) == null ? 0.0 : ret.get(0);
    }
}
