package mentor.dao.impl;

public class DAOCausa {
}
