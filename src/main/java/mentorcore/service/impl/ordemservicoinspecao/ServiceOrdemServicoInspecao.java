package mentorcore.service.impl.ordemservicoinspecao;

import com.touchcomp.basementor.model.vo.LiberacaoOsServicoInspecao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

/**
 * The vehicle inspection orders: found by number, vehicle, customer or owner, and the release of
 * the blocked ones (status 1 regular, 2 blocked, 3 cancelled).
 */
public class ServiceOrdemServicoInspecao extends CoreService {

    private static final Short REGULAR = 1;
    private static final Short BLOQUEADA = 2;

    /**
     * The inspection order of "empresa" with the number "numeroOS"; null when there is none.
     */
    public OrdemServicoInspecao findOrdemServicoPorNumeroOS(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o.numeroOS = :numeroOS", OrdemServicoInspecao.class)
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("numeroOS", request.getAttribute("numeroOS"))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * The orders of "empresa" for the vehicle ("veiculo"), by number.
     */
    public List findOrdemServicoPorVeiculoAndEmpresa(CoreRequestContext request) {
        return ordensPor("veiculo", request.getAttribute("veiculo"), request);
    }

    /**
     * The orders of "empresa" for the customer ("tomador"), by number.
     */
    public List findOrdemServicoPorTomadorAndEmpresa(CoreRequestContext request) {
        return ordensPor("tomadorPrestadorRps", request.getAttribute("tomador"), request);
    }

    /**
     * The orders of "empresa" for the vehicle's owner ("proprietario"), by number.
     */
    public List findOrdemServicoPorProprietarioAndEmpresa(CoreRequestContext request) {
        return ordensPor("proprietario", request.getAttribute("proprietario"), request);
    }

    private static List ordensPor(String campo, Object valor, CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o." + campo + " = :valor order by o.numeroOS")
                .setParameter("empresa", request.getAttribute("empresa")).setParameter("valor", valor).list();
    }

    /**
     * The blocked orders of "empresa" that no release holds, by number.
     */
    public List findOrdemServicoBloqueadas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoInspecao o where o.empresa = :empresa and o.status = :bloqueada"
                + " and o.liberacaoOS is null order by o.numeroOS").setParameter("empresa", request.getAttribute("empresa")).setParameter("bloqueada", BLOQUEADA).list();
    }

    /**
     * Saves the release ("LIBERACAO"): each of its orders is released and becomes regular.
     * Returns the release saved.
     */
    public LiberacaoOsServicoInspecao salvarLiberacaoOrdemServico(CoreRequestContext request) {
        LiberacaoOsServicoInspecao l = (LiberacaoOsServicoInspecao) request.getAttribute("LIBERACAO");
        for (OrdemServicoInspecao o : l.getOrdemServidoInpecao()) {
            o.setLiberacaoOS(l);
            o.setStatus(REGULAR);
        }
        return (LiberacaoOsServicoInspecao) CoreBdUtil.getInstance().getSession().merge(l);
    }

    /**
     * Deletes the release ("liberacao"): its orders are blocked again.
     */
    public void deletarLiberacaoOrdemServico(CoreRequestContext request) {
        LiberacaoOsServicoInspecao l = CoreBdUtil.getInstance().getSession()
                .get(LiberacaoOsServicoInspecao.class, ((LiberacaoOsServicoInspecao) request.getAttribute("liberacao")).getIdentificador());
        for (OrdemServicoInspecao o : new ArrayList<OrdemServicoInspecao>(l.getOrdemServidoInpecao())) {
            o.setLiberacaoOS(null);
            o.setStatus(BLOQUEADA);
        }
        l.getOrdemServidoInpecao().clear();
        CoreBdUtil.getInstance().getSession().delete(l);
    }

    /**
     * The listing of the inspection orders by inspection type: the orders of the status ("STATUS",
     * 0 all), filtered when their flag is 1 by issue date, customer, company and inspection type
     * ("TIPO_INSPECAO", an id), ordered by issue date, number, highest or lowest value ("ORDENAR"
     * 0 to 3); null when it has no page.
     */
    public JasperPrint gerarListagemOrdemServicoInspecao(CoreRequestContext request) throws ExceptionService {
        StringBuilder hql = new StringBuilder("select o from OrdemServicoInspecao o left join fetch o.tipoInspecao left join fetch o.veiculo"
                + " left join fetch o.tomadorPrestadorRps t left join fetch t.pessoa where 1 = 1");
        Map<String, Object> parametros = new HashMap<String, Object>();
        Short status = (Short) request.getAttribute("STATUS");
        if (status != null && status != 0) {
            hql.append(" and o.status = :status");
            parametros.put("status", status);
        }
        filtro(request, hql, parametros, "FILTRAR_DATA_EMISSAO", "o.dataEmissao between :dataInicial and :dataFinal", "dataInicial", "DATA_EMISSAO_INICIAL", "dataFinal", "DATA_EMISSAO_FINAL");
        filtro(request, hql, parametros, "FILTRAR_CLIENTE", "t.identificador between :clienteInicial and :clienteFinal", "clienteInicial", "CLIENTE_INICIAL", "clienteFinal", "CLIENTE_FINAL");
        filtro(request, hql, parametros, "FILTRAR_EMPRESA", "o.empresa.identificador between :empresaInicial and :empresaFinal", "empresaInicial", "EMPRESA_INICIAL", "empresaFinal", "EMPRESA_FINAL");
        filtro(request, hql, parametros, "FILTRAR_TIPO_INSPECAO", "o.tipoInspecao.identificador = :tipoInspecao", "tipoInspecao", "TIPO_INSPECAO");
        Short ordenar = (Short) request.getAttribute("ORDENAR");
        String[] ordens = {"o.dataEmissao, o.numeroOS", "o.numeroOS", "o.valor desc, o.numeroOS", "o.valor, o.numeroOS"};
        hql.append(" order by ").append(ordens[ordenar == null ? 0 : ordenar]);
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : parametros.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        String[] situacoes = {"Todas", "Regular", "Bloqueada", "Cancelada"};
        List<HashMap> dados = new ArrayList<HashMap>();
        for (OrdemServicoInspecao o : (List<OrdemServicoInspecao>) q.list()) {
            HashMap h = new HashMap();
            h.put("NUMERO_OS", o.getNumeroOS());
            h.put("DATA_EMISSAO", o.getDataEmissao());
            h.put("TIPO_INSPECAO", o.getTipoInspecao() != null ? o.getTipoInspecao().getDescricao() : null);
            h.put("CLIENTE", o.getTomadorPrestadorRps() != null && o.getTomadorPrestadorRps().getPessoa() != null ? o.getTomadorPrestadorRps().getPessoa().getNome() : null);
            h.put("PLACA", o.getVeiculo() != null ? o.getVeiculo().getPlaca() : null);
            h.put("STATUS", o.getStatus() != null && o.getStatus() >= 0 && o.getStatus() < situacoes.length ? situacoes[o.getStatus()] : null);
            h.put("VALOR", o.getValor());
            dados.add(h);
        }
        HashMap params = request.getAttribute("PARAMETROS") != null ? new HashMap((Map) request.getAttribute("PARAMETROS")) : new HashMap();
        params.put("FECHO", request.getAttribute("FECHO"));
        JasperPrint p = CoreReportService.preencher(CoreReportUtil.getPathListagens() + "inspecaoveicular" + File.separator
                + "LISTAGEM_ORDEM_SERVICO_POR_TIPO_INSPECAO.jasper", params, dados);
        return p == null || p.getPages().isEmpty() ? null : p;
    }

    /**
     * Adds the condition when the flag attribute is 1, with its parameters (pairs of name and
     * attribute).
     */
    private static void filtro(CoreRequestContext request, StringBuilder hql, Map<String, Object> parametros, String flag, String condicao, String... nomes) {
        Short filtrar = (Short) request.getAttribute(flag);
        if (filtrar != null && filtrar == 1) {
            hql.append(" and ").append(condicao);
            for (int i = 0; i < nomes.length; i += 2) {
                parametros.put(nomes[i], request.getAttribute(nomes[i + 1]));
            }
        }
    }
}
