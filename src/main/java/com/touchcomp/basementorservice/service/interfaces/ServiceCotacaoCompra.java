package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;

import java.util.Date;
import java.util.List;

public interface ServiceCotacaoCompra {

    /**
     * The company's purchase quotations in the situation, between the dates when filtrarDatas is SIM.
     */
    List<CotacaoCompra> get(EnumConstantsMentorSimNao filtrarDatas, Date dataInicial, Date dataFinal, SituacaoCotacaoCompra situacao, Empresa empresa);
}
