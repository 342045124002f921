package mentor.dao.impl;

public class DAOClasProdPredominanteCte {
}
