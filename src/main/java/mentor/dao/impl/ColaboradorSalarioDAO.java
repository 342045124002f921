/*
 * Reads salary history rows (ColaboradorSalario) for one collaborator with HQL on the CoreBdUtil
 * session. Most lookups share one pattern: a subquery finds the latest periodo up to a cutoff for
 * that collaborator, and the outer query returns the rows at exactly that period. The result is
 * therefore well defined only when one row holds that date. The methods differ in what they return
 * and in how they treat zero or several rows: they throw ExceptionService, return 0.0 or null, or
 * let uniqueResult throw.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Funcao;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class ColaboradorSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ColaboradorSalario.class;
    }

    /**
     * Gives the salary at the latest period on or before periodoAbertura. For example, with a
     * January row and a June row and a March cutoff, it returns the January value. Zero rows, a
     * null value, or two rows sharing that latest date raise ExceptionService with the
     * registration number and person name.
     */
    public Object findVrSalarioMaiorColaboradorNoPeriodo(Colaborador c, Date periodoAbertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" select c.valorSalario "
                + " from ColaboradorSalario c where c.periodo = "
                + "(select max(cc.periodo) "
                + " from ColaboradorSalario cc "
                + "                   where (cc.periodo <= :periodo) and cc.colaborador.identificador = :colaborador)"
                + " and c.colaborador.identificador = :colaborador");
        q.setLong("colaborador", c.getIdentificador());
        q.setDate("periodo", periodoAbertura);
        // The size check runs first, so uniqueResult is reached only when there is at most one row
        // and cannot fail on multiple results.
        if ((q.list().size() <= 1) && (q.uniqueResult() != null)) {
            return (Double) q.uniqueResult();
        } else {
            throw new ExceptionService("Verifique as informações referentes ao Salario do colaborador: "
                    + c.getNumeroRegistro() + " " + c.getPessoa().getNome());
        }
    }

    /**
     * Same period lookup as the salary method, but it returns the Funcao of that row; its error
     * message names only the person.
     */
    public Funcao findFuncaoColaboradorNoPeriodo(Colaborador c, Date periodoAbertura) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" select c.funcao "
                + " from ColaboradorSalario c where c.periodo = "
                + "(select max(cc.periodo) "
                + " from ColaboradorSalario cc "
                + "                   where (cc.periodo <= :periodo) and cc.colaborador.identificador = :colaborador)"
                + " and c.colaborador.identificador = :colaborador");
        q.setLong("colaborador", c.getIdentificador());
        q.setDate("periodo", periodoAbertura);
        if (((q.list()).size() <= 1) && (q.uniqueResult() != null)) {
            return (Funcao) q.uniqueResult();
        } else {
            throw new ExceptionService("Verifique as informações referentes ao Salario do colaborador: "
                    + c.getPessoa().getNome());
        }
    }

    /**
     * Compares by year only, picking the latest periodo whose year is at most periodoAbertura.
     * With rows in 2022 and 2023, year 2023 picks the 2023 row and year 2021 finds none, which
     * returns 0.0. Two rows on the picked date make uniqueResult throw.
     */
    public Object findVrSalarioMaiorColaboradorAno(Colaborador c, Integer periodoAbertura) {
        Double valorSalario = 0d;
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c.valorSalario "
                + "from ColaboradorSalario c where c.periodo = (select max(cc.periodo) "
                + "from ColaboradorSalario cc where ((extract(YEAR from cc.periodo)) <= :periodo ) "
                + "and cc.colaborador = :colaborador) and c.colaborador = :colaborador");
        q.setEntity("colaborador", c);
        q.setInteger("periodo", periodoAbertura);
        valorSalario = (Double) q.uniqueResult();
        if (valorSalario == null) {
            return 0.0;
        } else {
            // When the tipoSalario code is not "1", the stored value is multiplied by
            // getHorasTrabDia and getDiasJornada and rounded to 2 decimals, for example 10.0 × 8 ×
            // 22 = 1760.0.
            if (!c.getTipoSalario().getCodigo().equals("1"))
                valorSalario = ContatoFormatUtil.arrredondarNumero(valorSalario * c.getHorasTrabDia() * c.getDiasJornada(),2);
            return valorSalario;

        }
    }

    /**
     * Same cutoff lookup, keyed by collaborator id. No row gives 0.0, more than one raises
     * ExceptionService with the id and period, and one row returns its value, which is null if the
     * stored value is null.
     */
    public Object findVrSalarioMaiorColaboradorNoPeriodoNrRegistro(Long idColaborador, Date periodoAbertura, Integer empresa) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        System.err.println(idColaborador);
        Query q = s.createQuery(" select c.valorSalario "
                + " from ColaboradorSalario c where "
                + " c.periodo = ("
                + "      select max(cc.periodo) "
                + "                    from ColaboradorSalario cc "
                + "                   where (cc.periodo <= :periodo) "
                + "                            and "
                + "                            cc.colaborador.identificador = :colaborador "
                + "                           ) and "
                + " c.colaborador.identificador = :colaborador "
        );
        q.setLong("colaborador", idColaborador);
        q.setDate("periodo", periodoAbertura);
        if ((q.list() == null) || (q.list().isEmpty())) {

            return 0.0;
        } else if (q.list().size() > 1) {
            throw new ExceptionService(
                    "O Colaborador de Identificador "
                    + idColaborador + " Possui mais de um salário no período " + periodoAbertura + ". \n"
                    + "entre no Recurso 517 e verifique o cadastro do mesmo!");
        } else {
            return (Double) q.uniqueResult();
        }
    }


    /**
     * Verifica se existe um salario do colaborador com periodo posterior a uma determinada data
     */
    public Integer existeSalarioPeriodoSuperior(Colaborador colaborador, Date periodo) {
        String hql = " select coalesce(count(salColaborador.identificador),0) from ColaboradorSalario salColaborador " +
        		" where " +
        		" salColaborador.colaborador = :colaborador " +
        		" and " +
        		" salColaborador.periodo > :periodo ";
        
        Long ret = (Long) CoreBdUtil.getInstance().getSession()
        	.createQuery(hql)
        	.setEntity("colaborador", colaborador)
        	.setDate("periodo", periodo)
        	.uniqueResult();
        // Only rows strictly after periodo are counted, so a row on the same date does not count.
        // The count is reduced to a 1/0 flag.
        if(ret > 0){
        	return 1;
        }else{
        	return 0;
        }    	
    }
    
    
    /**
     * Retorna o último salario do Colaborador
     */
    public ColaboradorSalario findUltimaFuncao(Colaborador colaborador){
    	// There is no cutoff date, so this takes the latest period overall. The empresa condition
    	// gives null when the collaborator belongs to another company than
    	// StaticObjects.getLogedEmpresa(), as it does when there are no rows. Several rows on that
    	// date make uniqueResult throw.
    	String hql = " select c " +
    			" from ColaboradorSalario c " +
    			"where " +
    			" c.periodo = ( " +
    			"select max(cc.periodo) " +
    			"               from ColaboradorSalario cc " +
    			"               where " +
    			"                cc.colaborador = :colaborador) " +
    			"and " +
    			" c.colaborador = :colaborador " +
    			" and " +
    			" c.colaborador.empresa.identificador = :empresa ";
    	return (ColaboradorSalario) CoreBdUtil.getInstance().getSession()
    			.createQuery(hql)
    			.setEntity("colaborador", colaborador)
    			.setLong("empresa", StaticObjects.getLogedEmpresa().getIdentificador())
    			.uniqueResult();
    }
}
