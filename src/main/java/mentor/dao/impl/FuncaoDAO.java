/*
 * Builds HQL report queries over Colaborador by appending optional clauses to a base query, then
 * binding only the named parameters those clauses introduce. Each clause builder has a matching
 * binder (cargosSalarios with bindCargosSalarios, filtrosComuns with bindComuns), and both must
 * get the same flags from ligado. If a clause is added without its parameter, or a parameter is
 * bound that no clause uses, Hibernate fails the query. criar opens each map-returning query on
 * the CoreBdUtil session. buscarAlteracaoSalarialFuncaoPorPeriodo is the exception: it returns
 * ColaboradorSalario entities, not maps.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Report queries of the HR listings. Each row is a map keyed by the upper-case aliases below,
 * which the report designs read as fields. A filter flag of 1 turns its range on; any other value
 * leaves it off.
 */
public class FuncaoDAO extends BaseDAO {

    /**
     * Every query that uses these columns must define the aliases c, f and cc. Because f and cc
     * are left joins, employees without a function or cost centre still appear, with null in those
     * columns.
     */
    private static final String COLUNAS = "c.numeroRegistro as NUMERO_REGISTRO, c.pessoa.nome as NOME, f.descricao as FUNCAO, "
            + "cc.codigo as CODIGO_CENTRO_CUSTO, cc.nome as CENTRO_CUSTO, c.dataAdmissao as DATA_ADMISSAO ";

    @Override
    public Class getVOClass() {
        return Funcao.class;
    }

    /**
     * The null check comes first because filtro == 1 unboxes the Integer. Without it, a null flag
     * would throw instead of meaning off.
     */
    private boolean ligado(Integer filtro) {
        return filtro != null && filtro == 1;
    }

