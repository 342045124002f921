package mentor.utilities.despesaviagem;

import com.touchcomp.basementor.model.vo.DespesaViagem;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.despesaviagem.exceptions.DespesaViagemNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Classe utilitária para a Despesa de Viagem.
 *
 */
public class DespesaViagemUtilities {

    private static Logger logger = Logger.getLogger(DespesaViagemUtilities.class);

    /**
     * Dado o identificador da Despesa de Viagem, recupera um objeto de Despesa de Viagem correspondente ao identificador.
     *
     * @param identificadorDespesaViagem
     * @return Despesa de Viagem recuperado com o identificador.
     * @throws DespesaViagemNotFoundException
     * @throws ExceptionService
     */
    public static DespesaViagem findDespesaViagem(Long identificadorDespesaViagem) throws DespesaViagemNotFoundException, ExceptionService {
        DespesaViagem despesaViagem = null;
        try {
            if (identificadorDespesaViagem == null) {
                despesaViagem = (DespesaViagem) FinderFrame.findOne(DAOFactory.getInstance().getDespesaViagemDAO());
            } else {
                despesaViagem = (DespesaViagem) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDespesaViagemDAO(), identificadorDespesaViagem);
            }
            // Covers both a missing key and a finder closed without a selection: either way the
            // caller gets DespesaViagemNotFoundException, never null.
            if (despesaViagem == null) {
                throw new DespesaViagemNotFoundException("Despesa de Viagem inexistente!");
            }
            return despesaViagem;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The original exception is only logged; callers see this generic message.
            throw new ExceptionService("Erro ao pesquisar a Despesa de Viagem!");
        }
    }
}
