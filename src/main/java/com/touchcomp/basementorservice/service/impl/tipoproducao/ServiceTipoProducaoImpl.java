/*
 * Lists every production type through the inherited list() helper and returns the rows that query
 * gives, with no further filtering.
 */
package com.touchcomp.basementorservice.service.impl.tipoproducao;

import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoProducao;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoProducaoImpl extends ServiceGenericImpl implements ServiceTipoProducao {

    @Override
    public List<TipoProducao> findAll() {
        // The order by sorts in the database, so callers receive the types in ascending order of
        // descricao and need not sort them again.
        return list("from TipoProducao t order by t.descricao", TipoProducao.class);
    }
}
