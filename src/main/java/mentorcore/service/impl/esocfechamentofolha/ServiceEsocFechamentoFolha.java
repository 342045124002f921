/*
 * Builds and maintains the eSocial payroll closing of a company group and period. The two find
 * methods pick payroll movements by period or by payment date and sum each movement's items by
 * calculation type into fresh rubrica rows that replace the ones stored with it. They return one
 * map per movement, complementary payroll, vacation or rescission. The save method stores the
 * complementary payrolls' rubricas and then the closing. After that, the event method adds missing
 * S-1200, S-1210 and S-1280 pre-events to the closing's collection. The exclusion methods either
 * delete a closing with nothing sent or chain S-3000 pre-events after the sent ones.
 */
package mentorcore.service.impl.esocfechamentofolha;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocExclusaoEventos;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.Rubricas1210;
import com.touchcomp.basementor.model.vo.RubricasFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.saneamentocolaboradoresocial.ServiceSaneamentoColaboradorEsocial;

import org.hibernate.Session;

/**
 * The closing of the payroll for the eSocial of a company group and period: the payroll movements
 * whose remuneration (S-1200) and payments (S-1210) it reports, with their rubricas (the values of
 * the movement summed by event of its calculation type), the pre-events of those events and of the
 * complementary information (S-1280), and their exclusion (S-3000).
 */
public class ServiceEsocFechamentoFolha extends CoreService {

    /**
     * Type identifiers of the S-1280 and S-3000 pre-events, compared with a pre-event type's
     * identifier in ativo and gerarExclusao. The S-1200 and S-1210 ones come from
     * ConstantsESocial.
     */
    private static final Long REGISTRO_1280 = 1280L;
    private static final Long REGISTRO_3000 = 3000L;

    /**
     * The movements of the group ("grupoEmpresa") whose period of apuração falls between
     * "dataInicial" and "dataFinal", one map per movement: FOLHA, RUBRICAS (its Rubricas1200,
     * stored with it) and, for a movement that pays a complementary payroll, a second map with
     * FOLHA_COMP (the FolhaComplementarPeriodo) and its RUBRICAS, not yet stored.
     */
    public List findMovimentosS1010(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        // When the period of apuração is unset, the period's end date stands in for it, so such a
        // movement is picked by that date.
        for (MovimentoFolha m : movimentos(request, "coalesce(a.periodoApuracao, a.dataFinal)")) {
            List<Rubricas1200> rubricas = new ArrayList<Rubricas1200>();
            for (Map.Entry<TipoCalculoEvento, Double> e : somarItens(m).entrySet()) {
                Rubricas1200 r = new Rubricas1200();
                r.setTipoCalculo(e.getKey());
                r.setValorRubrica(e.getValue());
                // Each new rubrica is saved before it joins the movement's collection, so the
                // flush below writes a collection of persisted rows.
                s.save(r);
                rubricas.add(r);
            }
            // The old rubricas are copied out, the collection is replaced and flushed, and only
            // then are they deleted, so the movement no longer refers to them. Running the method
            // twice for one period therefore leaves a single set per movement.
            List antigas = new ArrayList(m.getRubricas1200());
            m.getRubricas1200().clear();
            m.getRubricas1200().addAll(rubricas);
            s.flush();
            for (Object r : antigas) {
                s.delete(r);
            }
            // A remuneration row carries no COLABORADOR key, because linha skips a null one.
            ret.add(linha(null, m, null, rubricas));
            // Complementary rubricas are built here but not saved. salvarEsocFechamentoFolha saves
            // the rubricas it finds on each complementary payroll it is given.
            for (FolhaComplementarPeriodo f : complementares(m)) {
                List<Rubricas1200> comp = new ArrayList<Rubricas1200>();
                for (Map.Entry<TipoCalculoEvento, Double> e : somarComplemento(f).entrySet()) {
                    Rubricas1200 r = new Rubricas1200();
                    r.setTipoCalculo(e.getKey());
                    r.setValorRubrica(e.getValue());
                    comp.add(r);
                }
                ret.add(linha(null, m, f, comp));
            }
        }
        return ret;
    }

