package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOSaldoEstProprio extends CoreBaseDAO {
}
