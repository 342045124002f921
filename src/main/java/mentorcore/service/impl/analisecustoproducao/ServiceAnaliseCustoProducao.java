package mentorcore.service.impl.analisecustoproducao;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdAtivo;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdItem;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOp;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelRatOpCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoCenCusto;
import com.touchcomp.basementor.model.vo.AnaliseCustoHoraColab;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGer;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGerCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProdLog;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The cost analysis of production: the hours the production cells and the collaborators took in
 * the period (the events of the production line and of the made-to-order orders), the cost of an
 * hour of each cell (the accounts, the optional apportionments, the assets and the idle time of
 * the collaborators, shared by the cells' weights, plus each cell's own costs), and the analysis
 * applied: each cell takes its cost per hour and the analysis is locked.
 */
public class ServiceAnaliseCustoProducao extends CoreService {

    private static final short NAO_CALCULAR_MANUTENCAO = 1;
    private static final short NAO_RATEAR_MANUTENCAO = 2;

    /**
     * The active cells with the hours of the events in the period ("dataInicial" to "dataFinal")
     * of the company ("empresa"): the rows already on the screen ("analiseCustoCelProd") keep
     * their choices and take the new hours; new cells come in to be apportioned.
     */
    public List<AnaliseCustoCelProdRateio> pesquisarHorasOcupacaoCelulasLP(CoreRequestContext request) {
        List<AnaliseCustoCelProdRateio> atuais = (List<AnaliseCustoCelProdRateio>) request.getAttribute("analiseCustoCelProd");
        List<AnaliseCustoCelProdRateio> ret = new ArrayList<AnaliseCustoCelProdRateio>();
        List<CelulaProdutiva> celulas = sessao().createQuery("from CelulaProdutiva c where c.ativo is null or c.ativo = 1 order by c.descricao").list();
        for (CelulaProdutiva c : celulas) {
            double horas = horas("e.faseProdutiva.celulaProdutiva = :valor", "e.faseProdutiva.celulaProdutiva = :valor", c, request);
            AnaliseCustoCelProdRateio r = null;
            for (AnaliseCustoCelProdRateio a : atuais != null ? atuais : new ArrayList<AnaliseCustoCelProdRateio>()) {
                if (a.getCelulaProdutiva() != null && c.getIdentificador().equals(a.getCelulaProdutiva().getIdentificador())) {
                    r = a;
                }
            }
            if (r == null) {
                r = new AnaliseCustoCelProdRateio();
                r.setCelulaProdutiva(c);
                r.setRatearCelula(1);
                r.setPesoRateio(0.0);
                r.setPesoRateioInicial(0.0);
                r.setAnaliseCustoCelProdAtivo(new ArrayList<AnaliseCustoCelProdAtivo>());
                r.setPlanosConta(new ArrayList<AnaliseCustoPlanoContaCel>());
                r.setPlanosContaGerencial(new ArrayList<AnaliseCustoPlanoContaGerCel>());
                r.setRateioOpcionalCelula(new ArrayList<AnaliseCustoCelRatOpCel>());
                r.setHorasInicial(horas);
            }
            r.setHorasApontadas(horas);
            ret.add(r);
        }
        return ret;
    }

