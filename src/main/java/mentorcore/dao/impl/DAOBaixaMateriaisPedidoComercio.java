package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOBaixaMateriaisPedidoComercio extends CoreBaseDAO {
}
