package mentor.dao.impl;

public class DAOItemCadastroDependentePlanoSaude {
}
