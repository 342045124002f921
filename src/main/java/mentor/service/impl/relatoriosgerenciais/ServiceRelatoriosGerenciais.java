package mentor.service.impl.relatoriosgerenciais;

import mentor.service.Service;

public class ServiceRelatoriosGerenciais extends Service {
}
