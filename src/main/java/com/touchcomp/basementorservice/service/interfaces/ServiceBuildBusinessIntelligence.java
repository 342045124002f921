package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Map;

public interface ServiceBuildBusinessIntelligence {

    /**
     * Runs the BI with its parameters and the ones given, and returns its rows.
     */
    DataResultBI gerarBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, Pessoa pessoa, Map parametros) throws ExceptionBuildBI;

    /**
     * Runs the BI and fills its report; a file format is also exported to a temporary file.
     */
    DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, Empresa empresa, Usuario usuario, Pessoa pessoa, Map parametros) throws ExceptionBuildBI;
}
