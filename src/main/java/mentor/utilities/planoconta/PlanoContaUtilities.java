/*
 * Looks up accounting chart accounts, either through an interactive finder dialog or by their
 * reduced code, and where needed requires the account to be analytic, meaning marca equals 1. A
 * missing match raises ContaNotFoundException or PlanoContaGerencialNotFoundException, and a
 * non-analytic account raises ContaSinteticaException. Service errors in the code lookups are
 * logged and then rethrown unchanged.
 */
package mentor.utilities.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class PlanoContaUtilities {

    /**
     * The logger is registered under the PlanoConta class and is shared by the code lookups to log
     * service errors before rethrowing them.
     */
    private static Logger logger = Logger.getLogger(PlanoConta.class);

    /**
     * A null identifier opens the finder, and any other value is looked up by primary key. A null
     * result from either path throws, so this method never returns null.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(Long identificador) throws ExceptionService, PlanoContaGerencialNotFoundException {
        PlanoContaGerencial planoConta = null;
        if (identificador == null) {
            planoConta = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            planoConta = (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), identificador);
        }
        if (planoConta == null) {
            throw new PlanoContaGerencialNotFoundException();
        }
        return planoConta;
    }

    /**
     * Returns null when the finder yields nothing. A chosen account whose marca is not 1 throws
     * instead of being returned.
     */
    public static PlanoConta findPlanoContaAnalitico() throws ContaSinteticaException {
        PlanoConta conta = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (conta != null) {
            if (conta.getMarca().intValue() == 1) {
                return conta;
            } else {
                throw new ContaSinteticaException("Conta Sintética.");
            }
        }
        return null;
    }

    /**
     * Opens the finder for several accounts and keeps only those whose marca equals 1. It returns
     * an empty list when nothing qualifies.
     */
    public static List findPlanoContaAnaliticos() {
        List aux = new ArrayList();
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        for (Object obj : lista) {
            PlanoConta conta = (PlanoConta) obj;
            if (conta.getMarca().equals(1)) {
                aux.add(obj);
            }
        }
        return aux;
    }

    /**
     * A null code opens the finder, a blank code returns null, and any other code is passed
     * through completaZeros to length 5 before it is matched against reduzida.
     */
    public static PlanoConta findPlanoContaAnalitico(String contaReduzida) throws ContaSinteticaException, ExceptionService, ContaNotFoundException {
        try {
            if (contaReduzida == null) {
                return findPlanoContaAnalitico();
            } else if (contaReduzida.trim().length() <= 0) {
                return null;
            } else {
                contaReduzida = ToolString.completaZeros(contaReduzida, 5, true);
                Collection contas = null;
                contas = (Collection) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOPlanoConta(), "reduzida", contaReduzida, 0, null, true);
                if ((contas == null) || contas.isEmpty()) {
                    throw new ContaNotFoundException("Plano de Contas não encontrado com a reduzida: " + contaReduzida);
                }
                // When several accounts share the code, only the first one returned is used and
                // checked.
                PlanoConta conta = (PlanoConta) contas.iterator().next();
                if (conta.getMarca().intValue() != 1) {
                    throw new ContaSinteticaException("Conta Sintética.");
                }
                return conta;
            }
        } catch (ExceptionService e) {
            // Only ExceptionService is logged here. ContaNotFoundException and
            // ContaSinteticaException leave the method without being logged.
            logger.error(e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Unlike the lookup above, this method neither opens the finder nor checks marca. A null code
     * throws NullPointerException at trim.
     */
    public static PlanoConta findPlanoConta(String contaReduzida) throws ExceptionService, ContaNotFoundException {
        try {
            if (contaReduzida.trim().length() <= 0) {
                return null;
            } else {
                contaReduzida = ToolString.completaZeros(contaReduzida, 5, true);
                Collection contas = null;
                contas = (Collection) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOPlanoConta(), "reduzida", contaReduzida, 0, null, true);
                if ((contas == null) || contas.isEmpty()) {
                    throw new ContaNotFoundException("Plano de Contas não encontrado com a reduzida: " + contaReduzida);
                }
                PlanoConta conta = (PlanoConta) contas.iterator().next();
                return conta;
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw e;
        }
    }
}
