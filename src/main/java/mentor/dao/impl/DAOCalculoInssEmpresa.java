package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Totals of the company INSS calculation, taken from the payroll movements of a period. Employee
 * types follow the payroll calculation: 0, 3, 4, 5 and 6 are employees, 1 and 7 individual
 * contributors, 2 freight self-employed. The SEFIP category codes 04, 03 and 02 mark special
 * retirement after 25, 20 and 15 years. Every total is 0 when nothing matches.
 */
public class DAOCalculoInssEmpresa extends BaseDAO {

    private static final String BASE = "coalesce(m.bcInssSalario, 0) + coalesce(m.bcInssFerias, 0) + coalesce(m.bcInss13Sal, 0)";
    private static final String VALOR = "coalesce(m.vrInssSalario, 0) + coalesce(m.vrInssFerias, 0) + coalesce(m.vrInss13Sal, 0)";
    private static final String EMPREGADOS = " and m.colaborador.tipoColaborador.identificador in (0, 3, 4, 5, 6)";
    private static final String CONTRIBUINTES = " and m.colaborador.tipoColaborador.identificador in (1, 7)";

    @Override
    public Class getVOClass() {
        return CalculoInssEmpresa.class;
    }

    private Double somaMovimentos(String soma, String filtro, AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(" + soma + ") from MovimentoFolha m where m.aberturaPeriodo = :abertura" + filtro);
        q.setEntity("abertura", abertura);
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    public Double findBaseINSSContribuintesIndividuais(AberturaPeriodo abertura) {
        return somaMovimentos("coalesce(m.bcInssSalario, 0)", CONTRIBUINTES, abertura);
    }

    public Double findTotalValorINSSContribuintesIndividuais(AberturaPeriodo abertura) {
        return somaMovimentos("coalesce(m.vrInssSalario, 0)", CONTRIBUINTES, abertura);
    }

    public Double findBaseINSSAutonomoFrete(AberturaPeriodo abertura) {
        return somaMovimentos("coalesce(m.bcInssSalario, 0)", " and m.colaborador.tipoColaborador.identificador = 2", abertura);
    }

    public Double findBaseINSSEmpregado(AberturaPeriodo abertura) {
        return somaMovimentos(BASE, EMPREGADOS, abertura);
    }

    public Double findTotalValorINSSEmpregado(AberturaPeriodo abertura) {
        return somaMovimentos(VALOR, EMPREGADOS, abertura);
    }

    public Double findBaseAposentaoriaEspecial25(AberturaPeriodo abertura) {
        return somaMovimentos(BASE, " and m.categoriaSefip.codigo = '04'", abertura);
    }

    public Double findBaseAposentaoriaEspecial20(AberturaPeriodo abertura) {
        return somaMovimentos(BASE, " and m.categoriaSefip.codigo = '03'", abertura);
    }

    public Double findBaseAposentaoriaEspecial15(AberturaPeriodo abertura) {
        return somaMovimentos(BASE, " and m.categoriaSefip.codigo = '02'", abertura);
    }

    /**
     * One row per movement with special retirement: the employee's register number and name, the
     * SEFIP category code and the INSS base, by category and name.
     */
    public List demonstrativoBaseInssAposentadoriaEspecial(AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select m.colaborador.numeroRegistro, m.colaborador.pessoa.nome, m.categoriaSefip.codigo, " + BASE
                + " from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.categoriaSefip.codigo in ('02', '03', '04')"
                + " order by m.categoriaSefip.codigo, m.colaborador.pessoa.nome");
        q.setEntity("abertura", abertura);
        return q.list();
    }

    /**
     * Sum of the period's entries of events flagged as judicial labour process rubrics.
     */
    public Double valorProcessoRubricaJudicialTrabalhista(AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.aberturaPeriodo = :abertura "
                + "and i.eventoColaborador.tipoCalculoEvento.evento.processoJudicialTrabalhista = :sim");
        q.setEntity("abertura", abertura);
        q.setShort("sim", (short) 1);
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * Sum of the period's entries of the event that the RH options name in the property campo.
     */
    private Double somaEvento(String campo, AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i, EmpresaRh e where i.movimentoFolha.aberturaPeriodo = :abertura "
                + "and e = :empresaRh and i.eventoColaborador.tipoCalculoEvento = e." + campo);
        q.setEntity("abertura", abertura);
        q.setEntity("empresaRh", StaticObjects.getEmpresaRh());
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * The same sum over every period of the logged company with the month periodo.
     */
    private Double somaEventoMes(String campo, Date periodo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i, EmpresaRh e where i.movimentoFolha.aberturaPeriodo.periodoApuracao = :periodo "
                + "and i.movimentoFolha.aberturaPeriodo.empresa = :empresa and e = :empresaRh and i.eventoColaborador.tipoCalculoEvento = e." + campo);
        q.setDate("periodo", periodo);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("empresaRh", StaticObjects.getEmpresaRh());
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * Family allowance paid in the period in "abertura".
     */
    public Double findTotalSalarioFamilia(CoreRequestContext r) {
        return somaEvento("tipoCalculoSalarioFamilia", (AberturaPeriodo) r.getAttribute("abertura"));
    }

