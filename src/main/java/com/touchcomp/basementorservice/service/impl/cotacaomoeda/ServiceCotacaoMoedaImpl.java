/*
 * Returns the most recent exchange rate recorded for a currency.
 */
package com.touchcomp.basementorservice.service.impl.cotacaomoeda;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoMoeda;

import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoMoedaImpl extends ServiceGenericImpl implements ServiceCotacaoMoeda {

    @Override
    public CotacaoMoeda getUltimaCotacaoMoeda(Moeda moeda) {
        // Ties on dataCotacao go to the highest identificador, so the latest row entered that day
        // wins.
        return first("from CotacaoMoeda c where c.moeda = :moeda order by c.dataCotacao desc, c.identificador desc", CotacaoMoeda.class, "moeda", moeda);
    }
}
