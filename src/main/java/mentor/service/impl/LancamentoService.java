package mentor.service.impl;

import mentor.service.Service;

public class LancamentoService extends Service {
}
