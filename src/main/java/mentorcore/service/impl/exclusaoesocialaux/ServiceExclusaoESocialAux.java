/*
 * An empty service: the class declares no members of its own beyond what it inherits from
 * CoreService.
 */
package mentorcore.service.impl.exclusaoesocialaux;

import mentorcore.service.CoreService;

public class ServiceExclusaoESocialAux extends CoreService {
}
