/*
 * Looks up a supplier's code mapping and a single mapped item, both keyed by the supplier of the
 * given billing unit.
 */
package com.touchcomp.basementorservice.service.impl.deparafornecedor;

import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceDeParaFornecedor;

import org.springframework.stereotype.Service;

@Service
public class ServiceDeParaFornecedorImpl extends ServiceGenericImpl implements ServiceDeParaFornecedor {

    @Override
    public DeParaFornecedor findDeParaFornecedor(UnidadeFatFornecedor unidade) {
        // Only the unit's fornecedor is used, so every unit of the same supplier shares a mapping;
        // the lowest identificador wins.
        return first("from DeParaFornecedor d where d.fornecedor = :fornecedor order by d.identificador", DeParaFornecedor.class,
                "fornecedor", unidade.getFornecedor());
    }

    @Override
    public DeParaFornecedorItem findDeParaFornecedorItemPorCodigo(UnidadeFatFornecedor unidade, String codigo) {
        // When a code is mapped more than once, the newest item (highest identificador) is
        // returned.
        return first("from DeParaFornecedorItem i where i.deParaFornecedor.fornecedor = :fornecedor and i.codigo = :codigo order by i.identificador desc",
                DeParaFornecedorItem.class, "fornecedor", unidade.getFornecedor(), "codigo", codigo);
    }
}
