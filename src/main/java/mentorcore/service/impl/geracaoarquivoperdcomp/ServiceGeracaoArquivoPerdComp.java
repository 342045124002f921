/*
 * An empty service: it declares no members and only extends CoreService.
 */
package mentorcore.service.impl.geracaoarquivoperdcomp;

import mentorcore.service.CoreService;

public class ServiceGeracaoArquivoPerdComp extends CoreService {
}
