package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class AtualizacaoSalarialColaboradorSalarioDAO extends BaseDAO {
}
