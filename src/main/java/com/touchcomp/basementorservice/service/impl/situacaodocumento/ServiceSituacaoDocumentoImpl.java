/*
 * Looks up the stored document situation whose codigo equals the value carried by an enum
 * constant, using the inherited first() query helper of ServiceGenericImpl.
 */
package com.touchcomp.basementorservice.service.impl.situacaodocumento;

import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSituacaoDocumento;

import org.springframework.stereotype.Service;

@Service
public class ServiceSituacaoDocumentoImpl extends ServiceGenericImpl implements ServiceSituacaoDocumento {

    @Override
    public SituacaoDocumento get(EnumConstSituacaoDocumento situacao) {
        // situacao.value is bound to :codigo, so a null situacao throws NullPointerException
        // before any query runs. What first() returns for no match or several matches is decided
        // in ServiceGenericImpl.
        return first("from SituacaoDocumento s where s.codigo = :codigo", SituacaoDocumento.class, "codigo", situacao.value);
    }
}
