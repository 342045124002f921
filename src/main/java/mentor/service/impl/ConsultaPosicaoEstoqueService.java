/*
 * Declares a Service subclass that adds no members of its own.
 */
package mentor.service.impl;

import mentor.service.Service;

public class ConsultaPosicaoEstoqueService extends Service {
}
