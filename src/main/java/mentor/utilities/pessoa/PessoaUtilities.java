/*
 * Finds and checks Pessoa records for the UI. findPessoa and findPessoaSemValidar load by key, or
 * through FinderFrame when there is no key, then initialize the entity. The findPessoaByTipoPessoa
 * pair first asks for a person type in TipoPessoaFrame. They then load the owning record through
 * that type's DAO and map it to its Pessoa by type code. findPessoaCNPJ goes through the Pessoa
 * service. Inactive records (ativo 0) raise ExceptionNotActive, and missed keyed lookups raise
 * ExceptionNotFound. The validar methods show an error dialog and return false when
 * TextValidation.validateRequired rejects a value.
 */
package mentor.utilities.pessoa;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

import org.apache.log4j.Logger;

public class PessoaUtilities {
    
    /**
     * Placeholder tokens, each wrapped in @ signs. They are instance fields, not static, so code
     * reads them through an object, such as one from getInstance().
     */
    public final String NOME_PESSOA               = "@nome pessoa@";                
    public final String NOME_FANTASIA_PESSOA      = "@nome fantasia pessoa@";       
    public final String CNPJ_PESSOA               = "@cnpj pessoa@";                
    public final String INSCRICAO_ESTADUAL_PESSOA = "@inscEstadual pessoa@";        
    public final String EMAIL_PESSOA              = "@email pessoa@";               
    public final String SITE_PESSOA               = "@site pessoa@";                
    public final String CEP_PESSOA                = "@cep pessoa@";                 
    public final String LOGRADOURO_PESSOA         = "@logradouro pessoa@" ;         
    public final String BAIRRO_PESSOA             = "@bairro pessoa@";              
    public final String NUMERO_PESSOA             = "@numero pessoa@" ;             
    public final String UF_PESSOA                 = "@uf pessoa@";                  
    public final String CIDADE_PESSOA             = "@cidade pessoa@";              
    public final String COMPLEMENTO_PESSOA        = "@complemento pessoa@";         
    
    /**
     * Builds a new object on every call; nothing is cached.
     */
    public static PessoaUtilities getInstance(){
        return new PessoaUtilities();        
    }
    
    private static Logger logger = Logger.getLogger(PessoaUtilities.class);

    /**
     * Adds checks on top of findPessoaSemValidar. A key that finds nothing raises
     * ExceptionNotFound. A null key with an empty finder result returns null without an error. A
     * found record whose ativo is 0 raises ExceptionNotActive.
     */
    public static Pessoa findPessoa(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Pessoa pessoa = findPessoaSemValidar(identificador);

        if (pessoa == null && identificador != null){
            throw new ExceptionNotFound("Pessoa Inexistente!");
        }

        if (pessoa != null && pessoa.getAtivo().equals((short) 0)){
            throw new ExceptionNotActive("Pessoa Inativa!");
        }

        return pessoa;
    }

    /**
     * Unlike findPessoa, this returns inactive records and nulls without complaint. A lookup
     * failure is logged and rethrown.
     */
    public static Pessoa findPessoaSemValidar(Long identificador) throws ExceptionService {
        Pessoa pessoa = null;
        try {
            if (identificador == null){
                pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
            } else{
                pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), identificador);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        }

        try {
            // Runs with argument 2 even when pessoa is null. Its failures are only logged, so they
            // never stop the return below.
            Service.initialize(DAOFactory.getInstance().getPessoaDAO(), pessoa, 2);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        return pessoa;
    }

