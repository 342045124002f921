/*
 * Declares no members; every operation it offers comes from Service.
 */
package mentor.service.impl.tiporecursopcp;

import mentor.service.Service;

public class ServiceTipoRecursoPCP extends Service {
}
