/*
 * Lists the AnaliseCustoCelRatOp rows attached to one AnaliseCustoProd, using the inherited list
 * helper, which runs the HQL in the program's database session and binds its named parameter.
 */
package com.touchcomp.basementorservice.service.impl.analcustoprodcacheratcustodir;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOp;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceAnalCustoProdCacheRatCustoDir;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceAnalCustoProdCacheRatCustoDirImpl extends ServiceGenericImpl implements ServiceAnalCustoProdCacheRatCustoDir {

    @Override
    public List<AnaliseCustoCelRatOp> getAll(AnaliseCustoProd analise) {
        // The trailing arguments pair the name "analise" with its value, as query expects. Rows
        // come ordered by identificador.
        return list("from AnaliseCustoCelRatOp r where r.analiseCustoProd = :analise order by r.identificador", AnaliseCustoCelRatOp.class,
                "analise", analise);
    }
}
