package mentor.dao.impl;

public class DAODeParaItemFornecedorCte {
}
