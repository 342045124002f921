/*
 * Answers INSS queries for a payroll period by reading one or two CoreRequestContext attributes
 * and returning what the matching DAO method computes, such as bases, totals, deductions and
 * percentages. Most lookups take an AberturaPeriodo, but the attribute key differs between methods
 * ("abertura", "ABERTURA", "aberturaPeriodo"), so each caller must supply the key its method
 * reads. A few methods pass the whole request on to the DAO. vincularDocumentosCalculoInss links
 * or unlinks an ArquivamentoDoc on a CalculoInssEmpresa together with the document archive
 * service.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;

public class ServiceCalculoInssEmpresa extends Service{

    /**
     * Each constant's value is the name of a public method of this class. Several constant names
     * differ from their values, for example VALOR_INSS_EMPREGADO selects valorInssPeriodo, so the
     * value is what has to match.
     */
    public static final String VALOR_BASE_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorBaseInssContribuintesIndividuais";
    
    public static final String VALOR_INSS_FRETE_AUT = "valorInssFreteAutonomo";
    
    public static final String BASE_INSS_EMPREGADO = "baseInssEmpregado";
    
    public static final String VALOR_RUBRICA_PROCESSO_JUDICIAL = "valorRubricaProcessoJudicial";    
    
    public static final String VALOR_INSS_EMPREGADO = "valorInssPeriodo";
    
    public static final String FIND_VLR_SALARIO_FAMILIA = "findVlrSalarioFamilia";
    public static final String FIND_VLR_SALARIO_MATERNIDADE = "findSalarioMaternidade";
    public static final String FIND_SALARIO_FAMILIA = "findSalarioFamilia";
    
    public static final String VALOR_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorInssContribuintesIndividuais";   
    
    public static final String VALOR_FATURAMENTO = "valorFaturamento";
    
    public static final String FIND_SALARIO_MATERNIDADE = "findSalarioMaternidadeSefip";    
    
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_25 = "findBaseAposentadoriaEspecial25";  
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_20 = "findBaseAposentadoriaEspecial20";  
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_15 = "findBaseAposentadoriaEspecial15";  
    
    public static final String DEMONSTRATIVO_BASE_INSS_ESPECIAL = "demonstrativoBaseInssEspecial";  
    
    public static final String LIBERAR_EDICAO_INSS = "liberarEdicaoInss";
    
    public static final String FIND_TOTAL_DEDUCAO_MATERNIDADE_DEC = "findTotalDeducaoMaternidadeDec";
    
    public static final String FIND_PERCENTUAL_DESONERACAO = "findPercentualDesoneracao";

    public static final String VERIFICAR_TOTALIZADORES_FOLHA = "verificarTotalizadoresFolha";
    
    public static final String VINCULAR_DOCUMENTOS_CALCULO_INSS = "vincularDocumentosCalculoInss";

    public static final String FIND_ABERTURA_PERIODO_BY_CALCULO_INSS = "findAberturaPeriodoPeriodoByCalculoInss";
    
    /**
     * Reads the period from the lower-case "abertura" key.
     */
    public Double valorBaseInssContribuintesIndividuais(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSContribuintesIndividuais(ab);
    }
    
    public Double valorInssFreteAutonomo(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSAutonomoFrete(ab);
    }    

    /**
     * Reads the upper-case key "ABERTURA", unlike the methods that read "abertura". Callers must
     * supply the key this method reads.
     */
    public Double baseInssEmpregado(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSEmpregado(ab);
    }    
    
    /**
     * This method alone expects its period under "aberturaPeriodo".
     */
    public Double valorRubricaProcessoJudicial(CoreRequestContext r){
	AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("aberturaPeriodo");
	return DAOFactory.getInstance().getDAOCalculoInssEmpresa().valorProcessoRubricaJudicialTrabalhista(abertura);
    }    
    
    public Double valorInssPeriodo(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return  DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSEmpregado(ab);
    }
    
    /**
     * The whole request goes to the DAO, so the DAO decides which attributes it reads. The same
     * holds for the other methods that pass r straight through.
     */
    public Double findVlrSalarioFamilia(CoreRequestContext r){
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioFamilia(r);
    }
    
    public Double findSalarioMaternidade(CoreRequestContext r){
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioMaternidade(r);
    }    

    public Double findSalarioFamilia(CoreRequestContext r){
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioFamilia(r);
    }    
    
    /**
     * Like baseInssEmpregado and valorInssPeriodo, this reads the upper-case "ABERTURA" key.
     */
    public Double valorInssContribuintesIndividuais(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSContribuintesIndividuais(ab);
    }
    
    /**
     * Uses the period's start and end dates to ask the DAORecisao for the total receipt value. A
     * missing "abertura" attribute fails when its dates are read.
     */
    public Double valorFaturamento(CoreRequestContext r){

        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAORecisao().getValorTotalReceitaBloco0145(ab.getDataInicio(), ab.getDataFinal());
    }  
    
    /**
     * Served under the constant FIND_SALARIO_MATERNIDADE, whose value names this method, not
     * findSalarioMaternidade.
     */
    public Double findSalarioMaternidadeSefip(CoreRequestContext r){
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioMaternidadeSefip(r);
    }
    
    /**
     * This and the next two methods differ only in the DAO method called, one for each
     * special-retirement base (25, 20 and 15).
     */
    public Double findBaseAposentadoriaEspecial25(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial25(ab);
    }
    
    public Double findBaseAposentadoriaEspecial20(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial20(ab);
    }    
    
    public Double findBaseAposentadoriaEspecial15(CoreRequestContext r){
        AberturaPeriodo ab = (AberturaPeriodo) r.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial15(ab);
    }     
    
    /**
     * Returns the DAO's breakdown list for the special-retirement bases of the period in
     * "abertura".
     */
    public List demonstrativoBaseInssEspecial(CoreRequestContext request){
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().demonstrativoBaseInssAposentadoriaEspecial(abertura);
    }
    
    /**
     * Reads the calculation from "calculoInss" and returns the DAO's Short result unchanged.
     */
    public Short liberarEdicaoInss(CoreRequestContext request){
        CalculoInssEmpresa vo = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().liberarEdicaoCalculoInss(vo);                    
    }     
    
    /**
     * Needs both the maternity event type under "tpMaternidade" and the year under "ano"; the DAO
     * totals that event over the year.
     */
    public Double findTotalDeducaoMaternidadeDec(CoreRequestContext request){
        TipoCalculoEvento tpMaternidade = (TipoCalculoEvento) request.getAttribute("tpMaternidade");
        Integer ano = (Integer) request.getAttribute("ano");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findValorTotalMaternidadeAno(tpMaternidade, ano);
    }   
    
    /**
     * The percentage depends on both the company and the period date.
     */
    public Double findPercentualDesoneracao(CoreRequestContext request){
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findPercentualDesoneracao(empresa, periodo);
    }
    
    /**
     * Returns nothing, so the outcome is either a normal return or the ExceptionService the
     * signature declares.
     */
    public void verificarTotalizadoresFolha(CoreRequestContext request) throws ExceptionService{
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        DAOFactory.getInstance().getDAOCalculoInssEmpresa().verificarTotalizadoresAberturaPeriodo(abertura);
    }
    
    /**
     * "excluir" must be present. It is unboxed, so a missing value fails before either branch
     * runs.
     */
    public Object vincularDocumentosCalculoInss(CoreRequestContext request) throws ExceptionDatabase, ExceptionService{
        CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        ArquivamentoDoc doc = calculoInss.getArquivamentoDoc();
        Boolean excluir = (Boolean) request.getAttribute("excluir");
        if(excluir){
            // The link is cleared and stored before the archive service deletes the document with
            // the same request, so the saved calculation no longer points at the document when it
            // is removed. This branch returns the in-memory calculation.
            calculoInss.setArquivamentoDoc(null);
            DAOFactory.getInstance().getDAOCalculoInssEmpresa().atualizarArquivoDocumento(calculoInss);
            ((ServiceArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc()).deletarArquivamentoDoc(request);    
        }else{
            // The archive service saves the document from this same request, which must carry
            // whatever salvarArquivamentoDoc reads. The saved document is then linked and the
            // calculation saved.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
            calculoInss.setArquivamentoDoc(doc);
            // The caller receives the instance returned by saveOrUpdate, not the one read from the
            // request.
            calculoInss = (CalculoInssEmpresa) DAOFactory.getInstance().getDAOCalculoInssEmpresa().saveOrUpdate(calculoInss);
        }
        return calculoInss;
    }
    
    /**
     * Filters the periods by company, period date and calculation type, all three read from the
     * request.
     */
    public List<AberturaPeriodo> findAberturaPeriodoPeriodoByCalculoInss(CoreRequestContext request){
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findAberturaPeriodoByCalculoInss(empresa, periodo, tipoCalculo);
    }

}
