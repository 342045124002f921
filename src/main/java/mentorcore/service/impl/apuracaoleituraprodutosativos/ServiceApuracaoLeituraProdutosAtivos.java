package mentorcore.service.impl.apuracaoleituraprodutosativos;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceApuracaoLeituraProdutosAtivos extends CoreService {

    /**
     * The calculations of readings whose period lies within "dataInicial" and "dataFinal" and that
     * no group holds yet, by contract and period.
     */
    public List gerarGrupoApuracaoLeitura(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoLeituraProdutosAtivos a where a.dataInicial >= :dataInicial and a.dataFinal <= :dataFinal"
                        + " and a.grupoApuracaoProdutos is null"
                        + " and not exists (select i from GrupoApurLeiProdAtivosItem i where i.apuracaoLeitura = a)"
                        + " order by a.contratoLocacao.identificador, a.dataInicial")
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal")).list();
    }
}
