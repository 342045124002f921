/*
 * Loads production-phase formulations for a production routing through the service layer and
 * passes the result through Service.initialize with the product DAO before returning it. Both
 * lookups handle failure the same way: the ExceptionService is logged and replaced by one that
 * carries a fixed message.
 */
package mentor.utilities.formulacaofases;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class FormulacaoFasesUtilities {

    private static Logger logger = Logger.getLogger(FormulacaoFasesUtilities.class);

    /**
     * Returns the routing's active formulations (ativo 1) sorted by descricao. A null routing
     * yields an empty list, which still goes through Service.initialize.
     */
    public static List findFormulacaoFases(RoteiroProducao roteiroProducao) throws ExceptionService {
        try {
            List formulacoes = new ArrayList();
            if (roteiroProducao != null) {
                BaseCriteria b = BaseCriteria.create(FormulacaoFases.class);
                BaseFilter bf = b.and();
                bf.equal("roteiroProducao", roteiroProducao);
                bf.and().equal("ativo", (short) 1);
                b.ascend("descricao");

                formulacoes = Service.executeSearch(b);

            }
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), formulacoes, 1);
            return formulacoes;
        } catch (ExceptionService ex) {
            // The original exception is only logged; callers see just the generic message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as formulações de fases!");
        }

    }

    /**
     * Runs getFormulacaoFasesSugestao on the formulation-phase service with the routing as the
     * roteiroProducao attribute. A null routing skips the call, and null is then handed to
     * Service.initialize and returned.
     */
    public static FormulacaoFases findMelhorGradeFormulaFases(RoteiroProducao roteiro) throws ExceptionService {
        try {
            FormulacaoFases formulacao = null;
            if (roteiro != null) {
                formulacao = (FormulacaoFases) ServiceFactory.getServiceFormulacaoFases().execute(CoreRequestContext.newInstance().setAttribute("roteiroProducao", roteiro), "getFormulacaoFasesSugestao");
            }
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), formulacao, 1);
            return formulacao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as formulações de fases!");
        }
    }

}
