package mentor.dao.impl;

public class DAOCreditoValorTouch {
}
