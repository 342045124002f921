/*
 * Service entry point that reads the XML text and two flags from the request and passes them to a
 * new AuxDeParaNotaFiscalTerceiros, returning its list of mapping items.
 */
package mentor.service.impl.deparaitemestfornecedor;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceDeParaItemEstFornecedor extends Service {

    public static final String GET_DE_PARA_ITEM_EST_FORNECEDOR = "getDeParaItens";

    public Object getDeParaItens(CoreRequestContext request) throws ExceptionService {
        String arquivo = (String) request.getAttribute("xml");
        // Both flags are cast to Short, so callers must store Short values; an Integer here fails
        // the cast.
        Short sincCodigo = (Short) request.getAttribute("sincronizar.cod.produto");
        Short formatarCodigoBarras = (Short) request.getAttribute("formatarCodigoBarras");
        return new AuxDeParaNotaFiscalTerceiros().getDeParaItens(arquivo, sincCodigo, formatarCodigoBarras);
    }
}
