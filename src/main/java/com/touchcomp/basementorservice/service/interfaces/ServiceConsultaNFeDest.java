package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;

import java.util.Date;

public interface ServiceConsultaNFeDest {

    /**
     * When the NF-e issued to the company were last consulted; null if never.
     */
    Date getDataUltimaConsulta();

    Object saveOrUpdate(ConsultaNFeDest consulta);
}
