/*
 * Produces rows for a printed time-card sheet, one row for each active employee of the logged
 * company. processData reads the filters and runs an HQL query for the employees with their
 * company address, cost center, function and work schedule. It then builds a list of day slots for
 * the period and puts that list into every row under "DIA". The day list always has at least 31
 * entries.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BIImpressaoMovimentacaoPonto extends BaseBICode{

	public BIImpressaoMovimentacaoPonto() {
	}
	
	@Override
	public DataResultBI processData() throws ExceptionBuildBI {
		try {
			Date pPeriodoInicial				= (Date) 	getParamAsDate("P_PERIODO_INICIAL");
			Date pPeriodoFinal					= (Date) 	getParamAsDate("P_PERIODO_FINAL");
			Short pFiltrarCentroCusto			= (Short) 	getParamAsShort("P_FILTRAR_CENTRO_CUSTO");
			String pCentroCustoInicial			= (String) 	getParamAsString("P_CENTRO_CUSTO_INICIAL");
			String pCentroCustoFinal			= (String) 	getParamAsString("P_CENTRO_CUSTO_FINAL");
			Short pFiltrarColaborador 			= (Short) 	getParamAsShort("P_FILTRAR_COLABORADOR");
			String pColaboradorInicial 			= (String) 	getParamAsString("P_COLABORADOR_INICIAL");
			String pColaboradorFinal 			= (String) 	getParamAsString("P_COLABORADOR_FINAL");
			Long idEmpresaLogada 				= (Long) 	getParamAsLong("P_ID_EMPRESA_LOGADA");
			
			List listImpressaoMovimentacaoPonto = pesquisarImpressaoMovimentacaoPonto(pFiltrarCentroCusto, pCentroCustoInicial, pCentroCustoFinal, pFiltrarColaborador, pColaboradorInicial, pColaboradorFinal, idEmpresaLogada);
		    List listDiaPeriodo = validarDiaPeriodo(pPeriodoInicial, pPeriodoFinal);
		    
		    setarDiaMovimentacaoPonto(listImpressaoMovimentacaoPonto, listDiaPeriodo);		    
			
			DataResultBI res =  new DataResultBI(listImpressaoMovimentacaoPonto);
			
			return res;
		} catch (Exception e) {
			// Errors are logged with doLogError and rethrown as ExceptionBuildBI carrying only the
			// message.
			doLogError(e);
			throw new ExceptionBuildBI(e.getMessage());
		}
	}
	
	/**
	 * Each range filter applies only when its flag equals 1; any other value makes the OR true and
	 * the bounds are ignored. For example, flag 0 with bounds "A" and "B" still returns every cost
	 * center. Kept rows are active, have no dismissal date and have no leave record with an empty
	 * return date. They are sorted by cost-center name, then employee name.
	 */
	private List pesquisarImpressaoMovimentacaoPonto(Short pFiltrarCentroCusto, String pCentroCustoInicial, String pCentroCustoFinal, Short pFiltrarColaborador, String pColaboradorInicial, String pColaboradorFinal, Long idEmpLogada) {
		Query q = queryHql("SELECT DISTINCT ep.nome                      AS F_EMPRESA, en.logradouro                AS F_LOGRADOURO, en.numero                    AS F_NUMERO, en.bairro                    AS F_BAIRRO, ci.descricao                 AS F_CIDADE, uf.sigla                     AS F_UF, cc.identificador             AS F_ID_CENTRO_CUSTO, cc.nome                      AS F_CENTRO_CUSTO, pe.nome                      AS F_FUNCIONARIO, co.numeroRegistro            AS F_REGISTRO, fu.descricao                 AS F_FUNCAO, co.carteiraProfissional      AS F_CTPS_MT, co.serieCarteiraProfissional AS F_SERIE, co.entrada                   AS F_HORARIO_TRABALHO_INICIAL, co.saida                     AS F_HORARIO_TRABALHO_FINAL, co.inicioIntervalo           AS F_INTERVALO_INICIAL, co.finalIntervalo            AS F_INTERVALO_FINAL, ht.diaFolga                  AS F_DESCANSO_SEMANAL, tt.tipoJornada               AS F_TIPO_JORNADA_HORARIO "
                + " FROM Colaborador              co INNER JOIN co.empresa         em INNER JOIN em.pessoa          ep INNER JOIN ep.endereco        en INNER JOIN en.cidade          ci INNER JOIN ci.uf              uf INNER JOIN co.centroCusto     cc INNER JOIN co.pessoa          pe INNER JOIN co.funcao          fu INNER JOIN co.horarioTrabalho ht INNER JOIN ht.turnoDeTrabalho tt "
                + "WHERE (:pFiltrarCentroCusto <> 1 OR cc.codigo BETWEEN :pCentroCustoInicial AND :pCentroCustoFinal) "
                + "AND   (:pFiltrarColaborador <> 1 OR co.numeroRegistro BETWEEN :pColaboradorInicial AND :pColaboradorFinal) "
                + "AND co.empresa.identificador = :idEmpresa AND co.dataDemissao is null  AND co.ativo = 1 "
                + "AND NOT EXISTS (FROM AfastamentoColaborador af"
                + "                 INNER JOIN af.colaborador afc"
                + "              WHERE afc.identificador = co.identificador"
                + "              AND af.dataRetorno is null ) ORDER BY cc.nome, pe.nome ");
		q.setShort("pFiltrarCentroCusto", pFiltrarCentroCusto);
		q.setString("pCentroCustoInicial", pCentroCustoInicial);
		q.setString("pCentroCustoFinal", pCentroCustoFinal);
		q.setShort("pFiltrarColaborador", pFiltrarColaborador);
		q.setString("pColaboradorInicial", pColaboradorInicial);
		q.setString("pColaboradorFinal", pColaboradorFinal);
		q.setLong("idEmpresa", idEmpLogada);
		// Each tuple becomes a map from alias to value, and setarDiaMovimentacaoPonto later adds
		// its own key to these maps.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	/**
	 * Adds one map per day from start to end inclusive, with DIA from ToolDate.dayFromDate and MES
	 * set to the first three characters of ToolDate.diaDaSemanaTexto in upper case, while i counts
	 * the days. A period from the 1st to the 3rd gives 3 filled maps plus 28 empty ones; a start
	 * after the end gives 31 empty maps.
	 */
	private List validarDiaPeriodo(Date pPeriodoInicial, Date pPeriodoFinal) {
		pPeriodoInicial = ToolDate.lowDateTime(pPeriodoInicial);
		pPeriodoFinal 	= ToolDate.lowDateTime(pPeriodoFinal);
		List listDia 	= new ArrayList();
		int i 			= 0;
		while(!pPeriodoInicial.after(pPeriodoFinal)) {
			HashMap h = new HashMap();
			h.put("DIA", ToolDate.dayFromDate(pPeriodoInicial));
			h.put("MES", ToolDate.diaDaSemanaTexto(pPeriodoInicial).substring(0, 3).toUpperCase());
			listDia.add(h);
			pPeriodoInicial = ToolDate.nextDays(pPeriodoInicial, 1);
			i++;
		}
		
		// completa a lista com dias vazios ate 31 posicoes
		for(i = (31 - i); i > 0; i--) {
			HashMap h = new HashMap();
			listDia.add(h);
		}
		
		return listDia;
	}
	
	/**
	 * Every row gets a reference to the same day list, not a copy, so a change made through one
	 * row's DIA shows in all rows.
	 */
	private void setarDiaMovimentacaoPonto(List<HashMap> listImpressaoMovimentacaoPonto, List listDiaPeriodo) {
		for(HashMap h : listImpressaoMovimentacaoPonto) {
			h.put("DIA", listDiaPeriodo);
		}
	}
}
