package mentor.dao.impl;

public class DAOCalcPremioProdTransp {
}
