/*
 * Loads grade formulas by id and picks the preferred formula of a grade color.
 */
package com.touchcomp.basementorservice.service.impl.gradeformulaproduto;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeFormulaProduto;

import org.springframework.stereotype.Service;

@Service
public class ServiceGradeFormulaProdutoImpl extends ServiceGenericImpl implements ServiceGradeFormulaProduto {

    @Override
    public GradeFormulaProduto get(Long id) {
        return get(GradeFormulaProduto.class, id);
    }

    @Override
    public Long getPrimeiroIdGradeFormulaProdutoAtiva(Long idGradeCor, EnumConstantsMentorSimNao ativas) {
        boolean somenteAtivas = ativas == EnumConstantsMentorSimNao.SIM;
        // The ativo filter and its parameter are added together, so the two parameter arrays must
        // stay in step with the query text. A formula marked principal comes first (null counts as
        // 0), then the lowest identificador.
        return first("select g.identificador from GradeFormulaProduto g where g.gradeCor.identificador = :idGradeCor"
                + (somenteAtivas ? " and g.ativo = :sim" : "")
                + " order by coalesce(g.formulacaoPrincipal, 0) desc, g.identificador", Long.class,
                somenteAtivas ? new Object[]{"idGradeCor", idGradeCor, "sim", EnumConstantsMentorSimNao.SIM.value}
                : new Object[]{"idGradeCor", idGradeCor});
    }
}
