/*
 * Exposes equipment queries and saves as request handlers: each public constant names the method
 * declared right after it, and each method reads its inputs from CoreRequestContext attributes and
 * calls a newly created EquipamentoDAO. The save that also creates control-point types and
 * collections is the exception and is delegated to UtilEquipamento.
 */
package mentor.service.impl.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentor.dao.impl.EquipamentoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EquipamentoService extends Service {

    private static Logger logger = Logger.getLogger(EquipamentoService.class);

    public static final String FIND_BY_CODIGO = "findByCodigo";

    /**
     * Passes the whole request to the DAO instead of extracting an attribute, unlike the other
     * methods here.
     */
    public Equipamento findByCodigo(CoreRequestContext request) throws ExceptionDatabase {
        return new EquipamentoDAO().findByCodigo(request);
    }

    public static final String FIND_BY_PLACA = "findByPlaca";

    /**
     * Expects the plate string under "placa".
     */
    public Equipamento findByPlaca(CoreRequestContext request) throws ExceptionDatabase {
        String placa = (String) request.getAttribute("placa");
        return new EquipamentoDAO().findByPlaca(placa);
    }

    public static final String EQUIPAMENTO_TEM_PAI = "equipamentoTemPai";

    /**
     * This check, findPaiEquipamento and the two collection and exchange checks below read the
     * equipment under "equipamento" and return the DAO's answer unchanged.
     */
    public Boolean equipamentoTemPai(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().hasEquipamentoPai(equipamento);
    }

    public static final String FIND_PAI_EQUIPAMENTO = "findPaiEquipamento";

    public Equipamento findPaiEquipamento(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().findPaiEquipamento(equipamento);
    }

    public static final String EQUIPAMENTO_TEM_COLETA = "equipamentoTemColeta";

    public Boolean equipamentoTemColeta(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().equipamentoTemColeta(equipamento);
    }

    public static final String EQUIPAMENTO_TIPO_PONTO_TEM_COLETA = "equipamentoTipoPontoTemColeta";

    /**
     * Also needs the control-point type under "tipoPontoControle", which narrows the collection
     * check to that type.
     */
    public Boolean equipamentoTipoPontoTemColeta(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        return new EquipamentoDAO().equipamentoTipoPontoTemColeta(equipamento, tipoPontoControle);
    }

    public static final String EQUIPAMENTO_POSSUI_TROCA = "equipamentoPossuiTroca";

    public Boolean equipamentoPossuiTroca(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().equipamentoPossuiTroca(equipamento);
    }

    public static final String SAVE_ATIVO = "saveAtivo";

    /**
     * Plain save: it neither adds control-point types to sub-components nor creates collections,
     * unlike saveEquipamentoCreatingTipoPontoControleAndColetas.
     */
    public Equipamento saveAtivo(CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return (Equipamento) new EquipamentoDAO().saveOrUpdate(equipamento);
    }

    public static final String SAVE_ATIVO_CREATING_TIPO_PONTO_CONTROLE_AND_COLETAS = "saveEquipamentoCreatingTipoPontoControleAndColetas";

    /**
     * "bemBackup" holds the asset to unlink when it differs from the equipment's current asset;
     * null skips that step.
     */
    public Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        Bem bemBackup = (Bem) request.getAttribute("bemBackup");
        return UtilEquipamento.saveEquipamentoCreatingTipoPontoControleAndColetas(equipamento, bemBackup);
    } 
}
