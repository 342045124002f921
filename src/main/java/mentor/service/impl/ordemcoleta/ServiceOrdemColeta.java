/*
 * Exposes CTe generation from a collection order as a service call: gerarCte reads the OrdemColeta
 * stored under the ORDEM_COLETA request attribute and hands it to UtilOrdemColeta, returning the
 * built but unsaved Cte.
 */
package mentor.service.impl.ordemcoleta;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.OrdemColeta;

import mentor.service.Service;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.service.CoreRequestContext;

public class ServiceOrdemColeta extends Service {

    /**
     * Matches the name of gerarCte below, so callers can name the operation by this constant.
     */
    public static final String GERAR_CTE = "gerarCte";

    public Cte gerarCte(CoreRequestContext r) throws ExceptionService, ModeloFiscalCteNotFoundException, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionTabCalcFreteNotFound, CalculoFreteException {
        
        // The attribute must hold an OrdemColeta; any other type fails this cast with
        // ClassCastException.
        OrdemColeta ordemColeta = (OrdemColeta) r.getAttribute("ORDEM_COLETA");
        return UtilOrdemColeta.gerarCte(ordemColeta);
    }

}
