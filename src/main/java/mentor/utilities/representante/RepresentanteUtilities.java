/*
 * Looks up representatives, either by key or through a finder dialog, and can reject inactive
 * ones. It also links commission records to a rental contract, an RPS or a contract note.
 * findRepresentante adds an active check on top of findRepresentanteSemValidar, which logs
 * service-layer failures and rethrows them as a generic ExceptionService.
 * buildRepresentanteComissao turns the selected representatives into new commission rows and sets
 * aside those already in the grid. validarComissaoRepresentantes checks that the commission
 * percentages add up to at most 100.
 */
package mentor.utilities.representante;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class RepresentanteUtilities {

    /** Object Logger. */
    private static Logger logger = Logger.getLogger(RepresentanteUtilities.class);
    
    /**
     * Retorna o representante correspondente ao identificador.
     * @param identificadorRepresentante identificador do representante
     * @return representante ou null
     * @throws RepresentanteNotFoundException RepresentanteNotFoundException
     * @throws ExceptionService ExceptionService
     * @throws RepresentanteNotActiveException RepresentanteNotActiveException
     */
    public static Representante findRepresentante(Long identificadorRepresentante) throws RepresentanteNotFoundException, ExceptionService, RepresentanteNotActiveException {
        Representante representante = findRepresentanteSemValidar(identificadorRepresentante);
        // A pessoa whose ativo flag equals 0 counts as inactive; a null result, such as a
        // cancelled finder, is returned as null without the check.
        if(representante != null && representante.getPessoa().getAtivo().equals((short)0)) {
            throw new RepresentanteNotActiveException("Representante inativo!");
        }
        return representante;
    }    
    
    /**
     * Retorna o representante correspondente ao identificador.
     * @param identificadorRepresentante identificador do representante
     * @return representante ou null
     * @throws RepresentanteNotFoundException RepresentanteNotFoundException
     * @throws ExceptionService ExceptionService
     */    
    public static Representante findRepresentanteSemValidar(Long identificadorRepresentante) throws RepresentanteNotFoundException, ExceptionService {
        Representante representante = null;
        // Separates the two lookup modes: an empty finder pick is a normal null result, while an
        // unknown key raises RepresentanteNotFoundException.
        boolean showMessage = false;
        try {
            if(identificadorRepresentante == null) {
                // With no identifier the user picks the representative in the finder dialog, so
                // null here means nothing was chosen.
                representante = (Representante) FinderFrame.findOne(DAOFactory.getInstance().getRepresentanteDAO());
                showMessage = false;
            } else {
                representante = (Representante) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRepresentanteDAO(),identificadorRepresentante);
                showMessage = true;
            }
            if(representante != null) {
                // Only a representative that was found is initialized through the representative
                // DAO before it is returned.
                Service.initialize(DAOFactory.getInstance().getRepresentanteDAO(),representante, 3);
            } else if(showMessage) {
                throw new RepresentanteNotFoundException("Representante inexistente!");
            }
        } catch (ExceptionService ex) {
            // The original exception is logged with its class and replaced by a generic message,
            // so callers see only the new ExceptionService.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Representante!");
        }
        return representante;
    }
    
    /**
     * Every element of objects must be a RepresentanteContratoComissao, otherwise a
     * ClassCastException is thrown. The same instances are updated and collected, so the caller's
     * objects also point at the contract afterwards.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesContratoComissao(ContratoLocacao vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setContratoLocacao(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }
    
    /**
     * Same pattern as the contract version, but each commission record is tied to the given RPS.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesRPSComissao(Rps vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setRPS(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }
    
    /**
     * Same pattern again, tying each commission record to the contract note.
     */
    public static List<RepresentanteContratoComissao> getRepresentantesNotaComissao(NotaContratoLocacao vo, List objects) {
        List<RepresentanteContratoComissao> toReturn = new ArrayList<RepresentanteContratoComissao>();
        for (Object obj : objects) {
            RepresentanteContratoComissao representanteComissao = (RepresentanteContratoComissao) obj;
            representanteComissao.setNotaContratoLocacao(vo);
            toReturn.add(representanteComissao);
        }
        return toReturn;
    }
    
    /**
     * Sums the percentages and accepts totals up to and including 100. For example, 60.0 + 40.0
     * gives true and 60.0 + 50.0 gives false, while an empty list sums to 0 and passes.
     */
    public static boolean validarComissaoRepresentantes(List<RepresentanteContratoComissao> representantes) {
        Double totalComissao = 0.0;
        for (RepresentanteContratoComissao representante : representantes) {
            totalComissao += representante.getPercentualComissao();
        }
        return (totalComissao <= 100.0);
    }    
    
    /**
     * @param objects registros selecionados
     * @param tableObjects registros na grid
     */
    public static void buildRepresentanteComissao(List objects, List tableObjects, List<Representante> duplicated, List<RepresentanteContratoComissao> representantesComissao) {
        Representante representante;
        RepresentanteContratoComissao reprComissao;
        for (Object object : objects) {
            representante = (Representante) object;
            // checkDuplicated returns true when no grid row already holds this representative, so
            // true means a new row is added.
            if(checkDuplicated(representante,tableObjects)) {
                reprComissao = new RepresentanteContratoComissao();
                reprComissao.setRepresentante(representante);
                reprComissao.setPercentualComissao(representante.getPercentualComissao());
                representantesComissao.add(reprComissao);
            } else {
                duplicated.add(representante);
            }
        }
    }       
    
    /**
     * Compares with Representante.equals and returns false at the first match; an empty grid gives
     * true. Only tableObjects is searched, so a representative selected twice in objects produces
     * two rows.
     */
    private static boolean checkDuplicated(Representante representante, List tableObjects) {
        RepresentanteContratoComissao representanteComissao;
        for (Object obj : tableObjects) {
            representanteComissao = (RepresentanteContratoComissao) obj;
            if(representanteComissao.getRepresentante().equals(representante)) {
                return false;
            }
        }
        return true;
    }
    
}
