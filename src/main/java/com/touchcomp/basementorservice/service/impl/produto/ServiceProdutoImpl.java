/*
 * Loads products by id or by bar code.
 */
package com.touchcomp.basementorservice.service.impl.produto;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceProduto;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoImpl extends ServiceGenericImpl implements ServiceProduto {

    @Override
    public Produto get(Long id) {
        return get(Produto.class, id);
    }

    @Override
    public Produto getByCodigoBarras(String codigoBarras) {
        // A grade's bar code is tried first, then the product-level CodigoBarras table; null when
        // neither has the code.
        Produto ret = first("select g.produtoGrade.produto from GradeCor g where g.codigoBarras = :codigo", Produto.class, "codigo", codigoBarras);
        if (ret == null) {
            ret = first("select c.produto from CodigoBarras c where c.codigoBarras = :codigo", Produto.class, "codigo", codigoBarras);
        }
        return ret;
    }
}