    /**
     * The payments of the group ("grupoEmpresa") made between "dataInicial" and "dataFinal", one
     * map per payment with its COLABORADOR: the movements paid then (FOLHA, RUBRICAS with its
     * Rubricas1210 stored with it, and FOLHA_COMP with its RUBRICAS for a complementary payroll),
     * the vacations (FERIAS, RUBRICAS_FERIAS stored with them) and the rescissions (RECISAO).
     */
    public List findMovimentosS1020(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List ret = new ArrayList();
        // Same flow as findMovimentosS1010, except that movements are picked by payment date and
        // their Rubricas1210 are replaced.
        for (MovimentoFolha m : movimentos(request, "a.dataPagamento")) {
            List<Rubricas1210> rubricas = new ArrayList<Rubricas1210>();
            for (Map.Entry<TipoCalculoEvento, Double> e : somarItens(m).entrySet()) {
                rubricas.add(rubrica1210(e.getKey(), e.getValue()));
                // The rubrica just added is the last one in the list, so it is saved right after
                // it is built.
                s.save(rubricas.get(rubricas.size() - 1));
            }
            List antigas = new ArrayList(m.getRubricas1210());
            m.getRubricas1210().clear();
            m.getRubricas1210().addAll(rubricas);
            s.flush();
            for (Object r : antigas) {
                s.delete(r);
            }
            ret.add(linha(m.getColaborador(), m, null, rubricas));
            for (FolhaComplementarPeriodo f : complementares(m)) {
                List<Rubricas1210> comp = new ArrayList<Rubricas1210>();
                for (Map.Entry<TipoCalculoEvento, Double> e : somarComplemento(f).entrySet()) {
                    comp.add(rubrica1210(e.getKey(), e.getValue()));
                }
                ret.add(linha(m.getColaborador(), m, f, comp));
            }
        }
        // Vacations and rescissions reach the group through the employee's company rather than
        // through a payroll period, and they are picked by their own payment date.
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        List<FeriasColaborador> ferias = s.createQuery("from FeriasColaborador f where f.dataPagamento between :ini and :fim"
                + " and f.periodoAqFeriasColab.colaborador.empresa.empresaDados.grupoEmpresa = :grupo order by f.identificador")
                .setParameter("ini", request.getAttribute("dataInicial")).setParameter("fim", request.getAttribute("dataFinal"))
                .setParameter("grupo", grupo).list();
        for (FeriasColaborador f : ferias) {
            // Vacation items are summed like movement items: per calculation type, skipping items
            // that have no event or no type.
            Map<TipoCalculoEvento, Double> valores = new LinkedHashMap<TipoCalculoEvento, Double>();
            if (f.getItemMovimentoFerias() != null) {
                for (ItemMovimentoFerias i : f.getItemMovimentoFerias()) {
                    if (i.getEventoColaborador() != null && i.getEventoColaborador().getTipoCalculoEvento() != null) {
                        somar(valores, i.getEventoColaborador().getTipoCalculoEvento(), i.getValor());
                    }
                }
            }
            List<RubricasFerias> rubricas = new ArrayList<RubricasFerias>();
            for (Map.Entry<TipoCalculoEvento, Double> e : valores.entrySet()) {
                RubricasFerias r = new RubricasFerias();
                r.setTipoCalculo(e.getKey());
                r.setValorRubrica(e.getValue());
                s.save(r);
                rubricas.add(r);
            }
            // A vacation with no rubricas yet gives an empty list of old ones. Unlike the
            // movements, the vacation's collection is replaced by the new list itself.
            List antigas = f.getRubricasFerias() != null ? new ArrayList(f.getRubricasFerias()) : new ArrayList();
            f.setRubricasFerias(rubricas);
            // Flushing before the deletes makes the vacation stop referring to the old rubricas
            // first.
            s.flush();
            for (Object r : antigas) {
                s.delete(r);
            }
            // Vacation maps have no FOLHA or RUBRICAS keys, and rescission maps below hold only
            // COLABORADOR and RECISAO, so readers of the list tell the kinds apart by their keys.
            HashMap h = new HashMap();
            h.put("COLABORADOR", f.getPeriodoAqFeriasColab().getColaborador());
            h.put("FERIAS", f);
            h.put("RUBRICAS_FERIAS", rubricas);
            ret.add(h);
        }
        List<Recisao> recisoes = s.createQuery("from Recisao r where r.dataPagamento between :ini and :fim"
                + " and r.colaborador.empresa.empresaDados.grupoEmpresa = :grupo order by r.identificador")
                .setParameter("ini", request.getAttribute("dataInicial")).setParameter("fim", request.getAttribute("dataFinal"))
                .setParameter("grupo", grupo).list();
        for (Recisao r : recisoes) {
            HashMap h = new HashMap();
            h.put("COLABORADOR", r.getColaborador());
            h.put("RECISAO", r);
            ret.add(h);
        }
        return ret;
    }

