package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;

public class LoteFaturamentoNfeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoNFe.class;
    }

    /**
     * Stores the authority's answer that the sender wrote on the batch (receipt number, reason,
     * status, sent flag) and returns the saved batch.
     */
    public LoteFaturamentoNFe atualizarLoteNFe200Enviado(LoteFaturamentoNFe lote) throws ExceptionDatabase {
        return (LoteFaturamentoNFe) saveOrUpdate(lote);
    }
}
