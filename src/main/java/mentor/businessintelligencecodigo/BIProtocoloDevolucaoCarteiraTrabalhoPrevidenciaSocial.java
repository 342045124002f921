/*
 * Lists employees with their employer's name and CNPJ, work-card number, series and state,
 * admission date and job, then adds each employee's salary in force at admission. Four optional
 * filters (registration number, company, cost center and work place) each have a short flag, and a
 * flag of 0 turns its filter off. init reads all the parameters, and isValidData checks each flag
 * and, when it is 1, the value it enables. processData runs the main query followed by one salary
 * query per row.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.type.StandardBasicTypes;

public class BIProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocial extends BaseBICode{

	private  Short 	P_FILTRAR_NR_REGISTRO;
	private  String P_NUMERO_REGISTRO;
	private  Short 	P_FILTRAR_EMPRESA;
	private  Long 	P_EMPRESA;
	private  Short 	P_FILTRAR_CENTRO_CUSTO;
	private  String	P_CODIGO_CENTRO_CUSTO;
	private  Short 	P_FILTRAR_LOCAL_TRAB;
	private  Long 	P_ID_LOCAL_TRABALHO;
	
	@Override
	public void isValidData(DataParamsBI dataParams) {
		validDefMsg(P_FILTRAR_NR_REGISTRO, getDialogMsg("P_FILTRAR_NR_REGISTRO"));
		// The null check must come first, because comparing the Short with a short primitive
		// unboxes it and would throw on null. The comparison is by value.
		if(P_FILTRAR_NR_REGISTRO!=null){
			if(P_FILTRAR_NR_REGISTRO == ((short)1)){
				validDefMsg(P_NUMERO_REGISTRO, getDialogMsg("P_NUMERO_REGISTRO"));
			}
		}
		validDefMsg(P_FILTRAR_EMPRESA, getDialogMsg("P_FILTRAR_EMPRESA"));
		if(P_FILTRAR_EMPRESA!=null){
			if(P_FILTRAR_EMPRESA == ((short)1)){
				validDefMsg(P_EMPRESA, getDialogMsg("P_EMPRESA"));
			}
		}
		validDefMsg(P_FILTRAR_CENTRO_CUSTO, getDialogMsg("P_FILTRAR_CENTRO_CUSTO"));
		if(P_FILTRAR_CENTRO_CUSTO!=null){
			if(P_FILTRAR_CENTRO_CUSTO == ((short)1)){
				validDefMsg(P_CODIGO_CENTRO_CUSTO, getDialogMsg("P_CODIGO_CENTRO_CUSTO"));				
			}
		}
		validDefMsg(P_FILTRAR_LOCAL_TRAB, getDialogMsg("P_FILTRAR_LOCAL_TRAB"));
		if(P_FILTRAR_LOCAL_TRAB!=null){
			if(P_FILTRAR_LOCAL_TRAB == ((short)1)){
				validDefMsg(P_ID_LOCAL_TRABALHO, getDialogMsg("P_ID_LOCAL_TRABALHO"));
			}
		}
	}

	public void init() {
		P_FILTRAR_NR_REGISTRO = getParamAsShort("P_FILTRAR_NR_REGISTRO");
		P_NUMERO_REGISTRO = getParamAsString("P_NUMERO_REGISTRO");
		P_FILTRAR_EMPRESA = getParamAsShort("P_FILTRAR_EMPRESA");
		P_EMPRESA = getParamAsLong("P_EMPRESA");
		P_FILTRAR_CENTRO_CUSTO = getParamAsShort("P_FILTRAR_CENTRO_CUSTO");
		P_CODIGO_CENTRO_CUSTO = getParamAsString("P_CODIGO_CENTRO_CUSTO");
		P_FILTRAR_LOCAL_TRAB = getParamAsShort("P_FILTRAR_LOCAL_TRAB");
		P_ID_LOCAL_TRABALHO = getParamAsLong("P_ID_LOCAL_TRABALHO");
		
	}

	public DataResultBI processData() throws ExceptionBuildBI {
		List<Map> data = buildData();
		setarValorSalario(data);
		DataResultBI da = new DataResultBI(data);
		return da;
	}
	
	/**
	 * Every parameter is bound even when its flag is 0, because the HQL names all of them in the
	 * where clause. The two ids go through setParameter with an explicit LONG type, so the binding
	 * still has a type when the value is null.
	 */
	public List<Map> buildData(){
		Query q = queryHql(getReportQuery());
		q.setShort("P_FILTRAR_NR_REGISTRO", P_FILTRAR_NR_REGISTRO);
		q.setString("P_NUMERO_REGISTRO", P_NUMERO_REGISTRO);
		q.setShort("P_FILTRAR_EMPRESA", P_FILTRAR_EMPRESA);
		q.setParameter("P_EMPRESA", P_EMPRESA, StandardBasicTypes.LONG);
		q.setShort("P_FILTRAR_CENTRO_CUSTO", P_FILTRAR_CENTRO_CUSTO);
		q.setString("P_CODIGO_CENTRO_CUSTO", P_CODIGO_CENTRO_CUSTO);
		q.setShort("P_FILTRAR_LOCAL_TRAB", P_FILTRAR_LOCAL_TRAB);
		q.setParameter("P_ID_LOCAL_TRABALHO", P_ID_LOCAL_TRABALHO, StandardBasicTypes.LONG);
		
		return toListMap(q);
	}

	/**
	 * Work place and cost center are left joins, so employees without them stay in the result
	 * while those filters are off. With a filter on, a missing cost center or work place fails the
	 * equality and the employee is dropped.
	 */
	private String getReportQuery() {
		return ""
				+ "SELECT DISTINCT pe.nome                      AS F_EMPRESA, "
				+ "co.cnpj                      AS F_CNPJ_EMPRESA, "
				+ "cl.carteiraProfissional      AS F_NUMERO_CARTEIRA_PROFISSIONAL, "
				+ "cl.serieCarteiraProfissional AS F_SERIE_CARTEIRA_PROFISSIONAL, "
				+ "uf.sigla                     AS F_UF_CARTEIRA_PROFISSIONAL, "
				+ "cl.dataAdmissao              AS F_DATA_ADMISSAO, "
				+ "fu.descricao                 AS F_FUNCAO, "
				+ "cp.nome                      AS F_COLABORADOR, "
				+ "cl.identificador             AS F_ID_COLABORADOR "
				+ "FROM Colaborador                     cl "
				+ "INNER JOIN cl.empresa                em "
				+ "INNER JOIN em.pessoa                 pe "
				+ "INNER JOIN pe.complemento            co "
				+ "INNER JOIN cl.funcao                 fu "
				+ "INNER JOIN cl.pessoa                 cp "
				+ "INNER JOIN cl.ufCarteiraProfissional uf "
				+ "left JOIN cl.localTrabalhor l "
				+ "left JOIN cl.centroCusto cc "
				+ "WHERE (:P_FILTRAR_NR_REGISTRO = 0 or (cl.numeroRegistro = :P_NUMERO_REGISTRO)) "
				+ " AND (:P_FILTRAR_EMPRESA = 0 or (em.identificador =:P_EMPRESA)) "
				+ " AND (:P_FILTRAR_CENTRO_CUSTO = 0 or (cc.codigo = :P_CODIGO_CENTRO_CUSTO)) "
				+ " AND (:P_FILTRAR_LOCAL_TRAB = 0 or (l.identificador = :P_ID_LOCAL_TRABALHO))  ";
	}
	
	// Contractual salary: the most recent salary record on or before the admission date
	private void setarValorSalario(List<Map> listProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocial){
		// Each row map gains F_SALARIO_CONTRATUAL in place, at the cost of one query per employee.
		for(Map h : listProtocoloDevolucaoCarteiraTrabalhoPrevidenciaSocial){
			Long idColaborador = (Long) h.get("F_ID_COLABORADOR");
			Date dataAdmissao = (Date) h.get("F_DATA_ADMISSAO");
			// The subquery finds the employee's latest salary period not after the admission date,
			// and the outer query reads the salary for that period. With periods 1 and 3 and
			// admission at 2, it returns the period-1 salary. If no such period exists the result
			// is null, and two records on the same latest period make uniqueResult throw.
			Query q = queryHql("SELECT c.valorSalario FROM ColaboradorSalario c WHERE c.periodo = ( "
					+ "SELECT MAX(cc.periodo) FROM ColaboradorSalario cc WHERE (cc.periodo <= :dataAdmissao) AND cc.colaborador.identificador = :idColaborador) "
					+ "and c.colaborador.identificador = :idColaborador");
			q.setLong("idColaborador", idColaborador);
			q.setDate("dataAdmissao", dataAdmissao);
			h.put("F_SALARIO_CONTRATUAL", q.uniqueResult());		
		}
	}

}
