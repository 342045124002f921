/*
 * Exposes a single request-context operation that builds one RPS for an inspection service-order
 * apuração group. It reads the group, the NFSe billing options, the financial options, the rental
 * options and an optional manual NFSe number from the context by name. It hands them to
 * UtilGerarRPS and returns the group as saved there.
 */
package mentor.service.impl.grupoapuracaoosinspecao;

import com.touchcomp.basementor.model.vo.GrupoApuracaoOSInspecao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGrupoApuracaoOsInspecao extends Service{
    
    /**
     * Holds the name of the method below, for callers that select the operation by string.
     */
    public static String GERAR_RPS_UNICO = "gerarRPSUnico";
    
    public GrupoApuracaoOSInspecao gerarRPSUnico(CoreRequestContext context) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos{
        GrupoApuracaoOSInspecao grupoApuracao = (GrupoApuracaoOSInspecao) context.getAttribute("grupoApuracaoOSInspecao");
        OpcoesFaturamentoNFSe opcoesFatNFSe = (OpcoesFaturamentoNFSe) context.getAttribute("opcoesFatNFSe");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) context.getAttribute("opcoesLocacao");
        String numNFseManual = (String) context.getAttribute("numNFseManual");        
        return new UtilGerarRPS().gerarRPSUnico(grupoApuracao, opcoesFatNFSe, opcoesFinanceiras, opcoesLocacao, numNFseManual);
    }
    
}
