package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import java.util.List;

public interface ServiceAnalCustoProdCacheRatTempoCel {

    /**
     * The hours and apportionment weights kept for each production cell of the analysis.
     */
    List<AnaliseCustoCelProdRateio> getAll(AnaliseCustoProd analise);
}
