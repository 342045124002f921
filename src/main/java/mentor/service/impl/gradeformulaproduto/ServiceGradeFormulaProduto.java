package mentor.service.impl.gradeformulaproduto;

import mentor.service.Service;

public class ServiceGradeFormulaProduto extends Service {
}
