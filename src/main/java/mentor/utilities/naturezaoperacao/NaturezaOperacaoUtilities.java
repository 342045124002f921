/*
 * Wraps the natureza de operação service. Each method sends an empty request context with a named
 * query and casts the result to a List, so any filtering is done by the service behind the query
 * name.
 */
package mentor.utilities.naturezaoperacao;

import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class NaturezaOperacaoUtilities {

    /**
     * The list is returned as the service gives it, and an ExceptionService from the service
     * reaches the caller unchanged; the other methods work the same way.
     */
    public static List procurarNatOpFatSaidaEntAtivaXml() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatOpFatEntSaiXml");
    }

    public static List procurarNatOpFatSaidaEntAtiva() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatOPFatEntSai");
    }

    public static List procurarNatOpEntAtiva() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatEnt");
    }

    public static List procurarNatOpCte() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatOPCte");
    }

    public static List procurarNatOpSaidaAtiva() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatSaida");
    }
    public static List procurarNatOpNfse() throws ExceptionService {
        return (List) ServiceFactory.getNaturezaOperacaoService().execute(new CoreRequestContext(), "findNatOpNfse");
    }
}
