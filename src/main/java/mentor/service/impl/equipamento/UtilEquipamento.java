/*
 * Saves a principal piece of equipment together with its sub-components and seeds their initial
 * collections. The principal's control-point types are copied to each sub-component, or their
 * active flag is synchronised, and the sub-components are saved and swapped into the principal's
 * list. A replaced asset is then unlinked and the principal saved. Only after that are collections
 * created, first for the principal and then for each sub-component, which takes date, company and
 * reading from the principal's latest collection. The static coletasPai list is shared by all
 * calls and lets a sub-component find a principal collection kept in memory when the database
 * lookup returns none.
 */
package mentor.service.impl.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import contatocore.util.ContatoDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

class UtilEquipamento {
    
    /**
     * Filled by createAndSaveColetaAtivoPrincipal and searched by findUltimaColetaNonSaved; being
     * static, it also holds collections from earlier calls.
     */
    private static List<Coleta> coletasPai = new ArrayList<Coleta>();  
  
    protected static Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(Equipamento equipamento, Bem bemBackup) throws ExceptionService, ExceptionDatabase {
        // Propagation runs only when the principal has both control-point types and
        // sub-components.
        if (!equipamento.getTipoPontoControleAtivo().isEmpty() && !equipamento.getAtivos().isEmpty()) {
            for (Equipamento subComponente : equipamento.getAtivos()) {
                for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
                    // A type the sub-component lacks is added only if it is active on the
                    // principal (ativo == 1), and a type it already has takes the principal's
                    // flag; e.g. principal {T1 active, T2 inactive} and sub {T2 active} leave the
                    // sub with a new active T1 and an inactive T2.
                    if (!subComponente.getTipoPontoControleAtivo().contains(tipoPontoControleAtivo)) {
                        if (tipoPontoControleAtivo.getAtivo() == 1) {
                            subComponente.getTipoPontoControleAtivo().add(createTipoPontoControleAtivo(tipoPontoControleAtivo, subComponente));
                        }
                    } else {
                        for (TipoPontoControleAtivo tipoPontoControleAtivoSub : subComponente.getTipoPontoControleAtivo()) {
                            if (tipoPontoControleAtivo.equals(tipoPontoControleAtivoSub)) {
                                tipoPontoControleAtivoSub.setAtivo(tipoPontoControleAtivo.getAtivo());
                            }
                        }
                    }
                }                
            }
            // The saved instances replace the list contents, so the principal is saved with the
            // sub-components the collection save returned.
            List<Equipamento> subComponentesSalvos = new ArrayList<Equipamento>();
            subComponentesSalvos.addAll((List<Equipamento>) CoreService.simpleSaveCollection(DAOFactory.getInstance().getEquipamentoDAO(), equipamento.getAtivos()));
            equipamento.getAtivos().clear();
            equipamento.getAtivos().addAll(subComponentesSalvos);
        }
        // When the passed asset is no longer the equipment's asset, its back-link is cleared and
        // it is saved before the equipment is.
        if (bemBackup != null && !bemBackup.equals(equipamento.getBem())) {
            bemBackup.setEquipamento(null);
            DAOFactory.getInstance().getDAOBem().saveOrUpdate(bemBackup);
        }        
        Equipamento equipamentoSaved = (Equipamento) DAOFactory.getInstance().getEquipamentoDAO().saveOrUpdate(equipamento);        
        // Collections are created after the save, so they reference the persisted equipment and
        // its saved sub-components.
        verifyColetas(equipamentoSaved);        
        return equipamentoSaved;
    }

    /**
     * Each new link is active, dated now, and points at the sub-component with the principal's
     * control-point type.
     */
    private static TipoPontoControleAtivo createTipoPontoControleAtivo(TipoPontoControleAtivo tipoPontoControleAtivo, Equipamento ativo) {
        TipoPontoControleAtivo toReturn = new TipoPontoControleAtivo();
        toReturn.setAtivo((short) 1);
        toReturn.setDataCadastro(new Date());
        toReturn.setEquipamento(ativo);
        toReturn.setTipoPontoControle(tipoPontoControleAtivo.getTipoPontoControle());
        return toReturn;
    }

    private static void verifyColetas(Equipamento equipamento) throws ExceptionService {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            // A principal collection is created only for active types that have none yet, so types
            // with existing collections keep their history.
            if (!EquipamentoUtilities.equipamentoTemColeta(equipamento, tipoPontoControleAtivo.getTipoPontoControle()) && tipoPontoControleAtivo.getAtivo() == 1) {
                createAndSaveColetaAtivoPrincipal(equipamento, tipoPontoControleAtivo.getTipoPontoControle());
            }
        }
        // The sub-component pass runs once per type entry, and each pass already covers every
        // active type and sub-component, so with two types each pair is visited twice; the
        // equal-value check in createAndSaveColetaSubComponente decides whether a repeat is saved.
        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            createAndSaveColetasSub(equipamento);
        }        
    }      

    private static void createAndSaveColetasSub(Equipamento ativoPrincipal) throws ExceptionService {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : ativoPrincipal.getTipoPontoControleAtivo()) {
            for (Equipamento subComponente : ativoPrincipal.getAtivos()) {
                // Inactive types get no sub-component collection.
                if (tipoPontoControleAtivo.getAtivo() == 1) {
                    createAndSaveColetaSubComponente(ativoPrincipal, subComponente, tipoPontoControleAtivo.getTipoPontoControle());
                }
            }
        }                 
    }
    
    /**
     * The first principal collection starts at number 1 with zero reading and accumulation,
     * stamped now for the logged-in company.
     */
    private static void createAndSaveColetaAtivoPrincipal(Equipamento ativoPrincipal, TipoPontoControle tipoPontoControle) throws ExceptionService {  
        Coleta newColeta = new Coleta();  
        newColeta.setIdentificador(null);
        newColeta.setDataCadastro(new Date());
        newColeta.setTipoPontoControle(tipoPontoControle);
        newColeta.setColetaAnterior(null);
        newColeta.setValorAcumulado(Integer.valueOf(0));
        newColeta.setNumeroColeta(1L);
        newColeta.setAtivo(ativoPrincipal);
        newColeta.setDescricao("Coleta Inicial para o ativo Principal " + ativoPrincipal.getIdentificador() + "-" + ativoPrincipal.getNome());
        newColeta.setDataHoraColeta(ContatoDateUtil.toTimestamp(new Date()));
        newColeta.setEmpresa(StaticObjects.getLogedEmpresa());
        newColeta.setValorColeta(Integer.valueOf(0));
        // Added to the shared list before saving, so a later sub-component step can still find it
        // if the database lookup returns nothing.
        coletasPai.add(newColeta);
        ColetaUtilities.saveColeta(newColeta);       
    }   
    
    private static void createAndSaveColetaSubComponente(Equipamento ativoPrincipal, Equipamento subComponente, TipoPontoControle tipoPontoControle) throws ExceptionService {
        Coleta coletaPaiToCopy = null;
        Coleta coletaAnteriorFilho = null;
        Boolean save = true;
        // The database lookup is tried first, and the in-memory list of principal collections is
        // the fallback.
        coletaPaiToCopy = ColetaUtilities.findUltimaColeta(ativoPrincipal, tipoPontoControle);        
        if (coletaPaiToCopy == null) {
            coletaPaiToCopy = findUltimaColetaNonSaved(ativoPrincipal, tipoPontoControle);
        }        
        coletaAnteriorFilho = ColetaUtilities.findUltimaColeta(subComponente, tipoPontoControle);
        Coleta newColeta = new Coleta();
        newColeta.setIdentificador(null);
        newColeta.setDataCadastro(new Date());
        newColeta.setTipoPontoControle(tipoPontoControle);
        // Without an earlier sub-component collection the new one starts at number 1 with zero
        // accumulation; otherwise it chains to it, e.g. previous number 4 with accumulation 120
        // gives number 5 with accumulation 120.
        if (coletaAnteriorFilho == null) {
            newColeta.setColetaAnterior(null);
            newColeta.setValorAcumulado(Integer.valueOf(0));
            newColeta.setNumeroColeta(1L);            
        } else {
            newColeta.setColetaAnterior(coletaAnteriorFilho);
            newColeta.setValorAcumulado(coletaAnteriorFilho.getValorAcumulado());
            newColeta.setNumeroColeta(coletaAnteriorFilho.getNumeroColeta() + 1L);            
        }
        newColeta.setAtivo(subComponente);
        newColeta.setDescricao("Coleta Inicial para o ativo Sub-Componente " + subComponente.getIdentificador() + "-" + subComponente.getNome());
        // Date, company and reading come from the principal's latest collection, so the
        // sub-component records the same reading as its principal.
        newColeta.setDataHoraColeta(coletaPaiToCopy.getDataHoraColeta());
        newColeta.setEmpresa(coletaPaiToCopy.getEmpresa());
        newColeta.setValorColeta(coletaPaiToCopy.getValorColeta());
        
        // Skips saving when the sub-component already has a collection with the same value
        if (coletaAnteriorFilho != null && coletaAnteriorFilho.getValorColeta().equals(newColeta.getValorColeta())) {            
            save = false;
        }
        if (save) {
            ColetaUtilities.saveColeta(newColeta);
        }
    }

    /**
     * Returns the first coleta in the list of that type belonging to the given principal, or null
     * if there is none.
     */
    private static Coleta findUltimaColetaNonSaved(Equipamento ativoPrincipal, TipoPontoControle tipoPontoControle) {
        for (Coleta coleta : coletasPai) {
            if (coleta.getTipoPontoControle().equals(tipoPontoControle) && ativoPrincipal.equals(coleta.getAtivo())) {
                return coleta;
            }
        }
        return null;
    }     
    
}
