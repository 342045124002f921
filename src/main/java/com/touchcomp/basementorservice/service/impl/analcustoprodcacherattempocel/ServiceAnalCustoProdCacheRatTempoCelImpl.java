/*
 * Lists the AnaliseCustoCelProdRateio rows attached to one AnaliseCustoProd, using the inherited
 * list helper, which runs the HQL in the program's database session and binds its named parameter.
 */
package com.touchcomp.basementorservice.service.impl.analcustoprodcacherattempocel;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceAnalCustoProdCacheRatTempoCel;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceAnalCustoProdCacheRatTempoCelImpl extends ServiceGenericImpl implements ServiceAnalCustoProdCacheRatTempoCel {

    @Override
    public List<AnaliseCustoCelProdRateio> getAll(AnaliseCustoProd analise) {
        // The trailing arguments pair the name "analise" with its value, as query expects. Rows
        // come sorted by identificador.
        return list("from AnaliseCustoCelProdRateio r where r.analiseCustoProd = :analise order by r.identificador", AnaliseCustoCelProdRateio.class,
                "analise", analise);
    }
}
