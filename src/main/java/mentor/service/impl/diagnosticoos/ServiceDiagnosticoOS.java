/*
 * An empty Service subclass that adds no members of its own.
 */
package mentor.service.impl.diagnosticoos;

import mentor.service.Service;

public class ServiceDiagnosticoOS extends Service {
}