    /**
     * The closing ("vo") with the complementary payrolls ("folhasComplementares") whose rubricas
     * the screen gathered: the rubricas are stored with each of them, then the closing.
     */
    public EsocFechamentoFolha salvarEsocFechamentoFolha(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Precondition: folhasComplementares is a list, possibly empty. Each payroll's rubricas
        // are saved before the payroll is merged, so the merge finds them already persisted.
        for (Object o : (List) request.getAttribute("folhasComplementares")) {
            FolhaComplementarPeriodo f = (FolhaComplementarPeriodo) o;
            for (List rubricas : new List[]{f.getRubricas1200(), f.getRubricas1210()}) {
                if (rubricas != null) {
                    for (Object r : rubricas) {
                        s.saveOrUpdate(r);
                    }
                }
            }
            s.merge(f);
        }
        EsocFechamentoFolha vo = (EsocFechamentoFolha) request.getAttribute("vo");
        // The update time is stamped only when none is set, so a closing that already has one
        // keeps it.
        if (vo.getDataAtualiazacao() == null) {
            vo.setDataAtualiazacao(new java.sql.Timestamp(System.currentTimeMillis()));
        }
        // The merged copy is returned, not the request's object, so callers must use the result to
        // get the session's instance.
        return (EsocFechamentoFolha) s.merge(vo);
    }

