package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;

public class LoteFaturamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoCTe.class;
    }

    /**
     * Stores the authority's answer that the sender wrote on the batch (receipt number, reason,
     * status, sent flag) and returns the saved batch.
     */
    public LoteFaturamentoCTe atualizarLoteCTe103Enviado(LoteFaturamentoCTe lote) throws ExceptionDatabase {
        return (LoteFaturamentoCTe) saveOrUpdate(lote);
    }
}
