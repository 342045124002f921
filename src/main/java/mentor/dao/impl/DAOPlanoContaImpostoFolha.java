package mentor.dao.impl;

public class DAOPlanoContaImpostoFolha {
}
