package mentor.service.impl;

import mentor.service.Service;

public class DepreciacaoCiapService extends Service {
}
