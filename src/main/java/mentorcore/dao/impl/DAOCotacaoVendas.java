package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOCotacaoVendas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CotacaoVendas.class;
    }

    public void atualizarSituacaoCotacaoVendas(CotacaoVendas cotacaoVendas, SituacaoCotacaoVendas situacaoCotacaoVendas) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update CotacaoVendas c set c.situacaoCotacaoVendas = :situacao where c.identificador = :id")
                .setParameter("situacao", situacaoCotacaoVendas).setParameter("id", cotacaoVendas.getIdentificador()).executeUpdate();
    }

    /**
     * Stores the quote's archived document (or its removal).
     */
    public void atualizaArquivoDocumento(CotacaoVendas cotacaoVendas) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update CotacaoVendas c set c.arquivoDoc = :doc where c.identificador = :id")
                .setParameter("doc", cotacaoVendas.getArquivoDoc()).setParameter("id", cotacaoVendas.getIdentificador()).executeUpdate();
    }
}
