/*
 * Exposes the date of the latest NFe destination query and a saveOrUpdate that delegates to the
 * generic service.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedest;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDest;

import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestImpl extends ServiceGenericImpl implements ServiceConsultaNFeDest {

    @Override
    public Date getDataUltimaConsulta() {
        // The max over no rows is null, so callers get null before any query was recorded.
        return first("select max(c.dataConsulta) from ConsultaNFeDest c", Date.class);
    }

    @Override
    public Object saveOrUpdate(ConsultaNFeDest consulta) {
        return super.saveOrUpdate(consulta);
    }
}