    /**
     * Returns true only when validateRequired accepts cnpj; otherwise it shows an error dialog and
     * returns false.
     */
    public static boolean validarCNPJ(String cnpj) {
        boolean retValue = false;

        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }
        return retValue;
    }
    
    /**
     * Checks cnpj first, then inscEst, and shows only the message for the first one that fails.
     * Returns true only when both pass.
     */
    public static boolean validarCNPJInscEst(String cnpj, String inscEst) {
        boolean retValue = false;

        retValue = TextValidation.validateRequired(cnpj);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem CNPJ/CPF informado.");
            return false;
        }
        
        retValue = TextValidation.validateRequired(inscEst);
        if (!retValue) {
            DialogsHelper.showError("Pessoa sem Inscrição Estadual informada.");
            return false;
        }
        return retValue;
    }

    /**
     * Maps a type code to the class that holds the Pessoa: 0 Empresa, 1 Cliente, 2 Representante,
     * 3 AgenciaValores, 4 Fornecedor, 5 OutroDevedor, 6 OutroCredor, 7 Transportador, 8 the object
     * itself as a Pessoa, 9 Colaborador. Any other code gives null. The object must be an instance
     * of the class that matches its code, or the cast throws ClassCastException.
     */
    private static Pessoa getPessoa(Object ob, short tipoPessoa) {
        if (ob == null){
            return null;
        }
        if (tipoPessoa == 1){
            return ((Cliente) ob).getPessoa();
        }
        if (tipoPessoa == 0){
            return ((Empresa) ob).getPessoa();
        }
        if (tipoPessoa == 4){
            return ((Fornecedor) ob).getPessoa();
        }
        if (tipoPessoa == 3){
            return ((AgenciaValores) ob).getPessoa();
        }
        if (tipoPessoa == 6){
            return ((OutroCredor) ob).getPessoa();
        }
        if (tipoPessoa == 5){
            return ((OutroDevedor) ob).getPessoa();
        }
        if (tipoPessoa == 2){
            return ((Representante) ob).getPessoa();
        }

        if (tipoPessoa == 7){
            return ((Transportador) ob).getPessoa();
        }

        if (tipoPessoa == 8){
            return (Pessoa) ob;
        }
        
        if (tipoPessoa == 9){
            return ((Colaborador) ob).getPessoa();
        }
        

        return null;
    }

    /**
     * Centres a TipoPessoaFrame on screen and shows it. getResult is read right after setVisible,
     * so the frame has to stay open until a choice is made for the result to be filled in.
     */
    private static UtilityPessoa.TipoPessoa getTipoPessoa() {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return (UtilityPessoa.TipoPessoa)  t.getResult();
    }

    /**
     * Works like the no-argument version but passes tiposPessoas to the frame's constructor.
     */
    private static UtilityPessoa.TipoPessoa getTipoPessoa(List tiposPessoas) {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true, tiposPessoas);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return (UtilityPessoa.TipoPessoa)  t.getResult();
    }

    /**
     * Asks for a type, then loads by key when id is positive and the type has a DAO; otherwise it
     * opens FinderFrame.findOne with that type's DAO. For example, id 15 with a DAO loads key 15
     * and raises ExceptionNotFound if no row exists. An id of 0 or null goes to the finder
     * instead, where an empty pick returns null. A null type from the dialog also returns null.
     */
    public static Pessoa findPessoaByTipoPessoa(Long id) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        UtilityPessoa.TipoPessoa p = getTipoPessoa();
        boolean showMessage = false;
        if (p != null){
            Object ob;
            // showMessage marks a keyed lookup, so a miss is reported as an error instead of a
            // plain null.
            if (id != null && id > 0 && p.getDao() != null) {
                showMessage = true;
                ob = Service.simpleFindByPrimaryKey(p.getDao(), id);
            } else {
                ob = FinderFrame.findOne(p.getDao());
            }

            if (ob == null){
                if (showMessage){
                    throw new ExceptionNotFound("Pessoa inexistente.");
                } else return null;
            }

            // The owning record is turned into its Pessoa by type code. It is initialized with
            // argument 3, one more than findPessoaSemValidar uses, and only then checked for ativo
            // 0.
            Pessoa pessoa = getPessoa(ob, p.getTipoPessoa());
            Service.initialize(DAOFactory.getInstance().getPessoaDAO(), pessoa, 3);
            if (pessoa.getAtivo().equals((short) 0)){
                throw new ExceptionNotActive("Pessoa Inativa!");
            }
            return pessoa;
        } 
        return null;
    }

    /**
     * Follows the same steps as the one-argument overload, but limits the type dialog with
     * tiposPessoas.
     */
    public static Pessoa findPessoaByTipoPessoa(Long id, List tiposPessoas) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        UtilityPessoa.TipoPessoa p = getTipoPessoa(tiposPessoas);
        // no type chosen in the dialog
        if (p == null){
            return null;
        }
        boolean showMessage = false;
        Object ob;
        if (id != null && id > 0 && p.getDao() != null) {
            showMessage = true;
            ob = Service.simpleFindByPrimaryKey(p.getDao(), id);
        } else {
            ob = FinderFrame.findOne(p.getDao());
        }

        if (ob == null){
            if (showMessage){
                throw new ExceptionNotFound("Pessoa inexistente.");
            } else return null;
        }

        Pessoa pessoa = getPessoa(ob, p.getTipoPessoa());
        Service.initialize(DAOFactory.getInstance().getPessoaDAO(), pessoa, 3);
        if (pessoa.getAtivo().equals((short) 0)){
            throw new ExceptionNotActive("Pessoa Inativa!");
        }
        return pessoa;
    }

    /**
     * A null text returns null without any lookup. Otherwise the Pessoa service operation
     * findPessoaPorCnpjAtivo runs with the text as cnpj. No result raises ExceptionNotFound, and a
     * result whose ativo is 0 raises ExceptionNotActive.
     */
    public static Pessoa findPessoaCNPJ(String st) throws ExceptionService, ExceptionNotActive, ExceptionNotFound {
        Pessoa pessoa = null;
        if (st != null){
            pessoa = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", st), "findPessoaPorCnpjAtivo");
            if (pessoa == null){
                throw new ExceptionNotFound("Pessoa nao encontrada.");
            }
            if (pessoa.getAtivo().equals((short) 0)){
                throw new ExceptionNotActive("Pessoa Inativa!");
            }            
        }
        return pessoa;
    }
  
}
