/*
 * Builds, saves and deletes the service orders generated from the maintenance plans, using only
 * static methods and no state of its own. First buildPlanosManutencaoAtivoAtivos or
 * getPlanoManutencaoAtivoTodos pass the plans through build, which uses vencido,
 * getProximaManutencao and temOrdemServicoAberta to keep the due assets. The result is a
 * PlanoManutencaoAtivoAtivo per plan, with an AtivoTipoPontoControle per asset.
 * gerarOrdemServicoPlanoManutencao turns these into unsaved orders, each with a schedule and
 * wrapped in an OrdemServicoAlteracaoDataProgramacao. salvarGeracao then saves them, and
 * deleteGeracao removes them again. Every query goes through the CoreBdUtil session, and runtime
 * failures come back as ExceptionService.
 */
package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The service orders of the maintenance plans of the assets. A plan is cumulative (control type
 * 1: due when the value its assets accumulated on its control point since the last maintenance
 * reaches its limit), periodic (type 2: due every "periodicidade" days after the last
 * maintenance) or on demand (type 3: when asked). Each asset of a due plan gets, for each
 * executing sector of the plan, a service order programmed for the due date (periodic plans over
 * a period get one for each date in it); the plans due for the same asset, sector and day share
 * one order. An asset that still has an open order of the plan is left for that order.
 */
public class UtilityGeracaoOrdemServicoPlanoManutencao {

    /**
     * These codes are compared with the identifier of a plan's control type.
     */
    private static final long TIPO_ACUMULATIVO = 1L;
    private static final long TIPO_PERIODICO = 2L;
    /**
     * The status given to each new order; the open-order check and the delete guard test for it
     * too.
     */
    private static final short OS_ABERTA = 0;

    /**
     * The date of the asset's last maintenance under the plan: of the company's service orders of
     * that plan and asset that were closed, the latest closing date (date type 0, the default) or
     * the latest scheduled date (date type 1). Null when none was closed.
     */
    public static Date getDataUltimaManutencao(PlanoManutencaoAtivo plano, Equipamento equipamento, Short tipoDataUltimaManutencao, Empresa empresa) throws ExceptionService {
        // Returns null without running a query when the plan or the asset is missing.
        if (plano == null || equipamento == null) {
            return null;
        }
        // Any date type other than 1, including null, uses the closing date. The inner join with
        // the closing means only closed orders count, even when the scheduled date is read; with
        // no such order, max gives null.
        String data = tipoDataUltimaManutencao != null && tipoDataUltimaManutencao == 1 ? "max(o.dataProgramada)" : "max(f.dataFechamento)";
        try {
            return (Date) CoreBdUtil.getInstance().getSession()
                    .createQuery("select " + data + " from OrdemServico o join o.fechamentoOrdemServico f join o.planosManutencaoAtivo p"
                            + " where p = :plano and o.equipamento = :equipamento and o.empresa = :empresa")
                    .setParameter("plano", plano)
                    .setParameter("equipamento", equipamento)
                    .setParameter("empresa", empresa)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar a data da última manutenção. " + ex.getMessage(), ex);
        }
    }

    /**
     * The plans with their assets, in the order cumulative, periodic, on demand. With "validar"
     * only the assets that are due today and have no open order of the plan are taken, and a plan
     * left without assets is dropped; without it every asset of every plan is taken.
     */
    public static List<PlanoManutencaoAtivoAtivo> buildPlanosManutencaoAtivoAtivos(List<PlanoManutencaoAtivo> planosAcumulativos,
            List<PlanoManutencaoAtivo> planosPeriodicos, List<PlanoManutencaoAtivo> planosDemanda, Empresa empresa, boolean validar,
            Short tipoDataUltimaManutencao) throws ExceptionService {
        // Passing null for the final date makes the limit "now", and the sector and location
        // filters are off.
        return build(planosAcumulativos, planosPeriodicos, planosDemanda, empresa, validar, tipoDataUltimaManutencao, null, null, null);
    }

