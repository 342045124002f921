package mentorcore.dao.impl;

public class DAOEtiqItemProdutoEmbalagem {
}
