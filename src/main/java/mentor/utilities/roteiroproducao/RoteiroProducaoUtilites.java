package mentor.utilities.roteiroproducao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The production routes of a grade.
 */
public class RoteiroProducaoUtilites {

    /**
     * The active routes of the grade (of the company, when one is given), the latest linked
     * first.
     */
    public static List<RoteiroProducao> findRoteirosProducao(GradeCor gradeCor, Empresa empresa) throws ExceptionService {
        List<RoteiroProducao> roteiros = new ArrayList<RoteiroProducao>();
        if (gradeCor == null) {
            return roteiros;
        }
        BaseCriteria bc = BaseCriteria.create(RoteiroProducaoGrCor.class);
        bc.and().equal("gradeCor", gradeCor);
        bc.and().equal("roteiroProducao.ativo", (short) 1);
        if (empresa != null) {
            bc.and().equal("roteiroProducao.empresa", empresa);
        }
        bc.descend("identificador");
        for (Object o : Service.executeSearch(bc)) {
            RoteiroProducao r = ((RoteiroProducaoGrCor) o).getRoteiroProducao();
            if (!roteiros.contains(r)) {
                roteiros.add(r);
            }
        }
        return roteiros;
    }

    /**
     * The active route last linked to the grade, or null.
     */
    public static RoteiroProducao findMelhorRoteiroProducao(GradeCor gradeCor) throws ExceptionService {
        List<RoteiroProducao> roteiros = findRoteirosProducao(gradeCor, null);
        return roteiros.isEmpty() ? null : roteiros.get(0);
    }
}
