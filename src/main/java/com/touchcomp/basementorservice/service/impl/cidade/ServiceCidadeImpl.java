/*
 * Finds a city by the full IBGE code, which is the state code followed by the city code.
 */
package com.touchcomp.basementorservice.service.impl.cidade;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCidade;

import org.springframework.stereotype.Service;

@Service
public class ServiceCidadeImpl extends ServiceGenericImpl implements ServiceCidade {

    @Override
    public Cidade getByCodigoIBGECompleto(String codigo) {
        // A null code, or one shorter than 3 characters, returns null without querying.
        if (codigo == null || codigo.length() < 3) {
            return null;
        }
        // The first two characters are the state code and the rest is the city code; for example,
        // "1234567" is split into "12" and "34567".
        return first("from Cidade c where c.uf.codIbge = :uf and c.codIbge = :cidade", Cidade.class,
                "uf", codigo.substring(0, 2), "cidade", codigo.substring(2));
    }
}
