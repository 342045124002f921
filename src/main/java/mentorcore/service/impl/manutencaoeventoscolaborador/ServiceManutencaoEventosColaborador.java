package mentorcore.service.impl.manutencaoeventoscolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;

/**
 * Maintenance of employees' events in bulk: opening an event for the active employees, or closing
 * the open ones.
 */
public class ServiceManutencaoEventosColaborador extends CoreService {

    /**
     * For each active employee without dismissal (of the cost centre "centroCusto" when
     * "filtrarCC" is 1) a new event of the type "tpCalculo" from "dataInicio" to "dataFinal" with
     * "valor", recurring (tipoOcorrencia 2), as an item of the maintenance.
     */
    public List executarAcaoAberturaEventos(CoreRequestContext request) {
        TipoCalculoEvento tp = (TipoCalculoEvento) request.getAttribute("tpCalculo");
        Date inicio = (Date) request.getAttribute("dataInicio");
        Date fim = (Date) request.getAttribute("dataFinal");
        Double valor = (Double) request.getAttribute("valor");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where (c.ativo is null or c.ativo = 1) and c.dataDemissao is null"
                + (filtrarCC(request) ? " and c.centroCusto.identificador = :cc" : "") + " order by c.identificador");
        if (filtrarCC(request)) {
            q.setLong("cc", (Long) request.getAttribute("centroCusto"));
        }
        List ret = new ArrayList();
        for (Object o : q.list()) {
            EventoColaborador e = new EventoColaborador();
            e.setColaborador((Colaborador) o);
            e.setTipoCalculoEvento(tp);
            e.setDataInicial(inicio);
            e.setDataFinal(fim);
            e.setValor(valor != null ? valor : 0.0);
            e.setReferencia(0.0);
            e.setTipoOcorrencia((short) 2);
            e.setAtivo((short) 1);
            ItemManutencaoEventoColaborador i = new ItemManutencaoEventoColaborador();
            i.setEventoColaborador(e);
            ret.add(i);
        }
        return ret;
    }

    /**
     * The events of the type "tpCalculo" of the company's employees (of the cost centre when
     * asked) still open on "dataFinal", as items of the maintenance (the screen closes them on
     * that date).
     */
    public List executarAcaoFechamentoEventos(CoreRequestContext request) {
        TipoCalculoEvento tp = (TipoCalculoEvento) request.getAttribute("tpCalculo");
        Date fim = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from EventoColaborador e where e.tipoCalculoEvento = :tp"
                + " and (e.dataFinal is null or e.dataFinal > :fim) and (e.ativo is null or e.ativo = 1)"
                + (empresa != null ? " and e.colaborador.empresa = :empresa" : "")
                + (filtrarCC(request) ? " and e.colaborador.centroCusto.identificador = :cc" : "") + " order by e.identificador");
        q.setEntity("tp", tp).setDate("fim", fim);
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        if (filtrarCC(request)) {
            q.setLong("cc", (Long) request.getAttribute("centroCusto"));
        }
        List ret = new ArrayList();
        for (Object o : q.list()) {
            ItemManutencaoEventoColaborador i = new ItemManutencaoEventoColaborador();
            i.setEventoColaborador((EventoColaborador) o);
            ret.add(i);
        }
        return ret;
    }

    private static boolean filtrarCC(CoreRequestContext r) {
        Short f = (Short) r.getAttribute("filtrarCC");
        return f != null && f == 1;
    }
}