    /**
     * The pre-events of the closing ("vo") that its flags ask for: an S-1200 for each
     * remuneration, an S-1210 for each payment and one S-1280 for the complementary information,
     * by "usuario" of "empresa", valid from the period of apuração. A remuneration or payment that
     * already has a pre-event not excluded gets no other.
     */
    public EsocFechamentoFolha esocEventosEsocialFechamento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // The closing is reloaded by identifier so its remunerations, payments and pre-events come
        // from the session; the request's object only supplies the key.
        EsocFechamentoFolha vo = s.get(EsocFechamentoFolha.class, ((EsocFechamentoFolha) request.getAttribute("vo")).getIdentificador());
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // sim treats only a flag of exactly 1 as set, so null or any other value skips that kind
        // of event.
        if (sim(vo.getGerarEventos1200())) {
            for (EsocS1010 e : vo.getEsocS1010()) {
                // ativo finds an S-1200 for this remuneration that nothing replaced, so running
                // this method again adds only the missing pre-events.
                if (ativo(vo, ConstantsESocial.REGISTRO_1200, e) == null) {
                    EsocPreEvento pre = ServiceSaneamentoColaboradorEsocial.novo(e, ConstantsESocial.REGISTRO_1200, EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                            ConstantsESocial.EVENTO_PRODUCAO, vo.getPeriodoApuracao(), usuario, empresa, "Remuneração", e.getColaborador().getNumeroRegistro());
                    salvar(vo, pre);
                }
            }
        }
        if (sim(vo.getGerarEventos1210())) {
            for (ESocS1020 e : vo.getEsocS1020()) {
                if (ativo(vo, ConstantsESocial.REGISTRO_1210, e) == null) {
                    EsocPreEvento pre = ServiceSaneamentoColaboradorEsocial.novo(e, ConstantsESocial.REGISTRO_1210, EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                            ConstantsESocial.EVENTO_PRODUCAO, vo.getPeriodoApuracao(), usuario, empresa, "Pagamento", e.getColaborador().getNumeroRegistro());
                    salvar(vo, pre);
                }
            }
        }
        // The S-1280 check passes a null origin, so any S-1280 of the closing that nothing
        // replaced blocks a second one.
        if (sim(vo.getGerarInformacoesComplementares()) && ativo(vo, REGISTRO_1280, null) == null) {
            EsocPreEvento pre = ServiceSaneamentoColaboradorEsocial.novo(vo, REGISTRO_1280, EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value,
                    ConstantsESocial.EVENTO_PRODUCAO, vo.getPeriodoApuracao(), usuario, empresa, "Informações Complementares", null);
            salvar(vo, pre);
        }
        return vo;
    }

    /**
     * Deletes the closing ("vo") with its pre-events, unless one of them was already sent to the
     * eSocial: those are undone by exclusion events.
     */
    public void exclusaoFechamentoFolhaEsoc(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = s.get(EsocFechamentoFolha.class, ((EsocFechamentoFolha) request.getAttribute("vo")).getIdentificador());
        // A closing that is already gone makes this a no-op.
        if (vo == null) {
            return;
        }
        List<EsocPreEvento> pres = vo.getPreEventosEsocial() != null ? vo.getPreEventosEsocial() : new ArrayList<EsocPreEvento>();
        // A pre-event counts as sent when it has an eSocial event and as still live when nothing
        // replaced it. One such pre-event stops the whole deletion before anything is removed.
        for (EsocPreEvento p : pres) {
            if (p.getEsocEvento() != null && p.getEventoPosterior() == null) {
                throw new ExceptionService("O fechamento possui eventos enviados ao eSocial. Gere a exclusão dos eventos antes de excluí-lo.");
            }
        }
        // Pre-events are deleted and flushed before the closing, so no row still points to the
        // closing when it is deleted.
        for (EsocPreEvento p : pres) {
            s.delete(p);
        }
        s.flush();
        s.delete(vo);
    }

    /**
     * The exclusion (S-3000) of each S-1200 of the closing ("vo") sent to the eSocial and not yet
     * excluded or retified.
     */
    public List gerarExclusaoEvento1200(CoreRequestContext request) throws ExceptionService {
        return gerarExclusao(request, ConstantsESocial.REGISTRO_1200);
    }

    /**
     * The exclusion (S-3000) of each S-1210 of the closing ("vo") sent to the eSocial and not yet
     * excluded or retified.
     */
    public List gerarExclusaoEvento1210(CoreRequestContext request) throws ExceptionService {
        return gerarExclusao(request, ConstantsESocial.REGISTRO_1210);
    }

    private List gerarExclusao(CoreRequestContext request, Long registro) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = s.get(EsocFechamentoFolha.class, ((EsocFechamentoFolha) request.getAttribute("vo")).getIdentificador());
        List ret = new ArrayList();
        // A pre-event qualifies when its type matches registro, it was sent, and nothing replaced
        // it. Setting eventoPosterior below marks it, so a second call skips it and, with none
        // left, throws.
        for (EsocPreEvento anterior : new ArrayList<EsocPreEvento>(vo.getPreEventosEsocial())) {
            if (anterior.getTipoEventoEsocial() != null && registro.equals(anterior.getTipoEventoEsocial().getIdentificador())
                    && anterior.getEventoPosterior() == null && anterior.getEsocEvento() != null) {
                EsocExclusaoEventos exclusao = new EsocExclusaoEventos();
                // The employee is taken from the S-1200 when the pre-event has one, otherwise from
                // its S-1210.
                exclusao.setColaborador(anterior.getEsocS1200() != null ? anterior.getEsocS1200().getColaborador() : anterior.getEsocS1210().getColaborador());
                s.save(exclusao);
                // The S-3000 copies the environment, start date, user, company and identification
                // of the event it excludes. Its description is "Exclusão " followed by that type's
                // code.
                EsocPreEvento pre = ServiceSaneamentoColaboradorEsocial.novo(exclusao, REGISTRO_3000, EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value,
                        anterior.getEventoProdRestritaProducao(), anterior.getDataInicioVal(), anterior.getUsuario(), anterior.getEmpresa(),
                        "Exclusão " + anterior.getTipoEventoEsocial().getCodigo(), anterior.getIdentificacaoEntidade());
                s.save(pre);
                anterior.setEventoPosterior(pre);
                ret.add(pre);
            }
        }
        // An empty result is raised as an error rather than returned as an empty list, with
        // registro, such as 1200, in the message.
        if (ret.isEmpty()) {
            throw new ExceptionService("Não existem eventos " + registro + " enviados ao eSocial para excluir.");
        }
        return ret;
    }

    private static List<MovimentoFolha> movimentos(CoreRequestContext request, String data) {
        // data is pasted into the query text, and the two callers pass fixed expressions; the
        // dates and the group are bound parameters.
        return CoreBdUtil.getInstance().getSession().createQuery("select m from MovimentoFolha m join m.aberturaPeriodo a where " + data + " between :ini and :fim"
                + " and a.empresa.empresaDados.grupoEmpresa = :grupo order by m.identificador")
                .setParameter("ini", request.getAttribute("dataInicial")).setParameter("fim", request.getAttribute("dataFinal"))
                .setParameter("grupo", request.getAttribute("grupoEmpresa")).list();
    }

    private static List<FolhaComplementarPeriodo> complementares(MovimentoFolha m) {
        // A movement that pays no complementary payroll gets an empty list without running a
        // query.
        if (m.getPagamentoFolhaComplementar() == null) {
            return new ArrayList<FolhaComplementarPeriodo>();
        }
        return CoreBdUtil.getInstance().getSession().createQuery("from FolhaComplementarPeriodo f where f.pagamentoComplementar = :pagamento order by f.identificador")
                .setParameter("pagamento", m.getPagamentoFolhaComplementar()).list();
    }

    /**
     * FOLHA_COMP is always put, as null for a plain movement, so a reader must test its value
     * rather than the key's presence.
     */
    private static HashMap linha(Object colaborador, MovimentoFolha m, FolhaComplementarPeriodo f, List rubricas) {
        HashMap h = new HashMap();
        if (colaborador != null) {
            h.put("COLABORADOR", colaborador);
        }
        h.put("FOLHA", m);
        h.put("FOLHA_COMP", f);
        h.put("RUBRICAS", rubricas);
        return h;
    }

    /**
     * LinkedHashMap keeps the types in the order they are first met among the items, and that
     * order fixes the order of the rubricas created from it.
     */
    private static Map<TipoCalculoEvento, Double> somarItens(MovimentoFolha m) {
        Map<TipoCalculoEvento, Double> valores = new LinkedHashMap<TipoCalculoEvento, Double>();
        for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && i.getEventoColaborador().getTipoCalculoEvento() != null) {
                somar(valores, i.getEventoColaborador().getTipoCalculoEvento(), i.getValor());
            }
        }
        return valores;
    }

    private static Map<TipoCalculoEvento, Double> somarComplemento(FolhaComplementarPeriodo f) {
        Map<TipoCalculoEvento, Double> valores = new LinkedHashMap<TipoCalculoEvento, Double>();
        if (f.getFolhaComplementarPeriodoItem() != null) {
            for (FolhaComplementarPeriodoItem i : f.getFolhaComplementarPeriodoItem()) {
                if (i.getTipoCalculoEvento() != null) {
                    somar(valores, i.getTipoCalculoEvento(), i.getValorComplemento());
                }
            }
        }
        return valores;
    }

    /**
     * Null and zero values are skipped, and the running sum is rounded to cents after every
     * addition. For example, items of 10.126 and 0.003 give 10.13 and then still 10.13. A type
     * whose items cancel out, such as 5 and -5, still keeps an entry of 0.0.
     */
    private static void somar(Map<TipoCalculoEvento, Double> valores, TipoCalculoEvento tipo, Double valor) {
        if (tipo == null || valor == null || valor == 0.0) {
            return;
        }
        Double atual = valores.get(tipo);
        valores.put(tipo, Math.round(((atual != null ? atual : 0.0) + valor) * 100.0) / 100.0);
    }

    private static Rubricas1210 rubrica1210(TipoCalculoEvento tipo, Double valor) {
        Rubricas1210 r = new Rubricas1210();
        r.setTipoCalculo(tipo);
        r.setValorRubrica(valor);
        return r;
    }

    private static boolean sim(Short flag) {
        return flag != null && flag == 1;
    }

    /**
     * The pre-event of the kind of the closing, for the remuneration or payment (or for the closing
     * itself when null), that no later event replaced.
     */
    private static EsocPreEvento ativo(EsocFechamentoFolha vo, Long registro, Object origem) {
        // For 1200 and 1210, a pre-event is compared by its remuneration or payment. For other
        // kinds, de stays null, so only a null origin can match.
        if (vo.getPreEventosEsocial() != null) {
            for (EsocPreEvento p : vo.getPreEventosEsocial()) {
                Object de = ConstantsESocial.REGISTRO_1200.equals(registro) ? p.getEsocS1200() : ConstantsESocial.REGISTRO_1210.equals(registro) ? p.getEsocS1210() : null;
                if (p.getTipoEventoEsocial() != null && registro.equals(p.getTipoEventoEsocial().getIdentificador())
                        && p.getEventoPosterior() == null && (origem == null || origem.equals(de))) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * The new pre-event is linked to the closing and saved, and also added to the in-memory
     * collection so that later ativo calls in the same request see it.
     */
    private static void salvar(EsocFechamentoFolha vo, EsocPreEvento pre) {
        pre.setEsocFechamentoFolha(vo);
        CoreBdUtil.getInstance().getSession().save(pre);
        if (vo.getPreEventosEsocial() != null) {
            vo.getPreEventosEsocial().add(pre);
        }
    }
}
