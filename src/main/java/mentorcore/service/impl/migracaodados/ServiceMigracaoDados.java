/*
 * Declares no members of its own, so all of its behaviour comes from CoreService.
 */
package mentorcore.service.impl.migracaodados;

import mentorcore.service.CoreService;

public class ServiceMigracaoDados extends CoreService {
}
