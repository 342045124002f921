/*
 * Looks up cost centers and makes sure callers get an analytic one where one is required: marca 1
 * marks analytic entries and marca 0 marks synthetic ones. Lookups go by cleaned code string or by
 * primary key, or through FinderFrame.findOne when the argument is null. The analytic finders
 * raise not-found only when a search actually ran and came back empty, reject synthetic results,
 * and pass the returned entity through Service.initialize.
 */
package mentor.utilities.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

public class CentroCustoUtilities {

    /**
     * These values are compared with CentroCusto.getMarca(), and the list query filters on them
     * directly.
     */
    public static short CENTRO_CUSTO_ANALITICO = 1;
    public static short CENTRO_CUSTO_SINTETICO = 0;

     public static final String MASK_CENTRO_CUSTO =  "###.###.###";

    public static List findCentroCustosAnaliticos() throws ExceptionService {
        try {
            // Filters the "marca" property by CENTRO_CUSTO_ANALITICO, so only analytic centers are
            // listed; any service failure becomes a new ExceptionService without the cause.
            return (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCentroCustoDAO(), "marca", CENTRO_CUSTO_ANALITICO, 0, null, true);
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar os Centros de Custo");
        }
    }

    public static CentroCusto findCentroCustoAnalitico(String cod) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto centro = null;
        boolean show = false;
        if (cod == null) {
            centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else {
            // A code that is blank after ClearUtil.refina skips the search and leaves show false,
            // so the method returns null instead of raising not-found.
            if (ClearUtil.refina(cod).trim().length() > 0) {
                try {
                    cod = ClearUtil.refina(cod);
                    List lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", cod, 0, null, true);
                    if (lista.size() > 0) {
                        // Only the first match is used when several centers share the cleaned
                        // code.
                        centro = (CentroCusto) lista.get(0);
                    } else {

                        show = true;
                    }
                } catch (ExceptionService ex) {
                    throw new ExceptionService("Erro ao pesquisar o Centro de Custo.", ex);
                }
            }
        }
        if ((centro == null) && show) {
            throw new CentroCustoNotFoundException("Centro de custo não encontrado.");
        }
        // This check also applies to the finder result, so choosing a synthetic center there fails
        // too.
        if ((centro != null) && (centro.getMarca() == CENTRO_CUSTO_SINTETICO)) {
            throw new CentroCustoSinteticoException("Centro de Custo sintético.");
        }
        Service.initialize(DAOFactory.getInstance().getCentroCustoDAO(), centro, 1);
        return centro;
    }

    public static CentroCusto findCentroCustoAnalitico(Long identificador) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto centro = null;
        boolean show = false;
        if (identificador == null) {
            centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else {
            // Zero or negative keys skip the lookup, so the method returns null without any error;
            // for example, identificador 0 yields null.
            if (identificador > 0) {
                try {
                    centro = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), identificador);
                    if (centro == null) {
                        show = true;
                    }
                } catch (ExceptionService ex) {
                    throw new ExceptionService("Erro ao pesquisar o Centro de Custo.", ex);
                }
            }
        }
        if ((centro == null) && show) {
            throw new CentroCustoNotFoundException("Centro de custo não encontrado.");
        } else if ((centro != null) && (centro.getMarca().equals(CENTRO_CUSTO_SINTETICO))) {
            throw new CentroCustoSinteticoException("Centro de Custo sintético.");
        }
        Service.initialize(DAOFactory.getInstance().getCentroCustoDAO(), centro, 1);
        return centro;
    }

    public static CentroCusto findCentroCusto(Long identificador) throws ExceptionService, CentroCustoNotFoundException {
        CentroCusto centroCusto = null;
        // marca is not checked here, so synthetic centers are returned too, and the entity is not
        // passed to Service.initialize.
        if (identificador == null) {
            centroCusto = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else {
            centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), identificador);
        }
        // Any null result, including an empty finder result, raises CentroCustoNotFoundException;
        // lookup service failures propagate unchanged.
        if (centroCusto == null) {
            throw new CentroCustoNotFoundException();
        }
        return centroCusto;
    }
}
