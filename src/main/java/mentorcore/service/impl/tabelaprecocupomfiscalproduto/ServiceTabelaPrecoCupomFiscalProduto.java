/*
 * Declares a service with no members of its own beyond what it inherits from CoreService.
 */
package mentorcore.service.impl.tabelaprecocupomfiscalproduto;

import mentorcore.service.CoreService;

public class ServiceTabelaPrecoCupomFiscalProduto extends CoreService {
}