    /**
     * The cumulative and periodic plans due up to the final date (today when none): for the
     * executing sector when given, with the assets of the location when given.
     */
    public static List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoTodos(Date dataInicial, Date dataFinal, SetorExecutante setorExecutante,
            LocalizacaoAtivo localizacaoAtivo, Empresa empresa, Short tipoDataUltimaManutencao) throws ExceptionService {
        try {
            // The query reads plans of both types, with no company filter, ordered by identifier;
            // the split below keeps that order within each type.
            List<PlanoManutencaoAtivo> planos = CoreBdUtil.getInstance().getSession()
                    .createQuery("from PlanoManutencaoAtivo p where p.tipoControle.identificador in (:acumulativo, :periodico) order by p.identificador")
                    .setParameter("acumulativo", TIPO_ACUMULATIVO)
                    .setParameter("periodico", TIPO_PERIODICO).list();
            List<PlanoManutencaoAtivo> acumulativos = new ArrayList<PlanoManutencaoAtivo>();
            List<PlanoManutencaoAtivo> periodicos = new ArrayList<PlanoManutencaoAtivo>();
            for (PlanoManutencaoAtivo p : planos) {
                // The query only returned types 1 and 2, so whatever is not cumulative here is
                // periodic.
                if (p.getTipoControle().getIdentificador() == TIPO_ACUMULATIVO) {
                    acumulativos.add(p);
                } else {
                    periodicos.add(p);
                }
            }
            // On-demand plans are passed as an empty list, and validation is on, so only due
            // assets without an open order come back.
            return build(acumulativos, periodicos, new ArrayList<PlanoManutencaoAtivo>(), empresa, true, tipoDataUltimaManutencao, dataFinal,
                    setorExecutante, localizacaoAtivo);
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar os Planos de Manutenção. " + ex.getMessage(), ex);
        }
    }

    /**
     * Walks the plans in list order and builds one PlanoManutencaoAtivoAtivo per plan, with an
     * AtivoTipoPontoControle for each asset that passes the filters.
     */
    private static List<PlanoManutencaoAtivoAtivo> build(List<PlanoManutencaoAtivo> acumulativos, List<PlanoManutencaoAtivo> periodicos,
            List<PlanoManutencaoAtivo> demanda, Empresa empresa, boolean validar, Short tipoData, Date dataFinal, SetorExecutante setor,
            LocalizacaoAtivo localizacao) throws ExceptionService {
        List<PlanoManutencaoAtivoAtivo> ret = new ArrayList<PlanoManutencaoAtivoAtivo>();
        // Extending the final date to the last millisecond of its day means a plan due at any hour
        // of that day counts as due.
        Date limite = dataFinal != null ? fimDoDia(dataFinal) : new Date();
        List<PlanoManutencaoAtivo> todos = new ArrayList<PlanoManutencaoAtivo>();
        // Null lists count as empty; joining them in this order sets the order of the result.
        todos.addAll(acumulativos != null ? acumulativos : new ArrayList<PlanoManutencaoAtivo>());
        todos.addAll(periodicos != null ? periodicos : new ArrayList<PlanoManutencaoAtivo>());
        todos.addAll(demanda != null ? demanda : new ArrayList<PlanoManutencaoAtivo>());
        for (PlanoManutencaoAtivo plano : todos) {
            // A plan with no sectors never matches a given sector, so it is skipped whenever the
            // sector filter is on.
            if (setor != null && !temSetor(plano, setor)) {
                continue;
            }
            PlanoManutencaoAtivoAtivo pa = new PlanoManutencaoAtivoAtivo();
            pa.setDataCadastro(new Date());
            pa.setEmpresa(empresa);
            pa.setPlanoManutencaoAtivo(plano);
            for (AtivoDataUltimaManutencao a : plano.getAtivos() != null ? plano.getAtivos() : new ArrayList<AtivoDataUltimaManutencao>()) {
                Equipamento ativo = a.getAtivo();
                // When a location is given, an asset with no location, or with another one, is
                // skipped.
                if (localizacao != null && !localizacao.equals(ativo.getLocalizacaoAtivo())) {
                    continue;
                }
                // The open-order query runs only for assets that are already due, because || stops
                // evaluating after the first true.
                if (validar && (!vencido(plano, a, empresa, tipoData, limite) || temOrdemServicoAberta(plano, ativo, empresa))) {
                    continue;
                }
                AtivoTipoPontoControle atp = new AtivoTipoPontoControle();
                atp.setAtivo(ativo);
                atp.setDataCadastro(new Date());
                atp.setEmpresa(empresa);
                atp.setTipoPontoControle(plano.getTipoPontoControle());
                atp.setPlanoManutencaoAtivoAtivo(pa);
                // Only cumulative plans keep the asset's latest reading;
                // gerarOrdemServicoPlanoManutencao later copies it into the order.
                if (isTipo(plano, TIPO_ACUMULATIVO)) {
                    atp.setColetaLimite(getUltimaColeta(ativo, plano));
                }
                pa.getAtivoTipoPontoControle().add(atp);
            }
            // Without validation a plan is returned even when none of its assets passed the
            // location filter.
            if (!validar || !pa.getAtivoTipoPontoControle().isEmpty()) {
                ret.add(pa);
            }
        }
        return ret;
    }

