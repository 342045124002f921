package mentor.dao.impl;

public class DAOTranspAgregadoVeiculo {
}
