/*
 * Finds the row of a base price table for one product with a single HQL query, which the inherited
 * first() helper runs with the table and the product bound as named parameters.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;

import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaPrecoBaseProdutoImpl extends ServiceGenericImpl implements ServiceTabelaPrecoBaseProduto {

    @Override
    public TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecoBase tabela, Produto produto) {
        // The arguments after the class alternate name and value, "tabela" with tabela and then
        // "produto" with produto, and each name matches a :token in the query. The query keeps
        // both conditions, so a row is returned only when both match.
        return first("from TabelaPrecoBaseProduto t where t.tabelaPrecoBase = :tabela and t.produto = :produto", TabelaPrecoBaseProduto.class,
                "tabela", tabela, "produto", produto);
    }
}