    private static boolean isTipo(PlanoManutencaoAtivo plano, long tipo) {
        // The null checks keep a plan with no control type, or no identifier, from failing when
        // the Long is unboxed; such a plan simply matches no type.
        return plano.getTipoControle() != null && plano.getTipoControle().getIdentificador() != null
                && plano.getTipoControle().getIdentificador() == tipo;
    }

    private static boolean temSetor(PlanoManutencaoAtivo plano, SetorExecutante setor) {
        if (plano.getSetorExecutanteServicos() != null) {
            for (SetorExecutanteServicos s : plano.getSetorExecutanteServicos()) {
                if (setor.equals(s.getSetorExecutante())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cumulative: the value accumulated since the last maintenance reached the limit. Periodic:
     * the next date is not after the limit date. On demand: always.
     */
    private static boolean vencido(PlanoManutencaoAtivo plano, AtivoDataUltimaManutencao a, Empresa empresa, Short tipoData, Date limite)
            throws ExceptionService {
        // A missing accumulated value or limit means not due; equality counts as due, so 500
        // accumulated against a limit of 500 is due.
        if (isTipo(plano, TIPO_ACUMULATIVO)) {
            return a.getValorAcumulado() != null && plano.getLimite() != null && a.getValorAcumulado() >= plano.getLimite();
        }
        if (isTipo(plano, TIPO_PERIODICO)) {
            // "Not after" means on or before the limit: a last maintenance on day D with a 30-day
            // period is due once D+30 is no later than the limit.
            return !getProximaManutencao(plano, a, empresa, tipoData).after(limite);
        }
        // On-demand plans, and plans of any other type or of no type, are always due.
        return true;
    }

    /**
     * The last maintenance (from the closed orders of the plan, else the one informed for the
     * asset, else the day it joined the plan) plus the plan's period in days.
     */
    private static Date getProximaManutencao(PlanoManutencaoAtivo plano, AtivoDataUltimaManutencao a, Empresa empresa, Short tipoData)
            throws ExceptionService {
        Date base = getDataUltimaManutencao(plano, a.getAtivo(), tipoData, empresa);
        if (base == null) {
            base = a.getDataUltimaManutencao();
        }
        if (base == null) {
            base = a.getDataCadastro() != null ? a.getDataCadastro() : new Date();
        }
        // A plan with no period adds 0 days, so the next maintenance is the base date itself.
        return somarDias(base, plano.getPeriodicidade() != null ? plano.getPeriodicidade() : 0);
    }

    private static boolean temOrdemServicoAberta(PlanoManutencaoAtivo plano, Equipamento ativo, Empresa empresa) throws ExceptionService {
        try {
            // Counts the plan's orders for this asset and company that have no closing and the
            // open status; orders with any other status do not hold the asset back.
            Long n = (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(o) from OrdemServico o join o.planosManutencaoAtivo p where p = :plano and o.equipamento = :ativo"
                            + " and o.empresa = :empresa and o.fechamentoOrdemServico is null and o.status = :aberta")
                    .setParameter("plano", plano)
                    .setParameter("ativo", ativo)
                    .setParameter("empresa", empresa)
                    .setParameter("aberta", OS_ABERTA)
                    .uniqueResult();
            return n != null && n > 0;
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar as Ordens de Serviço abertas do ativo. " + ex.getMessage(), ex);
        }
    }

    private static Coleta getUltimaColeta(Equipamento ativo, PlanoManutencaoAtivo plano) throws ExceptionService {
        // Without a control point type there is nothing to look up, so no reading is kept.
        if (plano.getTipoPontoControle() == null) {
            return null;
        }
        try {
            // Newest reading first, with the higher identifier breaking ties on equal times;
            // setMaxResults(1) lets uniqueResult return that one row, or null when there is none.
            return (Coleta) CoreBdUtil.getInstance().getSession()
                    .createQuery("from Coleta c where c.ativo = :ativo and c.tipoPontoControle = :tipo order by c.dataHoraColeta desc, c.identificador desc")
                    .setParameter("ativo", ativo)
                    .setParameter("tipo", plano.getTipoPontoControle())
                    .setMaxResults(1).uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar a última coleta do ativo. " + ex.getMessage(), ex);
        }
    }

    /**
     * The orders of the plans' assets, not saved yet, each with its schedule and its original
     * programmed date. Periodic plans get an order for each date of theirs between the initial
     * and final dates (the first one, when overdue, on the initial date); without a period, and
     * for the other plans, one order on the initial date or now.
     */
    public static List<OrdemServicoAlteracaoDataProgramacao> gerarOrdemServicoPlanoManutencao(List<PlanoManutencaoAtivoAtivo> planos,
            Short tipoDataUltimaManutencao, Date dataInicial, Date dataFinal, OpcoesManutencEquip opcoes) throws ExceptionService {
        // Orders are keyed by asset, sector and day, so plans due on the same day share one order.
        // The LinkedHashMap keeps the orders in the order they were first created.
        Map<String, OrdemServico> ordens = new LinkedHashMap<String, OrdemServico>();
        for (PlanoManutencaoAtivoAtivo pa : planos) {
            PlanoManutencaoAtivo plano = pa.getPlanoManutencaoAtivo();
            List<SetorExecutanteServicos> setores = plano.getSetorExecutanteServicos();
            // One plan without an executing sector aborts the whole generation before any order is
            // returned.
            if (setores == null || setores.isEmpty()) {
                throw new ExceptionService("O Plano de Manutenção " + plano.getIdentificador() + " - " + plano.getDescricao()
                        + " não possui Setor Executante.");
            }
            for (AtivoTipoPontoControle atp : pa.getAtivoTipoPontoControle()) {
                Empresa empresa = pa.getEmpresa() != null ? pa.getEmpresa() : atp.getEmpresa();
                for (Date data : getDatasProgramadas(plano, atp.getAtivo(), empresa, tipoDataUltimaManutencao, dataInicial, dataFinal)) {
                    for (SetorExecutanteServicos setor : setores) {
                        // diaDe drops the time, so two dates at different hours of the same day
                        // reach the same order, which keeps the time of the first one.
                        String chave = atp.getAtivo().getIdentificador() + "/" + setor.getSetorExecutante().getIdentificador() + "/" + diaDe(data).getTime();
                        OrdemServico os = ordens.get(chave);
                        if (os == null) {
                            os = novaOrdemServico(atp, setor, empresa, data, opcoes);
                            ordens.put(chave, os);
                        }
                        // Each plan is added to an order only once and appends its line to the
                        // description. For example, plans 10 and 12 due together give one order:
                        // the header, then a line for each plan.
                        if (!os.getPlanosManutencaoAtivo().contains(plano)) {
                            os.getPlanosManutencaoAtivo().add(plano);
                            os.setDescricaoServico(os.getDescricaoServico() + "\n" + plano.getIdentificador() + " - " + plano.getDescricao());
                        }
                        // When several cumulative plans share an order, the first reading found is
                        // the one that stays.
                        if (os.getColeta() == null && atp.getColetaLimite() != null) {
                            os.setColeta(atp.getColetaLimite());
                        }
                    }
                }
            }
        }
        List<OrdemServicoAlteracaoDataProgramacao> ret = new ArrayList<OrdemServicoAlteracaoDataProgramacao>();
        for (OrdemServico os : ordens.values()) {
            // The schedules are built only after every plan has been merged, so each schedule
            // lists all of its order's plans.
            os.setCronogramaOrdemServico(novoCronograma(os));
            OrdemServicoAlteracaoDataProgramacao alteracao = new OrdemServicoAlteracaoDataProgramacao();
            alteracao.setOrdemServico(os);
            // The generated date is kept as the old one; salvarGeracao moves the order only when a
            // real date was filled in.
            alteracao.setDataProgramacaoAntiga(os.getDataProgramada());
            ret.add(alteracao);
        }
        return ret;
    }

    private static List<Date> getDatasProgramadas(PlanoManutencaoAtivo plano, Equipamento ativo, Empresa empresa, Short tipoData,
            Date dataInicial, Date dataFinal) throws ExceptionService {
        List<Date> datas = new ArrayList<Date>();
        Date inicio = dataInicial != null ? dataInicial : new Date();
        // Non-periodic plans get a single date: the initial date, or now.
        if (!isTipo(plano, TIPO_PERIODICO)) {
            datas.add(inicio);
            return datas;
        }
        AtivoDataUltimaManutencao a = getAtivoDataUltimaManutencao(plano, ativo);
        // An asset that is not in the plan's own list starts from the initial date.
        Date proxima = a != null ? getProximaManutencao(plano, a, empresa, tipoData) : inicio;
        // An overdue date, meaning one before midnight of the initial day, is moved to the initial
        // date itself.
        if (proxima.before(diaDe(inicio))) {
            proxima = inicio;
        }
        if (dataFinal == null) {
            datas.add(proxima);
            return datas;
        }
        int periodo = plano.getPeriodicidade() != null ? plano.getPeriodicidade() : 0;
        Date fim = fimDoDia(dataFinal);
        // Example: a 7-day period starting on day 1 with the final date on day 20 gives days 1, 8
        // and 15. With a period of 0 or less the loop stops after one date, because adding zero
        // days would never pass the end.
        while (!proxima.after(fim)) {
            datas.add(proxima);
            if (periodo <= 0) {
                break;
            }
            proxima = somarDias(proxima, periodo);
        }
        return datas;
    }

    private static AtivoDataUltimaManutencao getAtivoDataUltimaManutencao(PlanoManutencaoAtivo plano, Equipamento ativo) {
        if (plano.getAtivos() != null) {
            for (AtivoDataUltimaManutencao a : plano.getAtivos()) {
                // Matches by equals and returns the first entry found.
                if (ativo.equals(a.getAtivo())) {
                    return a;
                }
            }
        }
        return null;
    }

    private static OrdemServico novaOrdemServico(AtivoTipoPontoControle atp, SetorExecutanteServicos setor, Empresa empresa, Date data,
            OpcoesManutencEquip opcoes) {
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setEquipamento(atp.getAtivo());
        os.setCentroCusto(atp.getAtivo().getCentroCusto());
        os.setSetorExecutante(setor.getSetorExecutante());
        // The supplier of the sector's service entry comes first, and the sector's own supplier is
        // used only when that entry has none.
        os.setFornecedor(setor.getFornecedor() != null ? setor.getFornecedor() : setor.getSetorExecutante().getFornecedor());
        os.setDataCadastro(new Date());
        os.setDataEmissao(new Date());
        // The programmed and forecast dates both start on the generated date.
        os.setDataProgramada(new Timestamp(data.getTime()));
        os.setDataPrevisao(new Timestamp(data.getTime()));
        os.setStatus(OS_ABERTA);
        os.setPrioridade((short) 1);
        os.setGerado((short) 1);
        os.setAtivoParado((short) 0);
        os.setReservarEstoque(opcoes != null ? opcoes.getReservarEstoque() : null);
        // The description starts as a header only, and the caller appends one line per plan to the
        // empty plan list created below.
        os.setDescricaoServico("Manutenção pelo(s) Plano(s) de Manutenção:");
        os.setPlanosManutencaoAtivo(new ArrayList<PlanoManutencaoAtivo>());
        return os;
    }

    /**
     * Copies the order's data into a schedule that is not saved yet, marked as not simulated, with
     * a link row for each plan of the order that points back to the schedule.
     */
    private static CronogramaOrdemServico novoCronograma(OrdemServico os) {
        CronogramaOrdemServico c = new CronogramaOrdemServico();
        c.setCentroCusto(os.getCentroCusto());
        c.setDataCadastro(new Date());
        c.setDataProgramada(os.getDataProgramada());
        c.setEmpresa(os.getEmpresa());
        c.setEquipamento(os.getEquipamento());
        c.setSetorExecutante(os.getSetorExecutante());
        c.setSimulado((short) 0);
        c.setStatus(os.getStatus());
        c.setTipoServico(os.getTipoServico());
        c.setOrdemServico(os);
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
        for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
            CronogramaPlanoManutencaoAtivo cp = new CronogramaPlanoManutencaoAtivo();
            cp.setCronograma(c);
            cp.setPlanoManutencaoAtivo(p);
            planos.add(cp);
        }
        c.setPlanoManutencao(planos);
        return c;
    }

    /**
     * Saves the generation ("geracaoOrdemServicoPlanoManutencao") in one unit of work. A
     * simulation ("simulado" 1) keeps only its schedules; otherwise its orders are saved, each on
     * its new programmed date when one was given and with the company's next code, with their
     * schedules. The generated orders carry no materials, so there is nothing to reserve in
     * "centroEstoqueReserva" nor to buy ("gerarNecessidadeCompra") for them.
     */
    public static GeracaoOrdemServicoPlanoManutencao salvarGeracao(CoreRequestContext context) throws ExceptionService {
        final GeracaoOrdemServicoPlanoManutencao geracao = (GeracaoOrdemServicoPlanoManutencao) context.getAttribute("geracaoOrdemServicoPlanoManutencao");
        final Short simulado = (Short) context.getAttribute("simulado");
        try {
            return CoreBdUtil.getInstance().executeWork(s -> {
                // The first registration date is kept on later saves, while the update time is
                // refreshed on every save.
                if (geracao.getDataCadastro() == null) {
                    geracao.setDataCadastro(new Date());
                }
                geracao.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
                // A missing "simulado" counts as a real generation, so its orders are saved.
                if (simulado == null || simulado != 1) {
                    // Caches the last code per company during this save, so new orders of the same
                    // company get consecutive codes without querying again.
                    Map<Empresa, Long> codigos = new java.util.HashMap<Empresa, Long>();
                    for (OrdemServicoAlteracaoDataProgramacao alteracao : geracao.getOrdemServicoAlteracaoDataProgramacao()) {
                        OrdemServico os = alteracao.getOrdemServico();
                        if (alteracao.getDataProgramacaoReal() != null) {
                            os.setDataProgramada(alteracao.getDataProgramacaoReal());
                        }
                        // An order that already has a code keeps it when the generation is saved
                        // again.
                        if (os.getCodigo() == null) {
                            os.setCodigo(proximoCodigo(s, os.getEmpresa(), codigos));
                        }
                        salvarComCronograma(s, os);
                    }
                }
                // The generation is saved after its orders.
                s.saveOrUpdate(geracao);
                return geracao;
            });
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao salvar a Geração de Ordens de Serviço. " + ex.getMessage(), ex);
        }
    }

    /**
     * Example: with a maximum code of 41 in the database, the first new order of that company gets
     * 42 and the next one gets 43 from the cache; a company with no orders starts at 1.
     */
    private static Long proximoCodigo(Session s, Empresa empresa, Map<Empresa, Long> codigos) {
        Long ultimo = codigos.get(empresa);
        if (ultimo == null) {
            ultimo = (Long) s.createQuery("select max(o.codigo) from OrdemServico o where o.empresa = :empresa")
                    .setParameter("empresa", empresa).uniqueResult();
        }
        Long codigo = ultimo == null ? 1L : ultimo + 1;
        codigos.put(empresa, codigo);
        return codigo;
    }

    /**
     * The order and its schedule point at each other: the order is saved first, then its
     * schedule.
     */
    private static void salvarComCronograma(Session s, OrdemServico os) {
        CronogramaOrdemServico cronograma = os.getCronogramaOrdemServico();
        // The schedule is taken off the order so that the order can be saved on its own first.
        os.setCronogramaOrdemServico(null);
        s.saveOrUpdate(os);
        if (cronograma != null) {
            cronograma.setOrdemServico(os);
            // The schedule was built with the generated date, so it copies the order's date, which
            // may have been changed to the real programmed date.
            cronograma.setDataProgramada(os.getDataProgramada());
            s.saveOrUpdate(cronograma);
            os.setCronogramaOrdemServico(cronograma);
        }
    }

    /**
     * Deletes the generation with the orders it made and their schedules; refused when one of
     * them was already closed or cancelled.
     */
    public static void deleteGeracao(GeracaoOrdemServicoPlanoManutencao geracao) throws ExceptionService {
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The generation is reloaded by identifier in this session; when it no longer
                // exists, nothing is deleted.
                GeracaoOrdemServicoPlanoManutencao g = s.get(GeracaoOrdemServicoPlanoManutencao.class, geracao.getIdentificador());
                if (g == null) {
                    return null;
                }
                List<OrdemServico> ordens = new ArrayList<OrdemServico>();
                for (OrdemServicoAlteracaoDataProgramacao alteracao : g.getOrdemServicoAlteracaoDataProgramacao()) {
                    OrdemServico os = alteracao.getOrdemServico();
                    if (os == null) {
                        continue;
                    }
                    // Every order is checked before anything is deleted, so a refusal leaves the
                    // generation and all its orders in place.
                    if (os.getFechamentoOrdemServico() != null || (os.getStatus() != null && os.getStatus() != OS_ABERTA)) {
                        throw new ExceptionService("A Ordem de Serviço " + os.getCodigo() + " já foi fechada ou cancelada: a geração não pode ser excluída.");
                    }
                    ordens.add(os);
                }
                // The generation goes first, and the flush writes that deletion before its orders
                // are removed.
                s.delete(g);
                s.flush();
                List<CronogramaOrdemServico> cronogramas = new ArrayList<CronogramaOrdemServico>();
                for (OrdemServico os : ordens) {
                    CronogramaOrdemServico c = os.getCronogramaOrdemServico();
                    if (c != null) {
                        // Breaking the two-way link between order and schedule, and flushing it,
                        // lets each of them be deleted without the other's reference in the way.
                        c.setOrdemServico(null);
                        cronogramas.add(c);
                    }
                    os.setCronogramaOrdemServico(null);
                }
                s.flush();
                for (CronogramaOrdemServico c : cronogramas) {
                    s.delete(c);
                }
                for (OrdemServico os : ordens) {
                    s.delete(os);
                }
                return null;
            });
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao excluir a Geração de Ordens de Serviço. " + ex.getMessage(), ex);
        }
    }

    /**
     * Calendar adds calendar days and carries over month and year ends.
     */
    private static Date somarDias(Date data, int dias) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    private static Date diaDe(Date data) {
        // Midnight at the start of the same day, in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date fimDoDia(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(diaDe(data));
        // The next midnight minus one millisecond, that is 23:59:59.999 of the same day.
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }
}
