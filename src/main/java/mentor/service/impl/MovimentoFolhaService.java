package mentor.service.impl;

import mentor.service.Service;

public class MovimentoFolhaService extends Service {
}
