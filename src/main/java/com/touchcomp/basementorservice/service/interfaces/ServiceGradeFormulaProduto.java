package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

public interface ServiceGradeFormulaProduto {

    GradeFormulaProduto get(Long id);

    /**
     * Id of the first formulation of the grade (the main one first), only the active ones when
     * ativas is SIM; null when there is none.
     */
    Long getPrimeiroIdGradeFormulaProdutoAtiva(Long idGradeCor, EnumConstantsMentorSimNao ativas);
}
