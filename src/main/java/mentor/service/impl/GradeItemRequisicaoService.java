package mentor.service.impl;

import mentor.service.Service;

public class GradeItemRequisicaoService extends Service {
}
