/*
 * An empty service; only what Service itself provides is available.
 */
package mentor.service.impl.geracaodapi;

import mentor.service.Service;

public class ServiceGeracaoDAPI extends Service {
}
