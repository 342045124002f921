package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOp;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import java.util.List;

public interface ServiceAnalCustoProdCacheRatCustoDir {

    /**
     * The direct cost apportionments kept for the analysis.
     */
    List<AnaliseCustoCelRatOp> getAll(AnaliseCustoProd analise);
}