    /**
     * The active collaborators of the company in the cost centres ("centroCusto"): their value of
     * an hour, and the hours of the period (their daily hours on the weekdays) not taken by the
     * events, with what those idle hours cost.
     */
    public List<AnaliseCustoHoraColab> pesquisarHorasOcupacaoColaborador(CoreRequestContext request) {
        List<AnaliseCustoHoraColab> ret = new ArrayList<AnaliseCustoHoraColab>();
        List<AnaliseCustoCenCusto> centros = (List<AnaliseCustoCenCusto>) request.getAttribute("centroCusto");
        if (centros == null || centros.isEmpty()) {
            return ret;
        }
        List ids = new ArrayList();
        for (AnaliseCustoCenCusto c : centros) {
            ids.add(c.getCentroCusto().getIdentificador());
        }
        List<Colaborador> colaboradores = sessao().createQuery("from Colaborador c where c.empresa = :empresa and c.centroCusto.identificador in (:centros)"
                + " and (c.ativo is null or c.ativo = 1) order by c.identificador")
                .setParameter("empresa", request.getAttribute("empresa")).setParameterList("centros", ids).list();
        int dias = diasUteis((Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"));
        for (Colaborador c : colaboradores) {
            double disponiveis = valor(c.getHorasTrabDia()) * dias;
            double ociosas = Math.max(0.0, disponiveis - horas("exists (select x from ColabEvtOsProdLinhaProd x where x.eventoOsProducao = e and x.colaborador = :valor)",
                    "exists (select x from ColaboradorEvtOsProdSobEnc x where x.eventoOsProdSobEnc = e and x.colaborador = :valor)", c, request));
            AnaliseCustoHoraColab h = new AnaliseCustoHoraColab();
            h.setColaborador(c);
            h.setValorHora(valor(c.getValorPorHora()));
            h.setValorHoraInicial(h.getValorHora());
            h.setTempoOcioso(ociosas);
            h.setTempoOciosoInicial(ociosas);
            h.setValorOciosidade(ociosas * h.getValorHora());
            h.setValorOciosidadeInicial(h.getValorOciosidade());
            ret.add(h);
        }
        return ret;
    }

    /**
     * The cost of an hour of each cell apportioned ("celulasProdutivas" with "ratearCelula" 1):
     * its weight (the one typed, or the one computed) of the accounts ("valoresContas",
     * "valoresContasGer"), of the optional apportionments ("rateioOpcional") and of the idle time of
     * the collaborators ("colaboradores"), its own accounts and apportionments, and its assets'
     * depreciation, consumption and maintenance (left out with "tipoRatManutencao" 1, shared by
     * the weights with 3); over its hours. The rows already computed ("analiseCelulas") are
     * updated, keeping their initial values.
     */
    public List<AnaliseCustoCelProd> calcularHoraCelulaProd(CoreRequestContext request) {
        List<AnaliseCustoCelProdRateio> celulas = (List<AnaliseCustoCelProdRateio>) request.getAttribute("celulasProdutivas");
        List<AnaliseCustoCelProd> anteriores = (List<AnaliseCustoCelProd>) request.getAttribute("analiseCelulas");
        short manutencao = (Short) request.getAttribute("tipoRatManutencao");
        double ociosidade = 0.0;
        for (AnaliseCustoHoraColab h : (List<AnaliseCustoHoraColab>) request.getAttribute("colaboradores")) {
            ociosidade += valor(h.getValorOciosidade());
        }
        double manutencaoTotal = 0.0;
        for (AnaliseCustoCelProdRateio r : celulas) {
            for (AnaliseCustoCelProdAtivo a : r.getAnaliseCustoCelProdAtivo()) {
                manutencaoTotal += valor(a.getValorManutencao());
            }
        }
        List<AnaliseCustoCelProd> ret = new ArrayList<AnaliseCustoCelProd>();
        for (AnaliseCustoCelProdRateio r : celulas) {
            if (r.getRatearCelula() == null || r.getRatearCelula() != 1) {
                continue;
            }
            double peso = (r.getPesoRateioInf() != null ? r.getPesoRateioInf() : valor(r.getPesoRateio())) / 100.0;
            List<AnaliseCustoCelProdItem> itens = new ArrayList<AnaliseCustoCelProdItem>();
            for (AnaliseCustoPlanoConta c : (List<AnaliseCustoPlanoConta>) request.getAttribute("valoresContas")) {
                itens.add(item(c.getPlanoConta().getDescricao(), c.getPlanoConta(), null, null, valor(c.getValorConsiderarFinal()) * peso, 1));
            }
            for (AnaliseCustoPlanoContaGer c : (List<AnaliseCustoPlanoContaGer>) request.getAttribute("valoresContasGer")) {
                itens.add(item(c.getPlanoContaGer().getDescricao(), null, c.getPlanoContaGer(), null, valor(c.getValorConsiderarFinal()) * peso, 2));
            }
            for (AnaliseCustoCelRatOp o : (List<AnaliseCustoCelRatOp>) request.getAttribute("rateioOpcional")) {
                itens.add(item("Rateio opcional", null, null, o, valor(o.getCustoRateio()) * peso, 3));
            }
            for (AnaliseCustoPlanoContaCel c : r.getPlanosConta()) {
                itens.add(item(c.getPlanoConta().getDescricao(), c.getPlanoConta(), null, null, valor(c.getValorConsiderarFinal()), 4));
            }
            for (AnaliseCustoPlanoContaGerCel c : r.getPlanosContaGerencial()) {
                itens.add(item(c.getPlanoContaGer().getDescricao(), null, c.getPlanoContaGer(), null, valor(c.getValorConsiderarFinal()), 5));
            }
            for (AnaliseCustoCelRatOpCel o : r.getRateioOpcionalCelula()) {
                itens.add(item("Rateio opcional da célula", null, null, null, valor(o.getCustoRateio()), 6));
            }
            double ativos = 0.0;
            for (AnaliseCustoCelProdAtivo a : r.getAnaliseCustoCelProdAtivo()) {
                ativos += valor(a.getValorDepreciacao()) + valor(a.getVrConsumoTotal())
                        + (manutencao == NAO_RATEAR_MANUTENCAO ? valor(a.getValorManutencao()) : 0.0);
            }
            itens.add(item("Depreciação, consumo e manutenção dos ativos", null, null, null, ativos, 7));
            if (manutencao != NAO_CALCULAR_MANUTENCAO && manutencao != NAO_RATEAR_MANUTENCAO) {
                itens.add(item("Manutenção dos ativos rateada", null, null, null, manutencaoTotal * peso, 8));
            }
            itens.add(item("Ociosidade dos colaboradores", null, null, null, ociosidade * peso, 9));

            AnaliseCustoCelProd c = null;
            for (AnaliseCustoCelProd a : anteriores != null ? anteriores : new ArrayList<AnaliseCustoCelProd>()) {
                if (a.getCelulaProdutiva() != null && a.getCelulaProdutiva().getIdentificador().equals(r.getCelulaProdutiva().getIdentificador())) {
                    c = a;
                }
            }
            double custo = 0.0;
            for (AnaliseCustoCelProdItem i : itens) {
                custo += i.getCustoRateio();
            }
            double horas = valor(r.getHorasApontadas());
            if (c == null) {
                c = new AnaliseCustoCelProd();
                c.setCelulaProdutiva(r.getCelulaProdutiva());
                c.setPesoRateioInicial(peso * 100.0);
                c.setCustoRateioInicial(custo);
                c.setCustoHoraInicial(horas > 0 ? custo / horas : 0.0);
            }
            for (AnaliseCustoCelProdItem i : itens) {
                i.setAnaliseCustoCelProd(c);
            }
            c.setAnaliseCustoCelProdItem(itens);
            c.setPesoRateio(peso * 100.0);
            c.setCustoRateio(custo);
            c.setCustoHora(horas > 0 ? custo / horas : 0.0);
            ret.add(c);
        }
        return ret;
    }

    /**
     * Applies the analysis ("analiseCusto"): each of its cells takes the cost of an hour that the
     * analysis found, and the analysis is locked with its log. Returns the analysis saved.
     */
    public AnaliseCustoProd processarAnaliseCustoProducao(CoreRequestContext request) throws ExceptionService {
        Session s = sessao();
        AnaliseCustoProd analise = s.get(AnaliseCustoProd.class, ((AnaliseCustoProd) request.getAttribute("analiseCusto")).getIdentificador());
        if (analise.getAnaliseCustoProdLog() != null) {
            throw new ExceptionService("A análise de custo já foi aplicada.");
        }
        for (AnaliseCustoCelProd c : analise.getAnaliseCustoCelProd()) {
            c.getCelulaProdutiva().setValorCustoHora(c.getCustoHora());
            s.update(c.getCelulaProdutiva());
        }
        AnaliseCustoProdLog log = new AnaliseCustoProdLog();
        s.save(log);
        analise.setAnaliseCustoProdLog(log);
        s.update(analise);
        s.flush();
        return analise;
    }

    /**
     * The hours of the events of the production line and of the made-to-order orders of the
     * company, opened in the period, that meet their condition over "e" (with the value ":valor").
     */
    private static double horas(String condicaoLinha, String condicaoEncomenda, Object valor, CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = diaSeguinte((Date) request.getAttribute("dataFinal"));
        double horas = 0.0;
        for (String hql : new String[]{"from EventoOsProducaoLinhaProd e where e.empresa = :empresa and " + condicaoLinha,
            "from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc.empresa = :empresa and " + condicaoEncomenda}) {
            horas += ((Number) sessao().createQuery("select coalesce(sum(e.horaEvento), 0) " + hql + " and e.dataAbertura >= :inicio and e.dataAbertura < :fim")
                    .setParameter("empresa", request.getAttribute("empresa")).setParameter("inicio", inicio).setParameter("fim", fim)
                    .setParameter("valor", valor).uniqueResult()).doubleValue();
        }
        return horas;
    }

    /**
     * The days from Monday to Friday from the first to the last date.
     */
    private static int diasUteis(Date inicio, Date fim) {
        Calendar c = Calendar.getInstance();
        c.setTime(inicio);
        int dias = 0;
        while (c.getTime().before(diaSeguinte(fim))) {
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                dias++;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    private static Date diaSeguinte(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    private static AnaliseCustoCelProdItem item(String descricao, PlanoConta conta, PlanoContaGerencial contaGer, AnaliseCustoCelRatOp opcional, double custo, int tipo) {
        AnaliseCustoCelProdItem i = new AnaliseCustoCelProdItem();
        i.setDescricao(descricao);
        i.setPlanoConta(conta);
        i.setPlanoContaGer(contaGer);
        i.setAnaliseCustoOPTipo(opcional);
        i.setCustoRateio(custo);
        i.setCustoRateioInicial(custo);
        i.setTipo((short) tipo);
        return i;
    }

    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }

    private static Session sessao() {
        return CoreBdUtil.getInstance().getSession();
    }
}
