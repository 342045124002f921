/*
 * Handles two operations for own-invoice exclusion. One deletes the invoices in the exclusion's
 * number range through AuxExclusaoNotaPropria. The other sends a number-range inutilization to the
 * SEFAZ service, stores the service's result on the exclusion and saves it. The constants repeat
 * the method names used with execute.
 */
package mentor.service.impl.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

public class ServiceExclusaoNotaPropria extends Service {

    public static final String SALVAR_CONFIRMAR_EXCLUSAO_NF = "salvarConfirmarExclusaoNF";
    public static final String INUTILIZAR_NUMERACAO_NFE_EXCLUSAO_NF = "inutilizacaoNumeracaoNfeExclusaoNF";

    /**
     * Reads the exclusion from "exclusaoNotaPropria" and runs the whole deletion. Any validation
     * or database failure is thrown, and the exclusion object is returned only on success.
     */
    public Object salvarConfirmarExclusaoNF(CoreRequestContext request) throws NFeException, ExceptionService {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) request.getAttribute("exclusaoNotaPropria");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        EmpresaFinanceiro empresaFin = (EmpresaFinanceiro) request.getAttribute("empresaFin");
        Usuario user = (Usuario) request.getAttribute("usuario");

        new AuxExclusaoNotaPropria().processarExclusaoNotaPropria(vo);

        return vo;
    }

    public Object inutilizacaoNumeracaoNfeExclusaoNF(CoreRequestContext request) throws NFeException, ExceptionService, ExceptionDatabase {

        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) request.getAttribute("exclusaoNotaPropria");
        VersaoNFe versaoNFe = (VersaoNFe) request.getAttribute("versaoNFe");

        // The request to the SEFAZ service carries the exclusion's inutilization record and the
        // NFe version given by the caller.
        CoreRequestContext core = CoreRequestContext.newInstance().setAttribute("inutilizacaoNFe", vo.getInutilizacaoNumNfe()).setAttribute("versaoNFe", versaoNFe);
        AuxRetornoSefaz retorno = CoreServiceFactory.getServiceSefazNFe().inutilizarNumNFe(core);

        // The auxiliar returned by the service is cast to InutilizacaoNumeracaoNFe and stored on
        // the exclusion before saving. After the save, the auxiliar is swapped for the saved
        // exclusion, so the caller gets the SEFAZ return together with the persisted record.
        vo.setInutilizacaoNumNfe((InutilizacaoNumeracaoNFe) retorno.getAuxiliar());
        vo = (ExclusaoNotaPropria) DAOFactory.getInstance().getDAOExclusaoNotaPropria().saveOrUpdate(vo);
        retorno.setAuxiliar(vo);

        return retorno;
    }
}
