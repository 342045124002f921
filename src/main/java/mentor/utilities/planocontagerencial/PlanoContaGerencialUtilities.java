/*
 * Looks up management chart accounts by numeric identifier or by code, and wraps the management
 * balance service. Each lookup uses the finder dialog when no key is given, and otherwise runs a
 * criteria query and takes the first match. It raises the not-found exception only when a key was
 * actually searched and nothing matched. Some lookups also reject synthetic accounts, and each one
 * calls Service.initialize with depth 2 on the result before returning it. The balance methods put
 * their filters into a CoreRequestContext under fixed attribute names and run the service
 * operation findSaldoCtbGerencial.
 */
package mentor.utilities.planocontagerencial;

import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

public class PlanoContaGerencialUtilities {

    /**
     * These are marca values: 1 means analytic and 0 means synthetic. Only the synthetic value is
     * compared in the lookups below.
     */
    public static short PC_GERENCIAL_ANALITICO = 1;
    public static short PC_GERENCIAL_SINTETICO = 0;

    /**
     * A null identifier opens the finder and a positive one is queried. For zero or a negative
     * value no search runs and show stays false, so null is returned without an exception. The
     * same happens when the finder returns nothing.
     */
    public static PlanoContaGerencial findPlanoContaGerencialAnalitico(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        boolean show = false;

        if (identificador == null) {
            pcg = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            if ((identificador != null) && (identificador > 0)) {
                List lista = null;
                try {
                    lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "identificador", identificador, 0, null, true);
                } catch (ExceptionService ex) {
                    // Wraps the query failure in a new ExceptionService with a readable message
                    // and keeps the original error as the cause.
                    throw new ExceptionService("Erro ao pesquisar Plano de Contas Gerencial.", ex);
                }
                if (lista.size() > 0) {
                    pcg = (PlanoContaGerencial) lista.get(0);
                } else {
                    show = true;
                }
            }
        }
        // show is true only when a query ran and came back empty. For identifier 42 with no match
        // this throws, while for identifier 0 it does not.
        if (pcg == null && show == true) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado.");
        }
        if (pcg != null) {
            // Only marca 0 is rejected, so any other marca value passes as analytic.
            if (pcg.getMarca().intValue() == PC_GERENCIAL_SINTETICO) {
                throw new PlanoContaGerencialSinteticoException("Plano de Conta Gerencial Sintético!");
            }
        }
        // Initialization happens after the checks, so a synthetic account that is rejected is
        // never initialized.
        Service.initialize(DAOFactory.getInstance().getPlanoContaGerencialDAO(), pcg, 2);
        return pcg;
    }

    /**
     * The code goes through ToolString.refina. If it is null or empty after that, the finder
     * opens. Otherwise it is queried as it is, without the zero padding to 15 that the String
     * overload of findPlanoContaGerencial applies.
     */
    public static PlanoContaGerencial findPlanoContaGerencialAnalitico(String cod) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        boolean show = false;
        String codigo = ToolString.refina(cod);
        if ((codigo == null) || (codigo.isEmpty())) {
            pcg = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            List lista = null;
            try {
                lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigo, 0, null, true);
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar Plano de Contas Gerencial.", ex);
            }
            if (lista.size() > 0) {
                pcg = (PlanoContaGerencial) lista.get(0);
            } else {
                show = true;
            }
        }
        if (pcg == null && show == true) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado.");
        }
        if (pcg != null && pcg.getMarca().intValue() == PC_GERENCIAL_SINTETICO) {
            throw new PlanoContaGerencialSinteticoException("Plano de Conta Gerencial Sintético!");
        }
        Service.initialize(DAOFactory.getInstance().getPlanoContaGerencialDAO(), pcg, 2);
        return pcg;
    }

    /**
     * This follows the same path as the analytic lookup by identifier, but it has no marca check,
     * so synthetic accounts are returned as well.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pcg = null;
        boolean show = false;
        if (identificador == null) {
            pcg = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            if (identificador > 0) {
                List lista = null;
                try {
                    lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "identificador", identificador, 0, null, true);
                } catch (ExceptionService ex) {
                    throw new ExceptionService("Erro ao pesquisar Plano de Contas Gerencial.", ex);
                }
                if (lista.size() > 0) {
                    pcg = (PlanoContaGerencial) lista.get(0);
                } else {
                    show = true;
                }
            }
        }
        if (pcg == null && show == true) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado.");
        }
        Service.initialize(DAOFactory.getInstance().getPlanoContaGerencialDAO(), pcg, 2);
        return pcg;
    }

    /**
     * A null code opens the finder. Any other code goes through ClearUtil.refina and is passed
     * through completaZeros to length 15 before it is matched against codigo. An empty string
     * therefore still runs a query and can throw the not-found exception instead of opening the
     * finder.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(String identificador) throws ExceptionService, PlanoContaGerencialNotFoundException {
        PlanoContaGerencial pcg = null;
        boolean show = false;
        if (identificador == null) {
            pcg = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            identificador = ClearUtil.refina(identificador);
            identificador = ToolString.completaZeros(identificador, 15);
            List lista = null;
            try {
                lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", identificador, 0, null, true);
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar Plano de Contas Gerencial.", ex);
            }
            if (lista.size() > 0) {
                pcg = (PlanoContaGerencial) lista.get(0);
            } else {
                show = true;
            }
        }
        if (pcg == null && show == true) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial não encontrado.");
        }
        Service.initialize(DAOFactory.getInstance().getPlanoContaGerencialDAO(), pcg, 2);
        return pcg;
    }

    /**
     * Returns the service's list for every account code from codIn to codFim and every company
     * from idEmpIn to idEmpFim within the dates. The tipoLancamento, tipoData and provision bounds
     * are passed through unchanged.
     */
    public static List findSaldoPCGerencial(String codIn, String codFim, Date dataIn, Date dataFim, Long idEmpIn, Long idEmpFim, Short provInicial, Short provFinal, Short tipoLancamento, Short tipoData) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codigoIn", codIn);
        r.setAttribute("codigoFim", codFim);
        r.setAttribute("dataIn", dataIn);
        r.setAttribute("dataFim", dataFim);
        r.setAttribute("idEmpIn", idEmpIn);
        r.setAttribute("idEmpFim", idEmpFim);
        r.setAttribute("provisaoInicial", provInicial);
        r.setAttribute("provisaoFinal", provFinal);
        r.setAttribute("tipoLancamento", tipoLancamento);
        r.setAttribute("tipoData", tipoData);
        return (List) ServiceFactory.getServiceSaldoContaGerencial().execute(r, "findSaldoCtbGerencial");
    }

    /**
     * The same code is used as both range ends, so the query covers a single account. The first
     * row of the result is returned.
     */
    public static SaldoContaGerencial findSaldoPCGerencial(String codigo, Date dataIn, Date dataFim, Long idEmpIn, Long idEmpFim, Short provInicial, Short provFinal, Short tipoLancamento, Short tipoData) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codigoIn", codigo);
        r.setAttribute("codigoFim", codigo);
        r.setAttribute("dataIn", dataIn);
        r.setAttribute("dataFim", dataFim);
        r.setAttribute("idEmpIn", idEmpIn);
        r.setAttribute("idEmpFim", idEmpFim);
        r.setAttribute("provisaoInicial", provInicial);
        r.setAttribute("provisaoFinal", provFinal);
        r.setAttribute("tipoLancamento", tipoLancamento);
        r.setAttribute("tipoData", tipoData);
        List aux = (List) ServiceFactory.getServiceSaldoContaGerencial().execute(r, "findSaldoCtbGerencial");
        // A null or empty service result gives null rather than an exception, so callers must
        // check for it.
        if ((aux != null) && (!aux.isEmpty())) {
            return (SaldoContaGerencial) aux.get(0);
        }
        return null;
    }
}
