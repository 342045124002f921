/*
 * Vacation forecast lookups and the forecast listing report. Colaboradores are fetched for a date
 * range, a cost center id and a company, through the SemAfastados or the ComAfastados query as
 * chosen by imprimirAfastados. A colaborador's forecast dates can be fetched on their own. The
 * report method loads the forecasts for one record, builds the report parameters and exports them
 * through the LISTAGEM_PREVISAO_FERIAS Jasper template, in the output option given by opcao.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ServicePrevisaoFerias extends Service {

    public static final String FIND_COLABORADORES_PREVISAO_FERIAS = "findColaboradoresPrevisaoFerias";
    public static final String FIND_DATAS_PREVISAO_FERIAS = "findDatasPrevisaoFerias";
    public static final String GET_PREVISAO_FERIAS_COLABORADOR = "getPrevisaoFeriasColaborador";

    public List findColaboradoresPrevisaoFerias(CoreRequestContext request) {
        Date dtInicial = (Date) request.getAttribute("dataInicial");
        Date dtFinal = (Date) request.getAttribute("dataFinal");
        Long centroCusto = (Long) request.getAttribute("centroCusto");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short imprimirAfastados = (Short) request.getAttribute("imprimirAfastados");

        // Only 0 picks the SemAfastados query; any other value, e.g. 1, picks ComAfastados. A null
        // imprimirAfastados throws NullPointerException here.
        if(imprimirAfastados.equals((short) 0)){
            return (List)  DAOFactory.getInstance().getDAOPrevisaoFerias().findColaboradoresPrevisaoFeriasSemAfastados(dtInicial, dtFinal, centroCusto, empresa);
        } else{
            return (List) DAOFactory.getInstance().getDAOPrevisaoFerias().findColaboradoresPrevisaoFeriasComAfastados(dtInicial, dtFinal, centroCusto, empresa);
        }

    }

    public Object findDatasPrevisaoFerias(CoreRequestContext request) throws ExceptionService {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodo");

        return DAOFactory.getInstance().getDAOPrevisaoFerias().findDatasPrevisaoFerias(c);
    }

    public void getPrevisaoFeriasColaborador(CoreRequestContext request) throws ExceptionService {
        PrevisaoFerias previsao = (PrevisaoFerias) request.getAttribute("previsao");
        Integer opcao = (Integer) request.getAttribute("opcao");
        String ordenacao = (String) request.getAttribute("ordenacao");
        Short quebrarCentroCusto = (Short) request.getAttribute("quebrarCentroCusto");

        // ordenacao and quebrarCentroCusto shape the data query, and quebrarCentroCusto is also
        // passed to the template below.
        List previsoes = (List) DAOFactory.getInstance().getDAOPrevisaoFerias().findPrevisoesFeriasPorColaborador(previsao, ordenacao, quebrarCentroCusto);

        HashMap h = new HashMap();
        // The cost center text comes from getCentroCusto, so this parameter is never null.
        h.put("CENTRO_CUSTO", getCentroCusto(previsao));
        h.put("QUEBRAR_CENTRO_CUSTO", quebrarCentroCusto);

        // opcao is unboxed, so it must be set; the template path is the listings folder from
        // CoreReportUtil followed by the .jasper file name.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PREVISAO_FERIAS.jasper", h, opcao.intValue(), previsoes);
    }

    /**
     * Returns a single space when the forecast has no cost center; otherwise it returns the cost
     * center's toString().
     */
    private String getCentroCusto(PrevisaoFerias previsao) {
        if (previsao.getCentroCusto() == null) {
            return " ";
        }
        return previsao.getCentroCusto().toString();
    }

}
