package mentor.dao.impl;

public class DAORoteiroProducaoGrCor {
}