    /**
     * Maternity pay paid in the period in "abertura".
     */
    public Double findTotalSalarioMaternidade(CoreRequestContext r) {
        return somaEvento("tipoCalculoMaternidade", (AberturaPeriodo) r.getAttribute("abertura"));
    }

    /**
     * Family allowance paid in every period of the logged company with the month in "periodo".
     */
    public Double calcularSalarioFamilia(CoreRequestContext r) {
        return somaEventoMes("tipoCalculoSalarioFamilia", (Date) r.getAttribute("periodo"));
    }

    /**
     * Maternity pay for SEFIP: paid in every period of the logged company with the month in
     * "periodo".
     */
    public Double calcularSalarioMaternidadeSefip(CoreRequestContext r) {
        return somaEventoMes("tipoCalculoMaternidade", (Date) r.getAttribute("periodo"));
    }

    /**
     * Maternity pay of the logged company in the year, for the 13th salary deduction.
     */
    public Double findValorTotalMaternidadeAno(TipoCalculoEvento tpMaternidade, Integer ano) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where year(i.movimentoFolha.aberturaPeriodo.periodoApuracao) = :ano "
                + "and i.movimentoFolha.aberturaPeriodo.empresa = :empresa and i.eventoColaborador.tipoCalculoEvento = :tipo");
        q.setInteger("ano", ano);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("tipo", tpMaternidade);
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * 1 when no period closing uses the calculation, so it may still be edited; 0 otherwise.
     */
    public Short liberarEdicaoCalculoInss(CalculoInssEmpresa calculoInss) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(f) from FechamentoPeriodo f where f.calculoInss = :calculo");
        q.setEntity("calculo", calculoInss);
        Long n = (Long) q.uniqueResult();
        return (n == null || n == 0) ? (short) 1 : (short) 0;
    }

    /**
     * The payroll tax relief percentage of the company's calculation for the month, 0 when there
     * is none.
     */
    public Double findPercentualDesoneracao(Empresa empresa, Date periodo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(coalesce(c.percDesoneracao, 0)) from CalculoInssEmpresa c "
                + "where c.empresa = :empresa and c.periodo = :periodo");
        q.setEntity("empresa", empresa);
        q.setDate("periodo", periodo);
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * Refuses a period whose movements have not all been totalled (no net salary yet).
     */
    public void verificarTotalizadoresAberturaPeriodo(AberturaPeriodo abertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.vrSalarioLiquido is null");
        q.setEntity("abertura", abertura);
        Long n = (Long) q.uniqueResult();
        if (n != null && n > 0) {
            throw new ExceptionService("Existem " + n + " movimentos de folha sem totalizadores no periodo " + abertura.getIdentificador() + ".");
        }
    }

    /**
     * Stores the calculation's archived document link; a null document unlinks it.
     */
    public void atualizarArquivoDocumento(CalculoInssEmpresa calculoInss) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        if (calculoInss.getArquivamentoDoc() == null) {
            q = s.createQuery("update CalculoInssEmpresa c set c.arquivamentoDoc = null where c.identificador = :id");
        } else {
            q = s.createQuery("update CalculoInssEmpresa c set c.arquivamentoDoc = :doc where c.identificador = :id");
            q.setEntity("doc", calculoInss.getArquivamentoDoc());
        }
        q.setLong("id", calculoInss.getIdentificador());
        q.executeUpdate();
    }

    /**
     * The company's payroll periods of the calculation type with this month.
     */
    public List<AberturaPeriodo> findAberturaPeriodoByCalculoInss(Empresa empresa, Date periodo, TipoCalculo tipoCalculo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from AberturaPeriodo a where a.empresa = :empresa and a.periodoApuracao = :periodo "
                + "and a.tipoCalculo = :tipoCalculo order by a.dataInicio");
        q.setEntity("empresa", empresa);
        q.setDate("periodo", periodo);
        q.setEntity("tipoCalculo", tipoCalculo);
        return q.list();
    }
}
