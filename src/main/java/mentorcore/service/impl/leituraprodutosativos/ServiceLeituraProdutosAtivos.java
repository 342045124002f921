package mentorcore.service.impl.leituraprodutosativos;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Readings of the products of leased assets.
 */
public class ServiceLeituraProdutosAtivos extends CoreService {

    /**
     * The assets' stock centres (AtivoCentroEstoque) of the assets of the leasing contract
     * "contrato".
     */
    public List findAtivosPorContrato(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct a from AtivoCentroEstoque a, ContratoLocacao c join c.itensContratoLocacao i join i.contratoLocacaoBem b"
                        + " where c = :contrato and a.ativoBem = b")
                .setEntity("contrato", request.getAttribute("contrato")).list();
    }

    /**
     * The stock items (ItemAtivoCentroEstoque) of the asset's stock centre "ativo".
     */
    public List findCentrosEstoquePorAtivo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemAtivoCentroEstoque i where i.ativoCentroEstoque = :ativo order by i.identificador")
                .setEntity("ativo", request.getAttribute("ativo")).list();
    }
}
