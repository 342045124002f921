/*
 * Two request handlers that read their inputs from the context and delegate to
 * UtilGeraFaturaTitulos. One fills a single FaturaTitulos supplied by the caller; the other builds
 * one FaturaTitulos for each client found for a date. Nothing is caught here, so database and
 * title-generation exceptions reach the caller unchanged.
 */
package mentor.service.impl.faturatitulos;

import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.service.CoreRequestContext;

public class ServiceFaturaTitulos extends Service {

    /**
     * Each value matches the name of the method that handles it below.
     */
    public static final String CALCULAR_VALORES_FATURA = "calcularValoresFaturaTitulos";
    public static final String CALCULAR_VALORES_FATURA_GRUPO = "calcularValoresFaturaTitulosGrupo";

    public Object calcularValoresFaturaTitulos(CoreRequestContext r) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        FaturaTitulos vo = (FaturaTitulos) r.getAttribute("faturaTitulos");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");

        return new UtilGeraFaturaTitulos().gerarFaturaTitulos(vo, opcoesFinanceiras);
    }

    public Object calcularValoresFaturaTitulosGrupo(CoreRequestContext r) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        Date dataFatura = (Date) r.getAttribute("dataFatura");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        // Returns a List of FaturaTitulos, which is empty when the DAO finds no client for the
        // date.
        return new UtilGeraFaturaTitulos().gerarFaturaTitulos(dataFatura, opcoesFinanceiras);
    }
}
