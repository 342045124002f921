/*
 * Contract that maps an EnumConstSituacaoDocumento constant to its stored SituacaoDocumento. The
 * implementation finds that row by the constant's code value.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;

public interface ServiceSituacaoDocumento {

    SituacaoDocumento get(EnumConstSituacaoDocumento situacao);
}
