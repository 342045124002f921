/*
 * Exposes two financial report operations. Each reads filter values from CoreRequestContext
 * attributes, casts them and hands them to a report builder. The constants' values match the two
 * method names.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceRelatoriosFinanceiro extends Service {

    public static final String GERAR_FLUXO_CAIXA = "gerarFluxoCaixa";
    public static final String GERAR_FLUXO_CAIXA_GERENCIAL = "gerarFluxoCaixaGerencial";

    /**
     * Passes the due-date range, title type, date type, balance type, advance-balance flag and
     * portfolios on in the order the builder expects. An attribute of the wrong type fails with
     * ClassCastException.
     */
    public Object gerarFluxoCaixa(CoreRequestContext c) throws ExceptionDatabase, ExceptionService {
        Date dataListagem = (Date) c.getAttribute("dataListagem");
        Short filtrarEmpresa = (Short) c.getAttribute("filtrarEmpresa");
        Long idEmpInicial = (Long) c.getAttribute("empresaInicial");
        Long idEmpFinal = (Long) c.getAttribute("empresaFinal");
        Date dataIn = (Date) c.getAttribute("dataVencInicial");
        Date dataFim = (Date) c.getAttribute("dataVencFinal");
        Short tipoTitulos = (Short) c.getAttribute("tipoTitulos");
        Short tipoData = (Short) c.getAttribute("tipoData");
        Short tipoSaldo = (Short) c.getAttribute("tipoSaldo");
        Short saldoAntecipacoes = (Short) c.getAttribute("saldoAntecipacoes");
        List<CarteiraCobranca> listCarteira = (List<CarteiraCobranca>) c.getAttribute("carteirasCobranca");
        return new ListagemFluxoCaixa().gerarFluxoCaixa(dataIn, dataFim, tipoTitulos, tipoData, filtrarEmpresa, idEmpInicial, idEmpFinal, dataListagem, tipoSaldo, saldoAntecipacoes, listCarteira);
    }
    
    /**
     * Uses the same filters as gerarFluxoCaixa, but swaps the title type and advance flag for a
     * provision range and tipoRelatorio. The date range is applied to whichever date tipoData
     * selects. It returns the map holding "saldos" and "titulos".
     */
    public Object gerarFluxoCaixaGerencial(CoreRequestContext c) throws ExceptionDatabase, ExceptionService {
        Date dataListagem = (Date) c.getAttribute("dataListagem");
        Short filtrarEmpresa = (Short) c.getAttribute("filtrarEmpresa");
        Long idEmpInicial = (Long) c.getAttribute("empresaInicial");
        Long idEmpFinal = (Long) c.getAttribute("empresaFinal");
        Date dataIn = (Date) c.getAttribute("dataVencInicial");
        Date dataFim = (Date) c.getAttribute("dataVencFinal");
        Short tipoData = (Short) c.getAttribute("tipoData");
        Short tipoSaldo = (Short) c.getAttribute("tipoSaldo");
        Short provisaoInicial = ((Short) c.getAttribute("provisaoInicial"));
        Short provisaoFinal = ((Short) c.getAttribute("provisaoFinal"));
        Short tipoRelatorio = ((Short) c.getAttribute("tipoRelatorio"));
        List<CarteiraCobranca> listCarteira = (List<CarteiraCobranca>) c.getAttribute("carteirasCobranca");
        return new ListagemFluxoCaixaGerencial().gerarFluxoCaixa(dataIn, dataFim, tipoData, filtrarEmpresa, idEmpInicial, idEmpFinal, dataListagem, tipoSaldo, provisaoInicial, provisaoFinal, listCarteira, tipoRelatorio);
    }
}
