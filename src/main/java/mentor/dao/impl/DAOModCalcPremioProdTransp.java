package mentor.dao.impl;

public class DAOModCalcPremioProdTransp {
}
