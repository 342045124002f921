/*
 * Computes a supplier unit's delivery efficiency as the percentage of its due purchase orders that
 * are closed.
 */
package com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;

import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceLeadTimeFornecedorAvalImpl extends ServiceGenericImpl implements ServiceLeadTimeFornecedorAval {

    @Override
    public Double getEficiencia(UnidadeFatFornecedor unidade) {
        // Counts the unit's non-cancelled orders whose expected billing date is now or earlier,
        // and how many of them are closed.
        Object[] r = first("select count(o), sum(case when o.statusOrdemCompra.status = :fechada then 1 else 0 end) from OrdemCompra o"
                + " where o.unidadeFatFornecedor = :unidade and o.dataPrevFaturamento <= :hoje and o.statusOrdemCompra.status <> :cancelada",
                Object[].class, "fechada", EnumConstOrdemCompraStatus.FECHADA.value, "unidade", unidade, "hoje", new Date(),
                "cancelada", EnumConstOrdemCompraStatus.CANCELADO.value);
        long total = r != null && r[0] != null ? ((Number) r[0]).longValue() : 0;
        // With no such orders the result is null rather than a division by zero; for example, 6
        // closed of 8 gives 6 * 100 / 8 = 75.0.
        return total == 0 ? null : ((Number) r[1]).doubleValue() * 100.0 / total;
    }
}
