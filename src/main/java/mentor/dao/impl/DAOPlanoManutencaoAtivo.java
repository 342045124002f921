package mentor.dao.impl;

public class DAOPlanoManutencaoAtivo {
}
