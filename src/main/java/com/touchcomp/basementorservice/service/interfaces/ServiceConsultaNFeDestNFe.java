package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.List;

public interface ServiceConsultaNFeDestNFe {

    /**
     * The active NF-e consulted that have no manifestation event yet.
     */
    List<ConsultaNFeDestNFe> getNFeConsultadasSemManifesto();
}
