/*
 * Serves fixed-asset (bem) requests. gerarListagemBens builds an asset listing report through
 * BemUtilities. getDepreciacaoAcumulada returns one asset's accumulated depreciation as of the
 * current moment. getApuracoes returns that asset's depreciation records through an HQL query on
 * the current Hibernate session.
 */
package mentor.service.impl.bem;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.Date;
import java.util.List;

import mentor.utilities.bem.BemUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServiceBem extends CoreService {
	
	public static final String GERAR_LISTAGEM_BENS = "gerarListagemBens";

	public JasperPrint gerarListagemBens(CoreRequestContext request) throws ExceptionService {
		
		// This method reads upper-case request keys, unlike the camel-case "idBem" used by the
		// methods below, so callers must match each method's key style.
		Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
		Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
		Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
		Short filtrarBem = (Short) request.getAttribute("FILTRAR_BEM");
		Long bemInicial = (Long) request.getAttribute("BEM_INICIAL");
		Long bemFinal = (Long) request.getAttribute("BEM_FINAL");
		Short filtrarTipoBem = (Short) request.getAttribute("FILTRAR_TIPO_BEM");
		Long tipoBemInicial = (Long) request.getAttribute("TIPO_BEM_INICIAL");
		Long tipoBemFinal = (Long) request.getAttribute("TIPO_BEM_FINAL");
		Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");		
		Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
		String ordenacao = (String) request.getAttribute("ORDENACAO");
		Short quebraCentroCusto = (Short) request.getAttribute("QUEBRA_CENTRO_CUSTO");
		Short exibirComponentes = (Short) request.getAttribute("EXIBIR_COMPONENTES");
		Short exibirBensBaixados = (Short) request.getAttribute("EXIBIR_BENS_BAIXADOS");
		String fecho = (String) request.getAttribute("FECHO");
		
		BemUtilities bemUtilities = new BemUtilities();
		// The attributes are passed in the order they were read, and the filled JasperPrint is
		// returned unchanged for display or export.
		return bemUtilities.gerarListagemBens(filtrarData, dataInicial, dataFinal, filtrarBem, bemInicial, bemFinal,
				filtrarTipoBem, tipoBemInicial, tipoBemFinal, filtrarEmpresa, empresaInicial, empresaFinal, ordenacao,
				quebraCentroCusto, exibirComponentes, exibirBensBaixados, fecho);
	}
	
        public static final String GET_DEPRECIACAO_ACUMULADA = "getDepreciacaoAcumulada";
        
        public Double getDepreciacaoAcumulada(CoreRequestContext request) {
            Long idBem = (Long) request.getAttribute("idBem");
            // The period is always the time of the call, so this method offers no way to ask for
            // the total at an earlier date.
            Date periodo = new Date(); //data atual
            return CoreDAOFactory.getInstance().getDAOBem().getDepreciacaoAcumulada(idBem, periodo);
        }
        
        public static final String GET_APURACOES = "getApuracoes";
        
        public List<DepreciacaoBem> getApuracoes(CoreRequestContext context) {
            Long idBem = (Long) context.getAttribute("idBem");
            Session session = CoreBdUtil.getInstance().getSession();
            
            // distinct keeps each DepreciacaoBem once even if the join path yields repeated rows;
            // matching is on the asset's identificador.
            String hql = " select distinct(db) from DepreciacaoBem db " +
                    "   inner join db.bemTipoDepreciacao.bem b " +
                    "    where b.identificador=:idBem";
            
            Query q = session.createQuery(hql);
            // setLong takes a primitive long, so a missing "idBem" attribute fails with a
            // NullPointerException when unboxed.
            q.setLong("idBem", idBem);
            
            return q.list();
        }
	
}
