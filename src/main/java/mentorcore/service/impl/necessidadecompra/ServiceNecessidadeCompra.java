package mentorcore.service.impl.necessidadecompra;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The purchase needs: those still waiting for release, what is already being bought of a grade,
 * and the addresses a requester's groups of needs were sent to.
 */
public class ServiceNecessidadeCompra extends CoreService {

    /**
     * The needs registered from "dataInicial" to "dataFinal" that are active and in no release
     * yet, by registration date.
     */
    public List<NecessidadeCompra> pesquisarNecCompraNaoLiberadas(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return CoreBdUtil.getInstance().getSession().createQuery("from NecessidadeCompra n where n.dataCadastro between :dataInicial and :dataFinal"
                + " and (n.desativarNecessidade is null or n.desativarNecessidade <> 1)"
                + " and not exists (select l from LiberacaoNecCompraItem l where l.necessidadeCompra = n)"
                + " order by n.dataCadastro, n.identificador")
                .setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal).list();
    }

    /**
     * The quantity of the grade ("gradeCor") ordered in purchase orders neither closed nor
     * cancelled and not received yet.
     */
    public Double findSaldoCompraAbertoGradeCor(CoreRequestContext request) {
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession().createQuery("select g.quantidade,"
                + " (select coalesce(sum(r.quantidade), 0) from GradeItemRecepcaoMercadorias r where r.gradeItemOrdemCompra = g)"
                + " from GradeItemOrdemCompra g left join g.itemOrdemCompra.ordemCompra.statusOrdemCompra s"
                + " where g.gradeCor = :gradeCor and (s is null or s.status not in (:fechada, :cancelada))")
                .setEntity("gradeCor", gradeCor)
                .setShort("fechada", EnumConstOrdemCompraStatus.FECHADA.value)
                .setShort("cancelada", EnumConstOrdemCompraStatus.CANCELADO.value).list();
        double saldo = 0.0;
        for (Object[] l : linhas) {
            double pedido = l[0] != null ? ((Number) l[0]).doubleValue() : 0.0;
            double recebido = l[1] != null ? ((Number) l[1]).doubleValue() : 0.0;
            saldo += Math.max(pedido - recebido, 0.0);
        }
        return saldo;
    }

    /**
     * The addresses of the last groups of needs of the requester ("usuarioSolicitante"), each
     * once, the most recent first; a map with the address under EMAIL each.
     */
    public List<HashMap> pesquisarUltimosEmailSolicitanteGrupo(CoreRequestContext request) {
        Usuario usuario = (Usuario) request.getAttribute("usuarioSolicitante");
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession().createQuery("select e.email, max(g.identificador) from EmailGrupoNecCompra e"
                + " join e.grupoNecCompra g where g.usuarioSolicitante = :usuario and e.email is not null"
                + " group by e.email order by max(g.identificador) desc")
                .setEntity("usuario", usuario).list();
        List<HashMap> ret = new ArrayList<HashMap>();
        for (Object[] l : linhas) {
            HashMap h = new HashMap();
            h.put("EMAIL", l[0]);
            ret.add(h);
        }
        return ret;
    }
}