    /**
     * The alias-to-map transformer makes each row a Map from alias to value instead of an
     * Object[]. It must be set before list() is called.
     */
    private Query criar(String hql) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q;
    }

    /**
     * With no period given, the salary is taken as of now. Because the value is bound with
     * setDate, only the day counts.
     */
    private Date dataSalario(Date periodo) {
        return periodo == null ? new Date() : periodo;
    }

    /**
     * Employees with function, cost centre, admission and the salary in force at the end of the
     * period (SALARIO). Ordered by name when ordenacao is 1, else by register number.
     */
    public Collection gerarCargosSalarios(Integer filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal, Integer filtrarDataAdmissao,
            Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa,
            Integer ordenacao, Date periodoInicial, Date periodoFinal, Short visualizarAutonomo) {
        // The cost centre range is compared on cc.codigo and bound from the String arguments. The
        // SetorRh variant compares on the identifier instead.
        String hql = cargosSalarios(ligado(filtrarCentroCusto), "cc.codigo", ligado(filtrarDataAdmissao), ligado(filtrarCargo), visualizarAutonomo, ordenacao);
        Query q = criar(hql);
        // The flags passed here are the same ligado results given to cargosSalarios, so clauses
        // and bindings stay in step. The salary reference date comes from periodoFinal, or today
        // when it is null.
        bindCargosSalarios(q, ligado(filtrarCentroCusto), centroCustoInicial, centroCustoFinal, ligado(filtrarDataAdmissao), dataInicial, dataFinal,
                ligado(filtrarCargo), idCargoInicial, idCargoFinal, idEmpresa, dataSalario(periodoFinal));
        return q.list();
    }

    /**
     * The same listing with cost centres filtered by identifier and the salary in force on periodo.
     */
    public Collection gerarCargosSalariosSetorRh(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal,
            Integer filtrarDataAdmissao, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal,
            Integer idEmpresa, Integer ordenacao, Date periodo, Short visualizarAutonomo) {
        String hql = cargosSalarios(ligado(filtrarCentroCusto), "cc.identificador", ligado(filtrarDataAdmissao), ligado(filtrarCargo), visualizarAutonomo, ordenacao);
        Query q = criar(hql);
        // The conditional has type Long, so a null bound passes through as null without being
        // unboxed. Non-null Integer ids are widened to Long.
        bindCargosSalarios(q, ligado(filtrarCentroCusto), idCentroCustoInicial == null ? null : idCentroCustoInicial.longValue(),
                idCentroCustoFinal == null ? null : idCentroCustoFinal.longValue(), ligado(filtrarDataAdmissao), dataInicial, dataFinal,
                ligado(filtrarCargo), idCargoInicial, idCargoFinal, idEmpresa, dataSalario(periodo));
        return q.list();
    }

    /**
     * The base query keeps only the company's employees with no dismissal date. The SALARIO
     * subquery first finds the latest salary period on or before :periodo, then takes the highest
     * salary of that period. Example: with periods Jan (1000) and Mar (1200) and :periodo in Feb,
     * it picks Jan and gives 1000. If there is no period up to :periodo, SALARIO is null.
     */
    private String cargosSalarios(boolean filtrarCC, String campoCC, boolean filtrarAdmissao, boolean filtrarCargo, Short visualizarAutonomo, Integer ordenacao) {
        String hql = "select " + COLUNAS + ", cb.codigo as CBO, "
                + "(select max(s.valorSalario) from ColaboradorSalario s where s.colaborador = c and s.periodo = "
                + "   (select max(s2.periodo) from ColaboradorSalario s2 where s2.colaborador = c and s2.periodo <= :periodo)) as SALARIO "
                + "from Colaborador c left join c.funcao f left join f.cbo cb left join c.centroCusto cc "
                + "where c.empresa.identificador = :idEmpresa and c.dataDemissao is null ";
        // Each optional range is appended only when its flag is on. bindCargosSalarios must set
        // exactly the same names.
        if (filtrarCC) {
            hql += "and " + campoCC + " between :ccInicial and :ccFinal ";
        }
        if (filtrarAdmissao) {
            hql += "and c.dataAdmissao between :dataInicial and :dataFinal ";
        }
        if (filtrarCargo) {
            hql += "and f.identificador between :cargoInicial and :cargoFinal ";
        }
        // Unless visualizarAutonomo is exactly 1 (a null counts as not 1), employee types with
        // identifiers 1, 2 and 7 are excluded.
        if (visualizarAutonomo == null || visualizarAutonomo != 1) {
            hql += "and c.tipoColaborador.identificador not in (1, 2, 7) ";
        }
        // Ordering is applied last, after all where clauses have been appended.
        hql += ordenacao != null && ordenacao == 1 ? "order by c.pessoa.nome" : "order by c.numeroRegistro";
        return hql;
    }

    /**
     * The company and :periodo are always bound because the base query always uses them. idEmpresa
     * must be non-null, since longValue() on null throws.
     */
    private void bindCargosSalarios(Query q, boolean filtrarCC, Object ccInicial, Object ccFinal, boolean filtrarAdmissao, Date dataInicial,
            Date dataFinal, boolean filtrarCargo, Integer cargoInicial, Integer cargoFinal, Integer idEmpresa, Date periodo) {
        q.setLong("idEmpresa", idEmpresa.longValue());
        q.setDate("periodo", periodo);
        if (filtrarCC) {
            // setParameter takes the binding type from the Java value: a String for the code
            // range, a Long for the identifier range.
            q.setParameter("ccInicial", ccInicial);
            q.setParameter("ccFinal", ccFinal);
        }
        if (filtrarAdmissao) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (filtrarCargo) {
            // When the cargo flag is on, both bounds must be non-null or longValue() throws.
            q.setLong("cargoInicial", cargoInicial.longValue());
            q.setLong("cargoFinal", cargoFinal.longValue());
        }
    }

    /**
     * Unlike cargosSalarios, this always compares the cost centre by identificador. It is used by
     * the birthday and exam listings together with bindComuns.
     */
    private String filtrosComuns(boolean filtrarCC, boolean filtrarCargo) {
        String hql = "";
        if (filtrarCC) {
            hql += "and cc.identificador between :ccInicial and :ccFinal ";
        }
        if (filtrarCargo) {
            hql += "and f.identificador between :cargoInicial and :cargoFinal ";
        }
        return hql;
    }

    /**
     * Number accepts the Integer ids callers pass. A flag that is on with a null bound throws on
     * longValue().
     */
    private void bindComuns(Query q, boolean filtrarCC, Number ccInicial, Number ccFinal, boolean filtrarCargo, Integer cargoInicial, Integer cargoFinal) {
        if (filtrarCC) {
            q.setLong("ccInicial", ccInicial.longValue());
            q.setLong("ccFinal", ccFinal.longValue());
        }
        if (filtrarCargo) {
            q.setLong("cargoInicial", cargoInicial.longValue());
            q.setLong("cargoFinal", cargoFinal.longValue());
        }
    }

    /**
     * Encodes the date as month*100 + day, dropping the year, so dates compare by position in the
     * calendar. Calendar.MONTH starts at 0, hence the +1. Example: 15 March gives 315 and 2
     * December gives 1202.
     */
    private int mesDia(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Employees still employed whose birthday (month and day) falls between the dates, with the
     * date of birth (DATA_NASCIMENTO), by month and day. Companies come from the identifier range
     * when given, else from idEmpresa.
     */
    public Collection buscarAniversariantes(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal, Date dataInicial,
            Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa, Long empresaInicial, Long empresaFinal) {
        // The years of dataInicial and dataFinal are ignored; only their month and day bound the
        // birthdays.
        int inicio = mesDia(dataInicial);
        int fim = mesDia(dataFinal);
        String aniversario = "(month(c.pessoa.complemento.dataNascimento) * 100 + day(c.pessoa.complemento.dataNascimento))";
        String hql = "select " + COLUNAS + ", c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO "
                + "from Colaborador c left join c.funcao f left join c.centroCusto cc where c.dataDemissao is null ";
        // Choosing between the company range and the single company depends only on
        // empresaInicial. The binding below tests the same value, and empresaFinal must then be
        // non-null.
        hql += empresaInicial != null ? "and c.empresa.identificador between :empresaInicial and :empresaFinal " : "and c.empresa.identificador = :idEmpresa ";
        // When the range crosses the year end, a plain between would match nothing, so the test
        // becomes an or. Example: 1 Dec to 31 Jan gives inicio 1201 and fim 131, so the condition
        // is >= 1201 or <= 131, which covers December and January birthdays.
        hql += inicio <= fim ? "and " + aniversario + " between :inicio and :fim " : "and (" + aniversario + " >= :inicio or " + aniversario + " <= :fim) ";
        hql += filtrosComuns(ligado(filtrarCentroCusto), ligado(filtrarCargo));
        // Rows are ordered by encoded birthday, January first, then by name. In the wrapped case,
        // January birthdays are therefore listed before December ones.
        hql += "order by " + aniversario + ", c.pessoa.nome";
        Query q = criar(hql);
        if (empresaInicial != null) {
            q.setLong("empresaInicial", empresaInicial);
            q.setLong("empresaFinal", empresaFinal);
        } else {
            q.setLong("idEmpresa", idEmpresa.longValue());
        }
        q.setInteger("inicio", inicio);
        q.setInteger("fim", fim);
        bindComuns(q, ligado(filtrarCentroCusto), idCentroCustoInicial, idCentroCustoFinal, ligado(filtrarCargo), idCargoInicial, idCargoFinal);
        return q.list();
    }

    /**
     * Employees still employed with a periodic exam due between the dates (DATA_EXAME): the due
     * date of the last maintenance of each routine given to them.
     */
    public Collection buscarColaboradoresExamePeriodo(Integer filtrarCentroCusto, Integer idCentroCustoInicial, Integer idCentroCustoFinal,
            Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial, Integer idCargoFinal, Integer idEmpresa) {
        // Items join to employees through the shared pessoa. The not exists keeps only items that
        // no other item names as itemAnterior, which is the newest item of each chain, so a
        // renewed exam does not also show its old due date. A person with several separate chains
        // gets one row per chain.
        String hql = "select " + COLUNAS + ", e.dataVencimento as DATA_EXAME "
                + "from ItemManutencaoRotinasPessoas e, Colaborador c left join c.funcao f left join c.centroCusto cc "
                + "where e.pessoa = c.pessoa and c.dataDemissao is null and c.empresa.identificador = :idEmpresa "
                + "and not exists (select n from ItemManutencaoRotinasPessoas n where n.itemAnterior = e) "
                + "and e.dataVencimento between :dataInicial and :dataFinal "
                + filtrosComuns(ligado(filtrarCentroCusto), ligado(filtrarCargo))
                + "order by e.dataVencimento, c.pessoa.nome";
        Query q = criar(hql);
        q.setLong("idEmpresa", idEmpresa.longValue());
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        bindComuns(q, ligado(filtrarCentroCusto), idCentroCustoInicial, idCentroCustoFinal, ligado(filtrarCargo), idCargoInicial, idCargoFinal);
        return q.list();
    }

    /**
     * Employee listings. With filtro 1, parametro picks the listing and the date shown as DATA: 0
     * admitted, 1 dismissed, 2 and 3 leaves by return and by leave date, 5 active, 6 and 7 vacation
     * start and end, 8 end of the trial contract, 9 on leave on the final date. Any other filtro
     * lists the entries of the event tipo, with their value (VALOR) and period (DATA).
     */
    public List buscarRelacaoColaboradores(Integer filtro, TipoCalculoEvento tipo, Integer parametro, Date dataInicial, Date dataFinal, Long idEmpresa,
            Short sexo, Integer filtrarCentroCusto, Long ccInicial, Long ccFinal, Integer filtrarTurno, Long turnoTrabalho) {
        // from, the date expression and where are built up together. periodo records whether the
        // dataInicial to dataFinal range applies to the chosen date.
        String from = "from Colaborador c left join c.funcao f left join c.centroCusto cc ";
        String data;
        String where = "where c.empresa.identificador = :idEmpresa ";
        boolean periodo = true;
        if (filtro == null || filtro != 1) {
            // Rows here are payroll items, so an employee with several items of the event type
            // appears once per item.
            from = "from ItemMovimentoFolha i inner join i.movimentoFolha m inner join m.colaborador c left join c.funcao f left join c.centroCusto cc ";
            data = "m.aberturaPeriodo.dataInicio";
            where += "and i.eventoColaborador.tipoCalculoEvento = :tipo ";
        } else if (parametro == 1) {
            data = "c.dataDemissao";
        } else if (parametro == 2 || parametro == 3 || parametro == 9) {
            // The comma join gives one row per leave record, so an employee with two leaves is
            // listed twice.
            from += ", AfastamentoColaborador a ";
            where += "and a.colaborador = c ";
            data = parametro == 2 ? "a.dataRetorno" : "a.dataAfastamento";
            if (parametro == 9) {
                where += "and a.dataAfastamento <= :dataFinal and (a.dataRetorno is null or a.dataRetorno >= :dataFinal) ";
                periodo = false;
            }
        } else if (parametro == 6 || parametro == 7) {
            from += ", FeriasColaborador fe ";
            where += "and fe.periodoAqFeriasColab.colaborador = c ";
            data = parametro == 6 ? "fe.dataGozoInicial" : "fe.dataGozoFinal";
        } else if (parametro == 8) {
            // The second trial end date is used when set; otherwise the first.
            data = "coalesce(c.segundaDataExperiencia, c.primeiraDataExperiencia)";
        } else if (parametro == 5) {
            data = "c.dataAdmissao";
            where += "and c.dataAdmissao <= :dataFinal and (c.dataDemissao is null or c.dataDemissao > :dataFinal) ";
            periodo = false;
        } else {
            // parametro 0 and any unlisted value, such as 4, fall back to the admission date
            // within the range.
            data = "c.dataAdmissao";
        }
        if (periodo) {
            where += "and " + data + " between :dataInicial and :dataFinal ";
        }
        if (sexo != null) {
            where += "and c.pessoa.complemento.sexo = :sexo ";
        }
        if (ligado(filtrarCentroCusto)) {
            where += "and cc.identificador between :ccInicial and :ccFinal ";
        }
        if (ligado(filtrarTurno)) {
            where += "and c.turnoDeTrabalho.identificador = :turno ";
        }
        // The select is built after the date is chosen, so DATA is the same expression used in the
        // filter and in the ordering.
        String select = "select " + COLUNAS + ", " + data + " as DATA";
        if (filtro == null || filtro != 1) {
            select += ", i.valor as VALOR";
        }
        // Ordered by the chosen date, then by employee name.
        Query q = criar(select + " " + from + where + "order by " + data + ", c.pessoa.nome");
        // idEmpresa is unboxed by setLong, so it must be non-null.
        q.setLong("idEmpresa", idEmpresa);
        if (filtro == null || filtro != 1) {
            // The event type is bound as an entity, matching the comparison against
            // i.eventoColaborador.tipoCalculoEvento.
            q.setEntity("tipo", tipo);
        }
        // :dataInicial exists only with the range clause. Every branch uses :dataFinal, either in
        // the range or in the parametro 5 and 9 clauses, so it is bound unconditionally.
        if (periodo) {
            q.setDate("dataInicial", dataInicial);
        }
        q.setDate("dataFinal", dataFinal);
        if (sexo != null) {
            q.setShort("sexo", sexo);
        }
        if (ligado(filtrarCentroCusto)) {
            // Both bounds are unboxed by setLong, so a range that is on needs non-null values.
            q.setLong("ccInicial", ccInicial);
            q.setLong("ccFinal", ccFinal);
        }
        if (ligado(filtrarTurno)) {
            // A turno filter that is on needs a non-null turnoTrabalho, since setLong unboxes it.
            q.setLong("turno", turnoTrabalho);
        }
        return q.list();
    }

    /**
     * The company's salary changes with a period between the dates, by employee and period.
     */
    public List buscarAlteracaoSalarialFuncaoPorPeriodo(Date periodoInicial, Date periodoFinal, Long idEmpresa) {
        // No map transformer is set here, so the result is ColaboradorSalario entities. Ordering
        // by name then period keeps each employee's changes together and in date order, with
        // between including both end dates.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ColaboradorSalario s where s.colaborador.empresa.identificador = :idEmpresa "
                + "and s.periodo between :periodoInicial and :periodoFinal order by s.colaborador.pessoa.nome, s.periodo");
        q.setLong("idEmpresa", idEmpresa);
        q.setDate("periodoInicial", periodoInicial);
        q.setDate("periodoFinal", periodoFinal);
        return q.list();
    }
}
