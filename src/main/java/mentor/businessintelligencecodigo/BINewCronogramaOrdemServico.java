/*
 * Builds a monthly maintenance calendar report from stored maintenance schedules. processData
 * queries the schedules with optional range filters, and getListAtivoOSs groups them by MM/yyyy
 * period, then asset, then maintenance plan. processData then expands each plan into one cell per
 * day of the month, holding the order code and a colour-coded status fragment, plus day headers
 * with weekday and holiday flag. Rows are sorted by period and asset id using this class's own
 * compare and returned in a DataResultBI. Company, holiday and last-maintenance lookups run inside
 * the loops while rows are built.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.type.StandardBasicTypes;

/**
 * The class is both the report code and the Comparator used to sort its own output rows.
 */
public class BINewCronogramaOrdemServico extends BaseBICode implements Comparator {

    /**
     * Used only by setDataUltimaManutencao to log failed option lookups.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Monta o cronograma mensal das ordens de servico por ativo e plano de manutencao,
     * a partir dos parametros recebidos.
     */
    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        try {

            Date periodoInicial = getParamAsDate("P_PERIODO_INICIAL");
            Date periodoFinal = getParamAsDate("P_PERIODO_FINAL");
            Long idEmpresa = getParamAsLong("P_ID_EMPRESA");
            // Each filter is a flag plus an inclusive id range, and the query applies the range
            // only when the flag equals 1.
            Short filtrarSetorExecutante = getParamAsShort("P_FILTRAR_SETOR_EXECUTANTE");
            Long setorExecutanteInicial = getParamAsLong("P_ID_SETOR_EXECUTANTE_INICIAL");
            Long setorExecutanteFinal = getParamAsLong("P_ID_SETOR_EXECUTANTE_FINAL");
            Short filtrarAtivo = getParamAsShort("P_FILTRAR_ATIVO");
            Long ativoInicial = getParamAsLong("P_ID_ATIVO_INICIAL");
            Long ativoFinal = getParamAsLong("P_ID_ATIVO_FINAL");
            Short filtrarTipoAtivo = getParamAsShort("P_FILTRAR_TIPO_ATIVO");
            Long tipoAtivoInicial = getParamAsLong("P_ID_TIPO_ATIVO_INICIAL");
            Long tipoAtivoFinal = getParamAsLong("P_ID_TIPO_ATIVO_FINAL");
            Short filtrarTipoServico = getParamAsShort("P_FILTRAR_TIPO_SERVICO");
            Long tipoServicoInicial = getParamAsLong("P_ID_TIPO_SERVICO_INICIAL");
            Long tipoServicoFinal = getParamAsLong("P_ID_TIPO_SERVICO_FINAL");
            Short filtrarCentroCusto = getParamAsShort("P_FILTRAR_CENTRO_CUSTO");
            Long centroCustoInicial = getParamAsLong("P_ID_CENTRO_CUSTO_INICIAL");
            Long centroCustoFinal = getParamAsLong("P_ID_CENTRO_CUSTO_FINAL");

            // 1 keeps only non-simulated schedules (simulado = 0), 2 keeps only simulated ones,
            // and any other value keeps both.
            Short tipoCronograma = getParamAsShort("P_TIPO_CRONOGRAMA");

            // The inner join on the plan collection drops schedules without plans and can return a
            // schedule once per linked plan. The contains checks in getListAtivoOSs keep each
            // schedule once per asset and plan.
            String query = " SELECT cr "
                    + "FROM CronogramaOrdemServico cr "
                    + "INNER JOIN cr.planoManutencao pl "
                    + "WHERE cr.dataProgramada "
                    + "                                                         BETWEEN :dataInicial            AND :dataFinal              "
                    + " AND cr.empresa.identificador "
                    + "                                                         = :idEmpresa                                                "
                    + " AND (:filtrarSetorExecutante <> 1 OR cr.setorExecutante.identificador             BETWEEN :setorExecutanteInicial AND :setorExecutanteFinal ) "
                    + " AND (:filtrarAtivo           <> 1 OR cr.equipamento.identificador                 BETWEEN :ativoInicial           AND :ativoFinal           ) "
                    + " AND (:filtrarTipoAtivo       <> 1 OR cr.equipamento.tipoEquipamento.identificador BETWEEN :tipoAtivoInicial       AND :tipoAtivoFinal       ) "
                    + " AND (:filtrarTipoServico     <> 1 OR cr.tipoServico.identificador                 BETWEEN :tipoServicoInicial     AND :tipoServicoFinal     ) "
                    + " AND (:filtrarCentroCusto     <> 1 OR cr.centroCusto.identificador                 BETWEEN :centroCustoInicial     AND :centroCustoFinal     ) "
                    + " AND ((:tipoCronograma        <> 1 OR cr.simulado = 0) AND (:tipoCronograma        <> 2 OR cr.simulado = 1)) "
                    + "AND pl.identificador is not null"; // nao traz as ordens de servico avulsas

            Query q = queryHql(query);
            // setDate binds only the date part, so the period bounds act as whole inclusive days.
            q.setDate("dataInicial", periodoInicial);
            q.setDate("dataFinal", periodoFinal);
            q.setLong("idEmpresa", idEmpresa);
            q.setShort("filtrarSetorExecutante", filtrarSetorExecutante);
            // setShort takes a primitive, so every flag must be supplied. The range bounds are bound
            // with an explicit type, so those of a filter that is off may be null.
            q.setParameter("setorExecutanteInicial", setorExecutanteInicial, StandardBasicTypes.LONG);
            q.setParameter("setorExecutanteFinal", setorExecutanteFinal, StandardBasicTypes.LONG);
            q.setShort("filtrarAtivo", filtrarAtivo);
            q.setParameter("ativoInicial", ativoInicial, StandardBasicTypes.LONG);
            q.setParameter("ativoFinal", ativoFinal, StandardBasicTypes.LONG);
            q.setShort("filtrarTipoAtivo", filtrarTipoAtivo);
            q.setParameter("tipoAtivoInicial", tipoAtivoInicial, StandardBasicTypes.LONG);
            q.setParameter("tipoAtivoFinal", tipoAtivoFinal, StandardBasicTypes.LONG);
            q.setShort("filtrarTipoServico", filtrarTipoServico);
            q.setParameter("tipoServicoInicial", tipoServicoInicial, StandardBasicTypes.LONG);
            q.setParameter("tipoServicoFinal", tipoServicoFinal, StandardBasicTypes.LONG);
            q.setShort("filtrarCentroCusto", filtrarCentroCusto);
            q.setParameter("centroCustoInicial", centroCustoInicial, StandardBasicTypes.LONG);
            q.setParameter("centroCustoFinal", centroCustoFinal, StandardBasicTypes.LONG);
            q.setShort("tipoCronograma", tipoCronograma);
            Empresa empresa = new Empresa();
            // The company is loaded once and reused for every holiday and last-maintenance lookup
            // below.
            empresa = (Empresa) getByID(Empresa.class, idEmpresa);
            List<CronogramaOrdemServico> cro = q.list();
            /// Pegando as datas
            List<HashMap> listPeriodo = getListAtivoOSs(cro);
            // criando a lista que vai retornar para o datasource
            List<Map> listToSend = new ArrayList<Map>();
            for (HashMap h : listPeriodo) {
                // Prefixing day 01 turns a period such as 03/<year> into the first day of that
                // month, and the same string becomes F_PERIODO.
                String strPeriodo = "01/" + (String) h.get("PERIODO");
                Date datePeriodo = DateUtil.strToDate(strPeriodo);
                List<HashMap> ativoCronogramas = new ArrayList<HashMap>();
                ativoCronogramas = (List) h.get("ATIVOS_CRONOGRAMAS");
                // Calendar months are zero-based, hence the -1. getActualMaximum gives the month
                // length, e.g. 29 for February of a leap year or 30 for April.
                Calendar mycal = new GregorianCalendar(DateUtil.yearFromDate(datePeriodo), (DateUtil.monthFromDate(datePeriodo) - 1), 1);
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (HashMap ativoCrono : ativoCronogramas) {
                    Equipamento equip = (Equipamento) ativoCrono.get("ATIVO");
                    List<HashMap> planos = (List) ativoCrono.get("PLANOS");
                    // One day list per asset and period, shared by all its plans and referenced
                    // from both the row and each plan map, so day headers are stored once per
                    // asset.
                    List<HashMap> daysToSet = new ArrayList<HashMap>(); // criando a lista dos dias
                    List<Map> planosAtivo = new ArrayList<Map>();
                    // One output row per asset per period, and the plan details go into
                    // F_PLANOS_ATIVOS.
                    HashMap toSend = new HashMap();
                    toSend.put("F_ID_ATIVO", equip.getIdentificador());
                    toSend.put("F_ATIVO", equip.getNome());
                    toSend.put("F_DIAS", daysToSet);
                    toSend.put("F_PLANOS_ATIVOS", planosAtivo);
                    toSend.put("F_PERIODO", strPeriodo);
                    toSend.put("F_PERIODO_DATE", datePeriodo);
                    toSend.put("F_DIAS_MES", daysInMonth);
                    for (HashMap hs : planos) {
                        HashMap listPlanos = new HashMap();
                        listPlanos.put("F_PLANO_MANUTENCAO", ((PlanoManutencaoAtivo) hs.get("PLANO")).getDescricao());
                        listPlanos.put("F_ID_PLANO_MANUTENCAO", ((PlanoManutencaoAtivo) hs.get("PLANO")).getIdentificador());
                        listPlanos.put("F_PERIODICIDADE", ((PlanoManutencaoAtivo) hs.get("PLANO")).getPeriodicidade());
                        // Overwritten for each plan, so the row keeps the id of the last plan in
                        // the loop.
                        toSend.put("F_ID_PLANO_MANUTENCAO", ((PlanoManutencaoAtivo) hs.get("PLANO")).getIdentificador());
                        List<CronogramaOrdemServico> crOSS = (List) hs.get("CRONOGRAMAS_POR_PLANO");
                        setDataUltimaManutencao(listPlanos, equip, hs, empresa);
                        // Every plan reaching here has at least one schedule, so every day of the
                        // month gets a header entry.
                        for (int i = 1; i <= daysInMonth; i++) {
                            Date dataCronograma = DateUtil.intToDate(DateUtil.yearFromDate(datePeriodo), DateUtil.monthFromDate(datePeriodo), i);
                            mycal = new GregorianCalendar(DateUtil.yearFromDate(dataCronograma), (DateUtil.monthFromDate(dataCronograma) - 1), DateUtil.dayFromDate(dataCronograma));
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the range
                            // getDiaSemana maps.
                            String diaSemana = getDiaSemana(mycal.get(Calendar.DAY_OF_WEEK));
                            Boolean isFeriado = false;
                            // The holiday lookup runs for every day of every plan, so a 30-day
                            // month with 3 plans makes 90 lookups.
                            isFeriado = isFeriado(DateUtil.yearFromDate(dataCronograma), DateUtil.monthFromDate(dataCronograma), DateUtil.dayFromDate(dataCronograma), empresa);
                            for (CronogramaOrdemServico cr : crOSS) {
                                Date dataProgramada = new Date(cr.getDataProgramada().getTime()); // copia como java.util.Date
                                HashMap day = null;
                                // The status is null except on the schedule's own day of month.
                                Short status = getStatus(dataProgramada, i, cr, isFeriado);
                                String statusString = getStatusString(status);
                                // When no entry matches, getHashMapday returns a new empty map,
                                // which the block below fills.
                                day = getHashMapday(i, daysToSet);
                                if (day.get("F_DIA") == null) {
                                    day.put("F_DIA", i);
                                    day.put("F_DIA_SEMANA", diaSemana);
                                    day.put("F_FERIADO", isFeriado);
                                }
                                // Only a schedule falling on day i writes cell F_OS_DIA_i, with
                                // the order text from getSimulado followed by the status fragment.
                                // A second schedule on the same day is appended after a line
                                // break, so two orders on day 5 appear stacked in F_OS_DIA_5.
                                if (i == DateUtil.dayFromDate(dataProgramada)) {
                                    if (listPlanos.get("F_OS_DIA_" + i) == null) {
                                        listPlanos.put("F_OS_DIA_" + i, "<font color=\"black\">" + getSimulado(cr) + "<br>" + statusString);
                                    } else {
                                        String oldString = (String) listPlanos.get("F_OS_DIA_" + i);
                                        listPlanos.put("F_OS_DIA_" + i, oldString + "<br><font color=\"black\">" + getSimulado(cr) + "<br>" + statusString);
                                    }

                                }
                                listPlanos.put("F_DIAS_MES", daysInMonth);
                                // HashMap.equals compares contents, so a day with the same number,
                                // weekday and holiday flag is stored only once. Entries are added
                                // in day order during the first plan's loop.
                                if (!daysToSet.contains(day)) {
                                    daysToSet.add(day);
                                }

                            }
                        }
                        listPlanos.put("F_DIAS", daysToSet);
                        planosAtivo.add(listPlanos);
                    }
                    listToSend.add(toSend);

                }
            }
            // Por Data
            Collections.sort(listToSend, new BINewCronogramaOrdemServico());
            DataResultBI data = new DataResultBI(listToSend);
            return data;

        } catch (Exception e) {
            // The exception is logged, then rethrown carrying only its message, so the stack trace
            // exists only in the log.
            doLogError(e);
            throw new ExceptionBuildBI(e.getMessage());
        }
    }

    /**
     * Rows in the same period are ordered by asset id. Rows in different periods are ordered by
     * period date. Every row must carry F_ID_ATIVO and F_PERIODO_DATE, or this throws
     * NullPointerException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        HashMap item1 = (HashMap) o1;
        HashMap item2 = (HashMap) o2;
        Long idAtivo1 = (Long) item1.get("F_ID_ATIVO");
        Long idAtivo2 = (Long) item2.get("F_ID_ATIVO");
        Date data1 = (Date) item1.get("F_PERIODO_DATE");
        Date data2 = (Date) item2.get("F_PERIODO_DATE");
        // F_PERIODO_DATE is always the first of its month, so rows of the same month compare equal
        // here and fall back to asset id.
        if (data1.equals(data2)) {
            return idAtivo1.compareTo(idAtivo2);
        } else {
            return data1.compareTo(data2);
        }
    }

    /**
     * Returns the cell text for a schedule: the linked order's code, if any. Otherwise, for a
     * generated schedule, it reads the generation's date-change records, and when this schedule is
     * among the generation's schedules the first record decides, giving its order code or an empty
     * string. In every other case it returns "SM " followed by the schedule id.
     */
    private String getSimulado(CronogramaOrdemServico cr) {
        if (cr.getOrdemServico() != null) {
            return cr.getOrdemServico().getCodigo().toString();
        }
        if (cr.getGeracaoOrdemServico() != null) {
            for (Object ob : cr.getGeracaoOrdemServico().getOrdemServicoAlteracaoDataProgramacao()) {
                OrdemServicoAlteracaoDataProgramacao osAlteracao = (OrdemServicoAlteracaoDataProgramacao) ob;
                for (CronogramaOrdemServico cr1 : cr.getGeracaoOrdemServico().getCronogramaOrdemServico()) {
                    if (cr.equals(cr1)) {
                        return (osAlteracao.getOrdemServico() != null) ? osAlteracao.getOrdemServico().getCodigo().toString() : "";
                    }
                }
            }
        }
        return "SM " + cr.getIdentificador().toString();
    }

    /**
     * Groups schedules into periods, then assets, then plans, and returns the period list from
     * getPeriodCronograma with ATIVOS_CRONOGRAMAS added to each period map. Assets with no plan,
     * and plans or assets with no schedule in a period, are left out of that period.
     */
    private static List<HashMap> getListAtivoOSs(List<CronogramaOrdemServico> cronogramas) {
        List<HashMap> toReturn = new ArrayList();
        List<HashMap> listPeriodos = new ArrayList<HashMap>();
        List<Equipamento> ativos = new ArrayList<Equipamento>();
        List<HashMap> planoPorAtivo = new ArrayList<HashMap>();
        listPeriodos = getPeriodCronograma(cronogramas);

        for (CronogramaOrdemServico cr : cronogramas) {
            // List.contains uses equals, so assets are kept once each, in order of first
            // appearance.
            if (!ativos.contains(cr.getEquipamento())) {
                ativos.add(cr.getEquipamento());
            }
        }
        for (Equipamento ativo : ativos) {
            for (CronogramaOrdemServico cr : cronogramas) {
                for (CronogramaPlanoManutencaoAtivo p : cr.getPlanoManutencao()) {
                    // Wrapping the plan in a single-key map lets contains treat two maps with the
                    // same PLANO as duplicates.
                    HashMap newPlano = new HashMap();
                    newPlano.put("PLANO", p.getPlanoManutencaoAtivo());
                    // The asset check keeps only plans used by this asset's own schedules.
                    if (!planoPorAtivo.contains(newPlano) && ativo.equals(cr.getEquipamento())) {
                        planoPorAtivo.add(newPlano);
                    }
                }
            }
            HashMap h = new HashMap();
            h.put("ATIVO", ativo);
            h.put("PLANOS_POR_ATIVO", planoPorAtivo);
            if (!planoPorAtivo.isEmpty()) {
                toReturn.add(h);
            }
            // A new list is needed because the previous one is now held by the asset map.
            planoPorAtivo = new ArrayList<HashMap>();
        }
        for (HashMap h : listPeriodos) {
            List aux = new ArrayList();
            String periodo = (String) h.get("PERIODO");
            for (HashMap hs : toReturn) {
                boolean flag = false;
                List aux1 = new ArrayList();
                List aux2 = new ArrayList();
                List<HashMap> planosPorAtivo = (List) hs.get("PLANOS_POR_ATIVO");
                HashMap newCronAtv = new HashMap();
                Equipamento ativo = (Equipamento) hs.get("ATIVO");
                newCronAtv.put("ATIVO", ativo);
                for (Object ob : planosPorAtivo) {
                    boolean flag1 = false;
                    // Copying leaves the per-asset plan map without a schedule list, so each
                    // period gets its own CRONOGRAMAS_POR_PLANO.
                    HashMap planosCronograma = new HashMap((HashMap) ob);
                    PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) planosCronograma.get("PLANO");
                    for (CronogramaOrdemServico cr : cronogramas) {
                        String strPeriod = "";
                        int monthPeriod = DateUtil.monthFromDate(cr.getDataProgramada());
                        int yearPeriod = DateUtil.yearFromDate(cr.getDataProgramada());
                        // Must match getPeriodCronograma's MM/yyyy format exactly or no schedule
                        // matches its period: month 3 gives the prefix 03/, and month 11 gives
                        // 11/.
                        if (monthPeriod <= 9) {
                            strPeriod = "0" + monthPeriod + "/" + yearPeriod;
                        } else {
                            strPeriod = monthPeriod + "/" + yearPeriod;
                        }
                        // The contains check keeps a schedule once even when it lists the same
                        // plan twice or the query returned it twice.
                        if (strPeriod.equals(periodo) && !aux1.contains(cr) && cr.getPlanoManutencao() != null && !cr.getPlanoManutencao().isEmpty()) {
                            for (CronogramaPlanoManutencaoAtivo p : cr.getPlanoManutencao()) {
                                if (p.getPlanoManutencaoAtivo().equals(plano) && ativo.equals(cr.getEquipamento())) {
                                    aux1.add(cr);
                                    flag1 = true;
                                }
                            }

                        }
                    }
                    // Only plans with schedules in this period are kept. aux1 is replaced
                    // afterwards because its list now belongs to the plan map.
                    if (flag1) {
                        planosCronograma.put("CRONOGRAMAS_POR_PLANO", aux1);
                        aux2.add(planosCronograma);
                        aux1 = new ArrayList();
                        flag = true;
                    }
                }
                // An asset enters a period only if at least one of its plans has schedules there.
                if (flag) {
                    newCronAtv.put("PLANOS", aux2);
                    aux.add(newCronAtv);
                }
            }
            // Written into the period map itself, so the returned list carries the grouping.
            h.put("ATIVOS_CRONOGRAMAS", aux);
        }
        return listPeriodos;
    }

    /**
     * Collects the distinct MM/yyyy periods of the schedules' programmed dates in order of first
     * appearance. Single-key maps with equal PERIODO are equal, which removes duplicates, and
     * empty input yields an empty list.
     */
    private static List getPeriodCronograma(List<CronogramaOrdemServico> cronogramas) {
        List listPeriod = new ArrayList();
        String strPeriod = "";
        for (CronogramaOrdemServico cr : cronogramas) {

            HashMap h = new HashMap();
            int monthPeriod = DateUtil.monthFromDate(cr.getDataProgramada());
            int yearPeriod = DateUtil.yearFromDate(cr.getDataProgramada());
            if (monthPeriod <= 9) {
                strPeriod = "0" + monthPeriod + "/" + yearPeriod;
            } else {
                strPeriod = monthPeriod + "/" + yearPeriod;
            }
            h.put("PERIODO", strPeriod);
            if (!listPeriod.contains(h)) {
                listPeriod.add(h);
            }
        }
        return listPeriod;
    }

    /**
     * Returns the first entry whose DIA value is == to the given day, otherwise a new empty map.
     */
    private static HashMap getHashMapday(Integer dia, List<HashMap> daysToSet) {
        for (HashMap dayToSet : daysToSet) {
            if (dayToSet.get("DIA") == dia) {
                return dayToSet;
            }
        }
        return new HashMap();
    }

    /**
     * Maps 0 to green E, 2 or 4 to orange P, 1 or 3 to red A, and 5 to blue C, then appends ")".
     * For example, 4 yields <font color="orange">(P). Holiday variants share the colour and letter
     * of their plain status, and null yields null.
     */
    private static String getStatusString(Short status) {
        String toReturn = "";
        if (status != null) {
            if (status == (short) 0) {
                toReturn += "<font color=\"green\">(E";
            } else if (status == (short) 4 || status == (short) 2) {
                toReturn += "<font color=\"orange\">(P";
            } else if (status == (short) 3 || status == (short) 1) {
                toReturn += "<font color=\"red\">(A";
            } else if (status == (short) 5) {
                toReturn += "<font color=\"blue\">(C";
            }
            toReturn += ")";
            return toReturn;
        }
        return null;
    }

    /**
     * Compares only the day of month; the caller guarantees the month through period grouping.
     * Stored status 1 becomes 0 and stored status 2 becomes 5. Stored status 0 becomes programmed
     * or late, each with a holiday variant, and any other stored value gives null.
     */
    private static Short getStatus(Date dataProgramada, int diaCronograma, CronogramaOrdemServico cr, Boolean isFeriado) {
        if (DateUtil.dayFromDate(dataProgramada).equals(diaCronograma)) {
            if (cr.getStatus() == (short) 1) {
                return (short) 0; // EXECUTADA
            } else if (cr.getStatus() == (short) 2) {
                return (short) 5; // CANCELADA
            } else if (cr.getStatus() == (short) 0) {
                // The comparison is with the current moment, time included, so a schedule
                // timestamp earlier than now counts as late even on the same day.
                if (dataProgramada.after(new Date())) {
                    if (isFeriado) {
                        return (short) 4; // PROGRAMADA EM FERIADO
                    } else {
                        return (short) 2; //PROGRAMADA
                    }
                } else {
                    if (isFeriado) {
                        return (short) 3; // ATRASADA EM FERIADO
                    } else {
                        return (short)1; // ATRASADA
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps Calendar weekday numbers 1 to 7, starting at Sunday, to short Portuguese names, and any
     * other value to "".
     */
    private static String getDiaSemana(int day) {
        if (day == 1) {
            return "Dom";
        }
        if (day == 2) {
            return "Seg";
        }
        if (day == 3) {
            return "Ter";
        }
        if (day == 4) {
            return "Qua";
        }
        if (day == 5) {
            return "Qui";
        }
        if (day == 6) {
            return "Sex";
        }
        if (day == 7) {
            return "Sab";
        }
        return "";
    }

    /**
     * Asks the holiday DAO whether the given day, month and year is a holiday for the company. An
     * ExceptionService propagates and ends in processData's catch.
     */
    private static Boolean isFeriado(Integer ano, Integer mes, Integer dia, Empresa empresa) throws ExceptionService {
        if (dia == 4) {
            System.out.println("aqui");
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dia", dia);
        request.setAttribute("mes", mes);
        request.setAttribute("ano", ano);
        request.setAttribute("empresa", empresa);
        return CoreDAOFactory.getInstance().getDAOFeriado().findFeriadoPorData(dia, mes, ano, empresa);
    }

    /**
     * Stores F_DATA_ULTIMA_MANUTENCAO in the plan map for the first link of the plan to this
     * asset. If no link matches, the key stays unset.
     */
    private void setDataUltimaManutencao(HashMap listPlanos, Equipamento equip, HashMap hs, Empresa empresa) {
        PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) hs.get("PLANO");
        for (AtivoDataUltimaManutencao a : plano.getAtivos()) {
            if (!a.getAtivo().equals(equip)) { // considera apenas o ativo informado
                continue;
            }
            try {
                // tipo de data da ultima manutencao configurado nas opcoes de manutencao da empresa
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOOpcoesManutencEquip().getVOClass());
                b.and().equal("empresa", empresa);
                b.select(new String[]{"tipoDataUltimaManutencao"});

                // The unique result is the single selected field of the company's maintenance
                // options.
                Short tipoDataUltimaManutencao = (Short) Service.executeSearchUniqueResult(b);

                // With no options row or a null field, type 0 is used.
                if (tipoDataUltimaManutencao == null) {
                    tipoDataUltimaManutencao = 0;
                }

                Date dataUltimaManutencao = UtilityGeracaoOrdemServicoPlanoManutencao.getDataUltimaManutencao(plano, equip, tipoDataUltimaManutencao, empresa);
                if (dataUltimaManutencao != null) {
                    listPlanos.put("F_DATA_ULTIMA_MANUTENCAO", dataUltimaManutencao);
                } else {
                    // When the utility finds no date, the date stored on the asset link is used
                    // instead.
                    listPlanos.put("F_DATA_ULTIMA_MANUTENCAO", a.getDataUltimaManutencao());
                }
                // Stops after the first matching link.
                break;
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Data da Ultima Manutenção!" + ex);
            }
        }

    }
}
